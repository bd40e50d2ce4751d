/*
 * Renders the header of a comment detail screen for one ThreadInfoBean: the author name, avatar,
 * floor, time, rich content, images, praise and reply counts, and the reply, praise and delete
 * controls. Each constructor calls initView, which inflates the layout once and makes each
 * surrounding layout forward its clicks to its button. fillValue binds the bean into mThread and
 * installs the reply and praise handlers, so it must run before praising or
 * refreshCommentCountAfterDelete. A praise tap updates the state and count at once, then submits
 * task 6 or 7 through ForumPostTask with this view as the ResultCallback. processOnPostExecute
 * unlocks the next tap. Delete asks for confirmation and then hands the button to the
 * DeleteCommentOnClickListener.
 */
package com.nd.schoollife.ui.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.AppContext2;
import com.nd.schoollife.bussiness.bean.ThreadInfoBean;
import com.nd.schoollife.common.util.DateFormatUtils;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.base.BaseRequestTask.ResultCallback;
import com.nd.schoollife.ui.common.util.AvatarLoader;
import com.nd.schoollife.ui.common.util.ContentCheckUtils;
import com.nd.schoollife.ui.common.util.CountFormatter;
import com.nd.schoollife.ui.common.util.ForbidOperHelper;
import com.nd.schoollife.ui.common.process.InputContentViewManager;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.common.view.CircleImageView;
import com.nd.schoollife.ui.common.view.WrapContentGridView;
import com.nd.schoollife.ui.post.task.ForumPostTask;
import com.nd.schoollife.ui.square.displayname.DisplayNameFilter;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.product.android.ui.widget.ProTextView;

/**
 *  
 * 评论详情头部视图
 *
 */
public class CommentDetailHeaderView extends LinearLayout implements ResultCallback{
	private boolean isPraise = false;      //是否点赞和取消赞标志
	private TextView mFloorText;           //楼层
	private TextView mTimeText;            //时间
	private TextView mNickNameText;
	private CircleImageView mLogoCiv;
	private WrapContentGridView mImageGridView;
	private ThreadInfoBean mThread;  //数据属性对象
	private PraisePanel mPraiseIBtn;    //点赞按钮
	private Button mReplyIBtn;          //回复
	private Button mDeleteCommentBtn;   //删除回复按钮
	private LinearLayout mPraiseActionLayout;  //点赞操作布局
	private LinearLayout mReplyActionLayout;      //回复操作布局
	private LinearLayout mDeleteCommentLayout;
	private TextView mPraiseCount;                //点赞数量容器
	private TextView mReplyCount;                 //回复数量容器
	private DeleteCommentOnClickListener mDeleteCommentOnClickListener; //回复删除接口
	private PraiseOnClickListener mPraiseOnClickListener; //帖子点赞事件
	private ProTextView contentView;
	/**
	 * Set when a praise or unpraise request starts and cleared only by processOnPostExecute for
	 * task codes 6 and 7; while it is true, further praise taps are ignored.
	 */
	private boolean isPraisingOrCancel = false ; //是否正在发送点赞或取消赞请求
	/**
	 * Assigned only when the section and its category info are both present; otherwise it keeps
	 * its earlier value, null at first, and is sent as it is with task 6.
	 */
	private String mForumCategory;      //帖子分类id
	Context mCtx;
	/**
	 * Read by ReplyButtonClickListener to build the reply input; the XML constructor leaves it
	 * null until setInputContentViewManager is called.
	 */
	InputContentViewManager mInputContentManager;
	
	/**
	 * Receives the delete button once the user confirms the dialog; the button's tag holds the
	 * bound ThreadInfoBean.
	 */
	public interface DeleteCommentOnClickListener{
		void onDeleteCommentClick(View view);
	}
	
	/**
	 * Called with the new praise state after the panel is updated and before the request is
	 * submitted.
	 */
	public interface PraiseOnClickListener{
		void onPrasieReplyClick(boolean isPraise);
	}
	
	public void setDeleteCommentOnClickListener(DeleteCommentOnClickListener mDelClickListener){
		this.mDeleteCommentOnClickListener = mDelClickListener;
	}
	
	public void setPraiseOnClickListener(PraiseOnClickListener praiseOnClickListener){
		this.mPraiseOnClickListener = praiseOnClickListener;
	}
	
