package com.nd.android.weiboui.utils.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.weiboui.AudioOrVideoLocalStorageDao;
import com.nd.android.weiboui.ReportCommentSubscriber;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.AudioOrVideoLocalStorageInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.widget.weibo.ClickWeiboContentListener;
import com.nd.android.weiboui.widget.weibo.MicroblogViewFactory;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.TransitionCreator;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import utils.ContentUtils;
import utils.EventAspect;

/**
 * The weibo screens' small helpers: texts (relative times, counts, sizes, shortened names), the
 * post text with its mentions, topics and links, local (not yet sent) microblogs, long microblogs,
 * page addresses with the business type, pictures by content-service id, cached audio and video,
 * and the microblog views made from a microblog.
 */
public final class WeiboUtil {

    /** The length of a long microblog's shown content (the rest is in its article). */
    public static final int LONG_TWEET_CONTENT_LENGTH = 140;

    private static final String TAG = "WeiboUtil";

    /** Gets the local path of an attachment, when it was stored. */
    public interface ResultCallback {
        void onResult(String localPath);
    }

    private WeiboUtil() {
    }

    // ---- texts

    /** "Just now", "5 minutes ago", ... as the system says it. */
    public static String format2HumanTime(Context context, long time) {
        long now = System.currentTimeMillis();
        if (now - time < DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.weibo_just_now);
        }
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** A circle's review status as text: 1 approved, -1 not approved, otherwise under review. */
    public static String getScopeTypeInfoStatus(Context context, int status) {
        if (status == 1) {
            return context.getString(R.string.weibo_circle_status_pass);
        }
        return context.getString(status == -1 ? R.string.weibo_circle_status_fail : R.string.weibo_circle_status_examining);
    }

    /** A count for a button: empty for none, "99+" above 99. */
    public static String getCmtCountString(long count) {
        if (count <= 0) {
            return "";
        }
        return count > 99 ? AppFactory.instance().getApplicationContext().getString(R.string.weibo_num_more_than_99)
                : String.valueOf(count);
    }

    /** A file size as "12K" or "1.5M". */
    public static String formatMediaSize(long size) {
        if (size < 1024 * 1024) {
            return Math.max(1, size / 1024) + "K";
        }
        return String.format(java.util.Locale.US, "%.1fM", size / (1024f * 1024f));
    }

    /** The text cut to limit characters with "..." after it. */
    public static String getFormatStringByDefine(String text, int limit) {
        if (text == null || text.length() <= limit) {
            return text;
        }
        return text.substring(0, limit) + "...";
    }

    /** A circle's activity: its heat ("N active") or else its description. */
    public static String getCircleActiveCount(Long heat, String desc, Context context) {
        if (heat != null && heat > 0) {
            return context.getString(R.string.weibo_circle_active_count, heat);
        }
        return desc == null ? "" : desc;
    }

    /** How many views the microblog had. */
    public static void setGlanceView(Context context, TextView view, int glanceNum) {
        view.setText(context.getString(R.string.weibo_glance_count, glanceNum));
    }

    /** The user's gender (the org's record), else the default. */
    public static int getGenderByUser(UserInfo user, int defaultGender) {
        return user == null ? defaultGender : user.getGender();
    }

    /** How many requests of perRequest ids a list of size ids takes. */
    public static int getCommentPostTimes(int size, int perRequest) {
        return (size + perRequest - 1) / perRequest;
    }

    /** A long text's shown content: its first {@link #LONG_TWEET_CONTENT_LENGTH} characters. */
    public static String processLongTweet(String article) {
        if (article == null || article.length() <= LONG_TWEET_CONTENT_LENGTH) {
            return article;
        }
        return article.substring(0, LONG_TWEET_CONTENT_LENGTH);
    }

    /** The post text with its mentions, topics and links clickable. */
    public static SpannableString resolveAll(Context context, String content, int width, int height,
                                             ClickWeiboContentListener listener) {
        return ContentUtils.resolveSmileyAtUrl(context, content, listener);
    }

    public static SpannableString resolveSmiley(String content, int size) {
        return ContentUtils.resolveSmiley(AppFactory.instance().getApplicationContext(), content);
    }

    // ---- microblogs

    /** A microblog posted here and not yet on the service (no mid). */
    public static boolean isLocalMicroblog(MicroblogInfoExt microblog) {
        return UiBusinessHelper.checkIsLocalMicroblog(microblog);
    }

    /** A microblog with an article (a long text) besides its content. */
    public static boolean isLongWeibo(MicroblogInfoExt microblog) {
        return microblog != null && !TextUtils.isEmpty(microblog.getArticle());
    }

