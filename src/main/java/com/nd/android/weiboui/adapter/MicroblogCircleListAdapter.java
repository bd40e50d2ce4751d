/*
 * Shows circle microblogs grouped under review-status headers. It keeps one mixed list in which
 * header strings sit between MicroblogInfoExt items. handleData inserts a title string whenever an
 * item's status title differs from lastTitle. lastTitle survives across addMicroblogList calls, so
 * a page that continues the previous group adds no repeated header, while setMicroblogData and
 * clearMicroblogData reset it. getItemViewType sends strings to the header layout, status -1 or 0
 * to the examining view, and any other status to the base adapter's view.
 */
package com.nd.android.weiboui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.widget.weibo.CircleExaminingHeaderView;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子微博列表派生适配器
 * 按审核状态显示微博
 *
 */
@Keep
public class MicroblogCircleListAdapter extends MicroblogListAdapter {
    static private final String TAG = MicroblogCircleListAdapter.class.getSimpleName();
    //审核头
    private static int TYPE_GROUP_TITLE = 13;
    // 圈子微博头(审核相关)
    private static int TYPE_GROUP_SCOPE_TYPE_INFO_EXAMINING = 14;

    //混合数据
    private List<Object> data = new ArrayList<Object>();
    /**
     * Title of the last header appended to data, compared by value in handleData; it is reset to
     * empty whenever the list is replaced or cleared.
     */
    private String lastTitle = "";
    private MicroblogView.OnItemLongClickListener onItemLongClickListener;

