/*
 * Generic tab strip built on NDCompatTabLayout. An arrow button opens a TabPopupWindow listing the
 * same items, each tab's tag holding its T value and its title coming from toString. init must run
 * first, since it creates the popup that addTab, updateTabs and select all use. Choosing a tab in
 * the strip notifies tabChangeListener and marks the same item in the popup. Choosing an item in
 * the popup selects the strip tab whose tag equals it, which triggers that same path, and then
 * dismisses the popup. Opening the popup shows the title bar and divider and flips the arrow up;
 * dismissing reverses all three.
 */
package com.nd.hy.ele.android.search.view.simple;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NDCompatTabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.android.search.view.click.DetachedFromWindowClick;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.tablayout.dialog.TabPopupWindow;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ExtTabLayout<T> extends FrameLayout {
    /**
     * Created in init and kept across updateTabs, which only replaces its data.
     */
    private TabPopupWindow<T> mTabPopupWindow;
    private Context mContext;
    private NDCompatTabLayout mTabLayout;
    private LinearLayout mLlytTitle;
    private ImageView mIvArrow;
    private TextView mTvTitle;
    private View mFadingEdge;
    private OnTabChangeListener<T> tabChangeListener;
    private View mDividerArrow;
    /**
     * Notified from onDetachedFromWindow when this view leaves the window.
     */
    private DetachedFromWindowClick detachedFromWindowClick;

    public ExtTabLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();

    }

    private void initView() {
        findViews();
        mTabLayout.setOnScrollChangedListener(new NDCompatTabLayout.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Takes the strip's last child as the far right edge of the scrolled content.
                final View customView = mTabLayout.getChildAt(mTabLayout.getChildCount() - 1);
                // 未滚动到最右端时显示渐隐边缘
                final int adjustScroll = customView.getRight() - (mTabLayout.getWidth() + mTabLayout.getScrollX());

                if (adjustScroll != 0) {
                    mFadingEdge.setVisibility(VISIBLE);
                } else {
                    mFadingEdge.setVisibility(GONE);
                }
            }
        });
    }

    private void findViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_layout_nd_tablayout, this, true);
        mTabLayout = (NDCompatTabLayout) view.findViewById(R.id.tab_layout);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLlytTitle = (LinearLayout) view.findViewById(R.id.llyt_title);
        mIvArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        mDividerArrow = findViewById(R.id.divider_arrow);
        mFadingEdge = findViewById(R.id.fading_edge);
    }

    public ExtTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ExtTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Clears existing tabs and builds a fresh popup before adding tabs, because addTab reads and
     * fills mTabPopupWindow. The selection and arrow listeners are attached last, bound to this
     * new popup.
     */
    public void init(List<T> tabs) {

        mTabLayout.removeAllTabs();
        mTabPopupWindow = initTabPopupWindow();
        for (T tab : tabs) {
            addTab(tab, tabs.size());
        }
        initTabLayout(mTabPopupWindow);
    }

    public void setTabChangeListener(OnTabChangeListener<T> tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }


    public DetachedFromWindowClick getDetachedFromWindowClick() {
        return detachedFromWindowClick;
    }

    public void setDetachedFromWindowClick(DetachedFromWindowClick detachedFromWindowClick) {
        this.detachedFromWindowClick = detachedFromWindowClick;
    }

    /**
     * Reuses the popup from init and empties it with setData before re-adding, so strip and popup
     * hold the same items in the same order; the popup's selection is then reset to the first
     * position.
     */
    public void updateTabs(List<T> tabs) {
        setVisibility(VISIBLE);
        getTabLayout().removeAllTabs();
        mTabPopupWindow.setData(new ArrayList<T>());
        for (T tab : tabs) {
            addTab(tab, tabs.size());
        }
        mTabPopupWindow.setSelectTab(0);
    }

    /**
     * A null tab is skipped. Every tab must share the exact runtime class of the first tab's tag,
     * otherwise a ClassCastException is thrown; a subclass counts as a different class.
     */
    public void addTab(T tab, int allSize) {
        if (tab == null) {
            return;
        }
        if (mTabLayout.getTabCount() > 0) {
            NDCompatTabLayout.Tab mTab0 = mTabLayout.getTabAt(0);
            if (mTab0 != null) {
                Object tabTag0 = mTab0.getTag();
                if (tabTag0 != null && (tabTag0.getClass() != tab.getClass())) {
                    throw new ClassCastException("Please use same class data");
                }
            }
        }

        String title = tab.toString();
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.ele_search_simple_tab_item).setText(title).setTag(tab));
        // The column count follows the current tab total, so it grows as a loop adds tabs one by
        // one.
        mTabLayout.setColomn(mTabLayout.getTabCount());
        // The mode uses the final list size rather than the running count: five or more tabs
        // scroll, four or fewer are fixed.
        if (allSize > 4) {
            mTabLayout.setTabMode(mTabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(mTabLayout.MODE_FIXED);
        }
        // Uses the running count, so while adding eight tabs the arrow appears only from the
        // seventh on.
        mIvArrow.setVisibility(mTabLayout.getTabCount() > 6 ? VISIBLE : GONE);
        mIvArrow.setContentDescription(mTabPopupWindow.isShowing() ? mContext.getString(R.string.ele_mysearch_barrier_help_up) : mContext.getString(R.string.ele_mysearch_barrier_help_down));
        mIvArrow.setImageDrawable(mTabPopupWindow.isShowing() ? CommonSkinUtils.getDrawable(R.drawable.general_arrow_up_icon_normal) : CommonSkinUtils.getDrawable(R.drawable.general_arrow_down_icon_normal));
        // Added to the popup last, keeping its item list parallel to the strip's tabs.
        mTabPopupWindow.addData(tab);
    }

    private void initTabLayout(final TabPopupWindow<T> tabPopupWindow) {
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new NDCompatTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(NDCompatTabLayout.Tab tab) {

                if (tabChangeListener != null) {
                    // The cast is unchecked; the tag is always the T value stored by addTab.
                    tabChangeListener.onTabChange((T) tab.getTag());
                }
                tabPopupWindow.setSelectTab((T) tab.getTag());
            }

            @Override
            public void onTabUnselected(NDCompatTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(NDCompatTabLayout.Tab tab) {

            }
        });
        // Opens the popup below the strip; the popup's dismiss listener undoes the arrow, title
        // and divider changes made here.
        findViewById(R.id.iv_arrow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tabPopupWindow.showAsDropDown(mTabLayout);
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_arrow_up_icon_normal));
                mLlytTitle.setVisibility(VISIBLE);
                mDividerArrow.setVisibility(VISIBLE);
            }
        });
    }

    @NonNull
    private TabPopupWindow<T> initTabPopupWindow() {
        final TabPopupWindow<T> tabPopupWindow = new TabPopupWindow<>(mContext);

        tabPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrow.setImageDrawable(CommonSkinUtils.getDrawable(R.drawable.general_arrow_down_icon_normal));
                mLlytTitle.setVisibility(GONE);
                mDividerArrow.setVisibility(GONE);
            }
        });
        tabPopupWindow.addOnTabChangeListener(new OnTabChangeListener<T>() {
            @Override
            public void onTabChange(T data) {
                // Matches by equals against each tab's tag; tab.select() fires onTabSelected,
                // which notifies the listener and updates the popup. A null tab ends the search
                // with return, skipping the dismiss below.
                for (int index = 0; index < mTabLayout.getTabCount(); index++) {
                    NDCompatTabLayout.Tab tabAt = mTabLayout.getTabAt(index);
                    if (tabAt == null) {
                        return;
                    }
                    if (data.equals(tabAt.getTag())) {
                        tabAt.select();
                        break;
                    }
                }
                tabPopupWindow.dismiss();
            }
        });
        // Sets the arrow from the new popup's showing state before it is returned.
        mIvArrow.setImageDrawable(tabPopupWindow.isShowing() ? CommonSkinUtils.getDrawable(R.drawable.general_arrow_up_icon_normal) : CommonSkinUtils.getDrawable(R.drawable.general_arrow_down_icon_normal));
        return tabPopupWindow;
    }

    public NDCompatTabLayout getTabLayout() {
        return mTabLayout;
    }

    public void setPopupTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * An index equal to or above the tab count is ignored; otherwise the strip tab and the popup
     * entry at that position are both selected.
     */
    public void select(int index) {
        if (mTabLayout.getTabCount() > index) {
            NDCompatTabLayout.Tab tab = mTabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
                mTabPopupWindow.setSelectTab(index);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Notifies the callback before the superclass detach handling runs.
        if (detachedFromWindowClick != null) {
            detachedFromWindowClick.viewRemove();
        }
        super.onDetachedFromWindow();
    }
}
