/*
 * Pairs a main player screen with a presenter that receives launch extras in rbacChatFragment, and
 * a view told to create the chat fragment from those extras together with living and replaying
 * flags.
 */
package com.nd.sdp.live.core.play.presenter;

import android.os.Bundle;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

public interface ISmartLivePlayerMainContract {
    interface View extends BaseContractView {
        void onCreateChatFragment(Bundle extras, boolean isLiving, boolean isReplaying);
    }

    interface Presenter extends BaseContractPresenter {
        void rbacChatFragment(Bundle extras);
    }
}
