package com.nd.android.sdp.netdisk.ui.enunn;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.Comparator;

/**
 * The orders the net disk's lists sort their dentries in (after folders first, see
 * {@link com.nd.android.sdp.netdisk.ui.sort.SortOperator}).
 */
public enum SortType2 {
    /** By name, ignoring case. */
    ByNameOrder(new Comparator<NetDiskDentry>() {
        @Override
        public int compare(NetDiskDentry d1, NetDiskDentry d2) {
            String n1 = d1.getName() == null ? "" : d1.getName();
            String n2 = d2.getName() == null ? "" : d2.getName();
            return String.CASE_INSENSITIVE_ORDER.compare(n1, n2);
        }
    });

    private final Comparator<NetDiskDentry> mComparator;

    SortType2(Comparator<NetDiskDentry> comparator) {
        mComparator = comparator;
    }

    public Comparator<NetDiskDentry> getComparator() {
        return mComparator;
    }
}
