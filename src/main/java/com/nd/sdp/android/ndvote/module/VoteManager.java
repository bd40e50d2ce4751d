/*
 * Runs the vote service calls (publish, delete, vote, detail, list) as asynchronous RequestCommand
 * objects and reports each outcome through IRequestCallback.onCompleted(success, data, exception).
 * The shared instance comes from getInstance(), and init() must run before any request method,
 * because the two service fields stay null until then. Publishing a vote whose item type is 1
 * first compresses and uploads each item's local image through VoteUpload and swaps in the
 * returned ids. In each onFail, a DaoException is passed through to the callback, and any other
 * exception becomes a null exception.
 */
package com.nd.sdp.android.ndvote.module;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.module.upload.VoteUpload;
import com.nd.sdp.android.ndvote.util.FileUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票相关的业务类
 *
 */

public class VoteManager {

    public static final int ERROR_CODE_UPLOAD_FAIL = 51001;

    /**
     * Both services are fetched from VoteServiceFactory in init(), never in the constructor.
     */
    private IVoteService mService;
    private IVoteListService mListService;

    /**
     * The holder class is initialised only when getInstance() first reads INSTANCE, so the JVM's
     * class-initialisation rules create the shared instance lazily and once.
     */
    private static class SingletonHolder {
        public static final VoteManager INSTANCE = new VoteManager();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public VoteManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static VoteManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each call fetches the services from the factory again and overwrites the fields on the
     * shared instance; returning this allows getInstance().init() chaining.
     */
    public VoteManager init() {
        mService = VoteServiceFactory.getInstance().getVoteService();
        mListService = VoteServiceFactory.getInstance().getVoteListService();
        return this;
    }

