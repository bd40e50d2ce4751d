/*
 * Base for transport managers. It keeps the current connection status and notifies the shared
 * notification operator when that status changes. It also times how long the Connecting state has
 * lasted and manages the observer list held by TransportLayerFactory. Its collaborators are
 * fetched from the factory singletons at construction, and login packets are built from the login
 * info provider through the encryption factory's auth provider.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;
import android.os.SystemClock;

import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.auth.EncryptFactory;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;

public class BaseTransportLayerManager implements ITransportLayerManager {

    protected final Object mLoginLock = new Object();
    /**
     * Guards only the read-and-swap of mConnStatus, and notification happens outside this lock.
     */
    private final Object mConnStatusLock = new Object();
    protected String mCurrentUid = "";

    protected boolean mNormalDown = false;
    protected int mHeartBeatTimerOverCounter = 0;

    protected IMConnectionLayerStatus mConnStatus = IMConnectionLayerStatus.Disconnected;
    protected ITransportConfigManager mTransportConfig;
    protected IPacketTransportObserver mPacketObserver;
    protected ILoginInfoProvider mLoginProvider;
    /**
     * Elapsed-realtime milliseconds at the last change into Connecting, or -1 while in any other
     * state.
     */
    protected long mLastConnectingTime = -1;


    /**
     * Both factories must already be usable here, since all three collaborators are fetched once
     * and kept.
     */
    public BaseTransportLayerManager() {
        mTransportConfig = TransportLayerFactory.getInstance().getTransportConfigManager();
        mPacketObserver = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();
        mLoginProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
    }

    /**
     * In this class both startIM and stopIM do nothing and report false.
     */
    @Override
    public boolean startIM(Context context, String uid) {
        return false;
    }

    @Override
    public boolean stopIM() {
        return false;
    }

    @Override
    public void addIMConnectionStatusObserver(IIMConnectionStatusObserver observer) {

        // A null observer is never added, and an observer already in the list is not added twice.
        if( !TransportLayerFactory.INSTANCE.getConnObserverList().contains(observer)) {
            if (null != observer) {
                TransportLayerFactory.INSTANCE.getConnObserverList().add(observer);
            }
        }

    }

    @Override
    public void removeIMConnectionStatusObserver(IIMConnectionStatusObserver observer) {

        if( TransportLayerFactory.INSTANCE.getConnObserverList().contains(observer)) {
            if (null != observer) {
                TransportLayerFactory.INSTANCE.getConnObserverList().remove(observer);
            }
        }
    }

    /**
     * 设置连接状态，并且且在连接状态改变的时候通知监听者
     *
     * @param connStatus
     */
    protected void setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus connStatus) {

        TransportLogUtils.UploadLogI(
                "BaseTransportLayerManager",
                "setConnectionStatusAndNotifyChanged:new=" + connStatus.getDesc()
                        + ",old=" + mConnStatus.getDesc()
                        + ",threadid:" + Thread.currentThread().getId());

        IMConnectionLayerStatus oldStatus;
        synchronized (mConnStatusLock) {
            oldStatus = mConnStatus;
            mConnStatus = connStatus;
        }

        // Listeners hear only real changes, compared by numeric value, so setting Connecting while
        // already Connecting neither notifies nor restarts the timer.
        if(oldStatus.getValue() != connStatus.getValue()) {
            if(connStatus == IMConnectionLayerStatus.Connecting){
                mLastConnectingTime = SystemClock.elapsedRealtime();
            }else{
                mLastConnectingTime = -1;
            }

            TransportLogUtils.UploadLogI(
                    "BaseTransportLayerManager",
                    "setConnectionStatusAndNotifyChanged:" + connStatus.getDesc()
                            + ",threadid:" + Thread.currentThread().getId());
            notifyIMConnectionStatusChanged(connStatus);
        }
    }

    protected long getConnectingTime() {
        // Example: entering Connecting at elapsed 10,000 ms and asking at 13,500 ms gives 3,500,
        // while any other status gives 0.
        if (mConnStatus == IMConnectionLayerStatus.Connecting && mLastConnectingTime > 0) {
            return SystemClock.elapsedRealtime() - mLastConnectingTime;
        }
        return 0;
    }

    protected void notifyIMConnectionStatusChanged(IMConnectionLayerStatus connStatus) {
        TransportLayerFactory.getInstance().getNotificationOperator().onConnectionStatusChange(connStatus.getValue());
    }

    @Override
    public IMConnectionLayerStatus getConnectionStatus() {
        return mConnStatus;
    }

    @Override
    public boolean isConnected() {
        return getConnectionStatus() == IMConnectionLayerStatus.Connected;
    }

    @Override
    public String getCurrentURI() {
        // Concatenating with an empty string means a null uid comes back as the text "null" rather
        // than a null reference.
        return "" + mCurrentUid;
    }

    /**
     * 等待millisec毫秒
     *
     * @param millisec
     */
    protected void waitMillisec(long millisec) {
        // An interruption is caught and printed, which ends the wait early without restoring the
        // interrupt flag.
        try {
            Thread.sleep(millisec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //生成一个登陆包
    protected AuthRequestPacket genLoginReqPacket() {
        // Passes the provider's user ID along with the provider itself, and the cast throws
        // ClassCastException if the auth provider returns another packet type.
        return (AuthRequestPacket) EncryptFactory.getInstance().getAuthProvider().genAuthRequestPacket(mLoginProvider.getUserID(), mLoginProvider);
    }
}
