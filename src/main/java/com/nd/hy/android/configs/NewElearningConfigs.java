/*
 * Holds the learning platform's configuration as static state. init() reads the server platform
 * and the service hosts into BaseManager. The current tenant, fetched from the learning service,
 * supplies the project id, client id and tenant info. Getters fetch the tenant through
 * getTenantProjectInfo and updateProjectInfo when their field is empty. The project code comes
 * from EleAppkeyCache or is fetched by project id. The Sync and Syn getters block on an RxJava
 * Observable with toBlocking().first(), so they belong off the main thread. The biz type field,
 * swapped by TenantManage, feeds tenant page URLs.
 */
package com.nd.hy.android.configs;

import android.text.TextUtils;

import com.nd.hy.android.configs.cache.EleAppkeyCache;
import com.nd.hy.android.configs.cache.EleProjectIdCache;
import com.nd.hy.android.configs.data.manager.BaseManager;
import com.nd.hy.android.configs.data.model.KVInfoVo;
import com.nd.hy.android.configs.data.model.ProjectKey;
import com.nd.hy.android.configs.data.model.ProjectVo;
import com.nd.hy.android.configs.data.model.RankConfigs;
import com.nd.hy.android.configs.data.model.ResItemsVo;
import com.nd.hy.android.configs.data.model.TenantProjectInfo;
import com.nd.hy.android.configs.data.model.UcOrganizationItem;
import com.nd.hy.android.configs.data.model.UcOrganizations;
import com.nd.hy.android.configs.data.model.UserExtraInfoVo;
import com.nd.hy.android.configs.protocol.ConfigsPlatfrom;
import com.nd.hy.android.configs.protocol.IPlatform;
import com.nd.hy.android.configs.utils.EleConfigPropertyUtils;
import com.nd.hy.android.configs.utils.EleSharePreUtil;
import com.nd.hy.android.configs.utils.EleUcManagerUtil;
import com.nd.hy.android.eoms.EOMSManager;
import com.nd.hy.android.eoms.exption.EmosException;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*********************************
 * <p/>
 * 提供学习平台相关的配置
 *
 * @property PLATFORM 所属的服务器平台，默认是formal环境
 *
 */
public class NewElearningConfigs {
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    public static final String TAG = "ele-configs";
    //平台
    public static IPlatform PLATFORM = ConfigsPlatfrom.FORMAL;

    static private String sClientId = "";
    /**
     * An empty value means the tenant has not been loaded yet. It is written by updateProjectInfo,
     * and by the error fallback in initTenantProjectInfo, which reads the cached id.
     */
    static private String sProjectId = "";
    static private String sProjectCode = "";
    /**
     * Holds one saved level only: a second saveLastProjectCode overwrites it before any recover.
     */
    static private String sLastProjectCode = "";
    /**
     * Set at the end of init(). Sync getters check it so that the BaseManager hosts are configured
     * before any request is made.
     */
    static boolean sHasInit = false;
    /**
     * Caches the result of getSyncProjectVo; updateProjectInfo clears it when the project id
     * changes.
     */
    static private ProjectVo sProjectVo = null;
    /**
     * Empty until TenantManage sets it. getTenantUrlWithOrgId appends it to tenant page URLs.
     */
    static private String sBizType = "";
    /**
     * Last non-null tenant passed to updateProjectInfo; it stays null until a fetch succeeds.
     */
    public static TenantProjectInfo sTenantProjectInfo;

    public static String getBizType() {
        return sBizType;
    }

    public static void setBizType(String sBizType) {
        NewElearningConfigs.sBizType = sBizType;
    }

    /**
     * True when the project id or the client id has not been filled yet.
     */
    private static boolean isConfigEmpty() {
        return TextUtils.isEmpty(sProjectId) || TextUtils.isEmpty(sClientId) || TextUtils.isEmpty(sProjectId);
    }


    /**
     * 组织id参数名
     */
    public static String SDP_ORG_ID = "sdp-org-id";

    /**
     * 业务类型参数名
     */
    public static String SDP_BIZ_TYPE = "sdp-biz-type";

