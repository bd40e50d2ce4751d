/*
 * Shows a single praise (like) control under a comment: an icon plus a count that toggle the
 * current user's praise on click. A click checks login first. togglePraise then updates the
 * comment's shared counter, the icon, the count text and the statistics straight away. Last, it
 * hands the server request to the blacklist aspect as a PraiseClosure, and a
 * CommentPraiseAsyncTask starts only when that closure's run is called. The old count goes to the
 * callback so the host can refresh, and onPraiseCancelAll removes this user's praises locally.
 */
package com.nd.android.weiboui.widget.weibo.detailComment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.business.analyze.EventStatistics;
import com.nd.android.weiboui.task.CommentPraiseAsyncTask;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.widget.weibo.PraisePopupView;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.blacklistlibrary.aspect.CheckPullBlackAspect;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import utils.EventAspect;

public final class ItemPraiseView extends DetailCommentFooterItem implements View.OnLongClickListener, PraisePopupView.PraiseActionListener {
	/**
	 * Static join-point description for doServiceLike, built once in the static initializer and
	 * reused by every call to build its per-call JoinPoint.
	 */
	private static JoinPoint.StaticPart doServiceLikePart = null;
	private Context context2;
	/**
	 * Last server request started; togglePraise and executeLikeRequest both refuse new work while
	 * it is RUNNING.
	 */
	protected CommentPraiseAsyncTask likeTask;
	private ViewConfig viewConfig;

	static {
		initJoinPoints();
	}

