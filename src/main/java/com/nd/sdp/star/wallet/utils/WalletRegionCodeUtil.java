package com.nd.sdp.star.wallet.utils;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The countries a wallet mobile number may belong to, as "name#code" (e.g. "China#+86"), from
 * the wallet's region list ("ISO#name#code" entries); the default one is the device locale's
 * country, else the first. Cleared at sign-in and sign-out so nothing carries over.
 */
public class WalletRegionCodeUtil {

    private static List<String[]> sRegions;
    private static String sDefault;

    public static synchronized List<String> getCountryNameAndSmscode(Context context) {
        load(context);
        List<String> result = new ArrayList<>();
        for (String[] region : sRegions) {
            result.add(region[1] + "#" + region[2]);
        }
        return result;
    }

    public static synchronized String getDefaultCoutryName(Context context) {
        if (sDefault == null) {
            load(context);
            String country = Locale.getDefault().getCountry();
            String[] chosen = sRegions.get(0);
            for (String[] region : sRegions) {
                if (region[0].equalsIgnoreCase(country)) {
                    chosen = region;
                    break;
                }
            }
            sDefault = chosen[1] + "#" + chosen[2];
        }
        return sDefault;
    }

    public static synchronized void clear() {
        sRegions = null;
        sDefault = null;
    }

    private static void load(Context context) {
        if (sRegions != null) {
            return;
        }
        List<String[]> regions = new ArrayList<>();
        for (String entry : context.getResources().getStringArray(R.array.module_wallet_region_codes)) {
            String[] parts = entry.split("#");
            if (parts.length == 3) {
                regions.add(parts);
            }
        }
        sRegions = regions;
    }
}
