/*
 * Prepares a microblog's multimedia for display. It splits attachments into a picture list and an
 * audio/video list, reads the optional layout id, uri and colour, and computes pixel sizes for
 * images. The data methods take an isLocalMicroblog flag that selects the attached PostParam over
 * the post's own fields. Sizing goes through resizeMicroBlogImage or resizeMicroBlogVideoImage.
 * Detail mode scales against a 720-pixel reference width and caps at the usable screen width. List
 * mode applies a landscape, portrait or square rule bounded by static dimensions read once when
 * the class loads.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.res.Resources;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogImage;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;

@Keep
public class MultiMediaDisplayProcess {
    private static final String TAG = "MultiMediaDisplayProces";
    /**
     * These limits are read from application resources when the class is initialised, so
     * AppFactory's application context must exist before this class is first touched. They then
     * stay fixed for the life of the process.
     */
    protected static int mLandImageListMaxWidth =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_landimage_list_maxwidth);
    protected static int mLandImageListMaxHeight =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_landimage_list_maxheight);
    protected static int mLandImageListMinHeight =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_landimage_list_minheight);
    protected static int mPorImageListMaxHeight =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_porimage_list_maxHeight);
    protected static int mPorImageListMaxWidth =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_porimage_list_maxWidth);
    protected static int mPorImageListMinWidth =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_porimage_list_minWidth);
    protected static int mSquareImageListWidth =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_squareimage_list_width);
    protected static int mVideoImageWidth =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_video_image_width);
    protected static int mVideoImageHeight =
            AppFactory.instance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.weibo_video_image_width);

    public MultiMediaDisplayProcess() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将微博多媒体分离到图片和语音列表上
     *
     * @param microblog         微博对象
     * @param isLocalMicroblog 是否是本地微博
     * @param picList           图片列表
     * @param avList            语音视频列表
     */
    public static void generateMultiMediaAttachList(@NonNull MicroblogInfoExt microblog, boolean isLocalMicroblog,
                                                    @NonNull ArrayList<AttachInfo> picList,
                                                    @NonNull ArrayList<AttachInfo> avList) {
        // Null arguments return early without touching the lists, despite the @NonNull
        // annotations.
        if (microblog == null || picList == null || avList == null) {
            return;
        }

        // Both lists are cleared before filling, so callers can reuse them and get only this
        // post's media. A local post with no PostParam therefore leaves both lists empty.
        picList.clear();
        avList.clear();

        if (isLocalMicroblog) {
            PostParam param = microblog.getPostParam();
            if (param == null) {
                return;
            }

            // Audio is added before video, so avList holds at most two entries, in that order.
            if (param.getAudioInfo() != null) {
                avList.add(param.getAudioInfo());
            }

            if (param.getVideoInfo() != null) {
                avList.add(param.getVideoInfo());
            }

            if (param.getLocalImgPathList() != null) {
                // Only each local image's uri is carried into a new AttachInfo; dimensions and the
                // original flag are not copied here.
                for (AttachInfo att : param.getLocalImgPathList()) {
                    String path = att.getUri();
                    AttachInfo info = new AttachInfo(0, path);
                    picList.add(info);
                }
            }
        } else {
            if (microblog.getAudioInfo() != null) {
                avList.add(microblog.getAudioInfo());
            }

            if (microblog.getVideoInfo() != null) {
                avList.add(microblog.getVideoInfo());
            }

            if (microblog.getMicroblogImages() != null) {
                for (MicroblogImage img : microblog.getMicroblogImages()) {
                    // Server images carry id, extension, pixel dimensions and the original-image
                    // flag, which the sizing methods and the viewer rely on.
                    AttachInfo pInfo = new AttachInfo(0, img.getId(), img.getImageExt());
                    pInfo.width = img.getImageWidth();
                    pInfo.height = img.getImageHeight();
                    // 传递原图标识
                    pInfo.setOrigin(img.isOriginal());
                    picList.add(pInfo);
                }
            }
        }
    }

    /**
     * Returns an empty string rather than null when no layout id is set; a local post without a
     * PostParam also gives an empty string.
     */
    public static String generateLayoutIdIfExist(MicroblogInfoExt microblog, boolean isLocalMicroblog) {
        StringBuilder sb = new StringBuilder();
        if (isLocalMicroblog) {
            PostParam param = microblog.getPostParam();
            if (param != null) {
                if (!TextUtils.isEmpty(param.getLayoutId())) {
                    sb.append(param.getLayoutId());
                }
            }
        } else {
            if (!TextUtils.isEmpty(microblog.getLayoutId())) {
                sb.append(microblog.getLayoutId());
            }
        }

        return sb.toString();
    }

    /**
     * Same selection rule as generateLayoutIdIfExist, applied to the layout uri.
     */
    public static String generateLayoutUriIfExist(MicroblogInfoExt microblog, boolean isLocalMicroblog) {
        StringBuilder sb = new StringBuilder();
        if (isLocalMicroblog) {
            PostParam param = microblog.getPostParam();
            if (param != null) {
                if (!TextUtils.isEmpty(param.getLayoutUri())) {
                    sb.append(param.getLayoutUri());
                }
            }
        } else {
            if (!TextUtils.isEmpty(microblog.getLayoutUri())) {
                sb.append(microblog.getLayoutUri());
            }
        }

        return sb.toString();
    }

    /**
     * 获取多媒体标签的颜色
     *
     * @param microblog         微博对象
     * @param isLocalMicroblog 是否是本地微博
     * @return 返回颜色
     */
    public static int generateLayoutColor(MicroblogInfoExt microblog, boolean isLocalMicroblog) {
        // Defaults to 0 when no layout info exists. The local branch checks for nulls explicitly,
        // while the server branch catches any exception, such as missing layout info, logs it and
        // keeps 0.
        int layoutColor = 0;
        if (isLocalMicroblog) {
            PostParam param = microblog.getPostParam();
            if (param != null && param.getLayoutInfo() != null) {
                layoutColor = param.getLayoutInfo().getColor();
            }
        } else {
            try {
                layoutColor = microblog.getLayoutInfo().getColor();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return layoutColor;
    }

    /**
     * In detail mode video thumbnails follow the image scaling; in list mode they get the fixed
     * video dimensions, regardless of the attachment's own size.
     */
    public static int[] resizeMicroBlogVideoImage(AttachInfo attach, boolean isDetail) {
        return isDetail ? resizeMicroBlogDetailImage(attach) : new int[]{mVideoImageWidth, mVideoImageHeight};
    }

    public static int[] resizeMicroBlogImage(AttachInfo attach, boolean isDetail) {
        return isDetail ? resizeMicroBlogDetailImage(attach) : resizeMicroBlogListImage(attach);
    }

    /**
     * 计算微博详情中图片的大小
     */
    private static int[] resizeMicroBlogDetailImage(AttachInfo attach) {
        // Example: on a 1080-pixel-wide screen with a 16-pixel margin, maxWidth is 1048 and the
        // factor is 1.5. An 800x600 image becomes 1200x900, which exceeds 1048, so it is scaled by
        // 1048/1200 to 1048x786.
        Resources rec = AppFactory.instance().getApplicationContext().getResources();
        int maxWidth = rec.getDisplayMetrics().widthPixels - 2 * rec.getDimensionPixelOffset(R.dimen.weibo_margin_large);
        float beiShu = (rec.getDisplayMetrics().widthPixels / 720f);
        int desWidth = (int) (attach.width * beiShu);
        int desHeight = (int) (attach.height * beiShu);
        int[] result;
        // Only when both dimensions are zero does the image get a square a third of maxWidth. A
        // single zero dimension passes through, for example 0x300 on that screen gives 0x450.
        if (desWidth == 0 && desHeight == 0)
            result = new int[]{maxWidth / 3, maxWidth / 3};
        else if (desWidth > maxWidth) {
            float desweihei = maxWidth / (float) desWidth;
            desHeight = (int) (desHeight * desweihei);
            result = new int[]{maxWidth, desHeight};
        } else {
            result = new int[]{desWidth, desHeight};
        }

        return result;
    }

    /**
     * 计算微博列表中图片的大小
     */
    private static int[] resizeMicroBlogListImage(AttachInfo mAttach) {

        // Equal sides, including a 0x0 attachment, take the square rule.
        int width = mAttach.width;
        int height = mAttach.height;

        if (width > height) {
            return resizeLandImageSize(width, height);
        } else if (width < height) {
            return resizePortraitImageSize(width, height);
        } else {
            return resizeSquareSize();
        }
    }

    /**
     * 横向
     */
    private static int[] resizeLandImageSize(int width, int height) {
        // Landscape keeps the maximum width and scales the height, then clamps it. With a maximum
        // width of 600 and a minimum height of 200, a 1200x300 image scales by 0.5 to a height of
        // 150, which is raised to 200, so the aspect ratio is not kept when clamping applies.
        float deubginRatio = (float) mLandImageListMaxWidth / width;
        int desWidth = mLandImageListMaxWidth;
        int desHeight = (int) (height * deubginRatio);
        if (desHeight > mLandImageListMaxHeight)
            desHeight = mLandImageListMaxHeight;
        else if (desHeight < mLandImageListMinHeight)
            desHeight = mLandImageListMinHeight;

        return new int[]{desWidth, desHeight};
    }

    /**
     * 纵向
     */
    private static int[] resizePortraitImageSize(int width, int height) {
        // Mirror of the landscape rule: the height is pinned to the portrait maximum and the
        // scaled width is clamped between the portrait minimum and maximum widths.
        float deubginRatio = (float) mPorImageListMaxHeight / height;
        int desHeight = mPorImageListMaxHeight;
        int desWidth = (int) (width * deubginRatio);

        if (desWidth > mPorImageListMaxWidth)
            desWidth = mPorImageListMaxWidth;
        else if (desWidth < mPorImageListMinWidth)
            desWidth = mPorImageListMinWidth;

        return new int[]{desWidth, desHeight};
    }

    /**
     * 宽高相等时
     */
    private static int[] resizeSquareSize() {
        // Square images get a fixed size in the list whatever their real dimensions.
        return new int[]{mSquareImageListWidth, mSquareImageListWidth};
    }
}
