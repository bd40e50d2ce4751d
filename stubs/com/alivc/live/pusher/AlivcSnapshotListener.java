/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

import android.graphics.Bitmap;

public interface AlivcSnapshotListener {
    void onSnapshot(Bitmap bmp);
}
