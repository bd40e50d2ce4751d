/*
 * A dialog picker with a title, a row of tabs, a content area filled by the subclass, and
 * cancel/OK buttons, where each tab's tag carries one DataModel. Subclasses drive it by calling
 * addTab, updateTab and removeTabsFromIndex as the user picks, and selecting a tab calls
 * onUpdateContentView with that tab's position so the subclass can refill the content view. Tab
 * titles come from getTabTitle, which asks a user-set ICreateTabTitle before falling back to this
 * class's own implementation. Pressing OK collects the tagged models of all tabs, hands their
 * texts and the models to each registered listener, and dismisses. With mAutoClear on, every
 * dismiss drops listeners and tabs, so listeners must be added again before the next show.
 */
package com.nd.sdp.android.ele.addr.picker.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器
 * 
 * @param <ContentView> tab对应的内容view
 * @param <DataModel> tab对应的数据bean
 */
public abstract class AbsPicker<ContentView extends View, DataModel extends IModel>
        extends AbsDialog
        implements View.OnClickListener, TabLayout.OnTabSelectedListener, ICreateTabTitle<DataModel> {

    /**
     * Applied to the buttons only when updateOkStrView or updateCancelStrView is called; an empty
     * value leaves the layout's own text.
     */
    protected String mOkStr;
    protected String mCancelStr;
    /** ture表示当点击确定或者点击取消后，都将清空数据 */
    protected boolean mAutoClear = true;
    /** contentView */
    protected ContentView mContentForTab;
    /**
     * Tab order is the pick order; the tag of each tab is the DataModel chosen at that level, or
     * null.
     */
    protected TabLayout mTabLayout;
    protected TextView mTvCancel;
    protected TextView mTvOk;
    /**
     * 点击确定按钮后的监听器列表
     */
    private final ArrayList<IOnPickListener<DataModel>> mListeners = new ArrayList<>();
    /**
     * 初始化值
     */
    private final List<String> mInitValues = new ArrayList<>();
    /**
     * Container into which the view returned by onCreateContentView is added.
     */
    private RelativeLayout mContentLayout;
    private TextView mTvTitle;
    /**
     * Raw-typed; null means getTabTitle uses this picker's own ICreateTabTitle methods.
     */
    private ICreateTabTitle mUserCreateTabTitleInstance;
    /**
     * Only stored and returned by the getters below; they stay 0 until set.
     */
    private int mNormalColor;
    private int mSelectedColor;

    /**
     * 创建Picker对象
     *
     * @param context 对应context
     * @param themeResId style属性
     */
    public AbsPicker(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initView runs inside the constructor, so the subclass's onCreateContentView is called
        // before the subclass's own field initializers and constructor body have run; it must not
        // depend on them.
        initView();
    }

    /**
     * 创建Picker对象
     *
     * @param context 对应context
     * @param cancelable 是否可以取消
     * @param cancelListener 取消监听
     *
     * @see android.app.Dialog#Dialog(Context, boolean, DialogInterface.OnCancelListener)
     */
    protected AbsPicker(@NonNull Context context,
            boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * 创建Picker对象
     *
     * @param context 对应context
     */
    public AbsPicker(@NonNull Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 初始化View
     */
    private void initView() {
        // Must come first: every findViewById below looks up ids inside this layout.
        setContentView(R.layout.ele_picker_addr_dialog);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mContentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        mTvCancel = (TextView) findViewById(R.id.tvCancel);
        mTvOk = (TextView) findViewById(R.id.tvOk);
        //具体的界面由子类负责
        mContentForTab = onCreateContentView();
        // A null content view is allowed; the content area then stays empty.
        if (mContentForTab != null) {
            mContentLayout.addView(mContentForTab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Routes tab selection to onTabSelected, which is how onUpdateContentView gets called.
        TabLayoutCompat.addOnTabSelectedListener(mTabLayout, this);
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);

        //设定宽度
        int[] wh = AndroidUtil.getScreenDimention(getContext());
        // The root layout takes the full width given by the first element of the returned array,
        // with height wrapping its content.
        layout.setLayoutParams(new FrameLayout.LayoutParams(wh[0], FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        super.setTitle(title);
        // Keeps the dialog title and the title TextView inside the layout showing the same text.
        mTvTitle.setText(title);
    }

    /**
     * 更新确定按钮
     */
    public void updateOkStrView() {
        if (mTvOk != null && !TextUtils.isEmpty(mOkStr)) {
            mTvOk.setText(mOkStr);
        }
    }

    /**
     * 更新取消按钮
     */
    public void updateCancelStrView() {
        if (mTvCancel != null && !TextUtils.isEmpty(mCancelStr)) {
            mTvCancel.setText(mCancelStr);
        }
    }

    /**
     * 设置初始化值
     *
     * @param initValues 初始化值
     * @return 当前对象
     */
    public AbsPicker setInitValues(List<String> initValues) {
        // Cleared first, so a null or empty list resets the values to none.
        mInitValues.clear();
        if (initValues != null && initValues.size() > 0) {
            mInitValues.addAll(initValues);
        }
        return this;
    }

    /**
     * 获取初始化值
     *
     * @return 初始化值
     */
    public List<String> getInitValues() {
        // Returns the internal list itself, so changes made by the caller change the picker's init
        // values.
        return mInitValues;
    }

    /**
     * 添加点击确定按钮的监听器
     *
     * @param listener 监听器
     */
    public final void addOnPickListener(IOnPickListener<DataModel> listener) {
        // Null and already-registered listeners (by equals) are ignored, so each listener is
        // called at most once per OK.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 添加点击确定按钮的监听器
     *
     * @param listeners 监听器
     */
    public final void addOnPickListeners(List<IOnPickListener<DataModel>> listeners) {
        for (int i = 0; (listeners != null) && (listeners.size() > i); i++) {
            if (listeners.get(i) != null && !mListeners.contains(listeners.get(i))) {
                mListeners.add(listeners.get(i));
            }
        }
    }

    /**
     * @see TabLayout.OnTabSelectedListener#onTabSelected(TabLayout.Tab)
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position drives which level the subclass shows.
        onUpdateContentView(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        if (v == mTvCancel) {
            // Cancel notifies no listener.
            dismiss();
        } else if (v == mTvOk) {
            for (int i = 0; i < mListeners.size(); i++) {
                if (mListeners.get(i) != null) {
                    // Each listener gets freshly built lists, so one listener changing them does
                    // not affect the next.
                    List<String> strs = new ArrayList<>(mTabLayout.getTabCount());
                    List<DataModel> units = new ArrayList<>(mTabLayout.getTabCount());
                    for (int j = 0; j < mTabLayout.getTabCount(); j++) {
                        DataModel unit = null;
                        try {
                            // The cast is checked against IModel; a tag of another type or a
                            // missing tab raises an exception that is caught, leaving unit null.
                            unit = (DataModel) mTabLayout.getTabAt(j).getTag();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Tabs without data are skipped, so the lists can be shorter than the tab
                        // count: with three tabs and a null tag on the middle one, both lists have
                        // size 2 and index 1 holds the third tab's data.
                        if (unit != null) {
                            units.add(unit);
                            strs.add(unit.getText());
                        }
                    }
                    mListeners.get(i).onPickResult(strs, units);
                } else {
                    // A null entry ends the loop and the remaining listeners are not called.
                    break;
                }
            }
            // Listeners are notified before dismissing, because with mAutoClear dismiss removes
            // both the listeners and the tabs they read.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The dialog is closed first; clearing afterwards also removes all tabs.
        super.dismiss();
        if (mAutoClear) {
            clear();
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Init values are kept; only listeners and tabs are dropped.
        mListeners.clear();
        if (mTabLayout != null) {
            mTabLayout.removeAllTabs();
        }
    }

    /**
     * 获取参考的数据
     *
     * @param index 位置
     * @return 数据
     */
    public final DataModel getTabDataAt(int index) {
        DataModel tag = null;
        // An index outside 0..tabCount-1 returns null, the same result as a tab whose tag is null.
        if ((mTabLayout.getTabCount() > index) && (index >= 0)) {
            try {
                tag = (DataModel) mTabLayout.getTabAt(index).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tag;
    }

    /**
     * 清空当前所有数据，然后重新选择
     */
    public void resetDataAndUI() {
        if (mTabLayout != null) {
            // Unlike clear, registered listeners are kept.
            mTabLayout.removeAllTabs();
        }
    }

    /**
     * 往后添加Tab
     *
     * @param tabData Tab对应的用户数据
     */
    public final void addTab(@Nullable DataModel tabData) {
        // The current tab count is the index the new tab will occupy, so the title is built for
        // that position.
        final TabLayout.Tab tab = mTabLayout.newTab().setText(getTabTitle(mTabLayout.getTabCount(), tabData))
                .setTag(tabData);
        // Added without selecting; selection happens in the delayed task below.
        mTabLayout.addTab(tab, false);
        Class<?> tabClass = tab.getClass();
        Field mView = null;
        try {
            // Reads the tab's declared field named mView through reflection; if that class
            // declares no such field the exception is printed and the margin step is skipped.
            mView = tabClass.getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (mView != null) {
            try {
                mView.setAccessible(true);
                View targetView = (View) mView.get(tab);
                ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                // The 10dp right margin is only applied when the view's params are
                // LinearLayout.LayoutParams.
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = ResourceUtils.dpToPx(getContext(), 10.0F);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Selection runs about 50ms later on the tab layout's queue, so the new tab becomes
        // selected and onTabSelected then updates the content view for its position.
        mTabLayout.postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                tab.select();
            }
        }, 50);
    }

    /**
     * Fallback order: user instance's onCreateTabTitle, else this picker's; if that is empty, the
     * user instance's default title, then this picker's default. For example, a user instance
     * returning "" and then null yields onCreateDefaultTabTitle of this picker. While a user
     * instance is set, this picker's onCreateTabTitle is never called.
     */
    protected final String getTabTitle(int tabIndex, DataModel tabData) {
        String text = null;
        // The subclass's data list for this level is fetched once and passed to whichever title
        // method is used.
        List<DataModel> tabDataList = getTabDataListAt(tabIndex);
        //调用setOnCreateTabTitle设置的
        ICreateTabTitle iCreateTabTitle = getICreateTabTitle();
        if (iCreateTabTitle != null) {
            text = iCreateTabTitle.onCreateTabTitle(tabIndex, tabData, tabDataList);
        } else {
            //默认本类实现
            text = onCreateTabTitle(tabIndex, tabData, tabDataList);
        }
        if (TextUtils.isEmpty(text)) {
            //如果text为空
            if (iCreateTabTitle != null) {
                //优先调用
                text = iCreateTabTitle.onCreateDefaultTabTitle(tabIndex);
            }
            if (TextUtils.isEmpty(text)) {
                //调用默认实现
                text = onCreateDefaultTabTitle(tabIndex);
            }
        }
        return text;
    }

    /**
     * 更新指定位置的Tab，指定位置不存在就添加
     *
     * @param tabIndex 指定tab的位置
     * @param dataUnit 该Tab对应的用户数据
     */
    public final void updateTab(final int tabIndex, @Nullable DataModel dataUnit) {
        // Negative indexes change nothing; an index equal to the tab count appends through addTab,
        // which also selects the new tab.
        if (tabIndex >= 0) {
            if (mTabLayout.getTabCount() == tabIndex) {
                addTab(dataUnit);
            } else {
                // An index past the end finds no tab, and nothing changes.
                TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
                if (tab != null) {
                    // Updating an existing tab changes its title and data but neither selects it
                    // nor refreshes the content view.
                    tab.setText(getTabTitle(tabIndex, dataUnit)).setTag(dataUnit);
                }
            }
        }
    }

    /**
     * 从指定位置删除Tab
     *
     * @param tabIndex 指定位置
     */
    public final void removeTabsFromIndex(int tabIndex) {
        // Zero or a negative index removes every tab.
        if (tabIndex <= 0) {
            mTabLayout.removeAllTabs();
        } else {
            while (mTabLayout.getTabCount() > tabIndex) {
                // Later tabs shift down after each removal, so the same position is removed
                // repeatedly: with five tabs and tabIndex 2, position 2 is removed three times,
                // leaving tabs 0 and 1.
                mTabLayout.removeTabAt(tabIndex);
            }
        }
    }

    /**
     * 获取普通状态的颜色
     */
    public final int getNormalColor() {
        return mNormalColor;
    }

    /**
     * 重新设置普通状态的颜色
     *
     * @param color 该颜色
     * @return 管理对象
     */
    public final AbsPicker setNormalColor(int color) {
        mNormalColor = color;
        return this;
    }

    /**
     * 获取选中状态的颜色
     */
    public final int getSelectedColor() {
        return mSelectedColor;
    }

    /**
     * 重新设置选中状态的颜色
     *
     * @param color 该颜色
     * @return 管理对象
     */
    public final AbsPicker setSelectedColor(int color) {
        mSelectedColor = color;
        return this;
    }

    /**
     * 更新确定按钮的状态,必须全部不为空时才能点击
     */
    public void setOkBtnEnabledOrNot() {
        boolean allOk = true;
        // With no tabs the loop does nothing and OK stays enabled.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (getTabDataAt(i) == null) {
                allOk = false;
                break;
            }
        }
        mTvOk.setEnabled(allOk);
    }

    /**
     * 设置标题显示与否
     */
    public final AbsPicker setTitleVisible(boolean visible) {
        mTvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Returns the ICreateTabTitle instance
     *
     * @return A {@link ICreateTabTitle} instance, or null if istance has not been set
     */
    public final ICreateTabTitle getICreateTabTitle() {
        return mUserCreateTabTitleInstance;
    }

    /**
     * 设置{@link ICreateTabTitle} 对象.
     * <p>调用{@link ICreateTabTitle#onCreateTabTitle(int, IModel, List)}获取Tab标题，如果为空就
     * 调用{@link ICreateTabTitle#onCreateDefaultTabTitle(int)}获取Tab默认标题，如果依旧是空就
     * 调用{@link AbsPicker#onCreateDefaultTabTitle(int)}获取Tab默认标题（由{@link AbsPicker}子类实现）
     * </p>
     *
     * @param instance 设置{@link ICreateTabTitle} 实例对象
     */
    public final AbsPicker<ContentView,DataModel> setOnCreateTabTitle(ICreateTabTitle instance) {
        // Passing the picker itself is ignored and the previous instance is kept; passing null
        // clears it.
        if (instance != this) {
            mUserCreateTabTitleInstance = instance;
        }
        return this;
    }

    /**
     * 获取指定位置的Tab对应的数据列表，用于创建该Tab的title
     *
     * @param tabIndex Tab位置
     * @return Tab对应的数据列表
     */
    public abstract List<DataModel> getTabDataListAt(int tabIndex);

    /**
     * 创建自定义的内容界面
     *
     * @return 界面
     */
    public abstract ContentView onCreateContentView();

    /**
     * 更新界面
     *
     * @param position 对应TAB
     */
    public abstract void onUpdateContentView(int position);
}
