/*
 * Holds one typed DBFlow property per column of attachment_upload_task_info and resolves column
 * names to those properties. getAllColumnProperties lists them in table order. getProperty maps a
 * name, quoted or not, to its property, and PROPERTY_CONVERTER offers the same lookup through
 * BaseContentProvider's converter interface. UploadTaskInfo_Adapter takes its cursor keys, key
 * condition and property lookup from here.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UploadTaskInfo_Table {

    /**
     * Each call builds a new array in the same order as the creation query, with primary_id first.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{primary_id, task_id, uploadToken, dentry_id, cs_upload_param, local_path, remote_path, user_id, user_paper_answer_id, question_id, status, session_id, percent, report_state, create_time, attachment_upload_progress_report_interval};
    }

    /**
     * fromName delegates to getProperty, so unknown names raise the same IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    /**
     * quoteIfNeeded wraps an unquoted name in backticks, so "status" and "`status`" both match the
     * "`status`" case. A string switch compares exactly, so "Status" or a misspelled name reaches
     * the default branch and throws.
     */
    public static BaseProperty getProperty(String name) {

        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`primary_id`":
                return primary_id;
            case "`task_id`":
                return task_id;
            case "`uploadToken`":
                return uploadToken;
            case "`dentry_id`":
                return dentry_id;
            case "`cs_upload_param`":
                return cs_upload_param;
            case "`local_path`":
                return local_path;
            case "`remote_path`":
                return remote_path;
            case "`user_id`":
                return user_id;
            case "`user_paper_answer_id`":
                return user_paper_answer_id;
            case "`question_id`":
                return question_id;
            case "`status`":
                return status;
            case "`session_id`":
                return session_id;
            case "`percent`":
                return percent;
            case "`report_state`":
                return report_state;
            case "`create_time`":
                return create_time;
            case "`attachment_upload_progress_report_interval`":
                return attachment_upload_progress_report_interval;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public UploadTaskInfo_Table() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The auto-increment key, which the adapter compares with eq in its primary condition clause.
     */
    public static final LongProperty primary_id = new LongProperty(UploadTaskInfo.class, "primary_id");

    public static final Property<String> task_id = new Property<String>(UploadTaskInfo.class, "task_id");

    public static final Property<String> uploadToken = new Property<String>(UploadTaskInfo.class, "uploadToken");

    public static final Property<String> dentry_id = new Property<String>(UploadTaskInfo.class, "dentry_id");

    /**
     * Typed as CsUploadParam although the column holds TEXT; the adapter's converter handles the
     * change between the two.
     */
    public static final Property<CsUploadParam> cs_upload_param = new Property<CsUploadParam>(UploadTaskInfo.class, "cs_upload_param");

    public static final Property<String> local_path = new Property<String>(UploadTaskInfo.class, "local_path");

    public static final Property<String> remote_path = new Property<String>(UploadTaskInfo.class, "remote_path");

    public static final Property<String> user_id = new Property<String>(UploadTaskInfo.class, "user_id");

    public static final Property<String> user_paper_answer_id = new Property<String>(UploadTaskInfo.class, "user_paper_answer_id");

    public static final Property<String> question_id = new Property<String>(UploadTaskInfo.class, "question_id");

    /**
     * status, percent and the interval are IntProperty columns stored as INTEGER, and create_time
     * is a LongProperty.
     */
    public static final IntProperty status = new IntProperty(UploadTaskInfo.class, "status");

    public static final Property<String> session_id = new Property<String>(UploadTaskInfo.class, "session_id");

    public static final IntProperty percent = new IntProperty(UploadTaskInfo.class, "percent");

    /**
     * Typed as UploadReportState over a TEXT column, converted by the adapter like
     * cs_upload_param.
     */
    public static final Property<UploadReportState> report_state = new Property<UploadReportState>(UploadTaskInfo.class, "report_state");

    public static final LongProperty create_time = new LongProperty(UploadTaskInfo.class, "create_time");

    public static final IntProperty attachment_upload_progress_report_interval = new IntProperty(UploadTaskInfo.class, "attachment_upload_progress_report_interval");

}
