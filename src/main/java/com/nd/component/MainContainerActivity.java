/*
 * Hosts tabbed pages as child activities inside one ActivityGroup, with a bottom bar of tab cells
 * and an area that shows the current child's window. onCreate creates the Skin and a
 * MainPresenterImp and hands it this activity as its view. From then on the presenter drives the
 * screen through the IView callbacks: onMvpPrepareView sets the layout and builds the bar,
 * onNotifyMvpView rebuilds it, initTabItem and updateTabItem style cells, and showPage followed by
 * onAttachBusinessWindow swaps child windows into the page area. mViewHoders holds one entry per
 * tab in bar order, and in dynamic mode mPageUriList is kept parallel to it so a page's index in
 * one finds its holder in the other.
 */
package com.nd.component;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.app.factory.goodquestion.R;
import com.nd.component.Accessibility.IAccessibilityInterface;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.dynamictab.DynamicTabShowUtil;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.presenter.AbsPresenter;
import com.nd.component.mvc.presenter.MainPresenterImp;
import com.nd.component.mvc.view.IView;
import com.nd.component.utils.LocalActivityManagerHelper;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageExt;
import com.nd.smartcan.appfactory.businessInterface.IItemInfo;
import com.nd.smartcan.appfactory.businessInterface.IItemInfoImp;
import com.nd.smartcan.appfactory.businessInterface.IMaincomInjectInterface;
import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainContainerActivity extends ActivityGroup implements View.OnClickListener,
        IContainInterface, IContainerPageExt, IMaincomInjectInterface, IView,
        IRedTipWidgetHost, IAccessibilityInterface {

    private static final String TAG = MainContainerActivity.class.getSimpleName();

    /**
     * Tags used with findViewWithTag to find the icon, label and badge views inside tab cells that
     * are already inflated by the static layout.
     */
    private static final String TAG_FOOT_ICON = "footicon";
    private static final String TAG_FOOT_TEXT = "foottext";
    private static final String TAG_FOOT_COUNT_MSG = "footcountmsg";

    /**
     * Page area that receives the decor view of the shown child activity; onDetachBusinessWindow
     * and onDestroy empty it.
     */
    private LinearLayout mContainer;
    /**
     * Tab bar whose child at position i is tab i; clicks, content descriptions and item areas all
     * index into it by that position.
     */
    private LinearLayout mfootContainer;

    private Skin mSkin;
    private AbsPresenter mMainPresenterImp;
    /**
     * One holder per tab in bar order; initTabItem and updateTabItem index it directly by tab
     * position.
     */
    private List<ViewHolder> mViewHoders = new ArrayList<>();

    /**
     * Filled only by the dynamic branch of addFootContainerView, in step with mViewHoders, so
     * getExistViewHolder can map a PageUri back to a reusable holder.
     */
    private List<PageUri> mPageUriList = new ArrayList<>();

    /**
     * Window returned by the last showPage; kept until onAttachBusinessWindow moves its decor view
     * into mContainer and clears it.
     */
    private Window mBusinessWindow = null;
    private ViewGroup mMainLayout;
    /**
     * Null until onMvpPrepareView builds it; addFootContainerView reads it without a null check,
     * so it must run after that callback.
     */
    LayoutScheduler mLayoutScheduler = null;

    public MainContainerActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onTabFocusChanged(ArrayList<ITabInfo> descriptionList) {
        for(ITabInfo info : descriptionList) {
            TabContentDescription description = info.getTabContentDescription();
            if(description != null && description.isValid()) {
                updateTabContentDescription(description);
            }
        }
    }

    @Override
    public void onTabBadgetChanged(TabContentDescription description) {
        updateTabContentDescription(description);
    }

    /**
     * Called after the presenter's onCreate, after the layout is set in onMvpPrepareView, and
     * after each bar rebuild, so descriptions follow the current tab views.
     */
    private void initTabContentDescription() {
        ArrayList<ITabInfo> tabItemInfoList = mMainPresenterImp.getTabItemInfoList();
        if(tabItemInfoList != null && tabItemInfoList.size() > 0) {
            for(ITabInfo info : tabItemInfoList) {
                TabContentDescription description = info.getTabContentDescription();
                if(description != null && description.isValid()) {
                    updateTabContentDescription(description);
                }
            }
        } else {
            Logger.w(TAG, "initTabContentDescription: 当前tabItemInfoList为空");
        }
    }

    private void updateTabContentDescription(TabContentDescription description) {
        // The description's tab index is used as the child position in the bar; an index past the
        // last child gives null and only a warning.
        View tabView = mfootContainer.getChildAt(description.getTabIndex());
        if(tabView == null) {
            Logger.w(TAG, "updateTabContentDescription: 无法获取tab标签控件");
        } else {
            String descriptionStr = mMainPresenterImp.generateContentDescription(description);
            // An empty generated text leaves the view's previous content description in place.
            if(TextUtils.isEmpty(descriptionStr)) {
                Logger.w(TAG, "updateTabContentDescription: 获取文案文本失败");
            } else {
                tabView.setContentDescription(descriptionStr);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The phone DPI is saved before the skin and presenter are created.
        DynamicTabShowUtil.savePhoneDpi(MainContainerActivity.this);
        mSkin = Skin.create(this);
        mMainPresenterImp = new MainPresenterImp();
        mMainPresenterImp.setView(this);
        mMainPresenterImp.setSkin(mSkin);
        // On a first launch the bundle is null; a new one is made so the page_type_key value
        // "activity" always reaches the presenter.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("page_type_key", "activity");
        mMainPresenterImp.onCreate(MainContainerActivity.this, savedInstanceState);

        //get TabContentDescription now.
        initTabContentDescription();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMainPresenterImp.onSaveInstanceState(MainContainerActivity.this, outState);
    }

    /**
     * Must run after setContentView, since the three views come from that layout; the bar cells
     * are then built from them.
     */
    private void initView() {
        mContainer = (LinearLayout) findViewById(R.id.main_frame_layout);
        mfootContainer = (LinearLayout) findViewById(R.id.main_foot_layout);
        mMainLayout = (ViewGroup)findViewById(R.id.main_layout);
        addFootContainerView();
    }

    /**
     * Builds the tab cells in one of two modes chosen by the layout scheduler: dynamic mode
     * rebuilds the bar from the presenter's pages and reuses holders of pages that were already
     * shown, while static mode wraps cells already present in the inflated layout.
     */
    private void addFootContainerView() {
        if (isFinishing()) {
            Logger.w(TAG, "addFootContainerView activity isFinishing");
            return;
        }

        // length counts all tabs and visibleCount only visible ones; each RedTipWidget is given
        // visibleCount.
        int length = mMainPresenterImp.getFootTabCount();
        int visibleCount = mMainPresenterImp.getFootVisibleTabCount();
        Logger.i(TAG, "addFootContainerView tab 布局 length = " + length + ",tab可见个数="+ visibleCount);

        if (mLayoutScheduler.dynamicInsertCell()) {
            Logger.i(TAG, "addFootContainerView 动态添加");
            // All cells are removed first and re-added in the new order, so reused cells end up at
            // their new positions.
            mfootContainer.removeAllViews();

            // The new lists are built apart and swapped in at the end, so each getExistViewHolder
            // lookup in the loop is made against the previous page list and holders.
            List<ViewHolder> tempHolders = new ArrayList<>();
            List<PageUri> tempPageUri = new ArrayList<>();

            for (int i = 0; i < length; i++) {
                PageUri pageUri = mMainPresenterImp.getPageUriAt(i);

                ViewHolder viewHolder = getExistViewHolder(pageUri);

                if (viewHolder == null) {
                    // Width 0 with weight 1 makes every cell take an equal share of the bar width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

                    ViewGroup itemStyleContain;
                    String tabBarLayoutType = "phone";
                    MainComponent mainComponent = (MainComponent) AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
                    if (mainComponent != null)
                        tabBarLayoutType = mainComponent.getComponentConfigBean().getProperty("tabbar_layout_type", "phone");

                    // "pad" always uses the large-screen cell; "auto" uses it only when
                    // MainComponentUtils.isPad is true; any other value, or no main component
                    // found, keeps the phone cell. For example "auto" on a phone inflates
                    // maincomponent_tabbar_cell.
                    if (TextUtils.equals(tabBarLayoutType, "pad") ||
                            (TextUtils.equals(tabBarLayoutType, "auto") && MainComponentUtils.isPad(MainContainerActivity.this))) {
                        itemStyleContain = (ViewGroup) LayoutInflater.from(this).
                                inflate(R.layout.maincomponent_tabbar_cell_large_screen, null);
                    } else {
                        itemStyleContain = (ViewGroup) LayoutInflater.from(this).
                                inflate(R.layout.maincomponent_tabbar_cell, null);
                    }

                    viewHolder = new ViewHolder();
                    viewHolder.tabTextView = (TextView) itemStyleContain.findViewById(R.id.main_foot_text);
                    viewHolder.tabImageView = (ImageView) itemStyleContain.findViewById(R.id.main_foot_icon);
                    TextView msgCount = (TextView) itemStyleContain.findViewById(R.id.main_foot_count_msg);

                    // The tag holds the tab position as an Integer; onClick reads it back to get
                    // the index passed to the presenter.
                    itemStyleContain.setTag(i + 0);

                    itemStyleContain.setVisibility(View.VISIBLE);
                    itemStyleContain.setOnClickListener(this);

                    itemStyleContain.setLayoutParams(params);

                    // The badge widget gets the count view, the page and the whole cell.
                    viewHolder.redTipWidget = new RedTipWidget(this, msgCount, pageUri, itemStyleContain);
                    viewHolder.containerTab = itemStyleContain;

                    viewHolder.redTipWidget.setTabCount(visibleCount);
                } else {
                    // A reused cell may now sit at another position, so its tag and visible count
                    // are reset and its badge redrawn for this page.
                    viewHolder.containerTab.setTag(i + 0);
                    viewHolder.redTipWidget.setTabCount(visibleCount);

                    viewHolder.redTipWidget.refreshRedView(pageUri);

                }
                tempPageUri.add(pageUri);
                // Inserting at i keeps child order equal to tab order.
                mfootContainer.addView(viewHolder.containerTab, i);
                tempHolders.add(viewHolder);

            }
            mPageUriList.clear();
            mViewHoders.clear();
            mViewHoders.addAll(tempHolders);
            mPageUriList.addAll(tempPageUri);
        } else {
            Logger.i(TAG, "addFootContainerView 静态显示");
            // A count mismatch is only logged; the loop below still runs over length positions.
            if (mfootContainer.getChildCount() != length) {
                String error = "inflated-tab-count != mTabItemInfoList.size()";
                Logger.e(TAG, error);
            }

            for (int i = 0; i < length; i++) {
                // getChildAt returns null for positions past the last child, so holders are made
                // only for the first min(child count, length) tabs and their indexes still match
                // tab positions.
                ViewGroup itemStyleContain = (ViewGroup) mfootContainer.getChildAt(i);

                if (itemStyleContain != null) {
                    ViewHolder viewHolder = new ViewHolder();
                    // Static cells are searched by tag rather than by id.
                    viewHolder.tabTextView = (TextView) itemStyleContain.findViewWithTag(TAG_FOOT_TEXT);
                    viewHolder.tabImageView = (ImageView) itemStyleContain.findViewWithTag(TAG_FOOT_ICON);

                    itemStyleContain.setTag(i + 0);

                    itemStyleContain.setVisibility(View.VISIBLE);
                    itemStyleContain.setOnClickListener(this);

                    viewHolder.containerTab = itemStyleContain;
                    PageUri pageUri = mMainPresenterImp.getPageUriAt(i);

                    TextView msgCount = (TextView) itemStyleContain.findViewWithTag(TAG_FOOT_COUNT_MSG);

                    viewHolder.redTipWidget = new RedTipWidget(this, msgCount, pageUri, itemStyleContain);
                    viewHolder.redTipWidget.setTabCount(visibleCount);
                    mViewHoders.add(viewHolder);
                }
            }

        }

    }

    /**
     * The presenter finds the page's index in mPageUriList; a holder is returned only when that
     * index is also valid in mViewHoders, otherwise null, which callers treat as "make a new one"
     * or "update all".
     */
    private ViewHolder getExistViewHolder(PageUri pageUri) {
        ViewHolder viewHolder = null;
        int index = mMainPresenterImp.getExistViewHolderIndex(pageUri, mPageUriList);
        Logger.i(TAG, "index = " + index + ",mViewHoders size = " + mViewHoders.size());
        if (mViewHoders.size() != 0 && index != -1 && index < mViewHoders.size()) {
            viewHolder = mViewHoders.get(index);
        } else {
            Logger.w(TAG, "getExistViewHolder index error");
        }

        return viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored; a tag that is not a number would make Integer.valueOf
        // throw NumberFormatException.
        if (v == null || v.getTag() == null) {
            return;
        }

        int newIndex = Integer.valueOf(v.getTag() + "");

        mMainPresenterImp.tabClicked(newIndex);
    }

    /**
     * Detaches a view from its current parent so it can be added elsewhere; a view that still has
     * a parent makes addView throw. Each step is caught on its own, so a failure clearing an
     * animation does not stop the removal.
     */
    private void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            try {
                parent.clearAnimation();
            } catch (IllegalArgumentException e) {
                ExceptionUtils.logException(e);
            }
            try {
                view.clearAnimation();
            } catch (IllegalArgumentException e) {
                ExceptionUtils.logException(e);
            }
            try {
                parent.removeView(view);
            } catch (IllegalArgumentException e) {
                ExceptionUtils.logException(e);
            }
        }
    }

    @Override
    public void notifyDecoratePage(boolean isChange, String acId) {
        // A missing activity gives null, which fails the instanceof check, so nothing is called.
        final Activity currentAc = getLocalActivityManager().getActivity(acId);
        final boolean isShould = currentAc instanceof ItemOnClickListener;
        LogHandler.d(TAG, "调用子界面响应点击事件 调用 " + isShould + " the class is " + (currentAc != null ? currentAc.getLocalClassName() : "currentAc is null") + " isChange =" + isChange);
        // Only child activities that implement ItemOnClickListener are told about the click and
        // whether the tab changed.
        if (isShould) {
            ItemOnClickListener lis = (ItemOnClickListener) currentAc;
            lis.itemOnClick(isChange);
        }
    }

    @Override
    public void showDialogOfNoneView(final boolean isUpdateTab) {
        if (isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }

        Logger.i(TAG, "showDialogOfNoneView 当前数据有误，查看日志");

        // When both views are bound, the child window is detached and the page area and bar are
        // hidden; the presenter's dialog is shown either way.
        if (mContainer == null || mfootContainer == null) {
        } else {
            this.onDetachBusinessWindow();
            mfootContainer.setVisibility(View.GONE);
            mContainer.setVisibility(View.GONE);
        }
        mMainPresenterImp.showDialogOfNoneView(isUpdateTab);
    }

    @Override
    public void onResume() {
        Logger.i("appPerformance", " begin MainContainerActivity  onResume ");
        super.onResume();
        mMainPresenterImp.onResume(this);
        Logger.i("appPerformance", " end MainContainerActivity  onResume ");

    }

    @Override
    public void onPause() {
        super.onPause();
        mMainPresenterImp.onPause(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is released first, then views, skin and local activity state, and
        // super.onDestroy runs last.
        mMainPresenterImp.onDestroy(this);
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        mSkin.destroy();

        LocalActivityManagerHelper.onDestroy(this);

        LocalActivityManagerHelper.destroyInputMethodManager(this);

        mViewHoders.clear();

        super.onDestroy();

    }

    @Override
    protected void onStop() {
        mMainPresenterImp.onStop(this);
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called; all results go to the presenter.
        mMainPresenterImp.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The presenter sees each key event first; if it returns true the default handling is
        // skipped.
        return mMainPresenterImp.dispatchKeyEvent(this, event) || super.dispatchKeyEvent(event);
    }

    boolean isCallKeyBack() {
        return mMainPresenterImp.isCallKeyBack();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Same order as dispatchKeyEvent: default key-up handling runs only when the presenter
        // does not consume the event.
        return mMainPresenterImp.onKeyUp(this, keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /**
     * Per-tab view references; containerTab is the cell added to the bar and carries the position
     * tag that onClick reads.
     */
    class ViewHolder {
        ImageView tabImageView;
        TextView tabTextView;
        RedTipWidget redTipWidget;
        ViewGroup containerTab;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Runs on the UI thread by way of drawCorner. A null status does nothing; when the page has no
     * holder, the same update goes to every tab's badge widget.
     */
    private void dealWithIcon(final PageUri pageUri, final String pageName, final BadgetStatus status) {
        if (isFinishing()) {
            Logger.w(TAG, "dealWithIcon activity isFinishing");
            return;
        }

        LogHandler.i(TAG, String.format("RedTip has changed. mActivityName=%s, status=%s", pageName, status));

        if (status == null)
            return;

        ViewHolder holder = getExistViewHolder(pageUri);
        if (holder != null) {
            holder.redTipWidget.update(pageUri, pageName, status);
        } else {
            for (ViewHolder viewHolder :
                    mViewHoders) {
                viewHolder.redTipWidget.update(pageUri, pageName, status);
            }
        }
    }

    @Override
    public boolean hasTabPage(String uri) {
        return mMainPresenterImp.hasTabPage(uri);
    }

    @Override
    public void goTabPage(String url) {
        mMainPresenterImp.goTabPage(url);
    }

    @Override
    public CATEGORY getCategory() {
        return CATEGORY.DEFAULT;
    }

    @Override
    public Map<String, Object> getContainAttributes() {
        return null;
    }

    @Override
    public View getTabBar() {
        return mfootContainer;
    }

    /**
     * Starts or brings back the child activity with id tabId and keeps its window for
     * onAttachBusinessWindow; true is returned even when the intent is null and nothing starts.
     */
    @Override
    public boolean showPage(Intent intent, String tabId) {
        Logger.i(TAG, "showPage tabId = " + tabId);
        if (intent != null) {
            mBusinessWindow = getLocalActivityManager().startActivity(tabId, intent);
        }
        return true;
    }

    @Override
    public void onAttachBusinessWindow() {
        if (mBusinessWindow != null) {
            // The decor view is taken off any earlier parent before being added, and the field is
            // cleared so the same window is not attached twice.
            removeFromParent(mBusinessWindow.getDecorView());
            mContainer.addView(mBusinessWindow.getDecorView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            mBusinessWindow = null;
        }
    }

    @Override
    public void updateStatusBar(int color) {
        if (isFinishing()) {
            Logger.w(TAG, "updateStatusBar activity isFinishing");
            return;
        }

        try {
            mMainLayout.setBackgroundColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(color == 0 ? 0xff000000 : color);
        } catch (Exception e) {
            LogHandler.e(TAG, "设置状态栏颜色出现异常 " + e.getMessage());
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void setFootContainerVisibility(int value) {
        if (isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }

        // Visibility is set only when it differs from the current value and the bar exists.
        if (mfootContainer != null
                && mfootContainer.getVisibility() != value) {
            mfootContainer.setVisibility(value);
        }
    }

    @Override
    public void drawCorner(final PageUri pageUri, final BadgetStatus status, final Map<String, Object> map) {
        runOnUiThread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                dealWithIcon(pageUri, pageUri.getPageName(), status);
            }
        });
    }

    @Override
    public void setFootViewBackgroundColor(int color) {
        if (isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }

        mfootContainer.setBackgroundColor(color);
    }

    @Override
    public void setFootViewBackgroundResource(int resId, Drawable dyResDrawable, boolean isChangeSkin) {
        if (isFinishing()) {
            Logger.w(TAG, "setFootViewBackgroundResource activity isFinishing");
            return;
        }
        Logger.i(TAG, "设置tab背景图， resId = " + resId + ",dyResDrawable = " + dyResDrawable + ",isChangeSkin = " + isChangeSkin);
        if (isChangeSkin && mSkin != null && resId != 0) {
            mSkin.addSkinChangeableView(this, mfootContainer, "background", resId);
        } else {
            if (dyResDrawable != null) {
                mfootContainer.setBackground(dyResDrawable);
            } else {
                mfootContainer.setBackgroundResource(resId);
            }
        }
    }

    @Override
    public void initTabItem(int index, ColorStateList colors, boolean visible, String message, StateListDrawable listDrawable) {
        if (isFinishing()) {
            Logger.w(TAG, "initTabItem activity isFinishing");
            return;
        }

        if (mViewHoders.size() == 0) {
            Logger.w(TAG, "initTabItem mViewHoders size = 0");
            return;
        }
        mViewHoders.get(index).containerTab.setVisibility(visible ? View.VISIBLE
                : View.GONE);
        // A hidden tab keeps its old text and icon; only visible tabs are styled.
        if (!visible) {
            Logger.w(TAG, "initTabItem 当前tab：" + message + ",默认隐藏");
            return;
        }
        TextView tv = mViewHoders.get(index).tabTextView;
        tv.setText(message);
        tv.setTextColor(colors);
        ImageView iv = mViewHoders.get(index).tabImageView;

        if (listDrawable == null) {
            Logger.i(TAG, "initTabItem: listDrawable is null");
        }

        // A null drawable is still applied, which clears the icon.
        iv.setImageDrawable(listDrawable);
    }

    @Override
    public void updateTabItem(int index, boolean enabled, int iconResId) {
        if (isFinishing()) {
            Logger.w(TAG, "updateTabItem activity isFinishing");
            return;
        }

        if (mViewHoders.size() == 0) {
            Logger.w(TAG, "updateTabItem mViewHoders size = 0");
            return;
        }
        mViewHoders.get(index).tabTextView.setEnabled(enabled);
        mViewHoders.get(index).tabImageView.setEnabled(enabled);
    }

    @Override
    public void onMvpPrepareView(String pageId, int tabCount) {
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mLayoutScheduler = new LayoutScheduler.Builder()
                .pageId(pageId)
                .tabCount(tabCount)
                .isSelfDefinedOpen(true)
                .build();
        setContentView(mLayoutScheduler.getLayoutRes());
        initView();
        initTabContentDescription();
    }

    @Override
    public void onNotifyMvpView(String pageId, int tabCount) {
        if (isFinishing()) {
            Logger.w(TAG, "onNotifyMvpView activity isFinishing");
            return;
        }

        Logger.i(TAG, "onNotifyMvpView 动态tab更新view，pageId = " + pageId + ",tabcount = " + tabCount);

        if (mLayoutScheduler != null) {
            mLayoutScheduler.nTabCount = tabCount;
            mLayoutScheduler.pageId = pageId;
        } else {
            Logger.w(TAG, "onNotifyMvpView mLayoutScheduler is null ");
        }

        if (mfootContainer != null) {
            addFootContainerView();
        } else {
            Logger.w(TAG, "onNotifyMvpView mfootContainer is null ");
        }
        initTabContentDescription();

    }

    @Override
    public void onMvpAdjustView(Map<String, Object> map) {
        return;
    }

    @Override
    public Object onUpdateCurrentPage() {
        return this.getLocalActivityManager().getCurrentActivity();
    }

    @Override
    public void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDetachBusinessWindow() {
        try {
            for(int i = 0; i < mContainer.getChildCount(); i++) {
                View v = mContainer.getChildAt(i);
                v.clearAnimation();
            }

            mContainer.clearAnimation();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "onDetachBusinessWindow: ");
            ExceptionUtils.logException(e);
        }

        try {
            mContainer.removeAllViews();
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, e.getMessage());
            ExceptionUtils.logException(e);
        }
    }

    /**
     * 输入uri获取对应tab区域
     *
     * @param uri 页面定制uri
     * @return tab区域详情描述
     */
    @Override
    public IItemInfo getItemPosition(String uri) {
        // The tab count is the total from the presenter, so each cell is treated as an equal share
        // of the bar.
        View tabBar = getTabBar();
        int tabNum = mMainPresenterImp.getFootTabCount();
        int tabIndex = mMainPresenterImp.getTabIndexByUri(uri);
        Logger.i(TAG, "current tabIndex: " + tabIndex);
        // -1 means the uri is not one of the tabs.
        if (tabIndex == -1) {
            return null;
        }

        return calculateTabItemArea(tabNum, tabIndex, tabBar);
    }

    /**
     * 获取底部tab方向
     */
    @Override
    public ItemDirection getTabPosition() {
        // Returns null when the bar is not bound or display metrics are missing.
        ItemDirection itemDirection = null;

        View tabBar = getTabBar();
        if (tabBar == null) {
            Logger.i(TAG, "getViewPosition: view is null");
        } else {
            itemDirection = calculateTabPosition(tabBar.getTop(), tabBar.getBottom(), tabBar.getLeft(), tabBar.getRight());
        }

        return itemDirection;
    }

    /**
     * A bar taller than wide is vertical and goes to whichever side has less space to the screen
     * edge; otherwise the same test is made on top and bottom. Example on a 1080x1920 screen: bar
     * 0..1080 across, 1776..1920 down gives height 144 < width 1080, and top 1776 > 1920 - 1920 =
     * 0, so BOTTOM.
     */
    public ItemDirection calculateTabPosition(int top, int bottom, int left, int right) {
        int heigth = bottom - top;
        int width = right - left;
        ItemDirection itemDirection = null;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (dm == null) {
            Logger.i(TAG, "getViewPosition: 获取屏幕尺寸失败");
        } else {
            int windowHeight = dm.heightPixels;
            int windowWidth = dm.widthPixels;
            if (heigth > width) {
                // Space left of the bar greater than space right of it means the bar sits nearer
                // the right edge.
                if (left > windowWidth - right) {
                    itemDirection = ItemDirection.RIGHT;
                } else {
                    itemDirection = ItemDirection.LEFT;
                }
            } else {
                if (top > windowHeight - bottom) {
                    itemDirection = ItemDirection.BOTTOM;
                } else {
                    itemDirection = ItemDirection.TOP;
                }
            }
        }

        return itemDirection;
    }

    @Override
    public String getTabText(String uri) {
        // Returns null for an empty uri or one that maps to no tab.
        if (TextUtils.isEmpty(uri)) {
            Logger.w(TAG, "getTabText:当前传入的uri为空");
        } else {
            int index = mMainPresenterImp.getTabIndexByUri(uri);
            if (index == -1) {
                Logger.w(TAG, "getTabText:通过uri获取底部tab的index失败,请检查uri有校性");
            } else {
                return getTabTextByIndex(index);
            }
        }
        return null;
    }


    public String getTabTextByIndex(int index) {
        // The text is read by index for the presenter's current page id; null when no page id is
        // set.
        String pageId = mMainPresenterImp.getPageId();
        if (TextUtils.isEmpty(pageId)) {
            Logger.w(TAG, "getTabText:pageId为空 ,请检查");
        } else {
            return MainComponentUtils.getTabTextByIndex(index, pageId);
        }
        return null;

    }

    /**
     * 根据底部定义获取所占位置信息
     *
     * @return 底部tab区域
     */
    @Deprecated
    private IItemInfo calculateTabItemArea(int tabNum, int tabIndex, View tabBar) {
        // Returns null when the bar is missing or the tab count is not positive.
        if (tabBar == null) {
            Logger.w(TAG, "calculateTabViewArea: 无法获取底部tab栏");
            return null;
        }
        if (tabNum <= 0) {
            Logger.w(TAG, "calculateTabViewArea invalid tabnum: " + tabNum);
            return null;
        }
        int left = tabBar.getLeft();
        int top = tabBar.getTop();
        int right = tabBar.getRight();
        int bottom = tabBar.getBottom();


        ItemDirection itemDirection = calculateTabPosition(top, bottom, left, right);
        // A null direction is only logged; the result is still built with it.
        if (itemDirection == null) {
            Logger.w(TAG, "calculateTabItemArea:获取位置信息失败");
        }

        int heigth = bottom - top;
        // Integer division gives each tab an equal slice. Example: bar 0..1080 with 4 tabs and
        // index 2 gives width 270 and x 540.
        int width = (right - left) / tabNum;
        int x = left + width * tabIndex;
        return new IItemInfoImp(itemDirection, x, top, heigth, width);
    }

    @Override
    public void onStageResult(int stage, Object info) {
        //do nothing
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void onRedTiptDisappear(MapScriptable<String, Object> table) {
        // Forwards the badge-disappear table to the presenter with this activity.
        mMainPresenterImp.onRedTipDisappear(this, table);
    }

    @Override
    public Activity getHostContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Default handling runs first, then the presenter receives the same permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mMainPresenterImp.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
