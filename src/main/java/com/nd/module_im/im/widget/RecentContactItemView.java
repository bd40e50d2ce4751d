package com.nd.module_im.im.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.im.extend.im.recent_contact.IRecentConversation_Ext;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A row of the chat list: the conversation's avatar, name, last message (or draft) with its time,
 * unread count (or dot), muted mark and stick-on-top state; a click opens the chat, a long click
 * its menu, the avatar the contact.
 */
public class RecentContactItemView extends RecyclerView.ViewHolder {

    private static final int MAX_UNREAD_SHOWN = 99;

    protected final ImageView mIvAvatar;
    protected final TextView mTvName;
    protected final TextView mTvContent;
    protected final TextView mTvTime;
    protected final TextView mTvUnread;
    protected final View mVUnreadDot;
    protected final ImageView mIvNoDisturb;

    private IRecentConversation mData;
    private boolean mIsUp;
    private ActivityLifecycleProvider mLifecycleProvider;
    private Observable<Boolean> mPauseObs;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public RecentContactItemView(View itemView) {
        super(itemView);
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_recent_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_recent_name);
        mTvContent = (TextView) itemView.findViewById(R.id.tv_recent_content);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_recent_time);
        mTvUnread = (TextView) itemView.findViewById(R.id.tv_recent_unread);
        mVUnreadDot = itemView.findViewById(R.id.v_recent_unread_dot);
        mIvNoDisturb = (ImageView) itemView.findViewById(R.id.iv_recent_no_disturb);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    mData.onClick(v);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mData != null && mData.onLongClick(v);
            }
        });
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    mData.clickAvatar(v);
                }
            }
        });
    }

    /** The list's lifecycle (the row's loads end with it) and its pause stream (true while the list flings). */
    public void setEnv(ActivityLifecycleProvider lifecycleProvider, Observable<Boolean> pauseObs) {
        mLifecycleProvider = lifecycleProvider;
        mPauseObs = pauseObs;
    }

    protected Observable<Boolean> getPauseObs() {
        return mPauseObs;
    }

    /** Ends a row's load when the list is destroyed. */
    protected <T> Observable.Transformer<T, T> bindLifeCycleDestory() {
        if (mLifecycleProvider == null) {
            return new Observable.Transformer<T, T>() {
                @Override
                public Observable<T> call(Observable<T> source) {
                    return source;
                }
            };
        }
        return mLifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /** Whether the conversation is stuck on top of the list. */
    public boolean isUp() {
        return mIsUp;
    }

    public IRecentConversation getData() {
        return mData;
    }

    public void setData(@NonNull final IRecentConversation contact) {
        mSubscriptions.clear();
        mData = contact;
        contact.showAvatar(mIvAvatar);
        int width = mTvName.getWidth();
        add(contact.getName(itemView.getContext(), width), new Action1<CharSequence>() {
            @Override
            public void call(CharSequence name) {
                mTvName.setText(TextUtils.isEmpty(name) ? contact.getContactId() : name);
            }
        });
        add(Observable.combineLatest(contact.getDraft(itemView.getContext(), mTvContent.getWidth()).startWith((HashMap<String, Object>) null),
                contact.getLatestMsgInfo(itemView.getContext(), mTvContent.getWidth()).startWith((HashMap<String, Object>) null),
                new rx.functions.Func2<HashMap<String, Object>, HashMap<String, Object>, HashMap<String, Object>[]>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public HashMap<String, Object>[] call(HashMap<String, Object> draft, HashMap<String, Object> latest) {
                        return new HashMap[]{draft, latest};
                    }
                }), new Action1<HashMap<String, Object>[]>() {
            @Override
            public void call(HashMap<String, Object>[] infos) {
                showContent(infos[0], infos[1]);
            }
        });
        add(contact.getUnreadCount(), new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                showUnread(count == null ? 0 : count);
            }
        });
        add(contact.getUnreadDot(), new Action1<Boolean>() {
            @Override
            public void call(Boolean dot) {
                if (mTvUnread.getVisibility() != View.VISIBLE) {
                    mVUnreadDot.setVisibility(Boolean.TRUE.equals(dot) ? View.VISIBLE : View.GONE);
                }
            }
        });
        add(contact.getUnDisturb(), new Action1<Boolean>() {
            @Override
            public void call(Boolean noDisturb) {
                mIvNoDisturb.setVisibility(Boolean.TRUE.equals(noDisturb) ? View.VISIBLE : View.GONE);
            }
        });
        add(contact.getUpTime(), new Action1<Long>() {
            @Override
            public void call(Long upTime) {
                mIsUp = upTime != null && upTime > 0;
                itemView.setSelected(mIsUp);
            }
        });
    }

    private void showContent(HashMap<String, Object> draft, HashMap<String, Object> latest) {
        Object time = latest == null ? null : latest.get(IRecentConversation_Ext.KEY_TIME);
        // a message's time holds its seconds in the upper 32 bits
        long millis = time instanceof Number ? (((Number) time).longValue() >> 32) * 1000 : 0L;
        mTvTime.setText(millis > 0 ? TimeUtils.getVTLastTime(millis, false) : "");
        if (draft != null && draft.get(IRecentConversation_Ext.KEY_CONTENT) != null) {
            mTvContent.setText(itemView.getContext().getString(R.string.im_chat_recent_draft,
                    draft.get(IRecentConversation_Ext.KEY_CONTENT)));
            return;
        }
        Object content = latest == null ? null : latest.get(IRecentConversation_Ext.KEY_CONTENT);
        mTvContent.setText(content instanceof CharSequence ? (CharSequence) content : "");
    }

    private void showUnread(int count) {
        if (count > 0) {
            mTvUnread.setText(count > MAX_UNREAD_SHOWN ? MAX_UNREAD_SHOWN + "+" : String.valueOf(count));
            mTvUnread.setVisibility(View.VISIBLE);
            mVUnreadDot.setVisibility(View.GONE);
        } else {
            mTvUnread.setVisibility(View.GONE);
        }
    }

    private <T> void add(Observable<T> observable, final Action1<T> onNext) {
        mSubscriptions.add(observable.observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindLifeCycleDestory())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(T t) {
                        onNext.call(t);
                    }
                }));
    }

    /** The row leaves the list (recycled): its loads end. */
    public void detach() {
        mSubscriptions.clear();
    }
}
