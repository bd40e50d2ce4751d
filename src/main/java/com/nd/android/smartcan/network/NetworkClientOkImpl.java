package com.nd.android.smartcan.network;

import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.android.smartcan.network.exception.NoConnectionException;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.exception.TimeoutException;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.networkimp.INetworkClientOkImpl;
import com.nd.android.smartcan.networkimp.INetworkClientOkImplFactory;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.Header;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * {@link NetworkClient} on {@link HttpURLConnection}. The connections come from the
 * {@link INetworkClientOkImpl} made by the factory set at start, or from okhttp without a cache
 * before. The {@link NetworkOptions#getUrlConverter() URL converter}
 * is applied when the request allows it.
 */
public class NetworkClientOkImpl implements NetworkClient {

    private static INetworkClientOkImplFactory sFactory;
    private static INetworkClientOkImpl sImpl;
    private static OkUrlFactory sDefaultUrlFactory;

    /**
     * Sets the factory of the connection opener; one opener is made from it on first use and
     * shared by all clients.
     */
    public static synchronized void setNetworkClientOkImplFactory(INetworkClientOkImplFactory factory) {
        sFactory = factory;
        sImpl = null;
    }

    private static synchronized INetworkClientOkImpl impl() {
        if (sImpl == null && sFactory != null) {
            sImpl = sFactory.newINetworkClientOkImpl();
        }
        return sImpl;
    }

    /** Opens a connection to the URL. */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        INetworkClientOkImpl impl = impl();
        if (impl != null) {
            return impl.createConnection(url);
        }
        return defaultFactory().open(url);
    }

    private static synchronized OkUrlFactory defaultFactory() {
        if (sDefaultUrlFactory == null) {
            sDefaultUrlFactory = new OkUrlFactory(new OkHttpClient.Builder().followRedirects(false).build());
        }
        return sDefaultUrlFactory;
    }

    @Override
    public HttpResponse performRequest(NetworkRequest request) throws PerformException {
        String url = request.getUrl();
        IUrlConverter converter = NetworkOptions.getUrlConverter();
        if (converter != null && request.isOptimizeDns()) {
            url = converter.convertUrl(url);
        }
        HttpResponse response;
        try {
            response = execute(url, request);
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(e);
        } catch (MalformedURLException e) {
            throw new PerformException("Bad URL " + url, e);
        } catch (IOException e) {
            throw new NoConnectionException(e);
        }
        int code = response.getStatusLine().getStatusCode();
        if (code < 200 || code > 299) {
            throw new NetworkException(response);
        }
        return response;
    }

    private HttpResponse execute(String url, NetworkRequest request) throws IOException {
        HttpURLConnection connection = createConnection(new URL(url));
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getReadTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
        for (Header header : request.getHeaders()) {
            connection.addRequestProperty(header.getName(), header.getValue());
        }
        connection.setRequestMethod(methodName(request.getMethod()));
        TypedOutput output = request.getOutput();
        if (output != null && output.length() != 0 && hasBody(request.getMethod())) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", output.mimeType());
            if (output.length() > 0) {
                connection.setFixedLengthStreamingMode(output.length());
            }
            try (OutputStream out = connection.getOutputStream()) {
                output.writeTo(out);
            }
        }
        int code = connection.getResponseCode();
        if (code == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(
                new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), code, connection.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in;
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        entity.setContent(in);
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    response.addHeader(new BasicHeader(header.getKey(), value));
                }
            }
        }
        return response;
    }

    private static boolean hasBody(int method) {
        return method == 1 || method == 2 || method == 7;
    }

    /** Method code to name: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. */
    public static String methodName(int method) {
        switch (method) {
            case 0:
                return "GET";
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "OPTIONS";
            case 6:
                return "TRACE";
            case 7:
                return "PATCH";
            default:
                throw new IllegalStateException("Unknown method type " + method);
        }
    }
}
