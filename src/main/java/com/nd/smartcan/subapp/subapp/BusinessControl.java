/*
 * Routes page requests to sub-app components, showing a waiting SubAppActivity while a component
 * is missing and keeping per-page status text for it. goPage, getPage and goPageForResult each
 * mint a random UUID, check the plugin against the external access's LightComponent list, and take
 * one of three branches: present (refresh the memory config, start a silent update, open the
 * original page), react/plugin protocol (open directly), or absent (store a status, show or return
 * the waiting page, start a non-silent update). The UUID keys mPageMap, which getFragment reads,
 * and tempMap, which ServiceBroadcastReceiver shares and fills with progress text. The constructor
 * registers that receiver and onDestroy unregisters it.
 */
package com.nd.smartcan.subapp.subapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.ServiceUtils;
import com.nd.smartcan.subapp.SubAppActivity;
import com.nd.smartcan.subapp.innerInterface.IBusinessControl;
import com.nd.smartcan.subapp.outInterface.IExternalAccess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 页面管理及状态管理类，供SubAppActivity相关类使用
 */
public class BusinessControl implements IBusinessControl {
    private static final String TAG = BusinessControl.class.getSimpleName();

    //消息更新Map
    private final Map<String, String> tempMap = new HashMap<>();

    /**
     * Maps each waiting page's UUID to the URI it was opened for, so getFragment can later resolve
     * the real content; entries are added when a waiting page is built or started and no method
     * here removes them.
     */
    private final Map<String, PageUri> mPageMap = new HashMap<>(); //缓存跳转页面


    /**
     * The application context; registration and unregistration both use it, so they reach the same
     * LocalBroadcastManager instance.
     */
    private final Context mContext;
    private final IExternalAccess mExternalAccess;

    //用于监听service消息通知
    private final ServiceBroadcastReceiver mReceiver;


    /**
     * context must be non-null because getApplicationContext is called on it at once; the receiver
     * is given tempMap itself, so its writes land directly in this instance's status map.
     */
    public BusinessControl(IExternalAccess externalAccess,
                           Context context) {
        mContext = context.getApplicationContext();
        mExternalAccess = externalAccess;
        //创建BroadcastReceiver
        mReceiver = new ServiceBroadcastReceiver(tempMap);
        //注册本地广播监听器
        IntentFilter filter = new IntentFilter();
        // Must equal the action ServiceBroadcastReceiver.onReceive checks, or every status
        // broadcast is ignored.
        filter.addAction("service_message_action");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, filter);

