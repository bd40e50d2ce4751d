/*
 * Creates a reward order and polls its payment status on behalf of an activity, reporting progress
 * through IShowUiCallback. createAwardAndPlay stores the award info and currency. If the location
 * app is installed, it asks for a location and arms a 3000 ms timeout message on PayHandler.
 * Otherwise it posts the create message at once. Creation runs once, from whichever comes first:
 * the LbsGetLocationEvent or the timeout. The isWaitForLbs flag and removeMessages keep the other
 * path from creating again. After onDestroy nulls the activity and callback, create and query
 * calls do nothing.
 */
package com.nd.android.playingreward.view.activity.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.nd.android.playingreward.callback.CommandCallback;
import com.nd.android.playingreward.helper.AwardInfoResolver;
import com.nd.android.playingreward.util.AppUtil;
import com.nd.android.playingreward.util.CommandUtil;
import com.nd.android.playingreward.view.event.LbsGetLocationEvent;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardInfo;
import com.nd.sdp.android.palyingrewardsdk.bean.AwardsPostResultInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.command.RequestCommand;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class PayPresenter {
    /**
     * True only between requesting a location and the first of the event or the timeout; a
     * location event that arrives when this is false is ignored.
     */
    private boolean isWaitForLbs = false;
    /**
     * Kept by createAwardAndPlay and read later by doCreateAwardAndPlay, so a second
     * createAwardAndPlay before dispatch replaces the first request's data.
     */
    private AwardInfo info;
    private String curreny;

    /** 等待支付状态更新超时时间 */
    protected static final long TIME_OUT = 30;

    public static final int ORDER_STATUS_ALREADY_PAY = 1;

    /** 已发货 */
    public static final int ORDER_STATUS_ALREADY_DELIVER = 2;

    protected Activity mActivity;

    /** 订单号 */
    protected String mOrderId;
    /**
     * Wall-clock milliseconds taken by startQuery just before the first status query.
     */
    protected long mStartQueryTick;
    IShowUiCallback mCallback;

    public PayPresenter(Activity activity, IShowUiCallback callback) {
        mActivity = activity;
        mCallback = callback;
        // Delivers LbsGetLocationEvent until onDestroy unregisters, so each presenter must be
        // paired with an onDestroy call.
        EventBus.getDefault().register(this);
        // The handler holds this presenter only weakly, so a pending delayed message cannot keep
        // it alive.
        payHandler = new PayHandler(this);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private final static int PAYPRESENTER_CREATE_AWARD_PLAY = 1001;
    private PayHandler payHandler;

    /**
     * 创建订单，将本次红包信息，放入订单中
     */
    public void createAwardAndPlay(AwardInfo info, String currrency) {
        if (mCallback != null) {
            mCallback.showLoadingDlg();
        }

        if (mActivity != null) {
            // 保留创建红包的关键信息
            this.info = info;
            this.curreny = currrency;
            boolean isLbsInstalled = AppUtil.isAppInstalled("com.nd.social.lbs");
            if (isLbsInstalled) {
                // Cancels a timeout left by an earlier call, so only the latest request's timer
                // can fire.
                payHandler.removeMessages(PAYPRESENTER_CREATE_AWARD_PLAY);
                isWaitForLbs = true;
                // 触发lbs事件请求LBS
                AppFactory.instance().triggerEvent(mActivity, "lbs_get_location_event", null);
                // 设置超时时间，3秒没反应再请求创建红包
                payHandler.sendEmptyMessageDelayed(PAYPRESENTER_CREATE_AWARD_PLAY, 3000);
            } else {
                // Going through the handler keeps creation asynchronous on the same path the
                // timeout uses.
                payHandler.sendEmptyMessage(PAYPRESENTER_CREATE_AWARD_PLAY);
            }
        }
    }

    public void doCreateAwardAndPlay() {
        // Clearing the flag first makes a location event that arrives after the timeout do
        // nothing.
        isWaitForLbs = false;
        if (mActivity != null) {
            final String currency = curreny;
            final AwardInfo fInfo = info;
            CreateAwardCommand command = new CreateAwardCommand(this, mActivity.getApplicationContext(), fInfo);
            CreateAwardCallback callback = new CreateAwardCallback(this, currency);
            postCommand(command, callback);
        }
    }

    /** 向Command中post请求 */
    private <T> void postCommand(RequestCommand<T> command, CommandCallback<T> callback) {
        // After onDestroy the activity is null, so commands posted then are dropped.
        if (mActivity != null) {
            CommandUtil.execute(mActivity, command, callback, true);
        }
    }

    public void onDestroy() {
        // 做空处理，杜绝内存泄漏
        mCallback = null;
        mActivity = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * post一个异步查询的Cmd
     */
    public void startQuery() {
        if (mCallback != null) {
            mCallback.showWaitDlg();
        }
        mStartQueryTick = System.currentTimeMillis();
        queryPayStatus();
    }

    public void queryPayStatus() {
        // Skips the query once the activity is closing or the presenter is destroyed.
        if (mActivity != null && !mActivity.isFinishing()) {
            QueryPayStatusCommand command = new QueryPayStatusCommand(this, mActivity.getApplicationContext());
            QueryPayStatusCallback quertPayStatusCallback = new QueryPayStatusCallback(this);
            postCommand(command, quertPayStatusCallback);
        }
    }

    public void setmOrderId(String orderId) {
        mOrderId = orderId;
    }

    /**
     * EventBus calls this on the main thread; the event only matters while a creation is waiting
     * for a location.
     */
    public void onEventMainThread(LbsGetLocationEvent event) {
        if (event != null) {
            if (isWaitForLbs) {
                isWaitForLbs = false;
                // Removing the timeout here stops the handler from creating a second time.
                payHandler.removeMessages(PAYPRESENTER_CREATE_AWARD_PLAY);
                // Writes the location description into the stored award info before it is sent.
                AwardInfoResolver.resolveLbsDes(info, event.getLocationDesc());
                doCreateAwardAndPlay();
            }
        }
    }


    /**
     * Static so it holds no implicit reference to the presenter; messages that arrive after the
     * presenter is collected are dropped.
     */
    private static class PayHandler extends Handler {
        /** WeakRef根Presenter */
        private final WeakReference<PayPresenter> presenterRef;

        public PayHandler(PayPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            PayPresenter presenter = presenterRef.get();
            if (null != presenter) {
                switch (msg.what) {
                    case PAYPRESENTER_CREATE_AWARD_PLAY:
                        presenter.doCreateAwardAndPlay();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Within this class only showLoadingDlg and showWaitDlg are invoked; the command callbacks
     * receive the presenter for the rest.
     */
    public interface IShowUiCallback {
        void showWaitDlg();

        void onPayWaiting();

        void onPaySuccess();

        void onPayFail();

        void onCreateOrderFailed(Exception ex);

        void showLoadingDlg();

        void dismissLoadingDlg();

        void onDestroyDialog();

        void onCreateOrderSuccess(AwardsPostResultInfo result, String currency);
    }
}
