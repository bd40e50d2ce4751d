package com.nd.sdp.android.module.mutual.common;

import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;

/**
 * A channel that shows badges on the e-learning tab.
 */
public interface IELBadget {

    BadgetStatus queryBadget(String cmp);

    void registerBadgetChange(String pageName, IBadgetChangeListener listener);

    void unRegisterBadgetChange(String pageName, IBadgetChangeListener listener);
}
