/*
 * Synchronous read and write of a group's notice text, keyed by group id.
 */
package com.nd.module_im.group.interfaces;

/**
 * 说明：处理群公告相关的同步操作，修改成功返回true，否则返回false
 */
public interface INoticeProcessor {
    String getNoticeSync(long gid);
    boolean modifyNoticeSync(long gid, String notice);
}
