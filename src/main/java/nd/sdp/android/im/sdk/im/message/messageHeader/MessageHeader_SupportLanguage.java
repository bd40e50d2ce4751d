/*
 * Holds the "Support-Languages" header, a comma-separated list of locale codes whose first entry
 * isDefaultLocale treats as the default. The list is split from the raw value on the first query
 * and then cached. isDefaultLocale and isSupportLocal compare a locale against that list, and also
 * try the part of the locale before its first '-'.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

/**
 * 通知语多语言 Header
 *判断是否支持本地语言
 */
public class MessageHeader_SupportLanguage extends BaseMessageHeader {
    public static final String KEY_SUPPORT_LANGUAGE = "Support-Languages";
    private String[] supportLanguages;

    public MessageHeader_SupportLanguage() {
        super();
        mKey = KEY_SUPPORT_LANGUAGE;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void parseLanguages() {
        // Because nothing resets supportLanguages, a later change to mValue does not change the
        // cached list. Split entries keep any spaces, and all comparisons are exact and
        // case-sensitive.
        if (supportLanguages == null && !TextUtils.isEmpty(mValue)) {
            supportLanguages = mValue.split(",");
        }
    }

    /**
     * 判断支持的语言和默认语言是否相同
     */
    public boolean isDefaultLocale(String locale) {
        boolean ret = false;
        parseLanguages();
        // Example with list "zh,en": "zh" and "zh-CN" return true, the second through its prefix
        // "zh". "en" returns false because it is listed but not first, and "en-US" returns false
        // because its prefix is not the first entry.
        if (locale != null && supportLanguages != null && supportLanguages.length != 0) {
            if(supportLanguages[0].equals(locale)) {
                ret = true;
            } else {
                for(String lang : supportLanguages) {
                    if(lang.equals(locale)) {
                        return false;
                    }
                }

                int index = locale.indexOf("-");
                if(index > -1) {
                    String prefix = locale.substring(0, index);
                    ret = supportLanguages[0].equals(prefix);
                }
            }
        }
        return ret;
    }

    @Override
    public String getHeaderString() {
        return mValue;
    }

    /**
     * 判断支持的语言是否存在
     */
    public boolean isSupportLocal(String locale) {
        boolean ret = false;
        parseLanguages();
        // An exact match is tried first, then the prefix against every entry. With list "zh,en",
        // "en-US" returns true and "fr-FR" returns false.
        if (locale != null && supportLanguages != null && supportLanguages.length != 0) {
            for(String lang : supportLanguages) {
                if(lang.equals(locale)) {
                    return true;
                }
            }

            int index = locale.indexOf("-");
            if(index > -1) {
                String prefix = locale.substring(0, index);
                for(String lang : supportLanguages) {
                    if(lang.equals(prefix)) {
                        return true;
                    }
                }
            }
        }
        return ret;
    }

    public String getSupportLanguage() {
        return mValue;
    }
}
