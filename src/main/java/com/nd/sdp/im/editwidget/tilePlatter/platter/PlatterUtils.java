package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over a platter's tile list.
 */
public final class PlatterUtils {
    private PlatterUtils() {
    }

    /**
     * The tiles of the list that are of the given class (or a subclass), in list order; empty when
     * the list is null.
     */
    public static List<BaseTile> getExistedTiles(List<BaseTile> pTiles, Class<? extends BaseTile> pClass) {
        List<BaseTile> result = new ArrayList<>();
        if (pTiles != null) {
            for (BaseTile tile : pTiles) {
                if (pClass.isInstance(tile)) {
                    result.add(tile);
                }
            }
        }
        return result;
    }
}
