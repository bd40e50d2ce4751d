/*
 * Provides assorted account services: server time, the configured base URL, service agreements, a
 * local password-strength check, area lookup and a converter. Network work goes to the
 * OtherApiRepository injected in the constructor. Agreements are requested by app id, language and
 * a sorted, comma-joined list of agreement types. Each fetched agreement is stored in shared
 * preferences under "agreement" plus that list. A later call that turns force_net off can be
 * answered from that entry when its language matches.
 */
package com.nd.uc.account.internal;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.PswCheckResult;
import com.nd.uc.account.interfaces.IConverter;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.internal.bean.entity.AgreementInternal;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOtherCmp;
import com.nd.uc.account.internal.helper.PasswordRules;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.RegexUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OtherManager implements IOtherManager {
    private static final String TAG = OtherManager.class.getSimpleName();

    @Inject
    OtherApiRepository mOtherApiRepository;

    public OtherManager() {
        DaggerOtherCmp.builder().
                apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getServerTime() throws NdUcSdkException {
        return mOtherApiRepository.getServerTime().getSysTime();
    }

    @Override
    public String getBaseUrl() {
        return NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
    }

    /**
     * Returns null, with no request, when the AgreementBaseUrl argument in GlobalHttpConfig or the
     * app id is empty; the URL is read only for this check. Also returns null when the repository
     * returns null.
     */
    @Override
    public Agreement getAgreement(String language, Map<String, Object> otherParams, int... agTypes) throws NdUcSdkException {
        String agreementBaseUrl = (String) GlobalHttpConfig.getArgument("AgreementBaseUrl");
        if (TextUtils.isEmpty(agreementBaseUrl)) {
            return null;
        }

        String appId = NdUcDagger.instance.getCommonCmp().getAppId();
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        // 将agreementType按从小到大排序后用","拼接，作为请求参数和缓存键
        String agTypesParam = getRequestParamAgTypes(agTypes);

        // Defaults to true, so the cache below is consulted only when the caller passes force_net
        // as false.
        boolean isForceNet = ParamUtil.getBoolean(otherParams, "force_net", true);

        if (!isForceNet) {
            Agreement agreement = readAgreementListFromCache(agTypesParam);
            // The cache key holds only the types, not the language. An entry written for another
            // language is therefore skipped here and then overwritten by the fresh result.
            if (agreement != null && TextUtils.equals(agreement.getLanguage(), language)) {
                /*
                    用本次指定的语言类型和cache中服务协议中的语言类型进行对比，如果相同，
                    则把本次从cache中获取到的服务协议内容返回，如果不同，则重新从服务端拉取
                 **/
                return agreement;
            }
        }

        AgreementInternal result = mOtherApiRepository.getAgreement(appId, language, agTypesParam);
        if (result == null) {
            return null;
        }

        try {
            // Writes also happen on forced reads, which keeps the entry current. A serialization
            // failure is logged, and the fetched agreement is still returned.
            NdUcDagger.instance.getCommonCmp().getSharedPreferencesUtil().
                    putString("agreement" + agTypesParam, JsonUtil.obj2json(result));
        } catch (IOException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * Sorts agTypes ascending in place, so the caller's array is reordered, then joins the values
     * with commas. Null or empty gives an empty string, and a single element is returned as it is.
     * Example {3,1,2}: pass i=0 swaps 3 and 1, giving {1,3,2}, and appends "1,". Pass i=1 swaps 3
     * and 2, giving {1,2,3}, and appends "2,". The last element adds "3", so the result is
     * "1,2,3". Duplicates are kept, e.g. {2,2} gives "2,2".
     */
    private String getRequestParamAgTypes(int[] agTypes) {
        String agTypesParam = "";

        if (agTypes == null || agTypes.length == 0) {
            return agTypesParam;
        }

        if (agTypes.length == 1) {
            agTypesParam = String.valueOf(agTypes[0]);
            return agTypesParam;
        }

        StringBuilder agTypeParamBuffer = new StringBuilder();
        //下面这段代码用以给agType进行从小到大的排序
        for (int i = 0; i < agTypes.length - 1; i++) {
            for (int j = i + 1; j < agTypes.length; j++) {
                // Each pass brings the smallest remaining value to position i before it is
                // appended, so the appended prefix is always in ascending order.
                if (agTypes[i] <= agTypes[j]) {
                    continue;
                }
                int temp = agTypes[i];
                agTypes[i] = agTypes[j];
                agTypes[j] = temp;
            }
            agTypeParamBuffer.append(agTypes[i]).append(",");
        }
        agTypeParamBuffer.append(agTypes[agTypes.length - 1]);

        return agTypeParamBuffer.toString();
    }

    private AgreementInternal readAgreementListFromCache(String agTypesParam) {
        String agreementResult = NdUcDagger.instance.getCommonCmp().getSharedPreferencesUtil().
                getString("agreement" + agTypesParam);
        // A missing entry, or one that fails to parse, yields null, which getAgreement treats as a
        // cache miss.
        if (TextUtils.isEmpty(agreementResult)) {
            return null;
        }

        AgreementInternal internal;
        try {
            internal = JsonUtil.json2pojo(agreementResult, AgreementInternal.class);
        } catch (IOException e) {
            return null;
        }

        return internal;
    }

    @Override
    public IConverter getConverter() {
        return new Converter();
    }

    @Override
    public int checkPsw(@NonNull String psw, @Nullable Map<String, Object> otherParams) {
        // Each failed rule ORs its own code into the result, so several failures are reported
        // together; when no rule fails, the result stays PASS's code. Lengths 8 to 16 inclusive
        // pass, e.g. 7 or 17 characters set LENGTH_ERROR. psw must be non-null because length() is
        // called on it directly.
        int errorCode = PswCheckResult.PASS.getCode();
        // 密码长度
        int pswLen = psw.length();
        if (pswLen < 8 || pswLen > 16) {
            errorCode |= PswCheckResult.LENGTH_ERROR.getCode();
        }
        // 字符范围
        if (RegexUtil.containSpace(psw)) {
            errorCode |= PswCheckResult.CONTAIN_SPACE_ERROR.getCode();
        }
        if (!RegexUtil.containThreeChatType(psw)) {
            errorCode |= PswCheckResult.CHAT_RANGER_ERROR.getCode();
        }
        //连续字符
        if (PasswordRules.isSuccessive(psw)) {
            errorCode |= PswCheckResult.REPEAT_CHATS_ERROR.getCode();
        }
        return errorCode;
    }

    @Override
    public List<? extends Area> getAreaList(List<String> codeList, Map<String, Object> otherParams) throws NdUcSdkException {
        return mOtherApiRepository.getAreaList(codeList, otherParams);
    }
}
