/*
 * Shows a microblog's picture, audio and video attachments inside the parent's llExtension
 * container, and opens the full-screen viewer when one is tapped. Each updateContent call does
 * three things in turn: it recomputes the layout choice and the attachment lists, creates any
 * views that choice needs that don't exist yet and hides every view, then shows and fills only the
 * ones that apply. Because of this, one instance can be rebound to different microblogs. Views are
 * added to extensionLayout once and kept, so their top-to-bottom order is the order in which they
 * were first created. The shared attachActionListener routes taps from the picture layouts to
 * viewAttach, which builds the gallery from the same picAttachInfos and avAttachInfos.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.business.ImageLayoutManager;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.android.weiboui.utils.weibo.UiBusinessHelper;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.privilege.MultiPictureLayoutForList;
import com.nd.android.weiboui.widget.weibo.CommonPictureLayout;
import com.nd.android.weiboui.widget.weibo.MultiMediaDisplayProcess;
import com.nd.android.weiboui.widget.weibo.attachView.AttachGifImageView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.TransitionCreator;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import utils.EventAspect;
import utils.StringUtils;

public class MicroblogAttachView {
    private static final String TAG = MicroblogAttachView.class.getSimpleName();

    private ViewGroup relativeContainer;
    private CommonPictureLayout picLayout;
    private CommonPictureLayout avPictureLayout;
    private AttachGifImageView attachGifView;
    private MultiPictureLayoutForList listPictureLayout;
    private View avDivider;

    private Context context;

    private MicroblogInfoExt microblogInfo;

    private boolean isLocalMicroblog;

    /**
     * Both lists are filled on each update by
     * MultiMediaDisplayProcess.generateMultiMediaAttachList, then prepareAttachInfos adds
     * secret-cover data to them. The same list objects are reused across updates, and bindContent
     * and viewAttach read them afterwards.
     */
    private ArrayList<AttachInfo> picAttachInfos = new ArrayList<>();
    private ArrayList<AttachInfo> avAttachInfos = new ArrayList<>();

    /**
     * Passed to every picture layout this class builds, and fixed for the life of the instance.
     */
    private boolean isFromDetail = false;

    private LinearLayout extensionLayout;
    private LayoutBean layoutBean;

    /**
     * When both are empty, setupContentViews, bindContent and resolveFakeImage take the default
     * single-layout path. When either is non-empty, they take the path with a separate audio/video
     * row.
     */
    private String layoutId = "";
    private String layoutUri = "";
    private int layoutColor = 0;
    /**
     * Read once in the constructor, then applied on the left and right by buildLayoutParams to the
     * views built with it.
     */
    private int margin = 0;

    public MicroblogAttachView(Context context, View parent, boolean isFromDetail) {
        this.context = context;
        margin = this.context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
        // Invoked once per instance, before any refreshLayoutState call asks ImageLayoutManager
        // for a LayoutBean by id.
        ImageLayoutManager.getInstance().readPrivilegeLayoutPicJson();

        // parent must contain a LinearLayout with id llExtension, because every view this class
        // creates is appended to it.
        extensionLayout = (LinearLayout) parent.findViewById(R.id.llExtension);
        this.isFromDetail = isFromDetail;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The steps must run in this order: refreshLayoutState computes the layout ids, the LayoutBean
     * and the attachment lists; setupContentViews creates the views that choice needs and hides
     * them all; bindContent then shows and fills them. A failed Activity lookup is only logged,
     * and binding still goes ahead with a null activity.
     */
    public void updateContent(MicroblogInfoExt microblog) {
        microblogInfo = microblog;

        Activity activity = null;
        try {
            activity = StyleUtils.contextThemeWrapperToActivity(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (activity == null) {
            WeiboLogger.error(TAG, "updateContentViewStub but context is not an Activity ");
        }

        refreshLayoutState();

        setupContentViews();

        bindContent(activity, microblogInfo);
    }


    /**
     * microblogInfo must be non-null here, because prepareAttachInfos reads its visibility without
     * a check. generateMultiMediaAttachList has to fill the two lists before prepareAttachInfos
     * copies secret data into them by URI.
     */
    private void refreshLayoutState(){

        isLocalMicroblog = UiBusinessHelper.checkIsLocalMicroblog(microblogInfo);
        layoutId = MultiMediaDisplayProcess.generateLayoutIdIfExist(microblogInfo, isLocalMicroblog);
        layoutUri = MultiMediaDisplayProcess.generateLayoutUriIfExist(microblogInfo, isLocalMicroblog);
        layoutColor = MultiMediaDisplayProcess.generateLayoutColor(microblogInfo, isLocalMicroblog);
        layoutBean = ImageLayoutManager.getInstance().getLayoutBeanUsingId(layoutId, layoutUri);

        MultiMediaDisplayProcess.generateMultiMediaAttachList(microblogInfo, isLocalMicroblog, picAttachInfos, avAttachInfos);

        prepareAttachInfos();

    }


    /**
     * There are three cases. With no layout id or uri, one picLayout shows everything. With an id
     * or uri but no LayoutBean found, avPictureLayout, the divider and picLayout are used. With a
     * LayoutBean, avPictureLayout, the divider and listPictureLayout are used. Views are created
     * on first need and never removed, so views left over from an earlier microblog's case depend
     * on hideAllViews to disappear.
     */
    private void setupContentViews(){

        if (TextUtils.isEmpty(layoutId) && TextUtils.isEmpty(layoutUri)) {
            if (relativeContainer == null) {
                relativeContainer = new RelativeLayout(context);
                relativeContainer.setLayoutParams(buildLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT));
                extensionLayout.addView(relativeContainer);
            }

            ensurePictureLayout();

        } else if (layoutBean == null) {
            ensureAvPictureLayout();

            ensureAvDivider();

            ensurePictureLayout();
        } else {
            ensureAvPictureLayout();

            ensureAvDivider();

            if(listPictureLayout == null){
                listPictureLayout = new MultiPictureLayoutForList(context, isFromDetail);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                listPictureLayout.setLayoutParams(lp);
                extensionLayout.addView(listPictureLayout);
            }
        }

        // Each update therefore starts with every view GONE, and bindContent turns on only what
        // the current microblog needs.
        hideAllViews();

    }

    private void hideAllViews(){
        if(picLayout != null){
            picLayout.setVisibility(View.GONE);
        }

        if(avPictureLayout != null){
            avPictureLayout.setVisibility(View.GONE);
        }

        if(avDivider != null){
            avDivider.setVisibility(View.GONE);
        }

        if(listPictureLayout != null){
            listPictureLayout.setVisibility(View.GONE);
        }

        // The gif reference is dropped rather than hidden, so after this point updateLockData
        // takes its picture-layout branch.
        attachGifView = null;
    }

    /**
     * Created on first need with a transparent background and the shared tap listener; later calls
     * reuse the same view.
     */
    private void ensurePictureLayout(){
        if (picLayout == null) {
            picLayout = new CommonPictureLayout(context);
            picLayout.setLayoutParams(buildLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT));
            picLayout.setBackgroundResource(android.R.color.transparent);
            picLayout.setmAttachActionListener(attachActionListener);
            extensionLayout.addView(picLayout);

        }
    }

    /**
     * Full-width params with the given height plus the left/right margin; callers pass either
     * WRAP_CONTENT or a fixed pixel height.
     */
    @NonNull
    private LinearLayout.LayoutParams buildLayoutParams(int hight) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hight);
        layoutParams.setMargins(margin, 0, margin, 0);
        return layoutParams;
    }

    private void ensureAvPictureLayout(){

        if(avPictureLayout == null){
            avPictureLayout = new CommonPictureLayout(context);
            avPictureLayout.setLayoutParams(buildLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT));
            avPictureLayout.setmAttachActionListener(attachActionListener);

            extensionLayout.addView(avPictureLayout);
        }

    }

    /**
     * A full-width line between the audio/video row and the pictures. Its height and top/bottom
     * margins come from dimension resources, and bindContent shows it only when both lists are
     * non-empty.
     */
    private void ensureAvDivider(){
        if(avDivider == null){
            avDivider = new View(context);
            LinearLayout.LayoutParams lp = buildLayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.weibo_attach_av_devider_height));
            lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
            lp.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
            avDivider.setLayoutParams(lp);
            avDivider.setBackgroundColor(context.getResources().getColor(R.color.weibo_audio_video_devider));
            extensionLayout.addView(avDivider);
        }
    }

    /**
     * Merges both inputs into one list, with attachInfoList entries first; a null list adds
     * nothing. Every existing layout receives the whole merged list, not only its own entries.
     */
    public void updateLockData(List<AttachInfo> attachInfoList, List<AttachInfo> avAttachInfoList) {
        List<AttachInfo> list = new ArrayList<>();
        if (attachInfoList != null) {
            list.addAll(attachInfoList);
        }
        if (avAttachInfoList != null) {
            list.addAll(avAttachInfoList);
        }
        // gif动态图
        if (attachGifView != null && attachInfoList != null && attachInfoList.size() == 1) {
            // When the gif view is set and exactly one picture is given, only that picture goes to
            // the gif view and the picture layouts are left untouched.
            attachGifView.setPictureLockData(attachInfoList.get(0));
        } else {
            if (picLayout != null) {
                picLayout.setPictureLockData(list);
            }
            if (avPictureLayout != null) {
                avPictureLayout.setPictureLockData(list);
            }
            if (listPictureLayout != null) {
                listPictureLayout.setPictureLockData(list);
            }
        }
    }

    /**
     * Shared by picLayout, avPictureLayout and listPictureLayout. onAttachItemClick returns true
     * when it opens the viewer or deliberately swallows the tap, and false for any other
     * attachment type. onAttachDelete does nothing.
     */
    private AttachViewFactory.onAttachActionListener attachActionListener = new AttachViewFactory.onAttachActionListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onAttachDelete(AttachInfo attachInfo) {

        }

        @Override
        public boolean onAttachItemClick(View view, AttachInfo attachInfo) {

            // For a local microblog, or before any microblog is bound, the tap is consumed and
            // nothing opens.
            if (isLocalMicroblog) {
                return true;
            }

            if (microblogInfo == null) {
                return true;
            }

            // 0: picture, 2: video
            if(attachInfo.type == 0
                    || attachInfo.type == 2){
                // The tapped picture's URI is resolved from the cipher image list before the
                // gallery opens.
                resolveFakeImage(attachInfo);
                viewAttach(view, attachInfo);
            }else{
                return false;
            }
            return true;
        }

    };

    /**
     * In the default layout, everything (audio/video first, then pictures) goes into picLayout
     * with isMult false. Otherwise, audio/video go to avPictureLayout, and pictures go to
     * listPictureLayout when a LayoutBean was found, or else to picLayout with isMult true.
     */
    private void bindContent(@NonNull Activity activity, @NonNull MicroblogInfoExt microblog) {

        if (TextUtils.isEmpty(layoutId) && TextUtils.isEmpty(layoutUri)) {
            bindPictureLayout(activity, microblog, true, false);
        } else {
            bindAvLayout(microblog, isLocalMicroblog);

            // avDivider is non-null here because setupContentViews creates it in both non-default
            // cases.
            if(picAttachInfos.size() > 0 && avAttachInfos.size() > 0){
                avDivider.setVisibility(View.VISIBLE);
            }

            if(layoutBean != null){
                bindMultiPictureLayout(microblog, isLocalMicroblog, layoutBean);
            }else{
                bindPictureLayout(activity, microblog, false, true);
            }
        }
    }

    //为音视频和图片，以及他们的私密性赋值
    private void prepareAttachInfos(){
        //获取视频音频
        List<AttachInfo> tmpAvInfo = AttachInfo.generateAVattchInfoList(microblogInfo);
        //获取图片
        List<AttachInfo> tmpPicInfo = AttachInfo.generateAttchInfoList(microblogInfo);

        // Only when the microblog has a visibility value is the visibility from
        // SecretUnlockManager stamped on every freshly generated entry, so that the copy below
        // carries it over.
        if (!StringUtils.isEmpty(microblogInfo.getVisibility())) {
            MicroblogVisibility visibility = SecretUnlockManager.getMicroblogVisibility(microblogInfo);
            if (tmpPicInfo != null)
                for (AttachInfo attachInfo : tmpPicInfo) {
                    attachInfo.setMicroblogVisibility(visibility);
                }
            if (tmpAvInfo != null)
                for (AttachInfo attachInfo : tmpAvInfo) {
                    attachInfo.setMicroblogVisibility(visibility);
                }
        }

        // The freshly generated lists serve only as a source of secret-cover flags and visibility;
        // the displayed lists keep their own objects and are updated where URIs match. A null or
        // empty temporary list leaves them unchanged.
        if ((tmpPicInfo != null) && (!tmpPicInfo.isEmpty())) {
            copySecretInfo(picAttachInfos, tmpPicInfo);
        }

        if ((tmpAvInfo != null) && (!tmpAvInfo.isEmpty())) {
            copySecretInfo(avAttachInfos, tmpAvInfo);
        }
    }

    /**
     * Compares every source entry with every secret entry, and an entry with a null URI on either
     * side never matches. If several secret entries share a URI, the last one wins. Example:
     * sources [a.jpg, b.jpg] and secretInfos [b.jpg with cover] give the cover flag to b.jpg only.
     */
    private void copySecretInfo(List<AttachInfo> sources, List<AttachInfo> secretInfos) {
        for (AttachInfo attachInfo : sources) {
            for (AttachInfo attachInfo1 : secretInfos) {
                boolean ret = (attachInfo.getUri() != null) & (attachInfo1.getUri() != null);

                if (ret && attachInfo.getUri().equals(attachInfo1.getUri())) {
                    attachInfo.setNeedSecretCover(attachInfo1.isNeedSecretCover());
                    attachInfo.setMicroblogVisibility(attachInfo1.getMicroblogVisibility());
                }
            }
        }
    }

    /**
     * Needs avPictureLayout to exist. With no audio/video entries, the layout stays GONE from
     * hideAllViews.
     */
    private void bindAvLayout(@NonNull MicroblogInfoExt microblog, boolean mIsLocalMicroblog) {

        if (avAttachInfos.size() > 0 && avPictureLayout != null) {
            avPictureLayout.setVisibility(View.VISIBLE);

            avPictureLayout.setAttachInfos(microblog, avAttachInfos, isFromDetail, true, mIsLocalMicroblog);
        }

    }

    /**
     * ifNeedAV puts audio/video entries ahead of the pictures in a single layout. The list is a
     * new copy on each call, so the layout is never handed picAttachInfos itself.
     */
    private void bindPictureLayout(@NonNull Activity activity, @NonNull MicroblogInfoExt microblog, boolean ifNeedAV, boolean isMult) {
        ArrayList<AttachInfo> mAttachInfoList = new ArrayList<>();

        if(ifNeedAV){
            mAttachInfoList.addAll(avAttachInfos);
        }

        mAttachInfoList.addAll(picAttachInfos);

        picLayout.setAttachInfos(microblog, mAttachInfoList, isFromDetail, isMult, isLocalMicroblog);
        picLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the LayoutBean-driven grid with layoutColor as its background. avPictureLayout exists
     * here because setupContentViews created it in this case, and it gets the microblog even when
     * it has no entries.
     */
    private void bindMultiPictureLayout(@NonNull MicroblogInfoExt microblog, boolean mIsLocalMicroblog, LayoutBean bean){

        listPictureLayout.setVisibility(View.VISIBLE);
        listPictureLayout.setBackgroundColor(layoutColor);
        listPictureLayout.setData(bean, microblog, picAttachInfos, null, attachActionListener, mIsLocalMicroblog);
        avPictureLayout.setMicroblogInfo(microblog);
    }

    /**
     * Acts only on pictures (type 0). When AttachInfo.isFakeImage returns true for the URI, the
     * URI is replaced by an entry from the cipher's comma-separated image list, chosen by the
     * attachment's index minus offset.
     */
    private void resolveFakeImage(AttachInfo attachInfo){
        if (attachInfo.type == 0) {
            // 用于处理锁定微博
            int offset = 0;

            // offset counts one for an audio id and one for a video id, and applies only in the
            // default layout, where audio/video entries sit before the pictures. Example: with
            // both ids set, a picture at index 3 has offset 2 and takes imageArray[1].
            if(TextUtils.isEmpty(layoutId) && TextUtils.isEmpty(layoutUri)){
                // 音频 - 不是音频的微博的attachinfo，则为图片，
                if (!StringUtils.isEmpty(microblogInfo.getAudioId()))
                    offset++;

                // 视频 - 不是视频的微博的attachinfo，则为图片，
                if (!StringUtils.isEmpty(microblogInfo.getVideoId()))
                    offset++;
            }

            if (AttachInfo.isFakeImage(microblogInfo, attachInfo.getUri())) {
                MicroBlogCipher microBlogCipher = AttachInfo.getMicroBlogCipher(microblogInfo);
                if (microBlogCipher != null){
                    // When there is no cipher, the URI stays unchanged.
                    String[] imageArray = microBlogCipher.getImageList().split(",");
                    attachInfo.setUri(imageArray[attachInfo.getIndex() - offset]);
                }
            }
        }
    }

    /**
     * Opens the full-screen viewer on targetAttach over every previewable attachment. If context
     * cannot be turned into an Activity, it returns without doing anything.
     */
    private void viewAttach(View view, final AttachInfo targetAttach){
        Activity activity;
        try{
            activity = StyleUtils.contextWrapperToActivity(context);
        }catch(IllegalArgumentException e){
            return;
        }

        AttachViewFactory.AttachViewConfig attachViewConfig;

        // The config comes from whichever picture layout is visible, so preview URLs are computed
        // with that layout's settings. If neither is visible, a non-edit config is built from
        // isLocalMicroblog.
        if(listPictureLayout != null && listPictureLayout.getVisibility() == View.VISIBLE){
            attachViewConfig = listPictureLayout.getConfig();
        }else if(picLayout != null && picLayout.getVisibility() == View.VISIBLE){
            attachViewConfig = picLayout.generateAttachViewConfig();
        }else{
            attachViewConfig = new AttachViewFactory.AttachViewConfig();
            attachViewConfig.isEditMode = false;
            attachViewConfig.isLocal = isLocalMicroblog;
        }

        // The gallery order is audio/video first, then pictures; audio entries are dropped below.
        ArrayList<AttachInfo> mAttachInfoList = new ArrayList<>();

        mAttachInfoList.addAll(avAttachInfos);
        mAttachInfoList.addAll(picAttachInfos);

        final List<String> urlList = new ArrayList<>();
        ArrayList<AttachInfo> mAttachInfoTempList = new ArrayList<>();
        for(AttachInfo attachInfo : mAttachInfoList){
            // Once the tapped item is unlocked, every picture in the gallery is resolved, not only
            // the tapped one.
            if(targetAttach.isDeblocked()){
                resolveFakeImage(attachInfo);
            }
            // 1: audio, not previewable
            if(attachInfo.type != 1) {
                // mAttachInfoTempList and urlList grow together, so gallery position i maps to
                // urlList.get(i), which the transition below relies on.
                mAttachInfoTempList.add(attachInfo);
                urlList.add(PhotoViewUtil.getImgPreviewUrl(attachInfo, attachViewConfig));
            }
        }

        // Video and picture report different statistics events; any other type reports none.
        if(targetAttach.type == 2){
            EventAspect.statisticsEvent(this.context, "social_weibo_view_video", null);
        }else if(targetAttach.type == 0){
            EventAspect.statisticsEvent(this.context, "social_weibo_view_original_picture", null);
        }

        TransitionCreator transitionCreator = new TransitionCreator() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public GestureTransitions<Integer> getTransitions(GalleryPager galleryPager) {
                return GestureTransitions.from(new ViewsTransitionAnimator.RequestListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onRequestView(@NonNull Object index) {
                        bindFromView((Integer) index);
                    }

                    public void bindFromView(@NonNull Integer position) {
                        // The animation's source view is the one in extensionLayout whose tag
                        // equals that position's preview URL; when no view carries that tag,
                        // findViewWithTag returns null.
                        getAnimator().setFromView(position, extensionLayout.findViewWithTag(urlList.get(position)));
                    }
                });
            }
        };

        WeiboUtil.viewPictureOrVideo(activity, targetAttach, mAttachInfoTempList, attachViewConfig, transitionCreator);
    }

}
