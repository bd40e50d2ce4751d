/*
 * Loading screen shown before the live detail page. afterCreate checks the bid restored from the
 * intent: a blank or "0" bid shows a message and finishes. Otherwise remoteSearchOrg triggers a
 * synchronous app event to get a BizType and hands it to remoteData, which calls PutLibContentVo.
 * On success goCmp opens the live detail page by a cmp URL and closes this screen one second
 * later. A failure at either step hides the loading view, shows the error message and finishes at
 * once.
 */
package com.nd.hy.android.content.lib.player.view.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.content.lib.player.base.BaseActivity;
import com.nd.hy.android.content.lib.player.store.PutLibContentVo;
import com.nd.hy.android.content.lib.player.util.StringUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 视频直播的前置中转页面
 * 点击直播会跳转到这个页面, 再跳转到直播页面。
 */
public class LiveTransferActivity extends BaseActivity {
    private static final String TAG = "LiveTransferActivity";
    /**
     * Filled from the intent extras "liv_aid" and "liv_bid", the same keys startActivity writes,
     * so the two must stay in step.
     */
    @Restore("liv_aid")
    private String aid;
    @Restore("liv_bid")
    private String bid;
    private LinearLayout mLlRoot;

    private String sdpBizType;

    public LiveTransferActivity() {
    }

    public static void startActivity(Context context, String aid, String bid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LiveTransferActivity.class);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("liv_aid", aid);
        intent.putExtra("liv_bid", bid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_live_apply_loading;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        super.afterCreate(bundle);
        initView();
        showLoading();
        // A blank bid, or "0" in any case, is treated as no broadcast: the user gets the review
        // message and the screen closes without querying anything.
        if (StringUtil.isBlank(bid) || "0".equalsIgnoreCase(bid)) {
            showMessage(getString(R.string.el_content_zhibo_review));
            finish();
        } else {
            remoteSearchOrg();
        }
    }

    private void initView() {
        mLlRoot  = (LinearLayout) findViewById(R.id.ll_root);
    }

    /**
     * 显示 加载中页面
     */
    private void showLoading() {
        mLlRoot.setVisibility(View.VISIBLE);
    }

    /**
     * @param bizType 业务类型
     * @param content_id 资源id
     * @param content_type 资源类型
     * @param scope_type 范围类型
     */
    private void remoteData(String bizType, String content_id,String content_type,String scope_type) {
        // Navigation happens on an emitted item, not on completion. An error takes the second
        // action, which logs, hides the loading view, shows the error text and closes at once.
        PutLibContentVo.get().getLibContentVo(bizType, content_id, content_type, scope_type)
                .compose(this.<Void>applyIoSchedulers()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void result) {
                goCmp();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Ln.d(TAG + throwable.getMessage());
                hideLoading();
                showMessage(throwable.getMessage());
                finish();
            }
        });
    }

    /**
     * cmp://com.nd.sdp.component.videolive/live_detail?bid=xxx
     */
    private void goCmp() {
        // bid is appended to the query exactly as given; for example, bid 123 yields
        // ...live_detail?bid=123.
        String cmp = "cmp://com.nd.sdp.component.videolive/live_detail?bid="+bid;
        EleAppFactory.getInstance().goPage(this, cmp);
        // Finishing is delayed by 1*1000 = 1000 ms, so this screen stays behind the opened page
        // for one second before closing.
        finish(1*1000);
    }

    private void hideLoading() {
        if (null != mLlRoot) {
            mLlRoot.setVisibility(View.INVISIBLE);
        }
    }

    private void finish(long delay) {
        // The timer emits once after the delay and then completes, so both onNext and onCompleted
        // call finish(). The error action also finishes, so every outcome closes the activity.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .compose(this.<Long>applyIoSchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        finish();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        finish();
                    }
                });
    }

    private void remoteSearchOrg(){
        // Observable.just evaluates its argument at once, so triggerEventSync runs on the calling
        // thread when remoteSearchOrg is invoked, before applyIoSchedulers applies; only its
        // result flows through the chain.
        Observable.just(AppFactory.instance().getIApfEvent().triggerEventSync(this, "event_query_user_org_id", null)).
                compose(this.<MapScriptable[]>applyIoSchedulers())
                .flatMap(new Func1<MapScriptable[], Observable<String>>() {
                    @Override
                    public Observable<String> call(MapScriptable[] mapScriptables) {
                        String BizType = "";
                        // BizType stays empty when the event returns null, an empty array, or a
                        // first map without "BizType"; only the first map is read.
                        if(mapScriptables !=null && mapScriptables.length>0){
                            MapScriptable<String, String> resultMap = mapScriptables[0];
                            if(resultMap.get("BizType")!=null){
                                BizType = resultMap.get("BizType");
                            }
                        }
                        return Observable.just(BizType);
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String BizType){
                        // The content is always queried with type "live_broadcast" and scope
                        // "live", using bid as the content id.
                        remoteData(BizType, bid, "live_broadcast", "live");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(TAG + throwable.getMessage());
                        hideLoading();
                        showMessage(throwable.getMessage());
                        finish();
                    }
                });
    }
}
