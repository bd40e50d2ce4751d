/*
 * Assembles the launch parameters for a React light app and sets the screen orientation of a React
 * page. getInitParam is the main path: it reads an optional skin bundle path from the
 * "SkinBundlePaths" preferences, keyed by component id. It adds the main bundle path and sorts
 * skin bundles first, then passes the list to ReactUri for page parameters. It also calls
 * getContextObject for the context map and getInfoProvider to wrap the light config's JS SDK
 * names. setOrientation strips the page URI with sliceUriForConfig, looks up that page's
 * "orientation" setting, and falls back to the global orientation or portrait.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.InitParam;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.common.ReactLightConfig;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.react.JSSdkInfo;
import com.nd.smartcan.appfactory.script.react.PageInfoProvider;
import com.nd.smartcan.appfactory.script.react.ReactUri;
import com.nd.smartcan.appfactory.script.react.bridge.JssdkSearcher;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * React相关特定业务处理
 */
public final class ReactUtils {

    /**
     * Property key that setOrientation reads from the page's config bean; its value is converted
     * to an orientation constant by ApfUtils.
     */
    private static final String ORIENTATION_PAGE_PROPERTY_NAME = "orientation";

    public ReactUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断是否是皮肤bundle包
     *
     * @param bundlePath bundle包路径
     * @return true 是皮肤包；false 不是皮肤包
     */
    public static boolean isSkinBundle(final String bundlePath) {
        // A null path counts as non-skin, and only the suffix is tested, so "a/skin.bundle" and
        // "a/myskin.bundle" both match.
        return bundlePath != null && bundlePath.endsWith("skin.bundle");
    }

