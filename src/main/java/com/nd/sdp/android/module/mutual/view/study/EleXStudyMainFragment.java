/*
 * Builds the study home screen: a header with a row of tab radio buttons, a search icon and a
 * pop-up menu, plus a body container that shows one child fragment per tab. The tab list comes
 * from the restored 'tab' argument or from component config. The community tab is kept only for a
 * non-guest user after the organisation community request answers. loadTab then makes one button
 * per tab, whose id is its index and whose tag is its EleHomeTab. Checking a button, whether by
 * the user, saved state or a bus event, passes a login rule and reaches switchFragment, which adds
 * a tab's fragment once under its tab string and afterwards only shows or hides it. A
 * config-central answer on the app executor sets the static ProductSetting search flags, and bus
 * events for login, role change, subscribe dot and all-courses either re-run initShow or adjust
 * the menu.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.facebook.react.bridge.UiThreadUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.module.mutual.common.Constants;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.android.module.mutual.manager.BaseManager;
import com.nd.sdp.android.module.mutual.model.CommunityChannelsVo;
import com.nd.sdp.android.module.mutual.model.EleHomeTab;
import com.nd.sdp.android.module.mutual.model.UserGuidance;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.CmpLaunchUtil;
import com.nd.sdp.android.module.mutual.util.DependenciesCheckedUtil;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.module.mutual.util.ProductSetting;
import com.nd.sdp.android.module.mutual.util.SharedPreferenceUtil;
import com.nd.sdp.android.module.mutual.util.Utils;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.widget.EmptyFragment;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuItem;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuPopWindows;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as the radio group's check listener for switching tabs, as the header pop-up's item click
 * listener, and as a view click listener that opens the learning report for the iv_report view.
 */
public class EleXStudyMainFragment extends BaseStudyFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {


    private static final String TAG = EleXStudyMainFragment.class.getSimpleName();
    private ImageView ivBack;
    private ViewSwitcher viewSwitcher;
    private ImageView mIvReport;
    /**
     * Tab string of the child fragment currently shown; switchFragment hides it when a different
     * tab is shown, and it is null until the first switch.
     */
    private String lastShowFragmentTag;

    private EleHeaderMenuPopWindows mMenuSpinner;
    private RadioGroup mRadioGroup;
    private ImageView mMenuIVIcon;
    private ImageView mIvSearch;
    private FrameLayout mMenuIV;
    private TextView tvStaticTip;
    private View llMain;
    private FrameLayout mHeaderFL;
    private ImageView mMenuDot;
    private View mMenuMaskView;
    private RelativeLayout mRlLoading;
    private ImageView mIvMainPreview;

    // 记录菜单是否已经初始化过，尽量减少初始化，持续占用资源
    private boolean mIsCompMenuSpinnerInited = false;
    MenuSpinnerDismissListener mMenuSpinnerDismissListener;

    /**
     * Tab strings such as 'studymain,default'; they can hold null slots after removeCommunityTab,
     * and loadTab skips those.
     */
    private String[] tabs;
    /**
     * One EleHomeTab per non-null tab string, in button order, so list index i matches radio
     * button id i.
     */
    private List<EleHomeTab> homeTabList = new ArrayList<>();
    /**
     * Radio buttons keyed by their id, which is the tab index; showTabBody and the check handler
     * use it to reach the button's EleHomeTab tag.
     */
    private Map<Integer, RadioButton> radioButtonMap = new HashMap<>();

    /**
     * Bundle key under which the checked button id is saved and later checked again after
     * recreation.
     */
    private static final String KEY_COMP_CHECKED_RADIO_BUTTON_ID = "comp_checked_radio_button_id";
    /**
     * Fragment tag of the interest page, shared by showMyInterestFragment and hideFragment.
     */
    private static final String MY_INTEREST_TAG = "my_interest";
    /**
     * Item key sent to the server once the interest guidance has been shown.
     */
    private static final String SET_INTEREST_TAG = "set_interest_tag";

    /**
     * Id of the 'studymain,default' button, or -1 when there is no such tab; it is the one tab
     * that switches without a login check.
     */
    private int studyAllButtonId = -1;
    /**
     * Last community response; getCommunityChannelFragment builds its React URL from it and
     * returns null while it is unset.
     */
    private CommunityChannelsVo communityChannelsVo;
    private boolean isRequestKeying = false;
    /**
     * True once initRightBtn puts the search icon in the right header slot; showMenuDot then keeps
     * the menu dot hidden.
     */
    private boolean isRightBtnShowSearch = false;
    /**
     * Set when initMain has shown a tab body, so later initShow calls only repeat the interest
     * check.
     */
    private boolean isInitShow;

    /**
     * Restored under 'is_show_back'; initView shows the back button only when it is true.
     */
    @Restore("is_show_back")
    private boolean isShowBack = false;
    /**
     * Restored under 'channelRole' and passed to ChannelFragment as its 'channelRole' argument.
     */
    @Restore("channelRole")
    private boolean hasChannelRole = true;
    private boolean hasRequestAccess = false;
    private SharedPreferenceUtil mSharedPreferenceUtil;// 工具类 操作sp

