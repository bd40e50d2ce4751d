/*
 * Shows the preparation page for one offline exam. The presenter is built in afterCreate once the
 * views are bound and is keyed by the restored config's online exam id. It loads the exam detail
 * and hands it back through refreshView, which rebuilds the tabs, header title, cover, bottom bar
 * status button, bottom bar menu and pass label. Event bus receivers let other screens drive the
 * page: refreshed details, buy-button visibility, app bar expansion with a follow-up action,
 * status-picker dismissal and saved pass results. Enroll events are matched against this
 * activity's hashCode, and the presenter is unsubscribed in onDestroy.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.PayUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ExamLoginValidateUtil;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamUser;
import com.nd.ele.android.exp.period.utils.TabUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.model.AppBarExpendedEventObject;
import com.nd.ele.android.exp.period.vp.offline.prepare.intro.OfflineExamIntroFragment;
import com.nd.ele.android.exp.period.vp.offline.prepare.room.list.OfflineExamRoomListFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

public class OfflineExamPrepareActivity extends PeriodBaseCompatActivity implements OfflineExamPrepareContract.View, BottomBar.OnMenuItemClickListener, TabLayout.BaseOnTabSelectedListener, AppBarLayout.OnOffsetChangedListener {

    private static final String PREPARE_CONFIG = "prepare_config";

    /**
     * Filled from the launching intent's extras under PREPARE_CONFIG. initPresenter, the enroll
     * button and the pass-result handler dereference it, so the activity must be started through
     * launch with a non-null config.
     */
    @Restore(PREPARE_CONFIG)
    private OfflinePrepareConfig mPrepareConfig;

    private ExpComSkinHeader mSimpleHeader;
    private TabLayout mTabs;
    private AppBarLayout mAppBar;
    private ViewPager mViewpager;
    private LoadingAndTipView mLoadingAndTipView;
    private ImageView mIvCover;
    private TextView mTvPassStatus;
    private BottomBar mBottomBar;
    /**
     * Arrow icon of the room tab, captured in notifyPagerChanged; it stays null while no room tab
     * has been built.
     */
    private ImageView mRoomIvMore;
    /**
     * Action to run after the app bar finishes collapsing, supplied by setAppBarExpanded.
     */
    private Runnable mRunnable;
    /**
     * One-shot flag. It is set when a new action arrives and cleared once onOffsetChanged posts
     * that action, so later collapses do not repeat it.
     */
    private boolean mShowRunnable;

    private OfflineExamPrepareContract.Presenter mPresenter;

    /**
     * Replaced only when needRefreshTab reports a different tab set, so repeated refreshes with
     * the same tabs keep the existing adapter and fragments.
     */
    private OfflineExamTabPagerAdapter mTabPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_exam_prepare;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        initViews();
        initPresenter();
    }

    private void initViews() {
        mSimpleHeader = findView(R.id.sh_header);
        mSimpleHeader.bindBackAction(this);
        mTabs = findView(R.id.tab_offline_exam);
        mAppBar = findView(R.id.abl_offline_exam);
        mViewpager = findView(R.id.vp_offline_exam);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);
        mIvCover = findView(R.id.iv_cover);
        mTvPassStatus = findView(R.id.tv_pass_status);
        mBottomBar = findView(R.id.bb_bottom_bar);
        mBottomBar.setOnMenuItemClickListener(this);
        mTabs.addOnTabSelectedListener(this);
        mAppBar.addOnOffsetChangedListener(this);
    }

    private void initPresenter() {
        mPresenter = new OfflineExamPreparePresenter(this, getDataLayer().getOfflineExamGatewayService(),
                getDataLayer().getOfflineExamService(),
                getDataLayer().getAiDbService(),this,
                SchedulerProvider.getInstance(), mPrepareConfig.getOnlineExamId());
        mPresenter.start();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry simply restarts the presenter, repeating the whole initial load.
        mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showMessage(msg);
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void refreshView(OfflineExamDetail offlineExamDetail) {
        // A null detail leaves the page unchanged; every helper below reads the same detail
        // object.
        if (offlineExamDetail != null) {
            setStudyTabs(offlineExamDetail);
            setHeader(offlineExamDetail);
            setCover(offlineExamDetail);
            updateBottomBarBtn(offlineExamDetail);
            buildBottomBarMenu(offlineExamDetail);
            setPassStatus(offlineExamDetail);
        }
    }

    /**
     * Builds the tab list from the detail: the intro tab always, and the room tab only when at
     * least one room is enabled. For example, enableRoomCount 0 gives one tab and 2 gives two.
     */
    @SuppressWarnings("unchecked")
    private void setStudyTabs(OfflineExamDetail offlineExamDetail) {
        if (offlineExamDetail != null) {

            List<OfflineExamTabItem> items = new ArrayList<>();
            {

                OfflineExamTabItem introItem = new OfflineExamTabItem();
                introItem.setTitleResId(R.string.ele_exp_ped_offline_intro);
                introItem.setFragmentClazz(OfflineExamIntroFragment.class);
                Bundle bundle = new Bundle();
                // Both tab fragments receive the whole detail as a serializable argument under
                // "offline_exam_detail".
                bundle.putSerializable("offline_exam_detail", offlineExamDetail);
                introItem.setArguments(bundle);
                items.add(introItem);
            }

            if (offlineExamDetail.getEnableRoomCount() > 0) {
                OfflineExamTabItem roomItem = new OfflineExamTabItem();
                roomItem.setTitleResId(R.string.ele_exp_ped_offline_room);
                roomItem.setFragmentClazz(OfflineExamRoomListFragment.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("offline_exam_detail", offlineExamDetail);
                roomItem.setArguments(bundle);
                items.add(roomItem);
            }


            if (mTabPagerAdapter == null || needRefreshTab(mTabPagerAdapter.getTabItems(), items)) {
                // The offscreen limit equals the tab count (1 or 2), so switching tabs never
                // destroys the other tab's fragment.
                mViewpager.setOffscreenPageLimit(items.size());
                mTabPagerAdapter = new OfflineExamTabPagerAdapter(this, getSupportFragmentManager(), items);
                mViewpager.setAdapter(mTabPagerAdapter);
                if (mTabs != null) {
                    // setupWithViewPager fills the tabs from the adapter; notifyPagerChanged then
                    // replaces them with custom tab views and keeps the current page selected.
                    mTabs.setupWithViewPager(mViewpager);
                }
                notifyPagerChanged(mViewpager.getCurrentItem());
            }
        }
    }

    /**
     * TabItem 集合是否需要刷新
     *
     * @param oldList 已有的集合
     * @param newList 新数据的集合
     * @return true or false
     */
    private boolean needRefreshTab(List<OfflineExamTabItem> oldList, List<OfflineExamTabItem> newList) {

        // Existing tabs are reused only when the old list is non-empty, has as many items as the
        // new one, and contains each new item's title id; any other case asks for a rebuild. For
        // example, old [intro] and new [intro, room] differ in size, so the result is true.
        if ((oldList != null && !oldList.isEmpty()) && (newList != null && !oldList.isEmpty())) {
            if (oldList.size() == newList.size()) {

                for (OfflineExamTabItem newItem : newList) {
                    if (!contain(oldList, newItem)) {
                        return true;
                    }
                }

                return false;
            }
        }
        return true;
    }

    private boolean contain(List<OfflineExamTabItem> list, OfflineExamTabItem item) {

        boolean result = false;
        if (list != null && !list.isEmpty() && item != null) {
            for (OfflineExamTabItem newItem : list) {
                // Items count as equal by title resource id alone; fragment class and arguments
                // are not compared.
                if (item.getTitleResId() == newItem.getTitleResId()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Clears and re-adds all tabs so each gets the adapter's custom view; selectedPos picks which
     * tab is selected as it is added.
     */
    private void notifyPagerChanged(int selectedPos) {
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(title);

            View tabView = mTabPagerAdapter.getTabView();
            if (tabView != null) {
                TextView tvTitle = (TextView) tabView.findViewById(R.id.ele_exp_ped_tab_name);
                tvTitle.setText(title);
                tab.setCustomView(tabView);

                ImageView ivMore = (ImageView) tabView.findViewById(R.id.iv_more);
                // The room tab is recognized by its localized title text. Only that tab shows the
                // more arrow, and its reference is kept for rotation.
                if (getResources().getString(R.string.ele_exp_ped_offline_room).equals(title)) {
                    mRoomIvMore = ivMore;
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setVisibility(View.GONE);
                }
            }
            mTabs.addTab(tab, i == selectedPos);
        }

        TabUtil.setTabModeByCount(getBaseContext(), mTabs);
    }

    private void setHeader(OfflineExamDetail offlineExamDetail) {
        if (offlineExamDetail != null) {
            mSimpleHeader.setCenterText(offlineExamDetail.getName());
        }
    }

    private void setCover(OfflineExamDetail offlineExamDetail) {
        if (offlineExamDetail != null) {
            Glide.with(this)
                    .load(offlineExamDetail.getCoverUrl())
                    .placeholder(R.drawable.ele_exp_ped_bg_cover)
                    .into(mIvCover);
        }
    }

    private void setPassStatus(OfflineExamDetail offlineExamDetail) {

        // Hidden first, so a refresh that lacks user data or disallows scores clears a label shown
        // earlier.
        mTvPassStatus.setVisibility(View.GONE);
        OfflineExamUser offlineExamUser = offlineExamDetail.getExamUser();
        // This relies on refreshView's null check for the detail itself.
        if (offlineExamUser == null || !offlineExamDetail.isShowScore()) {
            return;
        }

        Boolean passed = offlineExamUser.getPassed();
        // A null passed value leaves the label hidden; true or false picks the matching text and
        // left drawable.
        if (passed != null) {
            mTvPassStatus.setVisibility(View.VISIBLE);
            mTvPassStatus.setText(passed ? R.string.ele_exp_ped_exam_passed : R.string.ele_exp_ped_exam_not_pass);
            int i = passed ? R.drawable.ele_exp_ped_pass : R.drawable.ele_exp_ped_not_pass;
            mTvPassStatus.setCompoundDrawablesWithIntrinsicBounds(i, 0, 0, 0);
        }
    }

    /**
     * 设置BottomBar菜单（收藏，刷码等）
     *
     * @param data 考试详情
     */
    private void buildBottomBarMenu(OfflineExamDetail data) {

        // Holds at most three entries, added in a fixed order: collection, voucher, scan. With
        // null data the empty list is still set, which clears any previous menu.
        List<BottomBarMenuItem> items = new ArrayList<>(3);
        if (data != null) {
            // 收藏
            boolean isShowCollection = BizViewUtil.collectEnabled(data.getBizViewConfigVo());
            boolean isCollectionComponentExist = ComponentHelper.isCollectionComponentExist();

            // Collection needs both the biz view config to allow it and the collection component
            // to exist; the icon and label follow the current favorite state.
            if (isShowCollection && isCollectionComponentExist) {
                boolean isFav = data.getIsFav();
                if (isFav) {//已收藏
                    items.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_collected, R.string.ele_exp_ped_uncollect, R.id.ele_exp_menu_item_collection));
                } else {//未收藏
                    items.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_uncollected, R.string.ele_exp_ped_collect, R.id.ele_exp_menu_item_collection));
                }
            }

            // 查看凭证
            if (data.getIsHasEnrollVoucher() && ComponentHelper.isEnrollComponentExist()) {
                items.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_voucher, R.string.ele_exp_ped_view_voucher, R.id.ele_exp_menu_item_view_voucher));
            }

            // 扫码
            if (data.getIsCanScanUserEnrollVoucher() && ComponentHelper.isEnrollComponentExist()) {
                items.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_scan, R.string.ele_exp_ped_scanning_qr, R.id.ele_exp_menu_item_scan));
            }
        }
        mBottomBar.setMenuData(items);
    }

    /**
     * 更新BottomBar按钮
     *
     * @param offlineExamDetail 考试详情
     */
    private void updateBottomBarBtn(OfflineExamDetail offlineExamDetail) {

        if (null != offlineExamDetail) {
            mBottomBar.setVisibility(View.VISIBLE);
            FragmentManager fm = getSupportFragmentManager();

            // Exam status 2 (the ended label) takes priority over every status code. Status code 1
            // shows the enroll button; other codes hide the cart and enroll views and pick a
            // status button.
            int statusCode = offlineExamDetail.getStatusCode();
            //结束
            if (offlineExamDetail.getExamStatus() == 2) {
                showStatusBtnFragment(getString(R.string.ele_exp_ped_exam_end), null, null);
            } else if (statusCode == 1) { //强制报名
                mBottomBar.hideRightBtnView();
                mBottomBar.hideLeftBtnView();
                // The enroll button fragment is added only once. Later refreshes ask the enroll
                // component to update it through an app event instead. The hashCode lets that
                // component's replies be matched back to this activity.
                if (mBottomBar.getEnrollViewChildCount() == 0) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    mBottomBar.addEnrollBtnView(transaction, EnrollUtils.getEnrollNewWholeBtn(getApplicationContext(), mPrepareConfig.getOnlineExamId(),this.hashCode()));
                } else {
                    refreshEnrollBtn();
                    mBottomBar.showEnrollBtnView();
                }
            } else {
                // Outside the enroll state the cart icon is removed; only the buy-button event can
                // show it again.
                showCart(false);
                mBottomBar.hideLeftBtnView();
                mBottomBar.hideEnrollBtnView();
                switch (statusCode) {
                    //未登陆
                    case -1:
                        showStatusBtnFragment(getString(R.string.ele_exp_ped_unlogin), null, new ExpResponseBtnFragment.OnBtnClickListener() {
                            @Override
                            public void onBtnClick() {
                                loginValidate();
                            }
                        });
                        break;
                    //未参加
                    case 0:
                    // Codes 0 and 10 share handling. When getIsAccessed is true, the user sees a
                    // disabled button for exam status 0 (with the start date as tip) or 1, and
                    // nothing otherwise. When it is false, an enabled join button calls joinExam.
                    case 10:

                        if (offlineExamDetail.getIsAccessed()) {
                            switch (offlineExamDetail.getExamStatus()) {
                                case 0:
                                    String dateStr = TimeUtils.dateToYMDString(offlineExamDetail.getStartTime());
                                    showStatusBtnFragment(getString(R.string.ele_exp_ped_offline_will_begin), dateStr, null);
                                    break;
                                case 1:
                                    showStatusBtnFragment(getString(R.string.ele_exp_ped_offline_examing), null, null);
                                    break;
                                default:
                                    mBottomBar.hideLeftBtnView();
                                    mBottomBar.hideRightBtnView();
                                    break;
                            }
                        } else {
                            showStatusBtnFragment(getString(R.string.ele_exp_ped_join), null, new ExpResponseBtnFragment.OnBtnClickListener() {
                                @Override
                                public void onBtnClick() {
                                    mPresenter.joinExam();
                                }
                            });
                        }
                        break;
                    case 3:
                        // Code 3 shows the enroll label as a disabled, info-only button.
                        showStatusBtnFragment(getString(R.string.ele_exp_ped_offline_enroll), null, null);
                        break;
                    default:
                        // Any other code hides both side buttons, leaving no status button
                        // visible.
                        mBottomBar.hideLeftBtnView();
                        mBottomBar.hideRightBtnView();
                        break;
                }
            }
        }
    }

    @Override
    public void setStatusBtnEnabled(boolean enabled) {
        // This is a no-op when the right slot holds no ExpResponseBtnFragment.
        ExpResponseBtnFragment statusBtn = getStatusBtnFragment();
        if (statusBtn != null) {
            statusBtn.setEnabled(enabled);
        }
    }

    @Override
    public void changeCollectionStatus(boolean hasCollect) {
        if (hasCollect) {
            // Built with the same menu id used in buildBottomBarMenu, so the collection entry's
            // icon and label follow the new state.
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_collected, R.string.ele_exp_ped_uncollect, R.id.ele_exp_menu_item_collection);
            mBottomBar.refreshMenuItem(item);
        } else {//未收藏
            BottomBarMenuItem item = new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_collection_uncollected, R.string.ele_exp_ped_collect, R.id.ele_exp_menu_item_collection);
            mBottomBar.refreshMenuItem(item);
        }
    }

    /**
     * Asks the enroll component, through an app factory event, to refresh the button created for
     * this exam id and this activity's hashCode.
     */
    private void refreshEnrollBtn() {
        MapScriptable param = new MapScriptable<>();
        param.put("KEY_ELENROLL_UNIT_ID", mPrepareConfig.getOnlineExamId());
        param.put("KEY_ELENROLL_TARGET_HASHCODE", this.hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", param);
    }

    /**
     * 显示底部按钮Fragment
     */
    private void showStatusBtnFragment(String content, String tip, ExpResponseBtnFragment.OnBtnClickListener listener) {
        mBottomBar.setVisibility(View.VISIBLE);
        // A fresh fragment is added on every call. It is clickable only when a listener is given,
        // so info-only states such as ended or in progress render disabled.
        ExpResponseBtnFragment statusBtnFragment = new ExpResponseBtnFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mBottomBar.hideLeftBtnView();
        mBottomBar.addRightBtnView(transaction, statusBtnFragment);
        mBottomBar.showRightBtnView();
        statusBtnFragment.setContent(content);
        statusBtnFragment.setTip(tip);
        statusBtnFragment.setOnClickListener(listener);
        statusBtnFragment.setEnabled(listener != null);
    }

    /**
     * 获取底部按钮Fragment
     */
    private ExpResponseBtnFragment getStatusBtnFragment() {
        // Returns null when the bottom bar is unbound or its right slot holds another fragment
        // type.
        if (mBottomBar != null) {
            Fragment fragment = mBottomBar.getRightFragment();
            if (fragment instanceof ExpResponseBtnFragment) {
                return (ExpResponseBtnFragment) fragment;
            }
        }
        return null;
    }

    @ReceiveEvents(name = "ele.exp.ped.isShowBuyBtn")
    private void onShowBuyBtnEvent(MapScriptable param) {
        // Events lacking the target key, or addressed to another activity's hashCode, are ignored.
        if (param != null && param.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            int targetHashCode = (int) param.get("KEY_ELENROLL_TARGET_HASHCODE");
            Activity activity = getActivity();
            if (activity != null && targetHashCode == this.hashCode()) {
                if (param.containsKey("KEY_ELENROLL_IS_SHOW_BUY_BTN")) {
                    boolean isShow = (boolean) param.get("KEY_ELENROLL_IS_SHOW_BUY_BTN");
                    showCart(isShow);
                }
            }
        }
    }

    @Override
    public void showCart(boolean isShow) {
        // Does nothing when the header is unbound or no pay component exists. Hiding rebinds the
        // right view with no icon and no click listener.
        if (mSimpleHeader != null && ComponentHelper.isPayComponentExist()) {

            if (isShow) {
                mSimpleHeader.bindRightView(R.drawable.ele_exp_ped_ic_cart, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayUtils.gotoCartActivity(OfflineExamPrepareActivity.this);
                    }
                });
            } else {
                mSimpleHeader.bindRightView(0, "", null);
            }
        }
    }

    @Override
    public boolean loginValidate() {
        return ExamLoginValidateUtil.loginValidate(getSupportFragmentManager());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @ReceiveEvents(name = "ele_exp_ped_set_app_bar_expended")
    private void setAppBarExpanded(AppBarExpendedEventObject object) {
        if (mAppBar != null) {
            mShowRunnable = true;
            mRunnable = object.getNextAction();
            mAppBar.setExpanded(object.isExpended());
        }
    }

    @ReceiveEvents(name = "ele_exp_ped_after_refresh_offline_exam_detail")
    private void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        // Clears the sticky copy of this event before refreshing, so the same detail is not
        // delivered again on a later registration.
        EventBus.clearStickyEvents("ele_exp_ped_after_refresh_offline_exam_detail");
        if (mPresenter != null) {
            mPresenter.refreshOfflineExamDetail(offlineExamDetail);
        }
    }

    /**
     * 当完成考试，展示及格动画之后保存考试的及格情况
     * @param object exam
     */
    @ReceiveEvents(name = "ele_exp_core_ai_exam_passed_showed")
    private void onExamPassedShowed(Object object) {
        if (object instanceof ExamPassedTipInfo) {
            // Only results for this exam are consumed and cleared; a sticky result for another
            // exam id stays in place.
            if (mPrepareConfig.getOnlineExamId().equals(((ExamPassedTipInfo) object).getId())) {
                EventBus.clearStickyEvents("ele_exp_core_ai_exam_passed_showed");
                mPresenter.saveExamPassedInfo((ExamPassedTipInfo) object);
            }
        }
    }

    @Override
    public void onItemClick(int id) {

        // Taps that arrive too soon after a previous one are dropped, so a double tap cannot
        // toggle collection twice.
        if (!FastClickUtils.isFastClick()) {
            if (R.id.ele_exp_menu_item_collection == id) {//收藏
                mPresenter.collectExam();
            } else if (R.id.ele_exp_menu_item_view_voucher == id) {//查看凭证
                mPresenter.voucher();
            } else if (R.id.ele_exp_menu_item_scan == id) {//扫码
                mPresenter.scan();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // Tapping the already selected room tab posts an event to show the status picker, with the
        // tab layout as argument, and flips the arrow.
        if (getResources().getString(R.string.ele_exp_ped_offline_room).equals(tab.getText())){

            EventBus.postEvent("ele_exp_ped_show_status_picker", mTabs);
            rotaionIvMore(true);
        }
    }

    @ReceiveEvents(name = "ele_exp_ped_status_picker_dismiss")
    private void rotaionIvMore(boolean needToRotate){

        if (mRoomIvMore != null){
            mRoomIvMore.setRotationX(needToRotate ? 180 : 0);
        }
    }


    public static void launch(Context context, OfflinePrepareConfig config) {
        // A null config is only logged and no activity starts, since the page cannot build its
        // presenter without the exam id.
        if (config == null) {
            ExpLog.e("OfflinePrepareActivity", "config == null");
        } else {
            Intent intent = new Intent(context, OfflineExamPrepareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PREPARE_CONFIG, config);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // An offset equal to minus the total scroll range means the bar is fully collapsed; for
        // example, range 300 and offset -300. The stored action then runs once, 200 ms later.
        if (verticalOffset == -mAppBar.getTotalScrollRange()
                && mShowRunnable && mRunnable != null){

            mShowRunnable = false;
            mAppBar.postDelayed(mRunnable, 200);
        }
    }
}
