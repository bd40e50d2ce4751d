package com.nd.sdp.ele.android.video.common.proxy;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.handler.IProxyHandler;
import com.nd.sdp.ele.android.video.common.proxy.handler.ProxyHandlerFactory;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The video player's local proxy server (on the loopback address), through which m3u8 and encrypted
 * videos are played: rebuilt playlists point their keys and segments at its port. Each request is
 * answered by the handler {@link ProxyHandlerFactory} picks for its address (a playlist, a segment,
 * a key, an online or local resource); one the handlers cannot answer gets 404. The port is the
 * one it was started on (0 while not started).
 */
public class ProxyServer {

    public static final String TAG = "ProxyServer";

    private static volatile int sPort;
    private static ServerSocket sServerSocket;

    public static void setPort(int port) {
        sPort = port;
    }

    public static int getPort() {
        return sPort;
    }

    /** Starts the server on a free loopback port, unless it runs already. */
    public static synchronized void start() {
        if (sServerSocket != null && !sServerSocket.isClosed()) {
            return;
        }
        try {
            final ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            sServerSocket = serverSocket;
            setPort(serverSocket.getLocalPort());
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!serverSocket.isClosed()) {
                        try {
                            final Socket socket = serverSocket.accept();
                            Thread worker = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    serve(socket);
                                }
                            }, TAG + "-request");
                            worker.setDaemon(true);
                            worker.start();
                        } catch (IOException e) {
                            Logger.debug(TAG, "accept ended: " + e.getMessage());
                        }
                    }
                }
            }, TAG);
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            Logger.error(TAG, "not started: " + e.getMessage());
        }
    }

    private static void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            Session session = new Session(parts.length > 1 ? parts[1] : "/", headers);
            IProxyHandler handler = ProxyHandlerFactory.get(session);
            ResponseWrapper response = handler == null ? null : handler.handle(session);
            respond(socket.getOutputStream(), "HEAD".equals(parts[0]), response);
        } catch (IOException e) {
            Logger.debug(TAG, "request ended: " + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private static void respond(OutputStream out, boolean head, ResponseWrapper response) throws IOException {
        StringBuilder header = new StringBuilder();
        if (response == null || response.getStatus() == null) {
            header.append("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n");
            out.write(header.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            return;
        }
        header.append("HTTP/1.1 ").append(response.getStatus().getDescription()).append("\r\n");
        if (response.getMimeType() != null) {
            header.append("Content-Type: ").append(response.getMimeType()).append("\r\n");
        }
        if (response.getLength() >= 0) {
            header.append("Content-Length: ").append(response.getLength()).append("\r\n");
        }
        if (response.getContentRange() != null) {
            header.append("Content-Range: ").append(response.getContentRange()).append("\r\n");
        }
        header.append("Accept-Ranges: bytes\r\nConnection: close\r\n\r\n");
        out.write(header.toString().getBytes(StandardCharsets.UTF_8));
        InputStream data = response.getData();
        try {
            if (!head && data != null) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = data.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            out.flush();
        } finally {
            if (data != null) {
                data.close();
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A request: its decoded path, its query parameters and headers. */
    private static class Session implements IHTTPSession {
        private final String mUri;
        private final Map<String, String> mParms = new HashMap<>();
        private final Map<String, String> mHeaders;

        Session(String target, Map<String, String> headers) {
            mHeaders = Collections.unmodifiableMap(headers);
            int query = target.indexOf('?');
            mUri = decode(query < 0 ? target : target.substring(0, query));
            if (query >= 0) {
                for (String pair : target.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        mParms.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        mParms.put(decode(pair), "");
                    }
                }
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return text;
            }
        }

        @Override
        public String getUri() {
            return mUri;
        }

        @Override
        public Map<String, String> getParms() {
            return mParms;
        }

        @Override
        public Map<String, String> getHeaders() {
            return mHeaders;
        }
    }
}
