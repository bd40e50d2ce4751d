/*
 * Receives content shared from other apps and routes it into group sharing. A text share builds a
 * message and opens the group picker with a forwarding action. Stream shares pass a
 * storage-permission check and are then handed to UriSharePresenter, which reports back through
 * the AttachmentCallback methods. With no logged-in user, the share is stored in the static
 * pendingAction and the login page is opened. The next time this activity is created, for example
 * through start(), the stored action runs instead of intent handling.
 */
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
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.selection.action.ForwardMessageAction;
import com.nd.module_im.search_v2.contract.FileAttachmentPicker;
import com.nd.module_im.search_v2.contract.FileAttachmentPicker.AttachmentCallback;
import com.nd.module_im.search_v2.contract.impl.UriSharePresenter;
import com.nd.module_im.search_v2.share.ShareAction;
import com.nd.module_im.search_v2.share.impl.FileShareAction;
import com.nd.module_im.search_v2.share.impl.MessageShareAction;
import com.nd.module_im.search_v2.utils.IntentMessageHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 外部分享时选择分享会话页面
 */
public class ShareInSelectGroupActivity extends Activity implements AttachmentCallback {
    /**
     * Created only once storage access is confirmed; closed in onDestroy.
     */
    private FileAttachmentPicker shareHandler;
    /**
     * Subscription to the permission check, cancelled before a new check starts and when the
     * activity is destroyed.
     */
    private Subscription searchSubscription;
    /**
     * Built lazily on the first onProgressStart and reused afterwards.
     */
    private MaterialDialog progressDialog;

    // 等待登录后继续分享
    public static boolean waitingForLogin = false;
    /**
     * Static so it outlives this instance while the login page is shown; it holds at most one
     * action, and a newer share overwrites an older one.
     */
    private static ShareAction pendingAction;

