/*
 * Loads alarm text templates of a given type through GetTemplateDao and emits the one whose
 * language matches the app's accept-language. ping first maps zh-TW, zh-tw and zh-hk to zh-HK, and
 * zh-CN and zh-cn to zh. It then compares the result exactly with each template's getLang. When no
 * template matches, the stream ends with an error instead of completing empty.
 */
package com.nd.sdp.live.host.core.alarm;

import android.content.Context;

import com.nd.sdp.live.host.core.alarm.bean.AlarmLanguageTemplate;
import com.nd.sdp.live.host.core.alarm.dao.GetTemplateDao;
import com.nd.sdp.live.host.core.alarm.dao.resp.GetTemplateResp;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public enum AlarmLanguageTemplateUtils {
    Instance;

    /**
     * Returns the first template whose lang equals the mapped tag, with case-sensitive comparison,
     * or null for a null list or no match. For example, "zh-cn" becomes "zh" and matches a
     * template tagged "zh", while "en-US" only matches "en-US". getLang must be non-null on every
     * template that gets checked.
     */
    private AlarmLanguageTemplate ping(List<AlarmLanguageTemplate> templates) {
        if (templates != null) {
            String language = ClientResourceUtils.getAppMafAcceptLanguage();
            //MAF与SDK语言标签对照表，如果标签不一致，需要转换
            if ("zh-TW".equals(language) || "zh-tw".equals(language) || "zh-hk".equals(language)) {
                language = "zh-HK";
            }
            if ("zh-CN".equals(language) || "zh-cn".equals(language)) {
                language = "zh";
            }

            for (AlarmLanguageTemplate template : templates) {
                if (template.getLang().equals(language)) {
                    return template;
                }
            }
        }
        return null;
    }

    public Observable<AlarmLanguageTemplate> getLanguageTemplate(Context context, String type) {
        GetTemplateDao mGetTemplateDao = new GetTemplateDao(context, type);
        // flatMap turns each template response into a one-item stream, or a failing stream when
        // ping finds nothing.
        return mGetTemplateDao.getObservable(null).flatMap(new Func1<GetTemplateResp, Observable<AlarmLanguageTemplate>>() {
            @Override
            public Observable<AlarmLanguageTemplate> call(final GetTemplateResp getTemplateResp) {
                return Observable.create(new Observable.OnSubscribe<AlarmLanguageTemplate>() {
                    @Override
                    public void call(Subscriber<? super AlarmLanguageTemplate> subscriber) {
                        List<AlarmLanguageTemplate> templates = getTemplateResp.getItems();
                        AlarmLanguageTemplate template = ping(templates);
                        if (template != null) {
                            subscriber.onNext(template);
                        } else {
                            // The stream ends with the error; onCompleted is not called after it.
                            subscriber.onError(new Exception("alarm template is null"));
                            return;
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }
}
