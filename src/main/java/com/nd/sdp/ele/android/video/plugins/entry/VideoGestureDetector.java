/*
 * Turns raw touch events into player gestures for one app id. Each press and release is first
 * reported to that id's NotificationService, then every event goes to a GestureDetector that calls
 * back into this listener. In lock mode, taps only toggle the lock plugin's view and scrolls are
 * consumed unhandled; otherwise taps and scrolls are forwarded to the service.
 */
package com.nd.sdp.ele.android.video.plugins.entry;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.plugins.VideoLockPlugin;
import com.nd.sdp.ele.android.video.tools.LockCacheUtil;
import com.nd.sdp.ele.android.video.tools.PluginUtil;

public class VideoGestureDetector implements GestureDetector.OnGestureListener {

  private Context mContext;
  private GestureDetector mGestureDetector;
  private String mAppId;

  public VideoGestureDetector(Context context, String appId) {
    mContext = context;
    this.mAppId = appId;
    mGestureDetector = new GestureDetector(mContext, this);
  }

  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      NotificationService.get(mAppId).onGestureEnd(event);
    }

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      NotificationService.get(mAppId).onGestureStart(event);
    }
    return mGestureDetector.onTouchEvent(event);
  }


  /**
   * Returning true here lets the GestureDetector go on reporting taps and scrolls for this press.
   */
  public boolean onDown(MotionEvent event) {
    return true;
  }


  public void onShowPress(MotionEvent event) {

  }


  public boolean onSingleTapUp(MotionEvent event) {

    boolean result = true;
    // When lock mode is on but no lock plugin is found, the tap falls through to the normal
    // single-tap handler.
    if (LockCacheUtil.isLockMode(mAppId)) {
      VideoLockPlugin plugin = PluginUtil.getLockPlugin(mAppId);
      if (plugin != null) {
        boolean isVisible = plugin.isVisible();
        plugin.updateLockView(!isVisible);
        return result;
      }
    }

    result =   NotificationService.get(mAppId).onGestureSingleTab(event);

    return result;
  }


  public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
    // In lock mode the scroll is reported as handled and never reaches the service.
    return LockCacheUtil.isLockMode(mAppId) ||
            NotificationService.get(mAppId).onGestureProgress(motionEvent,  motionEvent1,  distanceX, distanceY);
  }


  public void onLongPress(MotionEvent event) {

  }


  public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
    return false;
  }
}
