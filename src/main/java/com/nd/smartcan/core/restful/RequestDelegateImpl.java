/*
 * Presents a ClientResource as a request delegate so security code can read its method, host, path
 * and URL and add headers or cookies. Header and cookie changes go straight into the
 * ClientResource. A URL change is encoded and pushed to the resource's network request, so what is
 * sent matches getUrl. Encoding goes through a process-wide IRequestDelegateImpl set with
 * setRequestDelegateImpl; without one, URLs pass through unchanged.
 */
package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.coreimp.restful.IRequestDelegateImpl;

import java.net.URI;
import java.util.List;

import org.apache.http.Header;

/**
 * 请求的代理类,为请求添加头部,安全卫士根据该请求完成安全相关的业务
 */
public class RequestDelegateImpl extends AbsExtendedRequestDelegate {
    private ClientResource mClientResource;     //ClientResource-- 客户端资源
    private String mUrl;                                             //请求的URL
    private int mMethod;                                           //请求的方法:GET/POST/DELETE/PUT等
    private static final String TAG = "RequestDelegateImpl";
    /**
     * When true, setRequestHead drops any Authorization header, matched ignoring case, and keeps
     * all other headers.
     */
    private boolean cleanAuth = false; //清除Authorization内容
    /**
     * Static, so every instance shares the one implementation set through setRequestDelegateImpl.
     */
    private static IRequestDelegateImpl sRequestDelegateImpl;  //请求的代理类实体

    /**
     * 请求的代理类
     *
     * @param cr         clientResource
     * @param method     请求的方法
     * @param cleanOAuth 是否清除Authorization头部
     */
    public RequestDelegateImpl(ClientResource cr, int method, boolean cleanOAuth) {
        mClientResource = cr;
        mMethod = method;
        this.cleanAuth = cleanOAuth;
        if (mClientResource != null) {
            // The resource URL is encoded and written back at construction, so getHost and getURI
            // work at once. With a null resource, mUrl stays null and both return empty strings.
            setUrlAndEncode(mClientResource.getURI());
        }
    }

    public RequestDelegateImpl(ClientResource cr, int method ) {
        this( cr, method,false );
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置请求的代理实现
     *
     * @param requestDelegateImpl 代理实现类
     */
    public static void setRequestDelegateImpl(IRequestDelegateImpl requestDelegateImpl) {
        sRequestDelegateImpl = requestDelegateImpl;
    }

    /**
     * 对url进行编码, 编码为http格式的url
     *
     * @param url, 需要编码的URL
     * @return 返回编码后的url.
     */
    protected static String httpUrlEncode(String url) {
        // If the delegate throws, the exception is logged and the raw URL is returned.
        String encodeUrl = url;
        if (sRequestDelegateImpl != null) {
            try {
                encodeUrl = sRequestDelegateImpl.httpUrlEncode(url);
            } catch (Exception e) {
                LogHandler.e(TAG, "RequestDelegateImpl Exception " + e.getMessage());
            }
        }
        return encodeUrl;
    }

    /**
     * 获取请求方法.
     */
    @Override
    public final int getMethod() {
        return mMethod;
    }

    /**
     * 设置请求头部.
     *
     * @param name  名称.
     * @param value 值.
     */
    @Override
    public final void setRequestHead(String name, String value) {
        // The value is split at its first '=': "sid=abc" becomes name "sid" and value "abc".
        // Without '=', the whole value is the name and the value is null.
        if (name.compareToIgnoreCase("Cookie") == 0) {
            //处理cookie
            String cInfo[];
            int find = value.indexOf('=');
            if (find == -1) {
                cInfo = new String[]{value, null};
            } else {
                //找到Cookie=这样的情况...
                cInfo = new String[]{value.substring(0, value.indexOf('=')),
                        value.substring(value.indexOf('=') + 1)};
            }
            mClientResource.setCookie(cInfo[0], cInfo[1]);
        } else {
            if (!(cleanAuth && "Authorization".equalsIgnoreCase(name))) {
                mClientResource.addHeader(name, value);
            }
        }
    }

    /**
     * 获取请求的主机(域名).
     */
    @Override
    public final String getHost() {
       return getHost( mUrl );
    }

    /**
     * Returns the authority, including any port. Returns empty when parsing fails, which includes
     * a null URL.
     */
    protected static String getHost( String src_url ){
        String host;
        try {
            URI uri = URI.create(src_url);
            host = uri.getAuthority();
        } catch (Exception e) {
            LogHandler.w(TAG, "String getHost() Exception " + e.getMessage());
            host = "";
        }
        return host;
    }

    /**
     * 获取请求地址URI.
     */
    @Override
    public final String getURI() {
    	return getURI( mUrl );
    }

    /**
     * Encode 网络请求参数及路径
     *
     * @param url 传入带请求参数的路径
     */
    @Override
    public void setUrlAndEncode(String url) {
        // Encoding happens first, so the network request receives the encoded URL stored in mUrl.
        mUrl = httpUrlEncode(url);

        // 同步url编码处理逻辑
        mClientResource.getmNetworkRequest().resetUrl(mUrl) ;
    }

    /**
     * 获取URL
     */
    @Override
    public String getUrl() {
        return mUrl;
    }

    protected static String getURI( String src_url ){
    	String uri =  "";
    	String host = getHost( src_url );
    	if( !TextUtils.isEmpty(host) ){
    		int index = src_url.indexOf( host );
    		if( index >= 0 ){
    			uri = src_url.substring( index+host.length());
    		}
    	}
    	return uri;
    }

    /**
     * @return header
     */
    @Override
    public List<Header> getHeaders() {
        if (mClientResource != null) {
            return mClientResource.getHeader();
        } else {
            return null;
        }
    }

    @Override
    public Object getOptionsByKey(String key) {
        // Returns null when the delegate has no resource.
        if (mClientResource != null) {
            return mClientResource.getOptionsByKey(key);
        } else {
            return null;
        }
    }
}
