/*
 * Displays an audio-only live placeholder: the broadcaster's avatar as a rotating disc over an
 * animated GIF ring, plus a play button. The constructor inflates the layout and prepares a
 * rotation that repeats without end. init loads the avatar by the broadcast owner's id and stores
 * the click listener. startAnimation resizes the three image views and starts the rotation and the
 * GIF. clearAnimation stops the rotation again. Taps on the play button go to
 * IEnterpriseLiveAudioView.audioToStudio.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_popmenu.utils.ScreenUtil;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.loader.impl.NDAvatarDisplay;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

public class EnterpriseLiveAudioLineView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private View coreView;
    private ImageView ivAuthorHead, ivAuthorHeadBg, ivAuthorHeadGif;
    private Button btnPlay;

    /**
     * One full turn around the view's own centre every 4000 ms, at constant speed, repeating until
     * clearAnimation is called.
     */
    RotateAnimation rotateAnimation;

    public EnterpriseLiveAudioLineView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EnterpriseLiveAudioLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterpriseLiveAudioLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Inflated without a parent and then added as the only child, filling this layout in both
        // directions.
        coreView = mInflater.inflate(R.layout.live_layout_reminds_live_audio_enterprise, null);
        ivAuthorHead = (ImageView)coreView.findViewById(R.id.iv_author_head);
        ivAuthorHeadBg = (ImageView)coreView.findViewById(R.id.iv_author_head_bg);
        ivAuthorHeadGif = (ImageView)coreView.findViewById(R.id.iv_author_head_gif);
        btnPlay = (Button)coreView.findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(this);
        addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(4000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0L);
    }

    /**
     * Must run before the play button is useful, because the listener field stays null until then
     * and taps are ignored.
     */
    public void init(VideoLiveBroadcast videoLiveBroadcast, IEnterpriseLiveAudioView iAudioView){
        iEnterpriseLiveAudioView = iAudioView;
        // Shows the default circular avatar drawable while the owner's avatar, looked up by
        // getOwner_id(), is loading.
        NDAvatarDisplay avatarDisplay = NDAvatarLoader.with(mContext)
                .placeHolder(getResources().getDrawable(R.drawable.live_avatar_ic_circle_default))
                .uid(videoLiveBroadcast.getOwner_id());
        avatarDisplay.into(ivAuthorHead);
    }

    /**
     * The casts assume each image view sits directly inside a RelativeLayout in the inflated
     * layout. Sizes are set in dp: a 95 dp GIF ring behind a 50 dp background and a 40 dp avatar.
     */
    public void startAnimation(int status){
        RelativeLayout.LayoutParams ivAuthorHeadGifLp = (RelativeLayout.LayoutParams)ivAuthorHeadGif.getLayoutParams();
        ivAuthorHeadGifLp.width = ScreenUtil.dip2px(mContext, 95);
        ivAuthorHeadGifLp.height = ScreenUtil.dip2px(mContext, 95);
        ivAuthorHeadGif.setLayoutParams(ivAuthorHeadGifLp);

        RelativeLayout.LayoutParams ivAuthorHeadBgLp = (RelativeLayout.LayoutParams)ivAuthorHeadBg.getLayoutParams();
        ivAuthorHeadBgLp.width = ScreenUtil.dip2px(mContext, 50);
        ivAuthorHeadBgLp.height = ScreenUtil.dip2px(mContext, 50);
        ivAuthorHeadBg.setLayoutParams(ivAuthorHeadBgLp);

        RelativeLayout.LayoutParams ivAuthorHeadLp = (RelativeLayout.LayoutParams)ivAuthorHead.getLayoutParams();
        ivAuthorHeadLp.width = ScreenUtil.dip2px(mContext, 40);
        ivAuthorHeadLp.height = ScreenUtil.dip2px(mContext, 40);
        ivAuthorHead.setLayoutParams(ivAuthorHeadLp);

        ivAuthorHead.startAnimation(rotateAnimation);
        // Glide plays the GIF resource with its source cached on disk, cropped to fill the 95 dp
        // view.
        Glide.with(mContext).load(R.drawable.live_audio_line_head_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(ivAuthorHeadGif);
    }

    @Override
    public void clearAnimation(){
        ivAuthorHead.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            if (iEnterpriseLiveAudioView != null) {
                iEnterpriseLiveAudioView.audioToStudio();
            }
        }
    }

    private IEnterpriseLiveAudioView iEnterpriseLiveAudioView;
    public interface IEnterpriseLiveAudioView{
        void audioToStudio();
    }
}
