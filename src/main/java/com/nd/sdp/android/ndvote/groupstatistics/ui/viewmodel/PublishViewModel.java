/*
 * Backs a vote-publishing form for a group, keeping each form field in a LiveData that the screen
 * observes and edits. The initVoteInfo methods seed the fields from an existing vote or from a
 * group id and sub-scope type. loadGroupPersonCount queries the group's member count through a
 * synchronous app event on an IO thread. fillVoteInfo turns the fields back into a VoteInfo, and
 * publish sends it, uploading item images first for image-type group votes. Results and errors
 * come back through LiveData, so callers observe rather than receive return values.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.entity.VoteCountType;
import com.nd.sdp.android.ndvote.module.upload.VoteUpload;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * 发布投票VM
 */
public class PublishViewModel extends BasicViewModel {
    private static final String TAG = "PublishViewModel";

    /**
     * Scope fields are private and written only by initVoteInfo(String, int); fillVoteInfo reads
     * them into the published vote's scope.
     */
    private MutableLiveData<String> mGroupIdLD = new MutableLiveData<>();
    private MutableLiveData<Integer> mScopeTypeD = new MutableLiveData<>();
    private MutableLiveData<Integer> mScopeStubTypeD = new MutableLiveData<>();
    public MutableLiveData<String> mTitleLD = new MutableLiveData<>();
    public MutableLiveData<String> mBtnLabelLD = new MutableLiveData<>();
    public MutableLiveData<List<VoteItem>> mVoteItemLD = new MutableLiveData<>();
    /*
     * 默认单选
     */
    public MutableLiveData<VoteCountType> mVoteMaxLD = new MutableLiveData<>();
    public MutableLiveData<Date> mEndTimeLD = new MutableLiveData<>();
    public MutableLiveData<String> mLimitCountLD = new MutableLiveData<>();
    public MutableLiveData<String> mEffectiveCountLD = new MutableLiveData<>();
    public MutableLiveData<Integer> mGroupPersonCountLD = new MutableLiveData<>();
    /**
     * Receives error text from every failure path of loadGroupPersonCount, including the
     * subscriber's error handler.
     */
    public MutableLiveData<String> mGroupPersonCountErrorLD = new MutableLiveData<>();
    public MutableLiveData<Integer> mCreatorJoinLD = new MutableLiveData<>();
    public MutableLiveData<Integer> mAnonymousLD = new MutableLiveData<>();

    public MutableLiveData<Integer> mVoteTypeLD = new MutableLiveData<>();
    /**
     * Set to null after a successful publish and to a Response built from the exception on
     * failure.
     */
    public MutableLiveData<Response> mPublishResponseLD = new MutableLiveData<>();

