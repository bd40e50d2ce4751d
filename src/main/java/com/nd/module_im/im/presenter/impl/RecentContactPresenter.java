package com.nd.module_im.im.presenter.impl;

import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.view.SubMenu;

import com.nd.module_im.im.presenter.IRecentContactPresenter;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.im.viewmodel.RecentConversationList;
import com.nd.module_im.im.viewmodel.topLevel.EndTimeValue;
import com.nd.module_im.im.viewmodel.topLevel.ISortValue;
import com.nd.module_im.im.viewmodel.topLevel.MsgTimeValue;
import com.nd.module_im.im.viewmodel.topLevel.PspWeightValue;
import com.nd.module_im.im.viewmodel.topLevel.StrongRemindValue;
import com.nd.module_im.im.viewmodel.topLevel.TopTimeValue;
import com.nd.module_im.viewInterface.b.TabType;
import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuItem;
import com.nd.module_im.viewInterface.recentConversation.menu.ConversationMenuManager;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMObserver;
import nd.sdp.android.im.sdk.im.observer.IMObserverAdapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The chat list's presenter: the user's conversations (those with a message or a draft) as rows,
 * ordered by the highest of their sort values (end time, public account weight, strong remind,
 * pinned time, last message or draft time: a higher tier wins), with the list's unread count;
 * updates wait while the list scrolls.
 */
public class RecentContactPresenter implements IRecentContactPresenter {
    private final IView mView;
    private final List<ISortValue> mSortValues = Arrays.<ISortValue>asList(new EndTimeValue(),
            new PspWeightValue(), new StrongRemindValue(), new TopTimeValue(), new MsgTimeValue());
    private Subscription mSubscription;
    private boolean mHold;
    private List<IRecentConversation> mPending;

    private final IIMObserver mIMObserver = new IMObserverAdapter() {
        @Override
        public void onIMConnectionStatusChanged(final IMConnectionStatus status) {
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    mView.onIMConnectionStatusChanged(status);
                }
            });
        }

        @Override
        public void onForceOffLine() {
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    mView.onForceOffLine();
                }
            });
        }
    };

    public RecentContactPresenter(IView view) {
        mView = view;
    }

    long getSortValue(IConversation conversation) {
        long value = 0;
        for (ISortValue sortValue : mSortValues) {
            value = Math.max(value, sortValue.getValue(conversation));
        }
        return value;
    }

    /**
     * The rows of the conversations that have a message or a draft, larger sort value first.
     */
    List<IRecentConversation> toRows(List<IConversation> conversations) {
        List<IRecentConversation> rows = new ArrayList<>();
        for (IConversation conversation : conversations) {
            if (!ConversationUtils.isValidConversation(conversation)) {
                continue;
            }
            try {
                IRecentConversation row = RecentConversationFactory.getInstance().create(conversation);
                row.updateSortValue(getSortValue(conversation));
                rows.add(row);
            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(rows);
        return rows;
    }

    @Override
    public void getConversations() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        mView.setProgressVisible(true);
        mSubscription = _IMManager.instance.getObservableConversations()
                .map(new Func1<List<IConversation>, Pair<Integer, List<IRecentConversation>>>() {
                    @Override
                    public Pair<Integer, List<IRecentConversation>> call(List<IConversation> conversations) {
                        List<IRecentConversation> rows = toRows(conversations);
                        List<IConversation> listed = new ArrayList<>();
                        for (IRecentConversation row : rows) {
                            listed.add(row.getConversation());
                        }
                        return Pair.create(RecentConversationList.getUnreadCount(listed), rows);
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Integer, List<IRecentConversation>>>() {
                    @Override
                    public void call(Pair<Integer, List<IRecentConversation>> result) {
                        mView.setProgressVisible(false);
                        mView.setUnReadCount(result.first);
                        if (mHold) {
                            mPending = result.second;
                        } else {
                            show(result.second);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setProgressVisible(false);
                        throwable.printStackTrace();
                    }
                });
    }

    private void show(List<IRecentConversation> rows) {
        Pair<DiffUtil.DiffResult, List<IRecentConversation>> diff = RxDiffUtil.diff(
                new RxDiffUtil.IDiffable<IRecentConversation>() {
                    @Override
                    public List<IRecentConversation> getList() {
                        return mView.getSortedList();
                    }
                }).call(rows);
        mView.updateList(diff);
    }

    /**
     * While the list scrolls the newest rows are kept; they show when it stops.
     */
    @Override
    public void holdRectContactUpdate(boolean hold) {
        mHold = hold;
        if (!hold && mPending != null) {
            List<IRecentConversation> rows = mPending;
            mPending = null;
            show(rows);
        }
    }

    /**
     * Scrolls to the next row with unread messages below the first visible one, or back to the
     * first such row; rows follow the header rows.
     */
    @Override
    public void scrollToNextUnreadMsg(int headerCount, int firstVisiblePosition, int lastVisiblePosition) {
        List<IRecentConversation> rows = mView.getSortedList();
        if (rows == null || rows.isEmpty()) {
            return;
        }
        int target = -1;
        for (int i = firstVisiblePosition + 1; i < rows.size(); i++) {
            if (rows.get(i).hasUnreadCount()) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            for (int i = 0; i < rows.size() && i <= firstVisiblePosition; i++) {
                if (rows.get(i).hasUnreadCount()) {
                    target = i;
                    break;
                }
            }
        }
        if (target >= 0) {
            mView.scrollToPosition(target + headerCount);
        }
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mPending = null;
    }

    /**
     * Hands the view the chat list's menu items that its "more" menu does not show yet.
     */
    @Override
    public void getDynAddSubMenu(SubMenu subMenu) {
        List<ConversationMenuItem> shown = mView.getTitleMenus();
        List<ConversationMenuItem> added = new ArrayList<>();
        for (ConversationMenuItem item : ConversationMenuManager.getInstance().getMenus(TabType.RECENTLIST)) {
            if (shown == null || !shown.contains(item)) {
                added.add(item);
            }
        }
        mView.onGetDynAddSubMenu(added, subMenu);
    }

    @Override
    public void registerImObserver() {
        _IMManager.instance.addIMObserver(mIMObserver);
    }

    @Override
    public void unregisterImObserver() {
        _IMManager.instance.removeIMObserver(mIMObserver);
    }
}
