/*
 * Feeds a RecyclerView from mItemInfos, a list of ReminderMainListItemInfo whose string item type
 * selects both the view type and how the payload is bound. getRealItemViewType turns that string
 * into one of the numeric constants, and onCreateRealViewHolder builds a header view, a
 * LookUpMoreView, or a content view fetched from ReminderComponent.sWidgetManagerDynamicNotice
 * under the same string; every type except the header is wrapped with a TimeLineView in a
 * ReminderMainListItemView. onBindRealViewHolder dispatches on holder class, hides the timeline's
 * down line before a header or at the end, and passes the item's SourcesBaseType to the content
 * view. setItemInfos replaces the list and addIteminfos appends to it without notifying, while
 * setPoisitionInsertShowData removes entries from a position back to the nearest header, inserts
 * new data there and notifies.
 */
package com.nd.android.reminderui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.android.reminderui.ReminderComponent;
import com.nd.android.reminderui.adapter.viewholder.ReminderCommonViewHolder;
import com.nd.android.reminderui.adapter.viewholder.ReminderHeaderViewHolder;
import com.nd.android.reminderui.bean.HeaderInfo;
import com.nd.android.reminderui.bean.LookMoreInfo;
import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.android.reminderui.widget.ReminderItemHeaderView;
import com.nd.android.reminderui.widget.ReminderMainListItemView;
import com.nd.android.reminderui.widget.common.LookUpMoreView;
import com.nd.android.reminderui.widget.common.TimeLineView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.dynamicwidget.bean.SourcesBaseType;
import com.nd.sdp.android.dynamicwidget.bean.WeiboInfo;
import com.nd.sdp.android.dynamicwidget.view.base.ReminderItemBaseView;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

public class ReminderMainListAdapter extends LoadMoreRecycleViewAdapter<RecyclerView.ViewHolder> {

    /**
     * 头布局
     */
    public final static int REMINDER_HEAD = 3;
    /**
     * 生日动态
     */
    public final static int REMINDER_BIRTH = 4;
    /**
     * 云相册
     */
    public final static int REMINDER_ALBUM = 5;
    /**
     *帖子
     */
    public final static int REMINDER_WEIBO = 6;
    /**
     *热帖
     */
    public final static int REMINDER_WEIBO_HOT = 7;
    
    /**
     * 个人签名
     */
    public final static int REMINDER_BESTSIGN = 8; 
    
    /**
     * 秀星
     */
    public final static int REMINDER_BESTSIGN_HOT = 9; 
    
    /**
     * 考试
     */
    public final static int REMINDER_TEST = 10; 
    
    /**
     * 查看更多
     */
    public final static int REMINDER_LOOKUP_MORE = 11; 
    
    /**
     * 运营动态,系统学院中的金币
     */
    public final static int REMINDER_ACHIEVEMENT = 12;
    
    /**
     * Used to build every item view and holder; the same context is also passed to the
     * LoadMoreRecycleViewAdapter constructor.
     */
    private Context mContext;

