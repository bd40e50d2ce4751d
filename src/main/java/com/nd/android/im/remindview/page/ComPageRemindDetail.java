/*
 * Opens ModifyRemindActivity for the single reminder named by the biz and remindID URI parameters.
 * The reminder is loaded on the IO scheduler, first from the local database and then from the HTTP
 * service, and wrapped in a BaseRemind. On the main thread it is turned into a RemindSettingBean,
 * which fills a RemindItemBuilder that shows content, creator, time, cycle and method. If lookup
 * fails, the stack trace is printed and no page opens.
 */
package com.nd.android.im.remindview.page;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.appFactory.page.IComponentPage;
import com.nd.android.im.remind.appFactory.page.impl.BaseComponentPage;
import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.base.BaseRemind;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 跳转页面：某个提醒页
 */
@Service(IComponentPage.class)
@Keep
public class ComPageRemindDetail extends BaseComponentPage implements IComponentPage {

    private static final String TAG = "ComPageRemindDetail";
    private static final String Page_Alarm_Detail = "reminderDetail";

    public ComPageRemindDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getPageName() {
        return Page_Alarm_Detail;
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        Map<String, String> map = pageUri.getParam();
        // Returns silently here, unlike the empty-parameter case below, which logs.
        if(map==null)
        {return;}
        final String biz = map.get("biz");
        final String remindID = map.get("remindID");
        // Both values are required, because remindID drives the lookup and biz goes into the item
        // builder.
        if(TextUtils.isEmpty(biz) || TextUtils.isEmpty(remindID)) {
            Log.e(TAG, "goPage error:"+biz+","+remindID);
            return;
        }
        final String uid = map.get("uid");
        // Work is deferred until subscribe; the chain below runs the lookup on the IO scheduler
        // and delivers the result on the Android main thread.
        Observable.create(new Observable.OnSubscribe<IRemind>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super IRemind> pSubscriber) {
                //以DB为准
                RemindBean bean = null;
                // The database record wins, and the HTTP service is queried only when there is no
                // local entity.
                RemindEntity entity = RemindServiceFactory.getInstance().getRemindDbService().get(remindID);
                if(entity!=null) {
                    bean = RemindDataConverter.getFromEntity(entity);
                } else {
                    try {
                        bean = RemindServiceFactory.getInstance().getRemindHttpService().get(remindID);
                    } catch (DaoException pE) {
                        pE.printStackTrace();
                    }
                }
                if(bean==null){
                    // This reaches the subscriber's onError below, which only prints the trace, so
                    // the user sees no page.
                    pSubscriber.onError(new Throwable("goPage error:can't find remind :"+remindID));
                    pSubscriber.onCompleted();
                } else {
                    IRemind remind = new BaseRemind(bean) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        // Returns false here; every other behaviour comes from BaseRemind.
                        @Override
                        public boolean stickWithUCServer() {
                            return false;
                        }
                    };
                    pSubscriber.onNext(remind);
                    pSubscriber.onCompleted();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IRemind>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable pE) {
                        pE.printStackTrace();
                    }

                    @Override
                    public void onNext(IRemind pRemind) {
                        // Runs on the main thread because of observeOn, and uses the context
                        // captured from goPage to start the activity.
                        RemindSettingBean bean = RemindSettingBean.translateFrom(pRemind);
                        RemindItemBuilder builder = new RemindItemBuilder(biz)
                                .showContent()
                                .showCreator()
                                .showRemindTime()
                                .showRemindCycle()
                                .showRemindMethod()
                                .from(bean);
                        // The reminder-from-contact item is added only when the current user
                        // created the reminder.
                        if(bean.isMyCreate()){
                            builder.showReminderFromContact();
                        }
                        ModifyRemindActivity.start(context, builder);
                    }
                });
    }
}
