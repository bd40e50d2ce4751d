/*
 * Binds one photo entry into a card of a staggered photo grid: thumbnail, title, description,
 * group-upload and GIF badges, like/comment/download counts, a preview of the first comment, and a
 * selection checkbox. The outer adapter holds the album owner, RBAC context and group id, and
 * stores the interaction listener when a view holder is created; every holder it creates reads
 * those shared fields. Outside selection mode, taps on like and comment go through a blacklist
 * check before reaching the listener, while download taps go straight to it. Control visibility
 * comes from group permissions first and then, for community albums, from RBAC checks that run
 * last and override it.
 */
package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.android.sdp.im.common.emotion.library.view.SquareImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.domain.rbac.RBACHelper;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.nd.social3.im.blacklist.support.BlackListTask;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 瀑布流布局图片显示逻辑
 *
 */
public class WorksAdapterWaterfall implements IWorksAdapter {

    /**
     * Album owner; its type and uri drive the "uploaded by me" badge, the blacklist uid, the group
     * permission checks and the community RBAC branch.
     */
    private AlbumOwner mOwner;
    /**
     * Assigned on every onCreateViewHolder call, so all holders share the listener passed most
     * recently; may be null, and every use checks for that.
     */
    private WorksAdapter.OnInteractionItemCheckListener mOnInteractionItemCheckListener;
    /**
     * Context id passed to RBACHelper for the community permission checks.
     */
    private String mBizContextId;
    /**
     * An empty or null value makes comment authors show their general display name; otherwise
     * their nickname in this group is used.
     */
    private String mGroupId;

    public WorksAdapterWaterfall(AlbumOwner owner, String bizContextId, String groupId) {
        this.mOwner = owner;
        this.mBizContextId = bizContextId;
        this.mGroupId = groupId;
    }

