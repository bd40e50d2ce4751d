package com.nd.android.sdp.module_file_explorer.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Positions stay in a static map for the life of the process, one entry per path; a later put for
 * the same path overwrites the earlier one.
 */
public class StaticStorageUtil
{
    // Store the position of media which have been played.
    private static final HashMap<String, Integer> sMediaPosition = new HashMap<String, Integer>();

    /**
     * store the position of media
     */
    public static void putMediaPosition(final String path, final int position)
    {
        // Null or empty paths are ignored, not stored.
        if (!TextUtils.isEmpty(path))
        {
            sMediaPosition.put(path, position);
        }
    }

    /**
     * @return the stored position, or -1 if none is stored
     */
    public static int getMediaPosition(final String path)
    {
        int rePosition = -1;
        // An empty or unknown path gives -1, and so does a stored null.
        if (!TextUtils.isEmpty(path) && sMediaPosition.containsKey(path))
        {
            Integer posistiion = sMediaPosition.get(path);
            if (posistiion == null)
            {
                rePosition = -1;
            }
            else
            {
                rePosition = posistiion;
            }
        }
        return rePosition;
    }
}
