/*
 * Keeps a secret attachment's cover, lock checkbox and image in step with whether the viewer may
 * see it. The constructor stores the views and data and, when the context is an UnlockConfig, uses
 * it to decide whether covers and unlocking apply at all; tapping the cover forwards to
 * SecretUnlockManager. refreshSecretState sets checkbox and cover visibility and fills the cover
 * tip with the reward still missing. It marks the attachment and post as deblocked when the viewer
 * is the author, follows, or has rewarded enough, and then removes the cover and reloads a
 * placeholder image from the post's decoded image list.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MyAward;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MultiMediaViewHandler {
    private SecretCoverView secretCover;
    private CheckBox secretCheckBox;
    private ImageView ivContent;
    private Context context;
    /**
     * Stays null unless the context implements UnlockConfig. When null, the cover depends only on
     * the attachment, and the author check needs no extra condition.
     */
    private SecretUnlockManager.UnlockConfig unlockConfig;
    private MicroblogVisibility visibility;
    private MicroblogInfoExt microblogInfo;
    private AttachInfo attachInfo;
    private java.util.List<AttachInfo> attachInfoList;
    public static final String TAG = MultiMediaViewHandler.class.getName();
    /**
     * This leaves visibility, post and attachment null; refreshSecretState reads attachInfo, so
     * setSecretData must be called before it.
     */
    public MultiMediaViewHandler(SecretCoverView secretCover, ImageView ivContent, Context context) {
        this(secretCover, ivContent, null, null, null, context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }



    public MultiMediaViewHandler(SecretCoverView secretCover, ImageView ivContent,
                                 MicroblogVisibility visibility, MicroblogInfoExt microblogInfo,
                                 AttachInfo attachInfo, Context context) {
        // No checkbox and no attachment list are given, so getDisplayImageUrl returns an empty
        // string and an unlock cannot reload the image.
        this(secretCover, null, ivContent, visibility, microblogInfo, attachInfo, context,null);
    }

    public MultiMediaViewHandler(SecretCoverView secretCover, CheckBox cbSecret, ImageView ivContent,
                                  MicroblogVisibility visibility,
                                  MicroblogInfoExt microblogInfo, AttachInfo
                                          attachInfo, Context context,java.util.List<AttachInfo> attachInfoList){

        this.secretCover = secretCover;
        this.secretCheckBox = cbSecret;
        this.ivContent = ivContent;
        setSecretData(visibility, microblogInfo, attachInfo,attachInfoList);
        this.context = context;
        // Only a context that implements UnlockConfig, such as a hosting activity, can switch
        // covers and unlocking on or off.
        if (this.context instanceof SecretUnlockManager.UnlockConfig) {
            unlockConfig = (SecretUnlockManager.UnlockConfig) this.context;
        }
        setupCoverClick();
    }

    public void setSecretData(MicroblogVisibility visibility,
                              MicroblogInfoExt microblogInfo,
                              AttachInfo attachInfo,
                              java.util.List<AttachInfo> attachInfoList) {
        this.visibility = visibility;
        this.microblogInfo = microblogInfo;
        this.attachInfo = attachInfo;
        this.attachInfoList = attachInfoList;
    }

    private void setupCoverClick() {
        if (secretCover != null) {
            secretCover.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    onCoverClick();
                }
            });
        }
    }

    public void refreshSecretState() {
        //加密状态相关
        if( secretCheckBox != null ){
            // Checked means locked, so an unlocked attachment shows an unchecked box.
            if( attachInfo.isSecretVisible() ){
                secretCheckBox.setVisibility( View.VISIBLE );
                if(attachInfo.isUnlock()){
                    secretCheckBox.setChecked( false );
                }else{
                    secretCheckBox.setChecked( true );
                }
            }else{
                secretCheckBox.setVisibility( View.GONE );
            }
        }

        if (secretCover != null) {
            // With a config, the cover shows only when both the config and the attachment ask for
            // it; without one, the attachment alone decides.
            if (unlockConfig != null) {
                if (unlockConfig.isNeedSecretCover()) {
                    if (attachInfo.isNeedSecretCover()) {
                        secretCover.setVisibility(View.VISIBLE);
                    } else {
                        secretCover.setVisibility(View.GONE);
                    }

                } else {
                    secretCover.setVisibility(View.GONE);
                }
            } else {
                if (attachInfo.isNeedSecretCover()) {
                    secretCover.setVisibility(View.VISIBLE);
                } else {
                    secretCover.setVisibility(View.GONE);
                }
            }
        }

        /*这里要判断是否需要解锁*/
        if (microblogInfo != null) {
            if (unlockConfig != null) {
                // The viewer's own post is always treated as unlocked when there is no config;
                // with a config, this happens only when needUnlock is true.
                if (microblogInfo.getUid() == GlobalSetting.getUid() && unlockConfig.needUnlock()) {
                    attachInfo.setDeblocked(true);
                    microblogInfo.setDeblocked(true);
                    showUnlockedImage();
                    // Returning here skips the tip text and the follow and reward checks.
                    return;
                }
            } else {
                if (microblogInfo.getUid() == GlobalSetting.getUid()) {
                    attachInfo.setDeblocked(true);
                    microblogInfo.setDeblocked(true);
                    showUnlockedImage();
                    return;
                }
            }
        }
        //处理解锁逻辑
        if (visibility == null) {
            return;
        }
        // The amount the viewer has already given in the currency that matches the lock type.
        int existing = getAwardAmount(visibility.getType());
        int required = 0;
        try {
            // A non-numeric condition leaves required at 0, and the error is only printed.
            required = Integer.parseInt(visibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (secretCover != null) {
            // Reward tips show required minus existing: a condition of "50" with 20 flowers
            // already given shows 30. Any other type, including follow, gets the fixed follow tip.
            if (visibility.getType().equals("reward_emoney")) {
                secretCover.setTipText(context.getString(
                        R.string.weibo_format_image_secret_tip_emoey, required - existing));
            } else if (visibility.getType().equals("reward_flower")) {
                secretCover.setTipText(context.getString(
                        R.string.weibo_format_image_secret_tip_flower, required - existing));
            } else {
                secretCover.setTipText(R.string.weibo_format_image_secret_tip_follow);
            }
        }
        // The config can switch unlocking off after the tip is set, leaving the cover as it was.
        if (unlockConfig != null && !unlockConfig.needUnlock()) {
            return;
        }
        if (microblogInfo == null) {
            return;
        }
        required = 0;
        try {
            required = Integer.parseInt(visibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String type = visibility.getType();
        // Three rules apply: follow, emoney reward, and any other type, which is treated as a
        // flower reward.
        if (type.equals("follow")) {

            boolean isFollow = SecretUnlockManager.fitFollowUnlockCondition(microblogInfo);
            if (isFollow) {
                attachInfo.setDeblocked(true);
                microblogInfo.setDeblocked(true);
                if (attachInfo.isNeedSecretCover()) {
                    showUnlockedImage();
                }
            }
        } else if (type.equals("reward_emoney")) {
            if (microblogInfo.getRewardInfo() == null || microblogInfo.getRewardInfo().getMyAwardeds() == null) {
                return;
            }
            java.util.List<MyAward> myAwardeds = microblogInfo.getRewardInfo().getMyAwardeds();
            // Each emoney award is tested, and any single one at or above the condition unlocks
            // the post. For example, with required 10, an award of 12 unlocks it and an award of 8
            // does not.
            for (MyAward myAward : myAwardeds) {
                if (myAward.getCurrency().equals("emoney")) {
                    if (myAward.getAmount() >= required) {
                        attachInfo.setDeblocked(true);
                        microblogInfo.setDeblocked(true);
                        if (attachInfo.isNeedSecretCover()) {
                            showUnlockedImage();
                        }

                    }
                }
            }
        } else {
            if (microblogInfo.getRewardInfo() == null || microblogInfo.getRewardInfo().getMyAwardeds() == null) {
                return;
            }
            java.util.List<MyAward> myAwardeds = microblogInfo.getRewardInfo().getMyAwardeds();
            // Same rule as the emoney branch, applied to awards in the flower currency.
            for (MyAward myAward : myAwardeds) {
                if (myAward.getCurrency().equals("flower")) {
                    if (myAward.getAmount() >= required) {
                        attachInfo.setDeblocked(true);
                        microblogInfo.setDeblocked(true);
                        if (attachInfo.isNeedSecretCover()) {
                            showUnlockedImage();
                        }

                    }
                }
            }
        }
    }

    /**
     * Hides the cover. For an image attachment (type 0) whose uri is a placeholder, it loads the
     * real image at 320 size, but only when an image view was supplied.
     */
    private void showUnlockedImage() {
        if (secretCover != null) {
            secretCover.setVisibility(View.GONE);
        }

        if (attachInfo.type == 0) {
            if (AttachInfo.isFakeImage(microblogInfo, attachInfo.getUri())) {
                if (ivContent != null) {
                    ImageLoader.getInstance().displayImage(getDisplayImageUrl(microblogInfo, attachInfo, false, attachInfoList),
                            ivContent, GlobalSetting.getWeiboCacheOpt());
                }
            }
        }
    }

    /**
     * Returns the amount of the first award in the matching currency: emoney for "reward_emoney",
     * flower for every other type. It returns 0 when the post has no reward info or no matching
     * award.
     */
    private int getAwardAmount(String currencyType) {
        // 没有微博信息时视为尚未打赏
        if (microblogInfo == null) {
            return 0;
        }
        if (currencyType.equals("reward_emoney")) {
            if (microblogInfo.getRewardInfo() == null || microblogInfo.getRewardInfo().getMyAwardeds() == null) {
                return 0;
            }
            java.util.List<MyAward> myAwardeds = microblogInfo.getRewardInfo().getMyAwardeds();
            for (MyAward myAward : myAwardeds) {
                if (myAward.getCurrency().equals("emoney")) {
                    return myAward.getAmount();
                }
            }
        } else {
            if (microblogInfo.getRewardInfo() == null || microblogInfo.getRewardInfo().getMyAwardeds() == null) {
                return 0;
            }
            java.util.List<MyAward> myAwardeds = microblogInfo.getRewardInfo().getMyAwardeds();
            for (MyAward myAward : myAwardeds) {
                if (myAward.getCurrency().equals("flower")) {
                    return myAward.getAmount();
                }
            }
        }

        return 0;
    }

    /**
     * Finds the real image url of a locked image attachment from the post's decrypted image list,
     * or returns an empty string when any input is missing or empty, or the index is out of range.
     */
    public static String getDisplayImageUrl(MicroblogInfoExt microblogInfo, AttachInfo attachInfo,
                                            Boolean isGif, java.util.List<AttachInfo> attachInfoList) {
        if (microblogInfo == null || attachInfo == null || attachInfoList == null || attachInfoList.isEmpty()) {
            return "";
        }
        int startIndex = 0;
        // startIndex counts the attachments before the first image. For example, with [audio,
        // image, image] and an attachment index of 2, startIndex is 1 and pics[1] is used.
        for (AttachInfo info : attachInfoList) {
            if (info.type == 0) {
                break;
            }
            startIndex++;
        }
        String mblogCipherStr = microblogInfo.getMicroBlogCipher();
        if (mblogCipherStr != null) {
            MicroBlogCipher mblogCipher = AttachInfo.getMicroBlogCipher(microblogInfo);
            if (mblogCipher != null && mblogCipher.getImageList() != null) {
                // The image list is a comma-separated string whose positions follow the order of
                // the post's images.
                String[] pics = mblogCipher.getImageList().split(",");
                int index = attachInfo.getIndex() - startIndex;
                if (index < pics.length && index >= 0) {
                    // GIFs get the full download url, and other images the 320 size.
                    if (isGif) {
                        return WeiboUtil.appendExtInfoAfterImageUrl(WbCsUtils.getDownloadUrl(pics[index]));
                    } else {
                        return WeiboUtil.appendExtInfoAfterImageUrl(WbCsUtils.getDownloadUrl(pics[index], WbCsUtils.ImageSize.SIZE_320));
                    }

                }
            }
        }
        return "";
    }

    public void onCoverClick() {
        // The cover tap passes the lock rule and the post to SecretUnlockManager, which handles
        // the follow or reward action.
        SecretUnlockManager.followAndDoRewardClick(context, visibility, microblogInfo);
    }



}
