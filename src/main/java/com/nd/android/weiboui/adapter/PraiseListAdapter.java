/*
 * Binds praise notifications to a ListView. Each row describes a microblog or a comment together
 * with the users who praised it. getView fills a recycled row from one entry. It shows a large
 * avatar when there is exactly one praiser and a PraiseAvatarAdapter strip otherwise, a title with
 * the praise count highlighted, the time, the latest praiser's name, optional tips, and a comment
 * block for COMMENT entries. It then adds the microblog text, with a hidden range masked for
 * non-owners, and a flag thumbnail chosen by media type. The backing list can be replaced,
 * appended to or pruned by microblog id. Only removeByTopicId calls notifyDataSetChanged, so
 * callers of setItems and appendItems must notify the view themselves.
 */
package com.nd.android.weiboui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.interaction.CmtIrtUserPraiseInfo;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.SecretImageSpan;
import com.nd.android.weiboui.activity.PraiseUserListActivity;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.CmtIrtInterCurUserObjectExt;
import com.nd.android.weiboui.bean.MicroblogImage;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.GetScreenParamUtil;
import com.nd.android.weiboui.utils.common.CalendarUtil2;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.CommentValidator;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.UserInfo;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ContentUtils;

public class PraiseListAdapter extends BaseAdapter {

    /**
     * Log tag used when the video thumbnail JSON fails to parse.
     */
    private static final String TAG = PraiseListAdapter.class.getSimpleName();

    /**
     * Caches a row's child views; it is looked up once per inflated row and kept as that row's
     * tag.
     */
    private static final class ViewHolder2 {
        public ImageView avatar;
        public TextView title;
        public TextView time;
        public TextView name;
        public RecyclerView userList;
        public TextView commentContent;
        public LinearLayout commentLayout;
        public TextView commentUpperContent;
        public ImageView flagImage;
        public TextView weiboContent;
        public FrameLayout flagImageLayout;
        public TextView showTips;
        public View dottedLine;
        public ImageView showTypeIcon;

        private ViewHolder2() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    private Activity activity;
    /**
     * Starts as an empty list, but setItems can replace it with null, which getCount and getItemAt
     * both tolerate.
     */
    private List<CmtIrtInterCurUserObjectExt> items = new ArrayList<CmtIrtInterCurUserObjectExt>();

