/*
 * Holds one answer-card tab: the tab name and the AnswerCardInfo entries listed under it. Both
 * fields are null after the no-arg constructor.
 */
package com.nd.ele.android.exp.core.extra.card;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 答题卡选项卡数据
 */
public class AnswerCardTabInfo {

    private String tabName;
    private List<AnswerCardInfo> mAnswerCardInfoList;

    public AnswerCardTabInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AnswerCardTabInfo(String tabName, List<AnswerCardInfo> answerCardInfoList) {
        this.tabName = tabName;
        // Stores the caller's list reference without copying it, so later changes to that list
        // show up in the tab.
        mAnswerCardInfoList = answerCardInfoList;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<AnswerCardInfo> getAnswerCardInfoList() {
        return mAnswerCardInfoList;
    }

    public void setAnswerCardInfoList(List<AnswerCardInfo> answerCardInfoList) {
        mAnswerCardInfoList = answerCardInfoList;
    }

}
