/*
 * Groups the view and presenter for an anchor's follow status. The presenter requests anchor user
 * info by a long id, and the view receives the resulting AnchorUser on a method marked to run on
 * the UI thread.
 */
package com.nd.sdp.live.core.play.presenter;

import android.support.annotation.UiThread;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.list.bean.AnchorUser;

public class LiveAnchorFollowStatusContract {
    {
                if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);

        }
            }


    public interface View extends BaseContractView {
        @UiThread
        void setLiveAnchorFollowStatus(AnchorUser item);
    }

    public interface Presenter extends BaseContractPresenter {
        void requestAnchorUserInfo(long liveId);
    }
}
