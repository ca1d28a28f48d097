package com.quasano.peonylespark.messages;

/**
 * Shows the other user's city as the chat's title and keeps it for next time.
 */
class CityGeocodeCallback implements GeocodeCallback {
    final EMChatActivity activity;

    CityGeocodeCallback(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateString(String city) {
        if (city != null && !city.isEmpty() && !activity.isFinishing()) {
            activity.setTitle(city);
            activity.saveCity(city);
        }
    }
}
