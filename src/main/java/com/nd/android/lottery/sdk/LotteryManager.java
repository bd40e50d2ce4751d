/*
 * Exposes the lottery and jackpot services through a single enum instance. Building that instance
 * registers a before-send handler with SecurityDelegate, and the handler sets a "tenid" header of
 * "nd" on each request it handles. Each service is created on the first call to its getter and
 * then reused.
 */
package com.nd.android.lottery.sdk;

import com.nd.android.lottery.sdk.service.IJackpotService;
import com.nd.android.lottery.sdk.service.ILotteryService;
import com.nd.android.lottery.sdk.service.impl.JackpotServiceImpl;
import com.nd.android.lottery.sdk.service.impl.LotteryServiceImpl;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.BeforeSendHandler;
import com.nd.smartcan.core.security.IRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;

/**
 * 应用外部访问的主要接口类<br/>
 * <br/>
 * <br/>使用方法：<code>
 *  LotteryManager.INSTANCE.getLotteryService().doSomething()<br/>
 *  LotteryManager.INSTANCE.getJackpotService().doSomething()<br/>
 * </code>
 *
 */
public enum LotteryManager {

    INSTANCE;

    private ILotteryService mILotteryService;
    private IJackpotService mIJackpotService;

    private LotteryManager() {
        // An enum constant is built once per class loader, so this handler is registered only
        // once.
        SecurityDelegate.getInstance().addBeforeSendHandler(new BeforeSendHandler(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void handle(IRequestDelegate request) throws ResourceException {
                request.setRequestHead("tenid", "nd");
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ILotteryService getLotteryService() {
        // Creates the service on the first call and returns the same object afterwards.
        if (mILotteryService == null) {
            mILotteryService = new LotteryServiceImpl();
        }
        return mILotteryService;
    }

    public IJackpotService getJackpotService() {
        if (mIJackpotService == null) {
            mIJackpotService = new JackpotServiceImpl();
        }
        return mIJackpotService;
    }
}
