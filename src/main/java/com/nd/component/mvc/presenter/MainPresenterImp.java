/*
 * Drives a tab container screen: it loads the tab list from a data source, picks a start tab, asks
 * the view to build the foot tab bar and shows one tab page at a time inside the hosting Activity.
 * onCreate does the setup in a fixed order: read the intent, load the tabs, validate them, pick an
 * index, prepare broadcasts, the view, the tab bar, the first page and badge listeners, and then
 * run the security checks. Badge changes and key-value provider updates come back through the
 * onChange callbacks, which redraw badge corners, rebuild accessibility text or reload the whole
 * tab list. Lifecycle methods forward back keys, activity results and permission results to the
 * current tab page, which is held through a weak reference. The same list instance,
 * mTabItemInfoList, is shared by all these paths; it is mutated in place and never reassigned
 * after onCreate.
 */
package com.nd.component.mvc.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.skin.Skin;
import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.app.factory.goodquestion.R;
import com.nd.component.Accessibility.IAccessibilityInterface;
import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.ICallForKeyCodeBack;
import com.nd.component.MainBroadcastReceiver;
import com.nd.component.MainComManager;
import com.nd.component.MainComponent;
import com.nd.component.MainContainerActivityHelper;
import com.nd.component.ResignConfirmActivity;
import com.nd.component.TabItemInfo;
import com.nd.component.TimeTickRecord;
import com.nd.component.defaultBusiness.CallForKeyCodeBackIsHomeImp;
import com.nd.component.dynamictab.DynamicTabShowUtil;
import com.nd.component.dynamictab.MainDynamicTabHelper;
import com.nd.component.mvc.data.IDataSource;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.mvc.data.MainActivityRepository;
import com.nd.component.mvc.view.IView;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.utils.PerformUtils;
import com.nd.component.utils.ResignCheckUtils;
import com.nd.component.utils.SecurityCheckUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.CustomUncaughtExceptionHandler;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.lazyInit.LazyComTrackMgr;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.LogHandler;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Besides the lifecycle hooks from AbsPresenter, it is registered as the dynamic tab provider
 * observer in onCreate, so provider changes arrive in onChange(KvDataProviderBase, String,
 * String). It also passes itself to every IBadget it listens to, so badge updates arrive in the
 * two-argument and three-argument onChange overloads.
 */
public class MainPresenterImp extends AbsPresenter implements IKvDataObserver {
    static final String TAG = MainPresenterImp.class.getSimpleName();
    /**
     * Bundle key for the selected tab index. onSaveInstanceState writes it and onCreate reads it
     * back when the Activity is recreated.
     */
    private static final String PARAM_INDEX = "index";
    /**
     * Tick tag that spans from the start of onCreate to the end of the first onResume.
     * makeCostReport uses it for the total container cost.
     */
    private static final String TagAllLife = "appAllLife";
    private static final String TagInitailizeTabItem = "InitailizeTabItem";
    private static final String CONTENT_DESCRIPTION_COMMA=",";
    /**
     * Exact badge text that generateContentDescription treats as a large unread count rather than
     * as a number.
     */
    private static final String CONTENT_DESCRIPTION_LARGE_NUMBER = "99+";
    /**
     * Receiver registered with the LocalBroadcastManager in prepareBroadcast. rmBroadcast nulls it
     * after unregistering, so a second call to rmBroadcast does nothing.
     */
    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Back key handler chosen in installKeyBackHandler. onDestroy nulls it, after which
     * isCallKeyBack returns false.
     */
    private ICallForKeyCodeBack mCallKeyBack;
    private boolean mIsUseDataAnalytics = true;
    /**
     * Set from the intent extra "KeyIsSubMainPage". When true, isCallKeyBack returns false, so a
     * nested container never hands key events to mCallKeyBack.
     */
    private boolean mIsLowLevelContainer = false;

    /**
     * Collects start and end times by tag during startup. onResume sets it to null after the cost
     * report is made, so every later reportStartTick, reportEndTick, recordStart or recordEnd call
     * does nothing.
     */
    private TimeTickRecord mTimeTick = new TimeTickRecord();
    /**
     * View that all UI work goes through. setView must run before onCreate, because onCreate and
     * checkPageView call it right away.
     */
    private IView mView;
    /**主组件ID*/
    private String mComPonentId = null;
    /**----- 容器页相关成员 -----*/
    private Activity mContainerContext = null;
    /**
     * Page id from the intent extra "pageid" (with "tab" as the fallback), passed through
     * MainComponentUtils.getOptimizePageId. It keys the tab data lookup and the tab text lookup.
     */
    private String mPageId = null;

    /**
     * Index into mTabItemInfoList of the tab being shown. showPage changes it only after the auth
     * check passes, and prepareIntent reads it, so the assignment must come before prepareIntent.
     */
    private int mCurrentIndex = 0;

    /**
     * Package-private and shared with the helpers. onChange(KvDataProviderBase...) refills it with
     * clear and addAll rather than assigning a new list, so the reference handed out by
     * getTabItemInfoList keeps seeing the current tabs.
     */
    ArrayList<ITabInfo> mTabItemInfoList = new ArrayList<ITabInfo>();
    private ColorStateList mColorStateList = null;

    /**
     * Points to the page object returned by mView.onUpdateCurrentPage after each showPage. A weak
     * reference does not keep that page alive, so every reader checks both the reference and get()
     * for null.
     */
    private WeakReference<Object> mPageRef = null;
    /**
     * Read from the intent extra "_apf_main_page". When true, onResume reports pageReady to the
     * main-page business object.
     */
    private boolean mIsMainPage = false;
    /**父容器Activity*/
    private Activity context;
    /**
     * Defaults to "activity" and is replaced by the saved "page_type_key" value on recreation.
     * onCreate and the provider reload both pass it to getMainAcTabInfo.
     */
    private String pageType;
    /**MainComponet组件*/
    MainComponent mMainComponent;
    private Skin mSkin;
    /**
     * View stored by cacheRealView. setView wraps it in a proxy when it is given something that is
     * not an IView.
     */
    private IBaseView mRealView = null;
    /**
     * Source of the tab list, the default index, colours, backgrounds and component properties.
     */
    private IDataSource mDataSource = new MainActivityRepository();

