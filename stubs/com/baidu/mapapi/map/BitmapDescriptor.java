// Stand-in for the Baidu map SDK: a marker image (the plain map view draws none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
