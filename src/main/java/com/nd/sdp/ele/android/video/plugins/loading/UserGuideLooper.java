/*
 * Picks a random user-guide string on each call, never returning the same index twice in a row.
 */
package com.nd.sdp.ele.android.video.plugins.loading;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;

public class UserGuideLooper {
  public static final int[] USER_GUIDE = {
          R.string.plt_vd_user_guide_light,
          R.string.plt_vd_user_guide_volume,
          R.string.plt_vd_user_guide_play,
  };
  // 上次显示的数据下标
  int mLastIndex = -1;

  /**
   * 获取下次展示的文案
   *
   */
  public String loopNext(Context context) {
    int index = (int) (Math.random() * USER_GUIDE.length);
    String sp;
    // A repeated index is redrawn by recursion; with three entries, each retry has a two-in-three
    // chance of success.
    if (index != mLastIndex) {
      mLastIndex = index;
      sp = context.getResources().getString(USER_GUIDE[index]);
    } else {
      sp = loopNext(context);
    }

    return sp;
  }
}
