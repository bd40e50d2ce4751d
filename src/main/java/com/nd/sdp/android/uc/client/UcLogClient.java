/*
 * Logging Retrofit client that prepares each request with a UcClientHandler, sends it through
 * SmartClient and checks the response afterwards. The constructors choose the handler's
 * interceptors, and an optional listener receives each logged HTTP message as a string. Passing
 * this client to checkResponse sends any resend through execute here, where its Authorization
 * header makes it count as not new.
 */
package com.nd.sdp.android.uc.client;

import com.nd.hy.androd.cache.log.model.HttpMessage;
import com.nd.hy.android.http.log.ILogger;
import com.nd.hy.android.http.log.SmartClient;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;

import retrofit.client.Request;
import retrofit.client.Response;

public class UcLogClient extends SmartClient {

    private UcClientHandler mUcClientHandler;
    private ILogger mLogger;

    public UcLogClient(HttpLogListener httpLogListener) {
        super(AppContextUtils.getContext());
        mUcClientHandler = new UcClientHandlerImpl();
        initHttpLogListener(httpLogListener);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UcLogClient(final HttpLogListener httpLogListener, UcRequestInterceptor interceptor) {
        super(AppContextUtils.getContext());
        mUcClientHandler = new UcClientHandlerImpl(interceptor);
        initHttpLogListener(httpLogListener);
    }

    public UcLogClient(final HttpLogListener httpLogListener, UcRequestInterceptor interceptor, UcResponseErrorInterceptor errorInterceptor) {
        super(AppContextUtils.getContext());
        mUcClientHandler = new UcClientHandlerImpl(interceptor, errorInterceptor);
        initHttpLogListener(httpLogListener);
    }

    /**
     * Replaces the handler used by later execute calls, for example to supply custom error
     * handling.
     */
    public void setUcClientHandler(UcClientHandler ucClientHandler) {
        mUcClientHandler = ucClientHandler;
    }

    /**
     * 初始化HttpLogListener
     */
    private void initHttpLogListener(final HttpLogListener httpLogListener) {
        // With a null listener, no logger is set here.
        if (httpLogListener != null) {
            setLogger(new ILogger() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void saveLog(HttpMessage httpMessage) {
                    httpLogListener.onHttpLog(httpMessage.toString());
                }
            });
        }
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Computed once, before preparation adds Authorization, and reused after sending so that
        // only requests prepared here get their response checked.
        boolean isNewRequest = mUcClientHandler.isNewRequest(request);

        if (isNewRequest) {
            //需要判断请求body是否为空的情况
            request = mUcClientHandler.putEmptyBodyIfNecessary(request);

            //填充共有的请求参数
            request = mUcClientHandler.convertToMafRequest(request);
        }

        Response response = super.execute(request);

        if (isNewRequest) {
            // Receives the prepared request, whose method and URL the handler re-signs for any
            // resend.
            response = mUcClientHandler.checkResponse(this, response, request);
        }

        return response;
    }
}
