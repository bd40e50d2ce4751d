/*
 * Static facade that forwards configuration calls to NewElearningConfigs and converts its results
 * from the com.nd.hy.android.configs.data.model classes into the matching
 * com.nd.hy.android.frame.data.model classes. Plain getters and actions such as init, logout,
 * getProjectId and saveRole pass through unchanged. Project lists, rank configs, module settings
 * and key-value entries are rebuilt by copying fields one at a time, in both a blocking form and
 * an RxJava Observable form. Several deprecated key methods are kept with empty bodies or
 * empty-string results.
 */
package com.nd.hy.android.frame;

import android.util.Log;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.configs.data.model.ProjectVo;
import com.nd.hy.android.configs.data.model.RankConfigItem;
import com.nd.hy.android.configs.data.model.ResItem;
import com.nd.hy.android.frame.data.model.KVInfoVo;
import com.nd.hy.android.frame.data.model.RankConfigs;
import com.nd.hy.android.frame.data.model.ResItemsVo;
import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.hy.android.frame.protocol.ConfigsPlatfrom;
import com.nd.hy.android.frame.protocol.IPlatform;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * eframe配置中心
 * <p/>
 */
public class ElearningConfigs {

    /**
     * default production environment
     */
    public static IPlatform PLATFORM = ConfigsPlatfrom.FORMAL;

    public static final int PARAM_CODE_SUCCESS = 0;

    public static final int PARAM_CODE_REQUEST_ERROR = 1;

    public static final int PARAM_CODE_KEY_ERROR = 2;

    public static final String PARAM_APP_ID = "e_cnf_appid";

    public static final String PARAM_PROJECT_KEY = "e_cnf_key";

    public static final String PARAM_CODE = "e_cnf_code";

    public static final String PARAM_PROJECT_ID = "e_cnf_projectid";

    public static final String PARAM_VR_ELEARNING_PROJECT = "e_vr_learning_project";

    public static final String EVENT_KEY = "ele_config";

    public static final String EVENT_KEY_PROJECT_UPDATE = "event_e_vr_learning_project";

    public static final String ORG_TYPE = "org_type";

    static boolean sHasInit = false;

    public ElearningConfigs() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * get elearning srcKey
     *
     * @return always an empty string
     * @deprecated no longer provided here
     */
    @Deprecated
    public static String getSrcKey() {
        return "";
    }

    /**
     * get elearning syncSrcKey
     *
     * @return always an empty string
     * @deprecated no longer provided here
     */
    @Deprecated
    public static String getSyncSrcKey() {
        return "";
    }

    /**
     * get elearning appkey
     *
     * @return always an empty string
     * @deprecated no longer provided here
     */
    @Deprecated
    public static String getAppKey() {
        return "";
    }

    /**
     * The elearning business type is distinguished from which platform is used for project management.
     */
    public static String getBizType() {
        return NewElearningConfigs.getBizType();
    }

    /**
     * 获取ucenter同步时使用的项目信息
     */
    public static ProjectVo getSyncProjectVo() {
        return NewElearningConfigs.getSyncProjectVo();
    }

    /**
     * 获取同步使用的实际平台地址domain
     */
    public static String getSyncProjectDomain() {
        return NewElearningConfigs.getSyncProjectDomain();
    }

    /**
     * 已废弃，始终返回空字符串
     */
    @Deprecated
    public static String getSyncAppKey() {
        Log.d("eframe", "getsyncappkey");
        return "";
    }

    /**
     * 已废弃，无操作
     */
    @Deprecated
    public static synchronized void remoteKeySync() {
    }

    /**
     * 无操作
     */
    public static synchronized void reRemoteKeySync() {
    }

    /**
     * 已废弃，无操作
     *
     * @param secrekey projectKey
     */
    @Deprecated
    public static synchronized void setProjectKey(String secrekey) {
    }

    /**
     * Get projectId
     *
     * @return projectId
     */
    public static String getProjectId() {
        return NewElearningConfigs.getProjectId();
    }

    /**
     * get elearning clientId
     *
     * @return clientId
     */
    public static String getClientId() {
        return NewElearningConfigs.getClientId();
    }

    /**
     * get elearning user role
     *
     * @return role
     */
    public static String getRole() {
        return NewElearningConfigs.getRole();
    }

    /**
     * save role
     *
     * @param role
     */
    public static void saveRole(String role) {
        NewElearningConfigs.saveRole(role);
    }

    /**
     * The environment type argument is ignored and the body is empty, so unlike the other init
     * overloads this one does not reach NewElearningConfigs.init.
     */
    @Deprecated
    public static void init(ProtocolConstant.ENV_TYPE envType) {

    }

