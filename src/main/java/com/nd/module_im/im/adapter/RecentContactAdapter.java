package com.nd.module_im.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.extend.im.recent_contact.IRecentConversation_Ext;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.module_im.im.widget.RecentContactItemView_PsnUserInfo;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * The chat list's conversation rows: a person's conversation (item type person) also shows the
 * person's user info; loads of the rows pause while the list is paused.
 */
public class RecentContactAdapter extends RecyclerView.Adapter<RecentContactItemView> {

    private final Context mContext;
    private final ActivityLifecycleProvider mLifecycleProvider;
    private final List<IRecentConversation> mItems = new ArrayList<>();
    private final BehaviorSubject<Boolean> mPause = BehaviorSubject.create(false);
    private final List<RecentContactItemView> mBoundViews = new ArrayList<>();

    public RecentContactAdapter(Context context, ActivityLifecycleProvider lifecycleProvider) {
        mContext = context;
        mLifecycleProvider = lifecycleProvider;
    }

    public List<IRecentConversation> getItems() {
        return mItems;
    }

    public void setItems(List<IRecentConversation> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    /** Pauses (true) or resumes the rows' loads, as while the list flings. */
    public void setPause(boolean pause) {
        mPause.onNext(pause);
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemType();
    }

    @Override
    public RecentContactItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.im_chat_list_item_recent_contact, parent, false);
        RecentContactItemView itemView = viewType == IRecentConversation_Ext.TYPE_PERSON
                ? new RecentContactItemView_PsnUserInfo(view) : new RecentContactItemView(view);
        itemView.setEnv(mLifecycleProvider, mPause.asObservable());
        return itemView;
    }

    @Override
    public void onBindViewHolder(RecentContactItemView holder, int position) {
        holder.setData(mItems.get(position));
        if (!mBoundViews.contains(holder)) {
            mBoundViews.add(holder);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** A row left the list. */
    public void recycleItemView(RecentContactItemView itemView) {
        itemView.detach();
        mBoundViews.remove(itemView);
    }

    /** The list is gone: every row's loads end. */
    public void release() {
        for (RecentContactItemView itemView : mBoundViews) {
            itemView.detach();
        }
        mBoundViews.clear();
    }
}
