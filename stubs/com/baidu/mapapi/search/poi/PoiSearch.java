// Stand-in for the Baidu place search: no search service here (the app only sets a listener).
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
    }
}
