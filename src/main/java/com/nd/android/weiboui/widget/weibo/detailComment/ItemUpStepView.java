/*
 * Shows paired praise and tread (step) controls under a comment, each toggled by its own click
 * listener once the user is logged in. togglePraise and toggleTread update the comment's shared
 * counter, icons, count text and statistics straight away. They keep the two states mutually
 * exclusive by undoing the other action when one is set, and they may start a floating effect
 * through the listener. Each then passes its server request to the blacklist aspect as a closure.
 * Only when that closure runs does executeLikeRequest or executeTreadRequest start a task and
 * notify the callback of the count change.
 */
package com.nd.android.weiboui.widget.weibo.detailComment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.business.analyze.EventStatistics;
import com.nd.android.weiboui.task.CommentLikeTask;
import com.nd.android.weiboui.task.CommentPraiseAsyncTask;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.blacklistlibrary.aspect.CheckPullBlackAspect;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import utils.EventAspect;

/**
 * 踩赞view
 *
 */
public final class ItemUpStepView extends DetailCommentFooterItem {
	/**
	 * Static join-point descriptions for the two guarded requests, built once in the static
	 * initializer before any instance exists.
	 */
	private static JoinPoint.StaticPart doServiceLikePart = null;
	private static JoinPoint.StaticPart doServiceTreadPart = null;
	/**
	 * Tread icon; the inherited icon and count views serve praise.
	 */
	private ImageView stepIcon;
	/**
	 * Last tread and praise requests; the execute methods start no new one while the previous one
	 * is RUNNING.
	 */
	protected CommentLikeTask treadTask;
	protected CommentPraiseAsyncTask likeTask;
	/**
	 * Optional; when set, setting a praise or a tread asks it to prepare a floating plus effect.
	 */
	private PrivilegeManager.PraiseEffectListener effectListener;
	private ViewConfig viewConfig;

