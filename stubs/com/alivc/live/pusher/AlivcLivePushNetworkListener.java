/* Stand-in for the Alibaba Cloud live push SDK (AlivcLivePusher), which no public Maven
 * repository serves: just the members the project calls, with no camera or network behind them. */
package com.alivc.live.pusher;

public interface AlivcLivePushNetworkListener {
    void onNetworkPoor(AlivcLivePusher pusher);

    void onNetworkRecovery(AlivcLivePusher pusher);

    void onReconnectStart(AlivcLivePusher pusher);

    void onConnectionLost(AlivcLivePusher pusher);

    void onReconnectFail(AlivcLivePusher pusher);

    void onReconnectSucceed(AlivcLivePusher pusher);

    void onSendDataTimeout(AlivcLivePusher pusher);

    void onConnectFail(AlivcLivePusher pusher);

    String onPushURLAuthenticationOverdue(AlivcLivePusher pusher);

    void onSendMessage(AlivcLivePusher pusher);

    void onPacketsLost(AlivcLivePusher pusher);
}
