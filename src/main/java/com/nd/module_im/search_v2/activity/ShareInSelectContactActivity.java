package com.nd.module_im.search_v2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nd.android.file.AndroidBuild;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.search_v2.contract.FileAttachmentPicker;
import com.nd.module_im.search_v2.contract.impl.UriSharePresenter;
import com.nd.module_im.search_v2.forward.ForwardContactFilter;
import com.nd.module_im.search_v2.forward.ForwardSelectHandler;
import com.nd.module_im.search_v2.utils.IntentMessageHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Another app's share (a text, a link, files) sent to contacts the user chooses: the files are
 * copied in first, then the choose-contact page takes the message or the files. Without a signed-in
 * user the share waits: the login page opens and the IM component starts this page again once the
 * user is in ({@link #waitingForLogin}).
 */
public class ShareInSelectContactActivity extends Activity implements FileAttachmentPicker.AttachmentCallback {

    /** How many contacts and groups a share may go to at once. */
    private static final int SHARE_LIMIT = 25;

    // 等待登录后继续分享
    public static boolean waitingForLogin = false;
    /** The share waiting for the login, taken by the next page started. */
    private static Intent pendingShare;

    private FileAttachmentPicker mPicker;
    private Subscription mPermission;
    private MaterialDialog mProgress;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareInSelectContactActivity.class);
        if (context == context.getApplicationContext()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share = getIntent();
        if ((share == null || share.getAction() == null) && pendingShare != null) {
            share = pendingShare;
        }
        pendingShare = null;
        if (share == null || share.getAction() == null || share.getExtras() == null) {
            finish();
            return;
        }
        if (UCManager.getInstance().getCurrentUser() == null) {
            waitingForLogin = true;
            pendingShare = share;
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
            finish();
            return;
        }
        Bundle extras = share.getExtras();
        final List<Uri> attachments = new ArrayList<>();
        if (Intent.ACTION_SEND.equals(share.getAction())) {
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                Uri uri = IntentMessageHelper.getStreamUri(extras);
                if (uri != null) {
                    attachments.add(uri);
                }
            } else if (extras.containsKey(Intent.EXTRA_TEXT)) {
                ISDPMessage message = IntentMessageHelper.createMessageFromIntent(extras);
                if (message != null) {
                    Bundle data = new Bundle();
                    data.putString("repost_content_type", message.getContentType());
                    data.putString("repost_data", message.getSendContent());
                    data.putInt("repost_type", 2);
                    choose(data);
                }
                finish();
                return;
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(share.getAction())) {
            List<Uri> uris = IntentMessageHelper.getStreamUris(extras);
            if (uris != null) {
                attachments.addAll(uris);
            }
        }
        if (attachments.isEmpty()) {
            finish();
            return;
        }
        if (AndroidBuild.isScopedStorage(this)) {
            attach(attachments);
            return;
        }
        mPermission = RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            attach(attachments);
                        } else {
                            ToastUtils.display(ShareInSelectContactActivity.this, R.string.im_chat_no_permission);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        finish();
                    }
                });
    }

    private void attach(List<Uri> attachments) {
        mPicker = new UriSharePresenter(this);
        mPicker.attachFiles(getApplicationContext(), attachments);
    }

    private void choose(Bundle data) {
        ChooseContactActivity.start(this, SHARE_LIMIT, getString(R.string.im_chat_share), true, data,
                new ForwardContactFilter(), true, null, false, ForwardSelectHandler.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPermission != null) {
            mPermission.unsubscribe();
        }
        if (mPicker != null) {
            mPicker.close();
        }
    }

    @Override
    public void onProgressStart() {
        if (mProgress == null) {
            mProgress = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false).theme(Theme.LIGHT)
                    .content(R.string.im_chat_dealing).build();
        }
        if (!isFinishing()) {
            mProgress.show();
        }
    }

    @Override
    public void onFinish() {
        ImMaterialDialogUtil.dismissDialog(mProgress);
    }

    @Override
    public void onResult(ArrayList<String> paths) {
        if (!paths.isEmpty()) {
            Bundle data = new Bundle();
            data.putStringArrayList("files", paths);
            choose(data);
        }
        finish();
    }

    @Override
    public void onError(Throwable t) {
        ToastUtils.display(this, R.string.im_chat_failed);
        finish();
    }
}
