/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_180P, RESOLUTION_240P, RESOLUTION_360P, RESOLUTION_480P, RESOLUTION_540P, RESOLUTION_720P, RESOLUTION_1080P
}
