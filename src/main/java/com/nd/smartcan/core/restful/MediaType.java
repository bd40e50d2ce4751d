/*
 * Named media types whose equality ignores case, with two predefined JSON types.
 */
package com.nd.smartcan.core.restful;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;

/**
 * "Interface" for MediaTypes. See the static objects of this class for supported types.
 */
public class MediaType extends Metadata {

    public final static MediaType APPLICATION_JSON = new MediaType("application/json", "JavaScript Object Notation document");
    public final static MediaType APPLICATION_ND_JSON = new MediaType("application/dev.nd+json", "ND JavaScript Object Notation document");

    public MediaType(String name, String description) {
        super(name, description);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches on name only, ignoring case; the description plays no part.
        return obj instanceof MediaType && getName().equalsIgnoreCase(((MediaType) obj).getName());
    }

    @Override
    public final int hashCode() {
        // Lowercasing with Locale.ENGLISH makes "Application/JSON" and "application/json" hash
        // alike, as equals requires, whatever the default locale.
        String name = getName();
        return (name == null) ? 0 : name.toLowerCase(Locale.ENGLISH).hashCode();
    }
}
