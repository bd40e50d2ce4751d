/*
 * Pairs a view and a presenter for a gift count: the presenter's refreshGiftCount takes two ids,
 * and the view's method of the same name receives either the entity or an exception.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;

public interface ILiveGiftCountContract {
    interface View extends BaseContractView {
        void refreshGiftCount(LiveGiftCountEntity entity, BaseException exception);
    }

    interface Presenter extends BaseContractPresenter {
        void refreshGiftCount(String liveId, String sid);
    }
}
