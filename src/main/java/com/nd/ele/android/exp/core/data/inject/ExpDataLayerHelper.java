package com.nd.ele.android.exp.core.data.inject;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.AnswerDbManager;
import com.nd.ele.android.exp.data.service.manager.AnswerManager;
import com.nd.ele.android.exp.data.service.manager.ElearningGatewayManager;
import com.nd.ele.android.exp.data.service.manager.MarkManager;
import com.nd.ele.android.exp.data.service.manager.PkGatewayManager;
import com.nd.ele.android.exp.data.service.manager.ResourceGatewayManager;
import com.nd.ele.android.exp.data.service.manager.WqGatewayManager;

/**
 * The services the exam core's managers use (answers on the service and on the device, marks,
 * questions, wrong questions), one data layer for the process, built on first use.
 */
public enum ExpDataLayerHelper {
    INSTANCE;

    private DataLayer mDataLayer;

    public synchronized DataLayer getDataLayer() {
        if (mDataLayer == null) {
            mDataLayer = new DataLayer(new PkGatewayManager(), new ResourceGatewayManager(),
                    new AnswerManager(), new AnswerDbManager(), new MarkManager(),
                    new ElearningGatewayManager(), new WqGatewayManager());
        }
        return mDataLayer;
    }

    public DataLayer.AnswerService getAnswerService() {
        return getDataLayer().getAnswerService();
    }

    public DataLayer.AnswerDbService getAnswerDbService() {
        return getDataLayer().getAnswerDbService();
    }

    public DataLayer.MarkService getMarkService() {
        return getDataLayer().getMarkService();
    }

    public DataLayer.ResourceGatewayService getResourceService() {
        return getDataLayer().getResourceGatewayService();
    }

    public DataLayer.WqGatewayService getWqGatewayService() {
        return getDataLayer().getWqGatewayService();
    }
}
