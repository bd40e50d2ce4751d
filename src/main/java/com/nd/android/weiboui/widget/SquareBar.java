package com.nd.android.weiboui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/** The square's bar of entries (the page service's items): each opens its page. */
public class SquareBar extends LinearLayout {

    private final List<PageCategoryItem> mItems = new ArrayList<>();

    public SquareBar(Context context) {
        this(context, null);
    }

    public SquareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The entries shown. */
    public List<PageCategoryItem> getPageCategoryItems() {
        return new ArrayList<>(mItems);
    }

    /** Shows the entries (all of them, or only those that open something). */
    public void initView(List<PageCategoryItem> items, boolean onlyWithTarget) {
        mItems.clear();
        removeAllViews();
        for (final PageCategoryItem item : items) {
            if (onlyWithTarget && item.getTargetUri() == null) {
                continue;
            }
            mItems.add(item);
            TextView entry = new TextView(getContext());
            entry.setText(item.getItemName());
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFactory.instance().goPage(getContext(), item.getTargetUri());
                }
            });
            addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