    public PraiseListAdapter(Activity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null instead of throwing for a null list and for negative or out-of-range positions.
     */
    public CmtIrtInterCurUserObjectExt getItemAt(int position) {
        if (items == null)
            return null;

        if (position < 0)
            return null;

        if (position < items.size())
            return items.get(position);
        else
            return null;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when entries are removed or the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CmtIrtInterCurUserObjectExt praise = getItemAt(position);

        final ViewHolder2 viewHolder;
        if (convertView == null) {
            // holder init
            viewHolder = new ViewHolder2();
            convertView = activity.getLayoutInflater().inflate(R.layout.weibo_view_msg_praise_item, null);
            if (convertView != null) {
                // The holder becomes the tag before its fields are filled, so a recycled row
                // reaches the same holder through getTag in the else branch.
                convertView.setTag(viewHolder);

                viewHolder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
                viewHolder.time = (TextView) convertView.findViewById(R.id.tvTime);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.title = (TextView) convertView.findViewById(R.id.tvTitle);
                viewHolder.userList = (RecyclerView) convertView.findViewById(R.id.rvUserList);
                viewHolder.commentContent = (TextView) convertView.findViewById(R.id.tvCommentContent);
                viewHolder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ll_parentComment);
                viewHolder.commentUpperContent = (TextView) convertView.findViewById(R.id.tvCommentUpperContent);
                viewHolder.flagImage = (ImageView) convertView.findViewById(R.id.ivFlagImage);
                viewHolder.weiboContent = (TextView) convertView.findViewById(R.id.tvWeiboContent);
                viewHolder.showTips = (TextView) convertView.findViewById(R.id.tvShowTips);
                viewHolder.dottedLine = convertView.findViewById(R.id.vDottedLine);
                viewHolder.flagImageLayout = (FrameLayout) convertView.findViewById(R.id.flflagImage);
                viewHolder.showTypeIcon = (ImageView) convertView.findViewById(R.id.ivShowType);
            }
        } else
            viewHolder = (ViewHolder2) convertView.getTag();

        // do general header settings
        convertView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row opens the microblog detail. The comment-text click
                // below passes true instead of false as the third argument.
                WeiboActivityUtils.toMicroblogDetailActivity(activity, praise.getmMicroblogInfoExt(), false, true);
            }
        });
        // This local shadows the adapter's items field; it holds the users who praised this one
        // entry.
        List<CmtIrtUserPraiseInfo> items = praise.getItems();
        final int size;
        // uid stays 0 when there are no praisers. It is copied into tmpUid because it is
        // reassigned here, and the anonymous listeners below can only capture an effectively final
        // local.
        long uid = 0L;

        if (items != null) {
            size = items.size();
            if (items.size() >= 1) {
                uid = items.get(0).getUid();
            }
        } else {
            size = 0;
        }
        final long tmpUid = uid;

        // Exactly one praiser gets the large header avatar. With zero or several it is hidden, and
        // the strip further down is used instead; with zero, the strip is visible but has no
        // cells.
        if (size == 1) {
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.avatar.setTag(Long.valueOf(uid));
            ContentServiceAvatarManager.displayAvatar(uid, viewHolder.avatar);
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    WeiboActivityUtils.toMicroblogHomePageActivity(activity, tmpUid);
                }
            });
        } else {
            viewHolder.avatar.setVisibility(View.GONE);
        }

        String title;
        // The title counts praises with getCmtIrtUserPraiseInfoCount, not the list size. Separate
        // strings are chosen for comments and microblogs, and the plural variants take the count
        // as a format argument.
        if ("COMMENT".equals(praise.getObjectType())) {
            if (praise.getCmtIrtUserPraiseInfoCount() == 1) {
                title = activity.getResources().getString(R.string.weibo_msg_praise_item_comment_title);
            } else {
                title = String.format(activity.getResources().getString(R.string.weibo_msg_praise_item_comment_title_have_num), praise.getCmtIrtUserPraiseInfoCount());
            }
        } else {
            if (praise.getCmtIrtUserPraiseInfoCount() == 1) {
                title = activity.getResources().getString(R.string.weibo_msg_praise_item_weibo_title);
            } else {
                title = String.format(activity.getResources().getString(R.string.weibo_msg_praise_item_weibo_title_have_num), praise.getCmtIrtUserPraiseInfoCount());
            }
        }

        // Only the count's digits are colored, on the assumption that the formatted number starts
        // at character 2 of the title. For a count of 12 the span covers indices 2 to 4; a format
        // string that puts the number elsewhere colors the wrong characters.
        if (praise.getCmtIrtUserPraiseInfoCount() > 1) {
            SpannableString titleSS = new SpannableString(title);
            titleSS.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color3)), 2, 2 + String.valueOf(praise.getCmtIrtUserPraiseInfoCount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.title.setText(titleSS);
        } else {
            // The single-praise title goes through Html.fromHtml, so any markup in that string
            // resource is rendered, not shown as text.
            viewHolder.title.setText(Html.fromHtml(title));
        }

        viewHolder.time.setText(CalendarUtil2.formatTime(praise.getLastTime(), ""));

        // 设置最新赞的人名字
        UserAdapterHelper.displayUser(tmpUid, viewHolder.name, new UserAdapterHelper.DisplayNameListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public CharSequence filter(String storeName, UserInfo userInfo) {
                // Shows the first praiser's name, passed through getFormatStringByDefine with 5 as
                // its limit argument; when there are no praisers, tmpUid is 0.
                return WeiboUtil.getFormatStringByDefine(storeName, 5);
            }
        });

        // set tips
        if ("COMMENT".equals(praise.getObjectType()) && (praise.getmMicroblogInfoExt() != null)) {
            // Tips appear only on comment entries that still have their microblog and a positive
            // getOwnerIrtNum. They name the microblog's author through the show_tips format
            // string, shortened the same way as the praiser's name.
            if (praise.getOwnerIrtNum() > 0) {
                viewHolder.showTips.setVisibility(View.VISIBLE);
                UserAdapterHelper.displayUser(praise.getmMicroblogInfoExt().getUid(), viewHolder.showTips, new UserAdapterHelper.DisplayNameListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence filter(String storeName, UserInfo userInfo) {
                        return String.format(activity.getResources().getString(R.string.weibo_msg_praise_item_show_tips), WeiboUtil.getFormatStringByDefine(storeName, 5));
                    }
                });
            } else {
                // Both else branches hide the tips, so a recycled row never keeps tips from an
                // earlier entry.
                viewHolder.showTips.setVisibility(View.GONE);
            }
        } else {
            viewHolder.showTips.setVisibility(View.GONE);
        }

        // Any count other than one shows the strip. A fresh PraiseAvatarAdapter and layout manager
        // are created on each bind, so nothing is carried over from a recycled row's previous
        // strip.
        if (size == 1) {
            viewHolder.userList.setVisibility(View.GONE);
        } else {
            viewHolder.userList.setVisibility(View.VISIBLE);
            // The width is computed so that ten avatars and their gaps fit across the screen,
            // matching the strip's cap of ten cells.
            int avatarWidth = calculateAvatarListWidth(activity);
            PraiseAvatarAdapter adapter = new PraiseAvatarAdapter(activity);
            adapter.setAvatarSize(avatarWidth);
            adapter.setObjectId(praise.getObjectId());
            adapter.setMoreClickListener(new PraiseAvatarAdapter.MoreClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onMoreClick(View v, String objectId) {
                    // The "more" cell opens the full praiser list for the id passed to setObjectId
                    // above.
                    PraiseUserListActivity.start(activity, objectId);
                }
            });
            viewHolder.userList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // setItems is called after the size and listener are set. With more than ten praisers
            // it shows nine avatars and a tenth "more" cell.
            adapter.setItems(items);
            viewHolder.userList.setAdapter(adapter);
        }

        if ("COMMENT".equals(praise.getObjectType())) {
            viewHolder.commentContent.setVisibility(View.VISIBLE);
            String content;
            if (null != (praise.getmMicroblogComment())) {
                // The praised comment's own text, with @mentions and smileys resolved, is used in
                // both branches below.
                content = praise.getmMicroblogComment().getOnlyAtSmileyResolvedContent().toString(); // 带上@XX的普通的评论内容
                // A comment that passes CommentValidator is shown as two lines: its own text in
                // the upper line and, below in a secondary color, the object it refers to,
                // prefixed with a nickname. Otherwise a single line in the primary color is used.
                if (CommentValidator.isValidComment(praise.getmMicroblogComment())) {
                    viewHolder.commentLayout.setVisibility(View.VISIBLE);
                    viewHolder.commentUpperContent.setTextColor(activity.getResources().getColor(R.color.weibo_list_item_content_color));
                    viewHolder.commentContent.setTextColor(activity.getResources().getColor(R.color.weibo_list_item_content_second_color));
                    viewHolder.commentUpperContent.setText(content);

                    // When the object info is gone, the lower line says the original comment was
                    // deleted, while the upper line still shows the praised comment.
                    if (null != praise.getmMicroblogComment().getObjectInfoExt()) {
                        viewHolder.commentContent.setText(praise.getmMicroblogComment().getUser().getNickname() + ":" + praise.getmMicroblogComment().getObjectInfoExt().getOnlyAtSmileyResolvedContent()); // 原始的评论的内容
                    } else {
                        viewHolder.commentContent.setText(activity.getResources().getString(R.string.weibo_msg_praise_item_comment_has_deleted)); // 原始评论被删除
                    }
                } else {
                    // The parent block is hidden and the text color reset, because a recycled row
                    // may have used the two-line layout before.
                    viewHolder.commentLayout.setVisibility(View.GONE);
                    viewHolder.commentContent.setTextColor(activity.getResources().getColor(R.color.weibo_list_item_content_color));
                    viewHolder.commentContent.setText(content); // 带上@XX的普通评论内容
                }
            } else {
                // With no comment object at all, the row shows the deleted-comment message in the
                // primary color.
                viewHolder.commentLayout.setVisibility(View.GONE); // 隐藏父评论
                viewHolder.commentContent.setTextColor(activity.getResources().getColor(R.color.weibo_list_item_content_color));
                viewHolder.commentContent.setText(activity.getResources().getString(R.string.weibo_msg_praise_item_comment_has_deleted)); // 设置提示信息
            }

            viewHolder.commentContent.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The microblog can be null for a deleted microblog, in which case the click
                    // does nothing.
                    if (null != praise.getmMicroblogInfoExt()) {
                        WeiboActivityUtils.toMicroblogDetailActivity(activity, praise.getmMicroblogInfoExt(), true, true);
                    }
                }
            });

            // The dotted divider is shown only for comment entries and is drawn on a software
            // layer, set again on each bind.
            viewHolder.dottedLine.setVisibility(View.VISIBLE);
            viewHolder.dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            // Non-comment rows hide every comment view so that a recycled comment row leaves
            // nothing behind.
            viewHolder.dottedLine.setVisibility(View.GONE);
            viewHolder.commentContent.setVisibility(View.GONE);
            viewHolder.commentLayout.setVisibility(View.GONE);
        }
        
        if (praise.getmMicroblogInfoExt() != null) {
        	MicroblogInfoExt infoExt = praise.getmMicroblogInfoExt();
        	// Without a decrypted cipher, the cached getContentSS text is used when it is present,
        	// and otherwise the raw content is resolved for @mentions and smileys at the view's
        	// text size.
        	if(infoExt.getDecriptedCipher() == null){
        		SpannableString ss = praise.getmMicroblogInfoExt().getContentSS();
        		if (TextUtils.isEmpty(ss)) {
        			ss = WeiboUtil.resolveSmiley(ContentUtils.getOnlyAtContent(praise.getmMicroblogInfoExt().getContent()), (int)viewHolder.weiboContent.getTextSize());
        		} 
        		viewHolder.weiboContent.setText(ss);
        	} else {
        		SpannableString ss;
        		// 是本人，则Text显示明文，否则显示占位图
        		if(GlobalSetting.getUid() == infoExt.getUid()) {
        			ss = WeiboUtil.resolveSmiley(ContentUtils.getOnlyAtContent(infoExt.getDecriptedCipher().getContent()), (int)viewHolder.weiboContent.getTextSize());
	        		viewHolder.weiboContent.setText(ss);
	        	} else {
	        		MicroblogVisibility visibility = infoExt.getMicroblogVisibility();
	                String content = infoExt.getDecriptedCipher().getContent();
	                
	                // If the hidden range starts past the end of the text, for example location 25
	                // on 20 characters, the whole text is shown.
	                if (visibility.getLocation() > content.length()) {
	                    //容错处理，隐藏位置超出内容长度时直接显示全文
	                    ss = WeiboUtil.resolveSmiley(ContentUtils.getOnlyAtContent(infoExt.getDecriptedCipher().getContent()), (int)viewHolder.weiboContent.getTextSize());
	            		viewHolder.weiboContent.setText(ss);
	                } else {
	                    SpannableString ss1 = new SpannableString(content);
	                    SecretImageSpan imageSpan = new SecretImageSpan(activity, SecretImageSpan.inflateToBitmap(activity, R.layout.weibo_view_msg_secret_imageholder));
	                    
	                    // The image span replaces the hidden range, with the end clamped to the
	                    // text length. With 20 characters, location 5 and length 30 give 5 to 20;
	                    // location 5 and length 10 give 5 to 15. This text is not run through
	                    // resolveSmiley.
	                    int start = visibility.getLocation();
	                    int end = visibility.getLocation() + visibility.getLength() >= content.length() ? content.length() : visibility.getLength() + visibility.getLocation();
	                    ss1.setSpan(imageSpan, start, end,
	                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                    viewHolder.weiboContent.setText(ss1);
	                }
	        	}
        	}
        	// The flag area shows whenever the microblog exists. A deleted microblog shows the
        	// deleted text and hides the flag.
        	viewHolder.flagImageLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.weiboContent.setText(activity.getResources().getString(R.string.weibo_msg_praise_item_weibo_has_deleted));
            viewHolder.flagImageLayout.setVisibility(View.GONE);
        }

        if(praise.getmMicroblogInfoExt() != null) {
            // The video badge is reset on every bind and only made visible again in the video
            // branch.
            viewHolder.showTypeIcon.setVisibility(View.GONE);
            MicroblogInfoExt infoExt = praise.getmMicroblogInfoExt();

            // A microblog with no video, audio or images counts as text-only. Its flag is a share
            // icon if getAddition contains "share", a vote icon if it has a vote id, and otherwise
            // the author's avatar.
            if (TextUtils.isEmpty(infoExt.getVideoId()) && TextUtils.isEmpty(infoExt.getAudioId()) &&
                    (infoExt.getMicroblogImages() == null || infoExt.getMicroblogImages().isEmpty())) {
                // 此时为文字微博
                if (infoExt.getAddition() != null && infoExt.getAddition().contains("share")) {
                    viewHolder.flagImage.setImageResource(R.drawable.social_commentlike_icon_share);
                } else if(!TextUtils.isEmpty(infoExt.getVoteId())) {
                    viewHolder.flagImage.setImageResource(R.drawable.social_commentlike_icon_vote);
                } else {
                    // 普通的文字微博
                    ContentServiceAvatarManager.displayAvatar(infoExt.getUid(), viewHolder.flagImage);
                }
            } else {
                MicroBlogCipher cipher = infoExt.getDecriptedCipher();
                // The lock icon is the default for media microblogs; the branches below overwrite
                // it only when the content may be shown.
                viewHolder.flagImage.setImageResource(R.drawable.social_commentlike_icon_lock);
                if(infoExt.getMicroblogImages() != null && !infoExt.getMicroblogImages().isEmpty()) {
                    ArrayList<MicroblogImage> list = infoExt.getMicroblogImages();
                    MicroblogImage image = list.get(0);
                    // 此时为图片微博
                    if(AttachInfo.isFakeImage(infoExt, image.getId())) {
                        // 是本人，显示缩略图，否则显示私有
                        if (GlobalSetting.getUid() == infoExt.getUid()) {
                            // A fake image is shown as a thumbnail only to the author. It loads
                            // the first entry of the cipher's comma-separated image list at
                            // SIZE_320.
                            WeiboUtil.displayImageByUri(
                                    WeiboUtil.appendExtInfoAfterImageUrl(
                                            WbCsUtils.getDownloadUrl(cipher.getImageList().split(",")[0], WbCsUtils.ImageSize.SIZE_320)),
                                    viewHolder.flagImage);
                        } else {
                            viewHolder.flagImage.setImageResource(R.drawable.social_commentlike_icon_lock);
                        }
                    } else {
                        // A normal image uses the original URL of the first MicroblogImage.
                        WeiboUtil.displayImageByUri(image.getImageOriginal(), viewHolder.flagImage);
                    }
                } else if(!TextUtils.isEmpty(infoExt.getAudioId())) {
                    // 此时为语音微博
                    // 是本人，显示语音，否则显示私有
                    if (AttachInfo.isAudioHidden(infoExt) && GlobalSetting.getUid() != infoExt.getUid()) {
                        // Hidden audio shows the lock to anyone but the author; everyone else sees
                        // the voice icon.
                        viewHolder.flagImage.setImageResource(R.drawable.social_commentlike_icon_lock);
                    } else {
                        viewHolder.flagImage.setImageResource(R.drawable.social_commentlike_icon_voice);
                    }
                } else if(!TextUtils.isEmpty(infoExt.getVideoId())) {
                    // 此时为视频微博
                    // 是本人，显示视频截图，否则显示私有
                    if (AttachInfo.isVideoHidden(infoExt) && GlobalSetting.getUid() != infoExt.getUid()) {
                        // Hidden video shows the lock to anyone but the author. Otherwise the
                        // thumbnail id is read from getAddition at video.image.imageid.
                        viewHolder.flagImage.setImageResource(R.drawable.social_commentlike_icon_lock);
                    } else {
                        String videoThumbUri = null;
                        // If getAddition is null or is not valid JSON, no thumbnail is loaded and
                        // the flag keeps the lock icon. A parse error is only logged at debug
                        // level.
                        if(infoExt.getAddition() != null) {
                            try {
                                JSONObject extInfo = new JSONObject(infoExt.getAddition());
                                JSONObject videoInfo = extInfo.optJSONObject("video");
                                if (videoInfo != null) {
                                    JSONObject imageJson = videoInfo.optJSONObject("image");
                                    if (imageJson != null) {
                                        videoThumbUri = imageJson.optString("imageid");
                                    }
                                }
                                WeiboUtil.displayImageByUri(WeiboUtil.appendExtInfoAfterImageUrl
                                        (WbCsUtils.getDownloadUrl(videoThumbUri, WbCsUtils.ImageSize.SIZE_320)), viewHolder.flagImage);
                            } catch (JSONException e) {
                                Log.d(TAG, e.getMessage());
                            }
                        }

                        // The video badge is shown even when no thumbnail could be loaded.
                        viewHolder.showTypeIcon.setImageResource(R.drawable.social_commentlike_icon_video);
                        viewHolder.showTypeIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
        return convertView;
    }

    /**
     * Replaces the list with no copy and no notifyDataSetChanged; null is allowed.
     */
    public void setItems(List<CmtIrtInterCurUserObjectExt> items) {
        this.items = items;
    }

    public List<CmtIrtInterCurUserObjectExt> getItems() {
        return items;
    }

    /**
     * If the current list is null, the given list object is adopted as the backing list, and later
     * appends change it. Nothing is notified.
     */
    public void appendItems(List<CmtIrtInterCurUserObjectExt> items2) {
        if (items2 != null) {
            if (items == null) {
                items = items2;
            } else {
                items.addAll(items2);
            }
        }
    }

    /**
     * Removes every entry whose microblog id equals id. Entries without a microblog are kept. The
     * view is notified even when nothing was removed.
     */
    public void removeByTopicId(String id) {
        if(items != null) {
            Iterator<CmtIrtInterCurUserObjectExt> it = items.iterator();
            while(it.hasNext()) {
                CmtIrtInterCurUserObjectExt praise = it.next();
                MicroblogInfoExt microblog = praise.getmMicroblogInfoExt();
                if(microblog != null && microblog.getId().equals(id)) {
                    it.remove();
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public CmtIrtInterCurUserObjectExt getLastItem() {
        // Returns null for a null or empty list.
        return (items == null || items.size() == 0) ? null : items.get(items.size() - 1);
    }
    
    private int calculateAvatarListWidth(Context context) {
		int screenWidth = GetScreenParamUtil.getScreenWidth(context);
		int itemMarginLeftAndRight = context.getResources().getDimensionPixelOffset(R.dimen.weibo_msg_item_margin_left_right);
		int avatarMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.weibo_msg_user_praise_list_avatar_margin_right);
		int totalAvatar = 10;
		// A worked example: screen 1080, item margin 30 and avatar gap 10 give (1080 - 60 - 90) /
		// 10 = 93 pixels. Integer division drops any remainder.
		int avatarWidth = (screenWidth - itemMarginLeftAndRight*2 - avatarMarginRight*(totalAvatar - 1))/totalAvatar;
		return avatarWidth;
	}
}
