/*
 * Holds string constants for page-view event names and the property keys attached to them, grouped
 * into the nested Event and Prop classes.
 */
package com.nd.cloudatlas.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Key {
    public Key() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Names of the events recorded when a page is entered and when it is left.
     */
    public static class Event {
        public static final String CA_PAGEVIEW_ENTER = "ca_pageview_enter";
        public static final String CA_PAGEVIEW_LEAVE = "ca_pageview_leave";

        public Event() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Property keys that describe the page: class name, class name id, package name and title.
     */
    public static class Prop {
        public static final String CA_CLASS_NAME_ID = "ca_class_name_id";
        public static final String CA_CLASS_NAME = "ca_class_name";
        public static final String CA_PACKAGE_NAME = "ca_package_name";
        public static final String CA_ACTIVITY_TITLE = "ca_page_title";

        public Prop() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
