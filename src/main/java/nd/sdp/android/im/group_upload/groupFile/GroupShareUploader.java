/*
 * Uploads a file into a group's shared space through the transmit SDK and reports the outcome to
 * the caller's callback. upload reads the group id, type and conversation from the file's extras.
 * It derives the storage service name and remote path from the group, then builds a public upload
 * task that gets its token per group and afterwards registers the stored entry through
 * RegisterGroupFile. It submits the task and listens to its state stream until the first success
 * or failure. stop cancels a task only while it is still cached.
 */
package nd.sdp.android.im.group_upload.groupFile;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.group_upload.FileInfo;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Keep
@Service(IUploadProxy.class)
public class GroupShareUploader
        implements IUploadProxy {
    private static final String TAG = "GroupShareUploader";

    /**
     * Identifies the business type this upload proxy handles.
     */
    @Override
    public String getBiz() {
        return "IM_GROUP_SHARE";
    }

    /**
     * Looks the task up only among cached tasks, so an id that was never submitted or is no longer
     * cached is silently ignored.
     */
    @Override
    public void stop(final String pUploadId) throws ProxyException {
        //返回已经在缓存中的任务。如果不存在则返回null
        IAsyncTask<ITransmitTaskInfo> uploadTask = TransmitManager.queryBuilder()
                                                                  .byTaskId(pUploadId)
                                                                  .queryCachedTask();
        if (uploadTask != null) {
            Log.d(TAG, "stop: " + pUploadId);
            uploadTask.stop();
        }
    }

    @Override
    public void upload(Context pContext, final IUploadFile pFile, final IUploadCallback pCallback) throws ProxyException {

        if (null == pFile) {
            throw new ProxyException("upload file can't be null");
        }

        if (null == pCallback) {
            throw new ProxyException("upload callback can't be null");
        }

        IUploadTask task;

        // The gid extra is mandatory because it drives the service name, the remote path, the
        // token and the registration after upload.
        Object gidObj = pFile.getExt("gid");
        if (gidObj == null) {
            throw new ProxyException("gid can't be null");
        }

        String fileName = pFile.getName();

        String localPath = pFile.getPath();

        // Unboxing the type extra means a missing value throws NullPointerException here, outside
        // the try block, so it reaches the caller instead of the callback.
        int type = (Integer) pFile.getExt("type");

        // getServiceName runs here and again for the task builder below, so the group lookup
        // happens twice and both calls must resolve the same group.
        String remotePath = getRemotePath(pFile, gidObj.toString());

        String md5 = pFile.getMd5();

        String conv = (String) pFile.getExt("conv");
        FileInfo fileInfo = new FileInfo();
        fileInfo.setType(type);
        fileInfo.setName(fileName);

        // quickTransmitBy receives the md5 read above, which may be empty, and groupBy receives
        // the conv extra, which may be null when absent.
        task = TransmitManager.taskBuilder(getServiceName(gidObj.toString()))
                              .forUpload()
                              .doAfterUpload(getDoAfterTransmit(gidObj.toString()))
                              .setPublic()
                              .fromPath(localPath)
                              .toPath(remotePath)
                              .quickTransmitBy(md5)
                              .getTokenBy(getToken(pFile))
                              .groupBy(conv)
                              .build();

        // Failures from submitting or subscribing are printed and reported to the callback.
        try {
            // The upload id is stored on the file before onStart, so the callback and any later
            // stop call can use it.
            final String taskId = task.submit();
            pFile.setUploadId(taskId);
            pCallback.onStart(pFile);
            final Observable<IUploadTaskInfo> observable = task.getBean()
                                                               .asObservable();
            // takeFirst passes on only the first SUCCESS or FAIL state and then completes, so the
            // subscriber below gets a single terminal update.
            observable.takeFirst(new Func1<IUploadTaskInfo, Boolean>() {
                @Override
                public Boolean call(IUploadTaskInfo pIUploadTaskInfo) {
                    TransmitStatus status = pIUploadTaskInfo.getTransmitStatus();
                    if (status == TransmitStatus.SUCCESS || status == TransmitStatus.FAIL) {
                        return true;
                    }
                    return false;
                }
            })
                      .subscribe(new Action1<IUploadTaskInfo>() {
                          @Override
                          public void call(IUploadTaskInfo iUploadTaskInfo) {
                              TransmitStatus status = iUploadTaskInfo.getTransmitStatus();
                              switch (status) {
                                  case SUCCESS:
                                      // Values the caller already set are kept: only an empty md5,
                                      // a zero size or an empty name is filled from the stored
                                      // entry's inode and name, while src always becomes the entry
                                      // id.
                                      Dentry data = iUploadTaskInfo.getData();

                                      if (TextUtils.isEmpty(pFile.getMd5())) {
                                          pFile.setMd5(data.getINode()
                                                           .getMd5());
                                      }

                                      if (pFile.getFileSize() == 0) {
                                          pFile.setFileSize(data.getINode()
                                                                .getSize());
                                      }

                                      if (TextUtils.isEmpty(pFile.getName())) {
                                          pFile.setName(data.getName());
                                      }

                                      pFile.setSrc(data.getDentryId()
                                                       .toString());
                                      pCallback.onSuccess(pFile);
                                      break;
                                  case FAIL:
                                      pCallback.onFail(pFile, iUploadTaskInfo.getError());
                                      break;
                                  default:
                                      pCallback.onProgress(pFile, iUploadTaskInfo.getTotal(), iUploadTaskInfo.getProgress());
                                      break;
                              }
                          }
                      }, new Action1<Throwable>() {
                          // Errors raised by the state stream itself are also reported as
                          // failures.
                          @Override
                          public void call(Throwable throwable) {
                              pCallback.onFail(pFile, throwable);
                          }
                      });
        }
        catch (Exception e) {
            e.printStackTrace();
            pCallback.onFail(pFile, e);
        }
    }

    /**
     * Resolves the storage service name. Without the key-value provider it is the empty string.
     * Otherwise the local group's tag, as decimal text, is the key looked up, so tag 3 looks up
     * key "3". A gid with no local group throws ProxyException.
     */
    protected String getServiceName(final String pGid) throws ProxyException {
        IKvDataProvider returnValue = AppFactory.instance()
                                                .getIApfData()
                                                .getDataCenter()
                                                .getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
        String tag;
        if (returnValue == null) {
            tag = "";
        }
        else {
            Group group = MyGroupsProxy.getInstance()
                                       .getLocalGroupByGid(StringUtils.getLong(pGid));
            if (group == null) {
                throw new ProxyException("can't find local group with gid " + pGid);
            }
            int gtype = group.getTag();
            String scopeGroupType = gtype + "";
            tag = returnValue.getString(scopeGroupType);
        }
        return tag;
    }

    @NonNull
    protected String getRemotePath(IUploadFile pFile, String pGid) throws ProxyException {
        return getServiceName(pGid) + "/" + pGid + "/gshare/" + pFile.getName();
    }

    @NonNull
    protected IGetToken getToken(IUploadFile pFile) throws ProxyException {
        try {
            final long gid = StringUtils.getLong(pFile.getExt("gid")
                                                      .toString());
            return new GetGroupFileTokenImpl(gid);
        }
        catch (NumberFormatException pE) {
            throw new ProxyException(pE);
        }
    }

    @NonNull
    protected IDoAfterTransmit<Dentry> getDoAfterTransmit(String pGid) {
        return new RegisterGroupFile(pGid);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
