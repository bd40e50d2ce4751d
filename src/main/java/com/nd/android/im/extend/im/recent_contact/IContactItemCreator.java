package com.nd.android.im.extend.im.recent_contact;

/**
 * 联系人列表创建器
 *
 *
 */
public interface IContactItemCreator {
    /**
     * 创建item
     *
     * @return
     */
    IContactItem createContactItem();
}