    /**
     * AppID参数名
     */
    public static String SDP_APP_ID = "sdp-app-id";

    /**
     * 返回ProjectVo信息
     *
     * @return 如果通过getProjectId()获取不到项目id,就返回null;如果获取到项目id就会返回ProjectVo信息
     */
    public static ProjectVo getSyncProjectVo() {
        // getProjectId() may itself block on a tenant fetch. Null is returned only when no project
        // id can be obtained.
        if (TextUtils.isEmpty(getProjectId())) {
            return null;
        }
        // The first successful fetch is kept until updateProjectInfo switches to a different
        // project id, which clears it so the next call fetches the new project's data.
        if (sProjectVo == null) {
            // Blocks on the request. An error or an empty stream surfaces as an exception from
            // first() and leaves the cache null.
            sProjectVo = BaseManager.getBizApi()
                    .getProjectInfo(getProjectId())
                    .toBlocking()
                    .first();
        }

        return sProjectVo;

    }

    public static String getSyncProjectDomain() {

        // The call fills sTenantProjectInfo as a side effect, so the field read next is the same
        // object it returned.
        if (getTenantProjectInfo() != null) {
            return sTenantProjectInfo.getDomain();
        }
        return "";
    }

    /**
     * On a miss, blocks on getSynTenantProjectInfo and stores the result through
     * updateProjectInfo. A failed fetch leaves the field null, so null is returned and every later
     * call retries. There is no locking, so concurrent first callers may each fetch.
     */
    public static TenantProjectInfo getTenantProjectInfo() {
        if (sTenantProjectInfo == null) {
            updateProjectInfo(getSynTenantProjectInfo());
        } else {
            return sTenantProjectInfo;
        }
        return sTenantProjectInfo;
    }

    /**
     * 远程获取当前用户的身份信息并保存为角色
     */
    @Deprecated
    private static boolean getProjectKeyByRoleId() {
        long userId = UCManager.getInstance().getCurrentUser().getUser().getUid();
        UserExtraInfoVo userExtraInfoVo = null;
        try {
            // Fetch failures are only printed, which leaves the stored role unchanged.
            userExtraInfoVo = BaseManager.getRecommendApi().getUserExtinFos(userId, IDENTITY)
                    .toBlocking()
                    .first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userExtraInfoVo != null) {
            EleSharePreUtil.getInstatce(AppContextUtils.getContext()).saveRole(userExtraInfoVo.getParamValue());
        }
        // Returns false on every path, whether or not a role was saved.
        return false;
    }

    /**
     * 根据角色和当前环境返回对应的roleId
     *
     * @param role
     * @return 未知角色返回-1
     */
    private static long getRoleIdFromLocal(String role) {
        // Stays -1 for an empty or unrecognised role.
        long roleId = -1;
        // The environment picks one of two id sets. For example, "student" gives 112 in the formal
        // environment and 125936 otherwise.
        boolean isFormal = AppFactory.instance().getConfigManager().getEnvironment() == ProtocolConstant.ENV_TYPE.FORMAL;
        if (!TextUtils.isEmpty(role)) {
            switch (role) {
                case ROLE_TEACHER: {
                    roleId = isFormal ? 113L : 125937L;
                    break;
                }
                case ROLE_STUDENT: {
                    roleId = isFormal ? 112L : 125936L;
                    break;
                }
                case ROLE_GUARDIAN: {
                    roleId = isFormal ? 1004L : 128355L;
                    break;
                }
                case ROLE_PRE_MANAGER: {
                    roleId = isFormal ? 37664L : 172392L;
                    break;
                }
            }
        }
        return roleId;
    }

    /**
     * 获取某个项目的id
     *
     * @return
     */
    public static String getProjectId() {

        // A lazy load that can block on the network. If the tenant fetch fails, the empty value is
        // returned unchanged.
        if (TextUtils.isEmpty(sProjectId)) {
            getTenantProjectInfo();
        }
        return sProjectId;
    }

