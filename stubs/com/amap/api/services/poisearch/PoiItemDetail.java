// Stand-in for the AMap search SDK: the details of one place (none are found here).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
    public PoiItemDetail(String title) {
        super(title);
    }
}
