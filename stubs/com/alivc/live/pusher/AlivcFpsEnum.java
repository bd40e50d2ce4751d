/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_8, FPS_10, FPS_12, FPS_15, FPS_20, FPS_25, FPS_30
}
