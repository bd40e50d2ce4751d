/*
 * Value holder for one remark: the target uri, the remark text and two sequencer lists.
 * RemarkHelper.getRemarks fills it from the batch provider's JSON, and it exposes getters only.
 */
package com.nd.module_im.common.helper;

import java.util.List;

/**
 * 备注名class
 */
public class Remark {

    private String mUri;
    private String mRemark;
    private List<String> mFullSequencers;
    private List<String> mSimpleSequencers;

    /**
     * The lists are stored as passed; getRemarks always passes non-null lists, which may be empty.
     */
    public Remark(String uri, String remark, List<String> fullSequencers, List<String> simpleSequencers) {
        mUri = uri;
        mRemark = remark;
        mFullSequencers = fullSequencers;
        mSimpleSequencers = simpleSequencers;
    }

    public String getUri() {
        return mUri;
    }

    public String getRemark() {
        return mRemark;
    }

    public List<String> getFullSequencers() {
        return mFullSequencers;
    }

    public List<String> getSimpleSequencers() {
        return mSimpleSequencers;
    }
}
