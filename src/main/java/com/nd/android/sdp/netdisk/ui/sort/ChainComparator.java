/*
 * Combines several dentry comparators into one. It tries them in the order given, so later ones
 * only break ties left by earlier ones.
 */
package com.nd.android.sdp.netdisk.ui.sort;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.comparator.DefaultDentryComparator;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ChainComparator implements Comparator<NetDiskDentry> {
    /**
     * Holds the comparators in constructor argument order. When none are passed it is empty, and
     * every pair compares as 0.
     */
    private List<Comparator<NetDiskDentry>> comparators = new ArrayList<>();

    /**
     * A shared DefaultDentryComparator instance; SortOperator puts it first in its chain.
     */
    public static final Comparator<NetDiskDentry> defaultComparator  = new DefaultDentryComparator();

    @SafeVarargs
    public ChainComparator(Comparator<NetDiskDentry>... comparators) {
        Collections.addAll(this.comparators, comparators);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // The first comparator that tells the dentries apart decides the order
    public int compareDentries(NetDiskDentry dentry1, NetDiskDentry dentry2) {
        // With comparators (a, b), if a returns 0 and b returns -2, the result is -2 and no later
        // comparator is called.
        for (Comparator<NetDiskDentry> comparator : comparators) {
            int result = comparator.compare(dentry1, dentry2);
            if (result != 0) return result;
        }
        return 0;
    }

    @Override
    public int compare(NetDiskDentry dentry1, NetDiskDentry dentry2) {
        return compareDentries(dentry1, dentry2);
    }

} // end ChainComparator
