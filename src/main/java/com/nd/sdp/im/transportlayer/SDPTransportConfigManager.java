/*
 * Holds the transport's connection settings. The server address and port are read from
 * CoreSharePrefUtils at construction and written back there when they change. The reconnect,
 * timeout, heartbeat and wait values live only in memory and start from the field defaults on each
 * new instance. It also defines the constants used for packet sending. A non-null Context is
 * required because the preference store is opened through it.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;

public class SDPTransportConfigManager implements ITransportConfigManager {
    /**
     * This initial value is always replaced in the constructor by whatever loadServerConfig reads,
     * and the same holds for the port below.
     */
    private String serverAddr = "im.server.example";
    private int serverPort = 22200;
    private long reconnectInterval = 20 * 1000;		//连接丢失后重连时间间隔ms
    private long connectTimeout = 30 * 1000;			//tcp连接超时时间ms
    private int heartBeatInterval = 90; 				//心跳时间间隔
    private int maxReconnectTimes = 3;				//最大重连次数
    private long loginReqTimeOut = 20 * 1000;		    //登陆请求超时
    private long waitConnectSpan = 3000;
    private Context context = null;

    //----------------------------Packet-Sender Content-----------------------//
    public static final int WAIT_TIMEOUT = 3*1000;				//用户阻塞的等待时间
    public static final int OFFLINEFLAG = -1;					//离线标志
    public static final int BUFFERSIZEEXCEED = -2;				//缓冲区超限制
    public static final int MAX_BUFFER_SIZE = 64*1024; 			//单个消息最大支持的数据
    /**
     * With MAX_BUFFER_SIZE at 64*1024 = 65536, this comes to 262144 bytes for one message
     * including its header.
     */
    public static final int MAX_BUFFER_LIMIT = 4*MAX_BUFFER_SIZE; //包含消息头单个消息最大值

    public SDPTransportConfigManager(Context context){
        // Checked before loadServerConfig runs, because that method needs the context to open the
        // preference store.
        if(context == null)
            throw new IllegalArgumentException("Context can not be null");
        this.context = context;
        loadServerConfig();
    }

    private void loadServerConfig(){
        CoreSharePrefUtils coreSharePrefMgr = CoreSharePrefUtils.getInstance(context);
        this.serverAddr = coreSharePrefMgr.getServerAddr();
        this.serverPort = coreSharePrefMgr.getServerPort();
    }


    @Override
    public void setServerAddrAndPort(String serverAddr, int serverPort) {
        // Assignment and saving happen only on a change, and the address is compared ignoring
        // case: going from "Host" with 22200 to "host" with 22200 keeps the old casing and writes
        // nothing.
        if(!this.serverAddr.equalsIgnoreCase(serverAddr) || this.serverPort != serverPort)
        {
            this.serverAddr = serverAddr;
            this.serverPort = serverPort;
            CoreSharePrefUtils coreSharePrefMgr = CoreSharePrefUtils.getInstance(context);
            coreSharePrefMgr.saveServerAddrAndPort(serverAddr, serverPort);
        }
    }

    @Override
    public String getServerAddr() {
        return serverAddr;
    }

    @Override
    public int getServerPort() {
        return serverPort;
    }

    @Override
    public void setReconnectInterval(long miliSeconds) {
        // The setters here only change the in-memory value, with no range check and no
        // persistence, so a new instance starts again from the defaults.
        reconnectInterval = miliSeconds;
    }

    @Override
    public long getReconnectInterval() {
        return reconnectInterval;
    }

    @Override
    public void setConnectTimeout(long miliSecs) {
        connectTimeout = miliSecs;
    }

    @Override
    public long getConnectTimout() {
        return connectTimeout;
    }

    @Override
    public void setHeartBeatInterval(int miliSecs) {
        heartBeatInterval = miliSecs;
    }

    @Override
    public int getHeartBeatInterval() {
        return heartBeatInterval;
    }

    @Override
    public void setMaxReconnectTimes(int times) {
        maxReconnectTimes = times;
    }

    @Override
    public int getMaxReconnectTimes() {
        return maxReconnectTimes;
    }

    @Override
    public void setLoginReqTimeOut(long miliSeconds) {
        loginReqTimeOut = miliSeconds;
    }

    @Override
    public long getLoginReqTimeOut() {
        return loginReqTimeOut;
    }

    @Override
    public long getWaitConnectSpan() {
        return waitConnectSpan;
    }

    @Override
    public void setWaitConnectSpan(long waitSpan) {
        this.waitConnectSpan = waitSpan;
    }
}