    /**
     * 异步获取项目编号，首次调用可能返回空
     *
     * @return
     */
    public static String getProjectCodeAsyn() {
        // With no code and no cached key, this starts a background request and returns the current
        // value, usually empty. The result is set on the main thread and is seen by later calls.
        // getProjectId() in the request may still block the caller.
        if (TextUtils.isEmpty(sProjectCode)) {
            // 先从缓存获取
            ProjectKey projectKey = EleAppkeyCache.getValue();
            if (projectKey == null) {
                BaseManager.getBizApi().getProjectKey(getProjectId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<ProjectKey>() {
                                    @Override
                                    public void call(ProjectKey data) {
                                        if (data != null) {
                                            setProjectCode(data.getProjectCode());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Logger.e(TAG, throwable.toString());
                                    }
                                });
            } else {
                // A cached key is used directly, with no request.
                setProjectCode(projectKey.getProjectCode());
            }
        }
        return sProjectCode;
    }

    /**
     * 同步获取项目编号，会阻塞，必须在子线程执行该方法
     *
     * @return
     */
    public static String getProjectCodeSyn() {
        // Same lookup order as getProjectCodeAsyn, but it waits for the request. Failures are
        // logged and the empty code is returned.
        if (TextUtils.isEmpty(sProjectCode)) {
            // 先从缓存获取
            ProjectKey projectKey = EleAppkeyCache.getValue();
            if (projectKey == null) {
                try {
                    projectKey = BaseManager.getBizApi().getProjectKey(getProjectId())
                            .toBlocking()
                            .first();
                    if (projectKey != null) {
                        setProjectCode(projectKey.getProjectCode());
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.toString());
                }
            } else {
                setProjectCode(projectKey.getProjectCode());
            }
        }
        return sProjectCode;
    }

    private static void setProjectCode(String projectCode) {
        sProjectCode = projectCode;
    }

    /**
     * 暂存当前ProjectCode
     */
    public static void saveLastProjectCode() {
        // Clearing the current code makes the next getProjectCode call fetch again. Example: code
        // "A"; save gives last "A" and current ""; a fetch sets "B"; recover restores "A".
        sLastProjectCode = sProjectCode;
        sProjectCode = "";
    }

    /**
     * 回滚sLastProjectCode
     */
    public static void recoverLastProjectCode() {
        sProjectCode = sLastProjectCode;
    }

    /**
     * 获取某个项目的ClientId
     *
     * @return
     */
    public static String getClientId() {
        if (TextUtils.isEmpty(sClientId)) {
            getTenantProjectInfo();
        }
        return sClientId;
    }

    /**
     * 获取本地保存的ROLE
     *
     * @return
     */
    public static String getRole() {
        return EleSharePreUtil.getInstatce(AppContextUtils.getContext()).getRole();
    }

    /**
     * 保存ROLE
     *
     * @param role
     */
    public static void saveRole(String role) {
        EleSharePreUtil.getInstatce(AppContextUtils.getContext()).saveRole(role);
    }


    /**
     * 初始化配置
     */
    public static synchronized void init() {
        // Synchronized, and the flag makes repeat calls no-ops. The null check comes first so that
        // getBaseUrl() is never called on null. A missing platform, or one with an empty base URL,
        // falls back to FORMAL.
        if (!sHasInit) {
            PLATFORM = EleConfigPropertyUtils.getInstatce().getServerPlatform();
            initRecommendUrl();
            initTenantUrl();
            initAdaminUrl();
            initElearningServiceUrl();
            if (PLATFORM == null || PLATFORM.getBaseUrl().isEmpty()) {
                PLATFORM = ConfigsPlatfrom.FORMAL;
            }
            sHasInit = true;
        }
    }

    private static void initRecommendUrl() {
        // The host is read from configuration by component and key. When it is empty, a built-in
        // default host is passed to BaseManager instead. The three init methods below follow the
        // same pattern.
        String url = EleConfigPropertyUtils.getServerHost("erecommend", "host");

        if (StringUtils.isEmpty(url)) {
            url = "http://recommend-gateway.example";
        }
        BaseManager.setRecommendUrl(url);
    }

    private static void initTenantUrl() {
        // Configures the tenant API used by TenantManage's biz type lookup.
        String url = EleConfigPropertyUtils.getServerHost("elearning_tenant", "api");

        if (StringUtils.isEmpty(url)) {
            url = "https://tenant-api.example";
        }
        BaseManager.setTenantUrl(url);
    }

    private static void initElearningServiceUrl() {
        // This host serves getCurrentTenant, the source of the project id and client id.
        String url = EleConfigPropertyUtils.getServerHost("elearning_service", "host");

        if (StringUtils.isEmpty(url)) {
            url = "https://learning-service.example";
        }
        BaseManager.setsElearningServiceUrl(url);
    }

    private static void initAdaminUrl() {
        String url = EleConfigPropertyUtils.getServerHost("admin", "host");

        if (StringUtils.isEmpty(url)) {
            url = "https://admin.example";
        }
        BaseManager.setAdminUrl(url);
    }

    private static final String ROLE_TEACHER = "teacher";
    private static final String ROLE_STUDENT = "student";
    private static final String ROLE_GUARDIAN = "guardian";
    private static final String ROLE_PRE_MANAGER = "pre_manage";
    private static final String IDENTITY = "identity";

    public static void logout() {

    }

    /**
     * 远程获取项目列表
     *
     * @return
     */
    public static List<UcOrganizationItem> getProjectList() {
        // Blocks like remoteRequestProjectList.
        return remoteRequestProjectList();
    }

    /**
     * 获取本地保存的当前项目组织
     *
     * @return
     */
    public static UcOrganizationItem getGetVrSupportProject() {
        // Reads the locally stored project and makes no request.
        return EleSharePreUtil.getInstatce(AppContextUtils.getContext()).getCurrentProject();
    }

    //获取用户所在组织的项目列表
    public static synchronized List<UcOrganizationItem> remoteRequestProjectList() {
        UcOrganizations tenantResult;
        List<UcOrganizationItem> result = null;
        // String.valueOf never yields null, so only the UC fallback can make this null and skip
        // the request.
        String orgId = getOrgIdFromEomsSyc();
        if (orgId != null) {
            try {
                tenantResult = BaseManager.getBizApi().getProjectInfoByOranization(orgId)
                        .toBlocking()
                        .first();
                if (tenantResult == null) {
                    // Null, rather than an empty list, signals that the fetch failed or returned
                    // nothing.
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            // A response without items becomes an empty list, so null and empty carry different
            // meanings for callers.
            result = tenantResult.getItems() == null ? new ArrayList<UcOrganizationItem>() : tenantResult.getItems();
        }
        return result;
    }

    private static String getOrgIdFromEomsSyc() {
        String orgId;
        try {
            // Asks EOMS synchronously. On EmosException, the org id held by the UC account utility
            // is used instead.
            orgId = String.valueOf(EOMSManager.getInstance().getUserOrgNodeIdSyc());
            Logger.i(TAG, "从EOMS获取orgId成功....");
        } catch (EmosException e) {
            orgId = EleUcManagerUtil.getOrgId();
            Logger.e(TAG, "从EOMS获取orgId失败....");
            Logger.e(TAG, e.toString());
        }
        return orgId;
    }

    /**
     * 获取排行配置信息
     *
     * @return
     */

    public static Observable<RankConfigs> getRankConfigsObservable(String projectId) {
        // Returns an unscheduled Observable, so the caller chooses the threads and subscribes.
        return BaseManager.getBizApi()
                .getRankConfigs(projectId);
    }

    /**
     * 获取模块配置信息
     *
     * @return
     */

    public static Observable<ResItemsVo> getModulSettingsObservable(String projectId) {
        return BaseManager.getBizApi()
                .getModulSettings(projectId);

    }

    /**
     * 获取推荐的资源
     *
     * @return
     */

    public static Observable<KVInfoVo> getRecommendKvsObservable(String key, int isolationStrategy) {
        return BaseManager.getRecommendApi()
                .getRecommendKvs(key, isolationStrategy);
    }

    /**
     * ---------------------同步获取配置信息------------------------------------------------
     */
    public static RankConfigs getSyncRankConfigs() {
        // Reads the field after getProjectId() has filled it, and blocks on the request.
        if (TextUtils.isEmpty(getProjectId())) {
            return null;
        }
        return getRankConfigsObservable(sProjectId)
                .toBlocking()
                .first();
    }

    /**
     * 获取模块配置信息
     *
     * @return
     */

    public static ResItemsVo getSyncModulSettings() {
        if (!sHasInit) {
            init();
        }
        // Like getSyncRankConfigs, getProjectId() may trigger a tenant fetch that fills the field.
        if (TextUtils.isEmpty(getProjectId())) {
            return null;
        }
        return getModulSettingsObservable(sProjectId)
                .toBlocking()
                .first();

    }

    /**
     * 获取推荐的资源
     *
     * @return
     */

    public static KVInfoVo getSyncRecommendKvs(String key, int isolationStrategy) {
        // Runs init first so that the recommend host is set before the request is built.
        if (!sHasInit) {
            init();
        }
        return getRecommendKvsObservable(key, isolationStrategy)
                .toBlocking()
                .first();
    }

    /**
     * 同步获取TenantProjectInfo
     *
     * @return
     */
    public static TenantProjectInfo getSynTenantProjectInfo() {
        // Ensures the service host is configured before the tenant request.
        if (!sHasInit) {
            init();
        }
        TenantProjectInfo tenantProjectInfo;
        try {
            // Blocking fetch. Any error becomes null, which getTenantProjectInfo treats as "no
            // tenant yet".
            tenantProjectInfo = BaseManager.getElearningServiceApi()
                    .getCurrentTenant()
                    .toBlocking()
                    .first();
        } catch (Exception e) {
            e.printStackTrace();
            tenantProjectInfo = null;
        }
        return tenantProjectInfo;
    }

    public static void initTenantProjectInfo() {
        // A non-blocking variant. Without observeOn, updateProjectInfo runs on the io thread. On
        // error, only the project id is restored from EleProjectIdCache; the client id and tenant
        // info keep their values.
        BaseManager.getElearningServiceApi()
                .getCurrentTenant()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<TenantProjectInfo>() {
                               @Override
                               public void call(TenantProjectInfo tenantProjectInfo) {
                                   updateProjectInfo(tenantProjectInfo);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                //如果获取失败使用存储内容;
                                sProjectId = EleProjectIdCache.getValue();
                                throwable.toString();
                            }
                        }
                );
    }

    public static void updateProjectInfo(TenantProjectInfo tenantProjectInfo) {
        // A null tenant is ignored, so failed fetches never clear existing values.
        if (tenantProjectInfo != null) {
            sTenantProjectInfo = tenantProjectInfo;
            // Example: going from "p1" to "p2" drops the cached ProjectVo, while a repeated "p1"
            // keeps it.
            if (!TextUtils.equals(sProjectId, tenantProjectInfo.getId())) {
                sProjectVo = null;
            }
            sProjectId = tenantProjectInfo.getId();
            sClientId = tenantProjectInfo.getHyClientId();
            // Persists the id for the cache fallback used by initTenantProjectInfo.
            EleProjectIdCache.updateCacheAsync(sProjectId);
        }
    }


    /**
     * 初始化租户页面的Url
     *
     * @param srcUrl
     * @return
     */
    public static String getTenantUrlWithOrgId(String srcUrl) {
        if (!TextUtils.isEmpty(srcUrl)) {

            StringBuffer targetUrl = new StringBuffer(srcUrl);

            if (srcUrl.indexOf("?") >= 0) {
                targetUrl.append("&");
            } else {
                targetUrl.append("?");
            }
            // 添加组织id
            targetUrl.append(SDP_ORG_ID);
            targetUrl.append("=");

            // 添加业务类型
            targetUrl.append("&");
            targetUrl.append(SDP_BIZ_TYPE);
            targetUrl.append("=");
            if (!TextUtils.isEmpty(getBizType())) {
                targetUrl.append(getBizType());
            }

            // 添加appid
            targetUrl.append("&");
            targetUrl.append(SDP_APP_ID);
            targetUrl.append("=");

            srcUrl = targetUrl.toString();
        }

        return srcUrl;
    }
}
