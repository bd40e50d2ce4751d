/*
 * Wraps four account-service HTTP calls in ClientResource requests: server time, agreement text, a
 * third-party platform's proxy host, and a batch lookup of areas by code. Each method fills a URL
 * template, binds its `${...}` placeholders, sends one GET or POST, and maps the JSON reply to a
 * response bean. Failures are logged as warnings under TAG and rethrown as NdUcSdkException. The
 * methods share no state beyond TAG and need no call order.
 */
package com.nd.uc.account.internal.net;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.internal.bean.entity.AgreementInternal;
import com.nd.uc.account.internal.bean.response.auth.ServerTimeResponse;
import com.nd.uc.account.internal.bean.response.auth.ThirdPlatTypeResponse;
import com.nd.uc.account.internal.bean.response.other.ResponseAreaList;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他 API
 */

public class OtherApiRepository {
    private static final String TAG = OtherApiRepository.class.getSimpleName();

    public OtherApiRepository() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取服务器时间
     *
     * @return 服务器时间
     * @throws NdUcSdkException NdUcSdkException
     */
    public ServerTimeResponse getServerTime() throws NdUcSdkException {
        // The time endpoint takes no arguments or options, so the request goes out with
        // ClientResource defaults.
        ClientResource cr = new ClientResource("${BaseUrl}/time");

        try {
            return cr.get(ServerTimeResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            // Callers only ever see NdUcSdkException; the original ResourceException is passed to
            // the converter, not thrown.
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取条约信息 无需token
     *
     * @param appId 设置AppId
     * @param language 设置语言
     * @param agTypesParam 表示查询的协议类型
     * @return 条约对象
     * @throws NdUcSdkException NdUcSdkException
     */
    public AgreementInternal getAgreement(String appId, String language, String agTypesParam) throws NdUcSdkException {
        // The three placeholders are filled from the parameters by the bindArgument calls below,
        // so all three must be bound before the get call.
        ClientResource cr = new ClientResource("${AgreementBaseUrl}/v2.1/agreement/${app_id}/language/${language}?ag_type=${ag_type}");
        cr.bindArgument("app_id", appId);
        cr.bindArgument("language", language);
        cr.bindArgument("ag_type", agTypesParam);

        Map<String, Object> stringObjectMap = new HashMap<>();
        // This option marks the request as needing no authorization, which matches the no-token
        // note above.
        stringObjectMap.put("_maf_no_authorization", true);
        cr.setOptions(stringObjectMap);

        try {
            return cr.get(AgreementInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取指定的第三方平台的平台接入服务器 无需token
     *
     * @param thirdPlatType 设置三方平台类型
     * @return 第三方平台的平台接入服务器
     * @throws NdUcSdkException NdUcSdkException
     */
    public String getThirdProxyHost(String thirdPlatType) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/third_plat_type/${third_plat_type}");

        // Setup sits inside the try, and the catch takes any Exception. A null response would make
        // getProxyHost throw NullPointerException, which is converted like a network failure.
        try {
            cr.setOptions(AuthUtil.getNoAuthOption());
            cr.bindArgument("third_plat_type", thirdPlatType);
            ThirdPlatTypeResponse thirdPlatTypeResponse = cr.get(ThirdPlatTypeResponse.class);

            return thirdPlatTypeResponse.getProxyHost();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 批量获取地区信息
     *
     * @param codeList 地区编码列表
     * @param otherParams 其他参数（未使用）
     * @return 地区列表，无响应时为 null
     * @throws NdUcSdkException NdUcSdkException
     */
    public List<? extends Area> getAreaList(List<String> codeList, Map<String, Object> otherParams) throws NdUcSdkException {
        ClientResource cr = new ClientResource("${BaseUrl}/areas/actions/batch");

        Map<String, Object> body = new HashMap<>();

        // The codes go in the JSON body under "items". A null list is sent as a null value.
        body.put("items", codeList);

        cr.addField((Object) body);

        try {
            ResponseAreaList response = cr.post(ResponseAreaList.class);
            // An empty reply gives null rather than an empty list, so callers must check for null.
            return response == null ? null : response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
