/*
 * Builds a bottom bar from a horizontal menu list and three slots (enroll, left and right). Each
 * slot has an outer container, an inner host for a fragment and a tip text shown when no fragment
 * is given. The add*BtnView methods reset a slot and then either commit a fragment into its host
 * or show its tip; the hide and show methods toggle only the outer container. The menu methods
 * edit the adapter's list, match items by id, and notify the adapter after each change. A global
 * layout listener keeps the separator in step with the left and right outer containers, and menu
 * clicks reach the registered listener as item ids.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.adapter.BottomBarMenuAdapter;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends FrameLayout {
    /**
     * For each slot there are three views: the outer container, which hide and show toggle; the
     * inner host, which is the fragment's target; and the tip, which replaces the host when no
     * fragment is given.
     */
    private FrameLayout mFlEnrollContainer;
    private FrameLayout mFlEnrollBtnContainer;
    private TextView mTvEnrollTip;
    private FrameLayout mFlLeftContainer;
    private FrameLayout mFlLeftBtnContainer;
    private TextView mTvLeftTip;
    private FrameLayout mFlRightContainer;
    private FrameLayout mFlRightBtnContainer;
    private TextView mTvRightTip;
    private View mVSeparator;

    private RecyclerView mRvMenu;
    private BottomBarMenuAdapter mAdapter;

    /**
     * Set only when a fragment is committed into the left host; falling back to the tip leaves the
     * previous value in place.
     */
    private Fragment mLeftFragment;
    private Fragment mRightFragment;

    /**
     * May be null, and menu clicks are then dropped.
     */
    private OnMenuItemClickListener mListener;

    public interface OnMenuItemClickListener {
        void onItemClick(@IdRes int id);
    }

    public BottomBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this BottomBar, so the lookups below search its
        // own subtree.
        View contentView = LayoutInflater.from(context).inflate(R.layout.ele_exp_com_bottom_bar, this, true);
        mRvMenu = (RecyclerView) contentView.findViewById(R.id.rv_menu);
        mVSeparator = contentView.findViewById(R.id.v_separator);

        mFlEnrollContainer = (FrameLayout) contentView.findViewById(R.id.fl_enroll_container);
        mFlEnrollBtnContainer = (FrameLayout) contentView.findViewById(R.id.fl_enroll_btn_container);
        mTvEnrollTip = (TextView) contentView.findViewById(R.id.tv_enroll_btn_tip);

        mFlLeftContainer = (FrameLayout) contentView.findViewById(R.id.fl_left_container);
        mFlLeftBtnContainer = (FrameLayout) contentView.findViewById(R.id.fl_left_btn_container);
        mTvLeftTip = (TextView) contentView.findViewById(R.id.tv_left_btn_tip);

        mFlRightContainer = (FrameLayout) contentView.findViewById(R.id.fl_right_container);
        mFlRightBtnContainer = (FrameLayout) contentView.findViewById(R.id.fl_right_btn_container);
        mTvRightTip = (TextView) contentView.findViewById(R.id.tv_right_btn_tip);

        mRvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BottomBarMenuAdapter();
        mRvMenu.setAdapter(mAdapter);

        // Expects the adapter to tag each clicked view with its BottomBarMenuItem, since the item
        // id is read from the tag.
        mAdapter.setOnItemClicklistener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomBarMenuItem item = (BottomBarMenuItem) view.getTag();
                if (mListener != null) {
                    mListener.onItemClick(item.getId());
                }
            }
        });

        // Runs after every layout pass, so the separator follows slot visibility without callers
        // updating it. It checks the outer containers of both the left and the right slot.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFlLeftContainer.getVisibility() == View.VISIBLE && mFlRightContainer.getVisibility() == View.VISIBLE) {
                    mVSeparator.setVisibility(View.VISIBLE);
                } else {
                    mVSeparator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The slot is reset first, so at most one of host and tip is visible afterwards. A fragment
     * goes into the host only if both the fragment and the transaction are non-null. When the
     * guard passes, the outer container is always shown, which can make the separator appear at
     * the next layout.
     */
    public void addLeftBtnView(FragmentTransaction transaction, Fragment fragment) {
        if (mFlLeftBtnContainer == null || mTvLeftTip == null || mFlRightContainer == null) {
            return;
        }
        // Clears views left in the host before the replace, so the old content is not shown beside
        // the new fragment.
        mFlLeftBtnContainer.removeAllViews();
        mFlLeftBtnContainer.setVisibility(GONE);
        mTvLeftTip.setVisibility(GONE);
        if (fragment != null && transaction != null) {
            mLeftFragment = fragment;
            transaction.replace(R.id.fl_left_btn_container, fragment);
            // Allowing state loss keeps the commit from throwing after state is saved. The commit
            // runs later, so the fragment's view may not be in the host when this method returns.
            transaction.commitAllowingStateLoss();
            mFlLeftBtnContainer.setVisibility(View.VISIBLE);
        } else {
            mTvLeftTip.setVisibility(View.VISIBLE);
        }
        mFlLeftContainer.setVisibility(View.VISIBLE);
    }

    /**
     * This also hides the tip, and the separator is set to GONE at the next layout.
     */
    public void hideLeftBtnView() {
        if (mFlLeftContainer != null) {
            mFlLeftContainer.setVisibility(View.GONE);
        }
    }

    public void showLeftBtnView() {
        if (mFlLeftContainer != null) {
            mFlLeftContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like addLeftBtnView, but on the right host and tip, and it records mRightFragment.
     */
    public void addRightBtnView(FragmentTransaction transaction, Fragment fragment) {
        if (mFlRightBtnContainer == null || mTvRightTip == null || mFlRightContainer == null) {
            return;
        }
        mFlRightBtnContainer.removeAllViews();
        mFlRightBtnContainer.setVisibility(GONE);
        mTvRightTip.setVisibility(GONE);
        if (fragment != null && transaction != null) {
            mRightFragment = fragment;
            transaction.replace(R.id.fl_right_btn_container, fragment);
            transaction.commitAllowingStateLoss();
            mFlRightBtnContainer.setVisibility(View.VISIBLE);
        } else {
            mTvRightTip.setVisibility(View.VISIBLE);
        }
        mFlRightContainer.setVisibility(View.VISIBLE);
    }

    public void hideRightBtnView() {
        if (mFlRightContainer != null) {
            mFlRightContainer.setVisibility(View.GONE);
        }
    }

    public void showRightBtnView() {
        if (mFlRightContainer != null) {
            mFlRightContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Swaps in the whole list and asks the adapter to redraw every row.
     */
    public void setMenuData(List<BottomBarMenuItem> menus) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(menus);
        mAdapter.notifyDataSetChanged();
    }

    public void addMenuItem(BottomBarMenuItem item) {
        // -1 is never a valid index, so the item is appended at the end.
        addMenuItem(-1, item);
    }

    /**
     * Adds an item, or updates it if its id is already present. On a match, only the count is
     * copied onto the existing item and position is ignored. Otherwise the item is inserted at
     * position when 0 <= position < size, or appended. With three items, position 1 puts it before
     * the old second item, and position 3 appends it.
     */
    public void addMenuItem(int position, BottomBarMenuItem item) {
        if (mAdapter == null) {
            return;
        }
        List<BottomBarMenuItem> menuItems = mAdapter.getData();
        if (menuItems == null) {
            // With no list yet, a new one is made here and given to the adapter by the setData
            // call below.
            menuItems = new ArrayList<>();
        }
        for (BottomBarMenuItem menuItem : menuItems) {
            if (menuItem.getId() == item.getId()) {
                menuItem.setCount(item.getCount());
                mAdapter.setData(menuItems);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (position >= 0 && position < menuItems.size()) {
            menuItems.add(position, item);
        } else {
            menuItems.add(item);
        }
        mAdapter.setData(menuItems);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose id matches. If none matches, the list stays as it is, but
     * the adapter is still notified.
     */
    public void removeMenuItem(@IdRes int id) {
        if (mAdapter == null) {
            return;
        }
        List<BottomBarMenuItem> menuItems = mAdapter.getData();
        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }
        for (int i = 0; i < menuItems.size(); i++) {
            BottomBarMenuItem item = menuItems.get(i);
            if (item.getId() == id) {
                menuItems.remove(i);
                break;
            }
        }
        mAdapter.setData(menuItems);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On an id match, copies the drawable and text ids onto the existing item and leaves its count
     * alone; with no match, the item is appended. The list is changed in place, with no setData
     * call.
     */
    public void refreshMenuItem(BottomBarMenuItem item) {
        if (mAdapter == null) {
            return;
        }
        boolean isFind = false;
        List<BottomBarMenuItem> menuItems = mAdapter.getData();
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        if (!menuItems.isEmpty()) {
            for (BottomBarMenuItem menuItem : menuItems) {
                if (menuItem.getId() == item.getId()) {
                    menuItem.setDrawableId(item.getDrawableId());
                    menuItem.setTextId(item.getTextId());
                    isFind = true;
                    break;
                }
            }
        }
        if (!isFind) {
            menuItems.add(item);
        }
        mAdapter.notifyDataSetChanged();
    }

    public Fragment getLeftFragment() {
        return mLeftFragment;
    }

    public Fragment getRightFragment() {
        return mRightFragment;
    }


    /**
     * Unlike the left and right slots, this slot does not remove the host's old views first and
     * does not keep the fragment.
     */
    public void addEnrollBtnView(FragmentTransaction transaction, Fragment fragment) {
        if (mFlEnrollContainer == null) {
            return;
        }
        mTvEnrollTip.setVisibility(GONE);
        mFlEnrollBtnContainer.setVisibility(GONE);
        if (fragment != null && transaction != null) {
            transaction.replace(R.id.fl_enroll_btn_container, fragment);
            transaction.commitAllowingStateLoss();
            mFlEnrollBtnContainer.setVisibility(View.VISIBLE);
        } else {
            mTvEnrollTip.setVisibility(View.VISIBLE);
        }
        mFlEnrollContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Counts the host's direct child views, which returns 0 when the host is missing. After a
     * commit, this can be 0 until the transaction has run.
     */
    public int getEnrollViewChildCount() {
        return mFlEnrollBtnContainer != null ? mFlEnrollBtnContainer.getChildCount() : 0;
    }

    public void hideEnrollBtnView() {
        if (mFlEnrollContainer != null) {
            mFlEnrollContainer.setVisibility(View.GONE);
        }
    }

    public void showEnrollBtnView() {
        if (mFlEnrollContainer != null) {
            mFlEnrollContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null stops click forwarding.
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }
}
