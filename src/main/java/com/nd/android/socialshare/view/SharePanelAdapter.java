/*
 * Adapts one list holding both SnsPlatform and SocialShareMenu items to the same cell layout.
 * setData concatenates platforms and then menus, and keeps the entity and the two listeners used
 * later by clicks. getView binds each item's title and icon according to its runtime type. onClick
 * reads the position stored in the cell's holder to find the item again. A platform is sent to its
 * own click listener with the entity and post listener; a menu is sent to SocialShareItemListener.
 */
package com.nd.android.socialshare.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Although the type parameter is SnsPlatform, the data can also hold SocialShareMenu items, which
 * is why getView and onClick check each item with instanceof.
 */
public class SharePanelAdapter extends ShareBaseAdapter<SnsPlatform> implements View.OnClickListener{
	/**
	 * The entity and post listener are stored by setData and only passed on when a platform cell
	 * is clicked.
	 */
	private SocializeEntity entity;
	private SocializeListeners.SnsPostListener listener;
	private SocialShareItemListener mSocialShareItemListener;
	public interface SocialShareItemListener{
		void onClick(SocialShareMenu shareMenu);
	}
    /**
     * Kept in the cell's tag. position is rewritten on every bind, so a recycled cell's click
     * resolves the item it currently shows.
     */
    protected static class ViewHolder {
        public TextView txtTitle;
        public ImageView imgIcon;
        public int position;

        protected ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
	public SharePanelAdapter(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
    @Override
    public void addDataToFooter(List<SnsPlatform> data) {
    	// A null list is ignored. mData is created if it is null, and the new items are appended
    	// after the existing ones.
    	if (data != null) {
            if(mData == null){
            	mData = new ArrayList<SnsPlatform>();
            }
    		mData.addAll(data);
    		this.notifyDataSetChanged();
		}
    	
    }
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        try{
	        if (convertView == null) {
	            // Only newly inflated cells get the fixed 95dp height and a new holder. Recycled
	            // cells keep theirs from their tag.
	            convertView = mInflater.inflate(R.layout.share_adapter_item, null);
	            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	            param.height = Tools.dipToPx(mContext, 95);
	            convertView.setLayoutParams(param);
	            holder = new ViewHolder();
	            holder.txtTitle = (TextView) convertView.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
	            holder.imgIcon = (ImageView) convertView.findViewById(R.id.umeng_socialize_shareboard_image);
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // An item of any other type is not bound, and the cell keeps whatever it showed
	        // before.
	        if(this.getItem(position) instanceof SnsPlatform){
	        	SnsPlatform snsPlatformItem = (SnsPlatform) this.getItem(position); 
	        	setHolderDate(position, holder, snsPlatformItem.mShowWord, snsPlatformItem.mIcon);
	        }else if(this.getItem(position) instanceof SocialShareMenu){
	        	SocialShareMenu socialShareMenuItem = (SocialShareMenu) this.getItem(position); 
	        	setHolderDate(position, holder, socialShareMenuItem.getTitle(mContext), socialShareMenuItem.getIcon());
	        }
	        // The listener is set on the whole cell. An exception during binding is printed, and
	        // the cell is still returned, possibly partly bound.
	        convertView.setOnClickListener(this);
        }catch (Exception e) {
        	e.printStackTrace();
		}
        return convertView;
	}
	
	/**
	 * Writes position, title and icon into the holder, choosing between the given icon id and a
	 * fallback drawable.
	 */
	private void setHolderDate(int position, ViewHolder holder, String title, int icon){
        holder.position = position;
        holder.txtTitle.setText(title);
        // getResourceName throws for an id that doesn't exist, which leaves the name empty. The
        // fallback icon is only used when the name comes back empty.
        String menu_icon = null;
        try {
            menu_icon = mContext.getResources().getResourceName(icon);
        } catch (Resources.NotFoundException e) {
            menu_icon = null;
        }
        if(TextUtils.isEmpty(menu_icon)){
			Logger.w(SocialShareAdapter.class.getSimpleName(), "menu_icon is error: " + icon);
			holder.imgIcon.setImageResource(R.drawable.share_share);
		}else{
			holder.imgIcon.setImageResource(icon);
		}
	}
	
	@Override
	public void onClick(View v) {
		// v is a cell root whose tag is the ViewHolder set in getView.
		ViewHolder holder = (ViewHolder) v.getTag();
        if (holder != null) {
        	int position = holder.position;
            if(this.getItem(position) instanceof SnsPlatform){
            	SnsPlatform item = (SnsPlatform)this.getItem(position);
            	if (item != null && item.mClickListener != null) {
            		// Platform listeners get the Activity behind a ContextThemeWrapper when one
            		// can be found; otherwise they get the adapter's own context.
            		Activity activity = StyleUtils.contextThemeWrapperToActivity(mContext);
            		Context context = mContext;
            		if (activity != null) {
            			context = activity;
					}
            		item.mClickListener.onClick(context, entity, listener);
				}
            }else if(this.getItem(position) instanceof SocialShareMenu){
            	//社区分享
            	SocialShareMenu item = (SocialShareMenu)this.getItem(position);
            	// A menu click is dropped when no SocialShareItemListener was given to setData.
            	if (item != null && mSocialShareItemListener != null) {
            		mSocialShareItemListener.onClick(item);
				}
            }
		}
	}
	
	/**
	 * datas must be non-null, since addAll on null throws. Menus come after platforms: with 3
	 * platforms and 2 menus, positions 0 to 2 are platforms and 3 to 4 are menus.
	 */
	public void setData(List<SnsPlatform> datas , SocializeEntity entity , SocializeListeners.SnsPostListener listener, List<SocialShareMenu> socialShareMenus, SocialShareItemListener listener2 ) {
		// mixes platforms and menus in one list, hence the raw type
		List list = new ArrayList<>();
		list.addAll(datas);
		if (socialShareMenus != null && socialShareMenus.size() > 0 ) {
			list.addAll(socialShareMenus);
		}
		// The list replaces the data before the entity and listeners are stored. Clicks are the
		// only place those are read.
		setData(list);
		this.entity = entity;
		this.listener = listener;
		mSocialShareItemListener = listener2;
	}
}
