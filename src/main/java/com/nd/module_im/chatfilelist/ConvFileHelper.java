/*
 * Static helpers that keep a conversation's local file list in step with the remote one: loads
 * fetch from ConvFileRemote and then write to ConvFileDao, clearing removes a file remotely and
 * then locally, and queries read only the local store.
 */
package com.nd.module_im.chatfilelist;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.module_im.chatfilelist.bean.ConvFile;
import com.nd.module_im.chatfilelist.db.ConvFileDao;
import com.nd.module_im.chatfilelist.remote.ConvFileRemote;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class ConvFileHelper {
    public ConvFileHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void clearCache(String convId,String dentryId) throws Exception {
        // Remote removal comes first; if it throws, the local record is left in place.
        ConvFileRemote.remove(convId, dentryId);
        ConvFileDao.deleteByConvAndFile(convId, dentryId);
    }

    // fileId 为空时整体替换本地记录，否则追加保存
    public static List<ConvFile> loadConvFiles(String conId, @Nullable String fileId, int count) throws Exception {
        List<ConvFile> files = ConvFileRemote.load(conId, fileId, count);
        if (TextUtils.isEmpty(fileId)) {
            ConvFileDao.replaceAll(files);
        } else {
            ConvFileDao.saveConvFiles(files);
        }
        // Returns the freshly fetched page, not the merged local list.
        return files;
    }

    public static List<ConvFile> queryConvFiles(String conId) throws Exception {
        return ConvFileDao.findByConvId(conId);
    }
}
