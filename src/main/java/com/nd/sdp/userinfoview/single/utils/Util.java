package com.nd.sdp.userinfoview.single.utils;

import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.Collection;

/**
 * Helpers of the user info views.
 */
public final class Util {

    private Util() {
    }

    /**
     * "[TYPE:text,...]" of the items, for logs.
     */
    public static String getViewValueString(Collection<IParticle> particles) {
        if (particles == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (IParticle particle : particles) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append(particle.getDbUserInfoType()).append(':').append(particle.getContentText());
        }
        return sb.append(']').toString();
    }
}
