/*
 * Wraps an SSL client socket, created unconnected from the platform default SSLSocketFactory, and
 * records the destination domain, IP, IP type and port that the connect methods fill in.
 * Connecting by host name first runs the name through NetworkOptions' URL converter when one is
 * set. It may then hand-shake and check the certificate against the original name before building
 * the SNOutputStream. getOutputStream, getInputStream, getInetAddress, getPort and
 * getRemoteSocketAddress report from those recorded fields, while the other public methods pass
 * straight through to the inner socket. A successful connect must come before getOutputStream
 * returns a stream.
 */
package com.nd.android.smartcan.network.socket;

import android.util.Log;

import com.nd.android.smartcan.network.NetworkOptions;
import com.nd.android.smartcan.network.util.IpUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 
 * <p>Title:轻量级QuickenSocket</p>
 * <p>Description:轻量级单链接socket</p>
 * 
 */
@SuppressWarnings("unused")
public class SNSocket{
	/** 样板打印日志TAG,作为获取资源失败时log的默认使用的标签 */
	private final static String TAG = "QuickenSocket";
	/**
	 * Built by the default SSLSocketFactory in the constructors, so it is an SSLSocket, which
	 * verifyHost relies on when casting.
	 */
	private Socket mSocket;//真实的连接
	private String mDomain;//连接的域名
	/**
	 * Holds the URL converter's output when a host name was converted, otherwise null;
	 * getInetAddress takes the address bytes from it when set.
	 */
	private String mIp;//连接进行的地址
	/**
	 * Always -1 in this class, since setDest is only called with -1 and connect(SocketAddress)
	 * resets it to -1; it is only passed on to the stream wrappers.
	 */
	private int mIpType;//连接的ip类型
	private int mPort;//连接的端口
	/**
	 * Created only after a successful connect, so it is null until then and getOutputStream
	 * returns null before connecting.
	 */
	private SNOutputStream mOutputStream;
	
