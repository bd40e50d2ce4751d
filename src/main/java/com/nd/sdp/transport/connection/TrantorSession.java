/*
 * Owns one TLS socket connection: it queues outgoing packets for a send task, feeds received data
 * to a packet decoder, and runs a once-per-second heartbeat check. Callers call connect first,
 * which opens the socket, then starts the send, receive and heartbeat tasks, and only then marks
 * the session Connected. All three tasks report back through the ConnectionListener and
 * PacketQueue callbacks implemented here. Any receive error, write error or rejected send goes
 * through isConnected. That method tears the session down, reports queued packets as failed, and
 * notifies the SessionObserver once.
 */
package com.nd.sdp.transport.connection;

import android.content.Context;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.businessException.TCodecException;
import com.nd.sdp.im.transportlayer.businessException.TConnException;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.net.packet.HeartbeatPacket;
import com.nd.sdp.net.packet.OutgoingPacket;
import com.nd.sdp.net.packet.PacketDecoder;
import com.nd.sdp.net.packet.PacketHandler;
import com.nd.sdp.net.packet.PacketHeader;
import com.nd.sdp.net.packet.PacketProcessor;
import com.nd.sdp.net.session.ConnectionListener;
import com.nd.sdp.net.session.PacketQueue;
import com.nd.sdp.net.session.Session2;
import com.nd.sdp.net.session.SessionObserver;
import com.nd.sdp.net.session.SocketConfig2;
import com.nd.sdp.net.session.TlsSocketFactory;
import com.nd.sdp.trantor.heartbeat.Heartbeat;
import com.nd.sdp.trantor.heartbeat.HeartbeatManager;
import com.nd.sdp.trantor.heartbeat.HeartbeatObserver;
import com.nd.sdp.trantor.heartbeat.HeartbeatTask;
import com.nd.sdp.trantor.state.ConnectionState;
import com.nd.sdp.trantor.state.HeartbeatMode;
import com.nd.sdp.transport.executor.ImThreadPool;
import com.nd.sdp.transport.executor.IdSequence;
import com.nd.sdp.transport.executor.NamedThreadFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

/**
 *
 * 功能: 底层连接,包括 发送队列: 发送多线程 接收队列，发送
 **/
public class TrantorSession implements ConnectionListener, PacketQueue, Session2{

	private Socket socket;

	/**
	 * Unbounded, so add never rejects for capacity; packets wait here until the send task takes
	 * them or failPendingPackets drains them.
	 */
	private BlockingQueue<OutgoingPacket> sendQueue;

	private RecvPacketTask receiveTask;
	private SendPacketTask sendTask;
	private HeartbeatTask heartbeatTask;

	private PacketDecoder packetDecoder;
	private Heartbeat heartbeatManager;

	private ExecutorService receiveExecutor;
	private ExecutorService sendExecutor;
	private ScheduledExecutorService heartbeatScheduler;
	/**
	 * Kept so closeComponents can cancel the receive task, which interrupts its thread.
	 */
	private Future receiveFuture;

	private SocketConfig2 config;
	private SessionObserver observer;

	/**
	 * Written under the instance lock by connect and isConnected, but read without it by getStats,
	 * onData and the heartbeat callbacks.
	 */
	private ConnectionState state;

    /**
     * Assigned from IdSequence in initCollaborators; getLastActivity also returns this value.
     */
    private long sessionId = 0;

    

    /**
     * Relays heartbeat events to the SessionObserver, but only while the session is Connected, so
     * events arriving during connect or after teardown are dropped.
     */
    private HeartbeatObserver heartbeatObserver = new HeartbeatObserver() {

		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onHeartBeatTimeOut() {
			if(state == ConnectionState.Connected){
				observer.onHeartBeatTimeOut(TrantorSession.this);
			}
		}

		@Override
		public void onHeartBeatResponse() {


			
			if(state == ConnectionState.Connected){
				observer.onHeartBeatResponse(TrantorSession.this);
			}
		}

		@Override
		public void onHeartBeatRequest(HeartbeatPacket packet) {
			
			
			if(state == ConnectionState.Connected){
				observer.onHeartBeatRequest(TrantorSession.this);
				
				// A peer's heartbeat request is answered with an ack built by the PacketProcessor;
				// sendPacket queues it only while still Connected.
				OutgoingPacket pkt = packetProcessor.generatrHeartbeatAckPacket();
				
				
				if(pkt == null){
					throw new IllegalArgumentException("please make sure implement generateHeartbeatRequestPacket Method");
				}
				
				sendPacket(pkt);
			}
		}
	};
	private PacketProcessor packetProcessor;

