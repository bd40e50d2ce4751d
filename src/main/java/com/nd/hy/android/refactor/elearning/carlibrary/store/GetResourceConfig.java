package com.nd.hy.android.refactor.elearning.carlibrary.store;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.carlibrary.TempUrl;
import com.nd.hy.android.refactor.elearning.carlibrary.api.ResourceConfigClientApi;
import com.nd.hy.android.refactor.elearning.carlibrary.cache.ReadRemoteVersionCache;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.JsonConverter;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.RetrofitErrorHandler;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.Configversion;
import com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig.ResourceConfigVo;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempDataVo;
import com.nd.hy.android.refactor.elearning.carlibrary.util.DbflowBriteUtil;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * The card templates: those kept in the card database per language, and those of the resource
 * config service (host from {@link TempUrl}), which are registered and kept when fetched.
 */
public final class GetResourceConfig {

    /** The component name the resource config service knows the cards by. */
    static final String COMPONENT_NAME = "el-rescard";
    static final String PLATFORM = "android";

    private static GetResourceConfig sInstance;

    private GetResourceConfig() {
    }

    public static synchronized GetResourceConfig get() {
        if (sInstance == null) {
            sInstance = new GetResourceConfig();
        }
        return sInstance;
    }

    private ResourceConfigClientApi api() {
        TempUrl.INSTANCE.checkHasInit();
        return new RestAdapter.Builder()
                .setEndpoint(TempUrl.INSTANCE.getResourceConfigUrl())
                .setConverter(new JsonConverter(new ObjectMapper()
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)))
                .setErrorHandler(new RetrofitErrorHandler())
                .build()
                .create(ResourceConfigClientApi.class);
    }

    /** The templates kept for the language; null when none are kept. */
    public Observable<TempDataVo> bindTempDataVo(final String language) {
        return Observable.defer(new Func0<Observable<TempDataVo>>() {
            @Override
            public Observable<TempDataVo> call() {
                for (TempDataVo vo : new Select().from(TempDataVo.class).queryList()) {
                    if (language.equals(vo.getLanguage())) {
                        return Observable.just(vo);
                    }
                }
                return Observable.just(null);
            }
        });
    }

    /** The version of the service's templates, for the language. */
    public Observable<Configversion> getResourceConfigversion(final String language) {
        return api().getResourceConfigversion().map(new Func1<Configversion, Configversion>() {
            @Override
            public Configversion call(Configversion configversion) {
                configversion.setvLanguage(language);
                return configversion;
            }
        });
    }

    /**
     * The service's templates: registered, kept for the version's language, and the version
     * noted as the one kept.
     */
    public Observable<List<ResourceConfigVo>> GetResourceConfigList(final Configversion configversion) {
        return api().getResourceConfigList(COMPONENT_NAME, PLATFORM)
                .map(new Func1<List<ResourceConfigVo>, List<ResourceConfigVo>>() {
                    @Override
                    public List<ResourceConfigVo> call(List<ResourceConfigVo> configs) {
                        List<TempData> items = new ArrayList<>();
                        for (ResourceConfigVo config : configs) {
                            if (config.getTemplates() == null) {
                                continue;
                            }
                            for (TempData tempData : config.getTemplates()) {
                                tempData.setResType(config.getResourceType());
                                items.add(tempData);
                            }
                        }
                        LearningCard.registerTempData(items);
                        TempDataVo vo = new TempDataVo();
                        vo.setLanguage(configversion.getvLanguage());
                        vo.setItems(items);
                        DbflowBriteUtil.save(vo);
                        ReadRemoteVersionCache.setCacheVersion(configversion.getvLanguage(), configversion.getPropertyValue());
                        return configs;
                    }
                });
    }
}