    /**
     * Inflates the staggered item layout with attachToRoot false, so the parent's layout params
     * apply but the view is not added to the parent here.
     */
    @Override
    public WorksViewHolder onCreateViewHolder(ViewGroup parent,
                                              WorksAdapter.OnInteractionItemCheckListener onInteractionItemCheckListener) {
        mOnInteractionItemCheckListener = onInteractionItemCheckListener;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudalbum_staggered_item, parent, false);
        return new WaterFallHolder(view);
    }

    /**
     * Holder for one grid card; it reads the outer adapter's owner, listener and ids, so it must
     * be built by this adapter.
     */
    public class WaterFallHolder extends WorksViewHolder {
        private SquareImageView ivPhoto;//照片
        private TextView tvPhotoTitle;
        private TextView tvPhotoMsg;

        private TextView tvPraiseCount;//点赞
        private ImageView mIvLike;
        private LinearLayout mLikeLayout;
        private TextView tvCommentCount;//评论
        private TextView tvDownloadCount;//下载次数

        private ImageView imgFace;
        private TextView tvItemName;
        private TextView tvItemContent;
        private CheckBox cbSelected;
        private RelativeLayout rlComment;
        private View divider;
        private ImageView mIsByme;
        private ImageView mIsGIF;
        private RelativeLayout mRlAction;

        public WaterFallHolder(View itemView) {
            super(itemView);
            initItem(itemView);
        }

        /**
         * Looks up every child view once per holder, so repeated binds of a recycled view reuse
         * these references.
         */
        private void initItem(View itemView) {
            ivPhoto = (SquareImageView) itemView.findViewById(R.id.iv_photo);
            tvPhotoTitle = (TextView) itemView.findViewById(R.id.staggered_item_photo_title);
            tvPhotoMsg = (TextView) itemView.findViewById(R.id.staggered_item_photo_msg);

            mIvLike = (ImageView) itemView.findViewById(R.id.ivPraise);
            mLikeLayout = (LinearLayout) itemView.findViewById(R.id.likeLayout);
            tvPraiseCount = (TextView) itemView.findViewById(R.id.staggered_item_praise_count);
            tvCommentCount = (TextView) itemView.findViewById(R.id.staggered_item_comment_count);
            tvDownloadCount = (TextView) itemView.findViewById(R.id.staggered_item_download_count);

            imgFace = (ImageView) itemView.findViewById(R.id.staggered_item_img_face);
            tvItemName = (TextView) itemView.findViewById(R.id.staggered_item_name);
            tvItemContent = (TextView) itemView.findViewById(R.id.staggered_item_comment_content);

            cbSelected = (CheckBox) itemView.findViewById(R.id.cb_selected);
            rlComment = (RelativeLayout) itemView.findViewById(R.id.rl_staggered_item_comment);
            divider = itemView.findViewById(R.id.view_divider);

            mIsByme = (ImageView) itemView.findViewById(R.id.iv_is_byme);
            mIsGIF = (ImageView) itemView.findViewById(R.id.iv_is_gif);
            mRlAction = (RelativeLayout) itemView.findViewById(R.id.rl_action);
        }

        @Override
        public void setPhoto(final Context context, final AlbumOwner owner, final PhotoExt photoExt, boolean inSelectModel, boolean isChecked, final String groupId) {
            // The base class binds first; everything below assumes photoExt and its interaction
            // object are non-null.
            super.setPhoto(context, owner, photoExt, inSelectModel, isChecked, groupId);
            // A null photo skips the badges, image, text and counts, but the comment preview and
            // checkbox below are still bound.
            final Photo photo = photoExt.getPhoto();
            if (photo != null) {
                //群相册中，图片是否是自己上传
                if (mOwner != null && "OWNER_TYPE_GROUP".equals(mOwner.getType()) && ImUtil.isCurrentUser(photo.getUserId())) {
                    mIsByme.setVisibility(View.VISIBLE);
                } else {
                    mIsByme.setVisibility(View.GONE);
                }
                //是否是GIF
                if (photo.getImage() != null && "gif".equals(photo.getImage().getMime())) {
                    mIsGIF.setVisibility(View.VISIBLE);
                } else {
                    mIsGIF.setVisibility(View.GONE);
                }
                //展示主图
                if (photo.getImage() != null && !TextUtils.isEmpty(photo.getImage().getSrc())) {
                    //因为复用，可能loading的照片已经不需要显示，需要判断
                    if (ivPhoto.getTag() == null || !ivPhoto.getTag().equals(photo.getImage().getSrc())) {
                        // Requests the normal image url at the default thumbnail size rather than
                        // the full source.
                        ImageUtils.showImage(ivPhoto, CommonUtils.getImageNormalUrl(photo.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE));
                        ivPhoto.setTag(photo.getImage().getSrc());
                    }
                } else {
                    ivPhoto.setImageDrawable(null);
                    ivPhoto.setTag(null);
                }
                String title = photo.getTitle();
                if (TextUtils.isEmpty(title)) {
                    tvPhotoTitle.setVisibility(View.GONE);
                } else {
                    tvPhotoTitle.setVisibility(View.VISIBLE);
                    CommonUtils.setTextWithEmotion(tvPhotoTitle, title);
                }
                String description = photo.getDescription();
                if (TextUtils.isEmpty(description)) {
                    tvPhotoMsg.setVisibility(View.GONE);
                } else {
                    tvPhotoMsg.setVisibility(View.VISIBLE);
                    CommonUtils.setTextWithEmotion(tvPhotoMsg, description);
                }

                // hasPermission returns true for any non-group or null owner, so the download
                // count is hidden only in groups where the user lacks this permission.
                tvDownloadCount.setVisibility(hasPermission("GRP_ALBUM_DOWNLOAD") ? View.VISIBLE : View.GONE);
                // Counts of zero or less show as empty text rather than "0"; getActionCount reads
                // that empty text back as 0.
                if (photoExt.getInteraction().getDownload() > 0) {
                    tvDownloadCount.setText(String.valueOf(photoExt.getInteraction().getDownload()));
                } else {
                    tvDownloadCount.setText("");
                }
                if (photoExt.getInteraction().getLike() > 0) {
                    tvPraiseCount.setText(String.valueOf(photoExt.getInteraction().getLike()));
                } else {
                    tvPraiseCount.setText("");
                }
                // throttleFirst passes the first tap and drops further taps on the same view for
                // the next second, so a double tap does not post two likes.
                if (!inSelectModel) {
                    RxView.clicks(mLikeLayout)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> {
                                // Likes and comments are gated by the blacklist check; downloads
                                // below are not.
                                inBlackList(context, () -> onPraise(context, photoExt, groupId));
                            });
                    RxView.clicks(tvCommentCount)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> {
                                inBlackList(context, () -> onComment(photoExt));
                            });
                    RxView.clicks(tvDownloadCount)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> {
                                if (mOnInteractionItemCheckListener != null) {
                                    mOnInteractionItemCheckListener.onDownloadPhoto(photoExt);
                                }
                            });
                } else {
                    // RxView.clicks works through the view's click listener, so clearing it here
                    // removes tap handling while cards are being selected.
                    mLikeLayout.setOnClickListener(null);
                    tvCommentCount.setOnClickListener(null);
                    tvDownloadCount.setOnClickListener(null);
                }
                if (photoExt.getInteraction().getComment() > 0) {
                    tvCommentCount.setText(String.valueOf(photoExt.getInteraction().getComment()));
                } else {
                    tvCommentCount.setText("");
                }
            }
            //评论
            if (photoExt.getComment() != null && !photoExt.getComment().isEmpty()) {
                rlComment.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                Comment tComment = photoExt.getComment().get(0);

                displayCommentUser(tComment);

                CommonUtils.setTextWithEmotion(tvItemContent, tComment.getDescription());
            } else {
                rlComment.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            // The checkbox is left out of the accessibility tree.
            cbSelected.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (inSelectModel) {
                cbSelected.setVisibility(View.VISIBLE);
                // Both states are set explicitly because a recycled holder may still show the
                // previous item's check state.
                if (isChecked) {
                    cbSelected.setChecked(true);
                } else {
                    cbSelected.setChecked(false);
                }
            } else {
                cbSelected.setVisibility(View.GONE);
                // Unchecked even while hidden, so the state does not carry over when selection
                // mode is entered later.
                cbSelected.setChecked(false);
            }
            // The delegates read the count views' text when a node is queried, so labels follow
            // later changes such as those made by onPraise.
            setActionAccessibility(context);
            // This runs last, so for community albums the RBAC checks override the download
            // visibility set earlier from the group permission. A null mOwner keeps the earlier
            // visibility.
            showPraiseComment4Community();
        }

        /**
         * When the album is not a user album (uid 0 or less) or belongs to the current user, the
         * action runs at once; otherwise it is handed to a BlackListTask for the owner's uid as
         * its callback instead of running directly.
         */
        private void inBlackList(Context context, Runnable run) {
            long uid = getUid();
            long curUid = UCManager.getInstance().getCurrentUserId();

            if (uid <= 0 || curUid == uid) {
                run.run();
                return;
            }

            BlackListTask task = new BlackListTask(context, uid);
            task.execute(() -> run.run());
        }

        /**
         * For a user album the owner uri is parsed as the uid: uri "12345" gives 12345, while uri
         * "abc" throws, and the exception is swallowed so 0 is returned; other owner types and a
         * null owner also give 0.
         */
        private long getUid() {
            try {
                String type = mOwner.getType();
                if ("OWNER_TYPE_USER".equals(type)) {
                    String owneruri = mOwner.getUri();
                    return Long.parseLong(owneruri);
                }

            } catch (Exception e) {
            }
            return 0;
        }

        /**
         * 动态设置头像
         *
         * @param tComment 评论
         */
        private void displayCommentUser(Comment tComment) {
            // A null comment leaves the name and avatar views unchanged.
            if (tComment != null) {
                // Without a group id, the author's general display name is used. Inside a group,
                // the author's group nickname is used. Errors clear the name in the recycled
                // view.
                Observable<CharSequence> userName = TextUtils.isEmpty(mGroupId) ?
                        ImUtil.getDisplayUserNameByIdRx(tComment.getAuthor()) :
                        ImUtil.getGroupUserNickNameById(mGroupId, tComment.getAuthor());
                // The observable emits CharSequence values, which onNext casts back before setting
                // the text.
                userName.subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error clears the name so the recycled view shows no stale author.
                        tvItemName.setText("");
                    }

                    @Override
                    public void onNext(Object o) {
                        setUserName((CharSequence) o);
                    }

                    public void setUserName(CharSequence userName) {
                        tvItemName.setText(userName);
                    }
                });

                // The author string is parsed as a numeric user id and the avatar is loaded at the
                // 320 size.
                ContentServiceAvatarManager.displayAvatar(Long.parseLong(tComment.getAuthor()),
                        imgFace, true, CsManager.CS_FILE_SIZE.SIZE_320);
            }
        }

        /**
         * Replaces the spoken text of each count view, and of the row holding them, with a
         * formatted sentence built from the current counts.
         */
        private void setActionAccessibility(final Context context) {
            tvCommentCount.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action_comment),
                            getActionCount(tvCommentCount)));
                }
            });
            tvPraiseCount.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action_like),
                            getActionCount(tvPraiseCount)));
                }
            });
            tvDownloadCount.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action_download),
                            getActionCount(tvDownloadCount)));
                }
            });
            // setImportantForAccessibility needs API 16, so older versions skip this call and only
            // the delegate is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mRlAction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            // The row's label takes three counts in the order like, comment, download, matching
            // the placeholders expected in the cloudalbum_photo_action string.
            mRlAction.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setText(String.format(Locale.getDefault(),
                            context.getString(R.string.cloudalbum_photo_action),
                            getActionCount(tvPraiseCount), getActionCount(tvCommentCount),
                            getActionCount(tvDownloadCount)));
                }
            });
        }

        /**
         * Used for all three count views despite the parameter name; empty text gives 0 and
         * non-numeric text is logged and also gives 0, for example "12" gives 12 and "" gives 0.
         */
        private int getActionCount(TextView tvDownloadCount) {
            int downloadCount = 0;
            if (tvDownloadCount != null && !TextUtils.isEmpty(tvDownloadCount.getText())) {
                try {
                    downloadCount = Integer.parseInt(tvDownloadCount.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return downloadCount;
        }

        /**
         * Acts only when the owner type matches OWNER_TYPE_COMMUNITY, ignoring case; for other
         * types the visibility set earlier stays as it is.
         */
        private void showPraiseComment4Community() {
            final String type = mOwner != null ? mOwner.getType() : null;
            if ("OWNER_TYPE_COMMUNITY".equalsIgnoreCase(type)) {
                //是否拥有点赞权限，没有则隐藏点赞按钮。
                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_praise")) {
                    mLikeLayout.setVisibility(View.VISIBLE);
                } else {
                    mLikeLayout.setVisibility(View.GONE);
                }
                //是否拥有评论权限，没有则隐藏评论按钮。
                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_comment")) {
                    tvCommentCount.setVisibility(View.VISIBLE);
                } else {
                    tvCommentCount.setVisibility(View.GONE);
                }

                if (RBACHelper.hasRbac(mBizContextId, "com.nd.social.cloudalbum.community_photo_download")) {
                    tvDownloadCount.setVisibility(View.VISIBLE);
                } else {
                    tvDownloadCount.setVisibility(View.GONE);
                }
            }
        }


        /**
         * Toggles the like state locally before the listener is told, so the count changes at once
         * on screen.
         */
        private void onPraise(Context context, PhotoExt tPhotoExt, String groupId) {
            if (tPhotoExt == null || tPhotoExt.getPhoto() == null) {
                return;
            }
            // Offline taps show a toast and leave the like state and count unchanged.
            if (!NetWorkUtils.isNetConnect(context)) {
                NDToastManager.showToast(context, R.string.cloudalbum_net_warn_no_network, Toast.LENGTH_SHORT);
                return;
            }
            Photo photo = tPhotoExt.getPhoto();
            PraiseAction tPraiseAction = new PraiseAction();
            // Unliking from liked=1 and like=3 gives liked=0 and like=2, shown as "2"; from like=1
            // it gives 0, shown as empty text.
            if (tPhotoExt.getInteraction().getLiked() == 1) {
                tPhotoExt.getInteraction().setLiked(0);
                tPhotoExt.getInteraction().setLike(tPhotoExt.getInteraction().getLike() - 1);
                if (tPhotoExt.getInteraction().getLike() > 0) {
                    tvPraiseCount.setText(String.valueOf(tPhotoExt.getInteraction().getLike()));
                } else {
                    tvPraiseCount.setText("");
                }
                tPraiseAction.setAction(0);
            } else {
                // Liking from like=3 gives 4, and action 1 marks a like, while action 0 marks an
                // unlike.
                tPhotoExt.getInteraction().setLiked(1);
                tPhotoExt.getInteraction().setLike(tPhotoExt.getInteraction().getLike() + 1);
                tvPraiseCount.setText(String.valueOf(tPhotoExt.getInteraction().getLike()));
                tPraiseAction.setAction(1);
            }
            if (mOnInteractionItemCheckListener != null) {
                // onItemCheck gets true for a like and false for an unlike, then onPostPraise gets
                // the photo id, the action and the already updated entry.
                mOnInteractionItemCheckListener.onItemCheck(1 == tPraiseAction.getAction());
                mOnInteractionItemCheckListener.onPostPraise(photo.getPhotoId(), tPraiseAction, tPhotoExt, groupId);
            }
        }

        /**
         * Navigation to the comment page is left to the listener; with no listener the tap does
         * nothing.
         */
        private void onComment(PhotoExt photoExt) {
            if (mOnInteractionItemCheckListener != null) {
                mOnInteractionItemCheckListener.toAlbumCommentPage(photoExt);
            }
        }

        /**
         * Returns true for a null owner or any non-group album; for a group it asks the group
         * permission cache about the current user in the group identified by the owner uri.
         */
        public boolean hasPermission(String permission) {
            if (mOwner == null || !mOwner.getType().equals("OWNER_TYPE_GROUP")) {
                return true;
            }
            return GroupPermissionCache.getInstance()
                    .hasPermission(mOwner.getUri(), ImUtil.getCurrentUidStr(), permission);
        }

        /**
         * Same rule as hasPermission, but true when the user holds any one of the given
         * permissions.
         */
        public boolean hasAnyPermissionsOf(String... permissions) {
            if (mOwner == null || !mOwner.getType().equals("OWNER_TYPE_GROUP")) {
                return true;
            }
            return GroupPermissionCache.getInstance()
                    .hasAnyPermission(mOwner.getUri(), ImUtil.getCurrentUidStr(), permissions);
        }
    }

}
