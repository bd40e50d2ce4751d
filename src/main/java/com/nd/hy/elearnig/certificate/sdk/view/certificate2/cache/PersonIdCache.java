package com.nd.hy.elearnig.certificate.sdk.view.certificate2.cache;

import java.util.ArrayList;
import java.util.List;

/** The identity card numbers the user entered that passed the check, newest first, once each. */
public class PersonIdCache {

    private static final List<String> IDS = new ArrayList<>();

    public static synchronized void add(String id) {
        IDS.remove(id);
        IDS.add(0, id);
    }
}
