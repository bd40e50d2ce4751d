/*
 * Adapter behind the bottom menu: it holds a private copy of the menu entries and shows each
 * entry's title in an inflated row. When a row is tapped, the registered IClickItem gets the
 * position and entry. setData replaces the entries and refreshes the list, while clear only
 * empties the copy.
 */
package com.nd.smartcan.webview.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.WebViewElementMenuDataSource;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    /**
     * Private list filled by addAll, so later changes to the caller's list are not seen until
     * setData is called again.
     */
    private List<WebViewElementMenuDataSource> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Raw type, so the click receives the WebViewElementMenuDataSource entry as its data argument.
     */
    private IClickItem mClickItem;

    public MenuAdapter(Context context) {
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setClickItem(IClickItem menuClick) {
        mClickItem = menuClick;
    }

    public void setData(List<WebViewElementMenuDataSource> data) {
        // Clears first, so passing null leaves an empty menu and still triggers a refresh.
        clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.webcomponent_menu_item, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, final int position) {
        // The click listener captures the position and entry at bind time. A row re-bound after a
        // data change gets a new listener.
        final WebViewElementMenuDataSource menu = mData.get(position);
        holder.tvTitle.setText(menu.getTitle());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // With no click callback set, taps are ignored.
                if (mClickItem != null) {
                    mClickItem.clickItem(position, menu);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the title view and the clickable row layout so binding does not look them up again.
     */
    class MenuHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout layout;

        public MenuHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_menu);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
