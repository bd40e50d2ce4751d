package com.nd.sdp.android.ndvote.groupstatistics.entity;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.Serializable;

/**
 * 投票类型信息
 */
public class VoteCountType implements Serializable {
    private int typeCount;
    private String typeName;

    /**
     * Reads strings from the application context at construction, so the app factory must already
     * be initialised.
     */
    public VoteCountType(int voteCount) {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        this.typeCount = voteCount;
        // Only 1 uses the single-select label; every other count, including 0 or negative, uses
        // the multi-select text formatted with the count, e.g. 3.
        if (voteCount == 1) {
            typeName = context.getResources().getString(R.string.ndvote_vote_singleSelect);
        } else {
            typeName = context.getResources().getString(R.string.navote_vote_multi_select_more, voteCount);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTypeCount() {
        return typeCount;
    }

    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
