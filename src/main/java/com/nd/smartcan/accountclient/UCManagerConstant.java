package com.nd.smartcan.accountclient;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Constants of the user-center client.
 */
public final class UCManagerConstant {

    /**
     * The user center's time format, e.g. "2016-01-02T03:04:05.678+0800".
     */
    public static final SimpleDateFormat UC_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    private UCManagerConstant() {
    }
}