    public ReminderMainListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getRealItemViewType(int position) {
        // Unknown item type strings map to 0, and onCreateRealViewHolder returns an empty holder for
        // that type.
        int itemType = 0;
        // A switch on String compares with equals, so a null item type throws NullPointerException
        // here; every constant is 3 or more, so the default 0 never collides with a known type.
        switch (mItemInfos.get(position).getItemType()) {
            case "REMINDER_HEADER":
                itemType = REMINDER_HEAD;
                break;
            case "birthday":
                itemType = REMINDER_BIRTH;
                break;
            case "album":
                itemType = REMINDER_ALBUM;
                break;
            case "testing":
                itemType = REMINDER_TEST;
                break;
            case "weibo":
                itemType = REMINDER_WEIBO;
                break;
            case "bestsign":
                itemType = REMINDER_BESTSIGN;
                break;
            case "bestsign_rank":
                itemType = REMINDER_BESTSIGN_HOT;
                break;
            case "weibo_rank":
                itemType = REMINDER_WEIBO_HOT;
                break;
            case "social_reward":
                itemType = REMINDER_ACHIEVEMENT;
                break;
            case "LOOK_UP_MORE":
                itemType = REMINDER_LOOKUP_MORE;
                break;
            default:
                break;
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        ReminderItemBaseView baseView;
        TimeLineView timeLineView;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // The header is the only type returned without a TimeLineView wrapper.
            case REMINDER_HEAD:
                baseView = new ReminderItemHeaderView(mContext);
                holder = ReminderHeaderViewHolder.createViewHolder(mContext, baseView);
                return holder;
            case REMINDER_BIRTH:
                // Content views come from the shared widget manager under the same string the item
                // carries, and are cast to ReminderItemBaseView so ReminderMainListItemView can
                // host them.
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "birthday", null);
                timeLineView = new TimeLineView(mContext);
                // Circle backgrounds are shared in pairs: birthday with testing, bestsign with
                // weibo, and the two rank types; album, social_reward and look-more each use their
                // own.
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_birth_and_test);
                break;
            case REMINDER_TEST:
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "testing", null);
                timeLineView = new TimeLineView(mContext);
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_birth_and_test);
                break;
            case REMINDER_BESTSIGN:
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "bestsign", null);
                timeLineView = new TimeLineView(mContext);
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_weibo);
                break;
            case REMINDER_BESTSIGN_HOT:
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "bestsign_rank", null);
                timeLineView = new TimeLineView(mContext);
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_weibo_hot);
                break;
            case REMINDER_ALBUM:
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "album", null);
                timeLineView = new TimeLineView(mContext);
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_album);
                break;
            case REMINDER_WEIBO:
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "weibo", null);
                timeLineView = new TimeLineView(mContext);
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_weibo);
                break;
            case REMINDER_WEIBO_HOT:
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "weibo_rank", null);
                timeLineView = new TimeLineView(mContext);
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_weibo_hot);
                break;
            case REMINDER_ACHIEVEMENT:
                baseView = (ReminderItemBaseView) ReminderComponent.sWidgetManagerDynamicNotice.getContentView(mContext, "social_reward", null);
                timeLineView = new TimeLineView(mContext);
                timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_achievement);
                break;
            case REMINDER_LOOKUP_MORE:
            	// LookUpMoreView receives this adapter, whose byPositionGetLoadMoreInfo and
            	// setPoisitionInsertShowData both take the position the view is bound with.
            	baseView = new LookUpMoreView(mContext, this);
            	timeLineView = new TimeLineView(mContext);
            	timeLineView.setCicleImageViewBackground(R.drawable.reminder_main_list_item_circle_load_more);
            	break;
            default:
            	// Type 0 and any other unmapped type get a blank View; the anonymous subclass is
            	// required because RecyclerView.ViewHolder is abstract, and binding later skips it
            	// since it matches neither holder class.
            	return new RecyclerView.ViewHolder(new View(mContext)) {};
        }
        ReminderMainListItemView view = new ReminderMainListItemView(mContext);
        // The timeline is added before the content view, and onBindRealViewHolder reads both back
        // through getTimeLineView and getBaseView.
        view.addTimeLineView(timeLineView);
        view.addReminderItemView(baseView);

        holder = ReminderCommonViewHolder.createViewHolder(mContext, view);
        return holder;
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class rather than view type, so the blank holder for unknown types
        // receives no binding.
        if (viewHolder instanceof ReminderHeaderViewHolder) {
            ReminderHeaderViewHolder holder2 = (ReminderHeaderViewHolder) viewHolder;
            // Expects the item at a header holder's position to carry a HeaderInfo payload; any
            // other payload fails this cast with ClassCastException.
            HeaderInfo info  = (HeaderInfo) mItemInfos.get(position).getSourcesBaseType();
            if (holder2.getConvertView() instanceof ReminderItemHeaderView) {
                ((ReminderItemHeaderView) holder2.getConvertView()).setDynamicInfo(info);
            }
        } else if (viewHolder instanceof ReminderCommonViewHolder) {
            ReminderCommonViewHolder holder = (ReminderCommonViewHolder) viewHolder;
            View convertView = holder.getConvertView();
            ReminderMainListItemView itemView = (ReminderMainListItemView) convertView;
            ReminderItemBaseView baseView = itemView.getBaseView();
            TimeLineView lineView = itemView.getTimeLineView();
            // Reset to visible first because holders are recycled, then hidden by the checks
            // below; with 5 items, position 4 is last and hides its line, and position 1 hides it
            // when position 2 holds a HeaderInfo.
            lineView.setVDownLineVisible(true);
            // 最后一项或下一项为头部时不显示时间轴下线
            if ((position + 1) == mItemInfos.size())
                lineView.setVDownLineVisible(false);
            else if (position + 1 < mItemInfos.size()) {
                if (mItemInfos.get(position + 1).getSourcesBaseType() instanceof HeaderInfo) {
                    lineView.setVDownLineVisible(false);
                }
            }
            if(baseView == null){
                // Logs the item type so a missing content view can be traced to the type that
                // produced it.
                Logger.w("ReminderMainListAdapter", "onBindRealViewHolder baseView is null, type:" + mItemInfos.get(position).getItemType());
            }
            // Types with no case here, such as REMINDER_HEADER, bind nothing in this branch.
            switch (mItemInfos.get(position).getItemType()) {
                case "birthday":
                case "album":
                case "testing":
                case "weibo_rank":
                case "bestsign_rank":
                case "social_reward":
                    ((IContentView) baseView).bindViewModelWithPayload(mItemInfos.get(position).getSourcesBaseType());
                    break;
                case "weibo":
                case "bestsign":
                    // For plain weibo and bestsign items the rank type is set to -1 on the payload
                    // object held in mItemInfos before binding, so the stored item itself changes;
                    // the rank variants are bound unchanged.
                    if (mItemInfos.get(position).getSourcesBaseType() instanceof WeiboInfo) {
                        ((WeiboInfo) mItemInfos.get(position).getSourcesBaseType()).setRank_type(-1);
                    }

                    ((IContentView) baseView).bindViewModelWithPayload(mItemInfos.get(position).getSourcesBaseType());
                    break;
                case "LOOK_UP_MORE":
                	// The look-more view is given only its position; the type check skips binding
                	// when the hosted content is some other view.
                	if (baseView instanceof LookUpMoreView) {
                		LookUpMoreView moreView = (LookUpMoreView) baseView;
                		moreView.setPosition(position);
                	}
                	break;
            }
        }
    }

    @Override
    public int getRealItemCount() {
        // Returns 0 when mItemInfos is null or empty, otherwise its size.
        return mItemInfos == null || mItemInfos.size() == 0 ? 0 : mItemInfos.size();
    }

    public List<ReminderMainListItemInfo> getItemInfos() {
        return mItemInfos;
    }

    /**
     * Keeps the caller's list by reference and does not notify; later appends and inserts change
     * that same list, so the caller must trigger a refresh.
     */
    public void setItemInfos(List<ReminderMainListItemInfo> mItemInfos) {
        this.mItemInfos = mItemInfos;
    }

    /**
     * A null argument is ignored; the backing list is created on first use, new items go at its
     * end, and no notify call is made.
     */
    public void addIteminfos(List<ReminderMainListItemInfo> mItemInfos) {
        if (mItemInfos != null) {
            if (this.mItemInfos == null)
                this.mItemInfos = new ArrayList<ReminderMainListItemInfo>();
            this.mItemInfos.addAll(mItemInfos);
        }
    }
    
    /**
     * May be null until setItemInfos or addIteminfos runs; getRealItemCount,
     * byPositionGetLoadMoreInfo and listIsNotEmpty treat null as empty.
     */
    List<ReminderMainListItemInfo> mItemInfos;
    
    /**
     * Returns the look-more payload at position, or null when the list is null or that item holds
     * another payload type; an out-of-range position throws IndexOutOfBoundsException from
     * List.get.
     */
    public LookMoreInfo byPositionGetLoadMoreInfo(int position) {
    	if (mItemInfos != null ) {
    		SourcesBaseType baseType = mItemInfos.get(position).getSourcesBaseType();
    		if (baseType instanceof LookMoreInfo) {
    			return (LookMoreInfo) baseType;
    		}
    	}
    	
    	return null;
    }
    
    /**
     * 插入 List<ReminderMainListItemInfo>数据
     * @param list 新添加的数据
     * @param position 插入位置
     */
    public void setPoisitionInsertShowData(List<ReminderMainListItemInfo> list, int position){
    	// A negative position or null or empty input leaves the list unchanged and notifies
    	// nothing; position must also be below the list size.
    	if (position < 0 || list == null || list.isEmpty()) {
    		return;
    	}
    	ReminderMainListItemInfo resource = mItemInfos.get(position);
    	// 从插入位置向前删除直到最近的 HeaderInfo，然后在其后插入数据
    	while (!(resource.getSourcesBaseType() instanceof HeaderInfo)) {
    		// Removes the item at position itself and each earlier non-header: for [H0, A, B, H1,
    		// M] with position 4, M is removed and the walk stops at H1 (index 3), so new items go
    		// in from index 4; with position 2, B and A are removed and insertion starts at index
    		// 1. If position already holds a header nothing is removed, and a HeaderInfo must
    		// exist at or before position or the walk reaches get(-1).
    		mItemInfos.remove(position);
    		position = position - 1;
    		resource = mItemInfos.get(position);
    	}
    	// position now indexes the header, so the new data follows it directly; one full redraw
    	// covers both the removals and the insertion.
    	mItemInfos.addAll(position + 1, list);	
    	this.notifyDataSetChanged();
    }
    
    /**
     * True only for a non-null list with at least one item.
     */
    public boolean listIsNotEmpty(){
    	
    	return mItemInfos != null && !mItemInfos.isEmpty();
    }
}
