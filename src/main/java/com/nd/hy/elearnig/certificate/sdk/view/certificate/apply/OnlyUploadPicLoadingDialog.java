/*
 * A transparent, full-screen loading dialog that uploads the photo named in an ApplyNeedInfo and
 * reports the resulting photo id to an OnUploadListener. With no photo value it reports back at
 * once. Otherwise it asks for storage permissions, compresses the photo to a copy, fetches an
 * upload session from GetPhotoSessionStore, and uploads the copy through UploadAsyncTask. The
 * copy's path is kept in compressImagePath so that each success and failure callback can delete
 * it. Every path ends in dismiss(). The listener must be set before the dialog is shown, because
 * the no-photo path calls back from afterCreate.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.module.CsContext;
import com.nd.hy.elearnig.certificate.sdk.module.CsSessionVo;
import com.nd.hy.elearnig.certificate.sdk.store.GetPhotoSessionStore;
import com.nd.hy.elearnig.certificate.sdk.utils.ImgaeCompressUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.PhotoUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.io.IOException;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

import rx.functions.Action1;

/**
 * 上传图片不提交资料
 *
 */

public class OnlyUploadPicLoadingDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * LOG_TAG
     */
    public  static final String TAG = OnlyUploadPicLoadingDialog.class.getSimpleName();
    /**
     * 进度条
     */
    private ProgressBar mPbLoader;
    /**
     * 异常
     */
    private LinearLayout mLlErr;
    /**
     * 申请所需要的信息
     */
    @Restore("key_apply_need_info")
    private ApplyNeedInfo mApplyNeedInfo;
    /**
     * 上传监听对象
     */
    private OnUploadListener mOnUploadListener;

    private RelativeLayout mIvLoadingProcess;


    /**
     * 获取实例对象
     * @param mApplyNeedInfo
     * @return 得到 OnlyUploadPicLoadingDialog
     */
    public static OnlyUploadPicLoadingDialog newInstance(ApplyNeedInfo mApplyNeedInfo){
        // The argument key matches the @Restore key on mApplyNeedInfo, which is how the passed
        // info reaches that field.
        OnlyUploadPicLoadingDialog applyCustomInputDialog = new OnlyUploadPicLoadingDialog();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("key_apply_need_info", mApplyNeedInfo);
        applyCustomInputDialog.setArguments(mBundle);
        return applyCustomInputDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A normal frame with the transparent full-screen theme, so the dialog covers the whole
        // screen.
        setStyle(STYLE_NORMAL, R.style.EleCtfTransparentFullScreen);
    }

    @Override
    protected int getAnimStyle() {
        return  R.style.EleCtfDialogWindowAnimFade;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_dialog_loading;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // remoteData dereferences mApplyNeedInfo straight away, so a missing info closes the
        // dialog before any work starts.
        if (mApplyNeedInfo == null) {
            dismiss();
            return;
        }
        Dialog dialog = getDialog();
        // A clear background with no dim, plus no cancel by back or outside touch, means only the
        // code paths below can close the dialog while the upload runs.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        initView();
        //展示加载进度
        showLoading();
        remoteData();
    }

    /**
     * 压缩图片的路径
     */
    String compressImagePath = "";
    boolean isCancel = false;

    /**
     * 压缩并上传图片，没有图片时直接回调
     */
    protected void remoteData() {
        //获得图片
        if(StringUtil.isNotBlank(mApplyNeedInfo.getPhotoValue())){
            //判断权限
            PermissionUtil.request(getActivity(), new OnPermissionResultListener() {
                @Override
                public void onSuccess(Activity activity) {
                    // compressImage returns null when anything throws, so a blank path is shown to
                    // the user as unusable storage.
                    compressImagePath = compressImage();
                    if (StringUtil.isBlank(compressImagePath)) {
                        showMessage(getString(R.string.ele_ctf_disable_sd_card));
                        dismiss();
                        return;
                    }
                    //获得session
                    bindLifecycle(GetPhotoSessionStore.get().GetPhotoSessionStore()).subscribe(new Action1<CsSessionVo>() {
                        @Override
                        public void call(CsSessionVo csSessionVo) {
                            //获得session的值,获得成功之后马上上传
                            if(csSessionVo != null){
                                // The session and path from the store go straight into the upload.
                                // They become the CsContext that UploadAsyncTask uses for the
                                // remote folder and the UUID.
                                uploadPhoto(csSessionVo.getSession(),csSessionVo.getPath());
                            } else {
                                // A null session deletes the compressed copy and closes the dialog.
                                delCompressImage(compressImagePath);
                                dismiss();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            // The copy is deleted before dismissing, so a failed session fetch
                            // leaves no compressed file behind.
                            delCompressImage(compressImagePath);
                            dismiss();
                            showMessage(error.getMessage());
                        }
                    });
                }

                @Override
                public void onFailure(Activity activity) {
                    // On refusal the dialog is dismissed without calling back.
                    ToastUtil.toast(activity, activity.getString(R.string.ele_ctf_permission_request_failed));
                    // If permission is refused, the dialog closes without calling the listener, so
                    // the caller gets no photo id.
                    dismiss();
                    return;
                }

            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            //没有图片，直接回调
            applayCertificate(null);
        }
    }



    /**
     * 删除压缩的大图
     */
    private void delCompressImage(String path){
        try{
            // A blank path means nothing was compressed. Delete errors are only logged, so cleanup
            // never breaks the calling callback.
            if(StringUtil.isBlank(path)){
                return;
            }
            File file = new File(path);
            if (file.exists()){
                file.delete();
            }
            Ln.d("delCompressImage");
        }catch (Exception e){
            Ln.e(e.getMessage());
        }
    }

    /**
     * 获得压缩之后的图片
     * @return 压缩后的图片地址
     */
    private String compressImage(){
        //压缩图片
        String compressImagePath = null;
        try {
            // The stored photo value is treated as a Uri, resolved to a local file, and compressed
            // into a target path derived from that file.
            String filePath = PhotoUtil.getImgLocalPathByUri(getActivity(), Uri.parse(mApplyNeedInfo.getPhotoValue()));
            String targetPath = ImgaeCompressUtil.getTargetPath(filePath);
            compressImagePath = ImgaeCompressUtil.compressImage(filePath, targetPath, 80);
        } catch (Exception e) {
            Ln.e(e.getMessage());
        }

        return compressImagePath;
    }

    /**
     * 申请证书
     * @param photoid
     */
    private void applayCertificate(String photoid){
        //设置申请提交上去的数据
        if(StringUtil.isBlank(photoid)){
            // The no-photo path passes null, so the id already held in the info is reported
            // instead. For example, applayCertificate(null) with getPhotoId() "p1" reports "p1".
            photoid = mApplyNeedInfo.getPhotoId();
        }
        if(mOnUploadListener != null){
            mOnUploadListener.onUploadSuccessListener(photoid);
        }
        // The dialog closes after the listener runs, whether or not a listener was set.
        dismiss();
    }



    /**
     * 初始化View
     */
    public void initView() {
        mPbLoader = (ProgressBar) findViewCall(R.id.pb_loader);
        mLlErr = (LinearLayout) findViewCall(R.id.ll_err);
        mIvLoadingProcess = (RelativeLayout)  findViewCall(R.id.iv_loading_process);
    }

    /**
     * 展示加载过程
     */
    public void showLoading(){
        //显示进度对话框
        mPbLoader.setVisibility(View.VISIBLE);
        // Only the progress bar is visible while loading; the error layout stays hidden.
        mLlErr.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View view) {

    }

    /**
     * 上传图片,文件与session同时处理
     * @param session
     * @param path
     */
    private void uploadPhoto(String session,String path) {
        //构建上传对象
        CsContext csContext = new CsContext(session, path);
        // 得到图片路径
        String filePath = PhotoUtil.getImgLocalPathByUri(getActivity(), Uri.parse(compressImagePath));
        //执行上传
        new UploadAsyncTask(csContext, filePath, new IDataProcessListener() {
            @Override
            public void onNotifyBeginExecute(String remoteUrl, String localFilePath, boolean isDownFile) {

            }

            @Override
            public void onNotifyProgress(String remoteUrl, String localFilePath, boolean isDownFile, long progress, long total) {
                // The total > 0 guard avoids division by zero. For example, 512 of 2048 bytes
                // gives 25, which is clamped to 0..100.
                if (total > 0) {
                    int progressVal = (int) (progress * 100 / total);
                    int percent = Math.min(100, Math.max(0, progressVal));

                }
            }

            @Override
            public void onNotifyPostFail(String remoteUrl, String localFilePath, boolean isDownFile, Exception errorMsg) {
                // An upload failure deletes the copy, closes the dialog, then shows the error
                // message.
                delCompressImage(compressImagePath);
                dismiss();
                showMessage(errorMsg.getMessage());
            }

            @Override
            public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean isDownFile,   Object result) {
                // On completion the copy is deleted first, whatever the parsed result turns out to
                // be.
                delCompressImage(compressImagePath);
                //读取相应后的数据
                Dentry readResultDentry = readResultDentry(result);
                // A result that does not parse, or that has no dentry id, closes the dialog
                // without calling the listener.
                if(readResultDentry == null || readResultDentry.getDentryId() == null){
                    dismiss();
                } else {
                    Ln.d("" + readResultDentry.getDentryId().toString());
                    //赋值，提交申请
                    applayCertificate(readResultDentry.getDentryId().toString());
                }
            }
        }).execute();
    }



    /**
     * 返回上传数据的结果实体
     * @param result
     */
    static public Dentry readResultDentry(Object result) {
        // The result's toString() is parsed as JSON into a Dentry. Null input or an IOException
        // yields null.
        if (result == null) {
            return null;
        }
        Dentry entryResult = null;
        String toString = result.toString();
        try {
            entryResult = ObjectMapperUtils.getMapperInstance().readValue(toString, Dentry.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entryResult;
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * 上传监听接口
     */
    public interface OnUploadListener{
        /**
         * 上传成功的监听
         * @param photoId
         */
        void onUploadSuccessListener(String photoId);
    }

    /**
     * 设置上传监听接口
     * @param mOnUploadListener
     */
    public void setOnUploadListener(OnUploadListener mOnUploadListener) {
        this.mOnUploadListener = mOnUploadListener;
    }
}
