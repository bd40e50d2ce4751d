/*
 * Lists microblogs from followed people under scope branch 24 with an empty scope type. After a
 * load reaches progress stage 2, it starts a background count of new microblogs in the network
 * result. The count comes back to countHandler, which shows or reuses a single top-of-screen
 * NewTweetToast. The toast wording depends on whether follow groups are enabled and the user is
 * not a guest.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.task.GetMicroblogListTask;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.CountNewMicroblogTask;
import com.nd.android.weiboui.utils.NewMicroblogCounter;
import com.nd.android.weiboui.utils.weibo.WeiboHandler;
import com.nd.android.weiboui.widget.NewTweetToast;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import java.util.List;

public class MicroblogCircleFocusePersonFragment extends EmptyMicroblogListFragment {

    public MicroblogCircleFocusePersonFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MicroblogCircleFocusePersonFragment newInstance() {
        MicroblogCircleFocusePersonFragment fragment = new MicroblogCircleFocusePersonFragment();

        Bundle args = new Bundle();
        ViewConfig viewConfig = ViewConfig.createPersionFocuseListConfig();
        MicroblogScope microblogScope = new MicroblogScope();
        microblogScope.branch = 24;
        microblogScope.scopeType = "";

        args.putSerializable("ListFragmentParam", ListFragmentParam.createPersionFocuseParam(viewConfig, microblogScope));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);

        //多个scopeId
        mMultiScopeId = true;
    }

    @Override
    public void onSetTaskParam(ListTaskParam param) {
        // Requests 20 items per page, using the inherited mOffset as the page index.
        param.pageSize = 20;
        param.page = mOffset;
    }

    @Override
    protected void onProgressUpdateExt(int progress, GetMicroblogListTask task) {
        super.onProgressUpdateExt(progress, task);

        switch (progress) {
            case 2:
                MicroblogInfoExtList netExtList = task.getNetMicroblogList();
                if (netExtList != null) {
                    List<MicroblogInfoExt> infoExtList = netExtList.getItems();
                    CountNewMicroblogTask countNewMicroblogTask =
                            NewMicroblogCounter.createTask(infoExtList,
                                    task.getLastestMicroblogTimeStamp(), mActivity, countHandler);
                    // Runs the count off the UI thread, and its result reaches countHandler as a
                    // message.
                    WbAsyncTask.executeOnExecutor(countNewMicroblogTask, new Void[0]);
                }
                break;
        }
    }

    /**
     * Built lazily on the first count message and then reused, so repeated counts update one toast
     * instead of creating new ones.
     */
    private NewTweetToast newTweetToast = null;

    /**
     * Handles only message what 1, whose arg1 is the number of new microblogs counted.
     */
    private WeiboHandler countHandler = new WeiboHandler(null) {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int count = msg.arg1;
                    if (newTweetToast == null) {
                        newTweetToast = new NewTweetToast.Builder()
                                .setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL)
                                .setXOffset(0)
                                .setYOffset((int) mActivity.getResources().getDimension(R.dimen.weibo_new_weibo_toast_y_offset))
                                .setDuration(Toast.LENGTH_LONG).build();
                    }

                    // When follow groups are on and the user is not a guest, counts are capped for
                    // display. For example, 7 shows "7" and 25 shows "20+". Otherwise the raw
                    // count goes into the general new-tweet text.
                    if (WeiboComponent.PROPERTY_WEIBO_FOLLOW_GROUP_ENABLE && !GlobalSetting.isGuestMode()) {
                        if (count < 20) {
                            newTweetToast.setTipText(String.format(mActivity.getResources().getString(R.string.weibo_star_tweet_count), count));
                        } else {
                            newTweetToast.setTipText(String.format(mActivity.getResources().getString(R.string.weibo_star_tweet_count), "20+"));
                        }
                    } else {
                        newTweetToast.setTipText(String.format(mActivity.getResources().getString(R.string.weibo_new_tweet_count), count));
                    }
                    newTweetToast.show();

                    break;
            }
        }
    };

}
