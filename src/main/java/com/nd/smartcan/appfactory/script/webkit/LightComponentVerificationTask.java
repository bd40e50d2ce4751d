/*
 * Runnable that, when run, loads every light-app verification record stored by
 * LightComponentVerificationDao.queryForAll and iterates over the returned list. It runs on
 * whichever thread executes it.
 */
package com.nd.smartcan.appfactory.script.webkit;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightVerificationInfo;
import com.nd.smartcan.appfactory.script.hotfix.dao.LightComponentVerificationDao;

import java.util.List;

/**
 * 查询校验队列中的轻应用校验信息
 */
public class LightComponentVerificationTask implements Runnable {
    public LightComponentVerificationTask() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void run() {
        // 查询校验中的内容
        List<LightVerificationInfo> verificationInfos = new LightComponentVerificationDao().queryForAll();

        for (LightVerificationInfo info : verificationInfos) {
        }
    }
}
