/*
 * Keeps a process-wide registry of IAlarmBusiness objects, keyed by the hash of each biz code and
 * filled lazily on first lookup. getAlarmBusiness and getAllBusiness both call
 * initBusinessFromOtherComponent first. On its first run it collects IBusinessRetriever instances
 * from the service loader and from the manifest set "remind_business_retriever", registers the
 * business each one returns, and then freezes a list of everything in the map. Businesses
 * registered after that reach the map but never the list. A lookup by hash falls back to the
 * business whose code is "DEFAULT_REMIND".
 */
package com.nd.android.im.remind.sdk.basicService;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.android.im.remind.sdk.utils.ServiceLoaderUtils;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RemindBusinessLazyLoader {
    private final static String TAG = "RemindBusinessLazy";
    /**
     * Keyed by String.hashCode() of the biz code, so two different codes with the same hash share
     * one slot, and only the first business registered for it is kept.
     */
    private static final Map<Integer, IAlarmBusiness> mBusinessMap = new ConcurrentHashMap<>();
    /**
     * Null means the lazy load has not run yet; it is assigned once, inside the synchronized
     * loader.
     */
    private static List<IAlarmBusiness> mBusinessList = null;

    public RemindBusinessLazyLoader(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 注册 IAlarmBusiness
     */
    public static void registerBusiness(IAlarmBusiness pBusiness) {
        // A null business, or one with a null or empty code, is ignored without any log entry.
        if (pBusiness != null && !TextUtils.isEmpty(pBusiness.getBizCode())) {
            int BizCode = pBusiness.getBizCode().hashCode();
            // The first registration for a hash wins, and later ones with the same hash are
            // dropped, so registering a business twice is harmless.
            if (!mBusinessMap.containsKey(BizCode)) {
                Logger.i(TAG, "registerBusiness " + pBusiness.getBizName() + " Code:" + pBusiness.getBizCode() + " HashCode:" + BizCode);
                mBusinessMap.put(BizCode, pBusiness);
            }
        }
    }

    /**
     * 获取IAlarmBusiness
     *
     * @param bizCodeHashCode code
     * @return 对应的IAlarmBusiness，找不到时返回默认的，可能为null
     */
    @Nullable
    public static IAlarmBusiness getAlarmBusiness(int bizCodeHashCode) {
        initBusinessFromOtherComponent();
        IAlarmBusiness alarmBusiness = mBusinessMap.get(bizCodeHashCode);
        if (alarmBusiness == null) {
            // The fallback for an unknown hash is the business registered as "DEFAULT_REMIND"; if
            // none was registered, the method returns null.
            alarmBusiness = mBusinessMap.get("DEFAULT_REMIND".hashCode());
        }
        return alarmBusiness;
    }

    /**
     * 获取BusinessList
     *
     * @return BusinessList
     */
    @NonNull
    public static List<IAlarmBusiness> getAllBusiness() {
        initBusinessFromOtherComponent();
        // A new list is returned on each call, so callers can change their copy without touching
        // the shared snapshot.
        return new ArrayList<>(mBusinessList);
    }

    /**
     * 懒加载business
     */
    private static synchronized void initBusinessFromOtherComponent() {
        // The class lock plus this null check make the discovery run once, even when several
        // threads do their first lookup at the same time.
        if (mBusinessList == null) {
            Logger.i(TAG, "initBusinessFromOtherComponent");
            Context context = AppFactory.instance().getApplicationContext();
            List<IBusinessRetriever> retrievers = new ArrayList<>();

            List<IBusinessRetriever> serviceLoader = ServiceLoaderUtils.getFromServiceLoader(IBusinessRetriever.class);
            if (serviceLoader != null) {
                for (Object obj : serviceLoader) {
                    if (obj instanceof IBusinessRetriever) {
                        retrievers.add((IBusinessRetriever) obj);
                    }
                }
            }
            // Service-loader retrievers are added before manifest ones, so when both sources
            // supply the same biz code, the service-loader business is the one kept.
            Set<IBusinessRetriever> manifestSetLoader = ManifestSetLoader.create(context, "remind_business_retriever", IBusinessRetriever.class).load();
            if (manifestSetLoader != null) {
                for (Object obj : manifestSetLoader) {
                    if (obj instanceof IBusinessRetriever) {
                        retrievers.add((IBusinessRetriever) obj);
                    }
                }
            }

            for (IBusinessRetriever retriever : retrievers) {
                IAlarmBusiness business = retriever.getBusiness();
                if (business != null) {
                    registerBusiness(business);
                }
            }
            // The snapshot is taken only after every retriever has registered its business.
            mBusinessList = new ArrayList<>(mBusinessMap.values());
        }
    }
}
