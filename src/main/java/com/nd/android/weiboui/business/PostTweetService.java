/*
 * Takes a post request from an Intent and runs it as a background task: a new microblog (postType
 * 0), a repost (1) or a comment (2). Publish and repost first save a failed-send copy for each
 * scope, then send once per scope. Each scope's result goes through publishProgress so toasts,
 * refresh broadcasts and sending-status events happen on the callback side, and each success
 * replaces the cached local entry keyed by the post's local creation timestamp. A task's
 * DaoException is stored in mDaoException during the background work and read later to build error
 * messages, and getClientName caches the device label in a static field.
 */
package com.nd.android.weiboui.business;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.file.IMFileUtils;
import com.nd.android.skin.log.Logger;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weibo.dao.microblog.bean.MicroblogPublishInfo;
import com.nd.android.weibo.dao.microblog.bean.MicroblogRepostInfo;
import com.nd.android.weibo.dao.microblog.bean.Reward;
import com.nd.android.weiboui.MicroblogImageUploader;
import com.nd.android.weiboui.MicroblogInfoDao;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.GeoInfo;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.business.serviceExt.CommentService;
import com.nd.android.weiboui.business.serviceExt.MicroBlogService;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.NotificationHelper;
import com.nd.android.weiboui.utils.common.ImageUtils2;
import com.nd.android.weiboui.utils.common.JacksonUtil;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.common.WeiboTextUtils;
import com.nd.android.weiboui.utils.vote.VoteManager;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.mediacompress.video.Loki;
import com.nd.sdp.android.common.ui.mediacompress.video.format.VideoFormatStrategy;
import com.nd.sdp.android.im_adapter.util.CommonUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import utils.StringUtils;

public class PostTweetService extends IntentService {
    /**
     * Built once by getClientName and then reused for every later publish and repost in the
     * process, because the field is static.
     */
    private static String clientName;

