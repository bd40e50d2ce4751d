/*
 * Converts errors from the resource, data-access, organization and new UC SDK layers into the
 * AccountException or ResourceException types the account client uses. It also maps numeric SMS
 * operation codes to SMSOpType and copies a new-SDK user into the account client's User. Errors
 * that carry no status of their own get Status -1 and an ExtraErrorInfo holding a code string and
 * the source message. All methods are static and share only the fixed unsupported-operation
 * message.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUcSdkException;

import java.util.Map;

/**
 * <p>Title: AuthUtil</p>
 * <p>Description: UC认证辅助类</p>
 */
public class AuthUtil {

    private final static String MSG_UNSUPPORTED_OPERATION_EXCEPTION = "UC新认证SDK不支持该方法";

    public AuthUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static AccountException convertAccountException(ResourceException e){
        return new AccountException(e.getStatus(),e.getExtraErrorInfo());
    }

    /**
     * Codes 1 to 6 map in order, and any other value falls back to REGISTER, including 0,
     * negatives and 7. An unknown code is therefore treated like 6.
     */
    public static SMSOpType convertOldSMSOpType(int smsOpType){
        SMSOpType result;
        switch (smsOpType){
            case 1: result = SMSOpType.RESETPWD;break;
            case 2: result = SMSOpType.UPDATEMOBILE;break;
            case 3: result = SMSOpType.SMSLOGIN;break;
            case 4: result = SMSOpType.RESETPWDBYSECURITY;break;
            case 5: result = SMSOpType.VERIFYNEWMOBILE;break;
            case 6: result = SMSOpType.REGISTER;break;
            default:result = SMSOpType.REGISTER;break;
        }
        return result;
    }

    public static AccountException convertAccountException(DaoException e){
        return new AccountException(e.getStatus(),e.getExtraErrorInfo());
    }

    /**
     * The constructor takes only the status, so the extra error info is copied onto the new
     * exception afterwards.
     */
    public static ResourceException convertResourceException(DaoException e){
        ResourceException ue = new ResourceException(e.getStatus());
        ue.setExtraErrorInfo(e.getExtraErrorInfo());
        return ue;
    }

    /**
     * 将组织机构异常转为认证异常
     * @param e 组织机构异常
     * @return 认证异常
     */
    public static AccountException convertAccountException(OrgException e){
        // OrgException supplies no status, so -1 is used, and its message goes into ExtraErrorInfo
        // under the code "OrgException".
        return new AccountException(new Status(-1),new ExtraErrorInfo("OrgException",e.getMessage(),null,null,null,null));
    }

    public static UnsupportedOperationException newUnsupportedOperationException(){
        return new UnsupportedOperationException(MSG_UNSUPPORTED_OPERATION_EXCEPTION);
    }

    public static AccountException newAccountException(Exception e){
        // A null argument still yields an AccountException with status -1, but with null extra
        // info instead of failing on e.getClass().
        return new AccountException(new Status(-1),null == e?null:new ExtraErrorInfo(e.getClass().getSimpleName(),e.getMessage(),null,null,null,null));
    }

    public static ResourceException newResourceException(){
        return new ResourceException(new Status(-1));
    }

    /**
     * Returns the exception rather than throwing it, so the caller must throw it. If the SDK
     * exception wraps a ResourceException, that same instance is returned with its original
     * status. Otherwise a new one is built with a null status and the SDK message.
     */
    public static ResourceException throwResourceException(NdUcSdkException e){
        Throwable cause = e.getCause();
        ResourceException resourceException;
        if (cause instanceof ResourceException){
            resourceException = (ResourceException) cause;
        }else {
            resourceException = new ResourceException(null);
            ExtraErrorInfo extraErrorInfo = new ExtraErrorInfo("",e.getMessage(),"","","",null);
            resourceException.setExtraErrorInfo(extraErrorInfo);
        }
        return resourceException;
    }

    /**
     * Unwraps the cause the same way as throwResourceException, but always builds a new
     * AccountException. A cause that is not a ResourceException gets status -1, and the SDK
     * exception's simple class name is used as the code.
     */
    public static AccountException throwAccountException(NdUcSdkException e){
        Throwable cause = e.getCause();
        AccountException accountException;
        if (cause instanceof ResourceException){
            ResourceException resourceException = (ResourceException) cause;
            accountException = new AccountException(resourceException.getStatus(),resourceException.getExtraErrorInfo());
        }else {
            ExtraErrorInfo extraErrorInfo = new ExtraErrorInfo(e.getClass().getSimpleName(),e.getMessage(),null,null,null,null);
            accountException = new AccountException(new Status(-1),extraErrorInfo);
        }
        return accountException;
    }

    /**
     * Fills the given user in place, or a new User when it is null. A null source returns the
     * target unchanged, possibly null. The maps from getOrgExInfo and getRealmExInfo are written
     * into directly, so a null map there would throw.
     */
    public static User convertOrgUserToUcUser(com.nd.uc.account.bean.User userInfo, User user){
        User desUser = user;
        if (null != userInfo){
            if (null == desUser){
                desUser = new User();
            }
            desUser.setUid(userInfo.getUid());
            desUser.setNickName(userInfo.getNickName());
            desUser.setNickNameShort(userInfo.getNicknamePy());
            desUser.setNickNameFull(userInfo.getNickNamePinyin());
            desUser.setMobile(userInfo.getMobile());
            desUser.setEmail(userInfo.getEmail());
            desUser.setIsbindMobile(userInfo.getMobileStatus());
            desUser.setIsbindEmail(userInfo.getEmailStatus());
            Map<String, Object> orgExInfo = desUser.getOrgExInfo();
            if (null != userInfo.getExtInfo() && !userInfo.getExtInfo().isEmpty()){
                orgExInfo.putAll(userInfo.getExtInfo());
            }
            if (null != userInfo.getRealmExtInfo() && !userInfo.getRealmExtInfo().isEmpty()){
                desUser.getRealmExInfo().putAll(userInfo.getRealmExtInfo());
            }
            // Only the first node supplies the scalar node fields, and the whole list is stored
            // under node_item.
            if (null != userInfo.getNodeItems() && !userInfo.getNodeItems().isEmpty()){
                orgExInfo.put("node_id", userInfo.getNodeItems().get(0).getNodeId());
                orgExInfo.put("node_name",userInfo.getNodeItems().get(0).getNodeName());
                orgExInfo.put("is_org",userInfo.getNodeItems().get(0).isOrg());
                orgExInfo.put("node_type",userInfo.getNodeItems().get(0).getNodeType());
                orgExInfo.put("node_item", userInfo.getNodeItems());
            }
            // These keys are written only for non-null values, so any entry already in the map
            // survives when the source has no value for it.
            mapPutNotEmpty(orgExInfo,"real_name",userInfo.getRealName());
            mapPutNotEmpty(orgExInfo,"real_name_short",userInfo.getRealNamePy());
            mapPutNotEmpty(orgExInfo,"real_name_full",userInfo.getRealNamePinyin());
            mapPutNotEmpty(orgExInfo,"org_user_code",userInfo.getOrgUserCode());
            mapPutNotEmpty(orgExInfo,"org_id",userInfo.getOrgId());
            mapPutNotEmpty(orgExInfo,"org_name",userInfo.getOrgCode());
        }
        return desUser;
    }

    private static void mapPutNotEmpty(Map<String,Object> map,String key,Object value){
        // A null map, an empty key or a null value silently skips the put, but an empty-string
        // value is still stored.
        if (null != map && !TextUtils.isEmpty(key)&& null != value){
            map.put(key,value);
        }
    }
}
