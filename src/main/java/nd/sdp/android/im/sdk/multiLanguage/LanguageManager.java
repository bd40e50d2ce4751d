/*
 * Translates incoming chat message text into the device language, using templates and resource
 * strings that the message headers name by id. formatResources picks one of three paths. AI bot
 * messages have their parameters filled from the message's own resource map. Messages whose
 * template and resources are all cached are formatted at once. Otherwise the original text is
 * emitted first as provisional, then the template and resources are fetched, cached and emitted as
 * the final text on the main thread. Every cache read and write goes through one shared cache DAO,
 * which is reset whenever the requested language changes.
 */
package nd.sdp.android.im.sdk.multiLanguage;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.android.coresdk.message.multiLanguage.ILocale;
import com.nd.android.coresdk.message.multiLanguage.IReplace;
import com.nd.android.coresdk.message.multiLanguage.IResourceCacheDao;
import com.nd.android.coresdk.message.multiLanguage.IResourceDao;
import com.nd.android.coresdk.message.multiLanguage.LanguageResourceInfo;
import com.nd.android.coresdk.message.multiLanguage.LanguageResourceResult;
import com.nd.android.coresdk.message.multiLanguage.LanguageTemplate;
import com.nd.android.coresdk.message.multiLanguage.LanguageTemplateResult;
import com.nd.android.coresdk.message.multiLanguage.ResourceDao;
import com.nd.android.coresdk.message.multiLanguage.ResourcesCacheDao;
import com.nd.android.coresdk.message.multiLanguage.impl.DefaultLocale;
import com.nd.android.coresdk.message.multiLanguage.impl.DefaultParamReplaceImpl;
import com.nd.android.coresdk.message.multiLanguage.impl.DefaultReplaceImpl;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 处理多语言的类
 */
public final class LanguageManager {

    /**
     * Server source of templates and resources; the setter ignores null, so after construction
     * this is never null.
     */
    private IResourceDao resourceDao;
    /**
     * Local cache of templates and resources for one language at a time; getResourcesCacheDao
     * creates it lazily and resets it when the language changes.
     */
    private IResourceCacheDao resourceCacheDao;
    /**
     * Default replacer that fills template placeholders from a resource map; the overloads that
     * take no IReplace use it.
     */
    private IReplace replacer;
    /**
     * Default replacer for the message's own parameters; it is applied before replacer.
     */
    private IReplace paramReplacer;
    /**
     * Gives the current device language, which is read again on each format and load call rather
     * than stored.
     */
    private ILocale locale;

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * manager.
     */
    private volatile static LanguageManager instance;

    /**
     * 获取实例
     * @return 消息多语言管理器
     */
    public static LanguageManager getInstance() {
        // The first check, made without the lock, avoids synchronizing on every call once the
        // instance exists. The second check, inside the lock, stops two threads that both saw null
        // from each building a manager.
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }


    /**
     * Sets up the default DAO, replacers and locale; the cache DAO stays null until
     * getResourcesCacheDao first needs it.
     */
    public LanguageManager() {
        if (resourceDao == null) {
            resourceDao = new ResourceDao();
        }
        replacer = new DefaultReplaceImpl();
        paramReplacer = new DefaultParamReplaceImpl();
        locale = new DefaultLocale();
    }

    /**
     * This setter and the two below ignore null, so an injected collaborator can be replaced but
     * never cleared.
     */
    public void setResourceDao(IResourceDao resourceDao) {
        if (null != resourceDao)
            this.resourceDao = resourceDao;
    }
    public void setResourceCacheDao(IResourceCacheDao resourceCacheDao) {
        if (null != resourceCacheDao)
            this.resourceCacheDao = resourceCacheDao;
    }
    public void setLocale(ILocale locale) {
        if (null != locale)
            this.locale = locale;
    }

    /**
     * 自定义异常
     */
    public static class LanguageException extends RuntimeException {
        public LanguageException(String msg) {
            super(msg);
        }
    }