	// join point metadata for the blacklist check around doServiceLike
	private static void initJoinPoints() {
		Factory factory = new Factory("ItemPraiseView.java", ItemPraiseView.class);
		doServiceLikePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "doServiceLike",
				"com.nd.android.weiboui.widget.weibo.detailComment.ItemPraiseView", "long:android.content.Context:int",
				"userId:context:actionType", "", "void"), 173);
	}
	
	/**
	 * The layout is inflated and handed to setItemView before initViews, because initViews looks
	 * up the icon and count inside itemView.
	 */
	public ItemPraiseView(Context context, ViewConfig viewConfig) {
		super(context);
		this.context2 = context;
		this.viewConfig = viewConfig;
		View view = View.inflate(context2, R.layout.weibo_layout_comment_item_praise_view, null);
		setItemView(view);
		initViews();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	protected void setItemView(View view) {
		itemView = view;
		// A plain click goes to onFooterItemClick, the only path into togglePraise from this view.
		itemView.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				onFooterItemClick();
			}
		});
		itemView.setOnLongClickListener(this);
	}

	/**
	 * Returning true consumes every long press, so it does not also count as a click; nothing else
	 * happens on a long press.
	 */
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
	
	private void initViews() {
		setIconView((ImageView) itemView.findViewById(R.id.iv_footer_icon));
		setCountView((TextView) itemView.findViewById(R.id.tv_footer_count));
		iconIv.setImageResource(getIconResId());
	}
	
	

	/**
	 * The base call stores the comment; a comment without a counter is shown as not praised.
	 */
	@Override
	public void bindComment(MicroblogCommentExt comment) {
		super.bindComment(comment);
		boolean isPraised = false;
		if (this.comment.getObjectCount() != null) {
			isPraised = this.comment.getObjectCount().isPraised();
		}
		setPositive(isPraised);
	}

	@Override
	String getHintText() {
		return context2.getString(R.string.weibo_like);
	}

	@Override
	int getIconResId() {
		return R.drawable.social_weibo_icon_praise_normal;
	}

	/**
	 * Comments without a counter report zero praises.
	 */
	@Override
	long getNum() {
		return comment.getObjectCount() != null ? comment.getObjectCount().getPraise() : 0;
	}

	@Override
	public void setPositive(boolean positive) {
		super.setPositive(positive);
		iconIv.setImageResource(positive ? R.drawable.social_weibo_icon_praise_chose : R.drawable.social_weibo_icon_praise_normal);
	}

	/**
	 * Login is checked first; a logged-out user gets a prompt, and no local change or request
	 * happens.
	 */
	@Override
	void onFooterItemClick() {
		if (WeiboActivityUtils.toastToLogin(context2))	return;
		notifyPraiseCountChanged(togglePraise());
	}
	
	/**
	 * oldPraiseCnt is the count before the toggle; the new count is read from the counter, which
	 * togglePraise has made non-null before returning.
	 */
	protected void notifyPraiseCountChanged(int oldPraiseCnt) {
		if (callback != null)
			callback.notifyChangePraiseCount(oldPraiseCnt, comment.getObjectCount().getPraise());
	}
	
	protected int togglePraise() {
		CmtIrtObjectCounter counter = comment.getObjectCount();
		if (counter == null) {
			counter = new CmtIrtObjectCounter();
			comment.setObjectCount(counter);
		}
		// While a previous request is still running the click is ignored and the unchanged count
		// is returned, so the callback sees equal old and new counts.
		if (likeTask != null && likeTask.getStatus() == AsyncTask.Status.RUNNING) {
			return counter.getPraise();
		}
		int oldPraiseCnt = counter.getPraise();
		boolean oldPraiseState = counter.isPraised();
		
		// 1 when an existing praise is cancelled, 0 when praising
		int actionType = oldPraiseState ? 1 : 0; 
		counter.setPraised(!oldPraiseState);
		
		if (oldPraiseState) {// 取消点赞
			EventStatistics.onEventValue(context2, "microblog_cancel_praise_microblog");
			// Cancelling removes every praise this user added, not just one: count 7 with
			// praisedAlready 2 becomes 5, and praisedAlready resets to 0.
			counter.setPraise(oldPraiseCnt - counter.getPraisedAlready());
			counter.setPraisedAlready(0);
			setPositive(false);
			playPraiseAnimation();
			
			int likeNum = (int) counter.getPraise();
			setCount(likeNum);
			
			final Map<String, String> data = new MapScriptable();
			data.put("type", "normal");
			
			EventAspect.statisticsEvent(context2, "social_weibo_action_cancel_praise", data);
		} else {// 点赞
			EventStatistics.onEventValue(context2, "microblog_praise_microblog");
			counter.setPraised(true);
			// Praising adds one to both the total and this user's own tally: count 5 with
			// praisedAlready 0 becomes 6 and 1.
			counter.setPraise(counter.getPraise() + 1);
			counter.setPraisedAlready(counter.getPraisedAlready() + 1);
			setCount(counter.getPraise());
			setPositive(true);
			playPraiseAnimation();
			
			final Map<String, String> data = new MapScriptable();
			data.put("type", "normal");
			
			EventAspect.statisticsEvent(context2, "social_weibo_action_praise", data);
		}
		
		// The request goes out only after the local state is updated, and the returned old count
		// lets onFooterItemClick notify the change.
		doServiceLike(comment.getUser().getUid(), context2, actionType);
		
		return oldPraiseCnt;
	}

	/**
	 * Called only from PraiseClosure.run, so a request starts only if that closure is run; while a
	 * task is still RUNNING no second one starts.
	 */
	static final void executeLikeRequest(ItemPraiseView view, long userId, Context context, int actionType, JoinPoint point) {
		if (view.likeTask == null || view.likeTask.getStatus() != AsyncTask.Status.RUNNING) {
			view.likeTask = new CommentPraiseAsyncTask(view.comment, actionType, view.context2, view.viewConfig);
			WbAsyncTask.executeOnExecutor(view.likeTask, new Void[0]);
		}
	}
	
	// runs executeLikeRequest through the blacklist check
	@PullBlackCheckAsyn
	private void doServiceLike(final @PullBlackUid long userId, final @PullBlackActivity Context context, final int actionType) {
		try {
			// Packs the view and the boxed arguments into the state array in the order
			// PraiseClosure.run unpacks them: view, userId, context, actionType, join point.
			JoinPoint point = Factory.makeJP(doServiceLikePart, this, this,
					new Object[]{Conversions.longObject(userId), context, Conversions.intObject(actionType)});
			CheckPullBlackAspect aspect = CheckPullBlackAspect.aspectOf();
			Object[] state = {this, Conversions.longObject(userId), context, Conversions.intObject(actionType), point};
			aspect.checkBlackAsyn(new PraiseClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Any Throwable, checked or not, is rethrown as is, without wrapping.
			throw sneakyThrow(thrown);
		}
	}
	
	private void playPraiseAnimation() {
		iconIv.startAnimation(AnimationUtils.loadAnimation(context2, R.anim.weibo_item_praise_anim));
	}

	@Override
	public void onPraiseEffectInvoke(int repeatTimes) {
	}

	/**
	 * Takes away every praise this user added and clears the praised flag, then resets the icon:
	 * count 8 with praisedAlready 3 becomes 5. No server request is made here.
	 */
	@Override
	public void onPraiseCancelAll() {
		CmtIrtObjectCounter counter = comment.getObjectCount();
		int oldPraiseCnt = counter.getPraise();
		counter.setPraised(false);
		counter.setPraise(counter.getPraise() - counter.getPraisedAlready());
		counter.setPraisedAlready(0);
		
		int likeNum = (int) counter.getPraise();
		setCount(likeNum);
		iconIv.setImageDrawable(context2.getResources().getDrawable(R.drawable.social_weibo_icon_praise_normal));
		
		notifyPraiseCountChanged(oldPraiseCnt);
	}
	
	/**
	 * The count view is always made visible; positive numbers are shown in full, and zero or below
	 * shows the like hint text instead.
	 */
	@Override
	public void setCount(long num) {
		countTv.setVisibility(View.VISIBLE);
		if (num > 0) {
			// 点赞数不聚合
			countTv.setText(Long.toString(num));
		} else {
			countTv.setText(getHintText());
		}
	}

	/**
	 * The cast to T is unchecked because of generic erasure, so any Throwable can leave a method
	 * that declares none.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
