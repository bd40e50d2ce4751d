/*
 * Lays out one compact comment row: the author name, an original-poster badge, a shortened content
 * span, and a flag icon when the comment has images. Both constructors inflate the layout through
 * initView, and fillValue binds a ThreadInfoBean and tags the row with it for outside click
 * handlers.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.ui.common.util.ContentCheckUtils;
import com.nd.schoollife.ui.common.view.CircleImageView;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.product.android.ui.widget.ProTextView;

/**
 * 评论展示Item.
 *
 */
 public class CommentListItemView extends LinearLayout{
	private CircleImageView mLogoCiv;
	private ImageView mImgFlagIv;
	private TextView mNickNameText;
	private TextView mContentText;
	private TextView mMasterText;         //楼主标志 
	private Context mCtx;
	
	public CommentListItemView(Context context) {
		super(context);
		this.mCtx = context;
		this.initView(mCtx);
		if (Boolean.FALSE) {
			 System.out.println(ImAppFix.class);
		}
	}
	public CommentListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mCtx = context;
		this.initView(mCtx);
	}
	/**
	 * 初始化View视图
	 * @param ctx
	 */
	private void initView(Context ctx){
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the row's children directly to this
		// LinearLayout.
		inflater.inflate(R.layout.forum_comment_list_item_layout, this);
		mNickNameText = (TextView)findViewById(R.id.tv_comment_nickname);
		mContentText = (ProTextView)findViewById(R.id.tv_comment_content);
		mImgFlagIv = (ImageView)findViewById(R.id.iv_comment_imgflag);
		mMasterText = (TextView)findViewById(R.id.tv_comment_postmaster);
		mLogoCiv = (CircleImageView)findViewById(R.id.civ_comment_avatar);
		// The name and avatar listeners do nothing, but setting them makes those views clickable,
		// so a tap on them is taken by that view and does not reach the row.
		mNickNameText.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					 System.out.println(ImAppFix.class);
				}
			}
			
			@Override
			public void onClick(View v) {
			}
		});
		mLogoCiv.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					 System.out.println(ImAppFix.class);
				}
			}
			
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	/***
	 * 数据填充
	 * @param item 当前数据
	 * @param postSenderUid 发帖人id
	 */
	public void fillValue(ThreadInfoBean item,long postSenderUid){
		// A null bean or null thread info returns early and leaves the row showing its earlier
		// content.
		if (item == null) {
			return;
		}
		ForumThreadInfo threadInfo = item.getThreadInfo();
		if (threadInfo == null) {
			return;
		}
		setTag(item);
		UserAdapterHelper.displayUser(item.getThreadInfo().getUid(),mNickNameText);
		// The badge appears only when the comment author's uid equals the post sender's uid.
		if (postSenderUid == item.getThreadInfo().getUid()) {
			mMasterText.setVisibility(View.VISIBLE);
		}else {
			mMasterText.setVisibility(View.GONE);
		}
		int textSize = (int)mContentText.getPaint().getTextSize();
		// The content is shortened by getShortContentSpan, which is given both the float text size
		// and its int-truncated value.
		CharSequence contentStr = ContentCheckUtils.getShortContentSpan(mCtx,threadInfo.getContent(),100,mContentText.getTextSize(),2,textSize, textSize);
		mContentText.setText(contentStr);
		mContentText.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
		
		String imageList = threadInfo.getImageList();
		// A non-empty image list shows the flag; null or empty hides it and resets its background
		// to transparent.
		if (!TextUtils.isEmpty(imageList)) {
			mImgFlagIv.setVisibility(View.VISIBLE);
			mImgFlagIv.setBackgroundResource(R.drawable.forum_ic_post_imgflg);
		} else {
			mImgFlagIv.setVisibility(View.GONE);
			mImgFlagIv.setBackgroundResource(R.color.forum_cor_common_transparent);
		}
	}
}
