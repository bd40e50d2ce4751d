/*
 * Performs HTTP requests over HttpURLConnection for the network client it extends and turns each
 * connection into an Apache HttpResponse. performRequest loops over performRequestCore, where a
 * non-2xx status becomes a NetworkException carrying the response and I/O failures become timeout,
 * bad-URL or no-connection exceptions. Each failure goes to attemptRetryOnException, which either
 * lets the request's RetryPolicy take an attempt, so the loop runs again, or rethrows.
 * startHttpConnect works in a fixed order: open with timeouts, add headers, set method and body,
 * then read status, entity and headers.
 */
package com.nd.smartcan.content.base.request;

import android.util.Log;

import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.android.smartcan.network.exception.NoConnectionException;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.exception.TimeoutException;
import com.nd.android.smartcan.network.mime.TypedOutput;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class CsNetworkClientOkImpl extends NetworkClientOkImpl {

	private final String TAG = CsNetworkClientOkImpl.class.getSimpleName();
	
    private static final String HEADER_CONTENT_TYPE = "Content-Type";

	public CsNetworkClientOkImpl() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 发起请求
	 * 
	 * @param request 请求数据
	 * @return BasicHttpResponse
	 * @throws PerformException
	 */
	@Override
	public HttpResponse performRequest(NetworkRequest request) throws PerformException {
		// The loop exits only through a returned 2xx response or a thrown exception, so it ends
		// once the status check, Utils.canRetryRequest or the retry policy throws.
		while (true) {
			try {
				return performRequestCore(request);
			} catch (PerformException e) {
				HttpResponse response = e.getResponse();
				if (response != null) {
					StatusLine statusLine = response.getStatusLine();
					int statusCode = statusLine.getStatusCode();
					try {
						// Any failure while reading the body for this log is ignored so it cannot
						// replace the original exception.
						Log.e(TAG, "statusCode=" + statusCode + ", response=" + ClientResourceUtils.readFromInputStream(response));
					} catch (Exception operationException) {
					}
					// 判断http状态码是否在可重试范围内，若可重试，则执行重试逻辑
					if (Utils.canRetryForHttpstatus(statusCode)) {
						attemptRetryOnException(request, e);
					} else {
						// A status Utils does not treat as retryable is rethrown at once, with no
						// retry attempted.
						throw e;
					}
				} else {
					// No response means the failure came from the transport, such as a timeout or
					// lost connection, so only Utils.canRetryRequest and the retry policy decide
					// whether to try again.
					attemptRetryOnException(request, e);
				}
			}
		}
	}

	/**
	 * 判断异常是否可重试，可重试再判写重试策略是否可执行
	 * 
	 * @param request
	 * @param exception
	 */
	private void attemptRetryOnException(NetworkRequest request, PerformException exception) throws PerformException {
		// Without a retry policy the original exception is rethrown; with one, retry either
		// returns normally, letting performRequest loop again, or throws and that exception ends
		// the loop.
		RetryPolicy retryPolicy = request.getRetryPolicy();
		if (retryPolicy != null && Utils.canRetryRequest(exception)) {
			try {
				retryPolicy.retry(exception);
				Log.i(TAG, "失败重试, requestUrl=[Method:" + request.getMethod() + "]" + request.getUrl());
			} catch (PerformException e) {
				throw e;
			}
		} else {
			throw exception;
		}
	}

	/**
	 * 核心请求逻辑
	 * 
	 * @param request
	 *            请求数据
	 * @return BasicHttpResponse
	 * @throws PerformException
	 */
	private HttpResponse performRequestCore(NetworkRequest request) throws PerformException {
		try {
			HttpResponse response = startHttpConnect(request);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Any status outside 200..299, for example 304 or 404, becomes a NetworkException that
			// carries the response, so performRequest can log its status and body.
			if (statusCode < 200 || statusCode > 299) {
				NetworkException networkException = new NetworkException(response);
				throw networkException;
			}
			return response;
		} catch (SocketTimeoutException e) {
			throw new TimeoutException();
		} catch (ConnectTimeoutException e) {
			throw new TimeoutException();
		} catch (MalformedURLException e) {
			throw new PerformException("Bad URL " + request.getUrl(), e);
		} catch (IOException e) {
			throw new NoConnectionException(e);
		} catch (IllegalStateException e) {
			throw new PerformException(e);
		}
	}

	/**
	 * 判断是否为http协议的地址
	 */
	private boolean isHttpProtocol(URL urlObject){
		return urlObject != null && "http".equals(urlObject.getProtocol());
	}
	
	/**
     * @return the httpResponse
	 */
	private BasicHttpResponse startHttpConnect(NetworkRequest request) throws IOException {
		String url = request.getUrl();
		// The requested URL is kept so printErrorLog can compare its host with the host the
		// connection finally reached.
		final String oldUrl = url;
		URL urlObject = null;

		try {
			urlObject = new URL(url);
		} catch (MalformedURLException e) {
			Logger.e(getClass(), e.getMessage());
			throw new IOException(e.getMessage());
		}

		HttpURLConnection connection = openConnection(urlObject, request);
		// 加入头部信息
		for (Header header : request.getHeaders()) {
			connection.addRequestProperty(header.getName(), header.getValue());
		}
		// Method and body must be set before getResponseCode below, because that call sends the
		// request and request settings cannot change afterwards.
		setConnectionParametersForRequest(connection, request);
		// Initialize HttpResponse with data from the HttpURLConnection.
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
		int responseCode = connection.getResponseCode();
		// Non-2xx codes only log the requested and final hosts here; processing goes on so the
		// error response is still built and returned.
		if (responseCode < 200 || responseCode >= 300) {
			printErrorLog(connection,oldUrl,responseCode+"");
		}

		if (responseCode == -1) {
			// -1 is returned by getResponseCode() if the response code could
			// not be retrieved.
			// Signal to the caller that something was wrong with the connection.
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		StatusLine responseStatus = new BasicStatusLine(protocolVersion, connection.getResponseCode(), connection.getResponseMessage());
		BasicHttpResponse response = new BasicHttpResponse(responseStatus);
		response.setEntity(entityFromConnection(connection));
		// Only the first value of each header name is copied, and the null key, which
		// HttpURLConnection uses for the status line, is skipped.
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			if (header.getKey() != null) {
				Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
				response.addHeader(h);
			}
		}
		return response;
	}
	
	/**
	 * Logs status, requested host and the connection's final host at debug level; any failure
	 * while building the message, such as an unparsable oldUrl, is logged as a warning and never
	 * propagates.
	 */
	private void printErrorLog(HttpURLConnection connection, String oldUrl, String status) {
		if (connection != null) {
			try {
				StringBuffer buffer = new StringBuffer();
				buffer.append("status " + status + "\n");
				buffer.append("原始的url的host是 " + new URL(oldUrl).getHost() + "\n");
				buffer.append("connection.getURL().getHost()是 " + connection.getURL().getHost() + "\n");
				Logger.d("NetworkClientImpl", buffer.toString());
			} catch (Exception e) {
				Logger.w("NetworkClientImpl", "打印请求日志信息异常，对业务没有影响" + e.getMessage());
			}
		}
	}

	/**
	 * Initializes an {@link HttpEntity} from the given {@link HttpURLConnection}.
	 * 
	 * @param connection
	 * @return an HttpEntity populated with data from <code>connection</code>.
	 */
	private static HttpEntity entityFromConnection(HttpURLConnection connection) {
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream;
		try {
			// For error statuses getInputStream throws, so the error stream is used instead and
			// non-2xx responses still expose their body.
			inputStream = connection.getInputStream();
		} catch (IOException ioe) {
			inputStream = connection.getErrorStream();
		}
		entity.setContent(inputStream);				
		// HttpURLConnection reports -1 here when the server sent no length.
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		return entity;
	}

	/**
	 * Opens an {@link HttpURLConnection} with parameters.
	 * 
	 * @param url
	 * @return an open connection
	 * @throws IOException
	 */
	private HttpURLConnection openConnection(URL url, NetworkRequest request) throws IOException {
		HttpURLConnection connection = createConnection(url);
		connection.setConnectTimeout(request.getTimeoutMs());
		connection.setReadTimeout(request.getReadTimeoutMs());
		// Caching is turned off so each call reaches the server.
		connection.setUseCaches(false);
		connection.setDoInput(true);		
		return connection;
	}
	
	/**
	 * Maps the numeric method code to an HTTP verb: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5
	 * OPTIONS, 6 TRACE, 7 PATCH. Only POST, PUT and PATCH can send a body, and any other code
	 * throws IllegalStateException.
	 */
	static void setConnectionParametersForRequest(HttpURLConnection connection, NetworkRequest request) throws IOException {
		TypedOutput typedOutput = request.getOutput();
		switch (request.getMethod()) {
		case 0:
			// Not necessary to set the request method because connection defaults to GET but
			// being explicit here.
			connection.setRequestMethod("GET");
			break;
		case 3:
			connection.setRequestMethod("DELETE");
			break;
		case 1:
			connection.setRequestMethod("POST");
			addBodyIfExists(connection, typedOutput);
			break;
		case 2:
			connection.setRequestMethod("PUT");
			addBodyIfExists(connection, typedOutput);
			break;
		case 4:
			connection.setRequestMethod("HEAD");
			break;
		case 5:
			connection.setRequestMethod("OPTIONS");
			break;
		case 6:
			connection.setRequestMethod("TRACE");
			break;
		case 7:
			connection.setRequestMethod("PATCH");
			addBodyIfExists(connection, typedOutput);
			break;
		default:
			throw new IllegalStateException("Unknown method type.");
		}
	}
	
	/**
	 * A missing or empty body writes nothing and sets no Content-Type.
	 */
	private static void addBodyIfExists(HttpURLConnection connection, TypedOutput typedOutput) throws IOException {
		// Prepare output. There is no need to set Content-Length explicitly,
		// since this will be handled by HttpURLConnection using the size of the prepared
		// output stream.
		if (typedOutput == null || typedOutput.length() <= 0) {
			return;
		}
		// Output must be enabled before getOutputStream is called; the stream is closed in finally
		// even when writeTo throws.
		connection.setDoOutput(true);
		connection.addRequestProperty(HEADER_CONTENT_TYPE, typedOutput.mimeType());
		DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		try {
			typedOutput.writeTo(out);
		} finally {
			out.close();
		}
	}
}
