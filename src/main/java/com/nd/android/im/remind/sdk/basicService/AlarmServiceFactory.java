/*
 * Holds one shared instance with no state or behavior; the constructor is public, so further
 * instances can also be made.
 */
package com.nd.android.im.remind.sdk.basicService;

public class AlarmServiceFactory {
    private static AlarmServiceFactory ourInstance = new AlarmServiceFactory();

    public static AlarmServiceFactory getInstance() {
        return ourInstance;
    }

    public AlarmServiceFactory() {

    }
}