    /**
     * 从服务端获取回馈
     * @param resIds 资源ID
     * @return 回馈数据
     * @throws ProxyException  代理层异常
     */
    protected LanguageResourceResult getLanguageResourceFromServer(String[] resIds) throws ProxyException {
        // Ids are passed as given; within this class the only caller, createResourceObservable,
        // removes duplicates first.
        return resourceDao.getLanguageResource(resIds);
    }

    /**
     * 从服务端获取模板
     * @param templateId 模板ID
     * @return 模板回馈信息
     * @throws ProxyException 代理层异常
     */
    protected LanguageTemplateResult getLanguageTemplateFromServer(String templateId) throws ProxyException {
        // Wraps the single id in a one-element array because the DAO's template query takes an id
        // array.
        String[] ids = new String[1];
        ids[0] = templateId;
        return resourceDao.getLanguageTemplate(ids);
    }


    /**
     * 保存资源
     * @param localLanguage 本地语言环境
     * @param infoList 资源
     */
    public void saveResources(String localLanguage, List<LanguageResourceInfo> infoList) {
        // Each cache method here goes through getResourcesCacheDao first, so a call for a
        // different language switches the shared cache to that language before reading or writing.
        getResourcesCacheDao(localLanguage).saveLanguageResources(infoList);
    }


    /**
     * 得到数据回馈信息
     * @param localLanguage 本地语言环境
     * @param resIds 资源ID
     * @return 回馈信息
     */
    protected Map<String, String> getLanguageResources(String localLanguage, String[] resIds) {
        // Returns the cached value for each id; formatResources treats a map smaller than the id
        // count, or one holding null values, as incomplete.
        return getResourcesCacheDao(localLanguage).getLanguageResources(resIds);
    }

    /**
     * 保存模板
     * @param localLanguage  本地语言环境
     * @param templates 模板信息
     */
    protected void saveLanguageTemplate(String localLanguage, List<LanguageTemplate> templates) {
        getResourcesCacheDao(localLanguage).saveLanguageTemplate(templates);
    }

    /**
     * 得到模板
     * @param localLanguage 本地语言环境
     * @param templateId 模板ID
     * @return 模板信息
     */
    protected String getLanguageTemplate(String localLanguage, String templateId) {
        return getResourcesCacheDao(localLanguage).getLanguageTemplate(templateId);
    }

    /**
     * 加载模板响应
     * @param templateId 模板ID
     * @return 模板响应
     * @throws Exception 异常
     */
    private CharSequence loadLanguageTemplate(String templateId) throws Exception {
        // Looks in the cache first and asks the server only when the cached template is null or
        // empty.
        String localLanguage = locale.getLanguage();
        String template = getLanguageTemplate(localLanguage, templateId);
        if (TextUtils.isEmpty(template)) {
            LanguageTemplateResult templateResult = getLanguageTemplateFromServer(templateId);
            // A null server result leaves the template as it was. Otherwise the parsed list is
            // handed to the cache and its first entry, if there is one, becomes the result. With
            // an empty list the method returns the empty or null cached value.
            if (templateResult != null) {
                List<LanguageTemplate> templates = templateResult.parseLanguageTemplate(localLanguage);
                saveLanguageTemplate(localLanguage, templates);
                if (templates.size() > 0) {
                    template = templates.get(0).getTemplate();
                }
            }
        }
        return template;
    }


