// Stand-in for the Baidu map SDK: a labelled place on the map that was tapped (the plain map view has none).
package com.baidu.mapapi.map;

public class MapPoi {
}
