/*
 * Renders the playback content: once created, it hands the video surface and its parent view to
 * the player's engine. On each play start it decides whether the media has a video track. Without
 * one, it hides the surface, shows the audio background image and may run its frame animation;
 * with one, it shows the surface. The result is also passed to the engine as its audio flag.
 * Pause, finish and unload each stop the animation before deferring to the superclass.
 */
package com.nd.sdp.ele.android.video.plugins.entry;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnFullScreenListener;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.TrackState;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.engine.widget.VideoView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频渲染层
 */
public class ContentPlugin extends VideoPlugin implements OnFullScreenListener {
  private ViewGroup mParentView;

  private VideoView mVideoView;

  private ImageView mIvAudioBg;
  private AnimationDrawable mAnimationDrawable;

  public ContentPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
    super(pluginContext, pluginEntry);
  }

  @Override
  public void onCreated() {
    super.onCreated();
    mParentView = (ViewGroup) findViewById(R.id.fr_parent_view);
    mVideoView = (VideoView) findViewById(R.id.vv_video);
    mVideoView.setZOrderOnTop(true);
    mVideoView.setZOrderMediaOverlay(true);
    // Binding is skipped when no player or engine exists yet, leaving the view unbound.
    if (getVideoPlayer() != null && getVideoPlayer().getVideoEngine() != null) {
      getVideoPlayer().getVideoEngine().onBindView(mVideoView, mParentView);
    }

    // Looked up here and used from play start onward, so onVideoPlayStart relies on onCreated
    // having run first.
    mIvAudioBg = (ImageView) findViewById(R.id.iv_audio_background);

  }

  @Override
  public void onBeforeFullScreen(boolean isFullScreen) {
  }

  @Override
  public void onModeChanged(Mode pluginMode) {
    super.onModeChanged(pluginMode);

  }

  @Override
  public void onVideoPlayStart() {
    super.onVideoPlayStart();
    try {

      // TrackState.get runs on the calling thread when the chain is built; only the map step moves
      // to the io scheduler, and the view changes come back on the main thread.
      Observable.just(TrackState.get(getVideo().getVideoUrl()))
              .map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean containsVideo) {

                  // A null entry means this URL has not been checked yet, so the engine's track
                  // state is inspected and cached under the same URL for later starts.
                  if (containsVideo == null) {
                    containsVideo = TrackState.containVideo(getVideoPlayer().getVideoEngine().getTrackState());
                    TrackState.set(getVideo().getVideoUrl(), containsVideo);
                  }
                  return containsVideo;
                }
              })
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                  // Example: an audio-only URL yields false, so the background replaces the
                  // surface and the animation starts unless isAudioBgStatic returns true.
                  if (!aBoolean) {
                    showDefaultBackground();
                    if (!isAudioBgStatic()) {
                      startAnimation();
                    }

                  } else {
                    stopAnimation();
                    mIvAudioBg.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                  }
                  // The engine receives the inverse value, so audio mode is on exactly when no
                  // video track was found.
                  getVideoPlayer().getVideoEngine().setAudio(!aBoolean);
                }
              }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                  Log.e("ContentPlugin", "track check failed", throwable);
                }
              });
    } catch (Exception e) {

    }
  }

  private void showDefaultBackground() {
    mIvAudioBg.setVisibility(View.VISIBLE);
    mVideoView.setVisibility(View.GONE);
  }

  @Override
  public void onPlayErrorFinish(ErrorInfo errorInfo) {
  }

  private void startAnimation() {
    // The drawable is fetched and cast once, so the background image must hold an
    // AnimationDrawable.
    if (mAnimationDrawable == null && mIvAudioBg != null) {
      mAnimationDrawable = (AnimationDrawable) mIvAudioBg.getDrawable();
    }

    // Checking isRunning keeps repeated play starts from restarting an animation that is already
    // playing.
    if (mAnimationDrawable != null &&
            !mAnimationDrawable.isRunning()) {
      mAnimationDrawable.start();
    }
  }

  private void stopAnimation() {
    if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
      mAnimationDrawable.stop();
    }
  }

  @Override
  public void onUnLoad() {
    stopAnimation();
    super.onUnLoad();
  }

  @Override
  public void onVideoFinish(VideoState videoState) {
    stopAnimation();
    super.onVideoFinish(videoState);
  }

  @Override
  public void onVideoPause() {
    stopAnimation();
    super.onVideoPause();
  }

  /**
   * Subclasses return true to keep the audio background still; this default animates it.
   */
  protected boolean isAudioBgStatic() {
    return false;
  }

}
