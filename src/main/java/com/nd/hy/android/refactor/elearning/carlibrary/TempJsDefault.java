/*
 * Holds default JavaScript snippets, each defining GetValue(data), which parses a JSON string and
 * returns one display field of a card item. The image, title and description snippets prefer the
 * field under unit_info and fall back to the top-level field of the same name. The mobile URL
 * snippet tries cmp_link, then extra.cmp_link, then mobile_url. When no candidate is present a
 * snippet returns undefined, and invalid JSON makes JSON.parse throw.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TempJsDefault {

    /**
     * Example: {"unit_info":{"cover_url":"a"},"cover_url":"b"} yields "a", and without
     * unit_info.cover_url it yields "b". The fields are not final, so they can be reassigned at
     * runtime.
     */
    public static String image01_fun = "function GetValue(data) {" +
                            "        var sdata = JSON.parse(data);" +
                            "        if (sdata && sdata.unit_info&& sdata.unit_info.cover_url) {" +
                            "            return sdata.unit_info.cover_url;" +
                            "        }else if (sdata && sdata.cover_url){" +
                            "            return sdata.cover_url;" +
                            "        }" +
                            "    }";


    public static String title_fun = "function GetValue(data) {" +
                        "      var sdata = JSON.parse(data);" +
                        "      if (sdata && sdata.unit_info&& sdata.unit_info.title) {" +
                        "          return sdata.unit_info.title;" +
                        "      }else if (sdata && sdata.title){" +
                        "          return sdata.title;" +
                        "      }" +
                        "  }";

    public static String description_fun = "function GetValue(data) {" +
                        "      var sdata = JSON.parse(data);" +
                        "      if (sdata && sdata.unit_info&& sdata.unit_info.description) {" +
                        "          return sdata.unit_info.description;" +
                        "      }else if (sdata && sdata.description){" +
                        "          return sdata.description;" +
                        "      }" +
                        "  }";

    /**
     * The order of checks sets priority: an item with both cmp_link and mobile_url yields
     * cmp_link.
     */
    public static String mobileurl_fun = "function GetValue(data) {" +
                        "      var sdata = JSON.parse(data);" +
                        "      if (sdata && sdata.cmp_link) {" +
                        "          return sdata.cmp_link;" +
                        "      }" +
                        "      if (sdata && sdata.extra && sdata.extra.cmp_link) {" +
                        "          return sdata.extra.cmp_link;" +
                        "      }" +
                        "      if (sdata && sdata.mobile_url) {" +
                        "          return sdata.mobile_url;" +
                        "      }" +
                        "  }";

    public TempJsDefault() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