    /**
     * 把bundlePaths中的皮肤bundle包排到非皮肤bundle包前面
     *
     * @param bundlePaths 需要排序的bundle包
     */
    public static void sortBundlePaths(final List<String> bundlePaths) {
        // Skin paths map to key 0 and others to 1, so [main, skin] becomes [skin, main];
        // Collections.sort is stable, so paths within each group keep their original order.
        Collections.sort(bundlePaths, new Comparator<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int compare(String o1, String o2) {
                // 先排皮肤包，再排其它包
                return (isSkinBundle(o1) ? 0 : 1) - (isSkinBundle(o2) ? 0 : 1);
            }
        });
    }

    /**
     * 获取皮肤bundle包的路径
     *
     * @param context     上下文
     * @param componentId 组件id
     * @return 皮肤bundle包路径，没有时返回null
     */
    public static String getSkinBundleUri(final Context context, final String componentId) {
        // 如果没有修改皮肤开关，sharedPreferences 里面没有这个key，这个时候需要返回null
        String skinBundlePath = null;
        // A null context or an empty component id only logs, and the method returns null.
        if (context != null && !TextUtils.isEmpty(componentId)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("SkinBundlePaths", Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                Logger.e(ReactUtils.class, "Can't get SharedPreferences, componentId: " + componentId);
            } else {
                // Returns null when no path was ever stored under this component id, so callers
                // must treat null as "no skin".
                skinBundlePath = sharedPreferences.getString(componentId, null);
            }
        } else {
            Logger.e(ReactUtils.class, "Can't get skin bundle path, componentId: " + componentId);
        }
        return skinBundlePath;
    }

    public static InitParam getInitParam(Activity activity, String strUri, LightAppComponent lightAppComponent){
        // lightAppComponent is dereferenced straight away, so it must be non-null; activity is
        // also passed into isRunningInTabContainer, which dereferences it.
        LightConfig lightConfig = lightAppComponent.getLightConfig();
        // 获取bundle包列表
        ArrayList<String> bundleNames =  new ArrayList<>();
        // May be null; it is only used if non-empty, so a missing or blank entry adds nothing to
        // the list.
        String skinBundleUri = getSkinBundleUri(activity, lightAppComponent.getComponentId());
        String mainBundleUri = Path.getBundleUri(activity, lightAppComponent.getLightComponent());
        //若有皮肤包需要添加进去
        if (!TextUtils.isEmpty(skinBundleUri)) {
            bundleNames.add(skinBundleUri);
        }
        //app的jsbundle
        bundleNames.add(mainBundleUri);
        // Leaves the skin bundle ahead of the main bundle, e.g. [".../skin.bundle", main]; with no
        // skin the list holds just the main bundle.
        sortBundlePaths(bundleNames);

        ReactUri reactUri = new ReactUri(strUri);
        // Page parameters depend on the final bundle order and on whether the activity is hosted
        // inside a tab container.
        Map<String,Object>pageParam =  reactUri.getPageParam(bundleNames,isRunningInTabContainer(activity));

        Map<String, Object> contextObject = getContextObject(activity, lightAppComponent,mainBundleUri);

        IInfoProvider infoProvider;
        // Only a ReactLightConfig carries JS SDK names; any other config gets a provider with an
        // empty SDK list.
        if (lightConfig instanceof ReactLightConfig) {
            infoProvider = getInfoProvider(((ReactLightConfig)lightConfig).getJssdkNames());
        } else {
            infoProvider = getInfoProvider(Collections.<String>emptyList());
        }

        // Debug mode is on whenever the app config is not a release build.
        boolean isDebug = !ConfigUtils.isRelease(activity);

        // The main module name and JS module name are fixed strings, so every React page uses the
        // same entry points within its bundles.
        return new InitParam.Builder()
                //写死主模块名
                .withMainModuleName("NdReactProject")
                .withBundleNames(bundleNames)
                .withJsModuleName("index")
                .withPageParam(pageParam)
                .withContextObject(contextObject)
                .withInfoProvider(infoProvider)
                .withDebug(isDebug)
                .build();
    }

    /**
     * 是否运行在tab容器中
     * @param activity 栈顶activity
     * @return true 在容器运行
     */
    public static boolean isRunningInTabContainer(Activity activity) {
        // getParent is non-null only for an activity embedded in another activity; the parent must
        // implement IContainInterface to count as a tab container.
        Activity parent = activity.getParent();
        return parent != null && parent instanceof IContainInterface;
    }

    /**
     * 获取轻应用上下文对象
     *
     * @param context           上下文
     * @param lightAppComponent 需要读取组件信息的轻应用组件
     */
    public static Map<String, Object> getContextObject(Context context, LightAppComponent lightAppComponent,String mainBundleUi) {
        // Builds a new map on each call, so callers can change it freely without affecting other
        // pages.
        LightComponent lightComponent = lightAppComponent.getLightComponent();
        Map<String, Object> contextObjects = new HashMap<String, Object>();
        // 轻应用内部数据存储目录
        String privateDataPath = Path.getPrivateDataPath(context, lightComponent);
        // 组件内部数据存储目录
        String publicDataPath = Path.getPublicPath(context);
        contextObjects.put("private_data_path", privateDataPath);
        contextObjects.put("public_data_path", publicDataPath);
        contextObjects.put("light_type", "react");
        // 组件id
        contextObjects.put("component_id", lightComponent.getComponentId());
        contextObjects.put("config",lightAppComponent.getLightConfig());
        // 主bundle包路径
        contextObjects.put("bundle_path", mainBundleUi);

        // Carries the same private path as "private_data_path", under a second key.
        contextObjects.put("data_path", privateDataPath);

        // React容器类型
        contextObjects.put("container_type", "react");
        return contextObjects;
    }

    /**
     * 获取信息提供
     *
     * @return 信息提供者对象
     */
    public static IInfoProvider getInfoProvider(List<String> jsSdkNames) {

        // 获取轻应用自定义Native SDK
        List<JSSdkInfo> jsSdkInfoList = new ArrayList<>();
        // A null list gives a provider with no SDKs; otherwise one JSSdkInfo is added per name, in
        // list order, whatever the two lookups return.
        if (jsSdkNames != null) {
            for (String jsSdkName : jsSdkNames) {
                CommonJsInjectorProvider commonJsInjectorProvider = JssdkSearcher.getSearcher().getJsInjectorProvider(jsSdkName);
                ReactInjectorProvider reactInjectorProvider = JssdkSearcher.getSearcher().getReactInjectorProvider(jsSdkName);

                JSSdkInfo jsSdkInfo = new JSSdkInfo();
                jsSdkInfo.setName(jsSdkName);
                jsSdkInfo.setCommonJsInjectorProvider(commonJsInjectorProvider);
                jsSdkInfo.setReactInjectorProvider(reactInjectorProvider);
                jsSdkInfoList.add(jsSdkInfo);
            }
        }
        return new PageInfoProvider(jsSdkInfoList);
    }

    /**
     * 设置 Page 的方向
     * @param currentActivity 当前activity
     * @param uri uri
     */
    public static void setOrientation(Activity currentActivity, String uri) {
        // 去掉参数部分
        String sliceUri = sliceUriForConfig(uri);

        // 根据 sliceUri 获取对应 page 的配置
        IConfigBean pageConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(sliceUri);

        // With no page config, the method logs and falls through to the global default below.
        if (pageConfigBean == null) {
            Logger.e(ReactUtils.class, uri + " could not find property at pages.json");
        } else {
            // 通过 pages.json 获取配置
            final String pageOrientation = pageConfigBean.getProperty(ORIENTATION_PAGE_PROPERTY_NAME, "");

            // An empty property, or a value the converter maps to null, also falls through to the
            // default.
            if (!TextUtils.isEmpty(pageOrientation)) {
                Integer orientation = ApfUtils.getScreenOrientationIntValue(pageOrientation);

                if (orientation != null) {
                    currentActivity.setRequestedOrientation(orientation);
                    // Returning here keeps the page setting from being overwritten by the global
                    // default.
                    return;
                }
            }
        }

        // 默认根据全局配置 or 竖屏
        int mainAppOrientation = ApfUtils.getOrientation();
        // -1 means no global orientation is configured, so the page is forced to portrait (1 is
        // the portrait screen orientation constant).
        if (mainAppOrientation != -1) {
            currentActivity.setRequestedOrientation(mainAppOrientation);
        } else {
            currentActivity.setRequestedOrientation(1);
        }
    }

    /**
     * 去除 query 参数，并解开转义码，得到用于匹配页面配置的 uri
     *
     * @param uri 需要处理的 uri
     * @return 处理后的 uri
     */
    public static String sliceUriForConfig(String uri) {
        try {
            // An unparsable string is returned unchanged through the empty catch below.
            URI originUri = new URI(uri);

            if (originUri.getScheme() != null) {
                uri = originUri.getScheme() + "://" + originUri.getHost() + originUri.getPath();
            }
        } catch (URISyntaxException e) {
            // Do nothing
        }
        return uri;
    }
}
