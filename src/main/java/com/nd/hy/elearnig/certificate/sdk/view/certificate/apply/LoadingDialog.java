/*
 * Shows a transparent, non-cancelable loading dialog while it submits a certificate application
 * built from the ApplyNeedInfo passed in its arguments. When that info carries a photo URI, the
 * flow runs in order: request storage permissions, compress the photo to a copy, fetch an upload
 * session, upload the copy, then submit the application with the dentry id the upload returns.
 * Without a photo URI it submits at once, reusing the photo id already held in the info. The
 * compressed copy's path is kept in a shared field so that every upload outcome can delete it.
 * Each finished path, success or failure, ends by dismissing the dialog; success also records a
 * data-collection event and posts close events.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.ele.evaluation.utils.ToastUtil;
import com.nd.hy.elearnig.certificate.sdk.module.ApplyNeedInfo;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateDetailVo;
import com.nd.hy.elearnig.certificate.sdk.module.CsContext;
import com.nd.hy.elearnig.certificate.sdk.module.CsSessionVo;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;
import com.nd.hy.elearnig.certificate.sdk.store.ApplyCertificateStore;
import com.nd.hy.elearnig.certificate.sdk.store.GetPhotoSessionStore;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectEvent;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.ImgaeCompressUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.PhotoUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.io.FilenameUtils;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

import rx.functions.Action1;

public class LoadingDialog extends BaseDialogFragment implements View.OnClickListener{
    public static final String TAG = LoadingDialog.class.getSimpleName();
    ProgressBar mPbLoader;
    LinearLayout mLlErr;
    RelativeLayout mIvLoadingProcess;
    /**
     * Carries the same key that newInstance writes into the arguments bundle; afterCreate
     * dismisses at once when this is null.
     */
    @Restore("key_apply_need_info")
    private ApplyNeedInfo mApplyNeedInfo;
    /**
     * Defaults to true; callers turn it off through the setter so a successful application does
     * not open the certificate detail screen.
     */
    private boolean mShouldStartCtfDetailActivity = true;
    /**
     * Empty until compressImage runs; it can also become null, because compressImage returns null
     * on any exception, and the blank checks treat both alike.
     */
    String compressImagePath = "";
    /**
     * 取消请求
     */
    boolean isCancel = false;

    /**
     * Stores the info as a Serializable argument rather than a field, so it travels with the
     * fragment's arguments bundle.
     */
    public static LoadingDialog newInstance(ApplyNeedInfo applyNeedInfo) {
        LoadingDialog fragment = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_apply_need_info", applyNeedInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 keeps the normal dialog frame handling, while the theme makes the window
        // full-screen and transparent.
        setStyle(0, R.style.EleCtfTransparentFullScreen);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleCtfDialogWindowAnimFade;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_dialog_loading;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if (mApplyNeedInfo == null) {
            dismiss();
            return;
        }
        Dialog dialog = getDialog();
        //Window 去除黑框边界
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        //背景不变暗
        dialog.getWindow().setDimAmount(0f);
        // Touching outside and the back key are both disabled, so the dialog can only close
        // through one of the dismiss calls in the request flow.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // initView must run before showLoading, which reads the views it looks up.
        initView();
        showLoading();
        remoteData();
    }

    protected void remoteData() {
        // A non-blank photo value means a new local image must be uploaded first; otherwise the
        // application goes straight to submission.
        if (StringUtil.isNotBlank(mApplyNeedInfo.getPhotoValue())) {
            PermissionUtil.request(getActivity(), new OnPermissionResultListener() {
                @Override
                public void onSuccess(Activity activity) {
                    // Compression runs only after the permissions are granted, since it reads the
                    // source image and writes a new file.
                    compressImagePath = compressImage();
                    // A blank result means resolving or compressing failed, and the user is told
                    // the SD card is unavailable.
                    if (StringUtil.isBlank(compressImagePath)) {
                        showMessage(getString(R.string.ele_ctf_disable_sd_card));
                        dismiss();
                        return;
                    }
                    bindLifecycle(GetPhotoSessionStore.get().GetPhotoSessionStore()).subscribe(new Action1<CsSessionVo>() {
                        @Override
                        public void call(CsSessionVo csSessionVo) {
                            // A null session gives no upload, so the compressed copy is removed and
                            // the dialog closes.
                            if (csSessionVo != null) {
                                // The session and path from the store become the CsContext the
                                // upload task authenticates with.
                                uploadPhoto(csSessionVo.getSession(), csSessionVo.getPath());
                            } else {
                                delCompressImage(compressImagePath);
                                dismiss();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any store error is reported as a network problem after the
                            // compressed copy is removed.
                            delCompressImage(compressImagePath);
                            dismiss();
                            showMessage(getString(R.string.ele_ctf_thowable_no_net));
                        }
                    });
                }

                @Override
                public void onFailure(Activity activity) {
                    ToastUtil.toast(activity, activity.getString(R.string.ele_ctf_permission_request_failed));
                    dismiss();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Passing null makes applayCertificate fall back to the photo id already stored in
            // mApplyNeedInfo.
            applayCertificate(null);
        }

    }

    /**
     * Rebuilds the File from the directory part and the name part of the path, and deletes it only
     * if it exists; blank paths are ignored and any exception is only logged.
     */
    private void delCompressImage(String compressImagePath) {
        if (StringUtil.isBlank(compressImagePath)) {
            return;
        }
        try {
            File file = new File(FilenameUtils.getFullPath(compressImagePath), FilenameUtils.getName(compressImagePath));
            if (file.exists()) {
                file.delete();
            }
            Ln.d("delCompressImage");
        } catch (Exception e) {
            Ln.e(e.getMessage());
        }
    }

    private String compressImage() {
        try {
            // The photo value is parsed as a URI and resolved to a local file path before
            // compression.
            String filePath = PhotoUtil.getImgLocalPathByUri(getActivity(), Uri.parse(mApplyNeedInfo.getPhotoValue()));
            String targetPath = ImgaeCompressUtil.getTargetPath(filePath);
            // Compresses at quality 80 into the target path and returns the resulting path.
            return ImgaeCompressUtil.compressImage(filePath, targetPath, 80);
        } catch (Exception e) {
            Ln.e(e.getMessage());
            return null;
        }
    }

    public void setShouldStartCtfDetailActivity(boolean shouldStartCtfDetailActivity) {
        this.mShouldStartCtfDetailActivity = shouldStartCtfDetailActivity;
    }

    /**
     * Builds the request from mApplyNeedInfo and the current user, submits it, and on success
     * reports analytics and closes the apply pages.
     */
    private void applayCertificate(final String photoId) {
        final UsercertificatepostVo usercertificatepostVo = new UsercertificatepostVo();
        // A freshly uploaded photo id wins; for example, a dentry id of "abc" overrides whatever
        // photo id the info held.
        if (StringUtil.isNotBlank(photoId)) {
            usercertificatepostVo.setPhotoId(photoId);
        } else {
            usercertificatepostVo.setPhotoId(mApplyNeedInfo.getPhotoId());
        }
        //实名制信息（证书领取人的信息）
        usercertificatepostVo.setReceiverName(mApplyNeedInfo.getReceiverName());
        usercertificatepostVo.setReceiverPhone(mApplyNeedInfo.getPhoneNum());
        usercertificatepostVo.setIdCard(mApplyNeedInfo.getPersonId());
        //收货的地址
        usercertificatepostVo.setReceiverAddressDetailVo(mApplyNeedInfo.getReceiverAddressDetailVo());
        usercertificatepostVo.setIdCardArea(mApplyNeedInfo.getIdCardArea());
        usercertificatepostVo.setReceivePhoneArea(mApplyNeedInfo.getReceiverPhoneArea());
        // The user id string is parsed with 0 as the fallback value.
        long userId = StringUtil.parseStringToLong(UCManagerUtil.getUserId(), 0);

        usercertificatepostVo.setUserId(userId);
        String nickName;
        if (StringUtil.isBlank(UCManagerUtil.getNickName())) {
            //用户昵称默认为ucId
            nickName = "" + userId;

        } else {
            nickName = UCManagerUtil.getNickName();
        }
        usercertificatepostVo.setRealName(mApplyNeedInfo.getRealName());
        final CertificateDetailVo certificateDetailVo = mApplyNeedInfo.getCertificateDetailVo();
        // Certificate id and name are set only when detail info exists; otherwise both stay unset
        // on the request and the analytics id is read from it as is.
        if (certificateDetailVo != null) {
            usercertificatepostVo.setCertificateId(certificateDetailVo.getId());
            usercertificatepostVo.setCertificateName(certificateDetailVo.getName());
        }

        bindLifecycle(ApplyCertificateStore.get().applyCertificate(usercertificatepostVo))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Values are read back from the request object so the analytics match
                        // exactly what was submitted.
                        HashMap params = new HashMap<>();
                        params.put("certificate_id", usercertificatepostVo.getCertificateId());
                        //证书申请时间
                        params.put("certificate_time", DataCollectEvent.simpleDateFormat.format(new Date()));

                        //真实姓名
                        params.put("name", usercertificatepostVo.getRealName());
                        //身份证
                        params.put("id", usercertificatepostVo.getIdCard());
                        //收件人
                        params.put("receiver", usercertificatepostVo.getReceiverName());
                        //手机号
                        params.put("phone", usercertificatepostVo.getReceiverPhone());
                        //上传的地址
                        params.put("address", usercertificatepostVo.getReceiverAddressDetailVo() != null ?
                                usercertificatepostVo.getReceiverAddressDetailVo().getProvince() +
                                        usercertificatepostVo.getReceiverAddressDetailVo().getCity() +
                                        usercertificatepostVo.getReceiverAddressDetailVo().getDistrict() : "");
                        //详细地址
                        params.put("addressDetail", usercertificatepostVo.getReceiverAddressDetailVo() != null ?
                                usercertificatepostVo.getReceiverAddressDetailVo().getDetail() : "");
                        //是否上传照片
                        boolean isUploadPhoto = false;
                        // Counts as uploaded when a new photo id came from this flow, or when the
                        // certificate needs a photo (flag 1) and the info already has a photo URL.
                        if (!TextUtils.isEmpty(photoId) || (certificateDetailVo != null && certificateDetailVo.getNeedUploadPhoto() == 1
                                && !TextUtils.isEmpty(mApplyNeedInfo.getPhotoUrl()))) {
                            isUploadPhoto = true;
                        }
                        // Recorded as the string "true" or "false".
                        params.put("photo", isUploadPhoto + "");

                        DataCollectUtil.dataCollect(getContext(), "certificate_app002002", params, "1");

                        showMessage(getResources().getString(R.string.ele_ctf_load_scuess));
                        // Opened before the close events are posted; the true flag is forwarded
                        // with the certificate id.
                        if (mShouldStartCtfDetailActivity) {
                            CertificateDetailActivity.start(getActivity(), usercertificatepostVo.getCertificateId(), true);
                        }
                        // The first two events close the earlier apply pages; the third announces
                        // success to any other listener.
                        EventBus.postEvent("evett_ele_ctf_close_apply_page_one");
                        EventBus.postEvent("evett_ele_ctf_close_apply_page_two");
                        EventBus.postEvent("event_ele_ctf_certificate_apply_success");
                        dismiss();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        Ln.e(throwable.getMessage());
                        // The raw throwable message is shown to the user as it is.
                        showMessage(throwable.getMessage());
                        dismiss();
                    }
                });
    }

    public void initView() {
        mPbLoader = findViewCall(R.id.pb_loader);
        mLlErr = findViewCall(R.id.ll_err);
        mIvLoadingProcess = findViewCall(R.id.iv_loading_process);
    }

    public void showLoading() {
        // Shows the spinner and hides the error block.
        mPbLoader.setVisibility(View.VISIBLE);
        mLlErr.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Uploads the compressed copy with the session credentials; its listener decides whether to go
     * on to submission or to stop.
     */
    private void uploadPhoto(String session, String path) {
        final CsContext mCsContext = new CsContext(session, path);
        // The compressed path is passed through PhotoUtil again to get the local file path the
        // upload task reads.
        String targetPath = PhotoUtil.getImgLocalPathByUri(getActivity(), Uri.parse(compressImagePath));
        final UploadAsyncTask mTestAsyncTask = new UploadAsyncTask(mCsContext, targetPath, new IDataProcessListener() {
            @Override
            public void onNotifyBeginExecute(String s, String s1, boolean b) {
            }

            @Override
            public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
                // A failed upload deletes the copy, closes the dialog and shows the exception
                // message.
                delCompressImage(compressImagePath);
                dismiss();
                showMessage(e.getMessage());
            }

            @Override
            public void onNotifyPostExecute(String url, final String storagePath, boolean b, Object o) {
                // The copy is deleted before the result is parsed, because it is no longer needed
                // either way.
                delCompressImage(compressImagePath);
                Dentry dentry = readResultDentry(o);
                // Only a parsed dentry with a non-null id goes on to submission; anything else
                // just closes the dialog.
                if (dentry != null && dentry.getDentryId() != null) {
                    Ln.d(dentry.getDentryId() + "");
                    applayCertificate(dentry.getDentryId().toString());
                } else {
                    dismiss();
                }
            }

            @Override
            public void onNotifyProgress(String s, String s1, boolean b, long l, long l1) {
                // The guard on total size avoids division by zero; 512 of 2048 bytes gives 25, and
                // the clamp keeps the value within 0 to 100.
                if (l1 > 0) {
                    int progress = ((int) (l * 100 / l1));
                    progress = Math.min(100, Math.max(0, progress));
                }
            }
        });
        mTestAsyncTask.execute();
    }

    /**
     * 将上传成功返回的json转成Dentry 对象读出dentryId
     */
    public static Dentry readResultDentry(final Object o) {
        // Returns null for a null result, or when the result's toString text cannot be read by
        // Jackson as a Dentry, since the IOException is only printed.
        if (null == o) {
            return null;
        }
        final String json = o.toString();
        Dentry dentry = null;
        try {
            dentry = ObjectMapperUtils.getMapperInstance().readValue(json, Dentry.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dentry;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
