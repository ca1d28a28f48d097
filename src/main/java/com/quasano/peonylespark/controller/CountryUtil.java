package com.quasano.peonylespark.controller;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The country the ad SDK asks for ads in.
 */
public final class CountryUtil {
    private CountryUtil() {
    }

    /** The lowercase ISO country code: the SIM's, else the network's, else the locale's. */
    public static String getCountryCode(Context context) {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = tm.getNetworkCountryIso();
            }
        } catch (Exception e) {
            code = null;
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        return code == null ? "" : code.toLowerCase(Locale.US);
    }

    /** "cn" in China or with a Chinese locale, "en" elsewhere: the config region and the language of the SDK's texts. */
    public static String getCountry(Context context) {
        boolean chinese = "cn".equals(getCountryCode(context)) || "zh".equals(Locale.getDefault().getLanguage());
        return chinese ? "cn" : "en";
    }
}
