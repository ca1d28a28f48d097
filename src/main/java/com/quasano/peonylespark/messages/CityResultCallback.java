package com.quasano.peonylespark.messages;

/**
 * Shows the other user's city in the chat's title and keeps it for next time.
 */
class CityResultCallback implements StringCallback {
    final MessageActivity activity;

    CityResultCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateString(String city) {
        if (city != null && !city.isEmpty() && !activity.isFinishing()) {
            activity.setTitleWithCity(city);
            activity.saveCity(city);
        }
    }
}
