/*
 * Horizontal tab bar built from parallel arrays of names and type codes. setTopFragmentBarViewItem
 * checks the arrays and rebuilds one TopFragmentBarTopItemView per name inside ll_content: the
 * first item gets the left style, the last the right style and the rest the middle style.
 * selectedItem tracks the current tab. A click reports the item's type to the listener and moves
 * the selection, while setSelectPosition moves it by type without notifying. The listener must be
 * set before any click, and items before setSelectPosition.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.weiboui.widget.circle.TopFragmentBarTopItemView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 包含多个TopFragmentBarTopItemView的LinearLayout
 */
public class TopFragmentBarTopView extends LinearLayout {
    private String[] itemNames;
    private int[] itemTypes;
    /**
     * Number of items built; one per name.
     */
    private int itemCount = 2;
    private TopFragmentBarTopItemView selectedItem;
    private LinearLayout contentLayout;
    private Context context;
    private TopItemClickListener listener;

    public TopFragmentBarTopView(Context context) {
        super(context);
        this.context = context;
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TopFragmentBarTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TopFragmentBarTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setTopFragmentBarViewItem(String[] itemNames, int[] itemTypes) {
        // Null arrays, an empty type array or a length mismatch are ignored, keeping the previous
        // items.
        if (itemNames == null || itemTypes == null) {
            return;
        }
        if (itemTypes.length <= 0) {
            return;
        }
        if (itemNames.length != itemTypes.length) {
            return;
        }
        // One item is built per name.
        itemCount = itemNames.length;
        this.itemNames = itemNames;
        this.itemTypes = itemTypes;
        // Removes earlier item views, so calling this again replaces the items.
        contentLayout.removeAllViews();
        addItemViews();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weibo_top_fragment_bar_top_view, this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    private void addItemViews() {
        for (int i = 0; i < itemCount; i++) {
            TopFragmentBarTopItemView topItemView;
            // The first item starts selected on each rebuild. With a single item it gets only the
            // left style, because i == 0 is checked first.
            if (i == 0) {
                topItemView = new TopFragmentBarTopItemView(context, TopFragmentBarTopItemView.Side.LEFT, itemNames[i]);
                selectedItem = topItemView;
                selectedItem.setSelected(true);
            } else {
                if (i == itemCount - 1) {
                    topItemView = new TopFragmentBarTopItemView(context, TopFragmentBarTopItemView.Side.RIGHT, itemNames[i]);
                } else {
                    topItemView = new TopFragmentBarTopItemView(context, TopFragmentBarTopItemView.Side.MIDDLE, itemNames[i]);
                }

            }
            // Index copy captured by the click listener to look up this item's type.
            final int finalI = i;
            topItemView.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The listener is notified even for the already selected item; the selection
                    // moves only when a different item is clicked.
                    listener.onItemClick(itemTypes[finalI]);
                    if (!v.isSelected()) {
                        selectedItem.setSelected(false);
                        v.setSelected(true);
                        selectedItem = (TopFragmentBarTopItemView) v;
                    }
                }
            });
            contentLayout.addView(topItemView);
        }
    }

    public void setTopItemClickListener(TopItemClickListener topItemClicklistener) {
        this.listener = topItemClicklistener;
    }

    public void setSelectPosition(int itemType) {
        // A type that is not found falls back to index 0, so the first item becomes selected.
        int dex = 0;
        for (int i = 0; i < itemTypes.length; i++) {
            if (itemTypes[i] == itemType) {
                dex = i;
                break;
            }
        }
        selectedItem.setSelected(false);
        // contentLayout's children are in item order, so the found index maps straight to the
        // matching item view.
        selectedItem = (TopFragmentBarTopItemView) contentLayout.getChildAt(dex);
        selectedItem.setSelected(true);
    }

    public interface TopItemClickListener {
        void onItemClick(int itemType);
    }
}