    /**
     * 已废弃，等同于 {@link #init()}
     */
    @Deprecated
    public static synchronized void init(ComponentBase componentBase) {
        // The component argument is ignored. Both overloads are synchronized on the class, so this
        // nested call simply re-enters the monitor it already holds.
        init();
    }

    /**
     * 初始化配置
     */
    public static synchronized void init() {
        // Holding the class monitor serializes initialization against the other synchronized
        // static methods here, such as remoteRequestProjectList. It does not serialize against the
        // unsynchronized getters.
        NewElearningConfigs.init();
    }

    @Deprecated
    public static synchronized String getAppKeyInMutilProjectMode() {
        return "";
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public static synchronized void handleBuildInKey() {
    }

    /**
     * 已废弃，始终返回true
     *
     * @param encryptKey
     * @deprecated
     */
    @Deprecated
    private static boolean decrypt(String encryptKey) {
        return true;
    }

    /**
     * Cancel Clean USER scene
     */
    public static void logout() {
        NewElearningConfigs.logout();
    }

    /**
     * Uses the same upstream call as remoteRequestProjectList and the same conversion, but without
     * taking the class lock. Concurrent calls are therefore not serialized.
     */
    public static List<UcOrganizationItem> getProjectList() {
        List<com.nd.hy.android.configs.data.model.UcOrganizationItem> newOrgItems = NewElearningConfigs.remoteRequestProjectList();
        // A null list and an empty list both collapse to null, so callers must null-check the
        // result rather than test isEmpty.
        if (newOrgItems == null || newOrgItems.size() == 0) {
            return null;
        }

        List<UcOrganizationItem> result = new ArrayList<>();
        // Builds one frame item per upstream item, keeping the original order. Six values go to
        // the constructor in this order: projectId, clientid, clientSecret, packageKey, alias and
        // faviconUrl. For example, three upstream schools yield a three-element list in the same
        // sequence.
        for (com.nd.hy.android.configs.data.model.UcOrganizationItem orgItem : newOrgItems)
            result.add(new UcOrganizationItem(orgItem.getProjectId(), orgItem.getClientid(),
                    orgItem.getClientSecret(), orgItem.getPackageKey(), orgItem.getAlias(), orgItem.getFaviconUrl()));
        return result;
    }

    /**
     * Converts the single VR-capable project with the same six-field mapping as the list methods.
     * A null upstream result is returned as null.
     */
    public static UcOrganizationItem getGetVrSupportProject() {
        com.nd.hy.android.configs.data.model.UcOrganizationItem vrSupportProject = NewElearningConfigs.getGetVrSupportProject();
        if (vrSupportProject == null) {
            return null;
        }

        return new UcOrganizationItem(vrSupportProject.getProjectId(), vrSupportProject
                .getClientid(), vrSupportProject.getClientSecret(), vrSupportProject.getPackageKey(),
                vrSupportProject.getAlias(), vrSupportProject.getFaviconUrl());
    }

    /**
     * 使用环境信息，同步远程请求学校列表
     */
    public static synchronized List<UcOrganizationItem> remoteRequestProjectList() {
        // Holds the class monitor for the whole upstream request and conversion, so other
        // synchronized callers, including init, wait until it returns.
        List<com.nd.hy.android.configs.data.model.UcOrganizationItem> newOrgItems = NewElearningConfigs.remoteRequestProjectList();

        // As in getProjectList, both null and empty upstream results produce null rather than an
        // empty list.
        if (newOrgItems == null || newOrgItems.size() == 0) {
            return null;
        }

        List<UcOrganizationItem> result = new ArrayList<>();
        for (com.nd.hy.android.configs.data.model.UcOrganizationItem orgItem : newOrgItems) {
            result.add(new UcOrganizationItem(orgItem.getProjectId(), orgItem.getClientid(),
                    orgItem.getClientSecret(), orgItem.getPackageKey(), orgItem.getAlias(), orgItem.getFaviconUrl()));
        }
        return result;
    }

    @Deprecated
    public static void setVrLearningProject(UcOrganizationItem item) {
    }

    @Deprecated
    public static void clearSaveVrLearningProject() {
    }

    public static Observable<RankConfigs> getRankConfigsObservable(String sProjectId) {
        // Only the type conversion happens here. When and where the request runs is left to the
        // upstream Observable and to whoever subscribes.
        Observable<com.nd.hy.android.configs.data.model.RankConfigs> ob = NewElearningConfigs.getRankConfigsObservable(sProjectId);
        return ob.flatMap(new Func1<com.nd.hy.android.configs.data.model.RankConfigs, Observable<RankConfigs>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<RankConfigs> call(com.nd.hy.android.configs.data.model.RankConfigs newRankConfigs) {
                // A new frame-model object is built for each upstream emission. If the upstream
                // item list is null or empty, setItems is never called and the result keeps its
                // constructed default.
                RankConfigs resultRankConfigs = new RankConfigs();
                List<RankConfigItem> newRankConfigItems = newRankConfigs.getItems();
                if (newRankConfigItems != null && newRankConfigItems.size() > 0) {
                    List<com.nd.hy.android.frame.data.model.RankConfigItem> rankConfigItems = new ArrayList<>();
                    for (RankConfigItem newRankConfigItem : newRankConfigItems) {
                        // Four values are copied per item: type, rankUrl, urlType and status.
                        // Upstream order is preserved.
                        rankConfigItems.add(new com.nd.hy.android.frame.data.model.RankConfigItem(
                                newRankConfigItem.getType(), newRankConfigItem.getRankUrl(), newRankConfigItem
                                .getUrlType(), newRankConfigItem.getStatus()));
                    }
                    resultRankConfigs.setItems(rankConfigItems);
                }
                // Wrapping the single converted value in Observable.just means flatMap emits
                // exactly one RankConfigs for every upstream emission, which behaves like a map
                // step.
                return Observable.just(resultRankConfigs);
            }
        });
    }

