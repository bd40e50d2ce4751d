package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.container.response.PrepareDataCache;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;

import java.util.List;

/**
 * Answering after the prepare page fetched the paper ahead (a prepare, or a continue prepare of a
 * sheet being answered): the paper is laid out from that data, the rest as in answering.
 */
public class DramaResponsePrepareDirector extends DramaResponseDirector {

    public DramaResponsePrepareDirector(ExpCoreConfig expCoreConfig, Bundle config) {
        super(expCoreConfig, config);
    }

    @Override
    protected List<Paper.Part> getPaperParts(ExpCoreConfig expCoreConfig) {
        PrepareDataCache cache = PrepareDataCache.getInstance();
        Paper paper = null;
        if (cache.getPrepare() != null) {
            paper = cache.getPrepare().getPaper();
        } else if (cache.getContinuePrepare() != null) {
            paper = cache.getContinuePrepare().getPaper();
        }
        return paper == null ? super.getPaperParts(expCoreConfig) : paper.getParts();
    }
}