    /**
     * The Activity intent must be present, since its extras are read without a null check. Passing
     * a non-null savedInstanceState restores both the page type and the tab index.
     */
    @Override
    public void onCreate(Activity context, Bundle savedInstanceState) {
        Logger.d(TAG, this + " onCreate");

        // Starts the whole-life tick and the onCreate tick. onResume closes the whole-life tick,
        // and the onCreate tick is closed near the end of this method.
        reportStartTick("app_life_timetab_onCreate", TagAllLife);
        this.context =context;
        MainDynamicTabHelper.initQueryDynamicTab(context);
        // May be null when the intent has no "key_maincomponent_id" extra. In that case
        // getIBadgetByComId receives null later on.
        mComPonentId = getPageComponent(context.getIntent());

        // 判断是否为二级页面
        mIsLowLevelContainer = context.getIntent().getBooleanExtra("KeyIsSubMainPage", false);
        mPageId = calcPageId(context.getIntent());

        //判断Tab 页面是否为主页
        mIsMainPage = context.getIntent().getBooleanExtra("_apf_main_page", false);

        // This tick is only ended after checkPageView passes. An early return leaves it open, and
        // any open tick would also be lost when onResume nulls mTimeTick.
        reportStartTick(TagInitailizeTabItem);

        pageType = "activity";
        if (savedInstanceState != null) {
            pageType = savedInstanceState.getString("page_type_key");
        }
        // 获取页面配置信息.
        mMainComponent = (MainComponent) AppFactory.instance().getComponent("com.nd.smartcan.appfactory.demo.main_component");
        mMainComponent.registDynamicTabProvider(this);
        // The observer is registered before the tab list is loaded, so a provider change during
        // startup can already reach onChange.
        mTabItemInfoList = mDataSource.getMainAcTabInfo(context, mPageId, mComPonentId, pageType);


        //验证tab页面，验证失败，不继续执行
        if(checkPageView(false)){
            // A null list, an empty list or a list whose tabs are all hidden makes checkPageView
            // show the exit dialog. onCreate then stops here, before any receiver, listener or
            // view setup.
            return;
        }


        reportEndTick(TagInitailizeTabItem);
        if (savedInstanceState != null) {
            mCurrentIndex = savedInstanceState.getInt(PARAM_INDEX);
        } else {
            // Passes the last valid index (size - 1) and 0 to the data source. The restored index
            // from the branch above skips this step.
            mCurrentIndex = mDataSource.getDefaultTabIndex(mMainComponent, mTabItemInfoList.size()-1, 0);
        }

        // Moves the chosen index to a tab that a guest may open. -1 means none qualifies, so the
        // login flow is started and this container finishes.
        mCurrentIndex = MainComponentUtils.getAllowGuestTabIndex(mCurrentIndex, mTabItemInfoList);
        if(mCurrentIndex == -1 ){
            ProtocolUtils.goLogin(context, null, true);
            context.finish();
            return;
        }

        MainComponentUtils.registerFinishActivityWhenLogout(context);
        // Must come before the first showPage so that exit and reset broadcasts are already heard
        // while the page starts. rmBroadcast in onDestroy undoes it.
        prepareBroadcast(context);


        reportStartTick("app_life_timeMainContainer_init_component");
        // The view needs the page id and the tab count before initFootTabBar asks it to init each
        // tab by index.
        mView.onMvpPrepareView(mPageId, mTabItemInfoList.size());
        reportEndTick("app_life_timeMainContainer_init_component");

        // Applies foot bar visibility, soft input mode and the background before any page is
        // shown.
        prepareSdpEditorProp(context);

        Logger.d(TAG, "\u521d\u59cb\u5316\u7b2c\u4e00\u4e2a\u663e\u793a\u9875\u9762\u7684\u4e0b\u6807\uff1a"+mCurrentIndex);

        // Can move mCurrentIndex to the first visible tab, so it must run before showPage picks
        // the page.
        initFootTabBar();

        // mContainerContext is still null at this point, so the accessibility branch inside
        // showPage is skipped for the first page. Tab descriptions are only built later by
        // initTabContentDescription.
        showPage(mCurrentIndex);

        // Badge listeners are registered after the tab bar exists, because their callbacks draw
        // corners on tab items.
        initBadGet();

        saveContext(context);
        // Runs after showPage, so the handler exists before any key event can be forwarded.
        installKeyBackHandler();


        if (mIsUseDataAnalytics) {
            MainComponentUtils.sentDataAnalyticsEvent(context, "openActivityDurationTrack", false);
        }

        // Set only here, near the end of onCreate, and cleared in onDestroy. Code that checks it
        // for IAccessibilityInterface, or the resign check that reads it, only acts between those
        // two points.
        mContainerContext = context;

        reportEndTick("app_life_timetab_onCreate");
        // Started here and ended in onResume together with TagAllLife.
        reportStartTick("app_life_timetab_onResume");

        initTabContentDescription();

        //安全检查
        MainComponent mainComponent = (MainComponent) AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
        // Resign checking runs only when three things hold: the component property
        // "apk_resign_check" is true, the environment "scope" is "app", and isProduct reports a
        // release stage. Example: scope "app", stage " Release ", flag true runs apkResignCheck;
        // scope "app" with stage "debug" does not.
        IConfigBean bean = mainComponent.getComponentConfigBean();
        if (bean != null) {
            boolean openResignCheck;
            String scope = AppFactory.instance().getEnvironment("scope");

            openResignCheck = bean.getPropertyBool("apk_resign_check", false);
            if (!openResignCheck) {
                Log.i(TAG, "openResignCheck: \u5f53\u524d\u4e0d\u5141\u8bb8\u4f7f\u7528\u91cd\u7b7e\u540d\u9632\u5fa1\u4ee3\u7801");
            }
            boolean isProduct = false;
            if (TextUtils.equals(scope, "app") && isProduct()) {
                isProduct = true;
            }
            if (openResignCheck && isProduct) {

                apkResignCheck();
            }

        }

        // Only one warning is shown. When the device is an emulator, the root check is not run at
        // all.
        boolean isEmulator = SecurityCheckUtils.isEmulator(context.getApplicationContext());
        if(isEmulator){
            Toast.makeText(context, R.string.maincomponent_running_on_emulator, Toast.LENGTH_LONG).show();

        }else{
            boolean isRoot = SecurityCheckUtils.isDeviceRooted();
            if(isRoot){
                Toast.makeText(context, R.string.maincomponent_running_on_root_device, Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public String getPageId() {
        return mPageId;
    }

    /**
     * Stores the container Activity on the main component. destroyContext undoes this in
     * onDestroy. Nothing happens when the component is null.
     */
    private void saveContext(Activity activity) {
        if (mMainComponent != null) {
            mMainComponent.saveContext(activity);
            LogHandler.d(TAG, "save MainContainerActivity context");
        }
    }


    /**
     * Starts from the default CallForKeyCodeBackIsHomeImp and replaces it with the handler
     * registered on MainComComponent's manager, if there is one, so a registered handler always
     * wins.
     */
    private void installKeyBackHandler() {
        mCallKeyBack = new CallForKeyCodeBackIsHomeImp();

        ICallForKeyCodeBack haveRegister = MainComManager.instance().getCallForKeyCodeBack();

        if (haveRegister != null) {
            mCallKeyBack = haveRegister;
        }
    }

    /**
     * Per-tab badge registration runs on the AppFactory executor, off the calling thread. The main
     * component badge, keyed "not", is registered right away on the calling thread.
     * unRegisterBadget removes it with the same key.
     */
    private void initBadGet() {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                initBadGet(mTabItemInfoList);
            }
        });

        IBadget badge = MainContainerActivityHelper.getIBadgetByComId(mComPonentId);
        if (badge != null) {
            badge.registerBadgetChange("not", this);
        }
    }

    /**
     * Iterates a CopyOnWriteArrayList snapshot, so a clear and refill of mTabItemInfoList while
     * this runs on the executor does not change the loop. Null entries are skipped, and any
     * exception stops registration for the remaining tabs and is only logged.
     */
    private void initBadGet(List<ITabInfo> tabInfos) {
        Logger.i(TAG, "\u5f00\u59cb\u6ce8\u518c\u89d2\u6807\u76d1\u542c--" );

        if (tabInfos ==null || tabInfos.size() ==0) {
            Logger.w(TAG, "tabInfos is null");
            return;
        }

        try {
            CopyOnWriteArrayList<ITabInfo> copyList = new CopyOnWriteArrayList<>(tabInfos);
            for (ITabInfo ele : copyList) {
                if (ele==null) {
                    continue;
                }

                getAndRegiterBadget(ele.getPageUri());
            }
        } catch (Exception e) {
            Logger.e(TAG, "\u6ce8\u518c\u89d2\u6807\u76d1\u542c\u5f02\u5e38\uff1ae :" + e.getMessage());
        }

        Logger.i(TAG, "\u6ce8\u518c\u89d2\u6807\u76d1\u542c\u7ed3\u675f");
    }

    /**
     * Queries the current badge value for the page name and then registers this presenter for
     * later changes under the same name. Pages without an IBadget are skipped.
     */
    private void getAndRegiterBadget(PageUri uri){
        IBadget badget =  MainContainerActivityHelper.getIBadgetByPageUri(uri);

        if (badget ==null) {
            return;
        }
        String pageName = uri.getPageName();
        badget.queryBadget(pageName);
        badget.registerBadgetChange(pageName, this);
    }


    /**
     * Shows the tab at index and refreshes the tab bar and status bar. An empty list returns at
     * once, and an index at or past the end falls back to 0; for example, index 5 with 3 tabs
     * shows tab 0.
     */
    private void showPage(final int index) {
        if (mTabItemInfoList == null || mTabItemInfoList.isEmpty()) {
            Logger.w(TAG, "[showPage] tabItems is empty");
            return;
        }

        int targetIndex = index;
        if (index >= mTabItemInfoList.size()) {
            Logger.w(TAG, "[showPage] index is invalid. reset to zero");
            targetIndex = 0;
        }
        final int finalIndex = targetIndex;

        ITabInfo tabInfoInfo = mTabItemInfoList.get(finalIndex);

        if (tabInfoInfo == null) {
            Logger.w(TAG, "[showPage] no data on tabItem " + finalIndex);
            return;
        }

        final PageUri pageUri = tabInfoInfo.getPageUri();
        // A page that needs login is not shown yet. The command given to goLogin calls showPage
        // again on the UI thread, and because mCurrentIndex is untouched until then, the old tab
        // stays selected in the meantime.
        if(ProtocolUtils.needAuthCheck(pageUri)){
            //带回调的goLogin
            ApfCommand apfCommand = new ApfCommand() {
                @Override
                public Boolean execute() throws Exception {
                    ApfUiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPage(finalIndex);
                        }
                    });
                    return true;
                }
            };
            ProtocolUtils.goLogin(AppFactory.instance().getIApfApplication().getApplicationContext(), apfCommand,
                    false);
            return;
        }

        mCurrentIndex = finalIndex;



        // Updates the selected flag of every tab description, then hands the whole list to the
        // container so it can refresh accessibility text.
        if (mContainerContext instanceof IAccessibilityInterface) {
            if (mTabItemInfoList == null || mTabItemInfoList.size()<=0) {
                Logger.w(TAG, "onTabFocusChanged: \u5f53\u524ddmTabItemInfoListt\u4e3a\u7a7a");
                return;
            }

            for(int i=0;i<mTabItemInfoList.size();i++){
                setTabDescripteFocus(i);
            }

            ((IAccessibilityInterface) mContainerContext).onTabFocusChanged(mTabItemInfoList);

        }


        mView.hideSoftInputWindow();
        // prepareIntent reads mCurrentIndex, which is why the assignment above comes first. A null
        // intent, meaning the tab has no page wrapper yet, leaves the old page attached.
        Intent intent = prepareIntent();

        if (intent == null) {
            Logger.w(TAG, "[showPage] intent is null");
            return;
        }
        // Detaching, showing and attaching happen in this order around the page swap. The new page
        // object is only read after onAttachBusinessWindow.
        mView.onDetachBusinessWindow();

        reportStartTick("app_life_timetab_startActivity");



        mView.showPage(intent, tabInfoInfo.getTabId());



        reportEndTick("app_life_timetab_startActivity");



        mView.onAttachBusinessWindow();

        Object newPage = mView.onUpdateCurrentPage();
        // updateStatusBar below reads this reference, so it must be refreshed before the status
        // bar update.
        mPageRef = new WeakReference<Object>(newPage);

        updateFootTabBar();

        updateStatusBar();
    }


    /**
     * Builds each tab item from mTabItemInfoList, using the text colours, the visibility flag, the
     * name and a drawable chosen with the current skin. It also installs the lazy page-loading
     * command for each tab. Called from onCreate and again after a dynamic tab reload.
     */
    private void initFootTabBar() {
        Logger.i(TAG, "initFootTabBar ");
        if (mTabItemInfoList == null) {
            Logger.w(TAG, "initFootTabBar: data is empty.Skip");
            return;
        }

        // Replaces the current index with the first visible tab index as computed by
        // DynamicTabShowUtil, so the selection can move here.
        mCurrentIndex = DynamicTabShowUtil.getFirstTabIndex(mCurrentIndex, mTabItemInfoList);
        Logger.i(TAG, "\u7b2c\u4e00\u4e2a\u53ef\u89c1\u7684tab\u4e0b\u6807\uff1amCurrentIndex = " + mCurrentIndex);

        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();

        mColorStateList = mDataSource.getTextColor(context, mMainComponent);

        int len = mTabItemInfoList.size();
        boolean isChangeSkin = DynamicTabShowUtil.isChangeSkin(context, mSkin);
        Logger.i(TAG, "\u5f53\u524d\u662f\u5426\u662f\u52a8\u6001\u6362\u80a4\uff1a" + isChangeSkin);
        for (int i = 0; i < len; i++) {
            ITabInfo tabInfo = mTabItemInfoList.get(i);

            setDynamicRouteCommand(tabInfo, i);
            mView.initTabItem(i, mColorStateList, tabInfo.getDefaultVisible(),
                    tabInfo.getName(),
                    DynamicTabShowUtil.getTabShowDrawable(context, tabInfo, mSkin, isChangeSkin));
        }
    }


    /**
     * Applies only to TabItemInfo tabs whose PageUri has no command yet. The command re-fetches
     * the PageWrapper on the UI thread and, when it has a class name, stores it on the tab; if
     * that tab is still current, it calls showPage again so the page that was missing gets shown.
     * Any exception while installing it is logged and the tab is left as it was.
     */
    private void setDynamicRouteCommand(final ITabInfo tabInfo, final int index){
        if(tabInfo != null && tabInfo instanceof TabItemInfo){
            try {
                final PageUri pageUri = ((TabItemInfo)tabInfo).getHaveAddContainerParamUrl();
                if(pageUri.getCommand() == null){
                    ApfCommand apfCommand = new ApfCommand() {
                        @Override
                        public Boolean execute() throws Exception {
                            Logger.d(TAG,"getPage ApfCommand execute!");
                            ApfUiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PageWrapper pageWrapper = AppFactory.instance().getIApfPage().getPage(context, pageUri);
                                    Logger.d(TAG,"ApfCommand \u91cd\u65b0\u83b7\u53d6 pageWrapper!");
                                    if(pageWrapper != null){
                                        String className = pageWrapper.getClassName();
                                        if (!TextUtils.isEmpty(className)) {
                                            ((TabItemInfo)tabInfo).setPageWrapper(pageWrapper);
                                            if(index == mCurrentIndex){
                                                showPage(mCurrentIndex);
                                            }
                                        }
                                    }
                                }
                            });
                            return true;
                        }
                    };
                    pageUri.setCommand(apfCommand);
                    // This first getPage call hands over the URI that now carries the command. The
                    // page lookup runs that command to deliver the wrapper once it is ready.
                    AppFactory.instance().getIApfPage().getPage(context, pageUri);
                }
            } catch (Exception exception) {
                Logger.w(TAG, exception.getMessage());
            }
        }
    }

    /**
     * Returns true, after asking the view to show the exit dialog, when the list is null, empty or
     * has every tab hidden. updateTab is only passed through to the dialog: false from onCreate,
     * true from a dynamic reload.
     */
    private boolean checkPageView(boolean updateTab) {
        Logger.i(TAG, "\u68c0\u67e5tab\u662f\u5426\u914d\u7f6e\u6b63\u786e\uff0c\u4e14\u6709\u53ef\u663e\u793a\u7684\u9875\u9762");
        boolean showNoneViewDialog = true;
        if (mTabItemInfoList == null || mTabItemInfoList.size() ==0) {
        } else {
            showNoneViewDialog = DynamicTabShowUtil.isAllTabHidden(mTabItemInfoList);
            // 若配置都不可见，则隐藏属性不生效
            Logger.i(TAG, "\u914d\u7f6e\u7684tab\u9875\u9762\u662f\u5426\u90fd\u4e0d\u53ef\u89c1\uff1a" + showNoneViewDialog + ",\u82e5\u914d\u7f6e\u90fd\u4e0d\u53ef\u89c1\uff0c\u5219\u9690\u85cf\u5c5e\u6027\u4e0d\u751f\u6548");
        }
        if (showNoneViewDialog) {
            mView.showDialogOfNoneView(updateTab);
        }
        return showNoneViewDialog;
    }

    // 根据当前选中下标更新底栏图标
    private void updateFootTabBar() {
        if (mTabItemInfoList == null) {
            Logger.w(TAG, "updateFootTabBar: data is empty.Skip");
            return;
        }

        int len = mTabItemInfoList.size();
        for (int i = 0; i < len; i++) {
            ITabInfo tabInfo = mTabItemInfoList.get(i);

            int iconResId  ;
            if (i == mCurrentIndex) {
                iconResId = tabInfo.getIconIdPressed();
            } else {
                iconResId = tabInfo.getIconIdNormal();
            }
            mView.updateTabItem(i, i != mCurrentIndex, iconResId);
        }
    }

    /**
     * 设置当前页面的状态栏颜色
     */
    private void updateStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogHandler.d(TAG, "\u5f53\u524dAPI\u7248\u672c\u5c0f\u4e8e21\uff0c\u4e0d\u505a\u72b6\u6001\u680f\u6539\u8272\u5904\u7406");
            return;
        }
        boolean isOpenSetStatusBarColor = mDataSource.getComponentPropertyBool(mMainComponent, "set_status_bar_color", false);
        if (!isOpenSetStatusBarColor) {
            LogHandler.d(TAG, "\u672a\u6253\u5f00\u72b6\u6001\u680f\u6539\u8272\u5f00\u5173");
            return;
        }

        //获取当前显示界面的颜色，没有则恢复为初始化色
        if (mPageRef == null) {
            Logger.w(TAG, "updateStatusBar: currentPageRef is null");
            return;
        }
        Object currentAc = mPageRef.get();
        if (currentAc == null) {
            Logger.w(TAG, "updateStatusBar: currentPage is null");
            return;
        }

        boolean isShould = currentAc instanceof IStatusBarInterface;

        Logger.d(TAG, String.format("updateStatusBar: current page has IStatusBarInterface implement?%b", isShould));

        /*设置状态栏颜色*/
        mView.updateStatusBar(isShould ? ((IStatusBarInterface) currentAc).getStatusBarColor() : 0);
    }


    /**
     * The null check is needed because mTimeTick is cleared in onResume. Each tag in the varargs
     * is started together.
     */
    private void reportStartTick(String ... tags){
        if(mTimeTick != null)
            mTimeTick.startTime(tags);
    }

    private void reportEndTick(String ... tags){
        if(mTimeTick != null)
            mTimeTick.endTime(tags);
    }

    /**
     * 构建启动页面的Intent对象
     */
    private Intent prepareIntent() {

        ITabInfo tabItemInfo = mTabItemInfoList.get(mCurrentIndex);
        PageWrapper wrapper = tabItemInfo.getExtendPageWrapper();

        if (wrapper == null) {
            Logger.w(TAG, "[prepareIntent] no pageWrapper found");
            return null;
        }

        Intent intent = wrapper.getIntent();

        if (intent == null) {
            intent = new Intent();
        }
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        intent.setClassName(context, wrapper.getClassName());

        Bundle bundle = tabItemInfo.getExtendBundle();

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String currentPro = tabItemInfo.getPageUri().getProtocol();
        boolean isShouldNotRepeat = intent.getBooleanExtra("not_repeat_activity", false);
        // FLAG_ACTIVITY_NEW_TASK is added only when the intent has no true "not_repeat_activity"
        // extra and the tab protocol is empty or "cmp". For example, protocol "cmp" without that
        // extra gets the flag, while protocol "react" does not.
        if (!isShouldNotRepeat && (TextUtils.isEmpty(currentPro) || "cmp".equals(currentPro))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    /**
     * 界面prop配置处理
     */
    private void prepareSdpEditorProp(Activity context) {
        Map<String, Object> map = new HashMap<String, Object>();
        /**设置是否显示底栏*/
        boolean bShowFootBar = mDataSource.getComponentPropertyBool(mMainComponent, "is_show_tab", true);
        mView.setFootContainerVisibility(bShowFootBar ? View.VISIBLE : View.GONE);
        // 软键盘模式设置
        int mode = MainComponentUtils.getWindowSoftInputMode(mDataSource.getComponentProperty(mMainComponent, "window_soft_input_mode", null));
        if (mode != -1) {
            // 0xf0 is the soft-input adjust mask. When the configured mode has no adjust bits, the
            // Activity's declared adjust bits are merged in; for example, a configured 0x02 with a
            // declared 0x10 becomes 0x12. If the Activity info cannot be read, the configured mode
            // is used alone.
            if ((mode & 0xf0) == 0) {
                ActivityInfo info = null;
                try {
                    info = context.getPackageManager().getActivityInfo(context.getComponentName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e(TAG, "get Activity Info fail");
                }
                if (info != null) {
                    mode = mode | (info.softInputMode & 0xf0);
                }
            }
            context.getWindow().setSoftInputMode(mode);
        } else {
            Logger.d(TAG, "\u6ca1\u6709\u8bbe\u7f6e\u8f6f\u952e\u76d8\u5c5e\u6027-------");
        }

        setTabProp(context);

        mView.onMvpAdjustView(map);

    }

    /**
     * Picks the foot bar background in this order. If the configured resource is valid or a
     * drawable was loaded from the dynamic path, both are passed on, with the resource swapped for
     * the default one while a skin change is active. Otherwise the configured colour is used
     * unless it is -1, and failing that the default resource is used.
     */
    private void setTabProp(Context context) {
        Logger.i(TAG, "setTabProp ");
        /**设置容器的背景图片*/
        int bgResId = mDataSource.getContainerBgResId(context, mMainComponent);

        String dyResPath = mDataSource.getContainerBgPath(context);
        Drawable dyDrawable = null;
        if (!TextUtils.isEmpty(dyResPath)) {
            Logger.i(TAG, "\u771f\u5b9etab\u80cc\u666f\u56fe\u5730\u5740\uff1a" + dyResPath);
            dyDrawable = Drawable.createFromPath(dyResPath);
        }

        int resId = bgResId;

        boolean isChangeSkin = DynamicTabShowUtil.isChangeSkin(context, mSkin);

        if (MainContainerActivityHelper.isDrawableResValid(context, resId) || dyDrawable != null) {
            if (isChangeSkin) {
                resId = mDataSource.getDefaultContainerBgResId();
            }
            mView.setFootViewBackgroundResource(resId, dyDrawable, isChangeSkin);
        } else {
            int nColor = mDataSource.getContainerBgColor(context, mMainComponent);
            if (nColor != -1) {
                mView.setFootViewBackgroundColor(nColor);
            } else {
                resId = mDataSource.getDefaultContainerBgResId();
                mView.setFootViewBackgroundResource(resId, dyDrawable, isChangeSkin);
            }
        }
    }

    /**
     * Listens locally for the exit-application action and the "reset.tag.when.change" action.
     * MainBroadcastReceiver handles both for this Activity.
     */
    private void prepareBroadcast(Activity context) {
        Logger.d(TAG, "prepare broadcast ...");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.smartcan.appfactory.intent.action.ACTION_EXIT_APPLICATION");
        filter.addAction("reset.tag.when.change");
        mReceiver = new MainBroadcastReceiver(context);
        mLocalBroadcastManager.registerReceiver(mReceiver, filter);
        Logger.d(TAG, "prepare broadcast ... ok");

    }

    private void rmBroadcast() {
        if (mReceiver != null) {
            Logger.d(TAG, "rmBroadcast: ");

            if (mLocalBroadcastManager != null) {
                mLocalBroadcastManager.unregisterReceiver(mReceiver);
                mLocalBroadcastManager = null;
            }
            mReceiver = null;
        }
    }

    @Override
    public boolean isCallKeyBack() {
        // True only in a top-level container that still holds a back key handler, meaning before
        // onDestroy.
        return !mIsLowLevelContainer && mCallKeyBack != null;
    }

    /** 传递 key back 事件. */
    @Override
    public boolean dispatchKeyEvent(Activity activity, KeyEvent event) {


        if (mPageRef == null || mPageRef.get() == null) {
            Logger.w(TAG, "dispatchKeyEvent: current page is null");
            return false;
        }
        Object currentPage = mPageRef.get();

        boolean handled = false;
        if (currentPage instanceof CommonBaseCompatActivity) {
            CommonBaseCompatActivity cbca = (CommonBaseCompatActivity) currentPage;
            handled = cbca.ndDispatchKeyEvent(event);
        } else {
            if (currentPage instanceof IKeyEventInterface) {
                IKeyEventInterface iKeyEventInterface = (IKeyEventInterface) currentPage;
                handled = iKeyEventInterface.ndDispatchKeyEvent(event);
            } else {
                if (isCallKeyBack()) {
                    if (mCallKeyBack.callForKeyCodeBack(activity, event)) {
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(Activity activity, int keyCode, KeyEvent event) {
        // Key-up events skip the current page and go straight to the back key handler, with the
        // same top-level condition as dispatchKeyEvent.
        if (isCallKeyBack()) {
            return mCallKeyBack.callForKeyCodeBack(activity, event);
        }
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mPageRef == null || mPageRef.get() == null || !(mPageRef.get() instanceof Activity)) {
            Logger.d(TAG, "onActivityResult: no correct current page");
            return;
        }

        Activity subActivity = (Activity) mPageRef.get();
        try {
            Method onActivityResult = Activity.class
                    .getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(subActivity, requestCode, resultCode, data);
        } catch (NoSuchMethodException e) {
            LogHandler.e(TAG, e.getMessage());
        } catch (InvocationTargetException e) {
            LogHandler.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            LogHandler.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onResume(Activity context) {
        MainContainerActivityHelper.dealWithAfterOnResume(context, mTabItemInfoList, mIsUseDataAnalytics, mView.getPageName());

        LazyComTrackMgr.getInstance().shutDown();

        if (mIsMainPage) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The "url" extra, when the intent has one, is the only entry passed to pageReady.
            if (context.getIntent() != null && context.getIntent().hasExtra("url")) {
                map.put("url", context.getIntent().getStringExtra("url"));
            }
            AppFactory.instance().getApfExtendBusiness().getMainPage().pageReady(context, map);
        }

        reportEndTick(TagAllLife, "app_life_timetab_onResume");
        // Must run before mTimeTick is nulled on the next line, since the report reads it.
        makeCostReport();
        mTimeTick = null;

        CustomUncaughtExceptionHandler.unInstall();

        ComponentManager.isInitFinished = true;

    }

    /**
     * Sends one performance record per tag. It also reports the container's own cost as the total
     * life tick minus the tab start tick; for example, 1200 minus 300 gives 900.
     */
    private void makeCostReport() {
        if(mTimeTick != null){
            Logger.d(TAG, "makeCostReport: making report");
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            Set<String> keys = mTimeTick.getKeys();
            if(keys != null) {
                for (String key : keys) {
                    DataCollection.stopMethodTracing(context, "appFactoryPerformance", key, "" + mTimeTick.getCost(key));
                }
            }

            // 计算主容器总耗时(不包括tab页面启动)
            long mainContainerCost = mTimeTick.getCost(TagAllLife)-mTimeTick.getCost("app_life_timetab_startActivity");

            DataCollection.stopMethodTracing(context, "appFactoryPerformance", "app_life_time_main_container_activity", "" + mainContainerCost);
            DataCollection.stopAllMethodTracing();
        }
    }

    @Override
    public void onSaveInstanceState(Activity context, Bundle outState) {
        outState.putInt(PARAM_INDEX, this.mCurrentIndex);
    }

    @Override
    public void onPause(Activity context) {
        if (mIsUseDataAnalytics) {
            MainComponentUtils.sentDataAnalyticsEvent(context, "onPageEnd", mView.getPageName());
            MainComponentUtils.sentDataAnalyticsEvent(context, "onpause", null);
        }
        AppFactory.instance().triggerEvent(context, "event_send_close_tab_activity", null);
    }

    @Override
    public void onStop(Activity context) {

    }

    /**
     * Mirrors initBadGet: it removes the per-tab listeners by page name and the main component
     * listener under the same "not" key used to register it.
     */
    private void unRegisterBadget() {
        unRegisterBadget(mTabItemInfoList);

        IBadget badge = MainContainerActivityHelper.getIBadgetByComId(mComPonentId);
        if (badge != null) {
            Logger.d(TAG, "unRegisterBadget: The IBadget associated with main component is unRegistered");
            badge.unRegisterBadgetChange("not", this);
        }
    }

    /**
     * Runs on the calling thread over the live list and skips tabs whose page has no IBadget.
     */
    private void unRegisterBadget(List<ITabInfo> tabInfos) {
        Logger.i(TAG, "\u5f00\u59cb\u53d6\u6d88\u89d2\u6807\u76d1\u542c---" );

        if (tabInfos == null || tabInfos.size() ==0) {
            Logger.w(TAG, "tabInfos is null");
            return;
        }

        for (ITabInfo ele : tabInfos) {

            PageUri uri = ele.getPageUri();

            IBadget badget =  MainContainerActivityHelper.getIBadgetByPageUri(uri);
            if (badget ==null) {
                continue;
            }

            String pageName = uri.getPageName();

            badget.unRegisterBadgetChange(pageName, this);
        }

        Logger.i(TAG, "\u53d6\u6d88\u89d2\u6807\u76d1\u542c\u7ed3\u675f");
    }

    @Override
    public void onDestroy(Activity context) {
        Logger.d(TAG, this + " onDestroy");

        MainComponentUtils.unregisterFinishActivityWhenLogout(context);

        unRegisterBadget();

        rmBroadcast();

        if (mMainComponent != null) {
            mMainComponent.removeDynamicTabProviderObserver(this);
        }
        destroyContext();

        mCallKeyBack = null;

        mTabItemInfoList.clear();

        mContainerContext =null;

    }

    private void destroyContext() {
        if (mMainComponent != null) {
            mMainComponent.destroyContext();
            LogHandler.d(TAG, "destroy MainContainerActivity context");
        }
    }

    @Override
    public void recordStart(String tag) {
        reportStartTick(tag);
    }

    @Override
    public void recordEnd(String tag) {
        reportEndTick(tag);
    }

    @Override
    public int getFootTabCount() {
        return mTabItemInfoList.size();
    }

    @Override
    public int getFootVisibleTabCount() {
        return DynamicTabShowUtil.getVisibleTabCount(mTabItemInfoList);
    }

    @Override
    public PageUri getPageUriAt(int index) {
        PageUri uri = null;

        if (index >= 0 && index < mTabItemInfoList.size()) {

            ITabInfo tabInfo = mTabItemInfoList.get(index);

            if (tabInfo != null) {
                uri = tabInfo.getPageUri();
            }
        }

        return uri;
    }

    @Override
    public int getTabIndexByUri(String uri) {
        if(TextUtils.isEmpty(uri)){
            Logger.w(TAG, "getTabIndexByUri: uri \u4e0d\u53ef\u4e3a\u7a7a");
            return -1;
        }

        if(!hasTabPage(uri)){
            Logger.w(TAG, "getTabIndexByUri: \u6846\u67b6\u9875\u9762\u4e2d\u4e0d\u542b\u6709\u8be5tab\u9875\u9762");
            return -1;
        }

        PageUri pageUri = new PageUri(uri);
        for(int i = 0; i < mTabItemInfoList.size(); i++){
            ITabInfo tabInfo = mTabItemInfoList.get(i);
            PageUri itPageUri = tabInfo.getPageUri();
            if(itPageUri != null && itPageUri.isEqualTo(pageUri)){
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean hasTabPage(String uri){
        if(mTabItemInfoList == null || mTabItemInfoList.isEmpty()){
            Logger.w(TAG, "tab\u4fe1\u606f\u96c6\u5408\u4e3a\u7a7a\uff0c\u65e0\u6cd5gopage");
            return false;
        }

        for(int i = 0; i < mTabItemInfoList.size(); i++) {
            ITabInfo tabInfo = mTabItemInfoList.get(i);
            if (tabInfo != null) {
                PageUri pageUri = tabInfo.getPageUri();
                if (pageUri != null && pageUri.equal(new PageUri(uri))) {
                    if(tabInfo.onClickSwitchTab()){
                        Logger.d(TAG, "\u6846\u67b6\u9875\u9762\u4e2d\u542b\u6709\u8be5tab\u9875\u9762");
                        return true;
                    }else{
                        Logger.d(TAG, "\u8be5tab\u9875\u9762\u4e0d\u505a\u5207\u6362\uff0c\u76f4\u63a5\u8df3\u8f6c\u4e8c\u7ea7\u9875\u9762");
                        return false;
                    }
                }
            }
        }

        Logger.w(TAG, "\u6846\u67b6\u9875\u9762\u4e2d\u4e0d\u542b\u6709\u8be5tab\u9875\u9762\uff0c\u65e0\u6cd5gopage");
        return false;
    }

    @Override
    public void tabClicked(final int idx) {
        String acId = null;
        ITabInfo tabItemInfo = mTabItemInfoList.get(idx);
        if(tabItemInfo != null){
            acId = tabItemInfo.getTabId();
            PageUri  pageUri = tabItemInfo.getPageUri();
            if(!tabItemInfo.onClickSwitchTab()){
                String newUrl = MainComponentUtils.resetUrlParam(pageUri);
                AppFactory.instance().goPage(mContainerContext, newUrl);
                mView.notifyDecoratePage(false, acId);
                return;
            }
        }

        if(idx == mCurrentIndex){
            mView.notifyDecoratePage(false, acId);
            return;
        }
        showPage(idx);
        mView.notifyDecoratePage(true, acId);
    }

    @Override
    public void goTabPage(String uri){
        String currentPageUrl = mTabItemInfoList.get(mCurrentIndex).getPageUri().getPageUrl();
        if(!TextUtils.isEmpty(currentPageUrl) && TextUtils.equals(currentPageUrl, uri)){
            Logger.w(TAG, "\u65b0\u65e7uri\u76f8\u540c\uff0c\u4e0d\u505a\u5904\u7406");
            return;
        }
        int index = 0;
        for(int i = 0; i < mTabItemInfoList.size(); i++){
            PageUri pageUri = mTabItemInfoList.get(i).getPageUri();
            if(pageUri != null && pageUri.equal(new PageUri(uri))){
                index = i;
                break;
            }
        }
        tabClicked(index);
    }

    @Override
    public void onRedTipDisappear(final Context context, MapScriptable<String, Object> table) {

        // 外部通知角标消失
        AppFactory.instance().triggerEvent(context, "event_send_drag_tab_count", table);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mPageRef == null || mPageRef.get() == null) {

        } else {
            if (mPageRef.get() instanceof Activity) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                ((Activity) mPageRef.get())
                        .onRequestPermissionsResult(requestCode, permissions, grantResults);

            } else if (mPageRef.get() instanceof Fragment) {
                ((Fragment) mPageRef.get())
                        .onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

        }
    }

    @Override
    public void setSkin(Skin skin) {
        mSkin = skin;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showDialogOfNoneView(final boolean isUpdateTab) {
        new MaterialDialog.Builder(context).title("").content(context.getResources().getString(R.string.maincomponent_dynamictab_dialog_content, String.valueOf(isUpdateTab))).positiveText(R.string.maincomponent_exist_app).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.finishAffinity();
                }
                System.exit(0);
            }
        }).cancelable(false).show();
    }

    @Override
    public int getExistViewHolderIndex(PageUri pageUri, List<PageUri> pageUriList){

        if(pageUri == null || pageUriList == null || pageUriList.size()==0){
            Logger.w(TAG, "getExistViewHolderIndex pageUri or pageUriList is null");
            return -1;
        }
        String curUrl = PerformUtils.joinUrl(pageUri.getUrlWithOutParam(), pageUri.getParam());
        for(int i = 0; i< pageUriList.size(); i++){
            PageUri uri = pageUriList.get(i);
            if(uri != null){
                String newUrl = PerformUtils.joinUrl(uri.getUrlWithOutParam(), uri.getParam());
                if(curUrl.equals(newUrl)){
                    return i;
                }
            }
        }
        Logger.w(TAG, "getExistViewHolderIndex \u627e\u4e0d\u5230\u5bf9\u5e94\u7684PageUri");
        return -1;
    }

    private String getPageComponent(Intent intent) {
        String mainComponentId = null;

        if (null != intent) {
            mainComponentId = intent.getStringExtra("key_maincomponent_id");

        }
        return mainComponentId;
    }
    /**
     * 角标监听回调
     */
    @Override
    public void onChange(String pageName, BadgetStatus status, Map<String, Object> map) {

        Logger.i(TAG, "onChange: Message:" + status.getMessage());
        if (mContainerContext instanceof IAccessibilityInterface) {
            TabContentDescription description = setTabDescripteBadget(pageName, status.getMessage() ,true);
            if (description != null) {
                ((IAccessibilityInterface) mContainerContext).onTabBadgetChanged(description);
            }
        }


        PageUri pageUri = null;

        if (map != null && !map.isEmpty()) {
            Object o = map.get("key_handler_badget_change_event_param_pageUri");
            if (o != null && o instanceof PageUri) {
                pageUri = (PageUri) o;
            }
        }
        if (pageUri != null) {
            //按照pageUri查询角标
            mView.drawCorner(pageUri, status, map);
        } else if (!StringUtils.isEmpty(pageName)) {

            for (ITabInfo ele : mTabItemInfoList) {

                pageUri = ele.getPageUri();
                if (pageUri == null) {
                    continue;
                }

                if (pageName.equals(pageUri.getPageName())) {
                    mView.drawCorner(pageUri, status, map);
                    return;
                }
            }

        } else{
            Logger.d(TAG, "onChange: pageName is empty. Skip");
        }
    }

    /**
     * 角标监听回调
     */
    @Override
    public void onChange(String pageName, BadgetStatus status) {
        // 调用带参数map的回调
        onChange(pageName, status, null);
    }


    /** 销毁 **/
    @Override
    public void destroy() {
    }



    /**
     * An intent without a "pageid" extra yields "tab". A null intent passes null to
     * getOptimizePageId.
     */
    private String calcPageId(final Intent intent) {
        String pageId = null;
        if (intent != null) {
            pageId = intent.getStringExtra("pageid");
            if (pageId == null) {
                pageId = "tab";
            }
        }
        // 优化pageid
        return MainComponentUtils.getOptimizePageId(pageId);
    }

    @Override
    public void setView(IBaseView view) {
        if (view != null && view instanceof IView) {
            mView = (IView) view;
        } else {
            mView = AppFactory.instance().getCustomViewHelper().createViewProxy(mRealView, IView.class);
        }
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public ArrayList<ITabInfo> getTabItemInfoList(){
        return mTabItemInfoList;
    }

    /**
     * Has to run before setView for the proxy path in setView to wrap this view.
     */
    public void cacheRealView(IBaseView view){
        mRealView = view;
    }

    /**
     * Builds one description per tab using the tab text looked up by index and page id. An empty
     * page id or a missing tab text stops the loop, so that tab and every later tab are left
     * without a description.
     */
    private void initTabContentDescription(){
        if(mTabItemInfoList == null || mTabItemInfoList.size()<=0){
            Logger.w(TAG, "initTabContentDescription: \u5e95\u90e8\u680f\u672a\u80fd\u6210\u529f\u521d\u59cb\u5316");
            return;
        }

        for(int i=0;i < mTabItemInfoList.size();i++){
            // Only the current tab starts out selected; setTabDescripteFocus updates the selection
            // when a page is shown.
            boolean isSelect = i==mCurrentIndex ? true : false;//默认当前tab选中
            String pageId = getPageId();

            if (TextUtils.isEmpty(pageId)){
                Logger.w(TAG, "getTabText:pageId\u4e3a\u7a7a ,\u8bf7\u68c0\u67e5");
                return;
            }


            String tabText = MainComponentUtils.getTabTextByIndex(i, pageId);//获取同步标签
            if (tabText == null) {
                Logger.w(TAG, "initTabContentDescription: \u83b7\u53d6\u6807\u7b7e\u6587\u6848\u5931\u8d25");
                return;
            }

            TabContentDescription description = new TabContentDescription(i, mTabItemInfoList.size(), isSelect, tabText, null, false);
            mTabItemInfoList.get(i).setTabContentDescription(description);
        }

    }
    /**
     * 更新描述
     */
    @Override
    public String generateContentDescription(TabContentDescription description){
        if (!description.isValid()){
            Logger.w(TAG, "updateTabContentDescription: \u5f53\u524dTabContentDescription\u5bf9\u8c61\u4e0d\u53ef\u7528");
            return null;
        }
        String descriptionStr = mContainerContext.getString(R.string.maincomponent_accessibility_bottom_navigation)+CONTENT_DESCRIPTION_COMMA;
        descriptionStr += description.getTabText() + CONTENT_DESCRIPTION_COMMA;
        descriptionStr += mContainerContext.getString(R.string.maincomponent_accessibility_tag) + CONTENT_DESCRIPTION_COMMA;

        //获取角标信息
        String badgeStr = description.getBadgetText();
        // Badge cases apply only when the badge has changed. "99+" gives the unread and
        // large-number phrase. A positive all-digit text such as "5" gives the unread phrase, 5
        // and the unit. Non-digit text such as "new" gives the wait-update phrase. "0" and the
        // empty string add nothing.
        if(description.isBadgetChange() && (badgeStr != null && badgeStr.equals(CONTENT_DESCRIPTION_LARGE_NUMBER))){
            badgeStr = mContainerContext.getString(R.string.maincomponent_accessibility_unread_msg) +
                    mContainerContext.getString(R.string.maincomponent_accessibility_large_number) +
                    mContainerContext.getString(R.string.maincomponent_accessibility_unit) + CONTENT_DESCRIPTION_COMMA;
            descriptionStr += badgeStr;
        }else if(description.isBadgetChange() && (badgeStr != null && !badgeStr.isEmpty() && isNumeric(badgeStr) && (Integer.valueOf(badgeStr) > 0))){
            badgeStr = mContainerContext.getString(R.string.maincomponent_accessibility_unread_msg) +
                    badgeStr + mContainerContext.getString(R.string.maincomponent_accessibility_unit) +
                    CONTENT_DESCRIPTION_COMMA;
            descriptionStr += badgeStr;
        }else if(description.isBadgetChange() && (badgeStr != null && !isNumeric(badgeStr))){
            badgeStr = mContainerContext.getString(R.string.maincomponent_accessibility_wait_update) + CONTENT_DESCRIPTION_COMMA;
            descriptionStr += badgeStr;
        }

        String positionStr = String.valueOf(description.getTabCount()) + mContainerContext.getString(R.string.maincomponent_accessibility_among) +
                String.valueOf(description.getTabIndex()+1) + CONTENT_DESCRIPTION_COMMA;//tab位置信息
        descriptionStr += positionStr;
        if (description.isSelect()){
            descriptionStr += mContainerContext.getString(R.string.maincomponent_accessibility_selected) + CONTENT_DESCRIPTION_COMMA;
        }
        return descriptionStr;
    }

    /**
     * 标签描述content获取焦点操作
     */
    TabContentDescription setTabDescripteFocus(int index){
        final TabContentDescription description = mTabItemInfoList.get(index).getTabContentDescription();
        if (description == null || !description.isValid()){
            Logger.w(TAG, "onTabFocusChanged: \u5f53\u524ddescription\u4e0d\u53ef\u7528");
            return null;
        }

        if (mCurrentIndex == index){
            description.setSelect(true);
        }else{
            description.setSelect(false);
        }
        return description;
    }

    /**
     * 角标改变描述content处理
     * @param pageName    角标所在页面名称
     * @param badgetMsg   待处理的角标信息
     * @param badgetIsChange 角标是否发生改变
     * @return
     */
    TabContentDescription setTabDescripteBadget(String pageName, String badgetMsg, boolean badgetIsChange){

        if (mTabItemInfoList == null || mTabItemInfoList.size()<=0){
            Logger.w(TAG, "onTabBadgetChanged: \u5f53\u524ddescriptionList\u4e3a\u7a7a");
            return null;
        }

        int tabIndex = getTabIndexByPageName(pageName);

        if (tabIndex == -1){
            Logger.w(TAG, "onTabBadgetChanged: \u5f53\u524dtabIndex\u4e3a-1");
            return null;
        }

        TabContentDescription description = mTabItemInfoList.get(tabIndex).getTabContentDescription();

        if (description == null || !description.isValid()){
            Logger.w(TAG, "onTabBadgetChanged: \u5f53\u524ddescription\u4e0d\u53ef\u7528");
            return null;
        }

        description.setBadgetText(badgetMsg);
        description.setBadgetChange(badgetIsChange);

        return description;
    }

    /**
     * Returns the first tab whose PageUri page name equals pageName, or -1 for an empty name or no
     * match.
     */
    private int getTabIndexByPageName(String pageName){
        if (TextUtils.isEmpty(pageName)){
            Logger.w(TAG, "getTabIndexByPageName: \u9875\u9762\u540d\u4e3a\u7a7a");
            return -1;
        }

        for (int i=0;i < mTabItemInfoList.size();i++){
            PageUri uri = mTabItemInfoList.get(i).getPageUri();
            // A tab without a PageUri is skipped, and the search goes on with the tabs after it.
            if (uri == null){
                continue;
            }
            if (pageName.equals(uri.getPageName()))
                return i;
        }
        Logger.w(TAG, "getTabIndexByPageName: \u6ca1\u6709\u5339\u914d\u7684\u9875\u9762");
        return -1;
    }


    /**
     * 判断字符串是否可强制类型转化int类型
     * @param str
     * @return
     */
    private boolean isNumeric(String str){
        for (int i = str.length();--i>=0;){
            if (!Character.isDigit(str.charAt(i))){
                return false;
            }
        }
        return true;
    }


    /**
     * Runs on the executor and waits 5 seconds first. It then stops if the container is gone or
     * finishing, or if either MD5 value is empty. Only when both are present and MD5.isMd5Match
     * fails does it start ResignConfirmActivity as a new, single-top task.
     */
    private void apkResignCheck() {
        //执行检查动作
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    Logger.w(TAG, "APF" + e.getMessage());
                }
                try {
                    if (mContainerContext == null || mContainerContext.isFinishing()) {
                        Logger.w(TAG, "\u5f53\u524d\u5bb9\u5668\u4e3a\u7a7a\u6216\u8005\u5df2\u7ecf\u5173\u95ed");
                        return;
                    }

                    //获取安装包md5码
                    String md5Installed = ResignCheckUtils.getInstalledApkMD5(mContainerContext);
                    if (md5Installed == null || md5Installed.trim().isEmpty()) {
                        Logger.w(TAG, "\u5e94\u7528\u91cd\u7b7e\u540d\u68c0\u67e5\uff1a\u83b7\u53d6\u7cfb\u7edf\u5b89\u88c5\u5305md5\u7801\u4e3a\u7a7a");
                        return;
                    }

                    //获取服务端md5码
                    String md5FromServer = ResignCheckUtils.getMd5FromServer();
                    if (md5FromServer == null || md5FromServer.trim().isEmpty()) {
                        Logger.w(TAG, "\u5e94\u7528\u91cd\u7b7e\u540d\u68c0\u67e5\uff1a\u83b7\u53d6\u670d\u52a1\u7aefmd5\u7801\u4e3a\u7a7a");
                        return;
                    }

                    //md5码一致性检查
                    if (MD5.isMd5Match(md5Installed, md5FromServer)) {
                        return;
                    }
                    Logger.w(TAG, "\u5e94\u7528\u91cd\u7b7e\u540d\u68c0\u67e5\uff1amd5\u7801\u4e0d\u5339\u914d");
                    //显示中转页面
                    Intent intent = new Intent(mContainerContext, ResignConfirmActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContainerContext.startActivity(intent);

                } catch (Exception e) {
                    Logger.w(TAG, "APF" + e.getMessage());
                }
            }
        });
    }

    private boolean isProduct() {
        // The stage is lower-cased and trimmed before the compare, so " Release " counts as
        // release. A missing stage returns false.
        String currentStage = AppFactory.instance().getEnvironment("stage");
        if (!TextUtils.isEmpty(currentStage)) {
            currentStage = currentStage.toLowerCase().trim();
        }

        if ("release".equals(currentStage)) {
            return true;
        }

        return false;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    @Override
    public void onChange(KvDataProviderBase base, String key, String value) {
        Logger.i(TAG, "provider\u6570\u636e\u66f4\u65b0\uff0ctab\u5f00\u59cb\u52a8\u6001\u66f4\u65b0");

        List<ITabInfo> tempList = mDataSource.getMainAcTabInfo(context, mPageId, mComPonentId, pageType);
        if (tempList == null || tempList.size() ==0) {
            Logger.i(TAG,"\u68c0\u67e5\u4e0b\u53d1\u7684tab\u6570\u636e\u662f\u5426\u5b58\u5728,\u5177\u4f53\u8bf7\u770blog\u4fe1\u606f\uff0c\u5f53\u524dpageid = " + mPageId);
            return;
        }

        unRegisterBadget(mTabItemInfoList);

        List<ITabInfo> newList = MainContainerActivityHelper.getDealTabInfoList(mTabItemInfoList, tempList);
        mTabItemInfoList.clear();
        mTabItemInfoList.addAll(newList);

        if (context != null && !context.isFinishing()) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dynamicNotifyTab();
                }
            });
        }

        initBadGet(mTabItemInfoList);

    }

    /**
     * Rebuilds the tab UI after a reload: it validates the tabs (showing the exit dialog when none
     * are usable), tells the view the new count, then reapplies the background, the tab items and
     * the current page. It is skipped once the Activity is finishing.
     */
    private void dynamicNotifyTab() {
        if(context != null && !context.isFinishing()) {
            Logger.i(TAG, "dynamicNotifyTab ");
            //验证tab页面，验证失败，不继续执行
            if (checkPageView(true)) {
                return;
            }

            mView.onNotifyMvpView(mPageId, mTabItemInfoList.size());

            setTabProp(context);
            initFootTabBar();
            showPage(mCurrentIndex);
        }else{
            Logger.w(TAG, "dynamicNotifyTab activity isFinishing");
        }
    }
}
