package com.nd.hy.elearnig.certificate.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** What the certificate pages' collected events share: the time format of their time values. */
public class DataCollectEvent {

    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
