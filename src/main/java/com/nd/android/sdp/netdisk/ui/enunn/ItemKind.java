package com.nd.android.sdp.netdisk.ui.enunn;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

/**
 * The kind of a net disk list item, its value being the list adapters' item view type (shifted by
 * the view mode's value).
 */
public enum ItemKind {
    Directory(1),
    File(2);

    public final int mValue;

    ItemKind(int value) {
        mValue = value;
    }

    /** @return the kind of that view type value, or null for none */
    public static ItemKind getByValue(int value) {
        for (ItemKind kind : values()) {
            if (kind.mValue == value) {
                return kind;
            }
        }
        return null;
    }

    public static ItemKind getByNetDiskDentry(NetDiskDentry dentry) {
        return dentry.getIsDir() == 1 ? Directory : File;
    }
}
