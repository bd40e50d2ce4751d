/*
 * Builds the language choices for a settings list view and hands them to that view. loadLanguages
 * subscribes an observable whose work runs on the io scheduler and whose results arrive on the
 * Android main thread. Each entry gets its label and icon from LanguageHelper, and the entry whose
 * type equals the current app language is checked. A synthesized "default" entry always comes
 * first in the list. The subscriber shows progress when it starts, passes the list to the view,
 * and hides progress on completion or error, skipping each call while mView is null.
 */
package com.elnerel.nd.social.settingui;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.setting.base.BasePresenter;
import com.nd.setting.base.IListView;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <h1>语言设置Presenter</h1>
 */

public class LanguageListPresenter extends BasePresenter<IListView<LanguageBean>> {

    public LanguageListPresenter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each call builds a fresh observable and subscriber and stores the new subscription in the
     * inherited mSubscription field, replacing any earlier value.
     */
    public void loadLanguages() {
        Observable<List<LanguageBean>> languageObservable = createLanguageObservable();
        Observer<? super List<LanguageBean>> languageSubscriber = createLanguageSubscriber();
        mSubscription = languageObservable.subscribe(languageSubscriber);
    }

    private Observable<List<LanguageBean>> createLanguageObservable() {
        return Observable.create(new Observable.OnSubscribe<List<LanguageBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<LanguageBean>> subscriber) {
                emitLanguages(subscriber);
            }
            // Runs on an io thread because of subscribeOn below, so it must not touch the view
            // directly.
            public void emitLanguages(Subscriber<? super List<LanguageBean>> subscriber) {
                List<LanguageBean> languageBeen = new ArrayList<LanguageBean>();
                JSONObject languages = AppFactory.instance().getAppSupportedLanguages();
                String language = AppFactory.instance().getAppLanguageType();
                if (languages != null) {
                    Iterator<String> it = languages.keys();
                    while (it.hasNext()) {
                        String type = it.next();
                        String description = languages.optString(type);

                        LanguageBean languageBean = new LanguageBean();
                        languageBean.setType(type);
                        languageBean.setDescription(description);
                        languageBean.setTranslate(LanguageHelper.getInstance().getTranslate(type));
                        languageBean.setDrawableId(LanguageHelper.getInstance().getDrawableId(type));
                        // The match is exact and case-sensitive: a current language of "en" checks
                        // the "en" key but not "EN".
                        if (!TextUtils.isEmpty(language) && language.equals(type)) {
                            languageBean.setChecked(true);
                        }
                        languageBeen.add(languageBean);
                    }
                }
                //去掉default的数据
                LanguageBean beanDefault = null;
                // Drops the first "default" entry that came from the JSON, so the synthesized
                // default added below is not listed twice.
                for (LanguageBean item : languageBeen) {
                    if ("default".equals(item.getType())) {
                        beanDefault = item;
                        break;
                    }
                }
                if (beanDefault != null) {
                    languageBeen.remove(beanDefault);
                }
                // The default entry takes its description, label and icon from LanguageHelper's
                // default methods rather than the JSON. It is added even when the JSON is null.
                LanguageBean bean = new LanguageBean();
                bean.setType("default");
                bean.setDescription(LanguageHelper.getInstance().getDefaultDescription());
                bean.setTranslate(LanguageHelper.getInstance().getDefaultTranslate());
                bean.setDrawableId(LanguageHelper.getInstance().getDefaultDrawableId());
                if (!TextUtils.isEmpty(language) && language.equals("default")) {
                    bean.setChecked(true);
                }
                // Index 0 keeps the default option at the top of the list.
                languageBeen.add(0, bean);
                // Emits exactly one list and then completes.
                subscriber.onNext(languageBeen);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observer<? super List<LanguageBean>> createLanguageSubscriber() {
        return new Subscriber<List<LanguageBean>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onNext(List<LanguageBean> language) {
                showLanguages(language);
            }

            @Override
            public void onCompleted() {
                // The view can be detached by the time results arrive, hence the null checks in
                // every callback.
                if (mView != null) {
                    mView.hideProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.error(e);
                    mView.hideProgress();
                }
            }

            @Override
            public void onStart() {
                // onStart runs synchronously on the thread that calls loadLanguages, before any
                // work is scheduled on the io thread.
                if (mView != null) {
                    mView.showProgress(null);
                }
            }

            public void showLanguages(List<LanguageBean> language) {
                if (mView != null) {
                    mView.setList(language);
                }
            }
        };
    }

}