	/**
	 * Executors are created per instance, and config must be assigned before initCollaborators
	 * because the HeartbeatManager constructor reads session.getConfig().
	 */
	public TrantorSession(SessionObserver observer, PacketProcessor packetProcessor) {

		sendQueue = new LinkedBlockingQueue<>();

		config = new ConnectionConfig();
		receiveExecutor = TaskExecutor.create();
		sendExecutor = ImThreadPool.getInstance().newExecutor("trantor");
		heartbeatScheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("trantor-heart", Thread.NORM_PRIORITY));

		state = ConnectionState.Disconnected;

        if (observer == null || packetProcessor == null) {
            throw new IllegalArgumentException("Params observer or packetProcessor can not be null.");
        }

        this.packetProcessor = packetProcessor;
		this.observer = observer;

        initCollaborators();

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化所有关联的类
     */
    private void initCollaborators() {
        // The manager gets this session twice, as Session2 for config and packet generation and as
        // PacketQueue.
        heartbeatManager = new HeartbeatManager(this, heartbeatObserver, this);

        sessionId = IdSequence.nextId();

        // The decoder shares heartbeatManager so that heartbeat requests and acks found in
        // incoming data update the same timestamps the heartbeat task checks.
        packetDecoder = new PacketHandler(this, packetProcessor, heartbeatManager);
    }

    @SneakyThrows
    @Override
    public synchronized boolean connect(Context context, InetSocketAddress address) {

        if (state == ConnectionState.Connected) {
            return true;
        }

        state = ConnectionState.Connecting;
        try {
            socket = TlsSocketFactory.getInstance().createSocket2(context, config, address);
        } catch (Exception e) {
            TransportLogUtils.UploadLogE("TrantorSession", "Connect to Server Exception:" + e.getMessage());
			state = ConnectionState.Disconnected;
			throw new TConnException("Connect to Server Exception Msg:" + e.getMessage() + " Ip:" + address.getHostName() + " port:" + address.getPort());
		}

		// A socket that was created but not connected yields false and leaves the state
		// Disconnected without starting any task.
		if(!socket.isConnected()){
			state = ConnectionState.Disconnected;
            TransportLogUtils.UploadLogE("TrantorSession", "Connect to Server failed");
            return false;
		}else{
            TransportLogUtils.UploadLogI("TrantorSession", "connectToServer socket is connected threadid:" + Thread.currentThread().getId());

            startTasks();

            state = ConnectionState.Connected;
            TransportLogUtils.UploadLogI("TrantorSession", getSessionId());
        }
		return true;
    }

    @Override
    public String getSessionId(){
        // Builds a log label; if socket is null the resulting exception's message is returned
        // instead.
        String session = "";
        try{
            session = "SessionID:" + sessionId + ", mSocket info: " + socket.toString();
        }catch(Exception e){
            session = e.getMessage();
        }

        return session;
    }

    /**
     * 启动所有任务
     */
    private void startTasks() {
        TransportLogUtils.UploadLogI("TrantorSession", toString() + " init task begin threadid:" + Thread.currentThread().getId());

        sendTask = new SendPacketTask(socket, this);
        // The send task uses the shared pool executor; the receive task is submitted so its Future
        // can be cancelled later.
        sendExecutor.execute(sendTask);

		receiveTask = new RecvPacketTask<>(socket, this, 8, packetProcessor);
		receiveFuture = receiveExecutor.submit(receiveTask);

        // In HeartbeatMode.None no heartbeat task is scheduled; otherwise checkIdle runs
        // immediately and then every 1000 ms.
        if(config.getConnectionType() != HeartbeatMode.None) {
            heartbeatTask = new HeartbeatTask(heartbeatManager);
            TransportLogUtils.UploadLogI("TrantorSession", toString() + " init task scheduleAtFixedRate(mTrantorCheckHeartBeatTask)");
            heartbeatScheduler.scheduleAtFixedRate(heartbeatTask, 0, 1000, TimeUnit.MILLISECONDS);
        }
        TransportLogUtils.UploadLogI("TrantorSession", toString() + " init task end threadid:" + Thread.currentThread().getId());
    }

    @Override
    public ConnectionState getStats() {

		return state;
	}

	@Override
	public synchronized boolean isConnected() {

        TransportLogUtils.UploadLogI("TrantorSession", toString() + " close() status:" + state.getDisplayName() + ", threadid:" + Thread.currentThread().getId());

		if (socket == null) {
			state = ConnectionState.Disconnected;
		} else if (socket.isClosed()){
			// A closed socket is dropped without closing the tasks or notifying the observer.
			socket = null;
			state = ConnectionState.Disconnected;
		} else if(state != ConnectionState.Disconnected) {
            failPendingPackets();
            closeComponents();
            state = ConnectionState.Disconnected;

            // 断开连接回调
            observer.onSessionClosed(getLastActivity());
		} else {
            // 本次操作不处理
        }

        return true;
	}

