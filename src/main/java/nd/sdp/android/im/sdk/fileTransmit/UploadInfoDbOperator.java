/*
 * Static helpers that read, write and delete UploadInfo rows in the default IM database, grouped
 * by an upload id. Each method opens the database through IMDbUtils.createDefaultIM and returns a
 * neutral value (an empty list, null or false) when an argument is empty, the database is
 * unavailable or a DbException is thrown, printing that exception's stack trace. No state is kept
 * between calls, so the methods can be called in any order.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class UploadInfoDbOperator {
    public UploadInfoDbOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns rows for this upload id in time order, keeping only those with no dentry id. Each
     * kept row gets its progress reset to 0 on the returned object only; the reset is not written
     * back here.
     */
    public static List<UploadInfo> getUnfinishedUploadInfoList(String uploadId) {
        List<UploadInfo> infoList = new ArrayList<UploadInfo>();
        if (!TextUtils.isEmpty(uploadId)) {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null) {
                try {
                    Selector selector = Selector.from(UploadInfo.class).where("uploadId", "=", uploadId).orderBy("time");
                    List<UploadInfo> dbResult = db.findAll(selector, "UploadInfo");
                    // A null result from the query is treated like no rows, leaving the list
                    // empty.
                    if (dbResult != null) {
                        for (UploadInfo info : dbResult) {
                            if (TextUtils.isEmpty(info.getDentryId())) {
                                info.setNow(0);
                                infoList.add(info);
                            }
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return infoList;
    }

    public static boolean saveOrUpdate(UploadInfo info) {
        boolean result = false;
        // Without a non-null info, a non-empty upload id and a non-empty MD5, nothing is written
        // and false is returned.
        if (info != null && !TextUtils.isEmpty(info.getUploadId()) && !TextUtils.isEmpty(info.getMD5())) {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null) {
                try {
                    // The table name is passed explicitly, and the row is inserted or updated in
                    // place, so saving the same record twice keeps one row.
                    db.saveOrUpdate(info, "UploadInfo");
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns true once the delete call completes without an exception, whether or not a matching
     * row existed.
     */
    public static boolean delete(UploadInfo info) {
        boolean result = false;
        if (info != null) {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null) {
                try {
                    db.delete(info, "UploadInfo");
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static UploadInfo getUploadInfoByPath(String uploadId, String path) {
        UploadInfo info = null;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(uploadId)) {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null) {
                try {
                    // Both upload id and path must match; if several rows do, the first in time
                    // order is returned.
                    Selector selector = Selector.from(UploadInfo.class).where("uploadId", "=", uploadId).and("path", "=", path).orderBy("time");
                    info = db.findFirst(selector, "UploadInfo");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    public static UploadInfo getUploadInfoByDentry(String uploadId, String dentryId) {
        UploadInfo info = null;
        if (!TextUtils.isEmpty(dentryId) && !TextUtils.isEmpty(uploadId)) {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null) {
                try {
                    // Matches on both upload id and dentry id; null when no row matches.
                    Selector selector = Selector.from(UploadInfo.class).where("uploadId", "=", uploadId).and("dentryId", "=", dentryId).orderBy("time");
                    info = db.findFirst(selector);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    public static UploadInfo getUploadInfoByMD5(String uploadId, String md5) {
        UploadInfo info = null;
        if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(uploadId)) {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null) {
                try {
                    // The md5 column is compared against the value UploadInfo.getId builds from
                    // the hash and the upload id, not against the raw hash passed in.
                    md5 = UploadInfo.getId(md5,uploadId);
                    Selector selector = Selector.from(UploadInfo.class).where("uploadId", "=", uploadId).and("md5", "=", md5).orderBy("time");
                    info = db.findFirst(selector);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    public static boolean deleteAllUploadInfo(String uploadId) {
        boolean result = false;
        if (!TextUtils.isEmpty(uploadId)) {
            DbUtils db = IMDbUtils.createDefaultIM();
            if (db != null) {
                try {
                    // Removes every row for this upload id in one statement; it still returns true
                    // when no rows matched.
                    db.delete(UploadInfo.class, WhereBuilder.b("uploadId", "=", uploadId));
                    result = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
