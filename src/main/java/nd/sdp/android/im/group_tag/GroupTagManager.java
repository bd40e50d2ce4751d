/*
 * Keeps the catalog of group tags in memory, backed by a JSON copy in GroupCommonConfig that is
 * fetched again from the server when missing or a day old. sync runs from onInit and again
 * whenever getGroupTagById misses; it loads on the network scheduler and does not start while
 * another sync is running. mGroupTagList and mSynState are shared between callers and that
 * background work, hence volatile, and getTagFromSever writes the fetched list to memory, the
 * saved JSON and a timestamp together.
 */
package nd.sdp.android.im.group_tag;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;

import nd.sdp.android.im.contact.group.model.GroupCommonConfig;
import nd.sdp.android.im.group_tag.bean.DefaultGroupTag;
import nd.sdp.android.im.group_tag.bean.GroupTagBean;
import nd.sdp.android.im.group_tag.bean.GroupTagList;
import nd.sdp.android.im.group_tag.dao.GetGroupTagDao;
import nd.sdp.android.im.sdk.SynState;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

@Keep
public class GroupTagManager implements SingleInstantiatable {
    private final static String TAG = "GroupTagManager";

    /**
     * Config key under which the tag list is saved as Jackson-serialized JSON.
     */
    private final static String KEY = "KEY_GROUP_TAG";

    /**
     * Epoch milliseconds of the last successful server fetch, saved beside the tags.
     */
    private final static String KEY_TIME = "KEY_GROUP_TAG_UPDATE_TIME";

    /**
     * One day in seconds (60*60*24 = 86400), compared against the saved timestamp's age after
     * dividing milliseconds by 1000.
     */
    private final static long SYNC_DURATION = 60 * 60 * 24;

    /**
     * Guards against overlapping syncs: set to syning when a background load starts, success when
     * it ends and unstart when it fails.
     */
    private volatile SynState mSynState = SynState.unstart;

    private volatile GroupTagList mGroupTagList;

    private Subscription mSubscription;

    public static GroupTagManager getInstance() {
        return Instance.get(GroupTagManager.class);
    }

    @NonNull
    public GroupTagBean getGroupTagById(int pTagId) {
        if (mGroupTagList != null) {
            for (GroupTagBean item : mGroupTagList.getItems()) {
                if (item != null && item.getTag() == pTagId) {
                    return item;
                }
            }
        }

        sync(EnvironmentProxy.getContext());

        return new DefaultGroupTag(pTagId);
    }



    public void onInit(Context pContext) {
        sync(pContext);
    }

    /**
     * 获取群标签
     *
     * @param pContext 上下文
     */
    public synchronized void sync(Context pContext) {
        if (mSynState == SynState.syning) {
            LogProxy.i(TAG, "syncing now");
        } else {
            LogProxy.i(TAG, "start sync");
            // Drops any previous load's subscription before deciding whether to start a new one.
            RxJavaUtils.doUnsubscribe(mSubscription);

            if (!NetworkUtils.isNetworkAvaiable(pContext)) {
                LogProxy.i(TAG, "sync abort by invalid network");
                // Offline, only an empty in-memory list is filled from the saved JSON; the state
                // is left as it was, so the next call checks the network again.
                if (mGroupTagList == null) {
                    try {
                        String oldTags = GroupCommonConfig.getString(KEY);
                        if (!TextUtils.isEmpty(oldTags)) {
                            mGroupTagList = new ObjectMapper().readValue(oldTags, GroupTagList.class);
                        }
                    } catch (Exception pE) {
                        LogProxy.i(TAG, "read local tags failed: " + pE.getMessage());
                    }
                }
                return;
            }

            mSynState = SynState.syning;

            mSubscription = Observable.create(new Observable.OnSubscribe<GroupTagList>() {
                @Override
                public void call(Subscriber<? super GroupTagList> pSubscriber) {
                    try {
                        String oldTags = GroupCommonConfig.getString(KEY);
                        LogProxy.i(TAG, "local tags: " + oldTags);

                        GroupTagList tagList = null;

                        if (!TextUtils.isEmpty(oldTags)) {
                            tagList = new ObjectMapper().readValue(oldTags, GroupTagList.class);
                        }

                        // With no saved copy the server is the only source; a null answer leaves
                        // the list null while the state still becomes success.
                        if (tagList == null) {
                            tagList = getTagFromSever();
                        } else {
                            long time = GroupCommonConfig.getLong(KEY_TIME);
                            // Age in seconds: a copy saved 90,000,000 ms ago gives 90,000, past
                            // 86,400, so the server is asked.
                            long passedTime = (System.currentTimeMillis() - time) / 1000;

                            LogProxy.i(TAG, "sync time passed: " + passedTime + ",cached group tag:" + mGroupTagList);

                            // A fresh saved copy is still refetched when memory is empty, as right
                            // after process start; a null server answer keeps the saved copy.
                            if (passedTime >= SYNC_DURATION || mGroupTagList == null) {
                                GroupTagList tagListTmp = getTagFromSever();

                                if (tagListTmp != null) {
                                    tagList = tagListTmp;
                                } else {
                                    LogProxy.i(TAG, "get tags from sever is null");
                                }
                            }

                        }

                        // Publishing the list and state here is what getGroupTagById reads; the
                        // subscriber only serves to start the stream.
                        mGroupTagList = tagList;
                        mSynState = SynState.success;

                        pSubscriber.onNext(tagList);
                        pSubscriber.onCompleted();
                    } catch (Exception pE) {
                        // Parse or network failures reset the state to unstart so a later call can
                        // retry.
                        pSubscriber.onError(pE);
                        mSynState = SynState.unstart;
                    }
                }
            })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .subscribe(new SimpleSubscriber<GroupTagList>());
        }
    }

    /**
     * Blocking server fetch used by the background load; a non-null result updates memory, the
     * saved JSON and the timestamp, while a null result changes nothing.
     */
    private GroupTagList getTagFromSever() throws Exception {
        LogProxy.i(TAG, "get tag from sever");

        GroupTagList tagList = new GetGroupTagDao().getTags();

        if (tagList != null) {
            mGroupTagList = tagList;

            String result = new ObjectMapper().writeValueAsString(tagList);

            GroupCommonConfig.saveString(KEY, result);

            GroupCommonConfig.saveLong(KEY_TIME, System.currentTimeMillis());
            LogProxy.i(TAG, "update local tags:" + result);
        }

        return tagList;
    }
}
