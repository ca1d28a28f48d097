package com.quasano.peonylespark.group;

import com.activeandroid.util.Log;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

/**
 * Results of the Baidu nearby search. The place names come with the reverse geocoding of the
 * point; a failed search only asks for a new reading of the point.
 */
class NearbyPoiResultListener implements OnGetPoiSearchResultListener {
    final LocationGroupActivity activity;

    NearbyPoiResultListener(LocationGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.e("LocationGroupActivity", "nearby search failed");
            activity.scheduleUpdate();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
