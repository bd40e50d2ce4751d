/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL, ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT, ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
