package com.nd.android.square.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.square.business.AppLauncher;
import com.nd.android.square.business.command.PageCommand;
import com.nd.android.square.ui.util.SquareUtil2;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.view.PageDelegate;

import java.util.List;

/**
 * The square bar other pages embed (SquareComponent's get_square_bar_view_event): the first few
 * entries of a page of the page service in a row; an entry opens its web page or component.
 */
public class SquareBar extends LinearLayout {

    private final PageDelegate pageDelegate = new PageDelegate(this);
    private int showNumber = 3;
    private String pageName;
    private String dataLoadCategory;
    private boolean loading;

    public SquareBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** How many entries show, of which page, and the data category the caller loads them for. */
    public void setCreateParams(int showNumber, String pageName, String dataLoadCategory) {
        this.showNumber = showNumber;
        this.pageName = pageName;
        this.dataLoadCategory = dataLoadCategory;
    }

    /** Loads the page's entries (from the service when forced, else the cache first). */
    public void loadData(boolean force) {
        loading = true;
        pageDelegate.postCommand(new PageCommand(pageName), new BarListener(), null, force);
    }

    /** Loads the entries again unless a load is under way. */
    public void loadDataIfIdle() {
        if (!loading) {
            loadData(false);
        }
    }

    private void show(List<PageCategoryItem> items) {
        if (items == null) {
            return;
        }
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size() && i < showNumber; i++) {
            final PageCategoryItem item = items.get(i);
            View view = inflater.inflate(R.layout.square_bar_item, this, false);
            ((TextView) view.findViewById(R.id.square_item_name)).setText(item.getItemName());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLauncher.launch(getContext(), item, null);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private final class BarListener implements IDataRetrieveListener<PageInfo> {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onCacheDataRetrieve(PageInfo data, boolean refreshCache) {
            show(SquareUtil2.getCategoryItems(data));
        }

        @Override
        public void onServerDataRetrieve(PageInfo data) {
            show(SquareUtil2.getCategoryItems(data));
        }

        @Override
        public void onException(Exception e) {
            if (getChildCount() == 0) {
                show(SquareUtil2.buildCmpCategoryItems(getContext()));
            }
        }

        @Override
        public void done() {
            loading = false;
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return handler;
        }
    }
}
