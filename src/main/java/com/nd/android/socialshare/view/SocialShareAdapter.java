/*
 * Adapts a list of SocialShareMenu items to grid cells showing each menu's title and icon, with a
 * default drawable when the icon id does not resolve. Clicks on a cell look up the item through
 * the position in the cell's holder and pass it to the ItemListener set by setItemListener. If
 * none is set, clicks are ignored.
 */
package com.nd.android.socialshare.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SocialShareAdapter extends ShareBaseAdapter<SocialShareMenu> implements View.OnClickListener{

    /**
     * Stored as the cell's tag. position is updated on every bind so clicks on recycled cells map
     * to the current item.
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

    /**
     * Null until setItemListener is called.
     */
    private ItemListener mItemListener;
    
    public interface ItemListener{
        public void onClick(SocialShareMenu shareMenu);
    }

    public SocialShareAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public void addDataToFooter(List<SocialShareMenu> data) {
        // A null list is ignored. mData is created if null, the items are appended after existing
        // ones, and the view is refreshed.
        if (data != null) {
            if(mData == null){
                mData = new ArrayList<SocialShareMenu>();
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
                // New cells get a fixed 95dp height and a holder. Recycled cells reuse both from
                // the tag.
                convertView = mInflater.inflate(R.layout.share_adapter_item, null);
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.height = Tools.dipToPx(mContext, 95);
                convertView.setLayoutParams(param);
                holder = new ViewHolder();
                holder.txtTitle = (TextView) convertView.findViewById(R.id.umeng_socialize_shareboard_pltform_name);
                holder.imgIcon = (ImageView) convertView.findViewById(R.id.umeng_socialize_shareboard_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Any exception while binding, including a failed cast, is printed, and the cell is
            // returned as it stands.
            SocialShareMenu item = (SocialShareMenu)this.getItem(position); 
            holder.position = position;
            holder.txtTitle.setText(item.getTitle(mContext));
            // An unknown icon id makes getResourceName throw, which leaves the name empty. The default
            // drawable is only used when the name comes back empty.
            String menu_icon = null;
            try {
                menu_icon = mContext.getResources().getResourceName(item.getIcon());
            } catch (Resources.NotFoundException e) {
                menu_icon = null;
            }
            if(TextUtils.isEmpty(menu_icon)){
                Logger.w(SocialShareAdapter.class.getSimpleName(), "menu_icon is error: " + item.getIcon());
                holder.imgIcon.setImageResource(R.drawable.share_share);
            }else{
                holder.imgIcon.setImageResource(item.getIcon());
            }
            // The listener covers the whole cell. onClick finds the item through the holder in its
            // tag.
            convertView.setOnClickListener(this);
        }catch(Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder)v.getTag();
        if (holder != null) {
            int position = holder.position;
            // The position read here is the one written at the last bind of this cell.
            SocialShareMenu item = (SocialShareMenu)this.getItem(position);
            if (item != null && mItemListener != null) {
                mItemListener.onClick(item);
            }
        }
    }
    
    /**
     * Replaces any earlier listener. Passing null stops forwarding clicks.
     */
    public void setItemListener(ItemListener listener){
        this.mItemListener = listener;
    }



}