    public MicroblogCircleListAdapter(Activity mActivity, ViewConfig viewConfig) {
        super(mActivity, viewConfig);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        if (obj instanceof String) {//审核状态头信息
            return TYPE_GROUP_TITLE;
        } else {
            MicroblogInfoExt tweet = (MicroblogInfoExt) getItem(position);
            int status = tweet.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo().getStatus();
            if (status != -1 && status != 0) {//正常状态
                return MicroblogViewFactory.getMicroblogViewType((MicroblogInfoExt) getItem(position));
            } else {//审核相关状态
                return TYPE_GROUP_SCOPE_TYPE_INFO_EXAMINING;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        // 15 covers the base adapter's 13 types plus the two types 13 and 14 declared here.
        // ListView needs every type below this count, so the factory's types must stay below 13 to
        // avoid clashing with them.
        return 15;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        if (type == TYPE_GROUP_TITLE) {//头
            if (view == null) {
                // ListView only hands back a recycled view of the same type, so a non-null
                // convertView here is already a header view.
                view = mInflater.inflate(R.layout.weibo_circle_group_title_view, null);
            }
            ((TextView) view.findViewById(R.id.tv_group_title)).setText(String.valueOf(getItem(position)));
        } else if (type == TYPE_GROUP_SCOPE_TYPE_INFO_EXAMINING) {//审核微博
            if (view == null) {
                view = new CircleExaminingHeaderView(mActivity);
            }
            ((CircleExaminingHeaderView) view).setData((MicroblogInfoExt) getItem(position));
            // Each bind sets a new listener that captures the current position, replacing the one
            // left by the view's previous position.
            if (onItemLongClickListener != null) {
                ((CircleExaminingHeaderView) view).setOnLongClickListener(new View.OnLongClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public boolean onLongClick(View v) {
                        onItemLongClickListener.onItemLongClick((MicroblogInfoExt) getItem(position));
                        return true;
                    }
                });
            }
        } else {//正常状态View
            // The base getView calls getItem, which resolves to this class's override, so the
            // position indexes the mixed list correctly.
            view = super.getView(position, convertView, parent);
            if (view instanceof MicroblogView) {
                ((MicroblogView) view).setOnItemLongClick(onItemLongClickListener);
            }
        }
        return view;
    }

    @Override
    public List<MicroblogInfoExt> getMicroblogData() {
        // A new list is built on each call, so changes to the result don't affect the adapter,
        // unlike the base class, which returns its own list.
        List<MicroblogInfoExt> datas = new ArrayList<MicroblogInfoExt>();
        for (Object obj : data) {
            if (obj instanceof MicroblogInfoExt) {
                datas.add((MicroblogInfoExt) obj);
            }
        }
        return datas;
    }

    @Override
    public void setMicroblogData(List<MicroblogInfoExt> data) {
        lastTitle = "";
        this.data.clear();
        // The old list is cleared and lastTitle reset first, so the first item always opens with a
        // header.
        handleData(data);
    }

    @Override
    public void addMicroblogList(List<MicroblogInfoExt> addData) {
        // Grouping continues from lastTitle. Example: if the last page ended in an approved item
        // and this page starts with another, no new header is added.
        handleData(addData);
    }

    private void handleData(List<MicroblogInfoExt> data) {
        if (data != null) {
            for (MicroblogInfoExt ext : data) {
                int status = ext.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo().getStatus();
                String typeTitle = getStatusTitleString(status);
                // Titles are compared by value, so a header is added only when the status group
                // changes between consecutive items. Example: statuses 1,1,0 give header A, item,
                // item, header B, item.
                if (!TextUtils.equals(lastTitle, typeTitle)) {
                    lastTitle = typeTitle;
                    this.data.add(getStatusTitleString(status));
                }
                this.data.add(ext);
            }
            // A null list changes nothing and triggers no redraw, so setMicroblogData(null)
            // empties the list without notifying.
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearMicroblogData() {
        // Clearing doesn't call notifyDataSetChanged; the caller must refresh the view.
        lastTitle = "";
        if (this.data != null) {
            this.data.clear();
        }
    }

    @Override
    public MicroblogInfoExt getLastMicroblogItem() {
        if (data.size() > 0) {
            // The scan runs from the end and skips header strings, so a trailing header never
            // hides the last microblog.
            for (int i = data.size() - 1; i >= 0; i--) {
                Object obj = data.get(i);
                if (obj instanceof MicroblogInfoExt) {
                    return (MicroblogInfoExt) obj;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshMicroblogInfo(Intent intent) {
        String tweetId = intent.getStringExtra("tweet_id");
        MicroblogInfoExt tweetInfo = null;
        for (Object object : data) {
            // Only microblog entries are matched; if no id matches, tweetInfo stays null and
            // nothing is refreshed.
            if (!(object instanceof MicroblogInfoExt))
                continue;
            if (((MicroblogInfoExt) object).getId().equals(tweetId)) {
                tweetInfo = (MicroblogInfoExt) object;
                break;
            }
        }
        if (tweetInfo != null) {
            // The helper decides whether the intent changed the matched item; the list is redrawn
            // only when it reports a change.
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
    @Override
    public void updateRewardData(Intent intent) {
        for (Object object : data) {
            if (object instanceof MicroblogInfoExt) {
                SecretUnlockManager.handleMicroblogInfoWithIntent((MicroblogInfoExt) object, intent);
            }
        }
        // Headers are skipped, and the list is redrawn even when no item was changed.
        notifyDataSetChanged();
    }

    private String getStatusTitleString(int status) {
        // Only status 1 maps to the approved title; every other value, including -1, 0 and any
        // unknown status, shares the in-review title. So statuses 1, 0, -1 produce just two
        // headers.
        return status == 1 ? mActivity.getString(R.string.weibo_persion_center_title_success) : mActivity.getString(R.string.weibo_persion_center_title_ing);
    }

    public void setOnItemLongClickListener(MicroblogView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void removeMicroblogByScopeType(String scopeType) {
        boolean hasRemoved = false;
        List<MicroblogInfoExt> newData = new ArrayList<>();
        List<MicroblogInfoExt> exts = getMicroblogData();
        if (exts != null && !exts.isEmpty() && !TextUtils.isEmpty(scopeType)) {
            for (MicroblogInfoExt ext : exts) {
                // Matching is exact, and a non-empty scopeType is required before the scan starts.
                if (ext.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo().getScopeType().equals(scopeType)) {
                    hasRemoved = true;
                } else {
                    newData.add(ext);
                }
            }
            if (hasRemoved) {
                // Rebuilding through setMicroblogData regenerates headers from scratch, so no
                // header is left with nothing under it and adjacent groups merge. When nothing
                // matched, the list is left alone.
                setMicroblogData(newData);
            }
        }
    }
}