    /**
     * 获取整个项目模块开关描述信息
     */
    public static Observable<ResItemsVo> getModulSettingsObservable(String sProjectId) {
        // Same pattern as getRankConfigsObservable, applied to module on/off settings.
        Observable<com.nd.hy.android.configs.data.model.ResItemsVo> ob = NewElearningConfigs.getModulSettingsObservable(sProjectId);
        return ob.flatMap(new Func1<com.nd.hy.android.configs.data.model.ResItemsVo, Observable<ResItemsVo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<ResItemsVo> call(com.nd.hy.android.configs.data.model.ResItemsVo newResItemsVo) {
                // As with rank configs, a null or empty upstream item list leaves the items of the
                // new ResItemsVo unset.
                ResItemsVo eframeResItemsVo = new ResItemsVo();
                List<ResItem> newResItems = newResItemsVo.getItems();
                if (newResItems != null && newResItems.size() > 0) {
                    List<com.nd.hy.android.frame.data.model.ResItem> resItems = new ArrayList<>();
                    for (ResItem newResItem : newResItems) {
                        // Three values are copied per module entry: name, type and status. List
                        // order is preserved.
                        resItems.add(new com.nd.hy.android.frame.data.model.ResItem(newResItem.getName(), newResItem
                                .getType(), newResItem.getStatus()));
                    }
                    eframeResItemsVo.setItems(resItems);
                }
                return Observable.just(eframeResItemsVo);
            }
        });
    }

    /**
     * 获取项目定制字符串
     *
     * @param key               前缀
     * @param isolationStrategy 隔离策略
     */
    public static Observable<KVInfoVo> getRecommendKvsObservable(String key, int isolationStrategy) {
        // The key prefix and isolation strategy are passed upstream unchanged. Each upstream
        // KVInfoVo becomes exactly one frame KVInfoVo.
        Observable<com.nd.hy.android.configs.data.model.KVInfoVo> ob = NewElearningConfigs.getRecommendKvsObservable(key, isolationStrategy);
        return ob.flatMap(new Func1<com.nd.hy.android.configs.data.model.KVInfoVo, Observable<KVInfoVo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<KVInfoVo> call(com.nd.hy.android.configs.data.model.KVInfoVo newKVInfoVo) {
                KVInfoVo eframeKvInfoVo = new KVInfoVo();
                // When the upstream value is null, an empty KVInfoVo with no setters applied is
                // emitted instead. The blocking getSyncRecommendKvs returns null in that case, so
                // the two variants differ for callers.
                if (newKVInfoVo != null) {
                    // Copies eight fields one by one: groupKey, id, isolationParam,
                    // isolationStrategy, key, remark, updateTime and value. Any field added to
                    // either model must be added here and in getSyncRecommendKvs.
                    eframeKvInfoVo.setGroupKey(newKVInfoVo.getGroupKey());
                    eframeKvInfoVo.setId(newKVInfoVo.getId());
                    eframeKvInfoVo.setIsolationParam(newKVInfoVo.getIsolationParam());
                    eframeKvInfoVo.setIsolationStrategy(newKVInfoVo.getIsolationStrategy());
                    eframeKvInfoVo.setKey(newKVInfoVo.getKey());
                    eframeKvInfoVo.setRemark(newKVInfoVo.getRemark());
                    eframeKvInfoVo.setUpdateTime(newKVInfoVo.getUpdateTime());
                    eframeKvInfoVo.setValue(newKVInfoVo.getValue());
                }
                return Observable.just(eframeKvInfoVo);
            }
        });
    }

    /**
     * Blocking counterpart of getRankConfigsObservable. It distinguishes three cases: a null
     * upstream gives null, a non-null upstream with no items gives a RankConfigs whose items were
     * never set, and otherwise a converted list.
     */
    public static RankConfigs getSyncRankConfigs() {
        com.nd.hy.android.configs.data.model.RankConfigs newRankConfigs = NewElearningConfigs.getSyncRankConfigs();
        RankConfigs resultRankConfigs;
        if (newRankConfigs == null) {
            resultRankConfigs = null;
        } else {
            resultRankConfigs = new RankConfigs();
            List<RankConfigItem> newRankConfigItems = newRankConfigs.getItems();
            if (newRankConfigItems != null && newRankConfigItems.size() > 0) {
                List<com.nd.hy.android.frame.data.model.RankConfigItem> rankConfigItems = new ArrayList<>();
                for (RankConfigItem newRankConfigItem : newRankConfigItems) {
                    // Uses the same four-field mapping as the Observable version, in the same
                    // order. The two copies must be kept in step.
                    rankConfigItems.add(new com.nd.hy.android.frame.data.model.RankConfigItem(
                            newRankConfigItem.getType(), newRankConfigItem.getRankUrl(), newRankConfigItem
                            .getUrlType(), newRankConfigItem.getStatus()));
                }
                resultRankConfigs.setItems(rankConfigItems);
            }
        }
        return resultRankConfigs;
    }

    /**
     * Blocking counterpart of getModulSettingsObservable, with the same three outcomes: null in
     * gives null out, no items leaves items unset, otherwise each entry is converted.
     */
    public static ResItemsVo getSyncModulSettings() {
        com.nd.hy.android.configs.data.model.ResItemsVo newResItemsVo = NewElearningConfigs.getSyncModulSettings();
        ResItemsVo eframeResItemsVo;
        if (newResItemsVo == null) {
            eframeResItemsVo = null;
        } else {
            eframeResItemsVo = new ResItemsVo();
            List<ResItem> newResItems = newResItemsVo.getItems();
            if (newResItems != null && newResItems.size() > 0) {
                List<com.nd.hy.android.frame.data.model.ResItem> resItems = new ArrayList<>();
                for (ResItem newResItem : newResItems) {
                    // Uses the same three-field mapping as the Observable version: name, type and
                    // status.
                    resItems.add(new com.nd.hy.android.frame.data.model.ResItem(newResItem.getName(), newResItem
                            .getType(), newResItem.getStatus()));
                }
                eframeResItemsVo.setItems(resItems);
            }
        }
        return eframeResItemsVo;
    }

    public static KVInfoVo getSyncRecommendKvs(String key, int isolationStrategy) {
        com.nd.hy.android.configs.data.model.KVInfoVo newKVInfoVo = NewElearningConfigs.getSyncRecommendKvs(key, isolationStrategy);
        // The target is allocated before the null check and is discarded in the else branch when
        // there is no upstream value.
        KVInfoVo eframeKvInfoVo = new KVInfoVo();

        // Unlike the Observable variant, a null upstream value yields null here rather than an
        // empty object.
        if (newKVInfoVo != null) {
            // Uses the same eight-field copy as getRecommendKvsObservable, in the same order.
            eframeKvInfoVo.setGroupKey(newKVInfoVo.getGroupKey());
            eframeKvInfoVo.setId(newKVInfoVo.getId());
            eframeKvInfoVo.setIsolationParam(newKVInfoVo.getIsolationParam());
            eframeKvInfoVo.setIsolationStrategy(newKVInfoVo.getIsolationStrategy());
            eframeKvInfoVo.setKey(newKVInfoVo.getKey());
            eframeKvInfoVo.setRemark(newKVInfoVo.getRemark());
            eframeKvInfoVo.setUpdateTime(newKVInfoVo.getUpdateTime());
            eframeKvInfoVo.setValue(newKVInfoVo.getValue());
        } else {
            eframeKvInfoVo = null;
        }
        return eframeKvInfoVo;
    }

    public static String getsOriginAppkey() {
        return "";
    }

    /**
     * 获取orgcode的异步方式
     */
    public static String getProjectCodeAsyn() {
        return NewElearningConfigs.getProjectCodeAsyn();
    }

    /**
     * 获取orgcode同步方式，必须在异步获取成功后，方能调用此同步接口。
     */
    public static String getProjectCodeSyn() {
        return NewElearningConfigs.getProjectCodeSyn();
    }
}
