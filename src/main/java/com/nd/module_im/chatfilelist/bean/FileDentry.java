package com.nd.module_im.chatfilelist.bean;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

/**
 * A file of a group's (a contact's) chat file list: its content-service dentry, kept by contact.
 */
@Table(name = "file_dentry")
public class FileDentry {

    @Id
    @NoAutoIncrement
    @Column(column = "dentry_id")
    private String dentryId;
    @Column(column = "contact_type")
    private int contactType;
    @Column(column = "contact_id")
    private long contactId;
    @Column(column = "name")
    private String name;

    public FileDentry() {
    }

    public FileDentry(String dentryId, int contactType, long contactId, String name) {
        this.dentryId = dentryId;
        this.contactType = contactType;
        this.contactId = contactId;
        this.name = name;
    }

    public String getDentryId() {
        return dentryId;
    }

    public int getContactType() {
        return contactType;
    }

    public long getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }
}
