/*
 * Adds host failover to the network downloads of BaseFileDownLoader. Each public entry point looks
 * up the candidate hosts for the service name given at construction, then runs a DownloadFailover
 * over them with an executor. Both inner executors turn the host passed to failOver into a full
 * URL by putting it in front of the relative download URL. Their execute method then fetches that
 * URL through the inherited getResponseFromNetwork. DownloadExecutor reads the whole body and
 * pushes it to a listener chunk by chunk, while OpenDownloadExecutor returns the response unread
 * so that getStream and getDownloadFileLength can use it.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.failover.DownloadFailover;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.listener.IFileDownloaderListener;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public abstract class BaseFailoverFileDownloader extends BaseFileDownLoader implements IFileDownload {

    private static final String TAG = BaseFailoverFileDownloader.class.getSimpleName();
    private String mServiceName;
    public BaseFailoverFileDownloader(String serviceName){
        this.mServiceName = serviceName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Passed to HostUtils.getHostsByDirect with the service name, so it decides which host list
     * every call in this class hands to the failover.
     */
    abstract boolean isPrivate();

    @Override
    public void download(String downUrl, Map<String, Object> requestPropertyHashMap, IFileDownloaderListener fileDownloaderListener) throws Exception {
        List<String> hosts = getHosts();
        // Here downUrl is only the path part, which each executor joins to a host. Nothing is
        // returned, because the data reaches the caller only through the listener.
        DownloadFailover<String, HttpResponse> failover = new DownloadFailover<>(mServiceName, hosts, new DownloadExecutor(downUrl, requestPropertyHashMap, fileDownloaderListener));
        failover.execute();
    }

    @Override
    public ContentLengthInputStream getStream(String downUrl, Object extra, Map<String, Object> requestPropertyHashMap) throws Exception {
        List<String> hosts = getHosts();
        DownloadFailover<String, HttpResponse> failover = new DownloadFailover<>(mServiceName, hosts, new OpenDownloadExecutor(downUrl, requestPropertyHashMap));
        HttpResponse httpResponse = failover.execute();
        ContentLengthInputStream contentLengthInputStream = convertToInputStream(httpResponse);
        // convertToInputStream yields null when the response has no entity, and that case is
        // raised here as an IOException rather than handing back a null stream.
        if(null == contentLengthInputStream ) throw new IOException(TAG + " Exception");
        return contentLengthInputStream;
    }

    protected List<String> getHosts(){
        return HostUtils.getHostsByDirect(mServiceName, isPrivate());
    }

    /**
     * 通过请求 bytes=0-0 的 Range，从 Content-Range 响应头中取得下载文件的大小
     */
    @Override
    public long getDownloadFileLength(String downUrl, Map<String, Object> requestPropertyHashMap) throws Exception {
        // Copying into a fresh map keeps the added Range header out of the caller's map.
        Map<String, Object> newHeadersMap = new HashMap<>();
        if(null != requestPropertyHashMap) newHeadersMap.putAll(requestPropertyHashMap);
        newHeadersMap.put("Range","bytes=0-0");
        List<String> hosts = getHosts();

        DownloadFailover<String, HttpResponse> failover = new DownloadFailover<>(mServiceName, hosts, new OpenDownloadExecutor(downUrl, newHeadersMap));
        HttpResponse httpResponse = failover.execute();

        String headerValue = getHeaderValue("Content-Range", httpResponse);
        if(TextUtils.isEmpty(headerValue)) throw new Exception("响应头部不存在Content-Range！");

        // The header has the form "bytes 0-0/total", so "bytes 0-0/52428" gives 52428. A total of
        // "*" or a value with no slash makes this line throw.
        return Long.valueOf(headerValue.split("/")[1]);
    }

    /**
     * Returns the first value of the named header, or null when the response has none.
     */
    private String getHeaderValue(String key, HttpResponse httpResponse){
        Header[] headers = httpResponse.getHeaders(key);
        return headers != null && headers.length > 0 ? headers[0].getValue() : null;
    }

    /**
     * 下载执行者
     */
    class DownloadExecutor implements IExecutor<String, HttpResponse> {
        String downloadUrl;
        Map<String, Object> requestPropertyHashMap;
        IFileDownloaderListener downloaderListener;
        public DownloadExecutor(String downloadUrl, Map<String, Object> requestPropertyHashMap, IFileDownloaderListener downloaderListener ){
            this.downloadUrl = downloadUrl;
            this.requestPropertyHashMap = requestPropertyHashMap;
            this.downloaderListener = downloaderListener;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * A host that does not start with "http" is first expanded by CsBaseManager.toPreHost, and
         * one that already carries a scheme is used as is. In both cases downloadUrl is appended
         * directly, with no separator added.
         */
        private String getDownloadUrl(String host) {
            if (host != null && !host.startsWith("http")) {
                host = CsBaseManager.toPreHost(host) + downloadUrl;
            } else {
                host += downloadUrl;
            }
            return host;
        }

        @Override
        public String failOver(Object nextHost) throws Exception {
            Log.i(TAG, "下载域名=" + nextHost);
            return getDownloadUrl((String)nextHost);
        }

        @Override
        public HttpResponse execute(String downloadUrl) throws Exception {
            HttpResponse httpResponse = getResponseFromNetwork(downloadUrl, requestPropertyHashMap);

            long contentLength = 0;
            try {
                // If Content-Length is missing or not a number, Long.valueOf throws. The exception
                // is only printed, and the listener then receives 0 as the total.
                String headerValue = getHeaderValue("Content-Length", httpResponse);
                contentLength = Long.valueOf(headerValue);
            }catch (Exception e){
                e.printStackTrace();
            }

            // 读取响应流，逐块回调给监听者
            ContentLengthInputStream inputStream = convertToInputStream(httpResponse);
            try {
                int len;
                long progress = 0;
                // mFileBuffer is reused for every read, so each chunk is copied to an array of
                // exactly len bytes before it reaches the listener. progress is the running total,
                // so reads of 1024, 1024 and 300 bytes report 1024, 2048 and 2348.
                while ((len = inputStream.read(mFileBuffer)) > 0) {
                    progress += len;
                    if(null != downloaderListener){
                        byte[] tmpByte = Arrays.copyOf(mFileBuffer, len);
                        downloaderListener.onDownload(tmpByte, progress, contentLength);
                    }
                }
            }finally {
                // The stream is closed even when the listener throws. The returned response
                // already has its body consumed.
                if(inputStream != null) inputStream.close();
            }
            return httpResponse;
        }

        private final byte[] mFileBuffer = new byte[1024];
    }

    /**
     * 下载流执行者
     */
    class OpenDownloadExecutor implements IExecutor<String, HttpResponse> {
        String downloadUrl;
        Map<String, Object> requestPropertyHashMap;

        public OpenDownloadExecutor(String downloadUrl, Map<String, Object> requestPropertyHashMap ){
            this.downloadUrl = downloadUrl;
            this.requestPropertyHashMap = requestPropertyHashMap;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        private String getDownloadUrl(String host) {
            if (host != null && !host.startsWith("http")) {
                host = CsBaseManager.toPreHost(host) + downloadUrl;
            } else {
                host += downloadUrl;
            }
            return host;
        }

        @Override
        public String failOver(Object nextHost) throws Exception {
            Log.i(TAG, "下载域名=" + nextHost);
            return getDownloadUrl((String)nextHost);
        }

        @Override
        public HttpResponse execute(String downloadUrl) throws Exception {
            // The body is left unread, so whoever receives this response must read and close its
            // stream.
            return getResponseFromNetwork(downloadUrl, requestPropertyHashMap);
        }
    }
}
