// Stand-in for the Baidu search SDK: the address and nearby places found for a point (none are found here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    AddressComponent addressDetail;
    List<PoiInfo> poiList;

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    /** The parts of an address. */
    public static class AddressComponent {
        public String city;
        public String district;
        public String street;
    }
}
