package com.nd.ele.android.exp.data.service.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Keeps on the device, per exam and user, whether the AI's last-time and passed tips were shown.
 * A record that was never saved reads as null.
 */
public class AiDbManager implements DataLayer.AiDbService {

    private static final String PREFS = "ele_exp_ai_tips";
    private static final String LAST_TIME = "last_time:";
    private static final String PASSED = "passed:";

    private static SharedPreferences prefs() {
        return AppContextUtil.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String kind, String id, String userId) {
        return kind + id + ":" + userId;
    }

    @Override
    public Observable<Boolean> saveExamLastTimeTipInfo(final ExamLastTimeTipInfo info) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                prefs().edit().putBoolean(key(LAST_TIME, info.getId(), info.getUserId()), info.isShowed()).apply();
                return true;
            }
        });
    }

    @Override
    public Observable<ExamLastTimeTipInfo> getExamLastTimeTipInfo(final String taskId, final String userId) {
        return Observable.fromCallable(new Callable<ExamLastTimeTipInfo>() {
            @Override
            public ExamLastTimeTipInfo call() {
                String key = key(LAST_TIME, taskId, userId);
                if (!prefs().contains(key)) {
                    return null;
                }
                ExamLastTimeTipInfo info = new ExamLastTimeTipInfo();
                info.setId(taskId);
                info.setUserId(userId);
                info.setShowed(prefs().getBoolean(key, false));
                return info;
            }
        });
    }

    @Override
    public Observable<ExamPassedTipInfo> getPassedTipInfo(final String taskId, final String userId) {
        return Observable.fromCallable(new Callable<ExamPassedTipInfo>() {
            @Override
            public ExamPassedTipInfo call() {
                String key = key(PASSED, taskId, userId);
                if (!prefs().contains(key)) {
                    return null;
                }
                ExamPassedTipInfo info = new ExamPassedTipInfo();
                info.setId(taskId);
                info.setUserId(userId);
                info.setShowed(prefs().getBoolean(key, false));
                return info;
            }
        });
    }

    @Override
    public Observable<Boolean> savePassedTipInfo(final ExamPassedTipInfo info) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                prefs().edit().putBoolean(key(PASSED, info.getId(), info.getUserId()), info.isShowed()).apply();
                return true;
            }
        });
    }
}
