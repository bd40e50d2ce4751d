package com.nd.android.weiboui.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * Where an audio or video attachment (by its content service dentry id) was saved on this device. A row of the local storage table.
 */
@DatabaseTable(tableName = "tb_weibo_video_local_storage_info")
public class AudioOrVideoLocalStorageInfo extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;


    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(columnName = "dentry_id")
    private String dentryId;
    @DatabaseField(columnName = "local_path")
    private String localPath;

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
