package com.nd.android.im.common.im_appfactoryimpl;

import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxyCreator;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.Map;

/**
 * Creates the proxy layer's http dao on the app factory's {@link ClientResource}, as the
 * framework's RestDao does: the global and the given arguments are bound, the headers added,
 * and a {@link ResourceException} reaches the caller as a {@link ResourceExceptionWrapper}.
 */
@Service(IHttpDaoProxyCreator.class)
@Keep
public class AppFactoryDaoCreator implements IHttpDaoProxyCreator {

    @Override
    public IHttpDaoProxy create() {
        return new AppFactoryHttpDao();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    private static class AppFactoryHttpDao implements IHttpDaoProxy {

        private static ClientResource resource(String pPath, Map<String, Object> pParamMap,
                                               Map<String, String> pHeaders) {
            ClientResource cr = new ClientResource(pPath);
            for (String key : GlobalHttpConfig.getKeys()) {
                Object value = GlobalHttpConfig.getArgument(key);
                if (value != null) {
                    cr.bindArgument(key, value);
                }
            }
            if (pParamMap != null) {
                for (Map.Entry<String, Object> e : pParamMap.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        cr.bindArgument(e.getKey(), e.getValue());
                    }
                }
            }
            if (pHeaders != null) {
                for (Map.Entry<String, String> e : pHeaders.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        cr.addHeader(e.getKey(), e.getValue());
                    }
                }
            }
            return cr;
        }

        @Override
        public <R> R get(String pPath, Map<String, Object> pParamMap, Class<R> pResultType) throws ProxyException {
            return get(pPath, pParamMap, null, pResultType);
        }

        @Override
        public <R> R get(String pPath, Map<String, Object> pParamMap, Map<String, String> pHeaders,
                         Class<R> pResultType) throws ProxyException {
            try {
                return resource(pPath, pParamMap, pHeaders).get(pResultType);
            } catch (ResourceException e) {
                throw new ResourceExceptionWrapper(e);
            }
        }

        @Override
        public <R> R delete(String pPath, Map<String, Object> pParamMap, Class<R> pResultType) throws ProxyException {
            return delete(pPath, pParamMap, null, pResultType);
        }

        @Override
        public <R> R delete(String pPath, Map<String, Object> pParamMap, Map<String, String> pHeaders,
                            Class<R> pResultType) throws ProxyException {
            try {
                return resource(pPath, pParamMap, pHeaders).delete(pResultType);
            } catch (ResourceException e) {
                throw new ResourceExceptionWrapper(e);
            }
        }

        @Override
        public <R> R post(String pPath, Object pData, Map<String, Object> pParamMap, Class<R> pResultType) throws ProxyException {
            return post(pPath, pData, pParamMap, null, pResultType);
        }

        @Override
        public <R> R post(String pPath, Object pData, Map<String, Object> pParamMap,
                          Map<String, String> pHeaders, Class<R> pResultType) throws ProxyException {
            try {
                return resource(pPath, pParamMap, pHeaders).post(pData, pResultType);
            } catch (ResourceException e) {
                throw new ResourceExceptionWrapper(e);
            }
        }

        @Override
        public <R> R put(String pPath, Object pData, Map<String, Object> pParamMap, Class<R> pResultType) throws ProxyException {
            return put(pPath, pData, pParamMap, null, pResultType);
        }

        @Override
        public <R> R put(String pPath, Object pData, Map<String, Object> pParamMap,
                         Map<String, String> pHeaders, Class<R> pResultType) throws ProxyException {
            try {
                return resource(pPath, pParamMap, pHeaders).put(pData, pResultType);
            } catch (ResourceException e) {
                throw new ResourceExceptionWrapper(e);
            }
        }

        @Override
        public <R> R patch(String pPath, Object pData, Map<String, Object> pParamMap, Class<R> pResultType) throws ProxyException {
            return patch(pPath, pData, pParamMap, null, pResultType);
        }

        @Override
        public <R> R patch(String pPath, Object pData, Map<String, Object> pParamMap,
                           Map<String, String> pHeaders, Class<R> pResultType) throws ProxyException {
            try {
                return resource(pPath, pParamMap, pHeaders).patch(pData, pResultType);
            } catch (ResourceException e) {
                throw new ResourceExceptionWrapper(e);
            }
        }
    }
}
