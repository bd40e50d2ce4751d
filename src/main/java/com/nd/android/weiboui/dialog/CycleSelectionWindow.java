/*
 * Shows a popup list of microblog scopes under an anchor view, lets the user pick one or open
 * group editing, and reports either through OnCycleItemClickListener. The constructor inflates the
 * layout, wires the list, edit container and touch interceptor to this object and builds the
 * PopupWindow; setData then fills the adapter and sizes the popup, and show places it. The window
 * keeps the caller's list itself, so clear() empties that list and item clicks rewrite its
 * isSelected flags.
 */
package com.nd.android.weiboui.dialog;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.adapter.CycleListAdapter;
import com.nd.android.weiboui.business.SquareMenuManager;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import utils.LanguageUtils;

@Keep
public class CycleSelectionWindow implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * Above this many scopes, setData caps the popup height at a third of the screen instead of
     * wrapping its content.
     */
    private static final int MAX_COUNT = 8;

    private Context mContext;
    private List<MicroblogScope> mCycleItemList;
    private CycleListAdapter mAdapter;
    private int mScreenHeight;
    private int mPopupWidth;
    private View mAnchor;
    private ListView mLvContent;
    private FrameLayout mEditContainer;
    private PopupWindow mPopupWindow;
    private SelectFilter mSelectFilter;
    private OnCycleItemClickListener mOnCycleItemClickListener;

    public CycleSelectionWindow(View anchor) {
        mAnchor = anchor;
        mContext = mAnchor.getContext();
        View parent = LayoutInflater.from(mContext).inflate(R.layout.weibo_popup_cycle_selection, null);
        mLvContent = (ListView) parent.findViewById(R.id.lvContent);
        mLvContent.setOnItemClickListener(this);
        mAdapter = new CycleListAdapter(mContext, false);
        mLvContent.setAdapter(mAdapter);
        mEditContainer = (FrameLayout) parent.findViewById(R.id.edit_group);
        mEditContainer.setOnClickListener(this);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mScreenHeight = wm.getDefaultDisplay().getHeight();
        mPopupWidth = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_cycle_window_width);
        mPopupWindow = ToastUtils.getPopupWindow(parent, mPopupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The interceptor routes touches to onTouch, which is where taps outside the popup close
        // it.
        mPopupWindow.setTouchInterceptor(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setData(List<MicroblogScope> data) {
        mCycleItemList = data;
        mAdapter.setScopes(mCycleItemList);
        mAdapter.notifyDataSetChanged();

        // Re-checked on every setData call, so the edit entry follows SquareMenuManager's current
        // answer.
        if (SquareMenuManager.INSTANCE.isNeedCustomGroupEditor()) {
            mEditContainer.setVisibility(View.VISIBLE);
        } else {
            mEditContainer.setVisibility(View.GONE);
        }

        // Example: 9 scopes on a 1920 px screen give a 640 px popup with the list scrolling inside
        // it; 8 scopes, or a null list, leave it at wrap content.
        if (mCycleItemList != null && mCycleItemList.size() > MAX_COUNT) {
            mPopupWindow.setHeight(mScreenHeight / 3);
        } else {
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void clear() {
        if (mCycleItemList != null) {
            mCycleItemList.clear();
        }
    }

    public void show() {

        // Offsets: with the anchor's left edge at screen x = 120, a non-Arabic layout passes -120
        // so the popup starts at the screen's left edge, while Arabic passes +120; the y offset of
        // minus the anchor height lifts the popup up to the anchor's top, covering it.
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        if (LanguageUtils.isArabic()) {
            mPopupWindow.showAsDropDown(mAnchor, location[0], -mAnchor.getHeight());
        } else {
            mPopupWindow.showAsDropDown(mAnchor, -location[0], -mAnchor.getHeight());
        }
    }

    /**
     * Marks only items for which isSameBranch is true as selected and clears the rest; a null or
     * empty list or a null selection returns early and leaves the previous flags.
     */
    private void setSelectScope(List<MicroblogScope> scopeList, MicroblogScope selectItem) {
        if (scopeList == null || scopeList.isEmpty() || selectItem == null) {
            return;
        }

        for (MicroblogScope item : scopeList) {
            if (item.isSameBranch(selectItem)) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose scopeType is "-1" ignore the tap entirely: the popup stays open and no
        // callback fires.
        if (mAdapter.getScopeAt(position) != null && mAdapter.getScopeAt(position).scopeType.equals("-1")) {
            return;
        }
        // The popup is dismissed before the listener runs, so the listener sees a closed window.
        mPopupWindow.dismiss();
        MicroblogScope selectItem = (MicroblogScope) parent.getAdapter().getItem(position);
        if (selectItem != null) {
            // When the filter rejects an item, the selection flags stay as they were, but the
            // click is still reported below.
            if (mSelectFilter == null || mSelectFilter.isCanBeSelected(selectItem)) {
                //本地维护当前被选择的Item
                setSelectScope(mCycleItemList, selectItem);
            }
            // Used without a null check, so setOnCycleItemClickListener must be called before the
            // user can tap an item.
            mOnCycleItemClickListener.onCycleItemClick(selectItem);
        }
    }

    @Override
    public void onClick(View v) {
        // The edit container is the only view given this click listener, so any click here means
        // edit-group.
        mPopupWindow.dismiss();
        mOnCycleItemClickListener.onEditGroupClick();
    }

    public void setSelectFilter(SelectFilter filter) {
        mSelectFilter = filter;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
    }

    public void setOnCycleItemClickListener(OnCycleItemClickListener listener) {
        mOnCycleItemClickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_OUTSIDE is consumed, and it closes the popup; every other event returns
        // false so the popup handles it normally.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            mPopupWindow.dismiss();
            return true;
        }

        return false;
    }

    @Keep
    public interface OnCycleItemClickListener {
        void onCycleItemClick(MicroblogScope cycleItem);

        void onEditGroupClick();
    }

    @Keep
    public interface SelectFilter {
        /**
         * Returning false keeps the current selection flags unchanged; the item is still passed to
         * onCycleItemClick.
         */
        boolean isCanBeSelected(MicroblogScope selectedItem);
    }
}