        Transfer.instance().setBusinessControl(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 移除 LocalBroadcastManager注册
     */
    public void onDestroy() {
        // Balances the registration made in the constructor, using the same application-context
        // manager.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
    }

    public IExternalAccess getExternalAccess() {
        return mExternalAccess;
    }

    /**
     * 页面跳转-以startActivity跳转
     * 规则：
     * 1.组件不存在时候，缓存uri，跳转应用默认或指定正在进入页面（文案展示下载）。并异步下载组件
     * 2.组件存在：
     * a.异步检测版本。当前版本无效时候，跳转应用默认或指定正在进入页面（文案展示下载）。新版本下载，跳转缓存uri页面
     * b.当前版本有效时，跳转跳转uri页面。
     *
     * @param pageUri 跳转页面描述Uri
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null URI only logs a warning; nothing is opened and no update starts.
        if (pageUri == null) {
            Logger.w(TAG,"pageUri is null");
        } else {
            //生成页面唯一ID
            String strActivityId = generateActivityId();
            boolean isExistLocal = localAlreadyExistSubApp(context, pageUri, strActivityId);
            // Checks run in this order: a locally listed plugin wins even for a react/plugin URI,
            // so such a URI still gets the config refresh and silent update. In the absent branch
            // the query-version text is stored under the UUID before SubAppActivity starts, so
            // getCurrentMessage already has text when the activity asks, and the update service
            // starts last with is_silence false.
            boolean isSpec = isSpecialLocalPro(pageUri.getProtocol());


            //组件存在
            if (isExistLocal) {
                //更新内存临时配置文件
                updateMemoryConfig(context, pageUri, strActivityId);
                //异步更新线上版本
                asyncUpdateSubAppVersion(context, pageUri, strActivityId, true);

                // The silent update started just above runs alongside; the page opens at once
                // without waiting for it.
                mExternalAccess.goOriginalPage(context, pageUri);
            } else if (isSpec) {
                //"react/plugin协议是跟应用相关的，要执行GetPage的操作，直接调进去，不需要下载操作";
                Logger.w(TAG,"react/plugin协议和子应用无关，且必须本地存在 : pageUri = " + pageUri.toString() );
                // No status is stored and no update service is started on this branch; the page
                // must already be resolvable locally.
                mExternalAccess.goOriginalPage(context, pageUri);
            } else {
                //组件不存在，缓存Uri，跳转等待
                storageStatus(strActivityId, getResString(context, R.string.sub_app_query_version));

                //跳转进入。展示文案下载文案展示
                startActivity(context, strActivityId, getResString(context, R.string.sub_app_query_version), pageUri);
                //异步更新线上版本
                asyncUpdateSubAppVersion(context, pageUri, strActivityId, false);
            }

        }
    }

    /**
     * 获取Page
     * 组件不存在时，返回默认等待页面，并异步下载组件
     *
     * @param pageUri 跳转页面描述Uri
     * @return 页面描述对象
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null for a null URI, and also when the absent branch's getDefaultWrapper rejects
        // the requested page type.
        PageWrapper wrapper = null;
        if (pageUri == null) {
            Logger.w(TAG,"pageUri is null");
        } else {
            //生成页面唯一ID
            String strActivityId = generateActivityId();
            boolean isExistLocal = localAlreadyExistSubApp(context, pageUri, strActivityId);
            boolean isSpec = isSpecialLocalPro(pageUri.getProtocol());

            //组件存在
            if (isExistLocal) {
                //更新内存临时配置文件
                updateMemoryConfig(context, pageUri, strActivityId);
                //异步更新线上版本
                asyncUpdateSubAppVersion(context, pageUri, strActivityId, true);

                wrapper = mExternalAccess.getOriginalPage(context, pageUri);
            } else if (isSpec) {
                Logger.w(TAG,"react/plugin协议和子应用无关，且必须本地存在 : pageUri = " + pageUri.toString() );
                wrapper = mExternalAccess.getOriginalPage(context, pageUri);
            } else {
                //组件不存在，缓存Uri，返回等待页面
                storageStatus(strActivityId, getResString(context, R.string.sub_app_query_version));
                //异步更新线上版本
                asyncUpdateSubAppVersion(context, pageUri, strActivityId, false);

                // The update service is started before this wrapper exists; the wrapper's intent
                // carries the same UUID, so the activity the caller later starts from it finds
                // both its status text and its URI.
                wrapper = getDefaultWrapper(pageUri, strActivityId, getResString(context, R.string.sub_app_query_version));
            }
        }
        return wrapper;
    }

    /**
     * 页面跳转-以startActivityForResult跳转
     * 规则：
     * 1.组件不存在时候，缓存uri，跳转进入页面（当前应用和组件没有关系），异步下载组件
     * 2.组件存在：
     * a.异步检测版本。当前版本无效时候，跳转缓存uri页面（当前应用和组件没有关系）。同时新版本下载
     * b.当前版本有效时，跳转跳转uri页面（当前应用和组件没有关系）。
     *
     * @param pageUri 跳转页面描述Uri
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // A non-null URI requires a non-null callBackListener, whose activity is read at once.
        if (pageUri == null) {
            Logger.w(TAG,"pageUri is null");
            return ;
        } else {
            // This activity is the launcher for startActivityForResult and the context for
            // resources and for starting the update service.
            Activity context = callBackListener.getActivityContext();
            //生成页面唯一ID
            String strActivityId = generateActivityId();

            boolean isLocalExist = localAlreadyExistSubApp(context, pageUri, strActivityId);
            boolean isReactPro = isSpecialLocalPro(pageUri.getProtocol());
            //组件存在
            if (isLocalExist) {
                //更新内存临时配置文件
                updateMemoryConfig(context, pageUri, strActivityId);
                //异步更新线上版本
                asyncUpdateSubAppVersion(context, pageUri, strActivityId, true);


                //跳转进入。OriginalPage
                mExternalAccess.goOriginalPageForResult(pageUri, callBackListener);
            } else if(isReactPro){
                //"react/plugin协议是跟应用相关的，要执行GetPage的操作，直接调进去，不需要下载操作";
                Logger.w(TAG,"react/plugin协议和子应用无关，且必须本地存在 : pageUri = " + pageUri.toString() );
                // Same as in goPage: no status entry and no update service for this protocol when
                // the plugin is not listed.
                mExternalAccess.goOriginalPageForResult(pageUri, callBackListener);

            }else {
                //组件不存在，缓存Uri，跳转等待
                storageStatus(strActivityId, getResString(context, R.string.sub_app_query_version));

                //跳转进入。正在下载文案展示
                startActivityForResult(context, strActivityId, getResString(context, R.string.sub_app_query_version), pageUri, callBackListener.getRequestCode());

                //异步更新线上版本
                asyncUpdateSubAppVersion(context, pageUri, strActivityId, false);
            }

        }
    }

    /**
     * 获取PageUri对应跳转页面
     *
     * @param pageUri Uri描述参数
     * @param message 进入页面Message展示文案
     * @return
     */
    private PageWrapper getDefaultWrapper(PageUri pageUri, String strActivityId, String message) {
        // The URI is stored under the id even when no wrapper is returned. Example: page_type_key
        // "activity" gives a SubAppActivity wrapper; "fragment" logs and gives null; no params or
        // no such key gives a wrapper as well.
        PageWrapper wrapper = null;
        mPageMap.put(strActivityId, pageUri);
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("unique_id", strActivityId);

        Map<String, String> mapParam = pageUri.getParam();
        if (mapParam != null && mapParam.containsKey("page_type_key")) {
            String strPageType = mapParam.get("page_type_key");
            if ("activity".equals(strPageType)) {
                wrapper = new PageWrapper(SubAppActivity.class.getName(), pageUri);
                wrapper.setIntent(intent);
            } else {
                Logger.w(TAG,"不支持getPage中参数指定类型 " + strPageType);
            }
        } else {
            wrapper = new PageWrapper(SubAppActivity.class.getName(), pageUri);
            wrapper.setIntent(intent);
        }
        return wrapper;
    }

    /**
     * 查询本地LightComponents中组件是否存在
     *
     * @param pageUri
     * @param strActivityId 生成的当前唯一ID
     * @return
     */
    private boolean localAlreadyExistSubApp(Context context, PageUri pageUri, String strActivityId) {
        // Result depends only on the plugin of the URI and the component list; false for a null
        // URI.
        boolean localAlreadyExistSubApp = false;
        if (pageUri != null) {
            List<LightComponent> listComponents = mExternalAccess.getLightComponents();
            String strPlugin = pageUri.getPlugin();
            localAlreadyExistSubApp = SubAppUtils.localAlreadyExistSubApp(listComponents, strPlugin);
        }
        return localAlreadyExistSubApp;
    }

    /**
     * 异步执行SubAppUpdate-Service（完成本地组件是否存在判断逻辑）
     *
     * @param pageUri
     * @param strActivityId
     */
    private void asyncUpdateSubAppVersion(Context context, PageUri pageUri, String strActivityId, boolean isSilence) {
        // The plugin id becomes component_id for the service, and the update URL is built by
        // SubAppUtils from the host under "lite_app_host" plus the current uid. The UUID sent as
        // unique_id is the id ServiceBroadcastReceiver expects in its unique_ids array when it
        // writes status text.
        final String componentId = pageUri.getPlugin();
        String servierUrl = SubAppUtils.getUpdateServerUrl(context, mExternalAccess.getSubAppUpdateHost("lite_app_host"), mExternalAccess.getUid());

        Intent intent = new Intent(context, SubAppUpdateService.class);
        intent.setAction("start_update_sub_app_action");
        intent.putExtra("service_url", servierUrl);
        intent.putExtra("component_id", componentId);
        intent.putExtra("unique_id", strActivityId);
        intent.putExtra("is_silence", isSilence);

        // Started through ServiceUtils as a foreground service with the service's channel id and
        // notification text; context must be non-null here.
        ServiceUtils.startForegroundServiceWithoutNotify(context, intent, SubAppUpdateService.CHANNEL_ID, context.getString(R.string.sub_app_update_service_notify));
    }

    //更新内存缓存信息
    private boolean updateMemoryConfig(Context context, PageUri pageUri, String strActivityId) {
        // Returns true only when the plugin is found among the LightComponents; every caller in
        // this class ignores the result.
        boolean isSuccess = false;
        if (context == null) {
            Logger.e(TAG,"context is null...");
        } else if (pageUri == null) {
            Logger.e(TAG,"pageUri is null...");
        } else {
            final String strPlugin = pageUri.getPlugin();
            LightComponent component = mExternalAccess.getLightComponent(strPlugin);

            if (component != null) {
                int nType = component.getType();

                //获取最新动态下发路径
                final String path = SubAppUtils.getPath(context, strPlugin, nType, component.getLocation(), component.getCreateTime());
                //更新内存配置文件
                synchronized (this) {
                    // The lock is this instance, so it orders setJsonConfig calls made through
                    // this control only.
                    mExternalAccess.setJsonConfig(context, path, strPlugin, nType);
                }
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * 存储状态
     *
     * @param strActivityId
     * @param status
     */
    private void storageStatus(String strActivityId, String status) {
        // Overwrites any earlier text for the same id; because ids are fresh UUIDs each navigation
        // gets its own entry.
        tempMap.put(strActivityId, status);
    }

    /**
     * 启动StartActivityForResult
     *
     * @param strActivityId
     * @param message
     * @param pageUri
     */
    private void startActivityForResult(Activity context, String strActivityId, String message, PageUri pageUri, int nRequestCode) {
        // Does nothing when the activity is null or the message or id is empty, and then nothing
        // is put into mPageMap either; the listener's request code routes the result back to the
        // caller.
        if (context != null && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(strActivityId)) {
            mPageMap.put(strActivityId, pageUri);
            Intent intent = new Intent();
            intent.putExtra("message", message);
            intent.putExtra("unique_id", strActivityId);
            intent.setClass(context.getApplicationContext(), SubAppActivity.class);
            // No NEW_TASK here: the page opens in the caller's task, so its result comes back.
            context.startActivityForResult(intent, nRequestCode);
        }
    }

    /**
     * 启动StartActivity
     *
     * @param strActivityId
     * @param message
     * @param pageUri
     */
    private void startActivity(Context context, String strActivityId, String message, PageUri pageUri) {
        // Same guard as for the for-result variant; on failure the status entry still exists but
        // no page opens.
        if (context != null && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(strActivityId)) {
            mPageMap.put(strActivityId, pageUri);
            Intent intent = new Intent();
            intent.putExtra("message", message);
            intent.putExtra("unique_id", strActivityId);
            intent.setClass(context.getApplicationContext(), SubAppActivity.class);
            // Needed because context may not be an activity, and Android rejects startActivity
            // from a non-activity context without this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //生成活动UUID
    private String generateActivityId() {
        // A random UUID per navigation keeps the keys of tempMap and mPageMap apart between pages.
        return UUID.randomUUID().toString();
    }


    /**
     * Gives null when no external access is set; for an id with no stored URI, a null URI is
     * handed to getFragment.
     */
    @Override
    public Fragment getFragment(Context context, String strUniqueId) {
        Fragment fragment = null;
        if (mExternalAccess != null) {
            PageUri pageUri = getPageUri(strUniqueId);
            fragment = mExternalAccess.getFragment(context, pageUri);
        }
        return fragment;
    }

    /**
     * 获得活动实例当前消息
     * @param strUniqueId
     * @return
     */
    @Override
    public String getCurrentMessage(String strUniqueId){
        // Merges the receiver's map into tempMap first; an id with no status yields "" rather than
        // null.
        if (mReceiver != null && mReceiver.getTempMap() != null) {
            Logger.d(TAG,"getCurrentMessage receive tempMap");
            tempMap.putAll(mReceiver.getTempMap());
        }
        String strMessage = tempMap.get(strUniqueId);

        return strMessage != null ? strMessage : "";
    }

    private PageUri getPageUri(String strUniqueId) {
        return mPageMap.get(strUniqueId);
    }

    @Override
    public void onActivityDestroy(String strUniqueId) {
        // Only the status text is dropped; the stored URI for this id stays in mPageMap.
        if (mReceiver != null && mReceiver.getTempMap() != null) {
            Logger.d(TAG,"onActivityDestroy receive tempMap");
            tempMap.putAll(mReceiver.getTempMap());
        }
        tempMap.remove(strUniqueId);
    }


    /**
     * Exact, case-sensitive match: "react" and "plugin" qualify, while "React" or null do not.
     */
    public static boolean isSpecialLocalPro(String strPro){
        boolean isSpec = false;
        isSpec = "react".equals(strPro)
                 || "plugin".equals(strPro);
        return isSpec;
    }

    /**
     * 获取指定ID资源字符串
     *
     * @param context
     * @param id
     * @return
     */
    private String getResString(Context context, int id) {
        // Needs a non-null context; throws if the id is not a string resource.
        return context.getResources().getString(id);
    }
}
