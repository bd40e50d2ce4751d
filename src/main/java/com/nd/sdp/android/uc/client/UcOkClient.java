/*
 * OkClient subclass that prepares requests with UcClientHandlerImpl but sends them through an
 * internal UcClient, which forwards to EduClientCompat with the default component name. The flow
 * mirrors UcLogClient: prepare only new requests, send, then check the response with this client
 * available for resends.
 */
package com.nd.sdp.android.uc.client;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class UcOkClient extends OkClient {

    private UcClientHandler mUcClientHandler;

    private UcClient mUcClient;

    public UcOkClient() {
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Uses DefaultUcToolProxy and no error interceptor, so AUTH_INVALID_TOKEN never triggers a
     * logout through this client.
     */
    public UcOkClient(UcRequestInterceptor interceptor) {
        init(interceptor);
    }

    /**
     * 初始化参数
     */
    private void init() {
        mUcClientHandler = new UcClientHandlerImpl();
        mUcClient = new UcClient();
    }

    /**
     * 初始化参数
     *
     * @param interceptor 请求拦截器
     */
    private void init(UcRequestInterceptor interceptor) {
        mUcClientHandler = new UcClientHandlerImpl(interceptor);
        mUcClient = new UcClient();
    }

    @Override
    public Response execute(Request request) throws IOException {
        boolean isNewRequest = mUcClientHandler.isNewRequest(request);

        if (isNewRequest) {
            //需要判断请求body是否为空的情况
            request = mUcClientHandler.putEmptyBodyIfNecessary(request);

            //填充共有的请求参数
            request = mUcClientHandler.convertToMafRequest(request);
        }

        Response response = mUcClient.execute(request);

        if (isNewRequest) {
            response = mUcClientHandler.checkResponse(this, response, request);
        }

        return response;
    }
}
