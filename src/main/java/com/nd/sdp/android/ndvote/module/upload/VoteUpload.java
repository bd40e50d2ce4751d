/*
 * Uploads local image files through VoteUploadCom, requesting one image session per call and
 * sharing it across that call's uploads. uploadImage writes the returned file ids back into the
 * items and throws on a failed upload. uploadImageList returns the ids joined by commas, returns
 * null on any failure, and can record each file's extension and size in the given JSON object.
 */
package com.nd.sdp.android.ndvote.module.upload;

import android.text.TextUtils;

import com.nd.sdp.android.ndvotesdk.VoteUploadCom;
import com.nd.sdp.android.ndvotesdk.bean.session.VoteSession;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.util.FileUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票上传工具类
 */

public class VoteUpload {

    public VoteUpload() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 上传图片
     * @param bizContextId
     * @param itemList
     * @param orgId
     * @param virtualOrgId
     * @throws Exception
     */
    public static void uploadImage(String bizContextId, List<VoteItem> itemList, long orgId, long virtualOrgId) throws Exception {
        // Returns before requesting a session when there is nothing to upload.
        if (itemList == null || itemList.isEmpty()) {
            return;
        }

        VoteSession session = VoteUploadCom.getImageSession(bizContextId, orgId, virtualOrgId);

        for (VoteItem item : itemList) {
            // Items whose dentry id is not an existing file path, for example ones already holding
            // an uploaded id, are left unchanged.
            File file = new File(item.getDentryId());
            if (file.exists()) {
                VoteUploadCom com = new VoteUploadCom();
                String[] result = com.uploadImage(item.getDentryId(), orgId, virtualOrgId, session);
                // Throws a message-less Exception. Items processed earlier in the loop keep their
                // new ids, so the list can end up partly updated.
                if (result == null) {
                    throw new Exception();
                }

                String fileId = result[0];
                item.setDentryId(fileId);
            }
        }
    }

    /**
     * 图片集上传
     * @param bizContextId 上下文ID
     * @param mImgPaths 图片集
     * @param additionalInfo 附加参数
     * @param orgId 组织机构ID，param可选，-1 表示忽略该项
     * @param virtualOrgId 虚拟组织机构ID， param 可选，-1 表示忽略该项
     * @return 以”，“分割后的dentryIdList
     */
    public static String uploadImageList(String bizContextId, ArrayList<String> mImgPaths, JSONObject additionalInfo,
                                         long orgId, long virtualOrgId) throws DaoException {

        // A null or empty path list returns "" rather than null; VoteManager treats that as a
        // failed upload.
        if (mImgPaths != null && mImgPaths.size() != 0) {
            StringBuilder imgs = new StringBuilder();

            int index = 0;
            JSONObject sizeJson = new JSONObject();
            // Replacing a null argument only affects this local variable, so extension and size
            // data is visible to callers only when they pass their own object.
            if (additionalInfo == null) {
                additionalInfo = new JSONObject();
            }


            VoteSession session = VoteUploadCom.getImageSession(bizContextId, orgId, virtualOrgId);
            for (String path : mImgPaths) {
                VoteUploadCom com = new VoteUploadCom();
                String[] result = com.uploadImage(path, orgId, virtualOrgId, session);

                // One failed upload abandons the whole list, although files uploaded earlier in
                // the loop have already been sent.
                if (result == null) {
                    return null;
                }

                String fileId = result[0];
                if (!TextUtils.isEmpty(fileId)) {
                    // index counts the appended ids, so a comma goes before every id but the
                    // first; ids "x" then "y" give "x,y".
                    if (index > 0) {
                        imgs.append(",");
                    }
                    imgs.append(fileId);

                    try {
                        additionalInfo.put(fileId, FileUtils.getFileExtensionName(path));
                        // A size entry is recorded only when the upload result has both width and
                        // height.
                        if (result[1] != null && result[2] != null) {
                            JSONObject size = new JSONObject();
                            size.put("width", Integer.valueOf(result[1]));
                            size.put("height", Integer.valueOf(result[2]));
                            sizeJson.put(fileId, size);
                        }
                    } catch (JSONException e) {
                        // A JSON error is printed and ignored; the id has already been appended,
                        // so the returned string is unaffected.
                        e.printStackTrace();
                    }

                    index++;
                } else {
                    //返回null附件id
                    return null;
                }
            }

            // 写入图片size属性
            try {
                // Stores the map of file id to {width, height} under the key "imageSize", next to
                // the per-id extension entries.
                additionalInfo.put("imageSize", sizeJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return imgs.toString();
        }
        return "";
    }

}
