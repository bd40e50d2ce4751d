/*
 * Fetches a download either as an HTTP response or as an input stream that knows its length.
 * getStream sends HTTP and HTTPS URLs to getStreamFromNetwork and every other scheme to
 * getStreamFromOtherSource, which throws unless a subclass overrides it. Network calls go through
 * getResponseFromNetwork, which issues requests via request and follows redirects that arrive as
 * NetworkException. convertToInputStream then wraps the response body in a buffered
 * ContentLengthInputStream.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.download.IFileDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * 下载类
 */
public class BaseFileDownLoader implements IFileDownloader {

    /**
     * Caps the redirect loop in getResponseFromNetwork, which stops once the count exceeds this
     * value.
     */
    protected static final int MAX_REDIRECT_COUNT = 3;
    private static final String TAG = BaseFileDownLoader.class.getSimpleName();

    /**
     * Buffer size of the BufferedInputStream that convertToInputStream puts around the response
     * body.
     */
    protected static final int BUFFER_SIZE = 32 * 1024; // 32 Kb
    protected static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5000;
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20000;
    private static final String ERROR_UNSUPPORTED_SCHEME = "UIL doesn't support scheme(protocol) by default [%s]. " +
            "You should implement this support yourself (BaseFileDownLoader.getStreamFromOtherSource(...))";

    private final int connectTimeout;
    private final int readTimeout;

    public BaseFileDownLoader() {
        this.connectTimeout = DEFAULT_HTTP_CONNECT_TIMEOUT;
        this.readTimeout = DEFAULT_HTTP_READ_TIMEOUT;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ContentLengthInputStream getStream(String downUrl, Object extra, Map<String, Object> requestPropertyHashMap) throws Exception{
        ContentLengthInputStream inputStream;
        switch (Scheme.ofUri(downUrl)) {
            case HTTP:
            case HTTPS:
                inputStream = getStreamFromNetwork(downUrl, requestPropertyHashMap);
                break;
            default:
                inputStream = getStreamFromOtherSource(downUrl, extra);
        }
        return inputStream;
    }

    /**
     * Retrieves {@link ContentLengthInputStream} by non-network scheme uri.
     * <p/>
     * Basic implementation throws {@link UnsupportedOperationException}.
     *
     * @param downUrl URI
     * @param extra   auxiliary object; can be null
     * @return {@link ContentLengthInputStream}
     * @throws UnsupportedOperationException    if URI has unsupported scheme(protocol)
     */
    protected ContentLengthInputStream getStreamFromOtherSource(String downUrl, Object extra) throws Exception{
        throw new UnsupportedOperationException(String.format(ERROR_UNSUPPORTED_SCHEME, downUrl));
    }

    protected ContentLengthInputStream getStreamFromNetwork(String url, Map<String, Object> requestPropertyHashMap) throws Exception {
        HttpResponse httpResponse = getResponseFromNetwork(url, requestPropertyHashMap);
        return convertToInputStream(httpResponse);
    }

    protected HttpResponse getResponseFromNetwork(String url, Map<String, Object> requestPropertyHashMap) throws Exception {
        HttpResponse httpResponse = null;
        String realUrl = url;
        int redirectCount = 0;
        RetryPolicy retryPolicy = null;
        // A 3xx reply comes back as a NetworkException, and its Location header becomes the next
        // URL. Every later request runs with RetryPolicy.NONE. Any other failure, or a 3xx without
        // a Location, is rethrown. Worked example: the initial request plus three redirected
        // requests all answer 3xx, so redirectCount reaches 4 and the loop ends. httpResponse is
        // still null, so the IOException reports 4 redirects, and the fourth Location is never
        // requested.
        do{
            try {
                httpResponse = request(realUrl, requestPropertyHashMap, retryPolicy);
            }catch (NetworkException e) {
                HttpResponse response = e.getResponse();
                if(null != response && ( response.getStatusLine().getStatusCode() / 100) == 3){
                    Log.i(TAG, "重定向");
                    Header header = response.getFirstHeader("Location");
                    if(null != header && !TextUtils.isEmpty(header.getValue())){
                        realUrl = header.getValue();
                        Log.i(TAG, "Location=" +realUrl);
                        retryPolicy = RetryPolicy.NONE;
                        redirectCount++;
                        continue;
                    }
                }
                throw e;
            }
        }while(httpResponse == null && redirectCount <= MAX_REDIRECT_COUNT);

        if (httpResponse == null) {
            throw new IOException("Too many redirects (" + redirectCount + "), last Location=" + realUrl);
        }
        return httpResponse;
    }

    protected ContentLengthInputStream convertToInputStream(HttpResponse httpResponse) throws IOException{
        ContentLengthInputStream contentLengthInputStream = null;
        // Returns null when there is no response or no entity. The length passed on is the
        // entity's own content length, which HttpEntity reports as negative when it is unknown.
        if(null != httpResponse && null != httpResponse.getEntity()){
            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream imageStream = httpResponse.getEntity().getContent();
            contentLengthInputStream = new ContentLengthInputStream(new BufferedInputStream(imageStream, BUFFER_SIZE), httpEntity.getContentLength());

        }
        return contentLengthInputStream;
    }

    private HttpResponse request(String imageUri, Map<String, Object> requestPropertyHashMap, RetryPolicy retryPolicy) throws Exception {
        CsRequest csRequest = new CsRequest(imageUri, connectTimeout, readTimeout);
        // A null policy is only set for the first request, and leaves CsRequest with its own retry
        // setting.
        if( null != retryPolicy ) csRequest.setRetryPolicy(retryPolicy);
        csRequest.addHeaders(RequestUtil.map2HeaderList(requestPropertyHashMap), false);
        // Added after the caller's headers, it asks the server for an unencoded body. That keeps
        // the bytes read in line with Content-Length and Content-Range.
        csRequest.addHeader("Accept-Encoding", "identity");
        return csRequest.requestForHttpResponse(0);
    }
}
