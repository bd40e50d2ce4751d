/*
 * Marks where an answer with uploaded attachments stands in reporting, from NON_REPORT through
 * WAIT_REPORT and REPORTING to SUCCESS_REPORT.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public enum UploadReportState implements Serializable{
    NON_REPORT, //不需修改状态，附件上传成功后直接提交答案时使用
    WAIT_REPORT, //答案已提交，等待上报
    REPORTING, //正在上报
    SUCCESS_REPORT; //已上报成功,等待保存至本地数据库

    UploadReportState() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