	private View.OnClickListener treadClickListener = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClick(View v) {
			// 没有登录，不能点赞
			if (WeiboActivityUtils.toastToLogin(context))	return;
			
			toggleTread();
		}
	};
	private View.OnClickListener likeClickListener = new View.OnClickListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClick(View v) {
			// 没有登录，不能点赞
			if (WeiboActivityUtils.toastToLogin(context))	return;
			
			togglePraise();
		}
	};

	static {
		initJoinPoints();
	}

	// join point metadata for the blacklist checks around doServiceLike and doServiceTread
	private static void initJoinPoints() {
		Factory factory = new Factory("ItemUpStepView.java", ItemUpStepView.class);
		doServiceLikePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "doServiceLike",
				"com.nd.android.weiboui.widget.weibo.detailComment.ItemUpStepView",
				"long:android.content.Context:int:int", "userId:context:actionType:oldPraiseCnt", "", "void"), 153);
		doServiceTreadPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "doServiceTread",
				"com.nd.android.weiboui.widget.weibo.detailComment.ItemUpStepView",
				"long:android.content.Context:int:int", "userId:context:actionType:oldTreadCnt", "", "void"), 209);
	}

	/**
	 * setItemView must come before initViews because the child views are looked up inside
	 * itemView.
	 */
	public ItemUpStepView(Context context, ViewConfig viewConfig) {
		super(context);
		View contentView = View.inflate(context, R.layout.weibo_layout_comment_item_upstep_view, null);
		setItemView(contentView);
		this.viewConfig = viewConfig;
		initViews();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private void initViews() {
		setIconView((ImageView) itemView.findViewById(R.id.iv_footer_icon));
		setCountView((TextView) itemView.findViewById(R.id.tv_footer_count));
		iconIv.setImageResource(getIconResId());
		stepIcon = (ImageView) itemView.findViewById(R.id.iv_footer_icon_step);
		
		// iconIv and countTv are assigned above, which bindClickListeners needs because it
		// attaches listeners to them.
		bindClickListeners();
	}

	private void bindClickListeners() {
		// The whole-item click is removed, so only the praise icon, the count and the tread icon
		// react, each with its own action.
		itemView.setOnClickListener(null);
		iconIv.setOnClickListener(likeClickListener);
		countTv.setOnClickListener(likeClickListener);
		stepIcon.setOnClickListener(treadClickListener);
	}
	
	/**
	 * The local counter changes on every call; only the start of a new request is skipped, by
	 * executeLikeRequest, while one is running.
	 */
	protected int togglePraise() {
		CmtIrtObjectCounter counter = comment.getObjectCount();
		if (counter == null) {
			counter = new CmtIrtObjectCounter();
			comment.setObjectCount(counter);
		}
		int oldPraiseCnt = counter.getPraise();
		boolean oldPraiseState = counter.isPraised();
		
		// 1 when an existing praise is cancelled, 0 when praising
		int actionType = oldPraiseState ? 1 : 0; 
		counter.setPraised(!oldPraiseState);
		
		if (oldPraiseState) {// 取消点赞
			EventStatistics.onEventValue(context, "microblog_cancel_praise_microblog");
			// Cancelling subtracts all of this user's added praises: count 7 with praisedAlready 2
			// becomes 5.
			counter.setPraise(oldPraiseCnt - counter.getPraisedAlready());
			counter.setPraisedAlready(0);
			updatePraiseIcon(false);
			
			int likeNum = (int) counter.getPraise();
			setCount(likeNum);
			
			final Map<String, String> data = new MapScriptable();
			data.put("type", "normal");
			
			EventAspect.statisticsEvent(context, "social_weibo_action_cancel_praise", data);
		} else {// 点赞
			EventStatistics.onEventValue(context, "microblog_praise_microblog");
			counter.setPraised(true);
			// Praising adds one to the total and to this user's tally: count 5 with praisedAlready
			// 0 becomes 6 and 1.
			counter.setPraise(counter.getPraise() + 1);
			counter.setPraisedAlready(counter.getPraisedAlready() + 1);
			setCount((int) counter.getPraise());
			updatePraiseIcon(true);
			bindViews(iconIv);
			
			// The effect starts at the icon's left edge and a third of its bottom coordinate, for
			// example bottom 90 gives y 30, with one copy of the praise-plus drawable.
			if (effectListener != null) {
				float startX = iconIv.getLeft();
				float startY = iconIv.getBottom();
				Drawable sampleDrawable = context.getResources().getDrawable(R.drawable.social_weibo_icon_praise_plus);
				List<Drawable> ds = new ArrayList<>();
				ds.add(sampleDrawable);
				PrivilegeManager.setDrawables(ds);
				effectListener.preparedForAnimation(1, startX, startY / 3);
			}		
			
			// An active tread is cancelled here; toggleTread's cancel branch never calls back into
			// togglePraise, so the mutual calls stop after one step.
			if (isTreaded()) {
				toggleTread();
			}
			
			EventAspect.statisticsEvent(context, "social_weibo_action_praise", null);
		}
		
		// The old count travels into the closure so executeLikeRequest can report old and new
		// counts to the callback.
		doServiceLike(comment.getUser().getUid(), context, actionType, oldPraiseCnt);
		
		return oldPraiseCnt;
	}

	/**
	 * Reached only from UpStepLikeClosure.run. The callback is notified even when a running task
	 * blocks a new request, and it reads the new count from the counter.
	 */
	static final void executeLikeRequest(ItemUpStepView view, long userId, Context context, int actionType, int oldPraiseCnt,
			JoinPoint point) {
		if (view.likeTask == null || view.likeTask.getStatus() != AsyncTask.Status.RUNNING) {
			view.likeTask = new CommentPraiseAsyncTask(view.comment, actionType, view.context, view.viewConfig);
			WbAsyncTask.executeOnExecutor(view.likeTask, new Void[0]);
		}
		
		if (view.callback != null)
			view.callback.notifyChangePraiseCount(oldPraiseCnt, view.comment.getObjectCount().getPraise());
	}
	
	// runs executeLikeRequest through the blacklist check
	@PullBlackCheckAsyn
	private void doServiceLike(final @PullBlackUid long userId, final @PullBlackActivity Context context, final int actionType, final int oldPraiseCnt) {
		try {
			// The state order must match UpStepLikeClosure.run: view, userId, context, actionType,
			// oldPraiseCnt, join point.
			JoinPoint point = Factory.makeJP(doServiceLikePart, this, this,
					new Object[]{Conversions.longObject(userId), context, Conversions.intObject(actionType),
					Conversions.intObject(oldPraiseCnt)});
			CheckPullBlackAspect aspect = CheckPullBlackAspect.aspectOf();
			Object[] state = {this, Conversions.longObject(userId), context, Conversions.intObject(actionType),
					Conversions.intObject(oldPraiseCnt), point};
			aspect.checkBlackAsyn(new UpStepLikeClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Mirrors togglePraise for treads and returns the tread count from before the change.
	 */
	private int toggleTread() {
		CmtIrtObjectCounter counter = comment.getObjectCount();
		if (counter == null) {
			counter = new CmtIrtObjectCounter();
			comment.setObjectCount(counter);
		}
		int oldTreadCnt = counter.getTread();
		
		boolean oldtreadState = counter.isTread();
		int actionType = oldtreadState ? 1 : 0;
		counter.setIsTread(!oldtreadState);
		
		if (oldtreadState) {
			// Cancelling a tread removes exactly one, so 4 becomes 3, whereas cancelling a praise
			// subtracts praisedAlready.
			counter.setTread((int) (oldTreadCnt - 1));
			updateTreadIcon(false);
			
			EventAspect.statisticsEvent(context, "social_weibo_action_cancel_tread", null);
		} else {
			// Treading adds one, so 4 becomes 5, and the animation plays on the tread icon.
			counter.setTread((int) (counter.getTread() + 1));
			updateTreadIcon(true);
			bindViews(stepIcon);
			
			// Same floating effect as for praise, using the step-plus drawable and the tread
			// icon's position.
			if (effectListener != null) {
				float startX = stepIcon.getLeft();
				float startY = stepIcon.getBottom();
				Drawable sampleDrawable = context.getResources().getDrawable(R.drawable.social_weibo_icon_step_plus);
				List<Drawable> ds = new ArrayList<>();
				ds.add(sampleDrawable);
				PrivilegeManager.setDrawables(ds);
				effectListener.preparedForAnimation(1, startX, startY / 3);
			}		
			
			// An active praise is cancelled here; togglePraise's cancel branch does not call back
			// into toggleTread.
			if (isPraised2()) {
				togglePraise();
			}
			
			EventAspect.statisticsEvent(context, "social_weibo_action_tread", null);
		}
		
		doServiceTread(comment.getUser().getUid(), context, actionType, oldTreadCnt);
		
		return oldTreadCnt;
	}

	/**
	 * Reached only from UpStepTreadClosure.run; starts a CommentLikeTask with the tread action
	 * type unless one is RUNNING, then reports old and new tread counts to the callback.
	 */
	static final void executeTreadRequest(ItemUpStepView view, long userId, Context context, int actionType, int oldTreadCnt,
			JoinPoint point) {
		if (view.treadTask == null || view.treadTask.getStatus() != AsyncTask.Status.RUNNING) {
			view.treadTask = new CommentLikeTask(view.comment, actionType, view.context, view.viewConfig);
			WbAsyncTask.executeOnExecutor(view.treadTask, new Void[0]);
		}
		
		if (view.callback != null)
			view.callback.notifyChangeTreadCount(oldTreadCnt, view.comment.getObjectCount().getTread());
	}
	
	// runs executeTreadRequest through the blacklist check
	@PullBlackCheckAsyn
	private void doServiceTread(final @PullBlackUid long userId, final @PullBlackActivity Context context, final int actionType, final int oldTreadCnt) {
		try {
			// The state order must match UpStepTreadClosure.run: view, userId, context,
			// actionType, oldTreadCnt, join point.
			JoinPoint point = Factory.makeJP(doServiceTreadPart, this, this,
					new Object[]{Conversions.longObject(userId), context, Conversions.intObject(actionType),
					Conversions.intObject(oldTreadCnt)});
			CheckPullBlackAspect aspect = CheckPullBlackAspect.aspectOf();
			Object[] state = {this, Conversions.longObject(userId), context, Conversions.intObject(actionType),
					Conversions.intObject(oldTreadCnt), point};
			aspect.checkBlackAsyn(new UpStepTreadClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * The false passed to setPositive is ignored there; both icons come from the counter's flags.
	 */
	@Override
	public void bindComment(MicroblogCommentExt comment) {
		super.bindComment(comment);
		setPositive(false);
	}

	@Override
	String getHintText() {
		return context.getString(R.string.weibo_like);
	}

	@Override
	int getIconResId() {
		return R.drawable.social_weibo_icon_praise_normal;
	}

	/**
	 * Zero when the comment has no counter.
	 */
	@Override
	long getNum() {
		return comment.getObjectCount() != null ? comment.getObjectCount().getPraise() : 0;
	}
	
	/**
	 * Caps the text: 1200 shows 999+, 42 shows 42, and zero or below shows the like hint.
	 * Visibility is left as it is.
	 */
	@Override
	public void setCount(final long num) {
		String numText;
		if (num > 999) {
			numText = "999+";
			countTv.setText(numText);
		} else if (num > 0) {
			// 点赞数不聚合
			numText = Long.toString(num);
			countTv.setText(numText);
		} else {
			countTv.setText(getHintText());
		}
	}
	
	// clicks are handled by the icon and count listeners
	@Override
	void onFooterItemClick() {
	}

	/**
	 * Ignores positive and derives both icons from the counter; if both flags are set, praise wins
	 * and the tread icon shows unselected.
	 */
	@Override
	public void setPositive(boolean positive) {
		boolean isPraise = isPraised2();// 点赞或踩互斥：
		updatePraiseIcon(isPraise);
		
		boolean isTread = !isPraise && isTreaded();
		updateTreadIcon(isTread); 
	}
	
	/**
	 * A missing counter means not treaded; isPraised2 below follows the same rule for praise.
	 */
	private boolean isTreaded() {
		boolean isTread = false;
		if (comment.getObjectCount() != null) {
			isTread = comment.getObjectCount().isTread();
		}
		return isTread;
	}
	
	private boolean isPraised2() {
		boolean isPraise = false;
		if (comment.getObjectCount() != null) {
			isPraise = comment.getObjectCount().isPraised();
		}
		return isPraise;
	}

	private void updatePraiseIcon(boolean positive) {
		iconIv.setImageResource(positive ? R.drawable.social_weibo_icon_praise_chose : R.drawable.social_weibo_icon_praise_normal);
	}

	private void updateTreadIcon(boolean positive) {
		stepIcon.setImageResource(positive ? R.drawable.social_weibo_icon_step_chose : R.drawable.social_weibo_icon_step_normal);
	}
	
	/**
	 * Plays the shared praise animation on whichever icon was just selected.
	 */
	private void bindViews(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.weibo_item_praise_anim));
	}

	/**
	 * May be null; the toggles then skip the floating effect.
	 */
	public void setPraiseEffectListener(PrivilegeManager.PraiseEffectListener effectListener) {
		this.effectListener = effectListener;
	}

	/**
	 * The unchecked cast through erasure lets any Throwable, checked ones included, leave the
	 * doService methods unwrapped.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
