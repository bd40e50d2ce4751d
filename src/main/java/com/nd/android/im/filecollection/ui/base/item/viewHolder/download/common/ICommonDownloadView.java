package com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * The part of a row that shows an entry (name, tag, uploader) and, for a file, downloads and opens it.
 */
public interface ICommonDownloadView {

    void setData(ICSEntity data);

    /** A tap on the row: true when the view handled it (a file downloads or opens). */
    boolean onClick();

    void recycled();
}
