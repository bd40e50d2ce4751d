/*
 * Displays one search result row: an icon, a title and a subtitle that starts hidden. bind
 * subscribes to the item's title stream, asks the item to load its icon and routes clicks to the
 * hosting activity. bind first calls unbind, and the adapter calls unbind on detach, so a recycled
 * row stops receiving its previous item's titles.
 */
package com.nd.module_im.search_v2.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.search_v2.interfaces.SearchItemClickListener;
import com.nd.module_im.search_v2.pojo.SearchItem;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscriber;
import rx.Subscription;

public class SearchItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView titleView;
    public TextView subTitleView;

    /**
     * Kept so unbind can stop a slow title stream from writing into a row that now shows another
     * item.
     */
    private Subscription subscription;
    
    public SearchItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.ivImage);
        this.titleView = (TextView) itemView.findViewById(R.id.tvItemTitle);
        this.subTitleView = (TextView) itemView.findViewById(R.id.tvItemSubTitle);
        this.subTitleView.setVisibility(View.GONE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    public void bind(SearchItem searchItem) {
        unbind();
        
        // Each emitted value replaces the title, so the row shows the latest one.
        this.subscription = searchItem.getTitleObservable().subscribe(new Subscriber() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Falls back to the item's default title when the title stream fails.
                titleView.setText(searchItem.getDefaultTitle());
            }

            @Override
            public void onNext(Object charSequence) {
                setTitle((CharSequence) charSequence);
            }
            
            private void setTitle(CharSequence charSequence) {
                titleView.setText(charSequence);
            }
        });

        searchItem.loadIcon(this.icon);
        itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                Activity activity = StyleUtils.contextWrapperToActivity(v.getContext());
                // The context is unwrapped to its activity; if none is found or it is not a
                // SearchItemClickListener, the click does nothing.
                if (activity != null && activity instanceof SearchItemClickListener) {
                    ((SearchItemClickListener) activity).onItemClick(activity, searchItem);
                }
            }
        });
    }

    public void unbind() {
        // The field is kept after unsubscribing, so later calls unsubscribe the same subscription
        // again.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
