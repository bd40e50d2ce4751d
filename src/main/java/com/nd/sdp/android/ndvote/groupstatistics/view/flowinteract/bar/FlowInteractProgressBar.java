/*
 * Shows a compact summary bar for a non-PK group vote: a type label, a short title, a join caption
 * and a joined/limit scale. setData fills the views found in onFinishInflate and stores the vote
 * id and holder, which the attached observer uses to redraw on the main thread when the same vote
 * changes. When the vote has no limit, the scale's total is fetched asynchronously as the group
 * member count through an app event and fed back into bindScale. Clicking the bar asks the holder
 * to show the flow-interact window without expanding it.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager;
import com.nd.sdp.android.ndvote.groupstatistics.IGroupStatisticsObserver;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.RxUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder;
import com.nd.sdp.im.extender.flow_interact_sdk.ShowType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.DaoException;

import rx.functions.Action0;

public class FlowInteractProgressBar extends LinearLayout {
    private static final String TAG = "FlowInteractProgressBar";
    private TextView mVoteTypeLabel;
    private TextView mTitle;
    private TextView mScale;
    private TextView mTvJoin;


    /**
     * Stored by setData so the observer can replay updates of the same vote.
     */
    private IFlowInteractWindowHolder mHolder;
    private String mVoteId;

    /**
     * Only onChange acts, and it moves to the main thread before touching any view.
     */
    private IGroupStatisticsObserver mObserver = new IGroupStatisticsObserver() {
        @Override
        public void onCreate(String convId, VoteInfo vote) {
        }

        @Override
        public void onChange(String convId, final VoteInfo vote) {
            RxUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    // Only updates of the vote shown here are drawn; any other vote is ignored.
                    if (vote != null && mVoteId != null && mVoteId.equals(vote.getId())) {
                        setData(vote, mHolder);
                    }
                }
            });
        }

        @Override
        public void onFinish(String convId, VoteInfo vote) {
        }
    };

    public FlowInteractProgressBar(Context context) {
        this(context, null);
    }

    public FlowInteractProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowInteractProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered in onAttachedToWindow and removed in onDetachedFromWindow.
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, because setData writes to them without null
        // checks.
        mVoteTypeLabel = (TextView) findViewById(R.id.vote_type_label);
        mTitle = (TextView) findViewById(R.id.vote_title);
        mScale = (TextView) findViewById(R.id.scale);
        mTvJoin = (TextView) findViewById(R.id.tv_join);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GroupStatisticsManager.getInstance().registerObserver(mObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GroupStatisticsManager.getInstance().removeObserver(mObserver);
    }

    public void setData(final VoteInfo voteInfo, final IFlowInteractWindowHolder holder) {
        if (voteInfo == null) {
            return;
        }

        // GROUP_PK votes are drawn by the PK bar instead, so they are ignored here.
        if (voteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_PK.getType()) {
            // 类型不对
            return;
        }

        mHolder = holder;
        mVoteId = voteInfo.getId();
        Context context = getContext();
        // The label wraps the scope subtype's display name in a formatted string resource.
        String str = context.getString(R.string.ndvote_group_type_label, GroupUtil.getScopeTypeSubName(context, voteInfo.getScopeTypeSub()));
        mVoteTypeLabel.setText(str);
        // The title is shortened by GroupUtil with a limit of 10.
        str = GroupUtil.getShortTitle(voteInfo.getTitle(), 10);
        mTitle.setText(str);
        // Sign-up votes get the sign-up caption; every other subtype gets the selected caption.
        if (voteInfo.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            mTvJoin.setText(R.string.ndvote_group_flowinteract_progressbar_signup);
        } else {
            mTvJoin.setText(R.string.ndvote_group_item_selected);
        }
        // A limit of 0 makes bindScale fetch the group member count and use it as the total.
        int voteLimit = voteInfo.getVoteLimit();
        bindScale(voteInfo, voteLimit);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder != null) {
                    holder.updateFlowInteract(ShowType.show_flow_interact_with_no_expand);
                }
            }
        });

    }

    /**
     * With a nonzero limit the scale reads joined/limit, e.g. 5 joined with a limit of 20 shows
     * 5/20. A null vote leaves the scale unchanged.
     */
    public void bindScale(VoteInfo voteInfo, int voteLimit) {
        if (voteInfo != null) {
            // The async result feeds back into bindScale only when positive, so a member count
            // of 0 triggers no further query.
            if (voteLimit == 0) {
                queryGroupMemberNumber(voteInfo);
            } else {
                mScale.setText(voteInfo.getJoinNum() + "/" + voteLimit);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void queryGroupMemberNumber(final VoteInfo vote) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                MapScriptable param = new MapScriptable<>();
                // The vote's scope id is sent as the group id.
                param.put("gid", vote.getScopeId());
                try {
                    MapScriptable[] results = AppFactory.instance().getIApfEvent()
                            .triggerEventSync(getContext(), "im_event_query_group_member_count", param);
                    // A null or empty result emits nothing, so the stream just completes and the
                    // scale keeps its old text.
                    if (results != null && results.length > 0 && results[0] != null) {
                        MapScriptable result = results[0];
                        // A missing or unparsable retCode becomes -1 and is reported as an error
                        // carrying the text from getErrorMessage.
                        int errno = parseNumber(result.get("retCode"), -1);
                        if (errno == -1) {
                            emitter.onError(new DaoException(getErrorMessage(result)));
                        } else {
                            // A missing or unparsable count becomes 0, which the consumer below
                            // ignores.
                            int count = parseNumber(result.get("count"), 0);
                            emitter.onNext(count);
                        }
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    // This runs on every path; in RxJava 2 a terminal event after onError is
                    // dropped.
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Only a positive count is written back as the limit, so bindScale shows
                        // it rather than querying again.
                        if (integer != null && integer > 0) {
                            bindScale(vote, integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, and the scale text stays as it was.
                        Log.e(TAG, "Load group member number fail.", throwable);
                    }
                });
    }

    /**
     * Parses the value's string form as an int, e.g. "42" gives 42, while null or text such as
     * "12.0" gives the default.
     */
    public Integer parseNumber(Object obj, int defaultNumber) {
        Integer number = defaultNumber;
        if (obj == null) {
            return defaultNumber;
        }

        try {
            number = Integer.parseInt("" + obj);
        } catch (NumberFormatException e) {
            Log.e(TAG, "NumberFormatException.", e);
        }
        return number;
    }

    public String getErrorMessage(MapScriptable obj) {
        Object msg = obj.get("retMsg");
        if (msg == null) {
            // Falls back to a generic system error string when retMsg is absent.
            return getResources().getString(R.string.ndvote_common_error_system);
        }
        return msg.toString();
    }
}
