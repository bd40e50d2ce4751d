/*
 * Loads pages of backpack items, item logs and gift-box logs through the backpack SDK into the
 * shared BackpackSystemData cache, and sends gifts with an optional voice message. Each public
 * load method either refreshes or pages on. A refresh fetches from offset 0 and replaces the
 * cached list. Paging takes the next offset from the current cached list size and appends, so
 * paging relies on those cached sizes. The public loads return a TaskResult of OK, EMPTY or ERROR,
 * and a DaoException becomes a parsed server message, blanked when
 * BackpackServerMsgParser.isIgnoreToastMsg says so. giveItem uploads the voice file first and
 * blocks the caller on a shared lock until an upload callback or a timeout.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.BPDentry;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.dao.DentryDao;
import com.nd.android.backpacksystem.sdk.dao.ItemLogList;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.contentService.ContentServiceExceptionListener;
import com.nd.contentService.ContentServiceTransmitListener;
import com.nd.contentService.ContentServiceUploadEntity;
import com.nd.contentService.ContentService_Upload;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.List;

public class BackpackServiceHelper {

    /**
     * Monitor that pairs the upload callbacks with the wait in giveItem; the callbacks write both
     * voice fields while holding it.
     */
    private final Object lock = new Object();

    /**
     * URL from a successful upload, reset to empty by giveItem, so a gift without voice, or with a
     * failed or late upload, sends an empty string. Two giveItem calls running at once on one
     * instance would share this field and the flag below.
     */
    private String voiceUploadUrl = "";

    /**
     * Set by each final upload outcome (success, failure or exception) so that giveItem skips the
     * wait when the callback came first.
     */
    private boolean voiceUploadDone;

    /**
     * Fetches one page of 20 items from pFromWhere and appends it to the electronic list when
     * pItemType is electronic, else to the normal item list. A null or empty page leaves the cache
     * untouched and gives EMPTY. A DaoException gives ERROR with the parsed server message, or an
     * empty message when that message is ignored. Any other exception gives ERROR with its own
     * message.
     */
    private TaskResult loadItemPage(Context pContext, boolean pOnlyMine, int pItemType, int pFromWhere, int pOrder, int pStatus) {
        TaskResult result;
        try {
            List<Item> items = BackpackManager.getInstance().getItemService().getItemList(0, pOnlyMine, pFromWhere,
                    20, pOrder, pStatus);
            if (items != null && !items.isEmpty()) {
                if (isElectronicType(pItemType)) {
                    BackpackSystemData.INSTANCE.appendElectronicItems(items);
                } else {
                    BackpackSystemData.INSTANCE.appendItems(items);
                }

                result = new TaskResult(TaskResult.Status.OK);
            } else {
                result = new TaskResult(TaskResult.Status.EMPTY);
            }
        } catch (DaoException e) {
            String msg = BackpackServerMsgParser.parse(pContext, e);
            Logger.e("BackpackServiceHelper",e.getMessage());
            msg = BackpackServerMsgParser.isIgnoreToastMsg(pContext, msg) ? "" : msg;
            result = new TaskResult(TaskResult.Status.ERROR, msg);
        } catch (Exception e) {
            Logger.e("BackpackServiceHelper",e.getMessage());
            result = new TaskResult(TaskResult.Status.ERROR, e.getMessage());
        }

        return result;
    }

    /**
     * Offset and page size depend on pOnlyMine. When true, the offset is the cached verify history
     * size and the page is 8; when false, the offset is the electronic history size and the page
     * is 20. The page is appended to the matching list. For example, with 16 verify entries cached
     * and pOnlyMine true, it asks for 8 logs from offset 16.
     */
    private TaskResult loadItemLogPage(Context pContext, boolean pOnlyMine, String userCode) {
        TaskResult result;
        try {
            int electronicSize = BackpackSystemData.INSTANCE.getElectronicHistoryTicketItemSize();
            int pFromWhere = pOnlyMine ? BackpackSystemData.INSTANCE.getVerifyHistoryTicketListSize()
                    : electronicSize;

            ItemLogList itemLogList = BackpackManager.getInstance().getItemLogService().getItemLogList(8, pOnlyMine, pFromWhere, pOnlyMine ? 8 : 20, false, userCode, "");
            if (itemLogList == null || itemLogList.getItems() == null || itemLogList.getItems().isEmpty()) {
                result = new TaskResult(TaskResult.Status.EMPTY);
            } else {
                if (pOnlyMine) {
                    BackpackSystemData.INSTANCE.appendVerifyHistoryItems(itemLogList.getItems());
                } else {
                    BackpackSystemData.INSTANCE.appendElectronicHistoryItems(itemLogList.getItems());
                }
                result = new TaskResult(TaskResult.Status.OK);
            }
        } catch (DaoException e) {
            String msg = BackpackServerMsgParser.parse(pContext, e);
            Logger.e("BackpackServiceHelper",e.getMessage());
            msg = BackpackServerMsgParser.isIgnoreToastMsg(pContext, msg) ? "" : msg;
            result = new TaskResult(TaskResult.Status.ERROR, msg);
        } catch (Exception e) {
            Logger.e("BackpackServiceHelper",e.getMessage());
            result = new TaskResult(TaskResult.Status.ERROR, e.getMessage());
        }

        return result;
    }

    /**
     * Appends the next page of 20 gift-box logs; with 40 received logs cached, the request starts
     * at 40.
     */
    private TaskResult loadGiftLogs(Context pContext, String[] targets) {
        TaskResult result;
        try {
            // 从savedata中获取下一页开始的位置
            int pFromWhere = BackpackSystemData.INSTANCE.getReceiveItemSize();
            List<ItemLog> giftBoxLogs = fetchMyItemAddLogs(targets, pFromWhere, 20);
            if (giftBoxLogs == null || giftBoxLogs.isEmpty()) {
                result = new TaskResult(TaskResult.Status.EMPTY);
            } else {
                BackpackSystemData.INSTANCE.appendItemLogs(giftBoxLogs);
                result = new TaskResult(TaskResult.Status.OK);
            }
        } catch (DaoException e) {
            String msg = BackpackServerMsgParser.parse(pContext, e);
            Logger.e("BackpackServiceHelper",e.getMessage());
            msg = BackpackServerMsgParser.isIgnoreToastMsg(pContext, msg) ? "" : msg;
            result = new TaskResult(TaskResult.Status.ERROR, msg);
        } catch (Exception e) {
            Logger.e("BackpackServiceHelper",e.getMessage());
            result = new TaskResult(TaskResult.Status.ERROR, e.getMessage());
        }

        return result;
    }

    /**
     * Used by both paging and refresh so they query getMyItemAddLogList the same way; a
     * DaoException is left for the caller to turn into a TaskResult.
     */
    private List<ItemLog> fetchMyItemAddLogs(String[] targets, int pFromWhere, int pageSize) throws DaoException {
        return BackpackManager.getInstance().getItemLogService().getMyItemAddLogList(targets, pFromWhere, pageSize);
    }

    /**
     * Item type 8 is the only one treated as electronic. It selects the electronic cache lists,
     * the offsets read from them, and the order and status sent with the item query.
     */
    private boolean isElectronicType(int itemType) {
        return itemType == 8;
    }

    /**
     * 赠送物品
     */
    public void giveItem(final Context pContext, int pItemId, long pItemInstanceId, int pItemCount, String pTargetUserCode, String pVoiceMessage, String pMessage)
            throws DaoException {
        // Left null for an empty path; exists() is only consulted when the path is non-empty.
        File voiceFile = TextUtils.isEmpty(pVoiceMessage) ? null : new File(pVoiceMessage);
        // The upload state is reset before branching, so the no-voice path and a timed-out upload
        // both send an empty voice URL.
        Logger.d("giveItem", "voiceMessage: " + pVoiceMessage);

        voiceUploadUrl = "";
        voiceUploadDone = false;

        // Voice path: a dentry for /message_voice is posted first to obtain the upload path and
        // session, then the file is uploaded as the instance ID plus .amr, e.g. instance 123 gives
        // 123.amr.
        if (!TextUtils.isEmpty(pVoiceMessage) && voiceFile.exists()) {
            final ContentServiceUploadEntity uploadEntity = new ContentServiceUploadEntity();
            uploadEntity.file = voiceFile;
            uploadEntity.fileName = pItemInstanceId + ".amr";
            DentryDao dentryDao = new DentryDao();
            BPDentry dentry = new BPDentry();
            dentry.setPath("/message_voice");
            BPDentry entry = dentryDao.post(dentry, null, BPDentry.class);
            uploadEntity.path = entry.getPath();
            uploadEntity.session = entry.getSession();
            Logger.d("giveItem", "session: " + entry.getSession());
            Logger.d("giveItem", "return path: " + uploadEntity.path);
            ContentService_Upload upload = new ContentService_Upload();

            // The outcome comes back through these listeners. Each final callback sets
            // voiceUploadDone and notifies under the lock, which wakes the wait below.
            upload.doUpload(pContext, uploadEntity, new ContentServiceTransmitListener() {
                @Override
                public void onSuccess(String s, String s1, String s2) {
                    synchronized (lock) {
                        // s1 is stored as the voice URL; the other arguments are ignored.
                        voiceUploadUrl = s1;
                        voiceUploadDone = true;
                        lock.notify();
                    }
                }

                @Override
                public void onProgressed(String s, long l, long l1) {

                }

                @Override
                public void onFail(String pS, String pS1, int pI) {
                    synchronized (lock) {
                        Logger.w("giveItem", "msg=" + pS1);
                        // A failed upload leaves voiceUploadUrl empty, so the gift is still sent,
                        // without voice.
                        voiceUploadDone = true;
                        lock.notify();
                    }
                }

                @Override
                public boolean isCancelled(String s) {
                    // The upload is never cancelled from here.
                    return false;
                }

                @Override
                public void onRefreshSession(ContentServiceUploadEntity contentServiceUploadEntity) throws ResourceException {

                }
            }, new ContentServiceExceptionListener() {
                // An exception reported here wakes the sender early, and the gift is sent without
                // voice.
                @Override
                public void onException(String s, String s1, boolean b, Exception e) {
                    Logger.w("giveItem", "s=" + s + ", s1=" + s1 + ", b=" + b);
                    Logger.e("BackpackServiceHelper",e.getMessage());
                    synchronized (lock) {
                        voiceUploadDone = true;
                        lock.notify();
                    }
                }
            });
            // The flag check and the wait happen under the same lock the callbacks use, so a
            // notify cannot slip in between the check and the wait.
            synchronized (lock) {
                //等待7秒
                try {
                    // Returns on notify or after 7000 ms, whichever comes first. On timeout the
                    // gift goes out with whatever URL is set by then, usually empty. A callback
                    // that fires before this wait begins marks the upload done, so no wait occurs.
                    if (!voiceUploadDone) {
                        lock.wait(7000);
                    }
                } catch (InterruptedException e) {
                    Logger.e("BackpackServiceHelper",e.getMessage());
                }
                // The gift is sent while the lock is still held, so a callback arriving at this
                // point blocks until the send returns.
                BackpackManager.getInstance().getItemService().giveItem(pItemId, pItemInstanceId, pItemCount,
                        pTargetUserCode, voiceUploadUrl, pMessage);
            }

        } else {
            // No path or no such file: voiceUploadUrl is still the empty string set above.
            BackpackManager.getInstance().getItemService().giveItem(pItemId, pItemInstanceId, pItemCount,
                    pTargetUserCode, voiceUploadUrl, pMessage);
        }
    }

    /**
     * 加载电子票或验证票的历史票务数据
     */
    public TaskResult loadingElectronicOrVerifyHistoryData(Context pContext,
                                                           boolean isElectronic, boolean pAppend, String userId) {
        // When isElectronic is true, this pages on through loadItemLogPage and passes pAppend as
        // its pOnlyMine flag. Otherwise it refreshes from offset 0, and pAppend picks the list
        // instead: true reloads 8 entries into the verify history list, false reloads 20 into the
        // electronic history list. A null or empty answer is passed to the replace call as null,
        // and the result is EMPTY.
        TaskResult result;

        if (isElectronic) {
            result = loadItemLogPage(pContext, pAppend, userId);
        } else {
            List<ItemLog> historyElectronicList;
            try {
                ItemLogList itemLogList = BackpackManager.getInstance().getItemLogService().getItemLogList(
                        8,
                        pAppend,
                        0,
                        pAppend ? 8 : 20,
                        false,
                        userId,
                        "");
                if (itemLogList == null || itemLogList.getItems() == null || itemLogList.getItems().isEmpty()) {
                    historyElectronicList = null;
                } else {
                    historyElectronicList = itemLogList.getItems();
                }

                if (pAppend) {
                    BackpackSystemData.INSTANCE.replaceVerifyHistoryTicketList(historyElectronicList);
                } else {
                    BackpackSystemData.INSTANCE.replaceElectronicHistoryItem(historyElectronicList);
                }
            } catch (DaoException e) {
                String msg = BackpackServerMsgParser.parse(pContext, e);
                Logger.e("BackpackServiceHelper",e.getMessage());
                msg = BackpackServerMsgParser.isIgnoreToastMsg(pContext, msg) ? "" : msg;
                return new TaskResult(TaskResult.Status.ERROR, msg);
            } catch (RuntimeException e) {
                Logger.e("BackpackServiceHelper",e.getMessage());
                return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
            }

            // Reached only after a successful refresh, also with a null list; a failed fetch has
            // already returned ERROR without touching the cache.
            com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper.prepareItemTypeData(pContext, historyElectronicList);
            if (historyElectronicList == null || historyElectronicList.isEmpty()) {
                result = new TaskResult(TaskResult.Status.EMPTY);
            } else {
                result = new TaskResult(TaskResult.Status.OK);
            }
        }

        return result;
    }

    /**
     * 加载礼品盒数据
     *
     * @param pAppend  true, 添加新数据； false，替换已有数据
     */
    public TaskResult loadingGiftBoxData(Context pContext, String[] targets, boolean pAppend) {
        // pAppend true pages on through loadGiftLogs. pAppend false fetches the first 20 logs and
        // replaces the cached list with whatever came back, a null or empty answer included.
        TaskResult result;

        if (pAppend) {
            result = loadGiftLogs(pContext, targets);
        } else {
            List<ItemLog> newItemLogs;
            try {
                newItemLogs = fetchMyItemAddLogs(targets, 0, 20);

                // 刷新数据配置
                BackpackSystemData.INSTANCE.replaceItemLogs(newItemLogs);
            } catch (DaoException e) {
                String msg = BackpackServerMsgParser.parse(pContext, e);
                Logger.e("BackpackServiceHelper",e.getMessage());
                msg = BackpackServerMsgParser.isIgnoreToastMsg(pContext, msg) ? "" : msg;
                return new TaskResult(TaskResult.Status.ERROR, msg);
            } catch (RuntimeException e) {
                Logger.e("BackpackServiceHelper",e.getMessage());
                return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
            }

            // prepareItemTypeData runs on the refresh path only, never after an appended page.
            com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper.prepareItemTypeData(pContext, newItemLogs);
            if (newItemLogs == null || newItemLogs.isEmpty()) {
                result = new TaskResult(TaskResult.Status.EMPTY);
            } else {
                result = new TaskResult(TaskResult.Status.OK);
            }
        }

        return result;
    }

    /**
     * 加载我的背包或者电子票数据
     *
     * @param pAppend    true, 添加新项目，false, 替换已有数据
     */
    public TaskResult loadingMyBagOrElectronicData(Context pContext,
                                                   boolean pAppend, boolean onlyMyItem, int itemType) {
        // pAppend true appends the next page through loadItemPage. pAppend false replaces the
        // cached list with the first 20 items, a null or empty answer included.
        TaskResult result;
        List<Item> itemList;
        // 从savedata中获取下一页开始的位置
        int pFromWhere = isElectronicType(itemType) ? BackpackSystemData.INSTANCE.getElectronicTicketItemSize()
                : BackpackSystemData.INSTANCE.getMyItemSize();

        // Both branches send the same order and status: -1 and 8 for the electronic type, 0 and 0
        // otherwise. The offset computed above is used only when appending; a refresh always
        // starts at 0.
        int pOrder = isElectronicType(itemType) ? -1 : 0;
        int pStatus = isElectronicType(itemType) ? 8 : 0;

        if (pAppend) {
            result = loadItemPage(pContext, onlyMyItem, itemType, pFromWhere, pOrder, pStatus);
        } else {
            int pageStart = 0;
            try {
                itemList = BackpackManager.getInstance().getItemService().getItemList(0, onlyMyItem, pageStart,
                        20, pOrder, pStatus);
                if (isElectronicType(itemType)) {
                    BackpackSystemData.INSTANCE.replaceElectronicItem(itemList);
                } else {
                    // 刷新数据配置
                    BackpackSystemData.INSTANCE.replaceItem(itemList);
                }
            } catch (DaoException e) {
                String msg = BackpackServerMsgParser.parse(pContext, e);
                Logger.e("BackpackServiceHelper",e.getMessage());
                msg = BackpackServerMsgParser.isIgnoreToastMsg(pContext, msg) ? "" : msg;
                return new TaskResult(TaskResult.Status.ERROR, msg);
            } catch (RuntimeException e) {
                Logger.e("BackpackServiceHelper",e.getMessage());
                return new TaskResult(TaskResult.Status.ERROR, e.getMessage());
            }

            com.nd.android.backpacksystem.sdk.helper.BackpackServiceHelper.prepareItemTypeData(pContext, itemList);
            if (itemList == null || itemList.isEmpty()) {
                result = new TaskResult(TaskResult.Status.EMPTY);
            } else {
                result = new TaskResult(TaskResult.Status.OK);
            }

        }
        return result;
    }

}