    public SNSocket() {
    	// No destination is known yet: domain and IP are null and port is -1 until a connect call
    	// fills them in.
    	setDest(null, null, -1, -1);
		try {
			mSocket = SSLSocketFactory.getDefault().createSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	// Disables Nagle's algorithm on the fresh socket so small writes go out at once; a failure
    	// is only logged.
    	setNoDelay();
		if(Boolean.FALSE){
 			System.out.println(ImAppFix.class);
 		}		
    }

    /**
     * Records the trimmed domain and port but does not connect, so a connect call is still needed.
     */
    public SNSocket(String domain, int port) throws UnknownHostException,
            IOException {
    	setDest(domain.trim(), null, port, -1);
		try {
			mSocket = SSLSocketFactory.getDefault().createSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setNoDelay();
    }
    
    /**
     * 设置目标
     * @param domain
     * @param ip
     * @param port
     * @param ipType
     */
    private void setDest(String domain, String ip, int port, int ipType) {
    	this.mDomain = domain;
    	this.mIp = ip;
    	this.mPort = port;
    	this.mIpType = ipType;
    }

    /**
     * 原生连接方式
     * 
     * @param domain
     * @param port
     * @throws IOException
     */
    public void connect(String domain, int port) throws IOException {
        // Timeout 0 means Socket.connect waits without limit, and true turns on the certificate
        // host name check.
        connect(domain, port, 0, true);
    }
    
    /**
     * 原生的连接方式
     * 
     * @param remoteAddr
     * @throws IOException
     */
    public void connect(SocketAddress remoteAddr) throws IOException {
        connect(remoteAddr, 0);
    }
    
    /**
     * 原生连接方式
     * 
     * @param remoteAddr
     * @param timeout
     * @throws IOException
     */
    public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
        // Only InetSocketAddress carries the host name and port read below, so any other
        // SocketAddress type is rejected.
        if (!(remoteAddr instanceof InetSocketAddress)) {
            throw new IllegalArgumentException(
                    "Remote address not an InetSocketAddress: " //$NON-NLS-1$
                            + remoteAddr.getClass());
        }
        InetSocketAddress inetSocketAddr = (InetSocketAddress)remoteAddr;
		// The destination is reset before each connect, so the IP recorded by an earlier connect
		// can't leak into the new stream wrapper.
		this.mDomain = inetSocketAddr.getHostName();
		this.mPort = inetSocketAddr.getPort();
		this.mIp = null;
		this.mIpType = -1;
    	// 如果连接的是ip的格式，直接连接，不做地址转换
		if (IpUtils.isIpFormat(this.mDomain)) {
			Log.d(TAG, "传的是Ip，进入直连通道");
			mSocket.connect(inetSocketAddr, timeout);
			mOutputStream = new SNOutputStream(mSocket.getOutputStream(), mDomain, mIp, mIpType);
		} else {
			// 是连接的域名，在连接的过程中进行转换
			// A name found by reverse lookup of an IP is not verified against the certificate.
			connect(this.mDomain, this.mPort, timeout, this.mDomain.equals(inetSocketAddr.getHostString()));
		}
    }
    
    /**
     * Converts a host name through the configured URL converter and connects with the given
     * timeout. When verify is set and the original name is not an IP, it hand-shakes and checks
     * the certificate before wrapping the output stream. Any IOException is printed and rethrown.
     */
    private void connect(String domain, int port, int timeout, boolean verify) throws IOException {
    	// Keeps the caller's name for the certificate check, because the converter below may
    	// replace domain.
    	String host = domain;
    	if (!IpUtils.isIpFormat(domain) && NetworkOptions.getUrlConverter() != null) {
    		domain = NetworkOptions.getUrlConverter().convertUrl(domain);
    		//更新一下domain和ip
    		this.mDomain = domain;
    		// The converted value is recorded as both domain and IP, so getInetAddress later takes
    		// its address bytes from it instead of resolving by name.
    		this.mIp = this.mDomain;
    	}
        try {
        	// InetSocketAddress resolves the possibly converted name here; if it can't be
        	// resolved, Socket.connect throws.
        	InetSocketAddress sock = new InetSocketAddress(domain, port);
			mSocket.connect(sock, timeout);
			// The original host is checked rather than the converted one, so the certificate must
			// match the name the caller asked for.
			if (verify && !IpUtils.isIpFormat(host)) {
				verifyHost(host);
			}
			mOutputStream = new SNOutputStream(mSocket.getOutputStream(), mDomain, mIp, mIpType);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
    }

	/**
	 * Forces the TLS handshake now so the session exists, then checks its certificate against host
	 * with the platform default HostnameVerifier. On a mismatch the socket is closed and
	 * SSLPeerUnverifiedException is thrown before any stream is created.
	 */
	private void verifyHost(String host) throws IOException {
		SSLSocket sslSocket = (SSLSocket) mSocket;
		sslSocket.startHandshake();
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
			mSocket.close();
			throw new SSLPeerUnverifiedException("Host name not verified: " + host);
		}
	}

	public void bind(SocketAddress localAddr) throws IOException {
		mSocket.bind(localAddr);
	}

	public SocketChannel getChannel() {
		return mSocket.getChannel();
	}

	/**
	 * Builds the peer address from the recorded fields and returns null when not connected or on
	 * UnknownHostException. An IP-format domain or a recorded IP supplies the bytes directly; only
	 * a name with no recorded IP goes to DNS.
	 */
	public InetAddress getInetAddress() {
    	InetAddress inetAddress = null;
    	if (mSocket != null && mSocket.isConnected()) {
			try {
				if (IpUtils.isIpFormat(mDomain)) {
					inetAddress = InetAddress.getByAddress(IpUtils.ipv4Address2BinaryArray(mDomain));
				} else {
					if (mIp == null) {
						inetAddress = InetAddress.getByName(mDomain);
					} else {
						inetAddress = InetAddress.getByAddress(mDomain, IpUtils.ipv4Address2BinaryArray(mIp));
					}
				}
			} catch (UnknownHostException e) {
				Log.e(TAG, "APF" + e.getMessage(), e);
			}
    	}
    	return inetAddress;
    }

	public InputStream getInputStream() throws IOException {
		InputStream is = mSocket.getInputStream();
		// Each call wraps the socket's stream in a new SNSocketInputStream tagged with the
		// recorded destination.
		return new SNSocketInputStream(is, this.mDomain, this.mIp, this.mIpType);
	}

	public boolean getKeepAlive() throws SocketException {
		return mSocket.getKeepAlive();
	}

	public InetAddress getLocalAddress() {
		return mSocket.getLocalAddress();
	}

	public int getLocalPort() {
		return mSocket.getLocalPort();
	}

	public SocketAddress getLocalSocketAddress() {
		return mSocket.getLocalSocketAddress();
	}

	public boolean getOOBInline() throws SocketException {
		return mSocket.getOOBInline();
	}

	public OutputStream getOutputStream() throws IOException {

		// Returns the one stream built during connect rather than a new wrapper per call.
		return this.mOutputStream;
	}

	public synchronized int getReceiveBufferSize() throws SocketException {
		return mSocket.getReceiveBufferSize();
	}

	public int getPort() {
		// Before a connection exists this reports 0 instead of the recorded port.
		if (mSocket == null || !mSocket.isConnected()) {
			return 0;
		}
		return this.mPort;
	}

	public SocketAddress getRemoteSocketAddress() {
		if (mSocket == null || !mSocket.isConnected()) {
			return null;
		}
		// Built from the recorded domain, which may be the converted name, so InetSocketAddress
		// may resolve it again.
		return new InetSocketAddress(this.mDomain, this.mPort);
	}

	public boolean getReuseAddress() throws SocketException {
		return mSocket.getReuseAddress();

	}

	public synchronized int getSendBufferSize() throws SocketException {
		return mSocket.getSendBufferSize();
	}

	public int getSoLinger() throws SocketException {
		return mSocket.getSoLinger();
	}

	public synchronized int getSoTimeout() throws SocketException {
		return mSocket.getSoTimeout();
	}

	public boolean getTcpNoDelay() throws SocketException {
		return mSocket.getTcpNoDelay();
	}

	public synchronized void close() throws IOException {
		mSocket.close();
	}

	public int getTrafficClass() throws SocketException {
		return mSocket.getTrafficClass();
	}

	public boolean isBound() {
		return mSocket.isBound();
	}

	public boolean isClosed() {
		return mSocket.isClosed();
	}

	public boolean isConnected() {
		return mSocket.isConnected();
	}

	public boolean isInputShutdown() {
		return mSocket.isInputShutdown();
	}

	public boolean isOutputShutdown() {
		return mSocket.isOutputShutdown();
	}

	public void sendUrgentData(int value) throws IOException {
		mSocket.sendUrgentData(value);
	}

	public void setKeepAlive(boolean keepAlive) throws SocketException {
		mSocket.setKeepAlive(keepAlive);
	}

	public void setOOBInline(boolean oobinline) throws SocketException {
		mSocket.setOOBInline(oobinline);
	}

	public synchronized void setReceiveBufferSize(int size) throws SocketException {
		mSocket.setReceiveBufferSize(size);
	}

	public void setReuseAddress(boolean reuse) throws SocketException {
		mSocket.setReuseAddress(reuse);
	}

	public synchronized void setSendBufferSize(int size) throws SocketException {
		mSocket.setSendBufferSize(size);

	}

	public void setSoLinger(boolean on, int timeout) throws SocketException {
		mSocket.setSoLinger(on, timeout);

	}

	public synchronized void setSoTimeout(int timeout) throws SocketException {
		mSocket.setSoTimeout(timeout);
	}

	public void setTcpNoDelay(boolean on) throws SocketException {
		mSocket.setTcpNoDelay(on);
	}

	public void setTrafficClass(int value) throws SocketException {
		mSocket.setTrafficClass(value);

	}

	public void shutdownInput() throws IOException {
		mSocket.shutdownInput();
	}

	public void shutdownOutput() throws IOException {
		mSocket.shutdownOutput();
	}

	/**
	 * 设置socket没有延时
	 */
	private void setNoDelay() {
		try {
			mSocket.setTcpNoDelay(true);
		} catch (SocketException e) {
			Log.e(TAG, "APF" + e.getMessage(), e);
		}
	}
}