    public ShareInSelectGroupActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A stored action takes precedence over the launching intent, so a relaunch after login
        // resumes the earlier share instead of parsing its own intent.
        if (!tryRunPendingAction()) {
            handleIncomingIntent();
        }
    }

    // 如果启动前需要登录，等待登录返回后执行操作
    private boolean tryRunPendingAction() {
        if (pendingAction == null) {
            return false;
        }

        ShareAction action = pendingAction;
        // Cleared before execution so the action runs at most once, even if execute throws or the
        // activity is created again.
        pendingAction = null;
        action.execute(this);
        finish();
        return true;
    }

    private void shareMessage(Bundle content) {
        // A null message means the extras could not be turned into a message; the caller finishes
        // the activity regardless.
        ISDPMessage message = IntentMessageHelper.createMessageFromIntent(content);
        if (message == null) {
            return;
        }

        // Without a current user the message is parked and the login page opened; sharing resumes
        // when this activity is next created.
        if (UCManager.getInstance().getCurrentUser() == null) {
            waitingForLogin = true;
            pendingAction = new MessageShareAction(message);

            AppFactory.instance().goPage(this,
                                         "cmp://com.nd.sdp.uc_component/login");
            return;
        }

        // Opens the group picker titled for sharing, with a ForwardMessageAction wrapping the
        // message; a failure to start is only logged.
        try {
            SelGroupsActivity.start(this,
                                    0,
                                    getString(R.string.im_chat_share_to_groups),
                                    null,
                                    1,
                                    false,
                                    null,
                                    true,
                                    new ForwardMessageAction(message), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理分享附件
    private void handleIncomingIntent() {
        Intent intent = getIntent();
        // Without an action there is nothing to share; this is also the case when the activity was
        // opened by start(), which sets no action.
        if (intent == null || intent.getAction() == null) {
            finish();
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }

        final List<Uri> attachments = new ArrayList<>();

        // For a single share a stream takes priority over text; if the stream uri cannot be read,
        // the attachment list stays empty and the activity finishes.
        if (intent.getAction().equals(Intent.ACTION_SEND)) {
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                Uri uri = IntentMessageHelper.getStreamUri(extras);
                if (uri != null) {
                    attachments.add(uri);
                }
            } else if (extras.containsKey(Intent.EXTRA_TEXT)) {
                // 分享文本
                shareMessage(extras);
                // The text path finishes right after starting the picker or login page, so this
                // activity never waits for their results.
                finish();
                return;
            }
        } else if (intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
            // Multiple shares contribute every uri the helper returns; a null list leaves nothing
            // to share.
            List<Uri> list = IntentMessageHelper.getStreamUris(extras);
            if (list != null) {
                attachments.addAll(list);
            }
        }

        if (attachments.isEmpty()) {
            finish();
            return;
        }

        // Cancels any earlier check so only one permission flow delivers results to this activity.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        searchSubscription = checkStoragePermission().subscribe(new Subscriber<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleResult(aBoolean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                finish();
            }

            public void handleResult(Boolean result) {
                // A denied permission closes the screen; the denial toast was already shown inside
                // checkStoragePermission.
                if (!result) {
                    finish();
                    return;
                }

                // The presenter reports back to this activity through the AttachmentCallback
                // methods below, while the attach itself receives the application context.
                shareHandler = new UriSharePresenter(ShareInSelectGroupActivity.this);
                shareHandler.attachFiles(ShareInSelectGroupActivity.this.getApplicationContext(), attachments);
            }
        });
    }

    private Observable<Boolean> checkStoragePermission() {
        // Under scoped storage no runtime permission is requested and true is emitted at once.
        if (AndroidBuild.isScopedStorage(this)) {
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    emitGranted(subscriber);
                }

                void emitGranted(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            });
        } else {
            // Otherwise READ_EXTERNAL_STORAGE is requested; a denial is toasted, and the filter
            // lets any non-null answer through, so false still reaches handleResult, which
            // finishes.
            return RxPermissions.getInstance(this)
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .doOnNext(new Action1<Boolean>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public void call(Boolean granted) {
                                        toastIfDenied(granted);
                                    }

                                    void toastIfDenied(Boolean granted) {
                                        if (!granted) {
                                            ToastUtils.display(ShareInSelectGroupActivity.this,
                                                               R.string.im_chat_no_permission);
                                        }
                                    }
                                })
                                .filter(new Func1<Boolean, Boolean>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public Boolean call(Boolean accepted) {
                                        return isGranted(accepted);
                                    }

                                    Boolean isGranted(Boolean accepted) {
                                        return accepted != null;
                                    }
                                });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a pending permission callback from reaching a destroyed activity and closes the
        // presenter.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        if (shareHandler != null) {
            shareHandler.close();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareInSelectGroupActivity.class);
        // 从非Activity上下文启动时需要新任务栈
        if (context == context.getApplicationContext()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The intent carries no action or extras, so the new instance does something only if a
        // pendingAction is stored.
        context.startActivity(intent);
    }

    @Override
    public void onProgressStart() {
        // Indeterminate, non-cancellable progress dialog; showing is skipped once the activity is
        // finishing so no dialog is attached to a closing window.
        if (this.progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .theme(Theme.LIGHT)
                    .content(R.string.im_chat_dealing)
                    .build();
        }
        if (!this.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onResult(ArrayList<String> filesIds) {
        // Wraps the file ids delivered by the presenter in a share action.
        ShareAction action = new FileShareAction(filesIds);

        // 未登录时先登录，登录返回后再执行
        if (UCManager.getInstance().getCurrentUser() == null) {
            waitingForLogin = true;
            pendingAction = action;

            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
        } else {
            action.execute(this);
        }

        finish();
    }

    @Override
    public void onError(Throwable e) {
        // Any attach failure shows a generic failure toast and ends the share.
        ToastUtils.display(this, R.string.im_chat_failed);
        finish();
    }

    @Override
    public void onFinish() {
        // Called when the presenter's work ends; hides the progress dialog shown by
        // onProgressStart.
        ImMaterialDialogUtil.dismissDialog(progressDialog);
    }
}