    /**
     * 发送失败的包
     */
    private void failPendingPackets() {
        if(sendQueue.isEmpty())
            return ;

        OutgoingPacket pkt;
        // poll() is non-blocking here, so a concurrent take() by the send task may empty the
        // queue first; the loop then stops at the null.
        while ((pkt = sendQueue.poll()) != null) {
            observer.onSendPacketFailed(this, pkt);
        }
    }

    /**
     * 关闭相关的所有组件
     */
    private synchronized void closeComponents() {
        IMLogger.d("TrantorSession===", "closeRelateComponent start");

		TransportLogUtils.UploadLogE("TrantorSession", "Session " + this + " closeRelateComponent. threadid:" + Thread.currentThread().getId());

        stopReceiveTask();
        stopSendTask();
		closeSocket();

        if (receiveTask != null) {
            receiveFuture.cancel(true);
            receiveExecutor.shutdownNow();
            receiveTask = null;
        }

        if (sendTask != null) {
            sendExecutor.shutdownNow();
            sendTask = null;
        }

        if (heartbeatTask != null) {
            heartbeatScheduler.shutdownNow();
            heartbeatTask = null;
        }

        IMLogger.d("TrantorSession===", "closeRelateComponent end");
    }

    private void closeSocket() {
        // Input and output are shut down in separate try blocks so a failure in one does not skip
        // the other, and close runs in finally either way.
        if (socket != null) {
            try {
                socket.shutdownInput();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                socket.shutdownOutput();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            socket = null;
        }
    }

    private void stopSendTask() {
        sendTask.flushAndClose();
    }

    private void stopReceiveTask() {
        receiveTask.closeStream();
    }


	@Override
    public synchronized boolean sendPacket(OutgoingPacket packet) {

		if(state != ConnectionState.Connected){
			return false;
		}

		return sendQueue.add(packet);
	}

	@Override
	public boolean trySendPacket(OutgoingPacket packet) {

        boolean ret = false;

		// A null packet returns false without touching the session.
		if(null != packet){

			if(!sendPacket(packet)){
				// A rejected send triggers teardown through isConnected.
				isConnected();

                ret = false;
			}else{
				// Only accepted packets are tracked, so HeartbeatManager can time them out until
				// the next heartbeat ack.
				heartbeatManager.trackPacket(packet);

                ret = true;
			}
		}

		return ret;
	}

	@Override
	public PacketProcessor getPacketProcessor() {

		return packetProcessor;
	}

	@SneakyThrows
	@Override
	public OutgoingPacket poll() {

        return sendQueue.take();
	}

	@Override
	public void onError(Throwable error) {

		TransportLogUtils.UploadLogE("TrantorSession", "onRecvException:" + error.getClass().getSimpleName()
				+ ",error:" + error.getMessage()
				+ ",status:" + getStats().getDisplayName()
				+ ",threadid:" + Thread.currentThread().getId());

        isConnected();
	}

    @Override
    public void onData(PacketHeader header, byte[] data) {

        // Data arriving when not Connected is discarded.
        if(getStats() == ConnectionState.Connected) {
			try {
                packetDecoder.onRawData(header, data);

			} catch (Exception e) {

				// A decode failure is reported to the notification operator as a TCodecException
				// carrying the content length and then swallowed, so it does not close the
				// session.
				INotificationOperator notificationOperator = TransportLayerFactory.getInstance().getNotificationOperator();

				StringBuilder exceptionContent = new StringBuilder();
				exceptionContent.append("Content Length:");
				exceptionContent.append(header.getContentLength());
				TCodecException exception = new TCodecException(exceptionContent.toString());
				notificationOperator.onExceptionHappened(exception);

				TransportLogUtils.UploadLogE("TrantorSession", "onRecvComplete excetpion:" + e.getClass().getSimpleName()
						+ ",error:" + e.getMessage());
				e.printStackTrace();
			}
		}

	}

    @Override
	public void onChunk(byte[] data, int length) {

		// Any received bytes count as receive activity for the heartbeat idle check, even before a
		// full packet is decoded.
		heartbeatManager.markReceived();
	}


	@Override
	public void offer(OutgoingPacket packet) {

        // Called after a successful write; removes any copy still queued, then reports success.
        sendQueue.remove(packet);
		observer.onSendPacketSuccess(this, packet);
	}

	@Override
	public void putBack(OutgoingPacket packet) {

		// Assumes the packet is an SDPBaseSendPacket, and the cast throws otherwise; the packet is
		// not re-queued but goes through teardown, where queued packets are reported as failed.
		TransportLogUtils.UploadLogE("TrantorSession", "onWriteException seq:" + ((SDPBaseSendPacket)packet).getSeq());
        isConnected();
	}

	@Override
	public SocketConfig2 getConfig() {

		return config;
	}

	@Override
	public long getLastActivity() {
        return sessionId;
	}

}
