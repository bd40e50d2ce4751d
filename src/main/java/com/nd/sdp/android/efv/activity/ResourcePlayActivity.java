/*
 * Fetches an activity's resource info by the instance id in the redirect parameters, then opens
 * the matching player and closes itself. Video and audio go to `VideoPlayActivity`, document and
 * image go to `DocumentPlayActivity`, and any other type opens an H5 page whose URL
 * `getResPlayUrl` builds and signs. A null response, missing activity info or a failed request
 * shows a toast and finishes the screen.
 */
package com.nd.sdp.android.efv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.common.widget.util.H5AuthUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.activityframe.data.RedirectParams;
import com.nd.sdp.android.activityframe.doc.activity.DocumentPlayActivity;
import com.nd.sdp.android.activityframe.sdk.api.ServiceManager;
import com.nd.sdp.android.activityframe.sdk.model.ResVo;
import com.nd.sdp.android.activityframe.video.activity.VideoPlayActivity;
import com.nd.sdp.android.efv.base.BaseActivity;
import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.smartcan.appfactory.AppFactory;

import rx.functions.Action1;

/**
 * 资源播放
 */
public class ResourcePlayActivity extends BaseActivity {
    //回显数据
    @Restore("params")
    private RedirectParams redirectParam;
    /**
     * Query-parameter prefixes that `getResPlayUrl` joins with "?" and "&".
     */
    private static final String SET_INSTANCE_ID = "aSetInstId=";
    private static final String NODE_ID = "playNodeId=";
    private static final String APP_ID = "sdp-app-id=";
    private static final String LANG = "lang=";
    private static final String QUES = "?";
    private static final String AND = "&";

    /**
     * `FLAG_ACTIVITY_NEW_TASK` is needed when starting from a non-Activity context. The parameters
     * travel under the "params" key that `redirectParam` is restored from.
     */
    public static void start(Context context, RedirectParams redirectParam) {
        Intent intent = new Intent(context, ResourcePlayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("params", redirectParam);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.efv_activity_reource_activity;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //资源数据
        remoteData();
    }

    private void remoteData() {
        //获取资源信息
        ServiceManager.getActivityResApi()
                .getResInfo(redirectParam.activity_instance_id)
                .compose(applyIoSchedulers())
                .subscribe(new Action1<ResVo>() {
                    @Override
                    public void call(ResVo resVo) {
                        startResourcePlayer(resVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable.getMessage());
                    }

                });
    }

    /**
     * Shows the server message when there is one, otherwise a generic data-error string. The
     * screen closes in both cases.
     */
    private void handleError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        } else {
            ToastUtil.showShort(R.string.esv_fail_data_error);
        }
        finish();
    }

    /**
     * 选择播放器
     *
     * @param resVo 资源信息
     */
    private void startResourcePlayer(ResVo resVo) {
        // A response without activity info cannot be routed, so it is treated like an error with
        // no message.
        if (resVo == null || resVo.getActivityVo() == null) {
            handleError(null);
            return;
        }
        // Copies the access type from the redirect parameters onto the activity info before that
        // info reaches either player.
        resVo.getActivityVo().setAccessType(redirectParam.access_type);
        String type = resVo.getActivityVo().getResourceType();
        // Type matching is exact and case-sensitive; a null type falls through to the H5 branch.
        if ("video".equals(type) || "audio".equals(type)) {
            VideoPlayActivity.start(getBaseContext(), resVo);
            finish();
        } else if ("document".equals(type) || "image".equals(type)) {
            DocumentPlayActivity.start(getBaseContext(), resVo);
            finish();
        } else {
            // 其他类型用网页的方式打开
            String url = getResPlayUrl(redirectParam.activity_set_instance_id, redirectParam.node_id);
            AppFactory.instance().getIApfPage().goPage(this, url);
            finish();
        }


    }

    //获取H5的URL路径
    public static String getResPlayUrl(String activitySetInstanceId, String nodeId) {
        StringBuilder sb = new StringBuilder(EfvUrl.INSTANCE.getActivityFrameWebUrl() + "/ele-activity-frame-web/h5.html#/study/h5");
        sb.append(QUES)
                .append(SET_INSTANCE_ID).append(activitySetInstanceId).append(AND)
                .append(NODE_ID).append(nodeId).append(AND)
                .append(APP_ID).append(SdpUtil.getAppId()).append(AND)
                .append(LANG).append(LanguageUtil.getAppLang());
        String url = sb.toString();
        return url + "&__mac=" + H5AuthUtil.getMac(url);
    }

}
