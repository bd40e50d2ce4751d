/*
 * Adapts a DaoRequest and its header builder to the AbsExtendedRequestDelegate API so
 * SecurityDelegate hooks can read and change the request. Header edits go straight into the
 * builder passed in, so the caller sees them when it rebuilds its request. A new URL is not
 * applied in place: setUrlAndEncode builds a separate reset request, which the caller collects
 * with getResetRequest.
 */
package com.nd.smartcan.frame.smtDao.preprocess;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.NewDaoConstants;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class ExtendedRequestDelegateImp extends AbsExtendedRequestDelegate {
    private final DaoHeader.Builder header;
    private final DaoRequest request;
    /**
     * Null until setUrlAndEncode runs, and cleared again when getResetRequest is called with true.
     */
    private DaoRequest resetRequest;

    public ExtendedRequestDelegateImp(DaoHeader.Builder header, DaoRequest request) {
        this.header = header;
        this.request = request;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Converts the builder's current entries into Apache headers, or returns null when there is no
     * builder or it is empty.
     */
    @Override
    public List<Header> getHeaders() {
        if (header != null) {
            DaoHeader data = new DaoHeader(header);
            Set<String> keys = data.names();
            if (keys != null && keys.size() > 0) {
                List<Header> list = new ArrayList<>();
                for (String key : keys) {
                    Header temp = new BasicHeader(key, data.get(key));
                    list.add(temp);
                }
                return list;
            }
        }
        return null;

    }

    @Override
    public int getMethod() {
        return NewDaoConstants.getMethodInt(request.method());

    }

    @Override
    public String getHost() {
        return request != null ? getHost(request.url()) : null;
    }

    @Override
    public String getUrl() {
        if (request != null) {
            String urlStr = request.url();
            if (urlStr != null) {
                return DaoUtils.httpUrlEncode(urlStr);
            }
        }
        return null;
    }

    @Override
    public String getURI() {
        return request != null ? getURI(request.url()) : null;
    }

    protected static String getURI(String url) {
        String uri = "";
        String host = getHost(url);
        if (!TextUtils.isEmpty(host)) {
            int index = url.indexOf(host);
            if (index >= 0) {
                uri = url.substring(index + host.length());
            }
        }
        return uri;
    }

    /**
     * The authority includes any port and user info and is null for a URL without one. A URL that
     * URI.create rejects, including null, is logged and yields an empty string.
     */
    protected static String getHost(String url) {
        String authority;
        try {
            URI uri = URI.create(url);
            authority = uri.getAuthority();
        } catch (Exception e) {
            Logger.e("ExtendedRequestDelegateImp", e.getMessage());
            authority = "";
        }
        return authority;
    }

    /**
     * A Cookie value is split at its first '=', so 'sid=a=b' adds cookie 'sid' with value 'a=b'
     * through DaoUtils.addNewCookie. A Cookie value without '=' sets the Cookie header to null
     * instead. Other names go through add, not set.
     */
    @Override
    public void setRequestHead(String name, String value) {
        Logger.i("ExtendedRequestDelegateImp", "业务添加头部 name={"
                + name + "} value={" + value + "}");
        if (header != null) {
            if (name.equalsIgnoreCase("Cookie")) {
                int index = value.indexOf('=');
                if (index == -1) {
                    header.set("Cookie", null);
                    return;
                } else {
                    String cName = value.substring(0, index);
                    String cValue = value.substring(index + 1);
                    DaoUtils.addNewCookie(header, cName, cValue);
                }
            } else {
                header.add(name, value);
            }
        } else {
            Logger.e("ExtendedRequestDelegateImp", "添加头部失败 header is null ");
        }
    }

    /**
     * Applies the same encoding and getAfterDnsString step as the interceptor's getNewUrl. It
     * snapshots the header builder as it stands at this call, so later header edits are not in the
     * reset request.
     */
    @Override
    public void setUrlAndEncode(String url) {
        if (url != null && request != null) {
            String newUrl = DaoUtils.httpUrlEncode(url);
            String haveDnsUrl = DaoUtils.getAfterDnsString(request.headers().newBuilder(),request.extendInfo(), newUrl);

            resetRequest = request.newBuilder().url(haveDnsUrl).headers(header.build()).build();
        }
    }

    /**
     * Hands out the pending reset request; passing true consumes it, so a later call returns null
     * until setUrlAndEncode runs again.
     */
    public DaoRequest getResetRequest(boolean shouldSetNull) {
        DaoRequest returnData = resetRequest;
        if (shouldSetNull) {
            resetRequest = null;
        }
        return returnData;
    }

    /**
     * '_maf_should_retry' is returned as a Boolean, and '_maf_should_retry_code' as a list of
     * integers split on ':', so '401:403' gives [401, 403]. Any other key returns the raw string.
     * A missing request, extend info or key yields null, as does a code that is not a number,
     * since the parse error is caught.
     */
    @Override
    public Object getOptionsByKey(String key) {
        try {
            if (request == null) {
                return null;
            }
            DaoHeader extendInfo = request.extendInfo();
            if (extendInfo == null) {
                return null;
            }
            String data = extendInfo.get(key);
            if (data == null) {
                return null;
            } else {
                if ("_maf_should_retry".equals(key)) {
                    return Boolean.valueOf(data);
                } else if ("_maf_should_retry_code".equals(key)) {
                    String[] datas = data.split(":");
                    ArrayList list = new ArrayList();
                    for (String str : datas) {
                        Integer code = Integer.valueOf(str);
                        list.add(code);
                    }
                    return list;
                }
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ExtendedRequestDelegateImp", "获取getOptionsByKey失败 "
                    + key + " " + e.getMessage());
            return null;
        }
    }


}
