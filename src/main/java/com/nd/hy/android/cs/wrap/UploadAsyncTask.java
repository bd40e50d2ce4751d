/*
 * Runs one upload for an UploadTask row. call loads the row by task id, or creates it from a
 * CsContext and local path, and returns early for cancelled or working tasks. With no network it
 * marks the row state 5; otherwise it sets state 1 with progress 0 and starts a Dentry upload. The
 * upload listener writes back progress, then either the dentry id with state 2 or a failure state.
 * State 3 marks errors that stay put, and state 5 marks errors that NetStateHandler retries; every
 * change is saved with DbflowBrite.update.
 */
package com.nd.hy.android.cs.wrap;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commons.util.thread.BackgroundThreadExecutor;
import com.nd.hy.android.cs.wrap.base.ContextUtil;
import com.nd.hy.android.cs.wrap.model.UploadTask;
import com.nd.hy.android.cs.wrap.model.UploadTask_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.SafeAsyncTask;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.io.IOException;
import java.util.concurrent.Executor;

class UploadAsyncTask extends SafeAsyncTask<Void> {

    /**
     * Default-constructed extend data passed to every upload call; the target path and name reach
     * the upload through the Dentry instead.
     */
    private static final ExtendUploadData EMPTY_EXTEND_UPLOAD_DATA = new ExtendUploadData();

    /**
     * Shared by every instance, so all uploads are submitted to this one executor.
     */
    private static Executor sUploadExecutor = new BackgroundThreadExecutor(1, "ContentService Upload Threads" );

    private String mTaskId;

    private String mLocalFile;

    private CsContext mCsContext;

    private UploadTask mTaskData;

    /**
     * Only for task ids already stored: if the row is missing, createTask receives a null
     * CsContext and fails.
     */
    public UploadAsyncTask(String taskId) {
        super(sUploadExecutor);
        mTaskId = taskId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UploadAsyncTask(String taskId, CsContext context, String localPath) {
        super(sUploadExecutor);
        mTaskId = taskId;
        mCsContext = context;
        mLocalFile = localPath;
    }

    private static void setupTask(UploadTask task, CsContext context, String localPath) {
        String generateName = generateFileName(localPath);
        // Example: context path "docs" and generated name "QQ==.jpg" give the remote path
        // "docs/QQ==.jpg".
        String remotePath = context.getPath() + "/" + generateName;
        ExtendUploadData data = new ExtendUploadData(null, remotePath, null, null, generateName, 0, null);
        task.setExtendUploadData(data);
        task.setLocalFile(localPath);
        task.setSession(context.getSession());
    }

    /**
     * querySingle leaves mTaskData null when no row has this task id.
     */
    public void readyTask() {
        mTaskData = new Select().from(UploadTask.class)
                .where(UploadTask_Table.mTaskId.eq(mTaskId))
                .querySingle();
    }

    private static String generateFileName(String localFile){
        // Base64 output can contain '/', which is replaced by '_' so the name holds no path
        // separator. The same local path always maps to the same name, and ".jpg" is appended
        // whatever the file type.
        return Base64Coder.encodeString(localFile).replace('/', '_') + ".jpg";
    }

    @Override
    public Void call() throws Exception {
        UploadTask task = new UploadTask(mTaskId);
        // exists is asked of a model that holds only the task id. A stored row is reused as saved,
        // and this instance's CsContext and local path are ignored.
        if (task.exists()) {
            readyTask();
        } else {
            createTask(task);
        }
        // Cancelled tasks and tasks already marked working are left as they are, with no state
        // change written.
        if (mTaskData.isCancel()) {
            return null;
        }
        if (mTaskData.isWorking()) {
            return null;
        }
        // Offline: the row goes to state 5, which NetStateHandler picks up when the network state
        // next changes.
        if (!NetStateManager.onNet2()) {
            mTaskData.setState(5); //记录错误状态
            DbflowBrite.update(mTaskData);
            return null;
        }
        mTaskData.setProgress(0);
        mTaskData.setState(1); //正在上传
        DbflowBrite.update(mTaskData);
        Dentry param = new Dentry.DentryBuilder()
                .setName(mTaskData.getExtendUploadData().getOtherName())
                .setScope(1)
                .setPath(mTaskData.getExtendUploadData().getFilePath())
                .build();
        // The upload is keyed by the task's UUID, and its outcome reaches the row only through the
        // listener callbacks below.
        param.upload(mTaskData.getLocalFile(), EMPTY_EXTEND_UPLOAD_DATA, ContextUtil.getContext(), mTaskData.getUuid(), new IDataProcessListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) {
                // A total of zero or less is skipped, which avoids dividing by zero. Example: 512
                // of 2048 bytes gives 25, and results are clamped to 0..100.
                if (total > 0) {
                    int pro = (int) (progress * 100 / total);
                    pro = Math.min(100, pro);
                    pro = Math.max(0, pro);
                    mTaskData.setProgress(pro);
                    DbflowBrite.update(mTaskData);
                }
            }

            @Override
            public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile, Object result) {

                // A null or unparsable result counts as a failure (state 3); otherwise the dentry
                // id is stored with state 2.
                Dentry dentry = readResultDentry(result);
                if (dentry == null) {
                    mTaskData.setState(3);
                } else {
                    mTaskData.setDentryId(dentry.getDentryId().toString());
                    mTaskData.setState(2);
                }
                DbflowBrite.update(mTaskData);

            }

            @Override
            public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception e) {
                // IO and DAO exceptions get state 5, so NetStateHandler retries them; anything
                // else gets the final state 3. The exception message is stored in both cases.
                if (e instanceof IOException || e instanceof DaoException) {
                    mTaskData.setState(5); //记录错误状态
                }
                else {
                    mTaskData.setState(3); //记录错误状态
                    e.printStackTrace();
                }
                mTaskData.setFailedMessage(e.getMessage());
                DbflowBrite.update(mTaskData);
            }

            @Override
            public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {

            }
        });
        return null;
    }

    private void createTask(UploadTask task) {
        setupTask(task, mCsContext, mLocalFile);
        task.insert();
        mTaskData = task;
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        // Exceptions thrown from call arrive here. If the row was already loaded or created, it is
        // marked state 3; if not, nothing is written.
        super.onException(e);
        e.printStackTrace();
        if (mTaskData != null) {
            mTaskData.setState(3); //记录错误状态
            DbflowBrite.update(mTaskData);
        }
    }

    /**
     * Parses result.toString() as JSON into a Dentry using the shared ObjectMapper. Returns null
     * for null input or when parsing throws IOException.
     */
    public static Dentry readResultDentry(Object result) {
        Dentry dentry;
        if (result == null) {
            dentry = null;
        } else {
            String json = result.toString();
            try {
                dentry = (Dentry)ObjectMapperUtils.getMapperInstance()
                        .readValue(json, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
                dentry = null;
            }
        }

        return dentry;

    }

}
