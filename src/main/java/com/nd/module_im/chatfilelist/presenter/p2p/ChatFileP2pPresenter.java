/*
 * Shows the file list of a one-to-one chat. Pages of conversation files are fetched on the network
 * scheduler, turned into list items that carry their local download or transfer state, and handed
 * to the view on the main thread. Pages are chained through lastFileId: each non-empty page stores
 * its last file id, and a load-more sends that id back as the cursor. loadSubscription and
 * deleteSubscription each track at most one request in flight. Deletion is offered only for files
 * the current user owns, and only while the network is up and the file is not transferring.
 * checkAndProcess needs the context to supply a key before it starts the file check.
 */
package com.nd.module_im.chatfilelist.presenter.p2p;

import android.content.Context;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.ChatFileChecker;
import com.nd.module_im.chatfilelist.ConvFileHelper;
import com.nd.module_im.chatfilelist.api.DownloadOptionsFactory;
import com.nd.module_im.chatfilelist.api.KeyProvider;
import com.nd.module_im.chatfilelist.api.PathResolver;
import com.nd.module_im.chatfilelist.bean.ChatFileItem;
import com.nd.module_im.chatfilelist.bean.ChatFileListResult;
import com.nd.module_im.chatfilelist.bean.ConvFile;
import com.nd.module_im.chatfilelist.bean.FileDirection;
import com.nd.module_im.chatfilelist.bean.TransmitState;
import com.nd.module_im.chatfilelist.presenter.ChatFileContract;
import com.nd.module_im.chatfilelist.utils.DownloadHelper2;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.FileUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ChatFileP2pPresenter extends ChatFileBasePresenter {
    /**
     * Paging cursor; the empty string means the first page. It is written on the network thread
     * inside loadFileList.
     */
    private String lastFileId = "";

    public ChatFileP2pPresenter(Context context, ChatFileContract.ChatFileView view, PathResolver pathResolver, DownloadOptionsFactory factory) {
        super(context, view, pathResolver, factory);
    }

    @Override
    public IConversation getConversation(long id) {
        // Same lookup as the official-account presenter: the id as a decimal string, as a P2P
        // conversation.
        return _IMManager.instance.getConversation(id + "", EntityGroupType.P2P);
    }

    private String getChatServiceUrl() {
        return EnvironmentConfig.getImChatService();
    }

    /**
     * Builds one item per file. The download key comes from the chat service host and the file's
     * dentry id. The transmit-task query blocks, and loadFileList calls this method on the network
     * scheduler.
     */
    private List<ChatFileItem> buildFileItems(List<ConvFile> files) {
        List<ChatFileItem> fileItems = new ArrayList<>();
        // An empty list returns an empty result without reading the service URL or querying
        // transmit tasks.
        if (!files.isEmpty()) {
            String url = getChatServiceUrl();
            // toBlocking().first() waits for the first emitted list of tasks tagged with this
            // conversation. One query per page serves every file in it.
            List<ITransmitTaskInfo> finished = TransmitManager.queryBuilder().byTag(conversationId).queryInfo().toBlocking().first();
            for (ConvFile convFile : files) {
                String key = ChatFileHelper.buildDownloadKey(DownloadHelper2.getDownloadHost(url), convFile.getDentryId());
                ChatFileItem chatFileItem = new ChatFileItem();
                chatFileItem.setDentryId(convFile.getDentryId());
                chatFileItem.setMd5(convFile.getMd5());
                chatFileItem.setOwnUid(StringUtils.getLong(convFile.getOwerId()));
                chatFileItem.setFileName(convFile.getName());
                chatFileItem.setMime(FileUtils.getMimeFromName(convFile.getName()));
                chatFileItem.setTime(convFile.getUpdateTime());
                // Every item is marked as a download, whoever sent the file.
                chatFileItem.setType(FileDirection.DOWNLOAD);
                // The file id is stored as the cs path, which deleteFile later passes to
                // clearCache.
                chatFileItem.setCsPath(convFile.getFileId());
                chatFileItem.setSize(convFile.getSize());
                IDownloadInfo task = DownloadHelper2.getDownloadInfo(context, key);
                // When the download manager knows the key, the item takes its local path, mapped
                // state and bytes so far. Otherwise it starts as unstarted.
                if (task != null) {
                    chatFileItem.setFilePath(task.getFilePath());
                    chatFileItem.setState(FileInfoUtil.downloadState2FileState(task.getState()));
                    chatFileItem.setmTransmitSize(task.getCurrentSize());
                } else {
                    chatFileItem.setState(TransmitState.TRANSMIT_UNSTART);
                }
                // A finished transmit task with the same md5 overrides the download-manager state,
                // so a file uploaded or sent from this device shows as done with its local path.
                // Tasks that failed or are still running are skipped. This assumes the task's md5
                // is non-null; only the first match is used.
                for (ITransmitTaskInfo taskInfo : finished) {
                    if (taskInfo.getTransmitStatus() == TransmitStatus.SUCCESS
                            && taskInfo.getMd5().equals(chatFileItem.getMd5())) {
                        chatFileItem.setState(TransmitState.TRANSMIT_SUCCESS);
                        chatFileItem.setFilePath(taskInfo.getLocalPath());
                        break;
                    }
                }
                fileItems.add(chatFileItem);
            }
        }
        return fileItems;
    }

    /**
     * 加载文件数据
     */
    @Override
    public void loadFileList(final boolean loadMore, final long conversationId) {
        // While a load is running, a load-more is dropped and a fresh load cancels the running one
        // and starts over. For example, two quick scrolls to the bottom send only one page
        // request.
        if (loadSubscription != null) {
            if (loadMore) {
                return;
            } else {
                loadSubscription.unsubscribe();
                loadSubscription = null;
            }
        }
        view.showLoading();
        Observable<ChatFileListResult> observable = Observable.create(new Observable.OnSubscribe<ChatFileListResult>() {
            @Override
            public void call(Subscriber<? super ChatFileListResult> subscriber) {
                try {
                    String fileId = "";
                    // A fresh load uses the empty cursor; a load-more continues from lastFileId.
                    if (loadMore) {
                        fileId = lastFileId;
                    }
                    List<ConvFile> files;
                    if (NetWorkUtils.isNetworkAvaiable(context)) {
                        // Online, up to 20 files are requested after the cursor.
                        files = ConvFileHelper.loadConvFiles(ChatFileP2pPresenter.this.conversationId, fileId, 20);
                    } else {
                        // Offline, a load-more yields an empty page, which gives hasMore false. A
                        // fresh load reads the locally cached files instead.
                        if (loadMore) {
                            files = new ArrayList<>();
                        } else {
                            files = ConvFileHelper.queryConvFiles(ChatFileP2pPresenter.this.conversationId);
                        }
                    }
                    if (!files.isEmpty()) {
                        // The cursor advances only on a non-empty page, so an empty page keeps the
                        // previous cursor.
                        lastFileId = files.get(files.size() - 1).getFileId();
                    }
                    List<ChatFileItem> fileItems = buildFileItems(files);
                    // A full page counts as having more. For example, 20 files gives true and 19
                    // gives false. An offline cached result of 20 or more also gives true.
                    boolean hasMore = files.size() >= 20;
                    ChatFileListResult listResult = new ChatFileListResult();
                    listResult.setHasMore(hasMore);
                    listResult.setLoadMore(loadMore);
                    listResult.setFileItems(fileItems);
                    subscriber.onNext(listResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        // The loading runs on the network scheduler. The callbacks, including the resets of
        // loadSubscription, run on the main thread.
        loadSubscription = observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChatFileListResult>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the subscription lets the next load-more through.
                        loadSubscription = null;
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner is hidden, no list is shown and the error is only
                        // logged.
                        loadSubscription = null;
                        e.printStackTrace();
                        view.hideLoading();
                        Logger.e("chatFileListP2p", "load file list error " + e.getMessage());
                    }

                    @Override
                    public void onNext(ChatFileListResult files) {
                        showResult(files);
                    }

                    public void showResult(ChatFileListResult files) {
                        view.showFileList(files);
                    }
                });
    }

    @Override
    public void deleteFile(final ChatFileItem fileItem) {
        // canDelete shows its own toast when the file belongs to someone else.
        if (!canDelete(fileItem)) {
            return;
        }
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            view.showToast(R.string.im_chat_net_not_work);
            return;
        }
        // A file that is still transferring cannot be deleted.
        if (fileItem.getState() == TransmitState.TRANSMITTING) {
            view.showToast(R.string.im_chat_cant_delte_file_transmiting);
            return;
        }
        // A newer delete cancels the earlier one's delivery, so the earlier item never reaches
        // onFileDeleted.
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
        }
        view.showLoading();
        Observable<Boolean> observable = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    deleteOnServer(subscriber);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }

            public void deleteOnServer(Subscriber<? super Boolean> subscriber) {
                // Removes the file on the server first, then this conversation's cached entry for
                // the file's cs path. The view is told true whenever no exception is thrown.
                ConvFileHelper.clearCache(ChatFileP2pPresenter.this.conversationId, fileItem.getCsPath());
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });

        deleteSubscription = observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        deleteSubscription = null;
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("chatFileListP2p", "delete file error " + e.getMessage());

                        // A failure clears the subscription, hides the spinner and shows the
                        // delete-failed message; onFileDeleted is not called.
                        deleteSubscription = null;
                        view.hideLoading();
                        view.showMessage(context.getString(R.string.im_chat_delete_file_faild));
                    }

                    @Override
                    public void onNext(Boolean result) {
                        showDeleted(result);
                    }

                    public void showDeleted(Boolean result) {
                        // The view gets both the flag and the item, so it knows which row the
                        // result belongs to.
                        view.onFileDeleted(result, fileItem);
                    }
                });
    }

    @Override
    public boolean checkAndProcess(final ChatFileItem file) {
        String key = null;
        // The key is available only when the context implements KeyProvider. Otherwise, or when
        // the key is null, a toast is shown, false is returned and no check runs.
        if (context instanceof KeyProvider) {
            key = ((KeyProvider) context).getKey();
        }
        if (key == null) {
            ToastUtils.display(context, "conversation id null");
            return false;
        }
        final ChatFileChecker checker = new ChatFileChecker() {
            @Override
            public void onSuccess(Context context, ISDPMessage sdpMessage) {
                onFileChecked(file);
            }
        };
        // Returning true means the check has started, not that it has passed. onFileChecked runs
        // only from the checker's onSuccess.
        checker.startCheck(context, file, key);
        return true;
    }

    @Override
    protected boolean canDelete(ChatFileItem fileItem) {
        boolean delete = false;
        // A null item is refused without a toast.
        if (fileItem == null) {
            return delete;
        }
        // Items owned by another uid show a toast and return false. Only the current user's own
        // files return true.
        if (fileItem.getOwnUid() != IMGlobalVariable.getCurrentUid()) {
            view.showToast(R.string.im_chat_cant_delte_file_belong_other);
        } else {
            delete = true;
        }
        return delete;
    }
}
