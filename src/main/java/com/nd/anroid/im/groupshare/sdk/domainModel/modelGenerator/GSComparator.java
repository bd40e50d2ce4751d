/*
 * Orders shared entries for display: a folder sorts before a file, and entries of the same kind
 * are compared by name or by update time. The order type and the direction are fixed when the
 * comparator is built.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;

import java.util.Comparator;

public class GSComparator implements Comparator<ICSEntity> {
    private SortType mSortType = SortType.Desc;
    private OrderType mOrderType = OrderType.Name;

    public GSComparator(SortType pSortType, OrderType pOrderType) {
        mSortType = pSortType;
        mOrderType = pOrderType;
    }

    @Override
    public int compare(final ICSEntity pFirst, final ICSEntity pSecond) {
        //都为空
        if (pFirst == null && pSecond == null) {
            return 0;
        } else if (pFirst != null && pSecond == null) {
            return 1;
        } else if (pFirst == null) {
            return -1;
        } else if (pFirst instanceof CSBaseDir && pSecond instanceof CSBaseFile) {
            return -1;
        } else if (pFirst instanceof CSBaseFile && pSecond instanceof CSBaseDir) {
            return 1;
        } else if (mOrderType == OrderType.Name) {
            return sortByName(pFirst, pSecond, mSortType);
            //按更新时间排序
        } else if (mOrderType == OrderType.UpdateTime) {
            return sortByUpdateTime(pFirst, pSecond, mSortType);
        }
        // Any other order type leaves the entries equal, so a stable sort keeps their existing
        // order.
        return 0;
    }

    private int sortByName(ICSEntity pFirst, ICSEntity pSecond, SortType pSortType) {
        // Case-insensitive through toLowerCase, and Desc swaps the operands. Example: in Desc, "b"
        // versus "A" compares "a" with "b", gives a negative result, and so puts "b" first.
        return pSortType == SortType.Desc ? pSecond.getName().toLowerCase().compareTo(pFirst.getName().toLowerCase())
                : pFirst.getName().toLowerCase().compareTo(pSecond.getName().toLowerCase());
    }

    private int sortByUpdateTime(ICSEntity pFirst, ICSEntity pSecond, SortType pSortType) {
        // Desc swaps the operands, so newer entries come first.
        return pSortType == SortType.Desc ? pSecond.getUpdateTime().compareTo(pFirst.getUpdateTime())
                : pFirst.getUpdateTime().compareTo(pSecond.getUpdateTime());
    }
}
