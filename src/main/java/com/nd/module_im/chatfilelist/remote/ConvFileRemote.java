package com.nd.module_im.chatfilelist.remote;

import android.text.TextUtils;

import com.nd.android.coresdk.common.transmit.bean.ConversationFile;
import com.nd.android.coresdk.common.transmit.bean.FileList;
import com.nd.android.coresdk.common.transmit.request.normal.dao.DeleteConversationFileDao;
import com.nd.android.coresdk.common.transmit.request.normal.dao.GetFileListDao;
import com.nd.module_im.chatfilelist.bean.ConvFile;
import com.nd.sdp.im.common.utils.string.ISO8601Format;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A conversation's files on the conversation file service ({@code {IM_CONV_FILE_URL}/conv/{id}/files}).
 */
public final class ConvFileRemote {

    private ConvFileRemote() {
    }

    /**
     * The conversation's files that come after the file fileId in the service's list (from the
     * first when fileId is empty), at most count of them.
     */
    public static List<ConvFile> load(String convId, String fileId, int count) throws Exception {
        FileList fileList = new GetFileListDao(convId).get();
        List<ConvFile> result = new ArrayList<>();
        if (fileList == null || fileList.getFiles() == null) {
            return result;
        }
        boolean after = TextUtils.isEmpty(fileId);
        for (ConversationFile file : fileList.getFiles()) {
            if (!after) {
                after = fileId.equals(file.getId());
                continue;
            }
            if (result.size() >= count) {
                break;
            }
            ConvFile convFile = new ConvFile(convId, file.getId());
            convFile.setDentryId(file.getDentryId());
            convFile.setName(file.getFileName());
            convFile.setOwerId(file.getOwnerId());
            convFile.setSize(file.getFileSize());
            convFile.setUpdateTime(toTime(file.getUpdateTime()));
            result.add(convFile);
        }
        return result;
    }

    /** Removes the file from the conversation's files on the service. */
    public static void remove(String convId, String fileId) throws Exception {
        new DeleteConversationFileDao(convId, fileId).delete();
    }

    /** The service's time (milliseconds, or an ISO 8601 date) in milliseconds; 0 when it has none. */
    private static long toTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time);
        }
        Date date = ISO8601Format.parseDateTimeGMT(time);
        return date == null ? 0 : date.getTime();
    }
}
