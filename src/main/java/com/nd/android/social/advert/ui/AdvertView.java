/*
 * Shows a paging carousel of ad images that loads its data in the background and advances
 * automatically on a timer. refreshAsync starts FetchDataTask, whose background step reads a
 * cached AdSimple, refetches it when the cache deadline has passed and the network is up, and
 * hands the result to onRefreshUI on the main thread. onRefreshUI builds a new adapter, indicator
 * dots and size, then starts the timer. Each tick runs on a single-thread scheduled executor,
 * advances mCurrentPageIndex and posts a message that AdHandler turns into a page change.
 * AdsPageChangeListener wraps out-of-range positions, pauses the timer while the user drags, and
 * updates the dots and accessibility text.
 */
package com.nd.android.social.advert.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.android.pagesdk.bean.AdItem;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.android.pagesdk.service.AdService;
import com.nd.android.social.advert.util.CommomUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.commonResource.activity.WebViewActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import utils.AfWebViewUtils;
import utils.LanguageUtils;
import utils.urlParam.UrlMacroparameterUtils;

public class AdvertView extends RelativeLayout {
	private static final int MSG_FOR_CANCEL = 1;

	private ScheduledExecutorService mSchedule;
	private AdvertPagerAdapter mPageAdapter;
	private LinearLayout mPagerIndicator;
	private ImageView           ivCloseBtn;
	/**
	 * Adapter position the timer moves to next. The executor thread writes it in AdsTimerTask, and
	 * the main thread writes it in onPageSelected.
	 */
	public int mCurrentPageIndex;
	private AdHandler mHandler = new AdHandler(this);
	private UrlMacroparameterUtils.UrlParamValue mUrlParamValue;
	/**
	 * Default item-click behaviour. onBeforeClicked receives the raw ad URL, while onAfterClicked
	 * receives the URL after macro and component substitution.
	 */
	private OnAdvertItemClickedListener mOnAdvertItemClickedListener = new OnAdvertItemClickedListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onClicked(AdItem item, String url) {

			if (mOnAdvertItemDefaultClickedListener != null) {
				mOnAdvertItemDefaultClickedListener.onBeforeClicked(item, url);
			}
			// Macros are filled from mUrlParamValue first, then component references are resolved.
			// A result that passes isValidUrl opens in the web view; anything else is routed as an
			// app page.
			String strURL=UrlMacroparameterUtils.replaceUrlParam(url, mUrlParamValue);
			String parsedUrl = UrlMacroparameterUtils.getUrlReplaceResultFromComponent(getContext(), strURL);
			if(WebViewActivity.isValidUrl(parsedUrl)){
				AfWebViewUtils.startAfWebView(getContext(), parsedUrl);
			}else{
				AppFactory.instance().goPage(getContext(), parsedUrl);
			}
			
			if (mOnAdvertItemDefaultClickedListener != null) {
				mOnAdvertItemDefaultClickedListener.onAfterClicked(item, parsedUrl);
			}
		}
	}; 
	
	private int mAdvertIndicatorPointBgRes = R.drawable.advert_indicator_point_selector;
	private ViewPager   mViewPager;
	private OnViewPagerTouchListener mOnViewPagerTouchListener;
	public interface OnViewPagerTouchListener{
		void OnTouchDown(View view, MotionEvent evt);
		void OnTouchMove(View view, MotionEvent evt);
		void OnTouchUp(View view, MotionEvent evt);
		void OnTouchCancel(View view, MotionEvent evt);
	}
	
	public OnViewPagerTouchListener getOnViewPagerScroll() {
		return mOnViewPagerTouchListener;
	}


	/**
	 * The listener is read on every touch event, so a replacement takes effect on the next
	 * gesture.
	 */
	public void setOnViewPagerScroll(OnViewPagerTouchListener mOnViewPagerScroll) {
		this.mOnViewPagerTouchListener = mOnViewPagerScroll;
	} 
	
	
	private OnAdvertItemDefaultClickedListener mOnAdvertItemDefaultClickedListener;
	private OnAdvertViewClosedListener mOnAdvertViewClosedListener;
	private boolean  mbNeedMoreView;
	private View mMoreView;
	private String mBizContextId;
	public AdvertView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void setOnAdvertItemDefaultClickedListener(OnAdvertItemDefaultClickedListener onAdvertItemDefaultClickedListener) {
		this.mOnAdvertItemDefaultClickedListener = onAdvertItemDefaultClickedListener;
	}
	public AdvertView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public AdvertView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void initView(Context context) {
		// The inflated layout must contain the indicator, close button and pager ids looked up
		// below, or the casts and later calls fail.
		LayoutInflater.from(context).inflate(R.layout.advert_widget_view, this, true);
		mPagerIndicator = (LinearLayout)findViewById(R.id.advert_ll_indicator);
        ivCloseBtn = (ImageView) findViewById(R.id.advert_iv_close);
        ivCloseBtn.setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			public void onClick(View v) {
				onAdvertViewClose();
			}
		});

		mViewPager = (ViewPager)findViewById(R.id.advert_view_pager);

		mViewPager.setFocusable(true);
		// An empty adapter holds the pager until the first successful refresh replaces it in
		// onRefreshUI.
		mPageAdapter = new AdvertPagerAdapter(context);
		mPageAdapter.setOnAdvertItemClickedListener(mOnAdvertItemClickedListener);
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setOnPageChangeListener(new AdsPageChangeListener());
		// Stays hidden until onRefreshUI receives a non-empty, non-closed AdSimple.
		setVisibility(View.GONE);
		
		mViewPager.setOnTouchListener(new OnTouchListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(mOnViewPagerTouchListener!=null)
						mOnViewPagerTouchListener.OnTouchDown(v, event);
					break;
				case MotionEvent.ACTION_UP:
					if(mOnViewPagerTouchListener!=null)
						mOnViewPagerTouchListener.OnTouchUp(v, event);
					break;
				case MotionEvent.ACTION_MOVE:
					if(mOnViewPagerTouchListener!=null)
						mOnViewPagerTouchListener.OnTouchMove(v, event);
					break;
				case MotionEvent.ACTION_CANCEL:
					if(mOnViewPagerTouchListener!=null)
						mOnViewPagerTouchListener.OnTouchCancel(v, event);
					break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still performs its
				// own swipe handling after the listener is notified.
				return false;
			}
		});
		
		setFocusable(true);
		mViewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Deprecated
	public void refreshAsync(String name) {
		refreshAsync("", name, false);
	}

	public void refreshAsync(String bizType, String name) {
		refreshAsync(bizType,name, false);
	}
	
	@Deprecated
	public void refreshAsync(String name, boolean bNeedMoreView) {
		refreshAsync("",name, bNeedMoreView);
	}
	
	public void refreshAsync(String bizType,String name, boolean bNeedMoreView) {
		refreshAsync(bizType,name, bNeedMoreView, "0", "0");
	}

    public void refreshAsync(String bizType, String name, boolean bNeedMoreView, String scopeType, String scopeId) {
        refreshAsync(bizType,name, bNeedMoreView, scopeType, scopeId, "");
    }

    /**
     * The other overloads funnel here with defaults: an empty bizType, no more-view, scope "0"/"0"
     * and an empty context id. The task reads params by index: 0 is bizType, 1 is name, 2 is the
     * accept language, 3 is scopeType and 4 is scopeId.
     */
    public void refreshAsync(String bizType, String name, boolean bNeedMoreView, String scopeType, String scopeId, String bizContextId) {
        this.mbNeedMoreView = bNeedMoreView;
        // Stored before execute because doInBackground reads mBizContextId from the worker thread
        // rather than from params.
        this.mBizContextId = bizContextId;
        new FetchDataTask().execute(bizType,name, ClientResourceUtils.getAppMafAcceptLanguage(), scopeType, scopeId);
    }
	
	private void onRefreshUI(AdSimple adData) {
		// Any running timer is stopped first, so an empty or closed result leaves the view hidden
		// and not auto-paging.
		stopTimer();
		if(adData != null  && adData.getItems() != null
				&& adData.getItems().size() != 0 &&!adData.isClosed()) {
			mData = adData;
            // Only a close flag of exactly 1 shows the close button.
            if(mData.getCloseFlag()==1) {
                ivCloseBtn.setVisibility(View.VISIBLE);
            } else {
                ivCloseBtn.setVisibility(View.GONE);
            }
			if(LanguageUtils.isArabic()) {
				// For Arabic the item list is reversed in place so pages read right to left. The
				// start position below is then the last real page rather than page 1.
				Collections.reverse(adData.getItems());
			}
			mPageAdapter = new AdvertPagerAdapter(getContext(), adData.getItems());
			mPageAdapter.setOnAdvertItemClickedListener(mOnAdvertItemClickedListener);
			mViewPager.setAdapter(mPageAdapter);
			initPageIndicator(mPageAdapter.getActualCount());
			// Real pages sit at positions 1 through getActualCount(), as onPageSelected enforces.
			// With a single item the pager starts at 0.
			int initPos = 1;
			if(LanguageUtils.isArabic()) {
				initPos = mPageAdapter.getActualCount() > 1 ? mPageAdapter.getActualCount() : 0;
			}else {
				initPos = mPageAdapter.getActualCount() > 1 ? 1 : 0;
			}
			mViewPager.setCurrentItem(initPos, false);
			ViewGroup.LayoutParams lp = getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = mData.getHeight();
			setVisibility(View.VISIBLE);
			startTimer(mData.getTimeInterval());
			// The first time, the sign view is requested through an app event and added as a child
			// if the first result's "button" entry is a View. On later refreshes the existing view
			// is passed back under the same key instead of being added again.
			if(mbNeedMoreView) {
				if(mMoreView==null) {
                    MapScriptable[] mapList = AppFactory.instance().triggerEventSync(getContext(), "event_pblcomponent_get_sign_view", null);
                    if(mapList!=null && mapList.length>0) {
                        Object object = mapList[0].get("button");
                        if(object instanceof  View) {
                            mMoreView = (View) mapList[0].get("button");
                            addView(mMoreView);
                        }
                    }
                }
				else{
                    MapScriptable ms = new MapScriptable();
                    ms.put("button",mMoreView);
                    AppFactory.instance().triggerEventSync(getContext(), "event_pblcomponent_get_sign_view", ms);
                }
			}
		} else {
			setVisibility(View.GONE);
		}
	}
	
	/**
	 * The adapter copies the listener when it is built, so a new listener only reaches adapters
	 * created by later refreshes.
	 */
	public void setOnAdvertItemClickedListener(OnAdvertItemClickedListener listener) {
		mOnAdvertItemClickedListener = listener;
	}
	
	public void setUrlParamValue(UrlMacroparameterUtils.UrlParamValue urlParamValue) {
			mUrlParamValue = urlParamValue;
	}
	
	public void setOnAdvertViewClosedListener(OnAdvertViewClosedListener listener) {
		mOnAdvertViewClosedListener = listener;
	} 
	/**
	 * The closed state is written through AdService, so a later fetch that returns the cached
	 * record with isClosed set keeps the view hidden.
	 */
	private void onAdvertViewClose()
	{
	    setVisibility(View.GONE);
	    mData.setIsClosed(true);
	    mAdService.updateAdCloseState(mData);
	    stopTimer();
        if(mOnAdvertViewClosedListener!=null) 
            mOnAdvertViewClosedListener.onClosed();
	}
	private void initPageIndicator(int count) {
		// Dots are built only for two or more pages; with one page the indicator is hidden, and
		// setPageIncicatorCursor then does nothing.
		if(count > 1) {
			mPagerIndicator.removeAllViews();
			for(int i=0; i<count; i++) {
				View pointView = new View(getContext());
				// The background resource is read here, so a change through
				// setAdvertIndicatorPointBgRes shows on the next rebuild.
				pointView.setBackgroundResource(mAdvertIndicatorPointBgRes);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)getContext().getResources().getDimension(R.dimen.weibo_ads_point_size),
						(int)getContext().getResources().getDimension(R.dimen.weibo_ads_point_size));
				params.leftMargin = 5;
				params.rightMargin = 5;
				pointView.setLayoutParams(params);
				mPagerIndicator.addView(pointView);
			}
			setPageIncicatorCursor(0);
			if(mPagerIndicator.getVisibility() != View.VISIBLE) {
				mPagerIndicator.setVisibility(View.VISIBLE);
			}
		} else if(mPagerIndicator.getVisibility() == View.VISIBLE){
			mPagerIndicator.setVisibility(View.GONE);
		}
	}
	
	private void setPageIncicatorCursor(int curIndex) {
		if(mPagerIndicator.getVisibility() == View.VISIBLE) {
			// The index is reduced modulo the dot count. In Arabic the selected dot is mirrored:
			// with 3 dots and cur 0, dot 2 is selected.
			int cur = curIndex % mPagerIndicator.getChildCount();
			if(LanguageUtils.isArabic()) {
				int count = mPagerIndicator.getChildCount();
				for(int i=0; i<count; i++) {
					View v = mPagerIndicator.getChildAt(i);
					v.setSelected(cur == (count - i - 1));
				}
			}else {
				int count = mPagerIndicator.getChildCount();
				for(int i=0; i<count; i++) {
					View v = mPagerIndicator.getChildAt(i);
					v.setSelected(cur == i);
				}
			}
		}
	}
	
	/**
	 * The interval is in seconds, and the first tick comes one full interval after the start. A
	 * zero or negative interval leaves any running timer untouched. Stopping first keeps at most
	 * one executor referenced by mSchedule.
	 */
	public void startTimer(int interval) { 
		if(interval > 0) {
			stopTimer();
			mSchedule = Executors.newSingleThreadScheduledExecutor();
			mSchedule.scheduleAtFixedRate(new AdsTimerTask(), interval, interval, TimeUnit.SECONDS);
			Log.d("@@@", "startTimer: "+(++tcount));
		}
	}
	
	public void startPlayAdvert() {
		if(mData != null){
			startTimer(mData.getTimeInterval());
		}
	}
	
	int tcount = 0;
	public void stopTimer() { 
		if(mSchedule != null && !mSchedule.isShutdown()) {
			// Shutdown stops further ticks. The removeMessages below also drops a page change that
			// a tick already posted but the main thread has not yet handled.
			mSchedule.shutdown();
			Log.d("@@@", "stopTimer: "+(--tcount));
		}
		mHandler.removeMessages(MSG_FOR_CANCEL);
	}
	
	public void stopPlayAdvert() {
		stopTimer();
	}
	
    private AdService mAdService = new AdService();
	private class FetchDataTask extends AsyncTask<String, Void, AdSimple> {
		private FetchDataTask() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		protected AdSimple doInBackground(String... params) {
			AdSimple adSimple = null;
			adSimple = mAdService.getAdSimpleCache(
					UCManager.getInstance().getCurrentUserId(), params[1], 
					params[2], params[3], params[4], 
					mBizContextId);
			
			try {
				if(adSimple != null) {
					// Refetches only when the cached deadline has passed and the network check
					// succeeds. Otherwise the stale cache is returned as is.
					if(isOutOfTime(getContext(), adSimple.getCachedDeadline()) && CommomUtil.judgeNetWorkStatus(getContext())) {
						AdSimple newAd = mAdService.getAdSimple(params[0], params[1], params[3], params[4],mBizContextId);
                        if (null != newAd) {
                            // Uid and locale are stamped onto the fetched record so the cached
                            // copy carries the same values that getAdSimpleCache is queried with.
                            // A null fetch result still replaces adSimple, which makes onRefreshUI
                            // hide the view.
                            newAd.setUid(UCManager.getInstance().getCurrentUserId());
                            newAd.setLocale(params[2]);
                        }
						mAdService.updateAdCache(adSimple.getId(),newAd);
						adSimple = newAd;
					}
				} else if(CommomUtil.judgeNetWorkStatus(getContext())) {
					AdSimple newAd = mAdService.getAdSimple(params[0], params[1], params[3], params[4],mBizContextId);
                    if (null != newAd) {
                        newAd.setUid(UCManager.getInstance().getCurrentUserId());
                        newAd.setLocale(params[2]);
                    }
					mAdService.insertAdCache(newAd);
					adSimple = newAd;
				}
			} catch (DaoException e) {
				Log.e("@@@", "FetchDataTask error: "+e.getMessage());
				e.printStackTrace();
			}
	
			return adSimple;
		}
		
		/**
		 * Returns true when the current time is at or past the deadline. An unparsable deadline
		 * returns false, so the cache is treated as still valid.
		 */
		private boolean isOutOfTime(Context context, String deadLine) {
			boolean isOut = false;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				Date date = sdf.parse(deadLine);
		        Calendar rightNow = Calendar.getInstance(); 
		        rightNow.setTime(date);
		        long targetSecond = rightNow.getTimeInMillis();
		        Log.d("@@@", (System.currentTimeMillis() >= targetSecond)+" 缓存过期时间: "+rightNow.getTime().toLocaleString());
		        if(System.currentTimeMillis() >= targetSecond) {
		        	isOut = true;
		        }
			} catch (ParseException e) {
				Log.e("@@@", "server time formate error!");
				e.printStackTrace();
			}
	        
			return isOut;
		}

		@Override
		protected void onPostExecute(AdSimple result) {
			onRefreshUI(result);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// mData is only set by onRefreshUI; until a successful load the default measure is
		// used.
		if(mData != null && !(mData.getWidth() == 0 || mData.getHeight() == 0)) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
	    	float aspectRatio = mData.getWidth() * 1.0F / mData.getHeight();
	    	int height = (int) (width / aspectRatio);
	    	heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if(null!=mMoreView) {
			try {
				LayoutParams moreViewlp = (LayoutParams)mMoreView.getLayoutParams();
				if (moreViewlp == null) {
					moreViewlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				moreViewlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				moreViewlp.rightMargin = (int)getContext().getResources().getDimension(R.dimen.advert_more_view_right_margin);
	            // Heights up to 202 px center the more-view vertically with no bottom margin.
	            // Taller views pin it to the bottom with a 51 px margin, and each branch clears
	            // the other's rule.
	            if (h <= 202) {
	                moreViewlp.bottomMargin = 0;
					moreViewlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
	                moreViewlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				} else {
					moreViewlp.bottomMargin = 51;
					moreViewlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					moreViewlp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
	            }
				mMoreView.setLayoutParams(moreViewlp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.d("@@@", "onAttachedToWindow");
		// Auto-paging resumes on reattach only if data has been loaded. onDetachedFromWindow stops
		// it, so no executor ticks while the view is off the window.
		if(mData != null){
			startTimer(mData.getTimeInterval());
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d("@@@", "onDetachedFromWindow");
		stopTimer();
	}
	
	private class AdsTimerTask implements Runnable {
		private AdsTimerTask() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void run() {
			// The counter is updated under a lock on mViewPager, but the pager itself is only
			// touched on the main thread through mHandler.
			synchronized (mViewPager) {
				if(mPageAdapter.getCount()>0) {
					if(LanguageUtils.isArabic()) {
						mCurrentPageIndex--;
						if(mCurrentPageIndex < 0) {
							// Arabic paging counts down. Below 0 the index jumps to
							// getActualCount(), the last real page.
							mCurrentPageIndex = mPageAdapter.getActualCount();
						}
					}else {
						mCurrentPageIndex++;
						// Forward paging wraps to 1 once the index reaches getCount(). An index of
						// getActualCount()+1, e.g. 4 with three ads, is mapped back to 1 by
						// onPageSelected.
						if(mCurrentPageIndex >= mPageAdapter.getCount()) {
							mCurrentPageIndex = 1;
						}
					}
					mHandler.obtainMessage(MSG_FOR_CANCEL).sendToTarget();
				}
			}
			
		}
	}

	private static class AdHandler extends Handler {
		/**
		 * A weak reference lets a pending message outlive the view without keeping it alive. A
		 * message arriving after collection is ignored.
		 */
		private WeakReference<AdvertView> mAdsView;
		
		public AdHandler(AdvertView adsView) {
			mAdsView = new WeakReference<AdvertView>(adsView);
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FOR_CANCEL:
				AdvertView adsView = mAdsView.get();
				if(adsView!=null){
					adsView.mViewPager.setCurrentItem(adsView.mCurrentPageIndex);
				}
				break;
			}
		}
	}
	
	private class AdsPageChangeListener implements ViewPager.OnPageChangeListener {
		private boolean isManual ;

		private AdsPageChangeListener() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				if(isManual) {
					// Only a drag-initiated scroll restarts the timer at idle, giving a full
					// interval after the user lets go. Programmatic page changes leave the timer
					// running.
					startTimer(mData.getTimeInterval());
					isManual = false;
				}
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				isManual = true;
				stopTimer();
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				break;
			default:
				break;
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageSelected(int position) {
			if(mPageAdapter.getActualCount() > 1) {
				// Positions outside 1..getActualCount() jump without animation to the opposite
				// real page. With three ads, selecting 0 lands on 3 and selecting 4 lands on 1, so
				// the carousel appears endless. The dot index is the position minus 1.
				if(position < 1) {
					position = mPageAdapter.getActualCount();
				} else if(position > mPageAdapter.getActualCount()) {
					position = 1;
				}
				mViewPager.setCurrentItem(position, false);
				mCurrentPageIndex = position;
				setPageIncicatorCursor(position - 1);
				// The description reports the 1-based page number and the total, and is both
				// stored and announced so screen readers hear each page change.
				String contentDes = String.format(getContext().getString(R.string.social_advert_content)
					,position,mPageAdapter.getActualCount());
				AdvertView.this.setContentDescription(contentDes);
				AdvertView.this.announceForAccessibility(contentDes);
				
			}
		}
	}
	
	/**
	 * Set only by onRefreshUI. The measuring, timer restart, page-change and close paths all read
	 * it.
	 */
	private AdSimple mData;
	public interface OnAdvertItemClickedListener {
		public void onClicked(AdItem item, String postUrl);
	}
	
	public interface OnAdvertViewClosedListener {
		public void onClosed();
	}

    public interface OnAdvertItemDefaultClickedListener {

        public void onBeforeClicked(AdItem item, String postUrl);
        public void onAfterClicked(AdItem item, String postUrl);
    }
    
    
    public int getAdvertIndicatorPointBgRes() {
		return mAdvertIndicatorPointBgRes;
	}

	public void setAdvertIndicatorPointBgRes(int adsIndicatorPointRes) {
		this.mAdvertIndicatorPointBgRes = adsIndicatorPointRes;
	}
}
