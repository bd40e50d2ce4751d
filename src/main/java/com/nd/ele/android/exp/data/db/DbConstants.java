/*
 * Names the four database tables for stored answer bodies, attachment upload tasks, upload
 * sessions and local attachment info.
 */
package com.nd.ele.android.exp.data.db;

/**
 * 数据库基础参数定义
 */
public interface DbConstants {

    public interface Table {
        String USER_ANSWER_BODY = "user_answer_body";

        String ATTACHMENT_TASK_INFO = "attachment_upload_task_info";

        String ATTACHMENT_UPLOAD_SESSION_INFO = "attachment_upload_session_info";

        String ATTACHMENT_LOCAL_INFO = "attachment_local_info";
    }
}