    public EleXStudyMainFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_x_study_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps the tabs, maps and flags across configuration changes
        // instead of rebuilding them.
        setRetainInstance(true);
        initMainPreview();
        // Tabs are built before initListener registers the check listener, so a synchronous check
        // inside loadTab does not fire onCheckedChanged and showMainResult displays the checked
        // tab instead. When the community request answers later, the listener is already set and
        // the check switches fragments itself.
        initRadioTab();
        initListener();
        // Registers the @ReceiveEvents methods below; onDestroy removes the registration.
        EventBus.registerAnnotatedReceiver(this);
        initProductSetting();
    }

    /**
     * Asks config central for the 'com.nd.sdp.component:edu-studycontent' format code on the app
     * executor and copies three properties into ProductSetting. Only the first response is read. A
     * flag string containing 'true' sets true, otherwise one containing 'false' sets false,
     * otherwise the flag keeps its previous value; for example 'true' gives true and 'yes' leaves
     * it unchanged.
     */
    private void initProductSetting() {
        ConfigFormatCode configFormatCode = new ConfigFormatCode();
        configFormatCode.setFormaCode("com.nd.sdp.component:edu-studycontent");
        List<ConfigFormatCode> items = new ArrayList<>();
        items.add(configFormatCode);
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ConfigCentralManager.instance().getConfigCentral().getConfigListByBizType(new IConfigCentralResultListener() {
                    @Override
                    public void onSuccess(List<ConfigResponse> list) {
                        // A null or empty response list leaves every search setting as it was.
                        if (list != null && !list.isEmpty()) {
                            ConfigResponse response = list.get(0);
                            Map<String, Object> properties = response.getProperties();
                            if (properties != null) {
                                if (properties.containsKey("search_app_offline_package")) {
                                    ProductSetting.searchAppOfflinePackage = (String) properties.get("search_app_offline_package");
                                }

                                if (properties.containsKey("search_enable")) {
                                    String searchEnable = (String) properties.get("search_enable");
                                    if (searchEnable.contains("true")) {
                                        ProductSetting.searchEnable = true;
                                    } else if (searchEnable.contains("false")) {
                                        ProductSetting.searchEnable = false;
                                    }
                                }
                                if (properties.containsKey("search_static_enable")) {
                                    String searchStaticEnable = (String) properties.get("search_static_enable");
                                    if (searchStaticEnable.contains("true")) {
                                        ProductSetting.searchStaticEnable = true;
                                    } else if (searchStaticEnable.contains("false")) {
                                        ProductSetting.searchStaticEnable = false;
                                    }
                                }

                                // Runs even when none of the three keys was present, so the icon
                                // always follows the current ProductSetting.searchEnable.
                                updateSearchView();

                                // 下发配置给动态组件
                                postEventToSearchStatic();
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // Errors are only logged, and the search settings keep their previous
                        // values.
                        Log.e("ConfigResponse_fail", s);
                    }
                }, items, "", false);

            }
        });
    }

    /**
     * The config callback may arrive off the main thread, so the visibility change is posted to
     * the UI thread.
     */
    private void updateSearchView() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvSearch.setVisibility(ProductSetting.searchEnable ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Passes the static-search flag and the offline package name to other components through the
     * 'edu_search_offline_config' app event; nothing is sent while search is disabled.
     */
    private void postEventToSearchStatic() {
        if (ProductSetting.searchEnable) {
            MapScriptable param = new MapScriptable();
            param.put("search_static_enable", ProductSetting.searchStaticEnable);
            param.put("search_app_offline_package", ProductSetting.searchAppOfflinePackage);
            AppFactory.instance().getIApfEvent().triggerEvent(getActivity(), "edu_search_offline_config", param);
        }
    }

    /**
     * 加载Preview
     */
    private void initMainPreview() {
        // Applies the user's font style to the activity theme before this page's views are styled.
        getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
        mIvMainPreview = (ImageView) getViewById(R.id.ele_mf_iv_main_preview);
        mRlLoading = (RelativeLayout) getViewById(R.id.rl_loading);
        int[] dimensions = AndroidUtil.getScreenDimention(getContext());
        mIvMainPreview.setScaleType(ImageView.ScaleType.MATRIX);
        // The preview is scaled by screen width over a 720 px design width; a 1080 px wide screen
        // gives 1080 / 720 = 1.5 on both axes, which keeps the aspect ratio.
        float scale = dimensions[0] / 720f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        mIvMainPreview.setImageMatrix(matrix);
        boolean  isInk = AppFactoryConfWrapper.readComponentConfigBool("is_ink", false);
        // With the 'is_ink' component flag, the loading layout replaces the preview image;
        // hideMainPreview later hides only the image.
        if (isInk) {
            mRlLoading.setVisibility(View.VISIBLE);
            mIvMainPreview.setVisibility(View.GONE);
        } else {
            mRlLoading.setVisibility(View.GONE);
            mIvMainPreview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取操作sp的工具类
     */
    private SharedPreferenceUtil getSharedPreferenceUtil() {
        // Created lazily with the application context, so it does not hold on to the activity.
        if (mSharedPreferenceUtil == null) {
            mSharedPreferenceUtil = new SharedPreferenceUtil(AppContextUtils.getContext());
        }
        return mSharedPreferenceUtil;
    }

    private boolean isCommunityStudyPageType() {
        // contentEquals needs the null check first; only the exact value 'community' counts.
        return pageType != null && pageType.contentEquals("community");
    }

    /**
     * Restored under 'type'; the value 'community' makes every EleHomeTab get built as a community
     * study page.
     */
    @Restore("type")
    private String pageType;
    /**
     * Restored under 'tab'; when not empty, this '||'-separated list replaces the tab list from
     * component config.
     */
    @Restore("tab")
    private String tabParam;

    /**
     * Picks the tab list and finishes tab setup either now or after the community request. The
     * community tab needs a non-guest user and a valid community response, while a guest loses it
     * at once.
     */
    private void initRadioTab() {
        tabs = getTabConfig();
        // Arrays.asList(...).contains compares whole entries, so only an exact
        // 'studymain,community' entry starts the community request.
        if (tabs.length > 0 && Arrays.asList(tabs).contains("studymain,community")) {
            if (!UCManager.getInstance().isGuest()) {
                checkCommunityInfo();
            } else {
                tabs = removeCommunityTab();
                initTabComplete();
            }
        } else {
            initTabComplete();
        }
    }

    /**
     * Writes the non-community entries back into the tabs array itself and returns it. toArray
     * fills the kept entries first and sets the slot right after them to null, so
     * [studymain,default, studymain,community, mystudy2,default] becomes [studymain,default,
     * mystudy2,default, null], and loadTab skips the null.
     */
    private String[] removeCommunityTab() {
        List<String> result = new LinkedList<>();
        for (String item : tabs) {
            if (!"studymain,community".contentEquals(item)) {
                result.add(item);
            }
        }
        return result.toArray(tabs);
    }

    private String[] getTabConfig() {
        // A non-empty 'tab' argument wins over component config and is split on the literal '||';
        // for example 'studymain,default||mystudy2,default' gives two tabs.
        return TextUtils.isEmpty(tabParam) ? getTabTypeFromConfig() : tabParam.split("\\|\\|");
    }

    /**
     * Fetches the organisation's community channels through bind(...), stores the response for the
     * community fragment and then completes tab setup. On failure the page shows the community
     * error tip, and the tip's tag lets a tap call this method again.
     */
    private void checkCommunityInfo() {
        bind(BaseManager.getCommunityApi().SearchOrgCommunity()).subscribe(new Action1<CommunityChannelsVo>() {
                                                                               @Override
                                                                               public void call(CommunityChannelsVo communityChannelsVo) {
                                                                                   // initValidItems decides validity, and a null
                                                                                   // response also counts as invalid.
                                                                                   boolean isValidCom = communityChannelsVo != null && communityChannelsVo.initValidItems();
                                                                                   EleXStudyMainFragment.this.communityChannelsVo = communityChannelsVo;
                                                                                   if (!isValidCom) {
                                                                                       removeCommunityTab();
                                                                                   }
                                                                                   initTabComplete();
                                                                               }
                                                                           },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("throwable", throwable.toString());
                        showCommunityError();
                    }
                });
    }

    /**
     * Guards initMain, so the main page is not shown until the tabs have been loaded.
     */
    private boolean isTabInit = false;

    /**
     * Common end of every tab path: it marks the tabs as ready, builds the buttons, then shows the
     * checked tab.
     */
    private void initTabComplete() {
        isTabInit = true;
        loadTab();
        showMainResult();
    }

    /**
     * Rebuilds homeTabList and the radio buttons from tabs. A button's text is the tab's display
     * name, or failing that the display name in the ChannelInfo argument of a channel page built
     * only for this lookup. Each button gets width 0 and weight 1, so three tabs each take a third
     * of the group.
     */
    private synchronized void loadTab() {
        Log.e("loadTab", tabs.toString());
        boolean isCommunityStudyPage = isCommunityStudyPageType();
        int firstButtonId = 0;
        // Clearing both the list and the group keeps list index and button id in step when the
        // tabs are loaded again.
        homeTabList.clear();
        mRadioGroup.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                homeTabList.add(new EleHomeTab(tabs[i], getActivity(), isCommunityStudyPage));
            }
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int size = homeTabList.size();
        Log.e("loadTab_size", size + "");

        // An empty tab list still gets one 'studymain,nodata' tab, which createFragment maps to
        // EmptyFragment.
        if (size == 0) {
            homeTabList.add(new EleHomeTab("studymain,nodata", getActivity(), isCommunityStudyPage));
            size = 1;
        }
        if (TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) == ViewCompat.LAYOUT_DIRECTION_RTL) {

        }
        for (int i = 0; i < size; i++) {
            EleHomeTab homeTab = homeTabList.get(i);
            RadioButton mRadioButton = (RadioButton) inflater.inflate(R.layout.ele_mf_x_rb, null);
            // The id equals the index into homeTabList; radioButtonMap and the saved checked id
            // both rely on this.
            mRadioButton.setId(i);
            if (i == 0) {
                firstButtonId = mRadioButton.getId();
            }
            if (mRadioButton != null && homeTab != null) {
                if (homeTab.getTab().contentEquals("studymain,default")) {
                    // Stored so that users who are not logged in, and failed login checks, can
                    // fall back to this tab.
                    studyAllButtonId = mRadioButton.getId();
                }
                radioButtonMap.put(mRadioButton.getId(), mRadioButton);
                mRadioButton.setTag(homeTab);
                if (!TextUtils.isEmpty(homeTab.getTabDisplayName())) {
                    mRadioButton.setText(homeTab.getTabDisplayName());
                } else {
                    IChannelHelper channelHelper = ChannelFactory.getChannel(homeTab.getTabType());
                    if (channelHelper != null && channelHelper instanceof IELComponent) {
                        IELComponent elComponent = (IELComponent) channelHelper;
                        // This fragment is built only to read its ChannelInfo argument for a label
                        // and is never added to a manager.
                        Fragment fragment = elComponent.getChannelPage(homeTab.getTabType(), homeTab.getTabParam());
                        if (fragment != null && fragment.getArguments() != null
                                && fragment.getArguments().getSerializable(Constants.CHANNEL_INFO) != null) {
                            ChannelInfo channelInfo = (ChannelInfo) fragment.getArguments()
                                    .getSerializable(Constants.CHANNEL_INFO);
                            if (!TextUtils.isEmpty(channelInfo.getDisplayName())) {
                                mRadioButton.setText(channelInfo.getDisplayName());
                            }
                        }
                    }
                }
                mRadioGroup.addView(mRadioButton);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                mRadioButton.setLayoutParams(layoutParams);
            }

        }

        // A guest starts on all study; otherwise the first button is checked.
        if (mRadioGroup != null && !UCManagerUtil.isUserLogin() && studyAllButtonId != -1) {
            mRadioGroup.check(studyAllButtonId);
        } else {
            mRadioGroup.check(firstButtonId);
        }
    }

    /**
     * Reads 'ele_tab_enum' from each item of the 'ele_tab_group' group in the elearning component
     * config. An exception is logged and, like a missing component or a count of zero, falls back
     * to the two default tabs.
     */
    private String[] getTabTypeFromConfig() {
        String[] mTabList = null;
        try {
            ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
            if (null != componentBase) {
                IConfigBean bean = componentBase.getComponentConfigBean();
                String tabGroup = "ele_tab_group";
                String tabKey = "ele_tab_enum";
                int tabCount = bean.getGroupItemCount(tabGroup);
                mTabList = new String[tabCount];
                for (int i = 0; i < tabCount; i++) {
                    // A missing property can leave a null entry here; loadTab skips null entries.
                    mTabList[i] = bean.getProperty(tabGroup, i, tabKey);
                }
                Logger.i(TAG, "tabCount=" + tabCount);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        if (mTabList == null || mTabList.length < 1) {
            //新结构默认两个tab 全部学习和我的学习
            mTabList = new String[]{"studymain,default", "mystudy2,default"};
        }
        return mTabList;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the checked id, which is the tab index, so onActivityCreated can check the same
        // tab after recreation.
        if (mRadioGroup != null) {
            outState.putInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID, mRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Checking the restored id goes through onCheckedChanged, which applies the login rule
        // before switching; when the key is absent, getInt yields 0, the first tab.
        if (savedInstanceState != null) {
            int compCheckedButtonId = savedInstanceState.getInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID);
            if (mRadioGroup != null) {
                mRadioGroup.check(compCheckedButtonId);
            }
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

    }

    @Override
    protected void initView() {
        tvStaticTip = (TextView) getViewById(R.id.ele_mf_tv_static_tip);
        llMain = getViewById(R.id.ele_mf_rl_main);
        mHeaderFL = (FrameLayout) getViewById(R.id.ele_mf_rl_header);
        mRadioGroup = (RadioGroup) getViewById(R.id.ele_mf_rg_study);
        mMenuIV = (FrameLayout) getViewById(R.id.ele_mf_iv_extension);
        mMenuIVIcon = (ImageView) getViewById(R.id.general_top_icon_more);
        mIvSearch = (ImageView) getViewById(R.id.general_top_icon_search);
        mMenuDot = (ImageView) getViewById(R.id.ele_mf_menu_dot);
        // The pop-up is created here but only gets items in initCompMenuSpinner.
        mMenuSpinner = new EleHeaderMenuPopWindows(getActivity());
        mMenuMaskView = getViewById(R.id.ele_mf_mask_view);
        ivBack = (ImageView) getViewById(R.id.iv_cancel);
        // Back button visibility comes from the restored isShowBack flag.
        ivBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        viewSwitcher = (ViewSwitcher) getViewById(R.id.viewSwitcher);
        mIvReport = (ImageView) getViewById(R.id.iv_report);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    /**
     * Handles the subscribe-dot event and clears its sticky copy first, so the same value is not
     * delivered again.
     */
    @ReceiveEvents(name = "EVENT_NAME_SUBSCRIBE_UPDATE_DOT")
    public void eventRefreshSubribeDot(boolean dotVisibility) {
        EventBus.clearStickyEvents("EVENT_NAME_SUBSCRIBE_UPDATE_DOT");
        if (dotVisibility){
            showSubribeDot();
        }else {
            hideSubribeDot();
        }
    }

    /**
     * The header dot stays hidden while the right button shows search instead of the menu.
     */
    private void showMenuDot() {
        if (mMenuDot != null && !isRightBtnShowSearch) {
            mMenuDot.setVisibility(View.VISIBLE);
        }
    }

    private void hideMenuDot() {
        if (mMenuDot != null) {
            mMenuDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks every type 11 (subscribe) menu item with a dot and refreshes the list; the header dot
     * is shown only when at least one such item exists.
     */
    private void showSubribeDot() {
        if (mMenuSpinner != null) {
            boolean isShowMenuDot = false;
            List<EleHeaderMenuItem> dataList = mMenuSpinner.getDataList();
            if (dataList != null) {
                for (EleHeaderMenuItem eleHeaderMenuItem : dataList) {
                    if (eleHeaderMenuItem.getType() == 11) {
                        eleHeaderMenuItem.setShowDot(true);
                        isShowMenuDot = true;
                    }
                }
            }
            mMenuSpinner.notifyDataSetChanged();
            if (isShowMenuDot) {
                showMenuDot();
            }
        }
    }

    /**
     * Clears the dot on subscribe items. The header dot is hidden only if no other item still
     * shows a dot, so a dotted download item keeps it visible.
     */
    private void hideSubribeDot() {
        if (mMenuSpinner != null) {
            boolean isShowMenuDot = false;
            List<EleHeaderMenuItem> dataList = mMenuSpinner.getDataList();
            if (dataList != null) {
                for (EleHeaderMenuItem eleHeaderMenuItem : dataList) {
                    if (eleHeaderMenuItem.getType() == 11) {
                        eleHeaderMenuItem.setShowDot(false);
                    } else {
                        if (eleHeaderMenuItem.isShowDot()) {
                            isShowMenuDot = true;
                        }
                    }
                }
            }
            mMenuSpinner.notifyDataSetChanged();
            if (!isShowMenuDot) {
                hideMenuDot();
            }
        }
    }

    /**
     * Wires the check listener, menu icon, search icon, pop-up dismissal, retry tip and back
     * button. It expects initView to have bound these views, and ivBack is dereferenced directly.
     */
    private void initListener() {
        if (mRadioGroup != null) {
            mRadioGroup.setOnCheckedChangeListener(this);
        }

        if (mMenuIVIcon != null) {
            mMenuIVIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mask is shown together with the pop-up, and MenuSpinnerDismissListener
                    // hides it again.
                    if (mMenuMaskView != null) {
                        mMenuMaskView.setVisibility(View.VISIBLE);
                    }
                    if (mMenuSpinner != null && mHeaderFL != null) {
                        mMenuSpinner.showPopupWindow(mHeaderFL);
                    }
                }
            });
        }

        if (mIvSearch != null) {
            mIvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goSearch();
                }
            });
        }


        mMenuSpinnerDismissListener = new MenuSpinnerDismissListener();
        if (mMenuSpinner != null) {
            mMenuSpinner.setOnDismissListener(mMenuSpinnerDismissListener);
        }

        if (tvStaticTip != null) {
            tvStaticTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tip's tag selects what to retry: an empty tag runs initShow, and
                    // 'community' repeats the community request.
                    String tag = v.getTag() != null ? (String) v.getTag() : "";
                    retry(tag);
                }
            });
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //finish Activity
                getActivity().finish();
            }
        });
    }

    /**
     * Any other non-empty tag does nothing.
     */
    private void retry(String tag) {
        if (TextUtils.isEmpty(tag)) {
            initShow();
        } else if (tag.contentEquals("community")) {
            checkCommunityInfo();
        }
    }

    /**
     * Hides the mask view whenever the header pop-up closes, whatever closed it.
     */
    private class MenuSpinnerDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            if (mMenuMaskView != null) {
                mMenuMaskView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Tags the tip so that a tap retries only the community request.
     */
    private void showCommunityError() {
        showStaticTip(R.string.ele_mf_community_error);
        tvStaticTip.setTag("community");
    }


    /**
     * Until the menu is marked initialised, the right header slot shows the search icon and hides
     * the menu icon, and isRightBtnShowSearch keeps the menu dot off.
     */
    private void initRightBtn() {
        if (!mIsCompMenuSpinnerInited) {
            isRightBtnShowSearch = true;
            mMenuIV.setVisibility(View.VISIBLE);
            mMenuIVIcon.setVisibility(View.GONE);
            mIvSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds header menu items from the comma list in the 'ele_menu' property. Each known key maps
     * to an icon, a label and a type code that onItemClick dispatches on; 'qa', 'download' and
     * 'faq' also need their dependency. The interest (12) and subscribe (11) items are appended
     * when their dependencies exist. An empty 'ele_menu' hides the menu and returns before those
     * two are added, while a missing component skips the list but still allows them.
     */
    private void initCompMenuSpinner() {
        String[] strMenu = new String[]{};
        ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
        if (null != componentBase) {
            IConfigBean bean = componentBase.getComponentConfigBean();
            String menu = bean.getProperty("ele_menu", "");
            if (TextUtils.isEmpty(menu)) {
                mMenuIV.setVisibility(View.GONE);
                return;
            }
            strMenu = menu.split(",");
        }
        List<EleHeaderMenuItem> dataList = new ArrayList<EleHeaderMenuItem>();
        for (int i = 0; i < strMenu.length; i++) {
            if (strMenu[i].contentEquals("search")) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_search_normal,
                        getString(R.string.ele_mf_compulsory_dropdown_search), 4));
            } else if (strMenu[i].contentEquals("qa")
                    && DependenciesCheckedUtil.hasAnswerDependency()) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_chat_normal,
                        getString(R.string.ele_mf_compulsory_dropdown_problem), 5));
            } else if (strMenu[i].contentEquals("download")
                    && DependenciesCheckedUtil.hasDownloadDependency()) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_download_normal,
                        getString(R.string.ele_mf_compulsory_dropdown_download), 6));
            } else if (strMenu[i].contentEquals("faq")
                    && DependenciesCheckedUtil.hasFaqDependency()) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mutual_menu_faq,
                        getString(R.string.ele_mf_compulsory_dropdown_faq), 8));
            } else if (strMenu[i].contentEquals("collection")) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_collection,
                        getString(R.string.ele_mf_compulsory_collection), 9));
            } else if (strMenu[i].contentEquals("mine")) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_mine,
                        getString(R.string.ele_mf_compulsory_mine), 10));
            } else if (strMenu[i].contentEquals("shopping_cart")) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_shopping_cart,
                        getString(R.string.ele_mf_menu_shopping_cart), 13));
            } else if (strMenu[i].contentEquals("order")) {
                dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_order,
                        getString(R.string.ele_mf_menu_my_order), 14));
            }
        }
        //显示我的兴趣标签
        if (DependenciesCheckedUtil.hasRecocourseDependency()) {
            dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_interest_normal,
                    getString(R.string.ele_mf_my_interest), 12));
        }

        if (DependenciesCheckedUtil.hasSubscribeDependency()) {
            dataList.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_subscribe_normal,
                    getString(R.string.ele_mf_subscribe), 11));
        }
        // With no items the menu button is hidden and the pop-up stays unfilled.
        if (dataList.isEmpty()) {
            mMenuIV.setVisibility(View.GONE);
        } else {
            mMenuIV.setVisibility(View.VISIBLE);
            if (mMenuSpinner != null) {
                mMenuSpinner.initCompPop(dataList, this, 0);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses the pop-up, then runs the action for the tapped item's type; position indexes
        // the same list given to initCompPop. Subscribe and interest need a passing login check,
        // and once the subscribe page opens its dot is cleared.
        if (mMenuSpinner != null) {
            mMenuSpinner.dismiss();
        }
        List<EleHeaderMenuItem> dataList = mMenuSpinner.getDataList();
        if (dataList != null) {
            EleHeaderMenuItem eleHeaderMenuItem = dataList.get(position);
            switch (eleHeaderMenuItem.getType()) {
                case 4:
                    goSearch();
                    break;
                case 5:
                    CmpLaunchUtil.goQaPage(getActivity());
                    break;
                case 6:
                    CmpLaunchUtil.goDownloadPage(getActivity());
                    break;
                case 8:
                    CmpLaunchUtil.goFaqPage(getActivity());
                    break;
                case 9:
                    CmpLaunchUtil.goEleCollection(getActivity());
                    break;
                case 10:
                    CmpLaunchUtil.goMyStudyMine(getActivity());
                    break;
                case 11:
                    if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())) {
                        CmpLaunchUtil.goSubscribe(getActivity());
                        hideSubribeDot();
                    }
                    break;
                case 12:
                    if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())) {
                        CmpLaunchUtil.goMyInterest(getActivity());
                    }
                    break;
                case 13:
                    CmpLaunchUtil.goShoppingCart(getActivity());
                    break;
                case 14:
                    CmpLaunchUtil.goMyOrder(getActivity());
                    break;
                default:
                    break;
            }
        }
    }

    private void goSearch() {
        CmpLaunchUtil.goSearchX(getActivity());
    }

    /**
     * Shared entry for the login, app-init, retry and role events: it checks interest guidance,
     * then shows the main page only if that has not happened yet.
     */
    private void initShow() {
        requestMyInterest();
        if (!isInitShow) {
            showMainResult();
        }
    }

    @SuppressWarnings("all")//IGNORE:.call异常提醒
    private void requestUserGuidance() {
        bind(BaseManager.getAuxoRecoGatewayApi().getUserGuidance(UCManager.getInstance().getCurrentUserId()))
                .subscribe(new Action1<UserGuidance>() {
                    @Override
                    public void call(UserGuidance userGuidance) {
                        if (userGuidance != null && userGuidance.isNeedGuidance()) {
                            showMyInterestFragment();
                            setUserGuidanceFlag();
                        }
                        getSharedPreferenceUtil().setInterestTagFlag(UCManagerUtil.getUserId(), true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @SuppressWarnings("all")//IGNORE:.call异常提醒
    private void setUserGuidanceFlag() {
        UserGuidance userGuidance = new UserGuidance();
        List<UserGuidance.Item> items = new ArrayList<>();
        UserGuidance.Item item = new UserGuidance.Item();
        item.setItemKey(SET_INTEREST_TAG);
        item.setItemValue(true);
        items.add(item);
        userGuidance.setUserId(UCManager.getInstance().getCurrentUserId());
        userGuidance.setUserGuidances(items);
        BaseManager.getRecommendCourseApi().createUserGuidance(userGuidance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserGuidance>() {
                    @Override
                    public void call(UserGuidance userGuidance) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable.getMessage());
                    }
                });
    }

    private void showMainResult() {
        showResult();

    }

    private void showResult() {
        initMain();
    }

    /**
     * 展示主页
     */
    @SuppressWarnings("all")
    private void initMain() {
        // Returns early while tabs are not ready, for example during the community request,
        // because the button group is not built yet.
        if (!isTabInit || !(tabs.length > 0)) {
            return;
        }
        // isInitShow becomes true only when a tab body was actually shown, so a failed attempt
        // lets initShow try again.
        if (showPageContent()) {
            isInitShow = true;
        }
    }

    /**
     * 已登录且未设置过兴趣标签时，请求用户引导信息
     */
    private void requestMyInterest() {
        // The local flag is kept per user id, so each account on the device is checked separately.
        if (UCManagerUtil.isUserLogin() && DependenciesCheckedUtil.hasRecocourseDependency()
                && !getSharedPreferenceUtil().hasSetInterestTag(UCManagerUtil.getUserId())) {
            requestUserGuidance();
        }
    }


    /***
     * 展示正确数据
     */
    private boolean showPageContent() {
        // Switches from the static tip to the main layout, shows the header and the checked tab,
        // then hides the preview; the result says whether a tab body was shown.
        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.GONE);
        }
        if (llMain != null) {
            llMain.setVisibility(View.VISIBLE);
        }
        showHeader();
        boolean isShowTabSuc = showBody();
        hideMainPreview();
        return isShowTabSuc;
    }

    /**
     * Reverses showPageContent: hides the main layout and shows the tip with the given text.
     */
    private void showStaticTip(int str_id) {
        if (llMain != null) {
            llMain.setVisibility(View.GONE);
        }
        if (tvStaticTip != null) {
            tvStaticTip.setVisibility(View.VISIBLE);
            tvStaticTip.setText(str_id);
        }
    }

    private void showHeader() {
        showCompModeHeader();
    }

    private boolean showBody() {
        return showTabBody();
    }

    private void hideMainPreview() {
        // Only the image is hidden; the 'is_ink' loading layout keeps its visibility.
        mIvMainPreview.setVisibility(View.GONE);
    }

    /**
     * 展示公共页动态组件TAB按钮列表
     */
    private void showCompModeHeader() {
        //订阅学习红点
        if (mHeaderFL != null) {
            mHeaderFL.setVisibility(View.VISIBLE);
            MapScriptable mapScriptable = new MapScriptable();
            // Triggers 'ele_subscription_state' with an empty parameter map every time the header
            // is shown.
            AppFactory.instance().triggerEvent(getContext(), "ele_subscription_state", mapScriptable);
        }
    }

    /**
     * 展示公共页动态组件TAB内容
     */
    private boolean showTabBody() {
        // Shows the fragment for the checked button. Returns false when nothing is checked (id -1)
        // or the button has no EleHomeTab tag.
        if (mRadioGroup != null) {
            int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = radioButtonMap.get(checkedRadioButtonId);
            if (radioButton != null) {
                Object tag = radioButton.getTag();
                if (tag != null && tag instanceof EleHomeTab) {
                    switchFragment((EleHomeTab) tag);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the iv_report view is handled here; it opens the learning report.
        if (v.getId() == R.id.iv_report) {
            CmpLaunchUtil.goLearningReport(getActivity());
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        onCompRadioButtonCheckChange(checkedId);
    }

    /**
     * Applies the login rule to tab changes: the all-study tab always switches, and any other tab
     * switches only if loginValidate passes. Otherwise the group is checked back to all-study,
     * which runs this method again and shows that tab. Without an all-study tab, the new button
     * stays checked while the old fragment stays visible.
     */
    private void onCompRadioButtonCheckChange(int checkedId) {

        RadioButton radioButton = radioButtonMap.get(checkedId);
        // Ids missing from the map, such as -1 from a cleared check, are ignored.
        if (radioButton == null) {
            return;
        }
        EleHomeTab tag = (EleHomeTab) radioButton.getTag();

        if (checkedId == studyAllButtonId && radioButton != null) {
            switchFragment(tag);
        } else {
            if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())) {
                switchFragment(tag);
            } else {
                if (studyAllButtonId != -1) {
                    mRadioGroup.check(studyAllButtonId);
                }
            }
        }
    }

    /**
     * Removes every tab fragment found under its tab string in one transaction and applies it at
     * once; nothing happens when there are no tabs.
     */
    private void clearSubFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (homeTabList == null || homeTabList.isEmpty()) {
            return;
        }
        for (EleHomeTab eleHomeTab : homeTabList) {
            Fragment fragment = childFragmentManager.findFragmentByTag(eleHomeTab.getTab());
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        childFragmentManager.executePendingTransactions();
    }

    /**
     * Shows the new tab before hiding the previous one, and skips the hide when the same tab is
     * picked again, so a tab is never hidden right after being shown.
     */
    private void switchFragment(EleHomeTab tag) {
        showFragment(tag);
        if (lastShowFragmentTag != null && !lastShowFragmentTag.contentEquals(tag.getTab())) {
            hideFragment(lastShowFragmentTag);
        }
        lastShowFragmentTag = tag.getTab();
    }

    /**
     * After login, runs initShow again and drops the sticky login event so it is handled only
     * once.
     */
    @ReceiveEvents(name = "mfAucUserLoginSuccess")
    private void onUserLoginSuccess() {
        initShow();
        EventBus.clearStickyEvents("mfAucUserLoginSuccess");
    }

    @ReceiveEvents(name = "afterIndustryEduAppInit")
    private void afterIndustryEduAppInit() {
        initShow();
    }

    @ReceiveEvents(name = "ele_f_go_to_all_courses")
    private void shiftToDiscoverCoursePage() {
            // Posting through a Handler moves the check to a later pass of the current thread's
            // message loop instead of running it inside event delivery.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (mRadioGroup != null && studyAllButtonId != -1) {
                        mRadioGroup.check(studyAllButtonId);
                    }
                }
            });
    }


    /**
     * Hides the child fragment with the given tag if it exists and is visible, applying the
     * transaction at once.
     */
    private void hideFragment(String tag) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag(tag);
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
        }
    }

    /**
     * Adds the tab's fragment on first use under its tab string, so later calls find it and only
     * show it. Returns without change when detached or when no fragment can be made, for example a
     * community tab before any response. Pending transactions run at once so the hide that follows
     * in switchFragment sees the current state.
     */
    private void showFragment(EleHomeTab eleHomeTab) {
        if (getActivity() == null || getContext() == null || !isAdded()) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag(eleHomeTab.getTab());
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (fragment == null) {
            fragment = createFragment(eleHomeTab);
            if (fragment == null) {
                return;
            }
            transaction.add(R.id.ele_mf_fl_study_tab, fragment, eleHomeTab.getTab());
        }
        if (fragment != null && fragment.isHidden()) {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        childFragmentManager.executePendingTransactions();

        // AppEvent 上传
        switch (eleHomeTab.getTab()) {
            // Only the all-study and my-study tabs send a show event; other tabs send nothing.
            case "studymain,default":
                EleAnalyticsUtils.eventShowAllStudyFragment(getContext());
                break;
            case "mystudy2,default":
                EleAnalyticsUtils.eventShowMyStudyFragment(getContext());
                break;

        }

    }

    private void showMyInterestFragment() {
        // Shows the interest page in its own container, reusing a fragment found under
        // MY_INTEREST_TAG or else creating the React page.
        if (getActivity() == null || getContext() == null || !isAdded()) {
            return;
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Fragment fragment = childFragmentManager.findFragmentByTag(MY_INTEREST_TAG);
        if (fragment == null) {
            fragment = getMyInterestFragment();
        }
        if (fragment != null) {
            // Replace keeps at most one interest page in its container. Like the tab transactions,
            // this allows state loss.
            transaction.replace(R.id.ele_mf_fl_my_interest, fragment, MY_INTEREST_TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The React page opens with isNewUser=true, since it is only shown after the guidance check.
     */
    private Fragment getMyInterestFragment() {
        return ReactContainerFragment.getReactFragment(
                getContext(), "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=true");
    }

    /**
     * Maps a tab string to its fragment, with unknown strings going to the generic channel lookup;
     * any branch may return null.
     */
    private Fragment createFragment(EleHomeTab eleHomeTab) {
        Fragment fragment;
        switch (eleHomeTab.getTab()) {
            case "studymain,default":
                fragment = getStudyTabFragment();
                break;
            case "studymain,community":
                fragment = getCommunityChannelFragment();
                break;
            case "forcestudy2,default":
                fragment = getForceStudyFragment(eleHomeTab);
                break;
            case "mystudy2,default":
                fragment = getStudyMineFragment(eleHomeTab);
                break;
            case "newstudytask,default":
                //New Study Frame Task
                fragment = getNewStudyTaskFragment(eleHomeTab);
                break;
            case "studymain,nodata":
                fragment = getEmptyFragment();
                break;
            default:
                fragment = getCommonFragment(eleHomeTab);
                break;
        }
        return fragment;
    }

    private Fragment getEmptyFragment() {
        return new EmptyFragment();
    }

    /**
     * Asks the channel registered for the tab type for its page with the tab parameter; the result
     * is null when there is no channel or it is not an IELComponent.
     */
    public Fragment getCommonFragment(EleHomeTab eleHomeTab) {
        Fragment fragment = null;
        IChannelHelper channelHelper = ChannelFactory.getChannel(eleHomeTab.getTabType());
        if (channelHelper != null && channelHelper instanceof IELComponent) {
            IELComponent elComponent = (IELComponent) channelHelper;
            fragment = elComponent.getChannelPage(eleHomeTab.getTabType(), eleHomeTab.getTabParam());
        }
        return fragment;
    }

    /**
     * Same lookup as getCommonFragment, reached through its own case in createFragment.
     */
    public Fragment getNewStudyTaskFragment(EleHomeTab eleHomeTab) {
        Fragment fragment = null;
        IChannelHelper channelHelper = ChannelFactory.getChannel(eleHomeTab.getTabType());
        if (channelHelper != null && channelHelper instanceof IELComponent) {
            IELComponent elComponent = (IELComponent) channelHelper;
            fragment = elComponent.getChannelPage(eleHomeTab.getTabType(), eleHomeTab.getTabParam());
        }
        return fragment;
    }

    /**
     * Works only when Config.isForceStudy2 is set, and falls back to the 'eforcelearn' channel
     * fragment when the typed lookup finds nothing.
     */
    public Fragment getForceStudyFragment(EleHomeTab eleHomeTab) {
        Fragment fragment = null;
        if (Config.isForceStudy2) {
            IChannelHelper channelHelper = ChannelFactory.getChannel(eleHomeTab.getTabType());
            if (channelHelper != null && channelHelper instanceof IELComponent) {
                IELComponent elComponent = (IELComponent) channelHelper;
                fragment = elComponent.getChannelPage(eleHomeTab.getTabType(), eleHomeTab.getTabParam());
            }
            if (fragment == null && ChannelFactory.isContainChannel("eforcelearn")) {
                fragment = ChannelFactory.getChannel("eforcelearn").getChannelFragment("eforcelearn");
            }
        }
        return fragment;
    }

    /**
     * Builds the React channel page URL from the community response: channel ids, encoded titles,
     * the community id, a biz_type when an override tenant has one, and a fixed topDistance of 48.
     * Without a response it returns null, and showFragment then adds nothing.
     */
    public Fragment getCommunityChannelFragment() {
        Fragment fragment = null;
        if (communityChannelsVo != null) {
            StringBuffer reactCmp = new StringBuffer("react://com.nd.sdp.component.ele-channel/index");
            reactCmp.append("?channelIds=");
            reactCmp.append(communityChannelsVo.getChannelIds());
            reactCmp.append("&titles=");
            reactCmp.append(Utils.baseEncode(communityChannelsVo.getChannelTitles()));
            reactCmp.append("&community_id=");
            reactCmp.append(communityChannelsVo.getCommunityId());
            if (communityChannelsVo.getOverrideTenant()!=null&&!TextUtils.isEmpty(communityChannelsVo.getOverrideTenant().getOverrideSdpBizType())){
                reactCmp.append("&biz_type=");
                reactCmp.append(communityChannelsVo.getOverrideTenant().getOverrideSdpBizType());
            }
            reactCmp.append("&topDistance=48");
            Log.i("MutualComponent", "getCommunityChannelFragment--> reactCmp: " + reactCmp);
            fragment = ReactContainerFragment.getReactFragment(getContext(), reactCmp.toString());
        } else {
            Log.i("MutualComponent", "getCommunityChannelFragment-->communityChannelsVo=null");
        }

        return fragment;
    }

    /**
     * Returns null unless Config.isMyStudy2 is set, and falls back to the 'emylearn' channel
     * fragment when the typed lookup finds nothing.
     */
    public Fragment getStudyMineFragment(EleHomeTab eleHomeTab) {
        Fragment studyMineOld = null;
        if (Config.isMyStudy2) {
            IChannelHelper channelHelper = ChannelFactory.getChannel(eleHomeTab.getTabType());
            if (channelHelper != null && channelHelper instanceof IELComponent) {
                IELComponent elComponent = (IELComponent) channelHelper;
                studyMineOld = elComponent.getChannelPage(eleHomeTab.getTabType(), eleHomeTab.getTabParam());
            }
            if (studyMineOld == null && ChannelFactory.isContainChannel("emylearn")) {
                studyMineOld = ChannelFactory.getChannel("emylearn").getChannelFragment("emylearn");
            }
        }

        return studyMineOld;
    }

    /**
     * Creates a new ChannelFragment on each call with the restored channelRole flag; showFragment
     * stores it under 'studymain,default', so it is created only once per manager.
     */
    public Fragment getStudyTabFragment() {
        Log.i("MutualComponent", "getStudyTabFragment()...");
        Fragment channel = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("channelRole", hasChannelRole);
        channel.setArguments(bundle);
        return channel;
    }

    /**
     * Hides the interest page rather than removing it; showMyInterestFragment later replaces it.
     */
    @ReceiveEvents(name = "ele_mf_close_my_interest_fragment")
    private void onCloseMyInterestFragment() {
        hideFragment(MY_INTEREST_TAG);
    }

    /**
     * On a role change the sticky event is cleared first; an already shown page only refreshes the
     * checked tab, otherwise the full initShow runs.
     */
    @ReceiveEvents(name = "ele_mf_user_change_role")
    private void onUserChangeRole() {
        EventBus.clearStickyEvents("ele_mf_user_change_role");
        if (isInitShow) {
            showMainResult();
        } else {
            initShow();
        }
    }
}