    public PublishViewModel(@NonNull Application application) {
        super(application);

        mCreatorJoinLD.setValue(0); // 默认为NO 即否
        mAnonymousLD.setValue(0); // 默认为否
        mVoteMaxLD.setValue(new VoteCountType(1));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void initVoteInfo(VoteInfo voteInfo) {
        if (voteInfo != null) {
            mTitleLD.setValue(voteInfo.getTitle());
            mBtnLabelLD.setValue(voteInfo.getButtonLabel());
            // A zero limit is shown as an empty field, and fillVoteInfo leaves the limit unset
            // when the field is empty; a limit of 5 becomes "5" and is read back as 5.
            mLimitCountLD.setValue(voteInfo.getVoteLimit() == 0 ? "" : String.valueOf(voteInfo.getVoteLimit()));
            mEffectiveCountLD.setValue(voteInfo.getEffectiveNumber() == 0 ? "" : String.valueOf(voteInfo.getEffectiveNumber()));

            mCreatorJoinLD.setValue(voteInfo.getCreatorJoin());
            mAnonymousLD.setValue(voteInfo.getAnonymous());

            mVoteItemLD.setValue(voteInfo.getItems());
            // Vote type 0 is held as a maximum of 1. Otherwise onceMax is used, so type 1 with
            // onceMax 3 gives 3. fillVoteInfo maps 1 back to type 0, so type 1 with onceMax 1 is
            // republished as type 0.
            int maxCount = voteInfo.getVoteType() == 0 ? 1 : voteInfo.getOnceMax();
            mVoteMaxLD.setValue(new VoteCountType(maxCount));
            mVoteTypeLD.setValue(voteInfo.getItemType());

            // The scope id and sub-type come from the vote, but the scope type is always set to
            // GROUP.
            initVoteInfo(voteInfo.getScopeId(), voteInfo.getScopeTypeSub());
        }
    }

    public void initVoteInfo(String groupId, int scopeStubType) {
        mGroupIdLD.setValue(groupId);
        mScopeTypeD.setValue(ScopeType.GROUP.getType());
        mScopeStubTypeD.setValue(scopeStubType);
    }

    /**
     * Reports back only through mGroupPersonCountLD and mGroupPersonCountErrorLD; bizContextId is
     * not read here.
     */
    public void loadGroupPersonCount(Context context, String bizContextId, String groupId) {
        Observable.create(subscribe -> {
            MapScriptable param = new MapScriptable();
            param.put("gid", groupId);
            Integer resIntData = null;
            try {
                // The event is triggered synchronously, which is why the whole query runs inside
                // an Observable subscribed on the IO scheduler; only the first returned map is
                // examined.
                MapScriptable[] result = AppFactory.instance().getIApfEvent().triggerEventSync(context, "im_event_query_group_member_count", param);
                if (result != null && result.length > 0) {
                    MapScriptable mapScriptable = result[0];
                    if (mapScriptable != null) {
                        if (mapScriptable.containsKey("retCode")) {
                            int retCode = -1;
                            try {
                                // A non-integer retCode throws ClassCastException here, which is
                                // swallowed so that retCode stays -1 and the error branch runs.
                                retCode = (Integer) mapScriptable.get("retCode");
                            } catch (Exception e) {
                                // 解析失败时保持 -1
                            }

                            // Only retCode 0 yields a count. Any other code, including -1 from a
                            // missing or non-integer value, posts an error message and emits no
                            // count.
                            if (retCode == 0) {
                                // A missing count gives a null that throws on unboxing, and a
                                // non-integer count throws on the cast; the outer catch sends
                                // either to onError.
                                resIntData = ((Integer) mapScriptable.get("count")).intValue();
                            } else {
                                String message = getResources().getString(R.string.ndvote_common_error_system);
                                if (mapScriptable.containsKey("retMsg")) {
                                    message = (String) mapScriptable.get("retMsg");
                                }
                                // postValue is used because this runs on the IO thread; setValue
                                // there would throw.
                                mGroupPersonCountErrorLD.postValue(message);
                            }
                        } else {
                            // A reply without retCode is treated as a failure, with retMsg
                            // preferred over the generic system error text.
                            String message = getResources().getString(R.string.ndvote_common_error_system);
                            if (mapScriptable.containsKey("retMsg")) {
                                message = (String) mapScriptable.get("retMsg");
                            }
                            mGroupPersonCountErrorLD.postValue(message);
                        }
                    }

                }
                // The count is emitted only when one was read; otherwise the stream just
                // completes, leaving any posted error message in place. No answer at all posts
                // the generic error.
                if (resIntData != null) {
                    subscribe.onNext(resIntData);
                } else if (result == null || result.length == 0 || result[0] == null) {
                    mGroupPersonCountErrorLD.postValue(getResources().getString(R.string.ndvote_common_error_system));
                }
                subscribe.onComplete();
            } catch (Exception e) {
                // Routes event failures and unexpected values in the reply to the error consumer,
                // which logs them and posts the exception message.
                subscribe.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            // Runs on the main thread because of observeOn, so setValue is allowed
                            // here.
                            mGroupPersonCountLD.setValue((Integer) o);
                        },
                        o -> {
                            Log.e(TAG, "Load loadGroupPersonNum fail.", o);
                            mGroupPersonCountErrorLD.postValue(o.getMessage());
                        });
    }

    /**
     * Reads only the current LiveData values, so it sees whatever the form last set. publish calls
     * it on an IO thread.
     */
    public VoteInfo fillVoteInfo() {
        VoteInfo voteInfo = new VoteInfo();
        voteInfo.setTitle(mTitleLD.getValue());
        // An empty or null button label falls back to a default label string.
        if (TextUtils.isEmpty(mBtnLabelLD.getValue())) {
            voteInfo.setButtonLabel(getResources().getString(R.string.ndvote_group_publish_sign_up_btn_hint));
        } else {
            voteInfo.setButtonLabel(mBtnLabelLD.getValue());
        }

        voteInfo.setDeadLine(mEndTimeLD.getValue());
        if (!TextUtils.isEmpty(mLimitCountLD.getValue())) {
            // Non-numeric text throws NumberFormatException; within publish this reaches the error
            // handler.
            voteInfo.setVoteLimit(Integer.valueOf(mLimitCountLD.getValue()));
        }
        if (!TextUtils.isEmpty(mEffectiveCountLD.getValue())) {
            voteInfo.setEffectiveNumber(Integer.valueOf(mEffectiveCountLD.getValue()));
        }

        // 创建者参与默认是否
        voteInfo.setCreatorJoin(mCreatorJoinLD.getValue() == null
                ? CreatorJoin.NO.getValue() : mCreatorJoinLD.getValue());
        // 匿名默认否
        voteInfo.setAnonymous(mAnonymousLD.getValue() == null
                ? Anonymous.NORMAL.getValue() : mAnonymousLD.getValue());

        voteInfo.setScopeType(mScopeTypeD.getValue());
        voteInfo.setScopeTypeSub(mScopeStubTypeD.getValue());
        voteInfo.setScopeId(mGroupIdLD.getValue());
        voteInfo.setUid(GlobalHelper.getUid());

        // Items come from getItemList, so a trailing entry with id -99 is left out of the
        // published vote.
        voteInfo.setItems(getItemList());

        // Only a count of exactly 1 gives voteType 0. Any other count, such as 4, gives voteType 1
        // with onceMax 4. A null selection defaults to single choice.
        if (mVoteMaxLD.getValue() != null) {
            int maxCount = mVoteMaxLD.getValue().getTypeCount();
            if (maxCount == 1) {
                voteInfo.setVoteType(0);
                voteInfo.setOnceMax(1);
            } else {
                voteInfo.setOnceMax(mVoteMaxLD.getValue().getTypeCount());
                voteInfo.setVoteType(1);
            }
        } else {
            voteInfo.setVoteType(0);
            voteInfo.setOnceMax(1);
        }

        voteInfo.setStatus(2);
        voteInfo.setRangeType(1); // 可见范围

        // 如果没有设置 则默认为文字类型
        if (mVoteTypeLD.getValue() == null) {
            voteInfo.setItemType(0);
        } else {
            voteInfo.setItemType(mVoteTypeLD.getValue());
        }
        return voteInfo;
    }

    /**
     * When the last entry has id -99, the result is a subList view backed by the LiveData's list
     * rather than a separate list.
     */
    public List<VoteItem> getItemList() {
        List<VoteItem> list = mVoteItemLD.getValue();
        if (list != null) {
            // 去除添加选项按钮
            if (list.get(list.size() - 1).getItemId() == -99) {
                list = list.subList(0, list.size() - 1);
            }
        }
        return list;
    }

    /**
     * Builds, prepares and publishes the vote on an IO thread, then reports the outcome only
     * through mPublishResponseLD.
     */
    public void publish(String bizContextId){
        Observable.create(subscribe -> {
            IVoteService voteService = VoteServiceFactory.getInstance().getVoteService();
            VoteInfo voteInfo = fillVoteInfo();
            // 图片投票上传图片
            if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {
                if (voteInfo.getItemType() == 0) {
                    // For item type 0, any dentry ids left on items are cleared so they are not
                    // sent with the vote.
                    for (VoteItem voteItem : voteInfo.getItems()) {
                        if (!TextUtils.isEmpty(voteItem.getDentryId())) {
                            voteItem.setDentryId("");
                        }
                    }
                } else {
                    // Other item types have their images uploaded before publishVote runs, so the
                    // upload must finish first.
                    VoteUpload.uploadImage(bizContextId, voteInfo.getItems(), -1, -1);
                }
            }

            // A synchronous service call; any exception thrown inside create, from filling,
            // uploading or publishing, reaches the error consumer below.
            VoteInfo returnVoteInfo = voteService.publishVote(bizContextId, voteInfo);
            subscribe.onNext(returnVoteInfo);
            subscribe.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            mPublishResponseLD.setValue(null);
                        },
                        o -> {
                            Log.e(TAG,"publish fail.", o);
                            Response response = instance(o);
                            mPublishResponseLD.setValue(response);
                        }
                );
    }
}