    /**
     * 根据模板ID创建Observable
     * @param templateId 模板ID
     * @return 回馈结果
     */
    private Observable<CharSequence> createTemplateObservable(final String templateId) {
        // An empty id yields an empty string without touching the cache or the server; otherwise
        // the lookup runs only on subscription, on whatever scheduler the subscriber chose.
        return TextUtils.isEmpty(templateId) ?
                Observable.just(""):
                Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        try {
                            CharSequence template = loadLanguageTemplate(templateId);
                            subscriber.onNext(template);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Cache or server errors go to onError; in formatResources this
                            // triggers the onErrorResumeNext fallback to the original content.
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
    }

    /**
     * 通过模板格式化资源
     * @param languageTemplate 模板信息
     * @param originContent 内容
     * @param supportLanguage 语言环境
     * @param languageResource 资源
     * @param replace 模板格式化资源
     * @param paramReplaceHandler   参数替换handler
     * @return 格式化信息
     */
    public Observable<Pair<Boolean, CharSequence>> formatResources(final MessageHeader_LanguageTemplate languageTemplate,
                                                                          final CharSequence originContent,
                                                                          final MessageHeader_SupportLanguage supportLanguage,
                                                                          final MessageHeader_LanguageResource languageResource,
                                                                          final IReplace replace,
                                                                          final IReplace paramReplaceHandler) {
        // Uses the given replacers and treats the message as a regular one, not an AI bot message.
        return formatResources(languageTemplate, originContent, supportLanguage, languageResource, replace, paramReplaceHandler, false);
    }
    /**
     * 通过模板格式化资源
     * @param languageTemplate 模板信息
     * @param originContent 内容
     * @param supportLanguage 语言环境
     * @param languageResource 资源
     * @param isAIBotMassage 是否是机器人
     * @return 格式化内容
     */
    public Observable<Pair<Boolean, CharSequence>> formatResources(final MessageHeader_LanguageTemplate languageTemplate,
                                                                          final CharSequence originContent,
                                                                          final MessageHeader_SupportLanguage supportLanguage,
                                                                          final MessageHeader_LanguageResource languageResource,
                                                                          final boolean isAIBotMassage) {
        // Uses the manager's default replacer and parameter replacer.
        return formatResources(languageTemplate, originContent, supportLanguage, languageResource, replacer, paramReplacer, isAIBotMassage);
    }

    /**
     * 通过模板格式化资源
     * @param languageTemplate 模板信息
     * @param originContent 内容
     * @param supportLanguage 语言环境
     * @param languageResource 资源
     * @return 格式化内容
     */
    public Observable<Pair<Boolean, CharSequence>> formatResources(final MessageHeader_LanguageTemplate languageTemplate,
                                                                          final CharSequence originContent,
                                                                          final MessageHeader_SupportLanguage supportLanguage,
                                                                          final MessageHeader_LanguageResource languageResource) {
        // Default replacers and a non-bot message.
        return formatResources(languageTemplate, originContent, supportLanguage, languageResource, replacer, paramReplacer, false);
    }


    /**
     * 通过模板格式化资源
     * @param languageTemplate 模板信息
     * @param originContent 内容
     * @param supportLanguage 语言环境
     * @param languageResource 资源
     * @param template 模板格式化资源
     * @param paramReplaceHandler 参数替换handler
     * @param isAIBotMassage 是否是机器人
     * @return 格式化内容
     */
    public Observable<Pair<Boolean, CharSequence>> formatResources(final MessageHeader_LanguageTemplate languageTemplate,
                                                                          final CharSequence originContent,
                                                                          final MessageHeader_SupportLanguage supportLanguage,
                                                                          final MessageHeader_LanguageResource languageResource,
                                                                          final IReplace template,
                                                                          final IReplace paramReplaceHandler, boolean isAIBotMassage) {
        Observable<Pair<Boolean, CharSequence>> observable;
        // Read once, so the cache lookups and locale checks below all use the same language.
        final String localLanguage = locale.getLanguage();
        // AI bot path, which needs non-empty content and a resource header. Only the message's own
        // parameter map is applied to the original text, with no template or cache lookup. The
        // single emission is marked final (true).
        if (!TextUtils.isEmpty(originContent) && isAIBotMassage && languageResource != null) {
            // 机器人消息直接用消息自带的资源替换参数
            MessageHeader_LanguageResource resource = languageResource == null ? new MessageHeader_LanguageResource() : languageResource;
            final String[] resIds = new String[resource.getResIds().size()];
            resource.getResIds().toArray(resIds);
            final MessageHeader_LanguageResource resourceFinal = resource;
            observable = Observable.just((String) originContent).map(new Func1<String, CharSequence>() {
                @Override
                public CharSequence call(String s) {
                    return  paramReplaceHandler.replace(s, resourceFinal.getResourceMap());
                }
            }).map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                @Override
                public Pair<Boolean, CharSequence> call(CharSequence cs) {
                    return Pair.create(true, cs);
                }
            }).subscribeOn(Schedulers.immediate())
                    .observeOn(Schedulers.immediate());
        } else if ((isAIBotMassage && TextUtils.isEmpty(originContent) && languageTemplate != null && template != null && paramReplaceHandler != null) || (supportLanguage != null &&//发送方支持本客户端语言信息   需要处理多语言
                !supportLanguage.isDefaultLocale(localLanguage) &&//本地是非标的语言环境
                languageTemplate != null &&//多语言模板填充
                !TextUtils.isEmpty(languageTemplate.getValue()) &&//多语言模板填充值
                supportLanguage.isSupportLocal(localLanguage) &&//发送方是否支持本语言环境
                template != null &&
                paramReplaceHandler != null)) { //填充工具和填充资源

            // A missing resource header is replaced by a newly built one, so the calls below need
            // no null checks.
            MessageHeader_LanguageResource resource = languageResource == null ? new MessageHeader_LanguageResource() : languageResource;
            final String templateId = languageTemplate.getValue();
            // These cache lookups run synchronously on the calling thread to choose between the
            // immediate path and the asynchronous one.
            String template2 = getLanguageTemplate(localLanguage,templateId);
            final String[] resIds = new String[resource.getResIds().size()];
            resource.getResIds().toArray(resIds);
            final Map<String, String> resources = getLanguageResources(localLanguage, resIds);
            final MessageHeader_LanguageResource resourceFinal = resource;

            // The immediate path needs a cached template and a non-null cached value for every id.
            // Example: ids [a, b] with cached {a: x, b: y} takes this path. Cached {a: x} (size 1,
            // not 2) or {a: x, b: null} falls through to the server path.
            if (!TextUtils.isEmpty(template2) &&   // 本地已缓存模板
                    resources != null &&// 本地已缓存资源
                    resources.size() == resource.getResIds().size() && // 资源ID个数匹配
                    !resources.containsValue(null)) {// 没有缺失的资源
                // Order matters: the message parameters are filled into the template first, then
                // template.replace puts in the cached resource strings. Both steps run on the
                // calling thread, so the subscriber gets one final (true) result synchronously on
                // subscription.
                observable = Observable.just(template2).map(new Func1<String, CharSequence>() {
                    @Override
                    public CharSequence call(String s) {
                        return  paramReplaceHandler.replace(s, resourceFinal.getResourceMap());
                    }
                }).map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence cs) {
                        return template.replace(cs, resources);
                    }
                }).map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(CharSequence cs) {
                        return Pair.create(true, cs);
                    }
                }).subscribeOn(Schedulers.immediate())
                        .observeOn(Schedulers.immediate());
            } else {  // 先返回原内容，从服务端加载完成后再返回格式化结果
                // Provisional value: the untranslated content flagged false, so something can be
                // shown before the server answers.
                Observable<Pair<Boolean, CharSequence>> tempObservable = Observable.just(Pair.create(false, originContent));
                // combineLatest waits for one value from each source: the fetched template with
                // its message parameters already filled, and the fetched resource map. The
                // combiner then puts in the resources, giving one final result.
                Observable<Pair<Boolean, CharSequence>> resObservable = Observable.combineLatest(createTemplateObservable(templateId).map(new Func1<CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence cs) {
                        Map<String, String> resourceMap = resourceFinal.getResourceMap();
                        return paramReplaceHandler.replace(cs, resourceMap);
                    }
                }), createResourceObservable(resIds), new Func2<CharSequence, Map<String, String>, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence content, Map<String, String> stringStringMap) {
                        return template.replace(content, stringStringMap);
                    }
                }).map(new Func1<CharSequence, Pair<Boolean, CharSequence>>() {
                    @Override
                    public Pair<Boolean, CharSequence> call(CharSequence cs) {
                        return Pair.create(true, cs);
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Pair<Boolean, CharSequence>>>() {
                    @Override
                    public Observable<? extends Pair<Boolean, CharSequence>> call(Throwable throwable) {
                        // A failure in either fetch yields the original content flagged true, so
                        // the subscriber still gets a final value instead of an error.
                        return Observable.just(Pair.create(true, originContent));
                    }
                }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                        .observeOn(AndroidSchedulers.mainThread());
                // merge emits the provisional pair at once and the final pair later from the
                // background scheduler, observed on the Android main thread. Subscribers on this
                // path get two emissions and tell them apart by the Boolean.
                observable = Observable.merge(tempObservable, resObservable);
            }

        } else {
            // Used when no translation applies, for example when the sender does not support the
            // local language or isDefaultLocale returns true for it: the original content, flagged
            // final, emitted once.
            observable = Observable.just(Pair.create(true, originContent)).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());
        }

        return observable;
    }


    /**
     * 从服务端加载资源
     * @param resourceIds 资源ID
     * @return 资源映射
     */
    private Observable<Map<String, String>> createResourceObservable(final String[] resourceIds) {
        // On subscription, fetches the resources for the ids from the server, caches them under
        // the current language and emits them as one map.
        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                String localLanguage = locale.getLanguage();
                // Drops duplicate ids and keeps first-seen order, so [a, b, a] becomes [a, b].
                ArrayList<String> resIdsNoRepeat = new ArrayList<>();
                for (String id :
                        resourceIds) {
                    if (!resIdsNoRepeat.contains(id)) {
                        resIdsNoRepeat.add(id);
                    }
                }
                String[] resIds = new String[resIdsNoRepeat.size()];
                for (int i = 0; i < resIds.length; ++i) {
                    resIds[i] = resIdsNoRepeat.get(i);
                }
                // A ProxyException is only printed; the result stays null, so an empty map is
                // emitted below instead of an error.
                LanguageResourceResult resResult = null;
                try {
                    resResult = getLanguageResourceFromServer(resIds);
                } catch (ProxyException e) {
                    e.printStackTrace();
                }
                if (resResult != null) {
                    // The parsed list and map are read right after this call; if either is null
                    // the stream ends with a LanguageException instead of a value.
                    resResult.parsStringList(localLanguage);
                    if (resResult.getInfoMaps() != null && resResult.getInfoList() != null) {
                        saveResources(localLanguage, resResult.getInfoList());
                        subscriber.onNext(resResult.getInfoMaps());
                    } else {
                        throw new LanguageException("parsStringList error");
                    }
                } else {
                    // An empty map still lets combineLatest produce a result; template.replace
                    // then gets no resource strings.
                    subscriber.onNext(new HashMap<String, String>());
                }

                // Completes after the single emission.
                subscriber.onCompleted();
            }
        });
    }


    /**
     * 获取对应语言环境的资源缓存
     * @param localLanguage 语言环境
     * @return 资源缓存
     */
    @NonNull
    protected IResourceCacheDao getResourcesCacheDao(String localLanguage) {
        // The language code of Locale.CHINA, "zh", is the fallback when the caller passes a null
        // or empty language.
        String defLanguage = Locale.CHINA.getLanguage();
        if (TextUtils.isEmpty(localLanguage)) localLanguage = defLanguage;
        // One cache object serves every language; a different language resets it in place instead
        // of keeping one cache per language.
        if (resourceCacheDao == null) {
            resourceCacheDao = new ResourcesCacheDao(localLanguage);
        } else if (!localLanguage.equals(resourceCacheDao.getCurrentLanguage())) {
            resourceCacheDao.reset(localLanguage);
        }
        return resourceCacheDao;
    }


}
