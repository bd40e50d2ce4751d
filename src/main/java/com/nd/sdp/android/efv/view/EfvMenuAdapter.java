/*
 * Adapts a list of menu items to RecyclerView rows that each show a network-loaded icon and a
 * name. The adapter starts with an empty list, so it shows no rows until setDatas supplies one.
 * populate binds each row's views and click handler whenever a holder is reused. Clicks reach the
 * listener set through setOnMenuItemClick and are dropped while none is set.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.efv.model.EfvMenuItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class EfvMenuAdapter extends RecyclerView.Adapter<EfvMenuAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<EfvMenuItem> datas;
    private OnMenuItemClick mOnMenuItemClick;
    public EfvMenuAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(mContext);
        // An empty starting list lets getItemCount return 0 instead of failing before setDatas is
        // called.
        datas = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.efv_menu_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.populate(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView menuIcon;
        private TextView menuText;

        public ViewHolder(View itemView) {
            super(itemView);
            menuIcon = (ImageView) itemView.findViewById(R.id.efv_menu_icon);
            menuText = (TextView) itemView.findViewById(R.id.efv_menu_text);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Called from onBindViewHolder each time the holder is reused, so it replaces the click
         * handler and icon request left from the previous item.
         */
        public void populate(EfvMenuItem eLessonMenuItem) {
            // A final copy so the anonymous listener can capture this item.
            final EfvMenuItem familiar = eLessonMenuItem;
            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks.
                    if (mOnMenuItemClick != null) {
                        mOnMenuItemClick.OnMenuItemClick(familiar);
                    }
                }
            });
            // Glide shows the placeholder until the image loads, crops the image to fill the icon
            // view and fades it in; loading into the same view again replaces the earlier request.
            Glide
                    .with(mContext)
                    .load(eLessonMenuItem.getIconUrl())
                    .centerCrop()
                    .placeholder(R.drawable.efv_plug_menu_default)
                    .crossFade()
                    .into(menuIcon);
            menuText.setText(eLessonMenuItem.getName());
        }
    }

    public void setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        mOnMenuItemClick = onMenuItemClick;
    }

    public List<EfvMenuItem> getDatas() {
        return datas;
    }

    /**
     * Stores the list by reference without notifying, so callers either set it before the adapter
     * is attached or call a notify method afterwards.
     */
    public void setDatas(List<EfvMenuItem> datas) {
        this.datas = datas;
    }

    public interface OnMenuItemClick{
        public void OnMenuItemClick(EfvMenuItem eLessonMenuItem);
    }
}
