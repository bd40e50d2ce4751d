/*
 * Defines two string constants, SP_NAME_ADVERT and SP_KEY_MODULE_AD_REMOVED, naming an advert
 * store and its ad-removed key.
 */
package com.nd.android.social.advert.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AdConst {

    public static final String SP_NAME_ADVERT = "sp_name_advert";
    public static final String SP_KEY_MODULE_AD_REMOVED = "sp_advert_key_is_removed";

    public AdConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
