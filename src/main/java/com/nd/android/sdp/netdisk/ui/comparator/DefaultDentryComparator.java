package com.nd.android.sdp.netdisk.ui.comparator;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.Comparator;

/**
 * The net disk lists' first order: folders before files; two folders or two files are equal here.
 */
public class DefaultDentryComparator implements Comparator<NetDiskDentry> {

    @Override
    public int compare(NetDiskDentry d1, NetDiskDentry d2) {
        boolean dir1 = d1.getIsDir() == 1;
        boolean dir2 = d2.getIsDir() == 1;
        return dir1 == dir2 ? 0 : (dir1 ? -1 : 1);
    }
}