	public CommentDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mCtx = context;
		this.initView(mCtx);
	
	}
	/**
	 * The manager is stored after initView, so nothing in initView may rely on it.
	 */
	public CommentDetailHeaderView(Context context,InputContentViewManager inputContentViewManager){
		super(context);
		this.mCtx = context;
		this.initView(mCtx);
		this.mInputContentManager = inputContentViewManager;
		if (Boolean.FALSE) {
			 System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 初始化
	 * @param ctx
	 */
	private void initView(Context ctx){
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's children directly to this
		// LinearLayout.
		inflater.inflate(R.layout.forum_comment_detail_header_layout, this);
		mDeleteCommentLayout = (LinearLayout)findViewById(R.id.ll_comment_delete);
		mDeleteCommentBtn = (Button)findViewById(R.id.btn_comment_delete);
		// Forwards taps on the wider delete area to the button; fillValue later replaces or clears
		// this listener depending on delete permission.
		mDeleteCommentLayout.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					 System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				mDeleteCommentBtn.performClick();
			}
		});
		mDeleteCommentBtn.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					 System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				// 帖子删除判断
				if (!(mDeleteCommentBtn.getTag() != null && mDeleteCommentBtn.getTag() instanceof ThreadInfoBean && ForbidOperHelper.checkOperForbidden(mCtx,((ThreadInfoBean)mDeleteCommentBtn.getTag()).getSection(), "thread_del"))){
					final BaseSchoollifeActivity baseActivity = (BaseSchoollifeActivity) StyleUtils.contextThemeWrapperToActivity(mCtx);
					// If the context does not unwrap to an activity, the tap does nothing.
					if (baseActivity != null) {
						// The confirm handler notifies the delete listener and then dismisses the
						// dialog; the cancel handler only dismisses it.
						baseActivity.showConfirmDialog(mCtx.getString(R.string.forum_str_submit_dialog_title),
								mCtx.getString(R.string.forum_confirm_delete_thread), "", "",
								new View.OnClickListener() {
							{
								if (Boolean.FALSE) {
									 System.out.println(ImAppFix.class);
								}
							}

							@Override
							public void onClick(View v) {
								if (mDeleteCommentOnClickListener != null) {
									mDeleteCommentOnClickListener.onDeleteCommentClick(mDeleteCommentBtn);
								}
								if (baseActivity != null) {
									baseActivity.dismissDialog();
								}
							}
						},
						new View.OnClickListener() {
							{
								if (Boolean.FALSE) {
									 System.out.println(ImAppFix.class);
								}
							}

							@Override
							public void onClick(View v) {
								if (baseActivity != null) {
									baseActivity.dismissDialog();
								}
							}
						});
					}
				}
			}
		});
		
		mReplyActionLayout = (LinearLayout)findViewById(R.id.ll_reply);
		mReplyActionLayout.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					 System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				if (mReplyIBtn != null) {
					mReplyIBtn.performClick();
				}
			}
		});
		mPraiseActionLayout = (LinearLayout)findViewById(R.id.ll_praise);
		mPraiseActionLayout.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					 System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				if (mPraiseIBtn != null) {
					mPraiseIBtn.performClick();
				}
			}
		});
		
		setOnClickListener(null);
		mNickNameText = (TextView)findViewById(R.id.tv_nickname);
		mLogoCiv = (CircleImageView)findViewById(R.id.civ_avatar);
		contentView = (ProTextView)findViewById(R.id.ptv_content);
		ViewStub stubAttachment = (ViewStub)findViewById(R.id.vs_attachment);
	
		// The stub is given the image layout and inflated at once, so mImageGridView exists before
		// fillValue binds images.
		stubAttachment.setLayoutResource(R.layout.forum_post_image_stub);
        View attachmentView = stubAttachment.inflate();
        mImageGridView = (WrapContentGridView)attachmentView.findViewById(R.id.wcg_post_imgs);
	
	
		mReplyIBtn  = (Button)findViewById(R.id.btn_reply);
		mReplyCount = (TextView)findViewById(R.id.tv_reply_count_detail);
		mPraiseIBtn = (PraisePanel)findViewById(R.id.btn_praise);
        mPraiseCount=(TextView)findViewById(R.id.tv_praise_count_detail);
        mFloorText = (TextView)findViewById(R.id.tv_floor);
		mTimeText =(TextView)findViewById(R.id.tv_time);
	}
	
	/**
	 * Toggles praise for the bound comment. Example: the counter shows 3 and the comment is not
	 * praised; a tap sets isPraise to true, submits task 6 and stores 4. After task 6 returns, a
	 * second tap submits task 7 and stores 3.
	 */
	private void setDoOrCancelPraiseClick(){
		int count  = 0;
		// Taps are dropped while a request is pending, and when the section is null, since task 6
		// needs the section's fields.
		if (!isPraisingOrCancel && mThread.getSection() != null) {
			isPraisingOrCancel = true;
			isPraise = !isPraise;
			if (mPraiseIBtn != null) {
				// The panel and the listener see the new state before the server answers.
				mPraiseIBtn.updatePraisePanel(isPraise, AppContext2.getCurrentUid(), null, 0);
			}
			if (mPraiseOnClickListener != null) {
				mPraiseOnClickListener.onPrasieReplyClick(isPraise);
			}
			if (isPraise) {
				//任务码6：点赞
   				new ForumPostTask(mCtx, 6,
						CallStyle.CALL_STYLE_SUBMIT, CommentDetailHeaderView.this).executeTask(new String[] {
						mThread.getThreadId(),
						String.valueOf(mThread.getThreadInfo().getUid()),
						mForumCategory,
						mThread.getSection().getCerMark(),
						mThread.getSection().getId(),
						mThread.getSection().getScopeType(),
						mThread.getSection().getScopeId(), "THREAD" });
			} else {
				//任务码7：取消赞
				new ForumPostTask(mCtx,
						7,
						CallStyle.CALL_STYLE_SUBMIT,
						CommentDetailHeaderView.this).executeTask(
						new String[] { String.valueOf(mThread.getThreadId()),
								mThread.getThreadInfo().getUid() + "", "THREAD" });
			}
			// Without a counter, the praise state still toggles, but no count is stored or shown.
			CmtIrtObjectCounter counter = mThread.getCmtIrtObjectCounters();
			if (counter != null) {
				counter.setPraised(isPraise);
				if (isPraise) {
					count = counter.getPraise() + 1;
				} else {
					// An unpraise at zero leaves count at its initial 0, so the stored number
					// never goes negative.
					if (counter.getPraise() > 0) {
						count = counter.getPraise() - 1;
					}
				}
				counter.setPraise(count);
				setPraiseAndReplyNum(counter.getPraise(),mPraiseCount);
			}
		}

	}
	
	/**
	 * 设置点赞，回复的数量
	 * @param count 
	 *            数量
	 */
	private void setPraiseAndReplyNum(int count,TextView mCountText){
		// Zero or negative counts show empty text rather than "0"; positive counts go through
		// CountFormatter.
		if (count > 0) {
			
			mCountText.setText(CountFormatter.format(count));
		}else {
			mCountText.setText("");
		}
	}
	
	/***
	 * 为视图填充数据
	 * @param cib                   回复详细信息
	 * @param postSenderUid         发帖人id
	 * @param scopeType             范围类型
	 * @param scopeRole             范围角色
	 * @param forumCreatorUid       论坛创建者id
	 * @param isComment             是否允许回复
	 */
	public void fillValue(int idx,ThreadInfoBean cib,long postSenderUid,int scopeType,int scopeRole,long forumCreatorUid,boolean isComment) {
		// A null bean leaves the whole view, including mThread, unchanged.
		if (cib == null) {
			return;
		}
		// mThread is replaced before the thread-info check, so the praise and delete-count methods
		// see this bean even if filling stops early.
		mThread = cib;
		CmtIrtObjectCounter cmtIrtObjectCounter = cib.getCmtIrtObjectCounters();
		// With no counter, the praise icon and both counts keep whatever they showed before.
		if (cmtIrtObjectCounter != null) {
			isPraise = cmtIrtObjectCounter.isPraised();
			mPraiseIBtn.hideContentText();
			mPraiseIBtn.setPraiseIcon(isPraise);
			/* 设置数量*/
			setPraiseAndReplyNum(cmtIrtObjectCounter.getPraise(),mPraiseCount);
			setPraiseAndReplyNum(cmtIrtObjectCounter.getComment(),mReplyCount);
		}
		ForumThreadInfo threadInfo = cib.getThreadInfo();
		if (threadInfo == null) {
			return;
		}
		if (null != mThread.getSection() && null != mThread.getSection().getCategoryInfo()) {
			mForumCategory = mThread.getSection().getCategoryInfo().getId();
		}
		// The content view's current text size, truncated to int, is passed as both size
		// arguments.
		int textSize = (int) contentView.getPaint().getTextSize();
		CharSequence contentStr = ContentCheckUtils.getContentSpan(mCtx, threadInfo.getContent(), textSize, textSize);
		contentView.setText(contentStr);
		contentView.setMovementMethod(ProTextView.LocalLinkMovementMethod.getInstance());
		
		mImageGridView.bindImageData(mCtx, cib.getImageInfoList(),null, false, cib.isLocal(), false);
		//回复的onclick
		mReplyIBtn.setTag(R.id.forum_first_tag,cib);
		UserAdapterHelper.displayUser(cib.getThreadInfo().getUid(),mNickNameText,new DisplayNameFilter());
		mReplyIBtn.setVisibility(View.VISIBLE);
		/**
		 * 修改回复按钮背景 当前用户没有权限回复时， 置灰回复按钮
		*/
		mReplyIBtn.setBackgroundResource(isComment ? R.drawable.forum_btn_comment_bg : R.drawable.social_weibo_list_icon_comments_forbid);
		mReplyIBtn.setEnabled(isComment);
		mReplyActionLayout.setEnabled(isComment);
		
		AvatarLoader.displayAvatar(mCtx, threadInfo.getUid(), mLogoCiv);
		
		// The delete click handler reads this tag for the "thread_del" check, and the delete
		// listener receives it through the button.
		mDeleteCommentBtn.setTag(cib);
		/*以下是删除权限*/
		if(RoleAuthority.CommentRole.isDeleteCommentEnableInPostDetail(threadInfo.getUid(), postSenderUid, AppContext2.getCurrentUid(), scopeType, scopeRole, forumCreatorUid)){
			mDeleteCommentBtn.setVisibility(VISIBLE);
			// Reinstalls the forwarder from initView when delete is allowed; otherwise the
			// listener is cleared, so taps on the area do nothing.
			mDeleteCommentLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDeleteCommentBtn.performClick();
				}
			});
		}else{
			// 如果没有删除权限，则隐藏按钮并置空点击事件
			mDeleteCommentBtn.setVisibility(GONE);
			mDeleteCommentLayout.setOnClickListener(null);
		}
		
		mFloorText.setText(String.format(mCtx.getString(R.string.forum_str_post_level_count), threadInfo.getFloor()));
		mTimeText.setText(DateFormatUtils.formatTime(mCtx, threadInfo.getCreatedAt().getTime()));
		/* ==============设置各种点击监听切换======================*/
		mReplyIBtn.setOnClickListener(new ReplyButtonClickListener(CommentDetailHeaderView.this, cib));

		mPraiseIBtn.setPraiseOnClickListerner(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					 System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				setDoOrCancelPraiseClick();	
			}
		});
	}
	
	public void setInputContentViewManager(InputContentViewManager inputContentViewManager) {
		this.mInputContentManager = inputContentViewManager;	
	}
	
	@Override	
	public void processOnPostExecute(int taskcode, CallStyle callStyle , Object result) {
		if (taskcode == 6) {
			isPraisingOrCancel = false;
		} else if (taskcode == 7) {
			isPraisingOrCancel = false;
		}
	}
	
	/**
	 * Lowers the shown reply count by one after a delete, for example from 5 to 4; at 0 it stays
	 * 0. mThread must already be set by fillValue.
	 */
	public void refreshCommentCountAfterDelete(){
		CmtIrtObjectCounter counter = mThread.getCmtIrtObjectCounters();
		int count = 0;
		if (counter != null) {
			if (counter.getComment() > 0) {
				count = counter.getComment() - 1;
			}
			counter.setComment(count);
			setPraiseAndReplyNum(counter.getComment(), mReplyCount);
		}
	}
}
