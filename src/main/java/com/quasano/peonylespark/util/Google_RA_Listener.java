package com.quasano.peonylespark.util;

import java.util.List;

/**
 * Receives what a reverse geocode through the platform Geocoder found (see
 * MyLocationListener.UpdateGoogleLocString): the city, the street address, the nearby addresses.
 */
public interface Google_RA_Listener {
    void updateGoogleRA(String city);

    void updateGoogleSubRA(String address);

    void updateAddressList(List list);
}
