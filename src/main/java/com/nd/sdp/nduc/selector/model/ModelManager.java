/*
 * Holds one lazily created AreaModel that all callers of getAreaModel share; onCleared passes the
 * release on to it if one was made.
 */
package com.nd.sdp.nduc.selector.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 获取需要共享的Model，在onCleared释放资源
 */
public class ModelManager {

    private AreaModel mAreaModel;

    public ModelManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AreaModel getAreaModel() {
        if (mAreaModel == null) {
            mAreaModel = new AreaModel();
        }

        return mAreaModel;
    }

    public void onCleared() {
        if (mAreaModel != null) {
            mAreaModel.onCleared();
        }
    }
}
