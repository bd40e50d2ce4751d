/*
 * Builds the main screen's tab data from page configuration and bundles the items with tab bar
 * colors and background images. The page configuration may be overlaid or replaced by a dynamic
 * tab provider found in the data center. The main path runs getMainAcTabInfo, then getMainTabInfo,
 * then getTabFromConfig. That picks the top provider, parses its JSON into a config bean, reads
 * its flag, and then builds items in getItemList, with per-item overrides from getDyTabValue and
 * bar properties from getProperty. Other static helpers find badge TextViews and tabs by PageUri
 * or page name, and request runtime permissions. After onResume, dealWithAfterOnResume queues one
 * idle task that starts the update check, the open-tab event and the script update. Mutable static
 * state is limited to count, used by excuteUpdate, and the deprecated sUid.
 */
package com.nd.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.builder.UpdateBuilder;
import com.nd.component.dynamictab.TabAllInfo;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.component.utils.MainComponentUtils;
import com.nd.component.utils.OnPermissionResultListener;
import com.nd.component.utils.PerformUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.ILoginInfo;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfGreyUpdateUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.webview.utils.JsCodeUpdateManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 这里展现的帮助类的作用
 * <ul>
 *     <li>处理tab相关的数据，如从配置文件生成不同的 tab 等</li>
 *     <li>处理更多界面获取的红点数量的相关代码</li>
 *     <li>根据权限获取结果执行代码</li>
 *     <li>检查更新等</li>
 * </ul>
 */
public final class MainContainerActivityHelper {

    private static final String TAG = "MainContainerActivityHelper";

    /**
     * Android 9 的系统版本号
     */
    public static final String ANDROID_P = "9";

    /**
     * 请求权限延迟执行的时间mms
     */
    public static final long REQUEST_PERMISSION_DELAY_TIME = 5000L;

    /**
     * 更新延迟的时间
     */
    public static final long UPDATE_DELAY_TIME = 2000L;

    /**
     * @deprecated
     */
    @Deprecated
    private static String sUid;

    /**
     * 更新界面的flag值，更新
     */
    public static final String FLAG_UPDATE = "update";

    /**
     * 更新界面的flag值，替换
     */
    public static final String FLAG_REPLACE = "replace";

    /**
     * Shared by every call of excuteUpdate. It counts blocked update attempts, and once it passes
     * 5 the have_init_permission flag is stored and the count goes back to 0.
     */
    private static int count = 0;

    /**
     * Private, so the class is used only through its static methods and never instantiated.
     */
    private MainContainerActivityHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 打印机型和系统版本，返回字体大小
     *
     * @param printRealSize 实际的字体大小
     * @return float 字体大小
     *   */
	public static float dealWithFontSize(float printRealSize){
    	
    	// Only logs the device model and OS release. The returned size is the argument unchanged,
    	// so 14.0f in gives 14.0f out.
    	String model = android.os.Build.MODEL;
    	LogHandler.d(TAG, "MODEL = " + model);
    	
    	String release = android.os.Build.VERSION.RELEASE;
    	LogHandler.d(TAG, "RELEASE = " + release);
    	
	    return printRealSize;
    }
    /**
     * 获取MainActivity中tab需要的数据,主window中的方法
     *
     * @param context 上下文
     * @param pageId  配置文件中的pageID值
     * @param pageType 当前界面的类型
     * @return ArrayList<TabItemInfo>
     */
    public static ArrayList<TabItemInfo> getMainAcTabInfo(Context context, String pageId, String pageType) {

        // Starts as an empty list, so a null TabAllInfo lands in the same branch as an empty item
        // list: both reach the exception below.
        ArrayList<TabItemInfo> mTabItemInfoListTemp = new ArrayList<>();

        //1. 首先在tab.json中获取基础数据
        TabAllInfo tabAllInfo = getMainTabInfo(context, pageId, pageType);
        if (tabAllInfo != null) {
            mTabItemInfoListTemp = tabAllInfo.getTabInfoList();
        }
        if (mTabItemInfoListTemp != null && mTabItemInfoListTemp.size() > 0) {
            return mTabItemInfoListTemp;
        } else {
            // Unchecked, so callers must expect it. A blank pageId, a missing page config, an
            // empty items group, or a group where no page resolves to a class all end here instead
            // of producing an empty tab bar.
            throw new IllegalArgumentException(" 初始化的时候发现 tab项中配置的数据为空 ");
        }
    }

    /**
     * 获取tab信息，并且包含了 背景，以及 bar title 的一些属性
     * @param context 上下文
     * @param pageId pageid
     * @param pageType fragment，或者activity
     * @return TabAllInfo 返回的tab信息，以及 背景，以及 bar title 的一些属性
     */
    public static TabAllInfo getMainTabInfo(Context context,  String pageId, String pageType) {
        Logger.i(TAG, "开始获取provider数据");
        // Tabs are always read from the group named items. A null result, from a null context, a
        // blank pageId or a missing config, is only logged here and handed back to the caller as
        // null.
        TabAllInfo tabAllInfo = getTabFromConfig(context, pageId, "items", pageType);
        if (tabAllInfo == null || tabAllInfo.getTabInfoList().size() <= 0) {
            Logger.w(TAG, " 初始化的时候发现 tab项中配置的数据为空 ");
        }
        return tabAllInfo;
    }

    /**
     * 根据 groupProName 从相关的配置文件中获取tab的值
     *
     * @param context      上下文
     * @param pageId       配置文件中的pageID值
     * @param groupProName 配置文件中的组名
     * @param pageType     当前界面的类型，是openactivity 还是打开fragment
     * @return 成员类型的
     */
    @Deprecated
    public static ArrayList<TabItemInfo> getTabListFromConfig(Context context, String pageId, String groupProName, String pageType) {
        // Same config resolution as getTabFromConfig, but returns only the item list, without bar
        // colors or backgrounds. A null context, a blank pageId or a blank group name give null.
        if (context == null) {
            return null;
        }
        if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
            LogHandler.w(TAG, "  pageId 是空 返回 null");
            return null;
        }
        if (groupProName == null || TextUtils.isEmpty(groupProName.trim())) {
            LogHandler.w(TAG, "  groupProName 是空 返回 null");
            return null;
        }

