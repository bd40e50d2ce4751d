/*
 * Drives the IM connection lifecycle over a Session2. startIM records the user and calls
 * sequenceStart, which runs a retry loop of startConnection calls on the "transport" executor with
 * a growing delay. Each startConnection creates a session, connects, sends the login packet and
 * blocks on mLoginLock until a login callback notifies it or the timeout passes. Session callbacks
 * for login results, heartbeats, closes and send failures update the connection status and the
 * heartbeat counter and report to mPacketObserver. The mNormalDown flag is shared by all these
 * paths: it marks a deliberate shutdown, ends the retry loop and makes a close count as normal.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.BaseTransportLayerManager;
import com.nd.sdp.im.transportlayer.IMessageTransportOperator;
import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.transport.executor.ImThreadPool;
import com.nd.sdp.net.packet.OutgoingPacket;
import com.nd.sdp.net.session.Session2;
import com.nd.sdp.net.session.SessionConnector;
import com.nd.sdp.net.session.SessionObserver;
import com.nd.sdp.transport.connection.RollRetryConnector;
import com.nd.sdp.trantor.state.ConnectionState;

import java.util.concurrent.ExecutorService;

public class TrantorTransportLayerManager extends BaseTransportLayerManager
		implements SessionObserver, ITransportOperator {

	private Session2 session;

	private Context context;
	/**
	 * Receives this manager so it can check isConnected when dispatching incoming packets.
	 */
	private SDPPacketProcessor packetProcessor = new SDPPacketProcessor(this);
	private SessionConnector connector = new RollRetryConnector();

	private ExecutorService executor = ImThreadPool.getInstance().newExecutor(
			"transport");

	public TrantorTransportLayerManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Throws on a null or empty userID. For the same user it returns at once when connected or
	 * connecting; a different user replaces mCurrentUid. Both paths return true, and the
	 * connection outcome is reported only through status changes.
	 */
	@Override
	public boolean startIM(Context cxt, String userID) {
		context = cxt;
		if (TextUtils.isEmpty(userID)) {
			throw new IllegalArgumentException(
					"Can not startIM for inValid userID:" + userID);
		}
		TransportLogUtils.UploadLogI("TrantorTransportLayerManager", "startIM From Up layer, userid:"
				+ userID + ",current:" + mCurrentUid);
		// Cleared before starting, because the retry loop in sequenceStart exits as soon as it
		// sees mNormalDown true.
		mNormalDown = false;

		if (userID.equals(mCurrentUid)) {

			if (isConnected()
					|| getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
				TransportLogUtils.UploadLogI("TrantorTransportLayerManager", "already connected:"
						+ userID);
				return true;
			}
		} else {
			mCurrentUid = userID;
		}

		sequenceStart(cxt);
		return true;
	}

	/**
	 * While connecting, it closes at once; when disconnected, it only marks a normal shutdown.
	 * Otherwise it unbinds push and sends logout, sleeps 1500 ms on the calling thread, shuts down
	 * the timeout checker and queues the close through sequenceStopIM. It always returns true.
	 */
	@Override
	public boolean stopIM() {
		// 如果是正在连接 就关闭连接
		if (getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
			TransportLogUtils.UploadLogE("TrantorTransportLayerManager",
					"stopIM returns because connecting");
			// Set before closeConnection so the retry loop stops and onSessionClosed treats the
			// close as normal.
			mNormalDown = true;
			closeConnection();
		} else if (getConnectionStatus() == IMConnectionLayerStatus.Disconnected) {
			TransportLogUtils.UploadLogE("TrantorTransportLayerManager",
					"stopIM returns because Disconnected");
			mNormalDown = true;
		} else {

			IMessageTransportOperator op = TransportLayerFactory.getInstance()
					.getMessageTransportOperator();
			if (op != null) {
				op.unbindPush(mCurrentUid);
				// 发送登出消息
				op.sendLogoutMessage();
			}
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			TransportLayerInnerFactory.getInstance()
					.getCheckPacketOvertTimeExecutor().shutdown();
			mCurrentUid = "";
			sequenceStopIM();
		}
		return true;
	}

	/**
	 * The close runs on executor, and mNormalDown is set inside the task immediately before
	 * closeConnection.
	 */
	public void sequenceStopIM() {
		executor.execute(new Runnable() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			public void run() {
				mNormalDown = true;
				closeConnection();
			}
		});
	}

	/**
	 * A connection that has been Connecting for more than 60 * 1000 ms is treated as a login
	 * timeout; a shorter wait is left alone, and an existing connection needs nothing.
	 */
	private void sequenceStart(final Context cxt) {
		final long threadId = Thread.currentThread().getId();
		TransportLogUtils.UploadLogI("TrantorTransportLayerManager", "sequenceStart threadid:" + threadId);
		if (getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
			long connectingTime = getConnectingTime();
			TransportLogUtils.UploadLogI("TrantorTransportLayerManager",
					"sequenceStart still connecting connectingTime="
							+ connectingTime + " threadid:" + threadId);
			if (connectingTime > 60 * 1000) {
				TransportLogUtils
						.UploadLogI("TrantorTransportLayerManager",
								"sequenceStart still connecting connectingTime>60*1000, threadid:"
										+ threadId);
				handleLoginTimeout();
			}
		} else if (isConnected()) {
			TransportLogUtils.UploadLogI("TrantorTransportLayerManager", "sequenceStart already connected");
		} else {
			executor.execute(new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				public void run() {
					// Makes up to getMaxReconnectTimes()+1 attempts, since i runs from 0 to the
					// maximum inclusive. After failed attempt i it waits span*(i+1); with a span
					// of 2000 ms the waits are 2000, 4000 and 6000 ms. It stops on a true result
					// or once mNormalDown is set.
					for (int i = 0; i <= mTransportConfig.getMaxReconnectTimes(); i++) {
						if (mNormalDown) {
							break;
						}
						boolean rst = startConnection(cxt);
						TransportLogUtils
								.UploadLogI("TrantorTransportLayerManager", "retry times:" + i
										+ " Result:" + rst + " NormalShutDown:"
										+ mNormalDown);
						if (rst) {
							break;
						}
						waitMillisec(mTransportConfig.getWaitConnectSpan()
								* (i + 1));
					}
				}
			});
		}
	}

	/**
	 * Returns false if another attempt is already Connecting, if there is no network, or if
	 * session creation, connect, login send or the login wait fails. After the status is set to
	 * Connecting, each failure path closes the connection directly or through handleLoginTimeout.
	 * After the wait, any status other than Connecting yields true.
	 */
	private boolean startConnection(Context context) {
		if (getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
			TransportLogUtils.UploadLogI("TrantorTransportLayerManager", "startIM still connecting");
			return false;
		}

		if (isConnected()) {
			TransportLogUtils.UploadLogI("TrantorTransportLayerManager", "startIM already connected");
			return true;
		}

		// A null network type means no active network; any partial connection is closed so the
		// status ends Disconnected.
		if (TransportNetWorkUtils.getCurrentNetworkType(
				TransportLayerFactory.getInstance().getAppContext()) == null) {
			TransportLogUtils.UploadLogW("TrantorTransportLayerManager", "Network not Open");
			if (getConnectionStatus() != IMConnectionLayerStatus.Disconnected) {
				closeConnection();
			}
			return false;
		}

		try {
			// Each attempt replaces the session field with a new session that reports to this
			// manager and parses its input through packetProcessor.
			session = SessionFactory.getInstance().newSession(this,
					packetProcessor);
		} catch (Exception e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "startIM get session failed:"
					+ e.getMessage());
			return false;
		}

		// 修改连接状态,执行连接
		setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Connecting);

		// The status is already Connecting here, so an overlapping startConnection or
		// sequenceStart backs off instead of starting a second attempt.
		if (!connectToServer(context)) {
			TransportLogUtils.UploadLogW("TrantorTransportLayerManager",
					"startIM ConnectToServer Failed");
			closeConnection();
			return false;
		}

		TransportLogUtils.UploadLogW("TrantorTransportLayerManager", "ConnectToServer Success");

		boolean isSendSuccess = false;
		try {
			isSendSuccess = sendLoginRequest();
		} catch (Exception e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "VerifyLoginReq Failed:"
					+ e.getMessage());
			closeConnection();
			return false;
		}

		if (!isSendSuccess) {
			TransportLogUtils.UploadLogW("TrantorTransportLayerManager", "VerifyLoginReq Failed");
			closeConnection();
			return false;
		}

		// Waits at most getLoginReqTimeOut() ms; onLoginSuccess, onLoginFailed and
		// onLoginException call notify while holding the same lock.
		try {
			synchronized (mLoginLock) {
				mLoginLock.wait(mTransportConfig.getLoginReqTimeOut());
			}
		} catch (Exception e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogW("TrantorTransportLayerManager",
					"startIM mLoginLock.wait() Failed error=" + e.getMessage());
		}

		// A status still at Connecting means no login callback changed it within the timeout.
		if (getConnectionStatus() == IMConnectionLayerStatus.Connecting) {
			TransportLogUtils.UploadLogW("TrantorTransportLayerManager",
					"startIM mLoginLock.wait() LoginReqTimeOut");
			handleLoginTimeout();
			return false;
		}

		return true;
	}

	/**
	 * Sends nothing and returns false when genLoginReqPacket returns null or no session exists.
	 */
	private boolean sendLoginRequest() {
		AuthRequestPacket lgnReq = genLoginReqPacket();
		if (lgnReq != null && session != null) {
			return writePacket(lgnReq);
		}
		return false;
	}

	private boolean connectToServer(Context cxt) {

		String ipAddress = mTransportConfig.getServerAddr();
		int port = mTransportConfig.getServerPort();
		// The connect timeout is narrowed to int because the connector takes an int.
		long loginTimeOut = mTransportConfig.getConnectTimout();

		TransportLogUtils.UploadLogW("TrantorTransportLayerManager", "connectToServer Addr:" + ipAddress
				+ " Port:" + port + " TimeOut:" + loginTimeOut);
		return connector.connect(cxt, session, ipAddress, port,
				(int) loginTimeOut);
	}

	/**
	 * Returns the session's last-activity value as its ID, or 0 when the session is null because
	 * the NullPointerException is swallowed; other methods treat 0 as having no current session.
	 */
	public long getSessionID() {
		long sid = 0;
		try {
			sid = session.getLastActivity();
		} catch (Exception e) {

		}
		return sid;
	}

	public boolean isNormalDown() {
		return mNormalDown;
	}

	/**
	 * Null packets are ignored. When not connected, the packet is reported failed at once and a
	 * connection sequence starts; this method does not queue the packet for resending.
	 */
	@Override
	public void sendPacket(final SDPBaseSendPacket packet) {

		if (packet != null) {
			if (!isConnected()) {
				mPacketObserver.onPacketSendFailed(packet);

				this.sequenceStart(context);
			} else {
				writePacket(packet);
			}
		}
	}

	/**
	 * Reports send-finish before the write. A false return or an exception from session.sendPacket
	 * then also reports failure, so one packet can produce both callbacks. A null session ends up
	 * on the failure path through the caught NullPointerException.
	 */
	private boolean writePacket(SDPBaseSendPacket packet) {
		boolean isWritePacketSuccess = false;
		packet.setWriteTime(System.currentTimeMillis());
		mPacketObserver.onPacketSendFinish(packet);
		try {
			if (session.sendPacket(packet)) {
				isWritePacketSuccess = true;
			} else {
				mPacketObserver.onPacketSendFailed(packet);
			}
		} catch (Exception e) {
			TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "writePacketToSession:"
					+ e.getMessage());
			e.printStackTrace();
			mPacketObserver.onPacketSendFailed(packet);
		}
		return isWritePacketSuccess;
	}

	/**
	 * Has no effect once the connection is Disconnected, for example after a timeout closed it.
	 * Otherwise it marks Connected, clears mNormalDown and the heartbeat miss count, tells the
	 * observer and wakes startConnection.
	 */
	public void onLoginSuccess() {

		TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "onLoginSuccess");
		synchronized (mLoginLock) {
			if (getConnectionStatus() != IMConnectionLayerStatus.Disconnected) {
				setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Connected);
				resetHeartbeatState();
				mPacketObserver.onTransportEstablished();
				mLoginLock.notify();
			}
		}
	}

	private void resetHeartbeatState() {
		mNormalDown = false;
		mHeartBeatTimerOverCounter = 0;
	}

	/**
	 * Acts only before the connection is established; closing sets Disconnected, so the waiting
	 * startConnection sees a status other than Connecting.
	 */
	public void onLoginFailed() {
		TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "onLoginFailed");
		synchronized (mLoginLock) {
			if (!isConnected()) {
				closeConnection();
				mLoginLock.notify();
			}
		}
	}

	/**
	 * Acts only before the connection is established: it forgets the current user, reports the
	 * exception, closes the connection and wakes startConnection.
	 */
	public void onLoginException() {
		synchronized (mLoginLock) {
			if (!isConnected()) {
				mCurrentUid = "";
				mPacketObserver.onLoginException();
				closeConnection();
				mLoginLock.notify();
			}
		}
	}

	/**
	 * Has no effect once connected; otherwise it reports the login overtime, closes the connection
	 * and asks the notification operator to restart IM.
	 */
	private void handleLoginTimeout() {
		if (!isConnected()) {
			TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "onLoginOvertime"
					+ " threadid:" + Thread.currentThread().getId());
			mPacketObserver.onLoginOvertime();
			closeConnection();
			TransportLayerFactory.getInstance().getNotificationOperator()
					.onNeedRestartIM();
		}

	}

	/**
	 * Marks the shutdown as deliberate, so the later session close is reported as a normal
	 * shutdown and retries stop.
	 */
	@Override
	public void onKickOffByServer() {
		mNormalDown = true;
	}

	/**
	 * Ignores a close with sid 0, a close when there is no current session, a close from a
	 * different session and a close when already Disconnected. An unexpected close sets
	 * Disconnected; a normal one only notifies and leaves the status as it is.
	 */
	@Override
	public void onSessionClosed(long sid) {
		TransportLogUtils.UploadLogW("TrantorTransportLayerManager", "onSessionClosed" + " threadid:"
				+ Thread.currentThread().getId());
		if (sid == 0 || getSessionID() == 0) {
			return;
		}

		TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "onSessionClosed" + " cur:"
				+ getSessionID() + ", session:" + sid + ", status:"
				+ getConnectionStatus().getDesc() + ", threadid:"
				+ Thread.currentThread().getId());
		if (sid == getSessionID()
				&& getConnectionStatus() != IMConnectionLayerStatus.Disconnected) {
			if (!mNormalDown) {
				setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Disconnected);
				mPacketObserver.onTransportClosedUnexpectly();

			} else {
				TransportLogUtils.UploadLogI("TrantorTransportLayerManager", "normal shut down");
				mPacketObserver.onTransportNormalShutdown();

			}

		}
	}

	public void onSendPacketSuccess(Session2 session, OutgoingPacket packet) {

	}

	/**
	 * A failure is forwarded only while a current session exists; the cast assumes every outgoing
	 * packet is an SDPBaseSendPacket.
	 */
	public void onSendPacketFailed(Session2 session, OutgoingPacket packet) {
		if (session == null || getSessionID() == 0) {
			return;
		}
		mPacketObserver.onPacketSendFailed((SDPBaseSendPacket) packet);
	}

	/**
	 * Misses are counted only for the current session, and a heartbeat request or response resets
	 * the count through handleHeartBeat. Two misses in a row (0 to 1 to 2) reset the counter,
	 * close the connection and request an IM restart.
	 */
	@Override
	public void onHeartBeatTimeOut(Session2 session) {

		TransportLogUtils.UploadLogE("TrantorTransportLayerManager",
				"onHeartBeatTimeOut" + " session:" + session.getLastActivity());

		if (getSessionID() == session.getLastActivity()) {
			// 心跳超时次数
			mHeartBeatTimerOverCounter++;
		} else {
			session.isConnected();
		}

		if (mHeartBeatTimerOverCounter == 2) {
			mHeartBeatTimerOverCounter = 0;
			closeConnection();
			TransportLayerFactory.getInstance().getNotificationOperator()
					.onNeedRestartIM();
		}
	}

	@Override
	public void onHeartBeatRequest(Session2 session) {
		handleHeartBeat(session);
	}

	@Override
	public void onHeartBeatResponse(Session2 session) {
		handleHeartBeat(session);

	}

	/**
	 * 接收到心跳包，清空计数器。
	 */
	private void handleHeartBeat(Session2 session) {
		if (isCurrentSession(session)) {
			mHeartBeatTimerOverCounter = 0;
		}
	}

	/**
	 * 关闭连接
	 */
	private void closeConnection() {
		// Always ends by setting Disconnected, even if querying the session throws. On the normal
		// path the session is nulled, so getSessionID returns 0 and later callbacks from the old
		// session are not treated as current.
		TransportLogUtils.UploadLogI("TrantorTransportLayerManager",
				"closeConnectionAndSetDisconnectStatus" + " threadid:"
						+ Thread.currentThread().getId());
		try {
			if (session != null
					&& session.getStats() != ConnectionState.Disconnected) {
				session.isConnected();
				TransportLogUtils.UploadLogI("TrantorTransportLayerManager",
						"close Session:" + session.getLastActivity()
								+ ",threadid:" + Thread.currentThread().getId());
			}
			session = null;
		} catch (Throwable e) {
			e.printStackTrace();
			TransportLogUtils.UploadLogE("TrantorTransportLayerManager", "close Session:[" + session
					+ "], exception:" + e.getMessage());
		}
		setConnectionStatusAndNotifyChanged(IMConnectionLayerStatus.Disconnected);

	}

	/**
	 * Returns false when there is no current session; otherwise it matches the sessions by their
	 * last-activity values, as getSessionID does.
	 */
	private boolean isCurrentSession(Session2 session) {
		if (session == null || getSessionID() == 0) {
			return false;
		}
		return session.getLastActivity() == getSessionID();
	}

}
