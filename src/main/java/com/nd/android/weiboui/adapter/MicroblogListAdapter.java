/*
 * Binds a list of MicroblogInfoExt items to views made by MicroblogViewFactory, which also decides
 * each item's view type. getView creates a proxy for a new row and stores it as the view's tag. On
 * every bind it sets the item on the proxy, and for MicroblogView rows it refreshes content and
 * runs translation through one WeiboTranslateManager shared by all rows. notifyDataSetChanged is
 * overridden so the optional NotifyDataSetChangedListener also receives the current list after
 * each redraw.
 */
package com.nd.android.weiboui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.weiboui.WeiboTranslateManager;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MicroblogListAdapter extends BaseAdapter {

    static private final String TAG = MicroblogListAdapter.class.getSimpleName();
    private List<MicroblogInfoExt> mMicroblogList = new ArrayList<MicroblogInfoExt>();
    protected Activity mActivity;
    protected LayoutInflater mInflater;
    protected ViewConfig mViewConfig;
    protected NotifyDataSetChangedListener mNotifyDataSetChanged;
    /**
     * One translate manager is created per adapter and handed to every row it binds.
     */
    protected WeiboTranslateManager weiboTranslateManager;

    public MicroblogListAdapter(Activity activity, ViewConfig viewConfig) {
        mActivity = activity;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setViewConfig(viewConfig);
        weiboTranslateManager = new WeiboTranslateManager();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setNotifyDataSetChanged(NotifyDataSetChangedListener notifyDataSetChanged) {
        mNotifyDataSetChanged = notifyDataSetChanged;
    }

    /**
     * The constructor calls this, so an adapter cannot be built without a ViewConfig; null throws
     * IllegalArgumentException.
     */
    public void setViewConfig(ViewConfig viewConfig) {
        mViewConfig = viewConfig;
        if (mViewConfig == null) {
            throw new IllegalArgumentException("ViewConfig must be initial!");
        }
    }

    @Override
    public int getCount() {
        return mMicroblogList == null ? 0 : mMicroblogList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMicroblogList == null ? null : mMicroblogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        MicroblogInfoExt tweet = (MicroblogInfoExt) getItem(position);
        return MicroblogViewFactory.getMicroblogViewType(tweet);
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above every type MicroblogViewFactory returns, because ListView indexes its
        // recycled views by type.
        return 13;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MicroblogInfoExt ti = (MicroblogInfoExt) getItem(position);

        MicroblogViewFactory.MicroblogViewProxy proxy;

        // A new row gets its proxy from the factory and keeps it as a tag. A recycled row reads
        // its proxy back from the tag, which works because ListView reuses views only for the same
        // type.
        if (convertView == null) {
            proxy = MicroblogViewFactory.getMicroblogView(mActivity, ti, mViewConfig);
            if (proxy != null) {
                convertView = proxy.getView();
                if (convertView != null) {
                    convertView.setTag(proxy);
                } else {
                    WeiboLogger.debug(TAG, "proxy.getView() null =" + ti);
                }
                // Only in a select adapter do rows forward selection clicks back to this adapter.
                if (proxy instanceof MicroblogView && this instanceof MicroblogSelectAdapter)
                    ((MicroblogView) proxy).setOnClickSelect((MicroblogSelectAdapter) this);
            } else
                WeiboLogger.debug(TAG, "MicroblogViewFactory.getMicroblogView null =" + ti);
        } else
            proxy = (MicroblogViewFactory.MicroblogViewProxy) convertView.getTag();

        // If the factory gave no proxy, the row is only logged and a null convertView may be
        // returned.
        if (proxy != null) {
            proxy.setMicroblog(ti);
            if (proxy.getView() instanceof MicroblogView) {
                MicroblogView microblogView = (MicroblogView) proxy.getView();
                microblogView.refreshContent();
                microblogView.setTranslateManager(weiboTranslateManager);
                microblogView.translateMicroblog(weiboTranslateManager);
            }
        } else {
            WeiboLogger.debug(TAG, "getView null 微博信息为=" + ti);
        }

        return convertView;
    }

    public List<MicroblogInfoExt> getMicroblogData() {
        // Returns the live list, so callers who modify it change what the adapter shows.
        return mMicroblogList;
    }

    public void setMicroblogData(List<MicroblogInfoExt> data) {
        // The caller's list is kept as is, not copied, and a null list is ignored so the old data
        // stays. Neither this nor add or clear notifies the view.
        if (data != null)
            mMicroblogList = data;
    }

    public void addMicroblogList(List<MicroblogInfoExt> addData) {
        if (mMicroblogList != null && addData != null)
            mMicroblogList.addAll(addData);
    }

    /**
     * 清空
     */
    public void clearMicroblogData() {
        if (mMicroblogList != null)
            mMicroblogList.clear();
    }

    /**
     * 获取最后一条微博
     */
    public MicroblogInfoExt getLastMicroblogItem() {

        // An empty list returns null.
        return mMicroblogList.size() > 0 ? mMicroblogList.get(mMicroblogList.size() - 1) : null;

    }

    /**
     * 刷新微博详情
     *
     * @param intent
     */
    public void refreshMicroblogInfo(Intent intent) {
        String tweetId = intent.getStringExtra("tweet_id");
        MicroblogInfoExt tweetInfo = null;
        // If no id matches, tweetInfo stays null and nothing is refreshed.
        for (int i = 0; i < mMicroblogList.size(); i++) {
            MicroblogInfoExt tmp = mMicroblogList.get(i);
            // Null entries are skipped; if no id matches, tweetInfo stays null and nothing is
            // refreshed.
            if (tmp != null && tmp.getId().equals(tweetId)) {
                tweetInfo = tmp;
                break;
            }
        }
        if (tweetInfo != null) {
            final boolean needToRefresh = BroadcastHelper.recRefreshMicroblogBroadcast(tweetInfo, intent);
            if (needToRefresh) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新打赏数据
     *
     * @param intent
     */
    public void updateRewardData(Intent intent) {
        for (MicroblogInfoExt microblogInfo : mMicroblogList) {
            // Each item is passed to SecretUnlockManager with the intent, and the whole list is
            // then redrawn unconditionally.
            SecretUnlockManager.handleMicroblogInfoWithIntent(microblogInfo, intent);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The listener runs after the base notification and receives the adapter's own list.
        if (mNotifyDataSetChanged != null)
            mNotifyDataSetChanged.onNotifyChanged(mMicroblogList);
    }

    public interface NotifyDataSetChangedListener {
        public void onNotifyChanged(List info);
    }

}
