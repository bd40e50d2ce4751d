/*
 * Handles the register-file call by adding an already uploaded dentry to a group's collection on
 * the group-share server. It reads the group id, parent id, dentry and secret/override flags from
 * the parameters, then blocks until the SDK yields the group's tenant. It then calls the
 * collection DAO with the configured base URL. Unlike the delete handler, all of this runs on the
 * calling thread, so the returned code reflects whether the server call threw.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.CollectionEntityDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 在群服务器注册
 *
 */
public class ReceiveEvent_RigesterGroupFile extends ReceiveEvent_Base
{
    private static final String EVENT_GROUP_REGISTER_FILE = "group_share_event_register_file";
    private static final String METHOD_REGISTER = "register_file";
    private static final String PARAM_KEY_GID = "gid";
    private static final String PARAM_KEY_PARENT_ID = "parent_id";
    private static final String PARAM_KEY_DENTRY = "dentry";
    private static final String PARAM_KEY_IS_SECRET = "is_secret";
    private static final String PARAM_KEY_IS_OVERRIDE = "is_override";
    private static final String RESULT_KEY_GID = "gid";
    private static final String RESULT_KEY_ERROR = "error";

    private static final String RESULT_KEY_RESULT_ERROR = "exception";
    private static final int SUCCESS = 0;
    private static final int FAILD = -1;

    /*代表操作结果的retCode对应的key*/
    private static final String RESULT_KEY_RESULT_CODE = "retCode";

    /*代表操作结果的retMsg对应的key*/
    private static final String RESULT_KEY_RESULT_MSG = "retMsg";

    public ReceiveEvent_RigesterGroupFile()
    {
        super(EVENT_GROUP_REGISTER_FILE, METHOD_REGISTER, true);
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    /***
     * 返回结果
     * @param pGid  群Id
     * @param retCode 返回码
     * @param retMsg 返回信息
     * @return  返回的Map
     */
    private MapScriptable result(String pGid, int retCode, String retMsg, Exception e)
    {
        // The message is stored under both error and retMsg, and the exception, or null, under
        // exception, so callers can read any of these keys.
        MapScriptable returnParam = new MapScriptable();
        returnParam.put(RESULT_KEY_ERROR, retMsg);
        returnParam.put(RESULT_KEY_GID, pGid);
        returnParam.put(RESULT_KEY_RESULT_CODE, retCode);
        returnParam.put(RESULT_KEY_RESULT_MSG, retMsg);
        returnParam.put(RESULT_KEY_RESULT_ERROR, e);
        return returnParam;
    }

    /**
     * 在群服务器注册文件
     */
    private MapScriptable registerFile(Context context, MapScriptable par)
    {
        String strGid = (String) par.get(PARAM_KEY_GID);
        // The parent id and both flags are unboxed here, outside the try. A missing key throws
        // NullPointerException and a wrong type throws ClassCastException to the caller, before
        // the argument check below.
        long lParentID = (Long)par.get(PARAM_KEY_PARENT_ID);
        Dentry dentry = (Dentry)par.get(PARAM_KEY_DENTRY);
        int secretFlag = (Integer)par.get(PARAM_KEY_IS_SECRET);
        int overrideFlag = (Integer)par.get(PARAM_KEY_IS_OVERRIDE);

        // Only the gid and the dentry are checked; the numeric values were already required above.
        if (TextUtils.isEmpty(strGid) || dentry == null)
        {
            Logger.w(EVENT_GROUP_REGISTER_FILE, "argument Error");
            return result(strGid, FAILD, "argument Error",null);
        }

        try
        {
            long gid = StringUtils.parseStringToLong(strGid, 0);
            // toBlocking().first() waits for the first tenant the SDK emits; if the observable
            // completes without one, first() throws and the catch returns -1.
            ITenant tenant = GroupShareSDK.getInstance().getTenantObservable(context, gid).toBlocking().first();
            if(tenant == null)
            {
                return result(strGid, FAILD, "can not get tenant info",null);
            }

            CollectionEntityDao dao = new CollectionEntityDao(tenant.getTenantID(), GroupShareConfig.getInstance().getBaseUrl());
            // The dentry id is sent as a string together with the inode's md5 and the file name;
            // the secret and override flags are passed through unchanged.
            dao.addFile(lParentID, dentry.getDentryId().toString(), dentry.getINode().getMd5(), dentry.getName(), secretFlag, overrideFlag);
            return result(strGid, SUCCESS, "", null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.w(EVENT_GROUP_REGISTER_FILE, e.getMessage());
            // Unlike the other handlers, a failure here also returns the exception itself under
            // exception.
            return result(strGid, FAILD, e.getMessage(), e);
        }
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param)
    {
        return registerFile(context, param);
    }
}
