/*
 * A background task that uploads one local file to the content service as a private Dentry,
 * reporting progress and results to an IDataProcessListener. The constructor first derives a
 * remote file name from the local path and places it under the CsContext path. call() then builds
 * the Dentry request from those values and uploads with the context's UUID. Every instance runs on
 * one static executor.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.commons.util.thread.BackgroundThreadExecutor;
import com.nd.hy.elearnig.certificate.sdk.module.CsContext;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.SafeAsyncTask;

import java.io.IOException;
import java.util.concurrent.Executor;

class UploadAsyncTask extends SafeAsyncTask<Void> {

    public static final int SCOPE_PRIVATE = 0;
    public static final int SCOPE_PUBLIC = 1;
    private static final ExtendUploadData EMPTY_EXTEND_UPLOAD_DATA = new ExtendUploadData();
    private ExtendUploadData mExtendUploadData;
    private CsContext mCsContext;
    private String mLocalFile;
    private IDataProcessListener mIDataProcessListener;
    /**
     * Static, so every upload task shares this one executor.
     */
    static private Executor sUploadExecutor = new BackgroundThreadExecutor(1, "ContentService Upload Threads");

    public UploadAsyncTask () {
        super(sUploadExecutor);
    }
    public UploadAsyncTask (CsContext cs, String localFile, IDataProcessListener iDataProcessListener) {
        super(sUploadExecutor);
        mCsContext = cs;
        mLocalFile = localFile;
        mIDataProcessListener = iDataProcessListener;
        // The remote name and path are fixed at construction, before execute() runs call().
        setupTask(cs, localFile);
    }
    private void setupTask(CsContext cs, String localFile) {
        String otherName = generateFileName(localFile);
        // For example, a context path "/certs" and a generated name "n.jpg" give "/certs/n.jpg".
        String oncePath = cs.getPath() + "/" + otherName;
        mExtendUploadData = new ExtendUploadData(null, oncePath, null, null, otherName, 0, null);
    }
    private static String generateFileName(String  localFile) {
        // Base64 output can contain '/', so it is replaced with '_' to keep the name from adding
        // path levels.
        return Base64Coder.encodeString(localFile).replace('/', '_') + ".jpg";
    }

    @Override
    public Void call() throws Exception {
        Dentry request = new Dentry.DentryBuilder()
                .setName(mExtendUploadData.getOtherName())

                .setScope(SCOPE_PRIVATE)

                .setPath(mExtendUploadData.getFilePath())
                .build();
        // The upload passes a shared empty ExtendUploadData and reports through the given
        // listener. call() itself returns null.
        request.upload(mLocalFile, EMPTY_EXTEND_UPLOAD_DATA,  AppContextUtils.getContext(),
                mCsContext.getUUID(),  mIDataProcessListener);
        return null;
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        super.onException(e);
        e.printStackTrace();
    }

    /**
     * 返回上传数据的结果实体
     * @param result
     */
    static public Dentry readResultDentry(Object result) {
        // The result's toString() is parsed as JSON into a Dentry. Null input or a parse
        // IOException yields null.
        if (result == null) {
            return null;
        }
        Dentry entryResult = null;
        String toString = result.toString();
        try {
            entryResult = ObjectMapperUtils.getMapperInstance().readValue(toString,
                    Dentry.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entryResult;
    }

}
