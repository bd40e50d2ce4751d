/*
 * ORM-mapped record of one upload's progress, stored in the UploadInfo table and exposed through
 * IUploadInfo. Its primary key, kept in the md5 column, combines the file md5 with the upload id,
 * so one file can have a separate record per upload id. The md5 itself is not stored and is
 * rebuilt from that key on demand. A record counts as uploaded once it has a dentry id.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.imapp.fix.ImAppFix;

@Table(name = UploadInfo.TABLE_NAME,
        execAfterTableCreated = UploadInfo.INDEX_SQL)
public class UploadInfo implements IUploadInfo {
    public static final String TABLE_NAME = "UploadInfo";
    public static final String COLUMN_UPLOAD_ID = "uploadId";
    public static final String COLUMN_MD5 = "md5";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_DENTRY_ID = "dentryId";
    public static final String COLUMN_NOW = "now";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_TOTAL = "total";
    /**
     * SQL template run after table creation to index the uploadId column; its %s slots are format
     * placeholders.
     */
    public static final String INDEX_SQL = "create index index_%s on %s (uploadId)";

    @Column(column = COLUMN_PATH)
    private String filePath;

    @Column(column = COLUMN_TOTAL)
    private long totalSize;

    @Column(column = COLUMN_NOW)
    private long uploadedSize;

    @Column(column = COLUMN_DENTRY_ID)
    private String dentryId;

    @Column(column = COLUMN_TIME)
    private long uploadTime;

    @Column(column = COLUMN_UPLOAD_ID)
    @NonNull
    private String uploadId = "";

    /**主键*/
    @Id
    @NoAutoIncrement
    @Column(column = COLUMN_MD5)
    @NonNull
    private String recordId = "";

    /**
     * Transient fields are not persisted, so a record loaded from the table has no md5 until
     * getMD5 rebuilds it.
     */
    @Transient
    private boolean uploading;

    @Transient
    private String md5;
	
	public UploadInfo() {
    }
	
	/**
	 * e.g. md5 "abc" and uploadId "u1" give recordId "abc_u1", the primary key.
	 */
	public UploadInfo(@NonNull String uploadId, @NonNull String md5){
		this.uploadId = uploadId;
		this.md5 = md5;
		this.recordId = getId(md5, uploadId);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	   
    @Override
    public String getMD5() {
        // Takes the text before the first underscore of recordId, or all of it when there is none;
        // e.g. "abc_u1" yields "abc". The result is cached in md5.
        if(TextUtils.isEmpty(md5)){
            // 从记录id中解析md5
            int flagIndex = recordId.indexOf("_");
            if(flagIndex >= 0){
                md5 = recordId.substring(0, flagIndex);
            }else{
                md5 = recordId;
            }
        }
        return md5;
    }
	
	@Override
	public String getPath() {
		return filePath;
	}

	@Override
	public String getDentryId() {
		return dentryId;
	}
	
	@Override
	public long getNow() {
		return uploadedSize;
	}

    @Override
	public long getTotal() {
		return totalSize;
	}

    @Override
    public boolean isUploadSuccess() {
        // Success is judged only by a non-empty dentry id, not by comparing uploaded and total
        // size.
        return !TextUtils.isEmpty(dentryId);
    }
	    
	public void setPath(String path) {
		this.filePath = path;
	}

	public void setTotal(long total) {
		this.totalSize = total;
	}

	public void setNow(long now) {
		this.uploadedSize = now;
	}

	public void setDentryId(String dentryId) {
		this.dentryId = dentryId;
	}

	public void setTime(long time) {
		this.uploadTime = time;
	}

    /**
     * Truncated percentage: e.g. 512 uploaded of 2048 gives 25, and 1 of 3 gives 33. A total of 0
     * or less gives 0 instead of dividing by zero.
     */
    public int getProgress() {
        int progress = 0;
        if (totalSize > 0) {
            progress = (int) ((uploadedSize / (totalSize * 1.0f)) * 100);
        }
        return progress;
    }
	
	public void setIsUploading(boolean isUploading) {
		uploading = isUploading;
	}
	
	@Override
	public String toString() {
		// Prints the md5 field as it stands, which is null for a loaded record until getMD5 has
		// run.
		return "[UploadInfo:" + recordId + ",path=" + filePath + ",dentryId=" + dentryId + ",md5=" + md5 + ",now="
				+ uploadedSize + ",time=" + uploadTime + ",total=" + totalSize+ ",uploadId=" + uploadId + "]";
	}

    @NonNull
    public String getUploadId() {
        return uploadId;
    }

    /**
     * Shared key format; getMD5 depends on the underscore this inserts.
     */
    public static String getId(String md5, String uploadId){
        return md5 + "_" + uploadId;
    }

    /**
     * Equality and hashCode use recordId alone, so records with the same md5 and upload id are
     * equal whatever their progress.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadInfo)) return false;

        UploadInfo that = (UploadInfo) o;

        return recordId.equals(that.recordId);
    }

    @Override
    public int hashCode() {
        return recordId.hashCode();
    }
}
