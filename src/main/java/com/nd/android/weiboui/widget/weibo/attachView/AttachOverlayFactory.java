/*
 * Builds the overlay views that sit on top of an attachment inside a RelativeLayout: a full-size
 * secret cover, a centred loading spinner and a centred circulating audio-play background. Each
 * static method creates a new view for the given context, sets its layout params and returns it as
 * GONE, so the caller must add it to a RelativeLayout parent and make it visible itself.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.android.weiboui.widget.recorder.CirculateBackgroundView;
import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.widget.NdLoading;

public class AttachOverlayFactory {

    public static SecretCoverView createSecretCover(Context context) {
        SecretCoverView secretCover = new SecretCoverView(context);

        // MATCH_PARENT on both axes makes the cover span the whole parent, so it hides every part
        // of the attachment underneath.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        secretCover.setLayoutParams(lp);
        secretCover.setVisibility(View.GONE);

        return secretCover;
    }

    public static NdLoading createLoading(Context context) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT is a RelativeLayout rule and only takes effect once the view is added
        // to a RelativeLayout parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        NdLoading loading = new NdLoading(context);
        loading.setVisibility(View.GONE);
        loading.setLayoutParams(lp);

        return loading;
    }

    public static CirculateBackgroundView createCirculateBackground(Context context) {
        RelativeLayout.LayoutParams cbvLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        cbvLp.addRule(RelativeLayout.CENTER_IN_PARENT);

        CirculateBackgroundView cbv = new CirculateBackgroundView(context);
        cbv.setLayoutParams(cbvLp);
        cbv.setBackgroundResource(R.color.weibo_list_item_audio_play_background);
        cbv.setVisibility(View.GONE);
        cbv.setCirculateSrc(context, R.drawable.social_weibo_voice_play_left);

        return cbv;
    }
}