    /** The highest mid of the microblogs from the service. */
    public static long getCurrentMicroblogMaxMid(List<MicroblogInfoExt> microblogs) {
        long max = 0;
        if (microblogs != null) {
            for (MicroblogInfoExt m : microblogs) {
                if (!isLocalMicroblog(m) && m.getMid() > max) {
                    max = m.getMid();
                }
            }
        }
        return max;
    }

    /** A microblog from its JSON (as the service sends it), null when it is no microblog. */
    public static MicroblogInfoExt getMicroblogInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return MicroblogInfoUtils.getMicroblogInfo(new JSONObject(json).optString("id"), json);
        } catch (Exception e) {
            Logger.w(TAG, "getMicroblogInfo: " + e.getMessage());
            return null;
        }
    }

    /** The view of a microblog as a card (the list's view, or the mood list's look). */
    public static View generateWeiboView(Context context, MicroblogInfoExt microblog, boolean changeStyle) {
        if (microblog == null) {
            return null;
        }
        ViewConfig config = changeStyle ? ViewConfig.createMoodListConfig(false, true, true) : new ViewConfig();
        return getWeiboView(context, microblog, null, false, config);
    }

    /** A view of the microblog (made anew; the old view is not reused). */
    public static View getWeiboView(Context context, MicroblogInfoExt microblog, Object oldView, boolean isDetail,
                                    ViewConfig config) {
        if (microblog == null) {
            return null;
        }
        MicroblogViewFactory.MicroblogViewProxy proxy = MicroblogViewFactory.getMicroblogView(context, microblog, config);
        if (proxy == null) {
            return null;
        }
        proxy.setMicroblog(microblog);
        return proxy.getView();
    }

    /** Takes over the caller's choices (forward, share, business context) into a list's view config. */
    public static void copyViewConfigFromScopeWeibo(ViewConfig target, ViewConfig source) {
        if (target == null || source == null) {
            return;
        }
        target.isNeedForward = source.isNeedForward;
        target.isNeedShare = source.isNeedShare;
        target.bizContextId = source.bizContextId;
        target.forceCloseSelectCircle = source.forceCloseSelectCircle;
        target.isBelongCircle = source.isBelongCircle;
    }

    // ---- addresses

    /** The page address with the business type (when there is one). */
    public static String appendBizTypeAfterCmp(String cmp, String bizContextId) {
        if (TextUtils.isEmpty(bizContextId)) {
            return cmp;
        }
        return cmp + (cmp.contains("?") ? "&" : "?") + "sdp-biz-type=" + Uri.encode(bizContextId);
    }

    /** The business context of a page's "sdp-biz-type" parameter (none: empty). */
    public static String getBizContextIdFromBizType(String bizType) {
        return bizType == null ? "" : Uri.decode(bizType);
    }

    /** A web address with the microblog's id and the business type put in ("${id}", "${biz_type}"). */
    public static String replaceParamInWebUrl(String webUrl, String microblogId, String bizContextId) {
        if (webUrl == null) {
            return null;
        }
        return webUrl.replace("${id}", microblogId == null ? "" : microblogId)
                .replace("${biz_type}", bizContextId == null ? "" : bizContextId);
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url);
    }

    /** An image address marked with the kind of image the loaders expect ("ext"). */
    public static String appendExtInfoAfterImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("ext=")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "ext=.jpg";
    }

    /** Shows the picture at the address (the failure picture for none). */
    public static void displayImageByUri(String uri, ImageView view) {
        if (TextUtils.isEmpty(uri)) {
            view.setImageResource(R.drawable.social_weibo_icon_loading_fail);
            return;
        }
        ImageLoader.getInstance().displayImage(uri, view);
    }

    /** Shows the content service's picture at the size. */
    public static void displayImageByDentryId(String dentryId, WbCsUtils.ImageSize size, ImageView view) {
        if (TextUtils.isEmpty(dentryId)) {
            view.setImageResource(R.drawable.social_weibo_icon_loading_fail);
            return;
        }
        ImageLoader.getInstance().displayImage(WbCsUtils.getDownloadUrl(dentryId, size), view);
    }

    // ---- attachments

    /** The stored local path of the attachment (uri: its content-service id), in the background. */
    public static void queryResultSet(final String uri, final ResultCallback callback) {
        if (TextUtils.isEmpty(uri) || callback == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                AudioOrVideoLocalStorageInfo info = new AudioOrVideoLocalStorageDao().queryByDentryId(uri);
                final String path = info == null ? null : info.getLocalPath();
                if (path != null && new File(path).exists()) {
                    AppFactory.instance().getUiHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(path);
                        }
                    });
                }
            }
        }).start();
    }

    /** Whether the video is on this device (a local one, or downloaded before). */
    public static boolean isVideoCached(AttachInfo attach, boolean isLocal, boolean isEditMode) {
        String path = isLocal || isEditMode ? attach.getUri() : attach.getAudioOrVideoLocalStorageUri();
        return !TextUtils.isEmpty(path) && new File(Uri.parse(path).getPath() == null ? path
                : Uri.parse(path).getPath()).exists();
    }

    /** Copies the downloaded video to the pictures folder, for the gallery. */
    public static void saveVideo(Context context, AttachInfo attach, boolean isLocal, boolean isEditMode) {
        if (!isVideoCached(attach, isLocal, isEditMode)) {
            return;
        }
        String path = isLocal || isEditMode ? attach.getUri() : attach.getAudioOrVideoLocalStorageUri();
        File src = new File(Uri.parse(path).getPath() == null ? path : Uri.parse(path).getPath());
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            return;
        }
        File dst = new File(dir, src.getName().endsWith(".mp4") ? src.getName() : src.getName() + ".mp4");
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
        } catch (IOException e) {
            reportBusiException("saveVideo failed:" + e.getMessage());
        }
    }

    /**
     * Opens the pictures and videos of the list in the full-screen gallery, at the one tapped,
     * zooming from its thumbnail; a tap leaves.
     */
    public static void viewPictureOrVideo(Activity activity, AttachInfo target, List<AttachInfo> attaches,
                                          AttachViewFactory.AttachViewConfig config, TransitionCreator transitionCreator) {
        if (activity == null || target == null) {
            return;
        }
        List<GalleryData> data = new ArrayList<>();
        int position = 0;
        for (AttachInfo attach : attaches) {
            if (attach == target) {
                position = data.size();
            }
            if (attach.type == AttachInfo.TYPE_VIDEO) {
                String thumb = PhotoViewUtil.getVideoBigThumb(attach, config);
                Uri thumbUri = TextUtils.isEmpty(thumb) ? null : Uri.parse(thumb);
                Uri videoUri = Uri.parse(PhotoViewUtil.getVideoUrl(attach, config.isEditMode, config.isLocal));
                data.add(URLUtil.isNetworkUrl(videoUri.toString()) ? NetGalleryVideo.newVideo(thumbUri, videoUri)
                        : LocalGalleryVideo.newLocalVideo(thumbUri, videoUri));
            } else {
                data.add(GalleryImage.newImage(Uri.parse(PhotoViewUtil.getImgPreviewUrl(attach, config)),
                        Uri.parse(PhotoViewUtil.getImgOrigUrl(attach, config))));
            }
        }
        if (data.isEmpty()) {
            return;
        }
        Gallery<List<GalleryData>> gallery = Gallery.with(activity);
        gallery.data(data).position(position).tapExit();
        if (transitionCreator != null) {
            gallery.tracker(transitionCreator);
        }
        gallery.start();
    }

    /** Whether the point (in the view) is inside the path the view is clipped to. */
    public static boolean isContainPoint(float x, float y, View view, Path path) {
        if (path == null) {
            return x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region.contains((int) x, (int) y);
    }

    // ---- files and the rest

    /** The text of an asset file, empty when there is none (its caller trims it at once). */
    public static String readJsonFromFile(String assetPath) {
        try (InputStream in = AppFactory.instance().getApplicationContext().getAssets().open(assetPath)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** The text of a file on the device, null when there is none. */
    public static String readJsonFromSDCardFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Whether the translation component is there. */
    public static boolean isTranslateComRegister() {
        return AppFactory.instance().getComponent("com.nd.sdp.component.translation") != null;
    }

    /**
     * Reports the microblog at the service as the comment report does (type 1, a fixed reason); the
     * result is toasted on the main thread.
     */
    public static void report(Activity activity, final String microblogId, final String bizContextId) {
        Single.create(new Single.OnSubscribe<Object>() {
            @Override
            public void call(SingleSubscriber<? super Object> subscriber) {
                try {
                    MicroblogManager.INSTANCE.getMicroBlogService().reportMicroblog(microblogId, 1, "laji",
                            GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId(), bizContextId);
                    subscriber.onSuccess(true);
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportCommentSubscriber());
    }

    /** Logs a failure of the weibo business. */
    public static void reportBusiException(String message) {
        Logger.e(TAG, message);
    }

    /** Counts a comment (or reply) written to the microblog. */
    public static void sendCommentStastics(Context context, String eventId, String microblogId, long uid) {
        Map<String, Object> data = new HashMap<>();
        data.put("microblog_id", microblogId);
        data.put("uid", uid);
        EventAspect.statisticsEvent(context, eventId, data);
    }
}
