package com.nd.smartcan.commons.util;

import java.util.Locale;

/**
 * Event name protocol: an event name may start with the side it is meant for, as in
 * "react://name", "http://name" or "native://name"; without a prefix it goes to every side.
 */
public final class Protocol {

    public static final String REACT = "react";
    public static final String HTTP = "http";

    private static final String SEPARATOR = "://";

    private Protocol() {
    }

    /** Reading and checking event name prefixes. */
    public static final class CommonUtils {

        private CommonUtils() {
        }

        /** The prefix of the event name in lower case, "" when it has none. */
        public static String getEventProtocol(String eventName) {
            if (eventName == null) {
                return "";
            }
            int index = eventName.indexOf(SEPARATOR);
            return index <= 0 ? "" : eventName.substring(0, index).toLowerCase(Locale.US);
        }

        /** The event name without its prefix. */
        public static String getEventName(String eventName) {
            if (eventName == null) {
                return null;
            }
            int index = eventName.indexOf(SEPARATOR);
            return index <= 0 ? eventName : eventName.substring(index + SEPARATOR.length());
        }

        /** Whether an event of the prefix goes to the given side (no prefix goes everywhere). */
        public static boolean isEventSend(String protocol, String side) {
            return protocol == null || protocol.length() == 0
                    || (side != null && protocol.equalsIgnoreCase(side));
        }

        public static boolean isEventSendReact(String protocol) {
            return isEventSend(protocol, REACT);
        }

        public static boolean isEventSendHttp(String protocol) {
            return isEventSend(protocol, HTTP);
        }
    }
}
