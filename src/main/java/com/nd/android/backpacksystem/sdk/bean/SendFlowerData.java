package com.nd.android.backpacksystem.sdk.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.backpacksystem.sdk.helper.SendFlowerDbHelper;

/**
 * A row of the flower table (t_flower_data): flowers a user (fuid) sent, how many, when last, and
 * the birthday that made them a birthday gift.
 */
@DatabaseTable(tableName = SendFlowerDbHelper.TABLE_NAME)
public class SendFlowerData {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = SendFlowerDbHelper.TABLE_COLUMN_FROM_ID)
    private String fromUid;

    @DatabaseField(columnName = SendFlowerDbHelper.TABLE_COLUMN_AMOUNT)
    private int mount;

    @DatabaseField(columnName = SendFlowerDbHelper.TABLE_COLUMN_LAST_TIME)
    private String lastTime;

    @DatabaseField(columnName = SendFlowerDbHelper.TABLE_COLUMN_BIRTH)
    private String birth;

    public String getFromUid() {
        return fromUid;
    }

    public int getMount() {
        return mount;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