        //对数据是否需要更新
        boolean isUpdateTab = false;
        IConfigBean dyTabConfigBean = null;
        IConfigBean tabConfigBean = null;
        IConfigBean defaultConfigBean = null;
        if (TextUtils.isEmpty(pageId)) {
            Logger.e(TAG, "getConfigBean 传入的pageid为空");
        } else {
            IKvDataProvider dynamicTabProviderData = getDynamicTabProviderData();

            if (dynamicTabProviderData != null) {
                // Null when the provider has no usable data for this pageId; the static page
                // config is then the only source.
                dyTabConfigBean = providerToConfigBean(dynamicTabProviderData, pageId);
                //判断flag的值是更新还是替换
                if (dyTabConfigBean != null && !(isUpdateTab = isUpdateTab(dynamicTabProviderData))) {
                    tabConfigBean = dyTabConfigBean;
                }
            }

            // In replace mode the dynamic bean is the item source and the static config is kept as
            // defaultConfigBean for skin ids. In update mode, or with no dynamic bean, the static
            // config is the item source.
            if (tabConfigBean == null) {
                tabConfigBean = AppFactory.instance().getConfigManager().
                        getPageConfigBean(pageId);
            } else {
                defaultConfigBean = AppFactory.instance().getConfigManager().
                        getPageConfigBean(pageId);
            }
            // Reached when neither the dynamic bean nor the static page config exists for this
            // pageId.
            if (tabConfigBean == null) {
                LogHandler.w(TAG, "  tabConfigBean 是空 返回 null");
                return null;
            }
            return getItemList(context, groupProName, tabConfigBean, pageType, isUpdateTab, dyTabConfigBean, defaultConfigBean);
        }
        return null;
    }

    /**
     * 获取tab信息，并且包含了 背景，以及 bar title 的一些属性
     * @param context 上下文
     * @param pageId pageid
     * @param groupProName 组名称
     * @param pageType fragment，或者activity
     * @return TabAllInfo 返回的tab信息，以及 背景，以及 bar title 的一些属性
     */
    public static TabAllInfo getTabFromConfig(Context context, String pageId, String groupProName, String pageType) {
        // The argument checks return null before any provider query or config lookup takes place.
        if (context == null) {
            return null;
        }
        if (pageId == null || TextUtils.isEmpty(pageId.trim())) {
            LogHandler.w(TAG, "  pageId 是空 返回 null");
            return null;
        }
        if (groupProName == null || TextUtils.isEmpty(groupProName.trim())) {
            LogHandler.w(TAG, "  groupProName 是空 返回 null");
            return null;
        }
        // Filled only when a config bean is found. A missing bean makes this method return null,
        // not an empty TabAllInfo.
        TabAllInfo tabAllInfo = new TabAllInfo();
        //对数据是否需要更新
        boolean isUpdateTab = false;
        // dyTabConfigBean is the parsed provider data, tabConfigBean is the bean that items and
        // bar properties are read from, and defaultConfigBean is the static page config, kept only
        // when the dynamic bean replaces it.
        IConfigBean dyTabConfigBean = null;
        IConfigBean tabConfigBean = null;
        IConfigBean defaultConfigBean = null;
        if (TextUtils.isEmpty(pageId)) {
            Logger.e(TAG, "getConfigBean 传入的pageid为空");
        } else {
            //从provider中获取item数据
            IKvDataProvider dynamicTabProviderData = getDynamicTabProviderData();

            if (dynamicTabProviderData != null) {
                Logger.i(TAG, "开始转换provider为IConfigBean类型");
                // Null when the provider's app_tab_data is empty, is not JSON, has no entry for
                // this pageId, or that entry lacks a properties map.
                dyTabConfigBean = providerToConfigBean(dynamicTabProviderData, pageId);
                //判断flag的值是更新还是替换
                if (dyTabConfigBean != null) {
                    //  是更新就显示的时候处理，是替换就显示转换后的数据
                    if (!(isUpdateTab = isUpdateTab(dynamicTabProviderData))) {
                        // Replace mode makes the dynamic bean the item source. In update mode
                        // tabConfigBean stays null, so the static config is loaded below and the
                        // dynamic bean only overrides matching items inside getItemList.
                        tabConfigBean = dyTabConfigBean;
                    }

                } else {
                    Logger.i(TAG, "转换结果为空");
                }
            } else {
                Logger.i(TAG, "dynamicTabProviderData 无推送或者外部设置的动态tab provider");
            }

            //是更新这里还是进入这个if
            boolean isUseDefaultConfig = false;
            // isUseDefaultConfig is true whenever the static config is the item source. That
            // covers update mode as well as the case with no provider.
            if (tabConfigBean == null) {
                tabConfigBean = AppFactory.instance().getConfigManager().
                        getPageConfigBean(pageId);
                isUseDefaultConfig = true;
            } else {
                // Replace mode still loads the static config, so getItemList can take the skin ids
                // for each index from it.
                defaultConfigBean = AppFactory.instance().getConfigManager().
                        getPageConfigBean(pageId);
            }
            Logger.i(TAG, "当前是否是update isUpdateTab = " + isUpdateTab + ",dyTabConfigBean= " + dyTabConfigBean + ",是否使用默认的配置：" + isUseDefaultConfig);

            if (tabConfigBean == null) {
                LogHandler.w(TAG, "  tabConfigBean 是空 返回 null");
                return null;
            } else {
                ArrayList<TabItemInfo> mTabItemInfoListTemp = getItemList(context, groupProName, tabConfigBean, pageType,
                        isUpdateTab, dyTabConfigBean, defaultConfigBean);
                // An empty list is only logged here and the TabAllInfo is still returned.
                // getMainAcTabInfo is the caller that turns an empty list into an exception.
                if (mTabItemInfoListTemp == null || mTabItemInfoListTemp.size() == 0) {
                    Logger.w(TAG, "当前pageId = " + pageId + ",获取到的item项为空，请检查配置是否正确");
                }
                tabAllInfo.setTabInfoList(mTabItemInfoListTemp);
                // Every bar property goes through getProperty. In update mode a non-empty dynamic
                // value wins over tabConfigBean. Otherwise tabConfigBean alone is read, and in
                // replace mode that bean is the dynamic one.
                tabAllInfo.setTabBgColor(getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean,
                        "tabbar_background_color"));
                tabAllInfo.setTabBgImage(getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean,
                        "tabbar_background_image_android"));
                // The dynamic background slot is filled only in replace mode. In update mode it is
                // an empty string, even though setTabBgImage above may already hold the dynamic
                // value taken through getProperty.
                tabAllInfo.setTabDyBgImage(isUseDefaultConfig ? "" : getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean,
                        "tabbar_background_image_android"));
                tabAllInfo.setTextNormalColor(getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean,
                        "tabbar_item_text_color"));
                tabAllInfo.setTextSelectColor(getProperty(isUpdateTab, dyTabConfigBean, tabConfigBean,
                        "tabbar_item_selected_text_color"));
            }

            return tabAllInfo;
        }
        return null;
    }

    /**
     * 处理每个 item 项
     * @param context 上下文
     * @param groupProName 组名称
     * @param tabConfigBean 当前tab配置的信息
     * @param pageType 是fragment 还是activity
     * @param isUpdateTab 当前tab是否需要更新的值
     * @param dyTabConfigBean 从provider中获取的动态配置数据
     * @param defaultConfigBean tab.json文件数据
     * @return ArrayList<TabItemInfo> 每个item的信息
     */
    private static ArrayList<TabItemInfo> getItemList(Context context, String groupProName, IConfigBean tabConfigBean, String pageType,
                                                      boolean isUpdateTab, IConfigBean dyTabConfigBean, IConfigBean defaultConfigBean) {
        Logger.i(TAG, "获取item列表 ");
        //一共有多少个对象
        int size = tabConfigBean.getGroupItemCount(groupProName);
        // Items run in the group's index order. Items whose page does not resolve, or resolves
        // without a class name, are skipped. The result can therefore be shorter than size or
        // empty, but it is never null.
        ArrayList<TabItemInfo> mTabItemInfoListTemp = new ArrayList<>();

        for (int index = 0; index < size; index++) {
            //获取到跳转页面的page属性
            String configPage = MainComponentUtils.dealWithWebTab(tabConfigBean, groupProName, index);
            // dealWithWebTab supplies the page string for web tabs. When it gives nothing, the
            // plain page property is used.
            if (configPage == null || TextUtils.isEmpty(configPage)) {
                configPage = tabConfigBean.getProperty(groupProName, index, "page");
            }

            //转换成PageUri对象
            PageUri pageUri = new PageUri(configPage);
            // pageUri carries only the configured params. It is stored as the current URL and is
            // what getDyTabValue and the PageUri lookups compare against. The entry URI built next
            // gets page_type_key as well.
            Map<String, String> propertyMap = MapHelper.cast(tabConfigBean.getPropertyMap(groupProName, index, "param"));
            pageUri.setParam(propertyMap);
            //默认跳转进入当前的配置为空
            PageUri pageUriAddgoto = new PageUri(configPage);
            Map<String, String> param = MapHelper.cast(tabConfigBean.getPropertyMap(groupProName, index, "param"));

            // Any pageType other than fragment, null included, is marked as activity.
            if ("fragment".equals(pageType)) {
                param.put("page_type_key", "fragment");
                Logger.i(TAG, "page_type_key = fragment");
            } else {
                param.put("page_type_key", "activity");
                Logger.i(TAG, "page_type_key = activity");
            }

            //保存默认跳入参数
            pageUriAddgoto.setParam(param);

            // Resolved with the entry URI, so the page lookup sees page_type_key among the params.
            PageWrapper pageWrapper = AppFactory.instance()
                    .getPage(context, pageUriAddgoto);

            if (pageWrapper == null) {
                Logger.e(TAG, "请检查当前的tab.json 中页面url，去getPage的时候发现是null " + pageUriAddgoto);
                continue;
            }

            String sClassName = pageWrapper.getClassName();
            if (!TextUtils.isEmpty(sClassName)) {
                TabItemInfo tempTabInfo = null;
                boolean isNeedChangeInfo = false;
                // The dynamic bean is searched only in update mode. tempTabInfo is the dynamic
                // item whose page and params equal this item's. A miss leaves the static values in
                // place.
                if (isUpdateTab) {
                    //更新,
                    tempTabInfo = getDyTabValue(dyTabConfigBean, groupProName, pageUri);
                    if (tempTabInfo != null) {
                        isNeedChangeInfo = true;
                    }
                }
                Logger.i(TAG, "当前页面：" + configPage + "，是否需要修改属性：" + isNeedChangeInfo);
                // Per-field precedence on a dynamic match: text and both icons take the dynamic
                // value only when it is non-blank after trimming, while the not-switch flag and
                // visibility always take it. Example: a dynamic text of "  " falls back to the
                // configured text. The not-switch flag is true only for the exact string true.
                TabItemInfo tabItemInfo = new TabItemInfo();
                //是否不允许切换tab,默认允许切换，配置之后会是否允许切换
                tabItemInfo.setNotSwitchTab((isNeedChangeInfo ?
                        tempTabInfo.isNotSwitchTab() : Boolean.TRUE.toString().equals(tabConfigBean.getProperty(groupProName, index, "_not_switch_tab"))));
                //保存显示的名称
                tabItemInfo.setShowName((isNeedChangeInfo && !TextUtils.isEmpty(trimStr(tempTabInfo.getShowName()))
                        ? tempTabInfo.getShowName()
                        : tabConfigBean.getProperty(groupProName, index, "text")));

                // Non-null only in replace mode. In that mode the skin ids come from the static
                // config at the same index, while names and icons come from the dynamic bean.
                if (defaultConfigBean != null) {
                    String skinIdNormal = defaultConfigBean.getProperty(groupProName, index, "image");
                    String skinIdSelect = defaultConfigBean.getProperty(groupProName, index, "image_selected");
                    tabItemInfo.setSkinIdNormal(skinIdNormal);
                    tabItemInfo.setSkinIdPressed(skinIdSelect);
                }

                //默认的图片地址
                String normalUrl = (isNeedChangeInfo && !TextUtils.isEmpty(trimStr(tempTabInfo.getNormalIconPath()))
                        ? tempTabInfo.getNormalIconPath()
                        : tabConfigBean.getProperty(groupProName, index, "image"));
                tabItemInfo.setNormalIconPath(normalUrl);
                String selectUrl = (isNeedChangeInfo && !TextUtils.isEmpty(trimStr(tempTabInfo.getPressIconPath()))
                        ? tempTabInfo.getPressIconPath()
                        : tabConfigBean.getProperty(groupProName, index, "image_selected"));
                tabItemInfo.setPressIconPath(selectUrl);

                //不需要修改属性且有默认配置时记录配置中的图片地址
                String greyNormalUrl = (isNeedChangeInfo ? "" :
                        (defaultConfigBean != null ?
                                tabConfigBean.getProperty(groupProName, index, "image")
                                : ""));
                // The two grey URLs are non-empty only when no dynamic override applied and
                // defaultConfigBean exists, which means replace mode. They then hold the dynamic
                // bean's image values. In every other case they are empty strings.
                tabItemInfo.setIconNormalUrl(greyNormalUrl);
                String greySelectUrl = (isNeedChangeInfo ? "" :
                        ((defaultConfigBean != null ? tabConfigBean.getProperty(groupProName, index, "image_selected") : "")));
                tabItemInfo.setIconSelectUrl(greySelectUrl);

                //是否默认显示
                boolean defaultNormalVisible = (!(Boolean.TRUE.toString()).equals(tabConfigBean.getProperty(groupProName, index, "hidden")));
               // Without a match, an item is hidden only when hidden is exactly the string true; a
               // missing value or any other value means visible. A dynamic match replaces this
               // default entirely.
               if(isNeedChangeInfo){
                   defaultNormalVisible = tempTabInfo.getDefaultVisible();
               }
                tabItemInfo.setDefaultVisible(defaultNormalVisible);
                //保存页面属性
                tabItemInfo.setPageWrapper(pageWrapper);
                //保存当前的pageUri
                tabItemInfo.setCurrentUrl(pageUri);
                //保存跳入的时候的参数值
                tabItemInfo.setHaveAddContainerParamUrl(pageUriAddgoto);

                // Items keep the configuration's index order, which is the order the tabs appear
                // in.
                mTabItemInfoListTemp.add(tabItemInfo);
            }

        }
        return mTabItemInfoListTemp;
    }

    /**
     * 获取动态下发标签的相关属性
     *
     * @param isUpdate        是否需要更新
     * @param dyTabConfigBean 动态下发的 IConfigBean数据
     * @param configBean      tab.json中获取的数据
     * @param key             获取数据的 key值
     * @return String  返回的对应的 key值对应的 value值
     */
    private static String getProperty(boolean isUpdate, IConfigBean dyTabConfigBean, IConfigBean configBean, String key) {
        String value;
        Logger.i(TAG, "设置tab全局属性，是否是更新属性 = " + isUpdate + ",key = " + key);
        // Example: in update mode, an empty dynamic tabbar_item_text_color with a static value
        // present returns the static value. If configBean is null, the empty dynamic value itself
        // is returned and may be null.
        if (isUpdate && dyTabConfigBean != null) {
            value = dyTabConfigBean.getProperty(key, null);
            if (TextUtils.isEmpty(value)) {
                if (configBean == null) {
                    return value;
                }
                value = configBean.getProperty(key, null);
            }
        } else {
            // Outside update mode the dynamic bean is not consulted here directly. In replace mode
            // it is still read, because the caller passes it in as configBean.
            if (configBean == null) {
                return "";
            }
            value = configBean.getProperty(key, null);
        }
        return value;
    }

    /**
     * 返回IConfigBean 对象
     *
     * @param provider  从数据中心获取到的provider
     * @param configId  请求的数据的id
     * @return IConfigBean IConfigBean数据
     */
    private static IConfigBean providerToConfigBean(IKvDataProvider provider, String configId) {
        if (provider == null) {
            Logger.w(TAG, "providerToConfigBean provider is null");
            return null;
        }
        //读取推送的数据
        int priority = provider.getInt("priority");
        // The priority and name are read only for the log line. The tab data itself is the JSON
        // string stored under app_tab_data.
        String name = provider.getProviderName();
        Logger.i(TAG, "当前provider的名称:" + name + ",优先级为：" + priority);

        String tabdata = provider.getString("app_tab_data");
        //创建数据对象
        return getProviderConfigBean(configId, tabdata);

    }

    /**
     * 从数据中心获取动态 tab 项，
     * 匹配优先级最高的provider，如果优先级相同就按照名称的顺序
     *
     * @return IKvDataProvider provider
     */
    private static IKvDataProvider getDynamicTabProviderData() {
        Logger.i(TAG, "dynamicTabProviderData 开始获取provider数据");
        IDataCenter query = AppFactory.instance().getDataCenter();
        if (query == null) {
            Logger.w(TAG, "dynamicTabProviderData dataCenter is null");
            return null;
        }

        // Every key-value provider registered under this filter is a candidate for the dynamic tab
        // source.
        List<IKvDataProvider> list = query.queryKvProviderByFilter("com.apf.main.dynamic_tab.item.filter");
        if (list == null || list.size() == 0) {
            Logger.w(TAG, "com.apf.main.dynamic_tab.item.filter data is null");
            return null;
        }

        // Sorts the queried list in place. Index 0 is then the provider with the highest priority,
        // or the smallest name among equal priorities.
        List<IKvDataProvider> providers = sortByProviderName(list);

        // The list is non-empty at this point, so index 0 always exists.
        return providers.get(0);
    }

    /**
     * 判断provider中的flag需要修改还是需要替换
     *
     * @param provider provider 对象
     * @return boolean 是否
     */
    private static boolean isUpdateTab(IKvDataProvider provider) {
        if (provider == null) {
            Logger.w(TAG, "isUpdateTab provider is null ");
            return false;
        }
        // A null or empty flag counts as update and returns true. The string replace, and any
        // other value, returns false. Example: "Replace" with a capital R equals neither constant
        // and yields false.
        String flag = provider.getString("flag");
        Logger.d(TAG, "isUpdateTab flag = " + flag);
        if (TextUtils.isEmpty(flag)) {
            flag = FLAG_UPDATE;
        }
        if (flag.equals(FLAG_UPDATE)) {
            return true;
        } else if (flag.equals(FLAG_REPLACE)) {
            return false;
        }

        return false;
    }

    /**
     * 将 provider 中的数据转换成 IConfigBean 对象
     *
     * @param data     需要的数据即数据的值即 tabdata
     * @param configId 请求的数据的id
     * @return IConfigBean IConfigBean对象
     */
    private static IConfigBean getProviderConfigBean(String configId, String data) {
        ConfigBean configBean = null;
        // Expects app_tab_data to be a JSON object keyed by page id, each value an object with a
        // properties map and an optional native-injections map. Example:
        // {"main":{"properties":{...}}} with configId main. Any other shape returns null.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(configId)) {
            Logger.w(TAG, "getProviderConfigBean data or configId is null");
            return null;
        }
        Logger.d(TAG, "getProviderConfigBean configId = " + configId + ", tabdata =" + data);
        try {
            Map<String, Object> setData = JsonUtils.json2map(data);
            if (setData == null) {
                Logger.w(TAG, "getProviderConfigBean转换异常，数据为空 ");
                return null;
            }
            Object configObject = setData.get(configId);
            if (configObject == null) {
                Logger.w(TAG, "getProviderConfigBean转换异常，找不到pageid=" + configId + "对应的数据，详情请看log");
                return null;
            }

            // A value that is present but not an object, such as a string or an array, is rejected
            // here.
            if (!(configObject instanceof Map)) {
                //非法数据直接返回
                Logger.w(TAG, "getProviderConfigBean转换异常，configObject no instanceof Map configObject =" + configObject);
                return null;
            }

            Map<String, Object> curData = (Map<String, Object>) configObject;
            Object data1 = curData.get("properties");
            //native-injections
            Object injectObject = curData.get("native-injections");
            if (data1 != null && data1 instanceof Map) {
                Map<String, Object> propertyData = (Map<String, Object>) data1;

                Map<String, Object> injectData = null;
                // native-injections is optional. When it is absent or not a map, the ConfigBean is
                // built with null injections.
                if (injectObject != null && injectObject instanceof Map) {
                    injectData = (Map<String, Object>) injectObject;
                } else {
                    Logger.d("ConfigBean", " 属性名称是  native-injectionsis null or 不是一个Map");
                }

                configBean = new ConfigBean(configId, propertyData, injectData);
            } else {
                Logger.w("ConfigBean", "configId is " + configId + "  propertiesis null or 不是一个Map");
                return null;
            }
        } catch (IOException e) {
            Logger.e(TAG, "getProviderConfigBean IOException e = " + e.getMessage());
        }

        return configBean;
    }

    /**
     * 对provider对象进行顺序排列
     * @param providers 未排序前的provider序列
     * @return List<IKvDataProvider> 已经进行排序之后的provider列表，优先级最高的位于最前面
     */
    private static List<IKvDataProvider> sortByProviderName(List<IKvDataProvider> providers) {
        Logger.i(TAG, "对provider数据进行排序");
        // Sorts the given list in place and returns that same list.
        Collections.sort(providers, new Comparator<IKvDataProvider>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(IKvDataProvider bean1, IKvDataProvider bean2) {
                String name1 = bean1.getProviderName();
                String name2 = bean2.getProviderName();

                int priority1 = bean1.getInt("priority");
                int priority2 = bean2.getInt("priority");

                // Equal priorities are ordered by provider name, ascending. When names are equal
                // too, the code falls through to the return below, which then yields 0.
                if (priority2 == priority1) {
                    if (name1.compareTo(name2) < 0) {
                        return -1;
                    } else if (name1.compareTo(name2) > 0) {
                        return 1;
                    }
                }

                // Higher priority sorts first. For bean1 with priority 3 and bean2 with priority 5
                // the result is 2, which places the priority-5 provider ahead.
                return (priority2 - priority1);
            }
        });
        return providers;
    }

    /**
     * 从动态配置中找到与默认页面地址相同的项，转换成 TabItemInfo
     *
     * @param configBean   需要更新的数据
     * @param groupProName 组名
     * @param defaultPage  默认的跳转地址
     * @return TabItemInfo 待配置的数据tabitem信息
     */
    private static TabItemInfo getDyTabValue(IConfigBean configBean, String groupProName, PageUri defaultPage) {
        Logger.i(TAG, "当前是update，获取需要修改的iteminfo");
        // Returns a TabItemInfo for the first dynamic item that matches defaultPage. Returns null
        // when nothing matches or when configBean is null.
        TabItemInfo tabItemInfo = null;
        if (configBean != null) {
            int size = configBean.getGroupItemCount(groupProName);
            for (int i = 0; i < size; i++) {
                String configPage = configBean.getProperty(groupProName, i, "page");
                //转换成PageUri对象
                PageUri pageUri = new PageUri(configPage);
                Map<String, String> param = MapHelper.cast(configBean.getPropertyMap(groupProName, i, "param"));
                pageUri.setParam(param);

                // Both sides are joined from the URL without params plus the params. A match
                // therefore needs equal param values as well as the same page.
                String oldPageUrl = PerformUtils.joinUrl(defaultPage.getUrlWithOutParam(), defaultPage.getParam());
                String newConfigUrl = PerformUtils.joinUrl(pageUri.getUrlWithOutParam(), pageUri.getParam());
                if (oldPageUrl.equals(newConfigUrl)) {
                    tabItemInfo = new TabItemInfo();
                    //是否不允许切换tab
                    tabItemInfo.setNotSwitchTab(Boolean.TRUE.toString().equals(configBean.getProperty(groupProName, i, "_not_switch_tab")));
                    //保存显示的名称
                    tabItemInfo.setShowName(configBean.getProperty(groupProName, i, "text"));

                    //默认的图片地址
                    String normalUrl = configBean.getProperty(groupProName, i, "image");
                    tabItemInfo.setNormalIconPath(normalUrl);
                    String selectUrl = configBean.getProperty(groupProName, i, "image_selected");
                    tabItemInfo.setPressIconPath(selectUrl);

                    //是否默认显示
                    tabItemInfo.setDefaultVisible((!(Boolean.TRUE.toString()).equals(configBean.getProperty(groupProName, i, "hidden"))));
                    break;
                }
                // Reached only for entries that do not match, because a match breaks out of the
                // loop before this line.
                Logger.i(TAG, "getDyTabValue intoUrl = " + oldPageUrl + ",providerUrl = " + newConfigUrl);
            }
            Logger.d(TAG, "getDyTabValue tabItemInfo =" + tabItemInfo);
        } else {
            Logger.w(TAG, "getDyTabValue dyTabConfigBean is null");
        }
        return tabItemInfo;
    }

    public static String trimStr(String str) {
        // Null or empty input gives "", so callers can trim without a null check.
        return TextUtils.isEmpty(str) ? "" : str.trim();
    }

    /**
     * 根据页面地址 从配置文件中获取此时对应的数据
     *
     * @param context      上下文
     * @param groupProName 当前配置的组名称
     * @param itemTitle    当前的页面地址
     * @return TabItemInfo 当前查询到的数据， 他为null 表示没有查询到此数据 或者参数异常为 null，
     */
    public static TabItemInfo getProMapFromConfig(Context context, String groupProName, String itemTitle) {
        // Reads only the static config of the page id tab and ignores dynamic providers. Any
        // missing argument or config gives null.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(itemTitle)) {
            return null;
        }
        if (TextUtils.isEmpty(groupProName)) {
            return null;
        }

        IConfigBean tabConfigBean = AppFactory.instance().getConfigManager().
                getPageConfigBean("tab");

        TabItemInfo tabItemInfo = null;
        if (tabConfigBean == null) {
            return null;
        } else {
            //一共有多少个对象
            int size = tabConfigBean.getGroupItemCount(groupProName);

            for (int index = 0; index < size; index++) {
                //获取到配置的参数
                Map<String, Object> propertyMap = tabConfigBean.getPropertyMap(groupProName, index, "param");
                //获取到跳转的页面的key值
                String urlConfig = MainComponentUtils.dealWithWebTab(tabConfigBean, groupProName, index);
                //记录整个url
                String configpage = null;
                // The full URL compared below is the page string, or the web tab string when there
                // is one, combined with the item's params by parseMap2UriStr.
                if (!TextUtils.isEmpty(urlConfig)) {
                    configpage = MainComponentUtils.parseMap2UriStr(propertyMap, urlConfig);
                } else {
                    String pageUrl = tabConfigBean.getProperty(groupProName, index, "page");
                    configpage = MainComponentUtils.parseMap2UriStr(propertyMap, pageUrl);
                }

                // A leading is_new marker is stripped before comparing, so "is_newabc" compares as
                // "abc". The stripped value is kept in itemTitle for the remaining iterations.
                if (itemTitle.startsWith("is_new")) {
                    itemTitle = itemTitle.replaceFirst("is_new", "");
                }
                // A match does not stop the loop. With duplicate URLs, the last item that resolves
                // to a class is the one returned.
                if (TextUtils.equals(configpage, itemTitle)) {
                    //转换成PageUri对象
                    PageUri pageUri = new PageUri(configpage);
                    PageWrapper pageWrapper = AppFactory.instance()
                            .getPage(context, pageUri);

                    if (pageWrapper == null) {
                        Logger.e(TAG, "请检查当前的tab.json 中页面url，去getPage的时候发现是null " + pageUri);
                        continue;
                    }

                    String sClassName = pageWrapper.getClassName();
                    if (!TextUtils.isEmpty(sClassName)) {
                        tabItemInfo = new TabItemInfo();
                        //是否不允许切换tab
                        tabItemInfo.setNotSwitchTab(Boolean.TRUE.toString().equals(tabConfigBean.getProperty(groupProName, index, "_not_switch_tab")));
                        //保存显示的名称
                        tabItemInfo.setShowName(tabConfigBean.getProperty(groupProName, index, "text"));

                        //默认的图片地址
                        String normalUrl = tabConfigBean.getProperty(groupProName, index, "image");
                        tabItemInfo.setNormalIconPath(normalUrl);
                        String selectUrl = tabConfigBean.getProperty(groupProName, index, "image_selected");
                        tabItemInfo.setPressIconPath(selectUrl);

                        //是否默认显示
                        tabItemInfo.setDefaultVisible((!(Boolean.TRUE.toString()).equals(tabConfigBean.getProperty(groupProName, index, "hidden"))));

                        //保存页面属性
                        tabItemInfo.setPageWrapper(pageWrapper);

                        //记录当前的pageUri
                        tabItemInfo.setCurrentUrl(pageUri);
                    }

                }

            }
        }

        return tabItemInfo;
    }


    /**
     * 根据pageName找到并以数组形式返回对应的文本视图列表,
     * 其中pageUri优先级高于pageName;
     * 如果未找到红点视图，则返回null
     *
     * @param pageUri been get elements from, if valid, use it instead of pageName
     * @param pageName pageName，which is used to find from identifier map
     * @param msgCountMap 通过匹配pagename的方式查找到的 number text 的map集合
     * @param msgCountPageUriMap 通过匹配pageuri方式查找到的 number text 的map集合
     * @return {@link TextView}
     */
    public static List<TextView> getElementsList(PageUri pageUri, String pageName,
                                                 Map<String, TextView> msgCountMap,
                                                 Map<PageUri, TextView> msgCountPageUriMap) {
        // Three result forms exist. It is null when pageUri is not valid and pageName or
        // msgCountMap is empty, an empty list when nothing matches, and otherwise the matched
        // views. A valid pageUri never falls back to pageName.
        List<TextView> textViewList = null;
        if (pageUri != null && pageUri.isValid()) {
            textViewList = getTVListByPageUri(pageUri, msgCountPageUriMap);
        } else {
            if (!TextUtils.isEmpty(pageName)
                    && msgCountMap != null && !msgCountMap.isEmpty()) {
                // 根据当前页面名称找到对应的红点文本，加入textView文本列表里
                TextView element = msgCountMap.get(pageName);
                textViewList = new ArrayList<>();
                if (element != null) {
                    textViewList.add(element);
                }
            }
        }
        return textViewList;
    }

    /**
     * 通过pageUri找到对应的文本控件，
     * 如果找不到则返回一个空的textview list
     *
     * @param pageUri need to find in map
     * @param map                {pageUri,TextView}
     * @return textList
     */
    public static List<TextView> getTVListByPageUri(PageUri pageUri, Map<PageUri, TextView> map) {
        List<TextView> list = new ArrayList<>();
        if (map != null && pageUri != null && pageUri.isValid()) {
            // Every key is compared with PageUri.equal rather than looked up by hash. Each key
            // equal to pageUri adds its own TextView.
            for (PageUri temp : map.keySet()) {
                if (pageUri.equal(temp)) {
                    list.add(map.get(temp));
                }
            }

        }
        return list;
    }

    /**
     * 获取过渡动画需要显示的tab列表， 优先根据pageUri找到对应的tab并保存在列表中，否则再根据pagename.
     * 由于可能存在多个相同的pageUri，因此，返回的是列表。
     *
     * @param pageUri          用于匹配的pageUri{@link PageUri}
     * @param pageName         用于匹配的页面名称 如 msg
     * @param tabItemInfoList TabItem实体列表
     * @return openAnimTabList 需要显示过渡动画的tab ，可能存在多个
     */
    public static List<TabItemInfo> getOpenAnimTabList(PageUri pageUri, String pageName, List<TabItemInfo> tabItemInfoList) {
        // Never null. The page-name branch adds at most one tab, the first whose current URL has
        // that page name.
        List<TabItemInfo> openAnimTabList = new ArrayList<>();
        if (pageUri != null && pageUri.isValid()) {
            openAnimTabList = getTabItemInfoByPageUri(pageUri, tabItemInfoList);
        } else {
            TabItemInfo temp = getTabItemInfoByPageName(pageName, tabItemInfoList);
            if (temp != null) {
                openAnimTabList.add(temp);
            }
        }
        return openAnimTabList;
    }

    /**
     * 找到首次名称相同的tabiteminfo
     *
     * @param pageName        用于匹配的页面名称 如 msg
     * @param tabItemInfoList TabItem实体列表
     * @return tabItemInfo tabItemInfo
     */
    public static TabItemInfo getTabItemInfoByPageName(String pageName, List<TabItemInfo> tabItemInfoList) {
        if (TextUtils.isEmpty(pageName) || tabItemInfoList == null || tabItemInfoList.isEmpty()) {
            return null;
        }
        for (TabItemInfo tabItemInfo : tabItemInfoList) {
            // Compares against the page name of the stored current URL, which is the URI without
            // page_type_key.
            if (tabItemInfo != null && tabItemInfo.getCurrentUrl() != null && TextUtils.equals(tabItemInfo.getCurrentUrl().getPageName(), pageName)) {
                return tabItemInfo;
            }
        }
        return null;
    }

    /**
     * 根据pageUri返回相等的pageUri的TabItem列表
     *
     * @param pageUri         pageUri{@link PageUri}
     * @param tabItemInfoList TabItem实体列表
     * @return 需要动画的tabItemList集合
     */
    public static List<TabItemInfo> getTabItemInfoByPageUri(PageUri pageUri, List<TabItemInfo> tabItemInfoList) {
        List<TabItemInfo> tabItemInfoListTemp = new ArrayList<>();
        if (tabItemInfoList != null && pageUri != null && pageUri.isValid()) {
            for (TabItemInfo tabItemInfo : tabItemInfoList) {
                // Every equal item is collected, so tabs that share a PageUri all receive the
                // animation.
                if (tabItemInfo != null && pageUri.equal(tabItemInfo.getCurrentUrl())) {
                    tabItemInfoListTemp.add(tabItemInfo);
                }
            }
        }
        return tabItemInfoListTemp;
    }

    /**
     * 请求权限
     *
     * @param context  上下文
     * @param listener 授权结果监听
     * @param perName  当前的权限名称
     * @return Subscription 订阅对象，可以自己取消
     */
    public static Subscription requestPermission(Context context, final OnPermissionResultListener listener,
                                                 String... perName) {
        // Invalid arguments return null instead of a Subscription, so callers must check for null
        // before unsubscribing.
        if (context == null || listener == null || perName == null || perName.length == 0) {
            Logger.e(TAG, "参数错误 ， 退出权限请求");
            return null;
        }
        // Uses the application context. The listener gets onSuccess or onFail from the Boolean
        // grant result. An error in the stream is only logged, and neither listener method is
        // called.
        return RxPermissions.getInstance(context.getApplicationContext())
                .request(perName)
                .subscribe(new Action1<Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Boolean granted) {
                        if (listener != null) {
                            if (granted) {
                                listener.onSuccess();
                            } else {
                                listener.onFail();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(TAG, "requestPermission fail " + throwable.getMessage());
                    }
                });
    }

    /**
     * 获取当前列表中每项目的pageuri
     *
     * @param tabItemInfoList tabItemInfo实体列表
     * @return pageUriList 每项目的pageuri列表
     */
    public static List<PageUri> getPageUriList(List<ITabInfo> tabItemInfoList) {
        // Null for null or empty input. Otherwise the URIs are listed in input order, skipping
        // null items and items without a PageUri.
        List<PageUri> pageUriList = null;
        if (tabItemInfoList != null && !tabItemInfoList.isEmpty()) {
            pageUriList = new ArrayList<>();
            for (ITabInfo itemInfo : tabItemInfoList) {
                if (itemInfo != null && itemInfo.getPageUri() != null) {
                    pageUriList.add(itemInfo.getPageUri());
                }
            }
        }
        return pageUriList;
    }


    /**
     * 主界面的onresume之后做的事情，放到闲置消息队列中
     *
     * @param context    上下文
     * @param tabItemInfoList tab item 项的信息，当前数据展示到界面上
     * @param pageName  当前的页面名称
     * @param isUseDataAnalytics 是否使用数据分析
     */
    public static void dealWithAfterOnResume(final Activity context, final List<ITabInfo> tabItemInfoList,
                                             final boolean isUseDataAnalytics,
                                             final String pageName) {
        // Registers on the calling thread's message queue, so that thread needs a Looper, normally
        // the main thread. The work runs once pending messages are drained and the queue goes
        // idle.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean queueIdle() {
                //开启线程检查更新
                beginCheckUpdateInThread();
                //触发：发送界面
                sendOpenTabEvent(context, tabItemInfoList);

                //增量更新
                beginLightUpdate(context, isUseDataAnalytics, pageName);
                // Returning false removes the idle handler, so the three tasks run once per call.
                // The update check and the script update then move to the executor; only the event
                // trigger runs on this thread.
                return false;
            }
        });
    }

    /**
     * 在子线程中判断是否需要进行更新
     */
    private static void beginCheckUpdateInThread() {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {

                try {
                    // Waits UPDATE_DELAY_TIME, 2000 ms, on the executor thread before reading the
                    // schedule, so the check starts after the resume work.
                    Thread.sleep(UPDATE_DELAY_TIME);
                    Context applicationContext = AppFactory.instance().getApplicationContext();
                    long nextUpdateTime = 0;
                    SharedPreferences sp = applicationContext.getSharedPreferences("sp_apf_update", Context.MODE_PRIVATE);
                    if (sp != null) {
                        //从本地配置中获取下次自动检查更新的时间
                        nextUpdateTime = sp.getLong("next_update_timeMillis", 0);
                    }
                    // next_update_timeMillis in sp_apf_update gates the check. A missing value
                    // reads as 0, which is never later than the current time, so the check then
                    // proceeds.
                    if (nextUpdateTime > System.currentTimeMillis()) {
                        Logger.i(TAG, "当前系统时间小于下次检查更新时间，不用检查更新");
                    } else {
                        //App工厂的统一配置参数组件
                        ComponentBase componentBase = (ComponentBase) AppFactory.instance().getLazyComponentBase("com.nd" +
                                ".smartcan.appfactory.demo.main_component");
                        // The interval comes from the main component's config and is 0 when not
                        // set.
                        int dontRemindUpdateInterval = componentBase.getComponentConfigBean()
                                .getPropertyInt("dont_remind_update_interval", 0);
                        // The body is the grey update params sent as JSON. Building them may throw
                        // JSONException, which ends this run after a warning.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ApfGreyUpdateUtils.getGreyUpdateParams(applicationContext));
                        String updateUrl = ApfGreyUpdateUtils.getGreyUpdateUrl(applicationContext);
                        // An empty update URL skips the check without scheduling a retry.
                        if (TextUtils.isEmpty(updateUrl)) {
                            Logger.w(TAG, "自动检查更新时发生异常：beginCheckUpdateInThread url is null");
                        } else {
                            Request request = new Request.Builder()
                                    .url(updateUrl)
                                    .post(body)
                                    .build();
                            // Marked as not user-triggered and multi-check. The interrupt receiver
                            // is passed by the simple class name of UpgradeBroadcastReceiver.
                            UpdateControl.instance().beginUpdate(new UpdateBuilder.Builder().context(applicationContext)
                                    .request(request).isUserTriggered(false)
                                    .isMultiCheck(true)
                                    .dontRemindUpdateInterval
                                            (dontRemindUpdateInterval)
                                    .setInterruptReceiverClassName(UpgradeBroadcastReceiver.class.getSimpleName())
                                    .build());
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupted sleep ends the task without any update check.
                    Logger.w(TAG, "：" + e.getMessage());
                } catch (JSONException e) {
                    Logger.w(TAG, "自动检查更新时发生异常：" + e.getMessage());
                }
            }
        });
    }


    private static boolean excuteUpdate(Activity context, boolean isHasPermission) {
        // Returns true when an update may proceed. A false argument is replaced by the stored
        // have_init_permission flag before any check.
        if (!isHasPermission) {
            isHasPermission = MainComponentUtils.getBooleanFromStorage(context, "have_init_permission");
        }
        String version = Build.VERSION.RELEASE;
        Logger.d(TAG, "是否已经初始化 haveInitPermission = " + isHasPermission + ", 当前手机版本 = " + version);
        //Android 9 未初始化权限，或者没有读写存储权限时不更新
        if (version.equals(ANDROID_P) && !isHasPermission
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // Blocked when the release string is exactly "9" and the init flag is missing, or on
            // API 23 and later when WRITE_EXTERNAL_STORAGE is not granted (0 is
            // PERMISSION_GRANTED). Here && binds before ||.
            count++;
            Logger.d(TAG, "excuteUpdate 执行return的次数 = " + count);
            // The sixth blocked call makes count 6, which is above 5, so the flag is stored and
            // count resets. That lifts only the Android 9 clause; the storage permission check
            // still applies.
            if (count > 5) {
                MainComponentUtils.writeBooleanToStorage(context, "have_init_permission", true);
                count = 0;
            }
            return false;
        }
        return true;

    }

    /**
     * 发送打开tab的 事件
     * @param context 上下文
     * @param itemInfoList  每个item的信息
     */
    private static void sendOpenTabEvent(Context context, List<ITabInfo> itemInfoList) {
        List<PageUri> pageUriList = getPageUriList(itemInfoList);
        MapScriptable paramMap = null;
        // The event is triggered even when no tab has a PageUri; paramMap is then null.
        if (pageUriList != null && !pageUriList.isEmpty()) {
            //事件参数带上每个tab的pageUri
            paramMap = new MapScriptable();
            paramMap.put("key_event_send_open_tab_activity_param_pageuri", pageUriList);
        }
        AppFactory.instance().triggerEvent(context, "event_send_open_tab_activity",
                paramMap);
    }

    private static void sendRedNumMessage(final Activity context, final int SEND_NEW_TAB_COUNT,
                                          final Handler handler) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                // Counts new badges on the executor thread, then posts to the given handler after
                // 200 ms. what is the caller's code and obj holds new_tab_num and show_red_msg.
                // Example: 3 new badges give 3 and true, and 0 gives 0 and false. Any exception
                // drops the message.
                MapScriptable paramMap = new MapScriptable();
                //统计收到的新加角标个数
                try {
                    int newCount = MainComponentTagsUtils.getNewCountFromMore(context);
                    paramMap.put("new_tab_num", newCount);
                    paramMap.put("show_red_msg", newCount > 0);

                    Message msg = new Message();
                    msg.what = SEND_NEW_TAB_COUNT;
                    msg.obj = paramMap;
                    handler.sendMessageDelayed(msg, 200);
                } catch (Exception e) {
                    Logger.w(TAG, "trigger event for new tab count fail!");
                }
            }
        });
    }

    private static void beginLightUpdate(final Activity context, final boolean isUseDataAnalytics,
                                         final String pageName) {
        // Passes 1440 to setCheckUpdateTime before starting the script update check. Both calls
        // run on the executor thread.
        AppFactory.instance().getExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                //增量更新
                JsCodeUpdateManager.getInstance().setCheckUpdateTime(1440);
                //增量更新触发
                JsCodeUpdateManager.getInstance().beginCheckUpdate();
                // onPageStart with pageName and onresume are sent only when analytics is enabled,
                // and from the executor thread rather than the UI thread.
                if (isUseDataAnalytics) {
                    //发送数据分析
                    MainComponentUtils.sentDataAnalyticsEvent(context, "onPageStart", pageName);
                    MainComponentUtils.sentDataAnalyticsEvent(context, "onresume", null);
                }
            }
        });
    }

    /**
     * 创建ColorStateList 用于tab的文本字体颜色和图标颜色
     *  @param normal color int 默认show
     * @param press color int 选择的
     */
    public static ColorStateList createColorStateList(int normal, int press) {
        // ColorStateList takes the first state set the view matches, so order matters. Pressed
        // gives press, disabled also gives press, and the empty set last catches every other state
        // with normal. Example: an enabled, unpressed tab shows normal.
        int[] colors = new int[]{press, press, normal};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[0];
        return new ColorStateList(states, colors);

    }

    /**
     * 判断tab正常图标资源id是否合法
     */
    public static boolean isDrawableResValid(Context context, int resId) {
        // Ids of zero or below and a null context return false without a lookup. A missing
        // resource is caught and also gives false.
        if (resId > 0 && context != null) {
            try {
                return context.getResources().getDrawable(resId) != null;
            } catch (Resources.NotFoundException e) {
                Logger.w(TAG, "found no drawable with id:" + resId);
            }
        }
        return false;
    }

    /**
     * 获取手机的宽度
     * @param activity 上下文
     * @return  int  宽度
     */
    public static int getScreenWidth(Activity activity) {
        // Width in pixels of the default display, read at call time, so it follows the current
        // orientation.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 根据组件id获取组件的 IBadget 接口
     * @param comId 组件id
     * @return 返回当前的 IBadget，不是 IBadget 时为 null
     */
    public static IBadget getIBadgetByComId(String comId) {
        // A null component, or one that does not implement IBadget, yields null, since instanceof
        // is false for null.
        ComponentBase componentBase = AppFactory.instance().getComponent(comId);
        boolean is_instance = componentBase instanceof IBadget;
        LogHandler.i(TAG, "通过组件ID " + comId + " 获取组件，并判断当前组件是否是 IBadget 是否= " + is_instance);
        if (is_instance) {
            return (IBadget) componentBase;
        } else {
            return null;
        }
    }

    public static IBadget getIBadgetByPageUri(PageUri pageUri) {
        IBadget iBadget = null;
        // The PageUri's plugin part is used as the component id.
        if (pageUri != null) {
            // 组件ID
            String comId = pageUri.getPlugin();
            iBadget = getIBadgetByComId(comId);
        }
        return iBadget;
    }

    /**
     * 设置当前用户的id
     * @param userId 设置当前用户的id
     */
    static void setUid(String userId) {
        // Package-private writer of the deprecated static field.
        MainContainerActivityHelper.sUid = userId;
    }

    /**
     * 获取当前的用户的uid
     *
     * @return uid 系统的id
     */
    public static String getUid() {
        // Read at call time from the component registered as KEY_APP_FACTORY_SystemEventCom_ID
        // when it implements ILoginInfo, and null otherwise.
        ComponentBase systemEventCom = AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID");
        if (systemEventCom instanceof ILoginInfo) {
            return ((ILoginInfo) systemEventCom).getUid();
        }
        return null;
    }

    /**
     * 根据两个列表的pageUri 找出相同的 uri，并把老的 tabId 赋值给新的集合中的项
     *
     * @param oldTabInfo 老的tab 集合的数据
     * @param newTabInfo 新的tab 集合的数据
     * @return 返回处理之后最新的 list 集合
     */
    public static List<ITabInfo> getDealTabInfoList(List<ITabInfo> oldTabInfo, List<ITabInfo> newTabInfo) {
        // An empty old list returns the new list unchanged.
        if (oldTabInfo == null || oldTabInfo.size() == 0) {
            Logger.w(TAG, "处理tab数据 oldList is null");
            return newTabInfo;
        }
        // An empty new list returns the old list instead, so callers cannot assume they get
        // newTabInfo back.
        if (newTabInfo == null || newTabInfo.size() == 0) {
            Logger.w(TAG, "处理tab数据 newList is null");
            return oldTabInfo;
        }
        // Mutates the new items in place and returns that same list. Each new item with a PageUri
        // is compared by joined URL and params against every old item, and items without one keep
        // their tabId.
        for (ITabInfo newTabItem :
                newTabInfo) {
            PageUri newTabItemPageUri = newTabItem.getPageUri();
            if(newTabItemPageUri == null){
                continue;
            }
            String newUrl = PerformUtils.joinUrl(newTabItemPageUri.getUrlWithOutParam(), newTabItemPageUri
                    .getParam());

            for (ITabInfo oldTabItem
                    : oldTabInfo) {
                PageUri oldPageUri = oldTabItem.getPageUri();
                if(oldPageUri == null){
                    continue;
                }
                String oldUrl = PerformUtils.joinUrl(oldPageUri.getUrlWithOutParam(), oldPageUri
                        .getParam());
                // The inner loop does not break, so when several old items share the URL the last
                // one's tabId is kept.
                if (newUrl.equals(oldUrl)) {
                    //沿用原来的tabId
                    newTabItem.setTabId(oldTabItem.getTabId());
                }
            }
        }
        return newTabInfo;
    }
}
