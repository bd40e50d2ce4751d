package com.nd.android.weiboui.business.serviceExt;

import android.text.TextUtils;

import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.bean.microblog.MicroblogInfo;
import com.nd.android.weibo.bean.microblog.MicroblogTopicList;
import com.nd.android.weibo.dao.microblog.MicroblogDao;
import com.nd.android.weibo.dao.microblog.bean.MicroblogPublishInfo;
import com.nd.android.weibo.dao.microblog.bean.MicroblogRepostInfo;
import com.nd.android.weiboui.MicroblogImageUploader;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The microblog service as the weibo screens use it: publishing (with the pictures, audio and
 * video uploaded to the content service first), reposting, a microblog or a list of them by id as
 * display beans, topics, and marking a partition's microblog clicked.
 */
public class MicroBlogService {

    public static final String TAG = "MicroBlogService";

    private final MicroblogDao mDao = new MicroblogDao();

    /** Publishes the microblog; the service's microblog as a display bean. */
    public MicroblogInfoExt createMicroblog(MicroblogPublishInfo publishInfo, long orgId, long vorgId, String bizContextId)
            throws DaoException {
        MicroblogInfo info = mDao.publishMicroblog(publishInfo, orgId, vorgId, bizContextId);
        return info == null ? null : MicroblogExtProxy.convertWithRoot(info, MicroblogExtOption.createDefault());
    }

    /** Deletes the user's microblog at the service. */
    public void deleteMicroblog(String id, long orgId, long vorgId, String bizContextId) throws DaoException {
        mDao.deleteMicroblogInfo(id, orgId, vorgId, bizContextId);
    }

    /** Reports a microblog (of the report type, with the reason) at the service. */
    public void reportMicroblog(String id, int type, String reason, long orgId, long vorgId, String bizContextId)
            throws DaoException {
        mDao.reportMicroblog(id, type, reason, orgId, vorgId, bizContextId);
    }

    /** Reposts a microblog of ownerId (with a comment when composeMore). */
    public MicroblogInfoExt repostMicroblog(long ownerId, MicroblogRepostInfo repostInfo, boolean composeMore, long orgId,
                                            long vorgId, String bizContextId) throws DaoException {
        MicroblogInfo info = mDao.repostMicroblog(repostInfo, orgId, vorgId, bizContextId);
        return info == null ? null : MicroblogExtProxy.convertWithRoot(info, MicroblogExtOption.createDefault());
    }

    /** Forwards a microblog of uid with the text (a comment that also forwards). */
    public MicroblogInfoExt forwardMicroblog(long uid, String microblogId, String content, String addition,
                                             boolean composeMore, long orgId, long vorgId, String bizContextId)
            throws DaoException {
        MicroblogRepostInfo repostInfo = new MicroblogRepostInfo();
        repostInfo.setId(microblogId);
        repostInfo.setContent(content);
        repostInfo.setmAddition(addition);
        return repostMicroblog(uid, repostInfo, composeMore, orgId, vorgId, bizContextId);
    }

    /** A microblog by id, with its users and counters as the option says. */
    public MicroblogInfoExt getMicroblogDetail(String id, MicroblogExtOption option, long orgId, long vorgId)
            throws DaoException {
        MicroblogInfo info = mDao.getMicroblogDetail(id, orgId, vorgId, option == null ? null : option.getBizContextId());
        return info == null ? null : MicroblogExtProxy.convertWithRoot(info,
                option == null ? MicroblogExtOption.createDefault() : option);
    }

    /** As {@link #getMicroblogDetail(String, MicroblogExtOption, long, long)}, in a business context. */
    public MicroblogInfoExt getMicroblogDetail(String id, MicroblogExtOption option, long orgId, long vorgId,
                                               String bizContextId) throws DaoException {
        MicroblogInfo info = mDao.getMicroblogDetail(id, orgId, vorgId, bizContextId);
        return info == null ? null : MicroblogExtProxy.convertWithRoot(info,
                option == null ? MicroblogExtOption.createDefault() : option);
    }

    public MicroblogInfoExt getMicroblog(String id, MicroblogExtOption option, long orgId, long vorgId)
            throws DaoException {
        return getMicroblogDetail(id, option, orgId, vorgId);
    }

    /** The microblogs of the ids as display beans. */
    public MicroblogInfoExtList getMicroblogInfoExts(List<String> ids, MicroblogExtOption option, long orgId, long vorgId)
            throws DaoException {
        MicroblogDetailList list = mDao.getMicroblogInfos(ids, orgId, vorgId);
        return MicroblogExtProxy.toMicroblogInfoExtList(list, option);
    }

    public MicroblogInfoExtList getMicroblogList(List<String> ids, MicroblogExtOption option, long orgId, long vorgId)
            throws DaoException {
        return getMicroblogInfoExts(ids, option, orgId, vorgId);
    }

    /** The topics whose names contain the keyword (page from 1). */
    public MicroblogTopicList searchTopicList(int page, int size, boolean count, String scopeType, String scopeId,
                                              String keyword) throws DaoException {
        return mDao.getSquareTopicList(page, size, count, scopeType, scopeId, keyword);
    }

    /** A partition's microblog was opened: counted as a glance. */
    public void clickPartitionMicroblog(String microblogId) throws DaoException {
        mDao.addMicroblogGlance(microblogId);
    }

    /** Uploads the pictures; their content-service ids, comma separated (null when one failed). */
    public String uploadImages(ArrayList<String> paths, boolean origin, JSONObject additionJson, long orgId, long vorgId)
            throws DaoException {
        MicroblogImageUploader uploader = new MicroblogImageUploader();
        StringBuilder ids = new StringBuilder();
        for (String path : paths) {
            String[] result = uploader.uploadImage(path, origin, orgId, vorgId);
            if (result == null || result.length == 0 || TextUtils.isEmpty(result[0])) {
                return null;
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(result[0]);
        }
        return ids.toString();
    }

    /** Uploads the stand-in picture that a microblog with hidden pictures shows. */
    public String uploadFakeImage(long orgId, long vorgId) throws DaoException {
        java.io.File file = new java.io.File(MicroblogImageUploader.getUploadTempDir(
                com.nd.smartcan.appfactory.AppFactory.instance().getApplicationContext()), "secret_cover.png");
        android.graphics.Bitmap cover = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.RGB_565);
        cover.eraseColor(android.graphics.Color.GRAY);
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            cover.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            return null;
        }
        return new MicroblogImageUploader().uploadFile(file.getAbsolutePath(), orgId, vorgId, true);
    }

    /** Uploads the audio; its id (its length and size go into the addition's "audio"). */
    public String uploadAudio(AttachInfo audio, JSONObject additionJson, long orgId, long vorgId) throws DaoException {
        String id = new MicroblogImageUploader().uploadFile(audio.getUri(), orgId, vorgId, false);
        putMedia(additionJson, "audio", audio);
        return id;
    }

    /** Uploads the video; its id (its length and size go into the addition's "video"). */
    public String uploadVideo(AttachInfo video, JSONObject additionJson, long orgId, long vorgId) throws DaoException {
        String id = new MicroblogImageUploader().uploadFile(video.getUri(), orgId, vorgId, false);
        putMedia(additionJson, "video", video);
        return id;
    }

    private static void putMedia(JSONObject additionJson, String key, AttachInfo attach) {
        if (additionJson == null) {
            return;
        }
        try {
            additionJson.put(key, new JSONObject().put("duration", attach.duration).put("size", attach.size));
        } catch (JSONException e) {
            // the addition stays without it
        }
    }
}
