/*
 * Binds a list of microblog comments to message-center rows. Each row shows the author's avatar,
 * name and relative time. When CommentValidator accepts the comment, the row also shows the reply
 * text and the post it answers. The source line below is then rebuilt with secret content when the
 * related microblog carries a cipher. getView reads the shared comments list and, for each row,
 * calls renderSecretContent after the plain source text is set.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.SecretImageSpan;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.utils.weibo.CommentValidator;
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.ProEditText;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.android.weiboui.widget.weibo.ClickWeiboContentListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;

public class CommentListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before data arrives. setComments and addComments copy entries
     * into this same list.
     */
    private List<MicroblogCommentExt> comments = new ArrayList<MicroblogCommentExt>();
    private Context context;
    /**
     * One listener instance is shared by every row. renderSecretContent overwrites its microblog
     * scope before resolving text for each row.
     */
    private ClickWeiboContentListener contentListener =
            new ClickWeiboContentListener();

    public CommentListAdapter(Context cxt) {
        inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = cxt;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the live backing list, so changes made through it show up in the adapter without a
     * copy.
     */
    public List<MicroblogCommentExt> getComments() {
        return comments;
    }

    public int getCount() {
        return comments.size();
    }

    /**
     * Uses List.get, so a position outside 0..getCount()-1 throws IndexOutOfBoundsException.
     */
    public MicroblogCommentExt getComment(int position) {
        return comments.get(position);
    }

    public Object getItem(int position) {
        return getComment(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the views of one inflated row so that findViewById runs once per row rather than on
     * every bind.
     */
    private static class CommentViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public ProTextView commentText;
        public ProEditText sourceText;
        public LinearLayout parentLayout;
        public ProTextView parentCommentText;

        private CommentViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null for a recycled row; it is filled from the view's tag below.
        CommentViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.weibo_list_item_msg_center_comment, null);
            holder = this.createViewHolder(convertView);
            convertView.setTag(holder);
        }
        if (holder == null) {
            holder = (CommentViewHolder) convertView.getTag();
        }
        MicroblogCommentExt replyInfo = this.getComment(position);
        // Held in a final local so the click listener created below captures this row's user, not
        // whichever row the view shows later.
        final long uid = replyInfo.getUid();
        //大头像管理
        ContentServiceAvatarManager.displayAvatar(uid, holder.avatar);

        // A new listener is set on every bind because recycled views keep the previous row's
        // listener.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View arg0) {
                WeiboActivityUtils.toMicroblogHomePageActivity(context, uid);
            }
        });
        // The name falls back from the user's nickname, to the display name, to the uid itself;
        // for example, no user, an empty display name and uid 1001 shows "1001".
        if (replyInfo.getUser() != null) {
            holder.nameText.setText(replyInfo.getUser().getNickname());
        } else if (!TextUtils.isEmpty(replyInfo.getDisplayName())){
            holder.nameText.setText(replyInfo.getDisplayName());
        } else {
            holder.nameText.setText(String.valueOf(replyInfo.getUid()));
        }
        holder.timeText.setText(WeiboUtil.format2HumanTime(context, replyInfo.getLTimestamp()));
        // Both branches set commentText's color because a recycled view keeps the color from its
        // earlier use.
        if (CommentValidator.isValidComment(replyInfo)) {
            //显示回复评论内容
            holder.parentLayout.setVisibility(View.VISIBLE);
            // In this branch the reply goes in parentCommentText in the primary color, and
            // commentText shows the answered post in the secondary color, or the deleted-notice
            // string when the object info is null.
            holder.parentCommentText.setTextColor(context.getResources().getColor(R.color.weibo_list_item_content_color));
            holder.commentText.setTextColor(context
                    .getResources().getColor(R.color.weibo_list_item_content_second_color));
            //回复评论内容
            holder.parentCommentText.setText(replyInfo.getContentSS());
            //被评论的微博内容
            holder.commentText.setText( replyInfo.getObjectInfoExt() == null ? context.getResources().getString(
                    R.string.weibo_msg_praise_item_comment_has_deleted)
                    : replyInfo.getObjectInfoExt().getContentWithUserSS());

            holder.parentCommentText.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        } else {
            // Without a valid parent, the extra layout is hidden and commentText carries the
            // comment itself in the primary color.
            holder.parentLayout.setVisibility(View.GONE);
            holder.commentText.setTextColor(context
                    .getResources().getColor(R.color.weibo_list_item_content_color));
            holder.commentText.setText(replyInfo.getContentSS());
        }
        //设置点击事件
        holder.commentText.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        //来源
        holder.sourceText.setText(replyInfo.getSourceToSS());
        // The plain source text set just above is the fallback; renderSecretContent only replaces
        // it when the related microblog has cipher data.
        holder.sourceText.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
        // 渲染私密内容
        renderSecretContent(holder.sourceText, replyInfo, replyInfo.getSourceToSS());

        return convertView;
    }

    /**
     * Acts only when the microblog has a cipher, a visibility, and cipher content or an article.
     * It then rebuilds the text as a nickname prefix, then the part before the secret, then the
     * secret part, then the rest. For a long post whose content is shorter than the location, the
     * original source text follows the prefix unchanged. The author (uid equal to
     * GlobalSetting.getUid()) sees the real secret text, while others see an image placeholder.
     */
    private void renderSecretContent(ProEditText proEditText, MicroblogCommentExt replyinfo,SpannableString originSS){
        MicroblogInfoExt microblogInfoExt = replyinfo.getMicroblogInfoExt();
        if(microblogInfoExt != null && microblogInfoExt.getMicroBlogCipher()!=null){
            MicroBlogCipher microBlogCipher = AttachInfo.getMicroBlogCipher(microblogInfoExt);
            MicroblogVisibility microblogVisibility = SecretUnlockManager.getMicroblogVisibility(microblogInfoExt);
            // A cipher with empty content and a null article leaves the plain source text
            // untouched.
            if(microblogVisibility != null && microBlogCipher != null &&
                    !(StringUtils.isEmpty(microBlogCipher.getContent()) && microBlogCipher.getArticle() == null)){
                // Clears the source text that getView set, so the appends below build the whole
                // text from scratch.
                proEditText.setText("");
                //前缀语文字
                String tipText = String.format(context.getResources().getString(R.string.weibo_comment_someones_weibo), microblogInfoExt.getUser().getNickname(),"");
                // The format string gets the microblog author's nickname and an empty second
                // argument, leaving only the prefix wording.
                proEditText.append(tipText);
                //加密图片span
                SecretImageSpan imageSpan = new SecretImageSpan(context, SecretImageSpan.createSecretPlaceholder(context));
                // A one-character string whose single character is covered by the image span over
                // [0,1), so it draws as the secret placeholder.
                SpannableString imageSS = new SpannableString("1");
                imageSS.setSpan(imageSpan, 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //文本大小
                int textSize = (int) (proEditText.getTextSize());
                //点击事件
                contentListener.setMicroblogScope(ConvertTweetListUtils.getMicroblogScope(microblogInfoExt));
                //是否是长微博
                if(WeiboUtil.isLongWeibo(microblogInfoExt)){
                    //加密位置超出微博内容长度
                    if(microblogInfoExt.getContent().length() < microblogVisibility.getLocation()){
                        //直接显示微博内容
                        proEditText.append(originSS);
                    }else{
                        //显示部分微博内容+加密内容+剩余部分微博内容
                        String topContent = (String)microblogInfoExt.getArticle().subSequence(0,microblogVisibility.getLocation());
                        // The tail is taken from the plain content, starting at the secret
                        // location and running to its end.
                        String bottomContent = (String)microblogInfoExt.getContent().subSequence(microblogVisibility.getLocation(),microblogInfoExt.getContent().length());
                        proEditText.append(WeiboUtil.resolveAll(context, topContent, textSize, textSize, contentListener));
                        // Only the microblog's own author gets the secret slice from the cipher
                        // content; everyone else gets the placeholder image.
                        if(microblogInfoExt.getUid() == GlobalSetting.getUid()){
                            String secretContenet = microBlogCipher.getContent().substring(microblogVisibility.getLocation(),
                                    microblogVisibility.getLocation()+microblogVisibility.getLength());
                            proEditText.append(secretContenet);
                        }else{
                            proEditText.append(imageSS);
                        }
                        proEditText.append(WeiboUtil.resolveAll(context, bottomContent, textSize, textSize, contentListener));
                    }

                }else{
                    //部分微博内容+加密内容+部分微博内容
                    SpannableString topContent = WeiboUtil.resolveAll(context, microBlogCipher.getContent().substring(0,microblogVisibility.getLocation()), textSize,textSize,contentListener);
                    // The secret segment spans [location, location+length); for cipher content
                    // "abcdefghij" with location 4 and length 3, top is "abcd", the secret is
                    // "efg" and bottom is "hij".
                    int start = microblogVisibility.getLocation()+microblogVisibility.getLength();
                    int end = microBlogCipher.getContent().length();
                    SpannableString bottomContent = WeiboUtil.resolveAll(context, microBlogCipher.getContent().substring(start, end), textSize, textSize, contentListener);
                    //添加到TextView中
                    proEditText.append(topContent);
                    if (microblogInfoExt.getUid() == GlobalSetting.getUid()) {
                        String secretContent = microBlogCipher.getContent().substring(microblogVisibility.getLocation(),
                                microblogVisibility.getLocation()+microblogVisibility.getLength());
                        proEditText.append(secretContent);
                    }else{
                        proEditText.append(imageSS);
                    }
                    // The tail is appended last, so the secret part or its placeholder sits
                    // between the two resolved halves.
                    proEditText.append(bottomContent);
                }
            }
        }
    }

    /**
     * A null argument leaves the current list as it is; otherwise the contents are replaced by a
     * copy of the given entries. Callers still need notifyDataSetChanged to redraw.
     */
    public void setComments(List<MicroblogCommentExt> replyInfoList) {
        if (replyInfoList != null) {
            comments.clear();
            comments.addAll(replyInfoList);
        }
    }

    public void clearComments() {
        if (comments != null) {
            comments.clear();
        }
    }

    /**
     * Appends to the existing entries and ignores null; it does not notify the list view.
     */
    public void addComments(List<MicroblogCommentExt> replyInfoList) {
        if (replyInfoList != null) {
            if (comments == null) {
                comments = replyInfoList;
            } else {
                comments.addAll(replyInfoList);
            }
        }
    }

    /**
     * Returns null when there are no comments, otherwise the entry at index size-1.
     */
    public MicroblogCommentExt getLastComment() {
        if (comments != null && comments.size() != 0) {
            return comments.get(comments.size()-1);
        }
        return null;
    }

    /**
     * Looks up every row view once by its layout id, for getView to store in the row's tag.
     */
    private CommentViewHolder createViewHolder(View v) {
        CommentViewHolder holder = new CommentViewHolder();
        holder.avatar = (ImageView) v.findViewById(R.id.avatar);
        holder.nameText = (TextView) v.findViewById(R.id.name);
        holder.timeText = (TextView) v.findViewById(R.id.time);
        holder.commentText = (ProTextView) v.findViewById(R.id.comment);
        holder.parentLayout = (LinearLayout) v.findViewById(R.id.ll_parentComment);
        holder.parentCommentText = (ProTextView) v.findViewById(R.id.parentComment);
        holder.sourceText = (ProEditText) v.findViewById(R.id.source_tweet);
        return holder;
    }

}