    /**
     * 发布投票
     * @param bizContextId
     * @param info
     * @param callback
     */
    public void publishVote(final Context context,
                            final String bizContextId,
                            final VoteInfo info,
                            final IRequestCallback callback) {
        // A null info or callback returns without invoking the callback, so the caller gets no
        // result at all.
        if (info == null || callback == null) {
            return;
        }

        RequestCommand<VoteInfo> command = new RequestCommand<VoteInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public VoteInfo execute() throws Exception {
                // Calls the package-private synchronous overload below, which does the image
                // upload and the service call together.
                return publishVote(context, bizContextId, info);
            }
        };
        command.post(new CommandCallback<VoteInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(VoteInfo result) {
                // A null result from the service (including the upload-failure nulls below)
                // is reported as a failure with no exception.
                if (result != null) {
                    callback.onCompleted(true, result, null);
                } else {
                    callback.onCompleted(false, null, null);
                }
            }

            @Override
            public void onFail(Exception e) {
                // Exceptions other than DaoException, such as a failure while compressing a file,
                // reach the callback only as a plain failure with no cause.
                if (e != null && e instanceof DaoException) {
                    callback.onCompleted(false, null, (DaoException) e);
                } else {
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }

    /**
     * 发布投票
     * @param bizContextId
     * @param info
     * @return
     * @throws DaoException
     */
    VoteInfo publishVote(Context context, String bizContextId, VoteInfo info) throws DaoException {
        // For item type 1, each item's dentry id is read as a Uri to a local image, not as an
        // uploaded id.
        if (info.getItemType() == 1) {
            List<VoteItem> items = info.getItems();

            ArrayList<String> imgPaths = new ArrayList<>();

            for (int i = 0;i < items.size();i++) {
                // Paths are added in item order, so the i-th uploaded id can later be matched back
                // to the i-th item.
                Uri uri = Uri.parse(items.get(i).getDentryId());
                File file = FileUtil.compress(context, uri);
                imgPaths.add(file.getAbsolutePath());
            }

            // A null additional-info object and -1 for both org ids mean no extra upload metadata
            // and no org restriction. An empty item list makes uploadImageList return "", which
            // the next check turns into a null publish result.
            String imgIds = VoteUpload.uploadImageList(bizContextId, imgPaths, null,
                    -1, -1);

            if (TextUtils.isEmpty(imgIds)) {
                return null;
            }
            // A result with fewer ids than items is treated as failure. For example, 3 items but
            // "a,b" gives ds.length 2 < 3, so the method returns null.
            String[] ds = imgIds.split(",");
            if (ds == null || ds.length <= 0 || ds.length < items.size()) {
                return null;
            }

            // Changes the caller's VoteInfo in place, replacing each local Uri with the uploaded
            // id at the same index before the info is sent.
            for (int i = 0;i < items.size();i++) {
                VoteItem item = items.get(i);
                if (i < ds.length) {
                    item.setDentryId(ds[i]);
                }
            }
        }

        // A DaoException from the service propagates to the command and reaches onFail.
        return mService.publishVote(bizContextId, info);
    }

    /**
     * 删除投票
     * @param bizContextId 上下文Id
     * @param voteId 投票Id
     * @throws DaoException
     */
    public void deleteVote(String bizContextId, String voteId) throws DaoException {
        // Synchronous variant that throws DaoException straight to the caller, with no callback.
        mService.deleteVote(bizContextId, voteId);
    }

    /**
     * 删除投票
     * @param bizContextId
     * @param voteId
     * @param callback
     */
    public void deleteVote(final String bizContextId, final String voteId, final IRequestCallback<Boolean> callback) {
        // An empty voteId or a null callback returns silently, without invoking the callback.
        if (TextUtils.isEmpty(voteId) || callback == null) {
            return;
        }

        // The command has no meaningful result, so success depends only on execute finishing
        // without an exception.
        RequestCommand command = new RequestCommand() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Object execute() throws Exception {
                mService.deleteVote(bizContextId, voteId);
                return null;
            }
        };
        command.post(new CommandCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // Reports success with null data even though the callback is typed Boolean.
                callback.onCompleted(true, null, null);
            }

            @Override
            public void onFail(Exception e) {
                if (e instanceof DaoException) {
                    callback.onCompleted(false, null, (DaoException) e);
                } else {
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }

    /**
     * 参与投票
     * @param bizContextId
     * @param voteId
     * @param itemIdList
     * @param callback
     */
    public void doVote(final String bizContextId, final String voteId, final List<Long> itemIdList,
                       final IRequestCallback<VoteResult> callback) {
        // itemIdList is passed to the service unchecked; only voteId and callback are validated.
        if (TextUtils.isEmpty(voteId) || callback == null) {
            return;
        }

        RequestCommand<VoteResult> command = new RequestCommand<VoteResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public VoteResult execute() throws Exception {
                return mService.doVote(bizContextId, voteId, itemIdList);
            }
        };
        command.post(new CommandCallback<VoteResult>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(VoteResult result) {
                // A null VoteResult is reported as failure, matching publishVote.
                if (result == null) {
                    callback.onCompleted(false, null, null);
                } else {
                    callback.onCompleted(true, result, null);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (e instanceof DaoException) {
                    callback.onCompleted(false, null, (DaoException) e);
                } else {
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }

    /**
     * 获取投票详情
     * @param bizContextId
     * @param voteId
     * @param callback
     */
    public void getVoteInfo(final String bizContextId, final String voteId, final IRequestCallback<VoteInfo> callback) {
        if (TextUtils.isEmpty(voteId) || callback == null) {
            return;
        }

        RequestCommand<VoteInfo> command = new RequestCommand<VoteInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public VoteInfo execute() throws Exception {
                return mService.getVoteInfo(bizContextId, voteId);
            }
        };
        command.post(new CommandCallback<VoteInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(VoteInfo result) {
                // Unlike publishVote and doVote, a null result here is still reported as success
                // with null data.
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                if (e instanceof DaoException) {
                    callback.onCompleted(false, null, (DaoException) e);
                } else {
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }

    /**
     * 获取投票列表
     * @param bizContextId
     * @param offset
     * @param limit
     * @param category
     * @param status
     * @param rangeRole
     * @param callback
     */
    public void getVoteList(final String bizContextId, final int offset, final int limit, final String category,
                            final int status, final String rangeRole,
                            final IRequestCallback<List<VoteInfo>> callback) {
        // Only the callback is checked; offset, limit and the filters go to the list service as
        // given.
        if (callback == null) {
            return;
        }

        RequestCommand<VoteInfoList> command = new RequestCommand<VoteInfoList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public VoteInfoList execute() throws Exception {
                // Uses the list service, not the single-vote service.
                return mListService.getVoteList(bizContextId, offset, limit, category, status, rangeRole);
            }
        };
        command.post(new CommandCallback<VoteInfoList>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(VoteInfoList result) {
                // Unwraps the VoteInfoList to its item list. A null response counts as success
                // with null data, so callers must handle a null list.
                if (result != null) {
                    callback.onCompleted(true, result.getItems(), null);
                } else {
                    callback.onCompleted(true, null, null);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (e instanceof DaoException) {
                    callback.onCompleted(false, null, (DaoException) e);
                } else {
                    callback.onCompleted(false, null, null);
                }
            }
        });
    }
}
