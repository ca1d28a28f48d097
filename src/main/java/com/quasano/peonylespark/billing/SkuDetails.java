package com.quasano.peonylespark.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** One plan as Google Play describes it: an entry of getSkuDetails' DETAILS_LIST. */
public class SkuDetails {
    private final String productId;
    private final String title;
    private final String price;
    private final double priceValue;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        productId = o.getString("productId");
        title = o.optString("title");
        price = o.optString("price");
        // Play gives the amount in millionths of the currency unit.
        priceValue = o.optLong("price_amount_micros") / 1000000.0;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    /** The price as Play formats it, with its currency, e.g. "$6.00". */
    public String getPrice() {
        return price;
    }

    public double getPriceValue() {
        return priceValue;
    }
}
