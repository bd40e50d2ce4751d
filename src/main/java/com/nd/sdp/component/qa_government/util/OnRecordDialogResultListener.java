/*
 * Handles the audio record dialog's result for a JS bridge call. A cancelled recording fails the
 * call at once. Otherwise the recorded file is uploaded on a worker thread as a Dentry under the
 * current session's path. dataProcessListener receives the upload outcome, answers the native
 * context with the duration and new dentry_id, and then copies the local file to that id's audio
 * path. setiNativeContext and setHandler must be called before a result arrives, because the
 * failure paths use both.
 */
package com.nd.sdp.component.qa_government.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.component.qa_government.QAJsBridge;
import com.nd.sdp.component.qa_government.net.Session;
import com.nd.sdp.component.qa_government.net.SessionProvider;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.INativeContext;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OnRecordDialogResultListener implements AudioRecordDialog.IOnRecordDialogResultListener {

    /**
     * Set by onRecordDialogResult and read by the upload callback for its duration. It is cleared
     * to null once success has been reported.
     */
    private AudioInfo mAudioInfo;
    private INativeContext iNativeContext;
    private Handler mHandler;

    /**
     * Upload callbacks passed to Dentry.upload. The begin and progress callbacks are empty, so
     * only completion and failure act.
     */
    private IDataProcessListener dataProcessListener = new IDataProcessListener() {
        @Override
        public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {
        }

        @Override
        public void onNotifyProgress(String s, String s1, boolean b, long l, long l1) {

        }

        @Override
        public void onNotifyPostExecute(final String remoteUrl, final String localFilePath,
                                        boolean isDownFile, Object o) {
            try {
                // A reply without dentry_id makes getString throw JSONException, which sends the
                // call to the failure branch below.
                JSONObject jsonObject = new JSONObject(o.toString());
                JSONObject dataObject = new JSONObject();
                // The duration is read before mAudioInfo is cleared below. Reversing that order
                // would throw a NullPointerException here.
                dataObject.put("duration", mAudioInfo.getDuration());
                final String dentryId = jsonObject.getString("dentry_id");
                dataObject.put("dentry_id", dentryId);
                iNativeContext.success(dataObject);
                mAudioInfo = null;
                // The copy runs on its own thread after success has been sent, so its outcome
                // cannot change the reported result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtil.copyFile(localFilePath, FileUtil.getAudioPath(dentryId));
                    }
                }).start();

                CommonUtil.triggerLoadEvent(false, Toast.LENGTH_LONG);
            } catch (JSONException e) {

                Log.e("Sam", "OnRecordDialogResultListener onNotifyPostExecute ", e);
                CommonUtil.triggerLoadEvent(false, Toast.LENGTH_LONG);
                iNativeContext.fail("录音上传失败");
            }
        }

        @Override
        public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
            CommonUtil.triggerLoadEvent(false, Toast.LENGTH_LONG);
            ToastUtils.display(iNativeContext.getContext(), "录音上传失败");

            iNativeContext.fail("录音上传失败");
        }
    };
    private ExtendUploadData extendUploadData = new ExtendUploadData();

    public AudioInfo getAudioInfo() {
        return mAudioInfo;
    }

    {
        // Instance initializers run in textual order, so extendUploadData already exists when its
        // expire days are set to 0.
        extendUploadData.setExpireDays(0);
    }

    public INativeContext getiNativeContext() {
        return iNativeContext;
    }

    public void setiNativeContext(INativeContext iNativeContext) {
        this.iNativeContext = iNativeContext;
    }
    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * A null AudioInfo means nothing was recorded. Otherwise the method calls
     * triggerLoadEvent(true, ...) and starts the upload. Each outcome handled in this class later
     * calls triggerLoadEvent(false, ...).
     */
    @Override
    public void onRecordDialogResult(final AudioInfo attachInfo) {
        if (attachInfo == null) {
            iNativeContext.fail("取消录音");
            CommonUtil.triggerLoadEvent(false, Toast.LENGTH_LONG);
            return;
        }

        mAudioInfo = attachInfo;

        CommonUtil.triggerLoadEvent(true, Toast.LENGTH_LONG);

        // 开启子线程去进行IO及网络耗时操作。
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a session there is no path or session id to upload with. The toast is
                // requested from mHandler as a MSG_TOAST message instead of being shown from this
                // worker thread.
                Session session = SessionProvider.getInstance().getSession();
                if (null == session) {
                    iNativeContext.fail("录音上传失败");
                    Message message = mHandler.obtainMessage();
                    message.what = QAJsBridge.MSG_TOAST;
                    message.obj = "录音上传失败";
                    mHandler.sendMessage(message);
                    CommonUtil.triggerLoadEvent(false, Toast.LENGTH_LONG);
                    return;
                }

                // The Dentry takes the recorded file's name, scope 1, and the session's path.
                Dentry dentry = new Dentry.DentryBuilder().setName(FileUtil.getFileName(attachInfo.getUri()))
                        .setScope(1)
                        .setPath(session.getPath())
                        .build();
                try {
                    dentry.upload(attachInfo.getUri(), extendUploadData,
                                            iNativeContext.getContext(), UUID.fromString(session.getSession()),
                            dataProcessListener);
                } catch (DaoException e) {
                    // A DaoException takes the same failure path as a missing session.
                    Log.e("Sam", "OnRecordDialogResultListener run ", e);
                    iNativeContext.fail("录音上传失败");
                    Message message = mHandler.obtainMessage();
                    message.what = QAJsBridge.MSG_TOAST;
                    message.obj = "录音上传失败";
                    mHandler.sendMessage(message);
                    CommonUtil.triggerLoadEvent(false, Toast.LENGTH_LONG);
                }

            }
        }).start();
    }


}
