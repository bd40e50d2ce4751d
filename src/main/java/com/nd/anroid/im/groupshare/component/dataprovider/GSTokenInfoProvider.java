/*
 * Data-center provider that turns a JSON request into a storage access token for a group. The key
 * is deserialised into the request bean, the group's tenant is loaded synchronously, and a token
 * taker for that tenant's ID builds a token of the requested type. The result is the TokenInfo
 * serialised to JSON. An exception yields a TokenInfo carrying only the error, and a null tenant
 * yields an empty string.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.text.TextUtils;

import com.nd.anroid.im.groupshare.component.TokenGetterBean;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于提供token
 */

public class GSTokenInfoProvider extends GroupShareProviderBase {

    public static final String ProviderName = "com.nd.sdp.component.groupshareplug-in.TokenTaker" ;

    private List<String> mFilters = new ArrayList<String>();

    public GSTokenInfoProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilters;
    }

    @Override
    public String getProviderName() {
        return ProviderName;
    }

    /**
     * 获取token
     * <p>传入为JSON串,格式：{"gid":"123", "type":"UPLOAD_NORMAL"，"path":"","dentry_id":"","params":""}</p>
     * <p>返回TokenInfo的JSON串</p>
     * @param key
     * @return
     */
    @Override
    public synchronized String getString(final String key) {
        String token = "";
        try{
            TokenGetterBean bean = ClientResourceUtils.stringToObj(key, TokenGetterBean.class);
            // toBlocking().last() waits for the observable to complete and takes its final tenant.
            // A tenant of another class throws ClassCastException, which goes to the error path
            // below.
            GSTenant tenant = (GSTenant) GroupShareSDK.getInstance().getTenantObservable(AppFactory.instance().getApplicationContext(), bean.mGid).toBlocking().last();

            if(tenant == null){
                return "";
            }

            String extraParams = bean.mParams;

            // Without caller params, the tenant's service name is sent instead; for a tenant named
            // abc this becomes serviceName=abc.
            if(TextUtils.isEmpty(extraParams)){
                extraParams = "serviceName=" + tenant.getCSServiceName();
            }

            GroupTokenTaker getter = new GroupTokenTaker(tenant.getTenantID());
            // valueOf needs the exact enum constant name; an unknown type string throws
            // IllegalArgumentException and ends in the error path.
            IGetToken.TokenType type = IGetToken.TokenType.valueOf(bean.mTokenType);

            TokenInfo info = getter.getToken(type, bean.mPath, bean.mDentryID, extraParams);
            token = ClientResourceUtils.turnObjectToJsonParams(info);
        }catch (Exception pE){
            pE.printStackTrace();
            // Error JSON replaces the token, so the caller reads errorInfo instead of an empty
            // answer.
            token = getExceptionInfoString(pE);
        }
        return token;
    }

    /**
     * For a DAO exception, errorInfo holds the DAO error code, or UNKNOWN when there is no extra
     * info. For any other exception it holds the exception's message. The TokenInfo is returned as
     * JSON, or as an empty string if serialising fails.
     */
    private String getExceptionInfoString(Exception e){
        //创建一个TokenInfo对象
        TokenInfo tokenInfo = new TokenInfo();
        if (e instanceof DaoException) {
            //判断是哪种异常
            if (((DaoException) e).getExtraErrorInfo() != null) {
                //错误信息
                tokenInfo.errorInfo = ((DaoException) e).getExtraErrorInfo().getCode();
            } else {
                //未知错误
                tokenInfo.errorInfo = "UNKNOWN";
            }
        } else {
            //其他异常，使用异常信息
            tokenInfo.errorInfo = e.getMessage();
        }

        //返回tokenInfo的Json字符串，包含错误信息
        String errorInfo = "";
        try{
            errorInfo = ClientResourceUtils.turnObjectToJsonParams(tokenInfo);
        }catch (ResourceException pE){
            pE.printStackTrace();
        }
        return errorInfo;
    }
}
