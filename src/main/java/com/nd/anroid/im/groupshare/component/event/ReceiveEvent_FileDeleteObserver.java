/*
 * Handles the delete-file call by validating the group id and dentry id, then deleting that dentry
 * from the group's file server on an IO thread. The tenant for the group is fetched through the
 * SDK and mapped to a server delete built from the configured base URL, and the outcome is only
 * logged on the main thread. The map returned to the caller is built at once, so a success code
 * there means the delete was started, not that the server finished it.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.FileDentryDeleteDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 群服务器文件删除的处理
 *
 */
public class ReceiveEvent_FileDeleteObserver extends ReceiveEvent_Base {
    private static final String EVENT_GROUP_SHARE_FILE_DELETER = "im_event_group_share_delete_file";
    private static final String DISPOSE_DELETE = "delete_file";
    private static final String PARAM_KEY_GID = "gid";
    private static final String PARAM_KEY_DENTRY_ID = "dentry_id";
    private static final String RESULT_KEY_GID = "gid";

    private static final int SUCCESS = 0;
    private static final int FAILD = -1;

    private static final String TAG = "FileDeleteObserver";

    //对应返回MapScriptable的key
    /*代表操作结果的retCode对应的key*/
    private static final String RESULT_KEY_RESULT_CODE = "retCode";
    /*代表操作结果的retMsg对应的key*/
    private static final String RESULT_KEY_RESULT_MSG = "retMsg";

    public ReceiveEvent_FileDeleteObserver() {
        // Dispatched by the factory under delete_file and flagged synchronous at registration.
        super(EVENT_GROUP_SHARE_FILE_DELETER, DISPOSE_DELETE, true);
        if (Boolean.FALSE) {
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
    private MapScriptable result(String pGid, int retCode, String retMsg) {
        MapScriptable returnParam = new MapScriptable();
        returnParam.put(RESULT_KEY_GID, pGid);
        returnParam.put(RESULT_KEY_RESULT_CODE, retCode);
        returnParam.put(RESULT_KEY_RESULT_MSG, retMsg);
        return returnParam;
    }


    /**
     * 删除文件
     */
    private MapScriptable deleteFile(Context context, MapScriptable par) {
        // The casts run outside the try, so a value that is not a String throws to the caller
        // instead of becoming a failure result.
        String strGid = (String) par.get(PARAM_KEY_GID);
        final String dentryID = (String) par.get(PARAM_KEY_DENTRY_ID);
        // A missing id of either kind yields retCode -1 with the message about gid, even when only
        // dentry_id is empty.
        if (TextUtils.isEmpty(strGid) || TextUtils.isEmpty(dentryID)) {
            Logger.w(EVENT_GROUP_SHARE_FILE_DELETER, "gid is empty");
            return result(strGid, FAILD, "gid is empty");
        }

        try {
            long gid = StringUtils.parseStringToLong(strGid, 0);
            // subscribeOn runs the tenant lookup and the delete below on an IO thread, and
            // observeOn moves the logging callbacks to the main thread. Only building and
            // subscribing happen inside this try, so errors raised later reach onError, not the
            // catch below.
            GroupShareSDK.getInstance().getTenantObservable(context, gid)
                    .map(new Func1<ITenant, Boolean>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Boolean call(ITenant pTenant) {
                            // Returning false instead of throwing sends every failure to onNext,
                            // which logs it. onError logs anything thrown
                            // upstream.
                            if (pTenant == null) {
                                return false;
                            }
                            try {
                                // The base URL is read when the delete runs on the IO thread, not
                                // when the event arrived.
                                String baseUrl = GroupShareConfig.getInstance().getBaseUrl();
                                deleteFileFromServer(pTenant.getTenantID(), dentryID, baseUrl);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "delete file from group server error", e);
                        }

                        @Override
                        public void onNext(Boolean pBoolean) {
                            // Only false is logged, meaning no tenant or a caught delete failure;
                            // success is silent.
                            if (!pBoolean) {
                                Log.e(TAG, "delete file from group server:" + pBoolean) ;
                            }
                        }
                    });
            // Example: gid "123" and dentry_id "abc" return {gid "123", retCode 0, retMsg ""} here
            // without waiting for the server delete.
            return result(strGid, SUCCESS, "");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(EVENT_GROUP_SHARE_FILE_DELETER, e.getMessage());
            // retMsg is the exception message, which may be null.
            return result(strGid, FAILD, e.getMessage());
        }
    }

    private void deleteFileFromServer(long pTenantID, String pDentryID, String pBaseUrl) throws Exception {
        // Exceptions from the DAO propagate to call(), which turns them into false.
        FileDentryDeleteDao dao = new FileDentryDeleteDao(pTenantID, pBaseUrl);
        dao.deleteFile(pDentryID);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        return deleteFile(context, param);
    }
}
