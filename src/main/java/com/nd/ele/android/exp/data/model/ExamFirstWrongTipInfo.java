/*
 * Row model that records, per user, whether the first-wrong-answer tip has been shown;
 * ExamFirstWrongTipInfo_Adapter stores userId as the primary key and showed as 0 or 1.
 */
package com.nd.ele.android.exp.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 首错提示表：按用户记录是否已经显示过首错提示
 */
public class ExamFirstWrongTipInfo extends BaseModel implements Serializable {

    private String userId;  //用户ID

    private boolean showed; //是否已经显示过

    public ExamFirstWrongTipInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public ExamFirstWrongTipInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isShowed() {
        return showed;
    }

    public ExamFirstWrongTipInfo setShowed(boolean showed) {
        this.showed = showed;
        return this;
    }
}