    public PostTweetService() {
        super("PostTweetService");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            // Foreground mode is entered only when CommonUtils.needAdapt says so; onDestroy leaves
            // it again.
            if (CommonUtils.needAdapt(this)) {
                startForeground(R.id.weibo_service_id, NotificationHelper.adaptNotification(this, NotificationHelper.buildNotification(this)));
            }

            // These extras are passed on to the tasks as they are; only a missing postParam is
            // checked here.
            boolean isReSend = intent.getBooleanExtra("is_resend", false);
            PostParam postParam = (PostParam) intent.getSerializableExtra("postParam");
            List<MicroblogScope> scopeList = (List<MicroblogScope>) intent.getSerializableExtra("scopeList");
            MicroblogInfoExt microblogInfoExt = (MicroblogInfoExt) intent.getSerializableExtra("topicinfo");
            if (postParam != null) {
                int postType = postParam.getPostType();
                // Any postType other than 0, 1 or 2 is ignored without a log. Publishing goes
                // through the static executePublish with toasts on, so the same task can also be
                // started from outside the service with needToast set to false.
                switch (postType) {
                    case 0:
                        executePublish(this, postParam, scopeList, microblogInfoExt, true, isReSend);
                        break;
                    case 1:
                        WbAsyncTask.executeOnExecutor(new RepostTask(postParam, scopeList, microblogInfoExt));
                        break;
                    case 2:
                        WbAsyncTask.executeOnExecutor(new CommentPostTask(postParam));
                        break;
                }

            } else {
                WeiboLogger.error("PostTweetService", "PostParam is null");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification that may have been posted in onHandleIntent; this also runs
        // when startForeground was never called.
        stopForeground(true);
    }

    /**
     * Static entry point, so a publish can run with any Context and without this service instance;
     * the context becomes the task's mContext for toasts, strings and broadcasts.
     */
    public static void executePublish(Context context, PostParam postParam, List<MicroblogScope> scopeList, MicroblogInfoExt microblogInfoExt, boolean needToast, boolean isReSend) {
        WbAsyncTask.executeOnExecutor(new PublishTask(context, postParam, scopeList, microblogInfoExt, needToast, isReSend));
    }

    /**
     * Carries one scope's outcome from the background loop to onProgressUpdate; microblog stays
     * null when that scope failed.
     */
    private static class PublishResult {
        public MicroblogInfoExt microblog;
        public MicroblogScope scope;
        public String uuid;

        private PublishResult() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Marks the int passed to reportSendingStatus; the values used in this file are 0 before
     * uploading, 1 for a scope that succeeded and 2 for one that failed.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SendStatus {
    }

    private static class PublishTask extends WbAsyncTask {

        public PublishTask(Context context, PostParam postParam, List<MicroblogScope> scopeList, MicroblogInfoExt microblog, boolean needToast, boolean isReSend) {
            super(context);
            this.postParam = postParam;
            this.scopeList = scopeList;
            this.microblogInfo = microblog;
            this.needToast = needToast;
            this.isReSend = isReSend;
            // Registers the post's local timestamp in AutoPostWeiboManager as soon as the task is
            // built; onPostExecute removes it again when the whole task has finished.
            AutoPostWeiboManager.getInstantce().addMid(postParam.getLocalCreateAt());
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Bridges WbAsyncTask's untyped Object signatures to the typed overloads below.
         */
        @Override
        protected Object doInBackground(Object[] os) {
            return publishMicroblog((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostExecute((Boolean) o);
        }

        @Override
        protected void onProgressUpdate(Object[] os) {
            onProgressUpdate((PublishResult[]) os);
        }

        /**
         * Sends one sending-status event through the app factory's event bus. status, identifier
         * and resend are always put in the map, while scope_type, scope_id and weibo_id are left
         * out when empty; passing "" for weiboId, as the pending and failed reports do, omits that
         * key.
         */
        private void reportSendingStatus(@SendStatus int status, String identifier, String scopeType,
                                         String scopeId, String weiboId, boolean reSend) {
            MapScriptable param = new MapScriptable();
            param.put("sending_status", status);
            param.put("identifier", identifier);
            if (!TextUtils.isEmpty(scopeType)) {
                param.put("scope_type", scopeType);
            }
            if (!TextUtils.isEmpty(scopeId)) {
                param.put("scope_id", scopeId);
            }
            if (!TextUtils.isEmpty(weiboId)) {
                param.put("weibo_id", weiboId);
            }

            param.put("resend", reSend);

            AppFactory.instance().getIApfEvent().triggerEvent(mContext, "event_weibo_sending_status_change", param);
        }

        private PostParam postParam;
        private List<MicroblogScope> scopeList;
        private MicroblogInfoExt microblogInfo;
        private boolean needToast, isReSend;

        /**
         * Steps run in a fixed order: save failed copies, report status 0 per scope, upload
         * images, audio, video and vote, write layout data, build the public and cipher parts,
         * then create the post once per scope. Any upload that yields an empty id returns false
         * before createMicroblog is ever called, so nothing is published to any scope.
         */
        protected Boolean publishMicroblog(Void... params) {
            saveFailedScopes(microblogInfo, postParam, scopeList);
            try {
                List<PublishResult> results = new ArrayList<>();
                for (MicroblogScope scope : scopeList) {
                    PublishResult result = new PublishResult();
                    result.uuid = UUID.randomUUID().toString();
                    result.scope = scope;
                    results.add(result);
                    reportSendingStatus(0, result.uuid, result.scope.scopeType, result.scope.scopeId, "", isReSend);
                }
                // orgId comes from the given microblog's org id when there is one, otherwise from
                // the global virtual org id; vorgId always comes from the global setting.
                long orgId = resolveOrgId(microblogInfo);
                long vorgId = GlobalSetting.getVirtualVOrgId();

                MicroblogPublishInfo publishInfo = new MicroblogPublishInfo();
                // The unfiltered text is kept next to the filtered one because the hidden-segment
                // relocation further down compares their lengths and searches one using a slice of
                // the other.
                String tmpContentStr = postParam.getContent();
                String contentStr = PrivacyManager.INSTANCE.filterMicroblogATContent(postParam);
                publishInfo.setContent(contentStr);
                publishInfo.setSource(getClientName());
                applyGeoToPublish(publishInfo, postParam.getGeoInfo());
                publishInfo.setPublishType(postParam.getPublishType());
                // 设置禁止阅读对象
                publishInfo.setForbidtUids(postParam.getForbidtUids());
                // 设置允许阅读对象
                publishInfo.setPermitUids(postParam.getPermitUids());

                // One JSON object is passed to every upload call and later serialized into both
                // the public post and the cipher, so anything those calls put into it is published
                // too.
                JSONObject additionJson = null;
                if (!TextUtils.isEmpty(postParam.getAdditionJson())) {
                    additionJson = new JSONObject(postParam.getAdditionJson());
                } else {
                    additionJson = new JSONObject();
                }

                MicroBlogService service = MicroblogManager.INSTANCE.getMicroBlogService();
                // 上传图片
                String imageList = null;
                String fakeImageId = null;
                // A single origin flag is used for all images, and it ends up as the flag of the
                // last attachment in the list; an empty list leaves it false.
                if (postParam.getLocalImgPathList() != null) {
                    boolean origin = false;
                    ArrayList<String> imagePathList = new ArrayList<String>();
                    for (AttachInfo attachInfo : postParam.getLocalImgPathList()) {
                        imagePathList.add(attachInfo.getUri());
                        origin = attachInfo.isOrigin();
                    }
                    // The placeholder image is uploaded before the real ones, and only when a
                    // cipher is present. Its id later stands in for images and the video cover
                    // that need a secret cover.
                    if ((microblogInfo != null) && (microblogInfo.getMicroBlogCipher() != null)) {
                        //大图加密图片，上传一张假图片
                        fakeImageId = service.uploadFakeImage(orgId, vorgId);
                    }
                    // An empty result aborts the whole publish; onPostExecute then shows one error
                    // toast and sends one refresh broadcast per scope.
                    imageList = service.uploadImages(imagePathList, origin, additionJson, orgId, vorgId);
                    if (TextUtils.isEmpty(imageList)) {
                        return false;
                    }
                    publishInfo.setImageList(imageList);
                }

                // The category grows in upload order; for example, audio plus a vote gives
                // "text,audio,vote". The cipher step may remove ",audio" or ",video" again from
                // the public copy.
                StringBuffer category = new StringBuffer("text");
                // 上传音频
                String audioId = null;
                if (postParam.getAudioInfo() != null) {
                    audioId = service.uploadAudio(postParam.getAudioInfo(), additionJson, orgId, vorgId);
                    if (TextUtils.isEmpty(audioId)) {
                        return false;
                    }
                    publishInfo.setAudioId(audioId);
                    category.append(",").append("audio");
                }

                // 上传视频
                String videoPath = null;
                String videoId = null;
                // The video is compressed into the upload temp directory under a name starting
                // with "video_loki_" and ending with the source file name. On success the
                // PostParam's uri and size are overwritten with the compressed file, and the
                // prefix later lets onProgressUpdate find and delete that copy. If compression
                // throws, the error is logged and reported, and the original uri is uploaded
                // unchanged.
                if (postParam.getVideoInfo() != null) {
                    // 视频压缩
                    String outPath = MicroblogImageUploader.getUploadTempDir(mContext) + File.separator +
                            "video_loki_" + UUID.randomUUID().toString() + "_" + IMFileUtils.getFileName(mContext, Uri.parse(postParam.getVideoInfo().getUri()));
                    try {
                        File lokiFile = Loki.with(mContext)
                                .inUri(Uri.parse(PhotoViewUtil.parseUri(postParam.getVideoInfo().getUri())))
                                .outPath(outPath)
                                .mediaFormatStrategy(new VideoFormatStrategy())
                                .get();
                        postParam.getVideoInfo().setUri("file://" + lokiFile.getAbsolutePath());
                        postParam.getVideoInfo().size = lokiFile.length();
                    } catch (Exception e) {
                        Logger.e(PostTweetService.class, e.getMessage());
                        WeiboUtil.reportBusiException("compress video failed:" + e.getMessage());
                    }

                    // Taken after compression, so it holds whichever file was actually uploaded;
                    // below it only serves as a flag that a video was sent.
                    videoPath = postParam.getVideoInfo().getUri();
                    videoId = service.uploadVideo(postParam.getVideoInfo(), additionJson, orgId, vorgId);
                    if (TextUtils.isEmpty(videoId)) {
                        return false;
                    }
                    publishInfo.setVideoId(videoId);
                    category.append(",").append("video");
                }

                // 上传投票
                if (!TextUtils.isEmpty(postParam.getVoteDraftId())) {
                    String voteId = VoteManager.getInstance().createVoteAsync(postParam.getVoteDraftId());
                    if (TextUtils.isEmpty(voteId)) {
                        return false;
                    }
                    publishInfo.setVoteId(voteId);
                    category.append(",").append("vote");
                }
                // Layout keys are written when a layout id or uri is given, or when there are more
                // than 9 local images. With org.json, putting a null value removes the key, so for
                // 12 images and no layout the two keys end up absent rather than null.
                if (!TextUtils.isEmpty(postParam.getLayoutId()) || !TextUtils.isEmpty(postParam.getLayoutUri()) ||
                        (postParam.getLocalImgPathList() != null && postParam.getLocalImgPathList().size() > 9)) {
                    additionJson.put("layout_id", postParam.getLayoutId());
                    additionJson.put("layout_uri", postParam.getLayoutUri());

                    // The reward is attached only while a privilege item is selected; its user
                    // function id is consumed after each createMicroblog call further down.
                    if (PrivilegePictureManger.mCurPrivilegeIdItem != null) {
                        Reward reward = new Reward();
                        reward.setFunctionId("MICROBLOG_IMAGES");
                        reward.setUserFunctionId(PrivilegePictureManger.mCurPrivilegeIdItem.getUserFunctionId());
                        publishInfo.setReward(reward);
                    }
                }

                // Independent of the block above: layout info, when present, is stored as a nested
                // "layout" object with id, uri and background color.
                if (postParam.getLayoutInfo() != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("layout_id", postParam.getLayoutInfo().getmLayoutId());
                    jsonObject.put("layout_uri", postParam.getLayoutInfo().getLayoutUri());
                    jsonObject.put("layout_bg_color", postParam.getLayoutInfo().getLayoutColor());
                    additionJson.put("layout", jsonObject);
                }

                publishInfo.setCategory(category.toString());
                publishInfo.setAddition(additionJson.toString());

                // This check runs only after every upload, so with no scopes the media is uploaded
                // and the publish still returns false.
                if (scopeList.isEmpty()) {
                    WeiboLogger.error("PostTweetService", "\u4e0d\u80fd\u4e0d\u6307\u5b9a\u8303\u56f4");
                    return false;
                }
                boolean actionResult = true;

                // The cipher branch runs only when the given microblog carries a cipher string
                // that parses. The visibility marks a hidden range, from location over length
                // characters, that is cut out of the public content while the cipher keeps the
                // full filtered text.
                MicroBlogCipher microBlogCipher = null;
                if ((microblogInfo != null) && (microblogInfo.getMicroBlogCipher() != null)) {
                    microBlogCipher = JacksonUtil.readValue(microblogInfo.getMicroBlogCipher(), MicroBlogCipher.class);
                    if (microBlogCipher != null) {
                        //加密的部分逻辑
                        String content = publishInfo.getContent();
                        MicroblogVisibility microblogVisibility = JacksonUtil.readValue(microblogInfo.getVisibility(), MicroblogVisibility.class);
                        if ((microblogVisibility != null) && (microblogVisibility.getLength() != 0)) {
                            // Filtering can shorten the content, which shifts the hidden segment.
                            // The segment is cut from the unfiltered text at the old location,
                            // then found again in the filtered text. Its new index becomes the
                            // location. If the segment is not found, the publish fails.
                            if (tmpContentStr.length() > contentStr.length()) {
                                // The location is searched again only when filtering made the text
                                // shorter; if the lengths are equal, the old location is used as
                                // is.
                                String sc = tmpContentStr.substring(microblogVisibility.getLocation(), microblogVisibility.getLocation() + microblogVisibility.getLength());
                                microblogVisibility.setLocation(contentStr.indexOf(sc));
                                if (microblogVisibility.getLocation() < 0) {
                                    return false;
                                }
                            }
                            // Example: content "abcdef" with location 2 and length 3 is published
                            // as "abf", while the cipher's content and article hold "abcdef".
                            String handledContent = content.substring(0, microblogVisibility.getLocation()) + content.substring(microblogVisibility.getLocation() + microblogVisibility.getLength(), content.length());
                            publishInfo.setContent(handledContent);
                            microBlogCipher.setContent(contentStr);
                            microBlogCipher.setArticle(contentStr);
                        }
                        // The cipher always keeps the real media ids and category, even when the
                        // public fields are swapped for placeholders below.
                        microBlogCipher.setImageList(imageList);
                        microBlogCipher.setAddition(additionJson.toString());
                        microBlogCipher.setAudioId(audioId);
                        microBlogCipher.setVcrId(videoId);
                        microBlogCipher.setCategory(category.toString());
                        // The cipher and visibility are serialized here, before the secret-cover
                        // edits; they are serialized again only in the blank-content case below.
                        publishInfo.setCipher(JacksonUtil.toJSon(microBlogCipher));
                        publishInfo.setVisibility(JacksonUtil.toJSon(microblogVisibility));
                        // Secret-cover audio is removed only from the public post: the audio id is
                        // cleared and ",audio" is dropped from the category, so "text,audio,video"
                        // becomes "text,video". The cipher still holds the audio id.
                        if ((audioId != null) && postParam.getAudioInfo().isNeedSecretCover()) {
                            publishInfo.setAudioId(null);
                            String catetory = publishInfo.getCategory().replace(",audio", "");
                            publishInfo.setCategory(catetory);
                        }

                        // For secret-cover video the public post also loses the video id and
                        // category entry, and the cover image id inside addition.video.image is
                        // set to the placeholder id. If addition has no such nested objects,
                        // getJSONObject throws JSONException and the publish returns false through
                        // the outer catch.
                        if ((videoId != null) && postParam.getVideoInfo().isNeedSecretCover()) {
                            publishInfo.setVideoId(null);
                            String catetory = publishInfo.getCategory().replace(",video", "");
                            publishInfo.setCategory(catetory);
                            JSONObject json = new JSONObject(publishInfo.getAddition());
                            json.getJSONObject("video").getJSONObject("image").put("imageid", fakeImageId);
                            publishInfo.setAddition(json.toString());
                        }

                        // Uploaded ids are matched to attachments by position. Each attachment
                        // that needs a secret cover has its id replaced by the placeholder, both
                        // in the id list and everywhere in the addition text. For example, "a,b,c"
                        // with only the second one covered becomes "a,F,c", where F is the
                        // placeholder id.
                        if ((imageList != null) && (imageList.length() > 0)) {
                            List<AttachInfo> list = postParam.getLocalImgPathList();
                            String[] detryids = imageList.split(",");
                            for (int i = 0; i < list.size(); ++i) {
                                if ((i < detryids.length) && list.get(i).isNeedSecretCover() && (fakeImageId != null)) {
                                    String addtion = publishInfo.getAddition();
                                    String handledImageAddition = addtion.replace(detryids[i], fakeImageId);
                                    publishInfo.setAddition(handledImageAddition);
                                    detryids[i] = fakeImageId;
                                }
                            }
                            publishInfo.setImageList(WeiboTextUtils.joinWithComma(detryids));
                        }

                        // When the public text is blank, for example because the whole text was
                        // hidden, it is replaced by a string resource. If a hidden range exists,
                        // the cipher text is rebuilt as placeholder plus hidden segment and the
                        // location moves to the placeholder's length: a 4-character placeholder
                        // with hidden "xyz" gives location 4, length 3.
                        if (StringUtils.isBlank(publishInfo.getContent())) {
                            String replaceContent = mContext.getString(R.string.weibo_share_not_input);
                            publishInfo.setContent(replaceContent);
                            if ((microblogVisibility != null) && (microblogVisibility.getLength() != 0)) {
                                String finalContent = replaceContent + microBlogCipher.getContent().substring(microblogVisibility.getLocation(), microblogVisibility.getLocation() + microblogVisibility.getLength());
                                microBlogCipher.setContent(finalContent);
                                microBlogCipher.setArticle(finalContent);
                                publishInfo.setCipher(JacksonUtil.toJSon(microBlogCipher));
                                microblogVisibility.setLocation(replaceContent.length());
                                publishInfo.setVisibility(JacksonUtil.toJSon(microblogVisibility));
                            }
                        }
                    }
                }

                // Holds the result of a branch-17 scope. A later scope with id "0" and type "0"
                // reuses it instead of creating a second post, but only when the my-school scope
                // exists in the square menu and the branch-17 scope came earlier in the list.
                MicroblogInfoExt infoInMySchool = null;

                for (MicroblogScope scope : scopeList) {
                    MicroblogInfoExt microblog = null;
                    PublishResult result = new PublishResult();
                    result.scope = scope;

                    try {
                        // The same publish info is reused for every scope; only the scope id and
                        // type change on each pass.
                        publishInfo.setScopeId(scope.scopeId);
                        publishInfo.setScopeType(scope.scopeType);
                        if (MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList()) != null && "0".equals(scope.scopeId) && "0".equals(scope.scopeType) && infoInMySchool != null) {
                            microblog = infoInMySchool;
                        } else {
                            microblog = service.createMicroblog(publishInfo, orgId, vorgId, postParam.getBizContextId());
                            // Called after every createMicroblog call that returns without an
                            // exception, whether or not a post came back.
                            if (publishInfo.getReward() != null) {
                                PrivilegePictureManger.usePrivilege(publishInfo.getReward().getUserFunctionId());
                            }
                        }
                        //如果当前微博范围是校园
                        if (scope.branch == 17) {
                            infoInMySchool = microblog;
                        }
                        // On success the comment switch is copied from microblogInfo when one is
                        // given. The cached local entry for this timestamp and scope is then
                        // replaced by the server's post, tagged with the current user.
                        if (microblog != null) {
                            // The comment switch is copied from microblogInfo when it is given.
                            if (microblogInfo != null) {
                                boolean isComment = microblogInfo.getObjectCount().isCommentSwitch();
                                CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().commentSwitch(microblog.getId(), "", "MICROBLOG", isComment, postParam.getBizContextId());
                                microblog.getObjectCount().setCommentSwitch(isComment);
                            }

                            new MicroblogInfoDao().deleteCacheByTimestamp(postParam.getLocalCreateAt(), scope, postParam.getBizContextId());
                            microblog.setUser(UserExt.getCurMicroblogUser());
                            new MicroblogInfoDao().insertNewMicroblog(microblog, scope, postParam.getBizContextId());
                        }
                    } catch (DaoException e) {
                        WeiboUtil.reportBusiException("createMicroblog failed:" + e.getMessage());
                        mDaoException = e;
                    }
                    // Progress is published for every scope, success or failure, and a single
                    // failed scope clears actionResult.
                    result.microblog = microblog;
                    if (microblog == null) {
                        actionResult = false;
                    }
                    publishProgress(new PublishResult[]{result});

                }

                // The video thumbnail is deleted only when a video was sent and every scope
                // succeeded.
                if (actionResult && videoPath != null) {
                    try {
                        new File(postParam.getVideoInfo().videoThumbUri).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returns true even when some scopes failed. Those failures are reported per scope
                // through onProgressUpdate, so the failure branch of onPostExecute covers only
                // early aborts and caught exceptions.
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            } catch (DaoException e) {
                WeiboUtil.reportBusiException("createMicroblog other exception:" + e.getMessage());
                mDaoException = e;
                return false;
            }
        }

        /**
         * The timestamp is always unregistered and mDaoException, possibly null, is passed to the
         * privilege handler. Only on a false result does the user get one toast plus a refresh
         * broadcast with a null microblog for each scope.
         */
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            AutoPostWeiboManager.getInstantce().removeMid(postParam.getLocalCreateAt());
            PrivilegePictureManger.handlePrivilegePictureError(mDaoException);
            if (!result) {
                long localCreateAt = postParam.getLocalCreateAt();
                String str = ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException);
                ToastUtils.display(mContext, str);
                for (MicroblogScope scope : scopeList) {
                    BroadcastHelper.sendRefreshLocalMicroblogBroadcast(mContext, null, localCreateAt, scope, postParam.getBizContextId());
                    OptimizeUtil.log("\u53d1\u5e03\u5fae\u535a", mBeginTime);
                }
            }
        }

        protected void onProgressUpdate(PublishResult... values) {
            super.onProgressUpdate(values);
            PublishResult result = values[0];
            MicroblogInfoExt microblog = result.microblog;
            long localCreateAt = postParam.getLocalCreateAt();
            String str;
            if (microblog != null) {
                str = mContext.getString(R.string.weibo_send_weibo_success);
                if (ImageLayoutManager.getInstance().isPrivilegeMultiPicEnable()) {
                    if (!TextUtils.isEmpty(postParam.getMicroblogCacheId())) {
                        ImageUtils2.clearTempImages(postParam.getMicroblogCacheId());
                    }
                }
                // 清除微博视频压缩缓存文件
                if (postParam.getVideoInfo() != null) {
                    String path = postParam.getVideoInfo().getUri();
                    if (path.contains("video_loki_")) {
                        File videoFile = new File(path.startsWith("file://") ? path.substring("file://".length()) : path);
                        if (videoFile.exists()) {
                            videoFile.delete();
                        }
                    }
                }
                reportSendingStatus(1, result.uuid,
                        result.scope.scopeType, result.scope.scopeId,
                        microblog.getId(), isReSend);
            } else {
                str = ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException);
                reportSendingStatus(2, result.uuid,
                        result.scope.scopeType, result.scope.scopeId, "", isReSend);
            }
            if (result.scope.branch != 17 && needToast) {
                ToastUtils.display(mContext, str);
            }
            BroadcastHelper.sendRefreshLocalMicroblogBroadcast(mContext, microblog, localCreateAt, result.scope, postParam.getBizContextId());
            OptimizeUtil.log("\u53d1\u5e03\u5fae\u535a", mBeginTime);
        }

    }

    /**
     * Static so that publishing can use it outside a service instance; it does nothing if either
     * argument is null. The address JSON contains only the non-empty fields "address" and
     * "addname", so a location with neither gives "{}".
     */
    public static void applyGeoToPublish(MicroblogPublishInfo publishInfo, GeoInfo geoInfo) {

        if ((publishInfo == null) || (geoInfo == null)) {
            return;
        }

        publishInfo.setLatitude(String.valueOf(geoInfo.latitude));
        publishInfo.setLongtitude(String.valueOf(geoInfo.longitude));
        publishInfo.setCity(geoInfo.cityCode);

        JSONObject addressJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(geoInfo.address)) {
                addressJson.put("address", geoInfo.address);
            }
            if (!TextUtils.isEmpty(geoInfo.title)) {
                addressJson.put("addname", geoInfo.title);
            }
            publishInfo.setAdderss(addressJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same mapping as applyGeoToPublish but for repost info; it is an instance method, called from
     * the inner RepostTask.
     */
    public void applyGeoToRepost(MicroblogRepostInfo repostInfo, GeoInfo geoInfo) {

        if ((repostInfo == null) || (geoInfo == null)) {
            return;
        }

        repostInfo.setLatitude(String.valueOf(geoInfo.latitude));
        repostInfo.setLongtitude(String.valueOf(geoInfo.longitude));
        repostInfo.setCity(geoInfo.cityCode);

        JSONObject addressJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(geoInfo.address)) {
                addressJson.put("address", geoInfo.address);
            }
            if (!TextUtils.isEmpty(geoInfo.title)) {
                addressJson.put("addname", geoInfo.title);
            }
            repostInfo.setAdderss(addressJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, an org id of "123" gives 123. A null microblog or an empty org id falls back to
     * the global virtual org id.
     */
    private static long resolveOrgId(MicroblogInfoExt microblogInfoExt) {
        return microblogInfoExt != null && !TextUtils.isEmpty(microblogInfoExt.getOrgId()) ? Long.parseLong(microblogInfoExt.getOrgId()) : GlobalSetting.getVirtualOrgId();
    }

    /**
     * Non-static inner task that uses the service as its context. It has no onPostExecute, so all
     * user feedback comes from the per-scope progress updates.
     */
    private class RepostTask extends WbAsyncTask {
        private PostParam postParam;
        private String microblogId;
        private List<MicroblogScope> scopeList;
        private MicroblogInfoExt microblogInfo;

        @Override
        protected Object doInBackground(Object[] os) {
            return sendRepost((Void[]) os);
        }

        @Override
        protected void onProgressUpdate(Object[] os) {
            onProgressUpdate((PublishResult[]) os);
        }

        public RepostTask(PostParam postParam, List<MicroblogScope> scopeList, MicroblogInfoExt microblogInfoExt) {
            super(PostTweetService.this);
            this.postParam = postParam;
            microblogId = this.postParam.getMicroblogId();
            this.scopeList = scopeList;
            microblogInfo = microblogInfoExt;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * If the @-mention filter throws, the repost still goes ahead with the unfiltered content,
         * and the exception is kept for the error messages. The caller's addition string is passed
         * on as it is, with no JSON parsing.
         */
        protected Void sendRepost(Void... params) {
            saveFailedScopes(microblogInfo, postParam, scopeList);
            MicroBlogService service = MicroblogManager.INSTANCE.getMicroBlogService();
            MicroblogRepostInfo reportInfo = new MicroblogRepostInfo();
            reportInfo.setId(microblogId);
            String contentStr = postParam.getContent();
            try {
                contentStr = PrivacyManager.INSTANCE.filterMicroblogATContent(postParam);
            } catch (DaoException e) {
                e.printStackTrace();
                mDaoException = e;
            }
            reportInfo.setContent(contentStr);
            reportInfo.setSource(getClientName());
            reportInfo.setPublishType(postParam.getPublishType());
            // 设置禁止阅读对象
            reportInfo.setForbidtUids(postParam.getForbidtUids());
            // 设置允许阅读对象
            reportInfo.setPermitUids(postParam.getPermitUids());
            reportInfo.setmAddition(postParam.getAdditionJson());

            applyGeoToRepost(reportInfo, postParam.getGeoInfo());
            long ownerId = postParam.getMicroblogUserId();
            boolean isComposeMore = postParam.isComposeMore();
            MicroblogInfoExt infoInMySchool = null;
            for (MicroblogScope scope : scopeList) {
                PublishResult result = new PublishResult();
                result.scope = scope;
                MicroblogInfoExt microblog = null;

                try {
                    reportInfo.setScopeId(scope.scopeId);
                    reportInfo.setScopeType(scope.scopeType);
                    // Worked out again for each scope, but the inputs do not change inside the
                    // loop, so every scope gets the same ids.
                    long orgId = resolveOrgId(microblogInfo);
                    long vorgId = GlobalSetting.getVirtualVOrgId();
                    // As in publishing, a "0"/"0" scope reuses the result of an earlier branch-17
                    // scope only when one was stored; otherwise it is reposted on its own.
                    if (MicroblogScopeHelper.getMySchoolScope(SquareMenuManager.INSTANCE.getSquareItemList()) != null && "0".equals(scope.scopeId) && "0".equals(scope.scopeType) && infoInMySchool != null) {
                        microblog = infoInMySchool;
                    } else {
                        microblog = service.repostMicroblog(ownerId, reportInfo, isComposeMore, orgId, vorgId, postParam.getBizContextId());
                    }
                    if (scope.branch == 17) {
                        infoInMySchool = microblog;
                    }
                    // As in publishing, a successful repost replaces the cached local entry for
                    // this timestamp and scope and is tagged with the current user.
                    if (microblog != null) {
                        new MicroblogInfoDao().deleteCacheByTimestamp(postParam.getLocalCreateAt(), scope, postParam.getBizContextId());
                        microblog.setUser(UserExt.getCurMicroblogUser());
                        new MicroblogInfoDao().insertNewMicroblog(microblog, scope, postParam.getBizContextId());
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    mDaoException = e;
                }
                result.microblog = microblog;
                publishProgress(new PublishResult[]{result});
            }
            return null;
        }

        /**
         * A success outside branch 17 shows a toast and sends either the comment-forward or the
         * forward refresh, depending on isComposeMore; the generic forward refresh goes out for
         * every success. Failure toasts are shown for every branch. The local refresh is sent only
         * when the PostParam asks for it.
         */
        protected void onProgressUpdate(PublishResult... values) {
            super.onProgressUpdate(values);
            PublishResult result = values[0];
            MicroblogInfoExt microblog = result.microblog;
            if (microblog != null) {
                MicroblogScope scope = result.scope;
                if (scope.branch != 17) {
                    ToastUtils.display(mContext, R.string.weibo_transpond_weibo_success);
                    if (postParam.isComposeMore()) {
                        BroadcastHelper.sendRefreshMicroblogCommentForwardBroadcast(mContext, microblogId);
                    } else {
                        BroadcastHelper.sendRefreshMicroblogForwardBroadcast(mContext, microblogId, -1);
                    }
                }
                BroadcastHelper.sendRefreshForwardBroadcast(mContext, microblog);
            } else {
                ToastUtils.display(mContext, ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException));
            }
            if (postParam.isNeedForwardBroadcast()) {
                BroadcastHelper.sendRefreshLocalMicroblogBroadcast(mContext, microblog, postParam.getLocalCreateAt(), result.scope, postParam.getBizContextId());
            }
            OptimizeUtil.log(postParam.isComposeMore() ? "\u8f6c\u53d1\u5e76\u8bc4\u8bba\u5fae\u535a" : "\u8f6c\u53d1\u5fae\u535a", mBeginTime);
        }
    }

    /**
     * The manufacturer is put in front of the model unless the model already contains it:
     * manufacturer "Foo" with model "Foo 3" gives "Foo 3", and with model "Z3" it gives "Foo Z3".
     * "Android" is used only when both are empty.
     */
    public static String getClientName() {
        if (clientName == null) {
            StringBuilder client = new StringBuilder();
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            if (!model.contains(manufacturer)) {
                client.append(manufacturer).append(" ");
            }
            client.append(model);
            if (TextUtils.isEmpty(client)) {
                client.append("Android");
            }
            clientName = client.toString();
        }
        return clientName;
    }

    /**
     * Returns early for a null PostParam or a null or empty scope list; otherwise each scope is
     * handled on its own.
     */
    private static void saveFailedScopes(MicroblogInfoExt microblog, PostParam postParam, List<MicroblogScope> scopes) {

        if ((scopes == null) || scopes.isEmpty() || (postParam == null)) {
            return;
        }

        for (MicroblogScope scope : scopes) {
            saveFailedScope(postParam, scope, microblog);
        }
    }

    /**
     * Writes a failed-send row only when the microblog is given and no row exists yet for the
     * current user and local timestamp. It marks the passed-in microblog object itself as failed
     * and sets its scope fields before inserting it, so that caller's object is changed.
     */
    private static void saveFailedScope(PostParam postParam, MicroblogScope scope, MicroblogInfoExt microblog) {

        if ((postParam == null) || (scope == null)) {
            return;
        }

        MicroblogInfoDao sqlDao = new MicroblogInfoDao();

        List<MicroblogInfoExt> resultList = sqlDao.queryByLocalTime(GlobalSetting.getUid(), postParam.getLocalCreateAt());
        if ((resultList == null || (resultList.isEmpty())) && (microblog != null)) {
            microblog.getPostParam().setIsFailToSend(true);
            microblog.setLTimestamp(postParam.getLocalCreateAt());
            microblog.setScopeId(scope.scopeId);
            microblog.setScopeType(scope.scopeType);
            microblog.setScopeExtend(scope.scopeExtend);
            microblog.setRequestFrom(scope.branch);
            microblog.getPostParam().setScope(scope);
            microblog.setVorgId(String.valueOf(GlobalSetting.getVirtualVOrgId()));
            sqlDao.insertFailedMicroblog(microblog);
        }
    }

    /**
     * Creates a comment, or a reply when a comment id is present, and returns it to
     * handleCommentResult on the callback side.
     */
    private class CommentPostTask extends WbAsyncTask {
        private PostParam postParam;
        private String microblogId;

        @Override
        protected Object doInBackground(Object[] os) {
            return sendComment((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleCommentResult((MicroblogCommentExt) o);
        }

        public CommentPostTask(PostParam postParam) {
            super(PostTweetService.this);
            this.postParam = postParam;
            microblogId = this.postParam.getMicroblogId();
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        protected MicroblogCommentExt sendComment(Void... params) {
            MicroblogCommentExt reply = null;
            try {
                // A non-empty comment id switches createComment2 to reply mode and triggers the
                // extra lookups below.
                boolean isReply = !TextUtils.isEmpty(postParam.getCommentId());
                CommentService microblogCommentService = MicroblogManager.INSTANCE.getMicroblogCommentService();
                reply = microblogCommentService.createComment2(postParam.getScope(), postParam.getMicroblogUserId(), microblogId,
                        PrivacyManager.INSTANCE.filterCommentATContent(postParam), postParam.isComposeMore(), postParam.getBizContextId(), isReply, postParam.getCommentId(), postParam.getCommentUserId(), postParam.getCmtIrtAtList());

                // For a reply, the parent microblog's details and the commented object's info are
                // fetched, so the returned comment carries both for display.
                if (isReply) {
                    if (!TextUtils.isEmpty(reply.getParentObjectId())) {
                        reply.setMicroblogInfoExt(MicroblogManager.INSTANCE.getMicroBlogService().getMicroblogDetail(reply.getParentObjectId(), MicroblogExtOption.defaultOption(), GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), postParam.getBizContextId()));
                    }
                    if (!TextUtils.isEmpty(reply.getObjectId())) {
                        List<String> objectIdList = new ArrayList<>();
                        objectIdList.add(reply.getObjectId());
                        CmtIrtCommentList cmtIrtCommentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
                                .getCommentListByIds("MICROBLOG", objectIdList, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), postParam.getBizContextId());
                        // Only the first item of the lookup is used, because exactly one object id
                        // was requested.
                        if (cmtIrtCommentList != null && cmtIrtCommentList.getItems() != null && cmtIrtCommentList.getItems().size() > 0) {
                            reply.setObjectInfoExt(ConvertTweetListUtils.extendObjectInfo(cmtIrtCommentList.getItems().get(0), MicroblogExtOption.defaultOption()));
                        }
                    }
                }

                if (reply != null) {
                    reply.setUser(UserExt.getCurMicroblogUser());
                }

            } catch (DaoException e) {
                e.printStackTrace();
                mDaoException = e;
            }
            return reply;
        }

        /**
         * The base onPostExecute is called first. The local comment refresh is sent whenever the
         * PostParam requests it, even when the reply is null, while the success refreshes and the
         * error toast depend on whether a reply came back.
         */
        protected void handleCommentResult(MicroblogCommentExt reply) {
            super.onPostExecute(reply);
            if (postParam.isNeedCommentBroadcast()) {
                BroadcastHelper.sendRefreshLocalMicroblogCommentBroadcast(PostTweetService.this, reply, postParam.getLocalCreateAt());
            }
            if (reply != null) {
                if (postParam.isComposeMore()) {
                    BroadcastHelper.sendRefreshMicroblogCommentForwardBroadcast(PostTweetService.this, microblogId);
                } else {
                    BroadcastHelper.sendRefreshMicroblogCommentBroadcast(PostTweetService.this, microblogId, -1);
                }
            } else {
                String errMsg = ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException);
                ToastUtils.display(mContext, errMsg);
            }
            OptimizeUtil.log(postParam.isComposeMore() ? "\u8bc4\u8bba\u5e76\u8f6c\u53d1\u5fae\u535a" : "\u8bc4\u8bba\u5fae\u535a", mBeginTime);
        }
    }

}
