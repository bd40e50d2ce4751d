/*
 * Tracks the per-user barrage switch and drives barrage calls on the MicroblogView rows visible in
 * a list. The switch is written to shared preferences on an io thread and is reloaded by
 * checkNeedToRefreshList. That method copies it into the ViewConfig from initBarrageButtonStatus
 * and refreshes the adapter only when the value changed. getBarragePlayItem clears the paused flag
 * and marks as current the row that crosses a line one sixth down the screen. stopBarragePlay sets
 * the flag, so later calls return early until getBarragePlayItem runs again.
 */
package com.nd.android.weiboui.business;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.utils.GetScreenParamUtil;
import com.nd.android.weiboui.utils.common.SharedPreferenceUtil;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.weibo.GlobalSetting;
import com.nd.weibo.WeiboComponent;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * @see IBarrageManager
 */
public class BarrageManagerImpl implements IBarrageManager{

	private ViewConfig viewConfig;
	private MicroblogListAdapter adapter;
	private boolean barrageEnabled = true;					//弹幕开关状态
	private Context context;
	private MicroblogView currentBarrageView = null;		//当前视图的弹幕

	/**
	 * Set only by stopBarragePlay and cleared only by getBarragePlayItem.
	 */
	private volatile boolean barragePaused = false;			//弹幕是否暂停

	private int barrageZoneTop = 0;							//弹幕所在区域的上面的顶点



	public BarrageManagerImpl(MicroblogListAdapter adapter){
		this.adapter = adapter;
		context = AppFactory.instance().getApplicationContext();
		// Fixed vertical line used to choose the current row, e.g. a screen 1920 px tall gives
		// 320.
		barrageZoneTop = GetScreenParamUtil.getScreenHeight(context)/6;
	}

	/**
	 * 缓存弹幕的开关状态为永久
	 */
	public void saveBarrageStatus(){
		// barrageEnabled is read when the io task runs, not when this method is called, so the
		// last value set before the write wins; a failure reaches the empty onError and is
		// dropped.
		Single.create(new Single.OnSubscribe<Boolean>() {
			@Override
			public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
				// SP
				SharedPreferenceUtil.saveBooleanPreference(context,
						"is_show_barrage",
						String.valueOf(GlobalSetting.getUid()),
						barrageEnabled);
				singleSubscriber.onSuccess(true);
			}
		}).subscribeOn(Schedulers.io()).subscribe(new SingleSubscriber<Boolean>() {
			@Override
			public void onSuccess(Boolean value) {
			}

			@Override
			public void onError(Throwable error) {

            }
		});
	}

	/**
	 * 从SP中获取弹幕开关状态
	 */

	public boolean loadBarrageStatus(){
		barrageEnabled = SharedPreferenceUtil.getBooleanPreference(context,
				"is_show_barrage",
				String.valueOf(GlobalSetting.getUid()),
                WeiboComponent.PROPERTY_WEIBO_BARRAGE_ENABLE);
		return barrageEnabled;
	}

	public void setBarrageEnabled(boolean barrageButtonStatusOpenOrClose) {
		this.barrageEnabled = barrageButtonStatusOpenOrClose;
		saveBarrageStatus();
	}


	/**
	 * 初始化弹幕开关状态
	 */
	@Override
	public void initBarrageButtonStatus(ViewConfig viewConfig){
		this.viewConfig = viewConfig;
	}


	/**
	 * 停止单个(当前)正在播放的弹幕
	 * @param view
	 */
	@Override
	public void stopBarragePlay(AbsListView view) {
		if (barragePaused){
			return;
		}

		// 获取第一个 View
		int firstVisibleItem = view.getFirstVisiblePosition();
		int lastVisibleItem = view
				.getLastVisiblePosition();

		for (int tmp = firstVisibleItem; tmp <= lastVisibleItem; tmp++) {
			// Children are indexed from the first visible position, e.g. positions 5 to 8 map to
			// children 0 to 3; rows that are not MicroblogView, such as headers, are skipped.
			View tmpView = view.getChildAt(tmp - firstVisibleItem);
			if (tmpView instanceof MicroblogView) {
				MicroblogView microblogView = (MicroblogView) tmpView;
				microblogView.resumeBarrage();
			}
		}
		barragePaused = true;
	}

	/**
	 * 获取单个(当前)符合播放的弹幕
	 * @param view
	 */
	@Override
	public void getBarragePlayItem(AbsListView view) {
		barragePaused = false;

		// 获取第一个 View
		int firstVisibleItem = view.getFirstVisiblePosition();
		int lastVisibleItem = view
				.getLastVisiblePosition();

		// 播放其中可播放的弹幕
		for (int tmp = firstVisibleItem; tmp <= lastVisibleItem; tmp++) {
			View tmpView = view.getChildAt(tmp - firstVisibleItem);
			if (tmpView instanceof MicroblogView) {
				MicroblogView microblogView = (MicroblogView) tmpView;
				microblogView.releaseBarrage();
				microblogView.resumeBarrage();
				// A row matches when its top is at or above the line and its bottom at or below
				// it; when the line falls on a boundary, both rows get pauseBarrage and the lower
				// one, reached last, is kept as current.
				if (barrageZoneTop >= tmpView.getTop() && barrageZoneTop <= tmpView.getBottom()) {
					currentBarrageView = microblogView;
					currentBarrageView.pauseBarrage();
				}
			}
		}
	}

	/**
	 * 停止当前视图的弹幕
	 */
	@Override
	public void stopBarrage() {
		if(currentBarrageView != null){
			currentBarrageView.resumeBarrage();
		}
	}

	/**
	 * 重新读取弹幕开关状态，状态变化时刷新列表
	 */
	@Override
	public void checkNeedToRefreshList(){
		if(adapter != null){
			boolean BarrageButtonStatusOpenOrClose = barrageEnabled;
			loadBarrageStatus();
			// viewConfig must have been set by initBarrageButtonStatus before this runs, since it
			// is written without a null check.
			viewConfig.isShowBarrage = barrageEnabled;
			if(BarrageButtonStatusOpenOrClose != barrageEnabled){
				adapter.notifyDataSetChanged();
			}

		}

	}
}
