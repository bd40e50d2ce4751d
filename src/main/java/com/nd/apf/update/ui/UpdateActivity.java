/*
 * Shows an app-update prompt as a fixed-width dialog-style activity, built from a version-info map
 * serialized into the launching intent. Button clicks, key presses, cancel and exit are handed to
 * an IPresenterImp created in onCreate, which also registers broadcasts and is asked to refresh
 * the paid-network tip. Download status and progress arrive through updateDownloadStatus and
 * updateProgress, possibly off the UI thread, and decide which of the unforced, retry, progress
 * and tip views are visible. onCreate must bind views in initView before initPresenter and
 * setCustomUI touch them, and it binds nothing when the version info cannot be built.
 */
package com.nd.apf.update.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.download.IDownProgressObserver;
import com.nd.apf.update.ui.ChainState.DownStatus;
import com.nd.apf.update.version.VersionTools;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.component.view.DownloadProgressBar;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新提示对话框
 */
public class UpdateActivity extends Activity implements View.OnClickListener,
		IView, IDownProgressObserver,IActivityCallBack {
	/**
	 * Progress bar maximum, so progress values are percentages; also the clamp for the percent
	 * text in updateProgress.
	 */
	public static final int PROGRESS_MAX_COUNT = 100;//最大进度
	private static String TAG = UpdateActivity.class.getSimpleName();
	/**
	 * Dialog width in dp, converted to pixels for the current screen in onCreate.
	 */
	private static int UPDATE_DIALOG_WIDTH_DP = 280;

	private View mUnforceUpdateLayout, mProgressLayout, mRetryLayout;
	private DownloadProgressBar mProgressBar;
	private TextView mTVContent, mTVProgress, mTV3GTip,mTVTitle,mTVDownloadFailedTip,mTVDownloadingTip;
	private View mTipDevider;
	/**
	 * Read from the intent, defaulting to 0, and passed unchanged to presenter.cancel.
	 */
	private int mDontRemindUpdateInterval;
	private IVersionInfo mVersionInfo;
	/**
	 * Read from the intent, defaulting to false, and passed to presenter.beginUpdate on every
	 * update or retry click.
	 */
	private boolean mDownInNotWifi;
	private DownStatus mStatus;
	private LinearLayout mLlBg;
	private Button mBtnUpdate,mBtnCancel,mBtnRetry,mBtnForceCancel;
	private IPresenter presenter;

	public UpdateActivity() {
		// Never executed; only references ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onContextMenuClosed(Menu menu) {
		super.onContextMenuClosed(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "UpdateActivity onCreate");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps a touch outside the dialog-style window from closing the prompt.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.new_common_update_download_dialog);
		initData();
		// finish() in initData does not stop onCreate, so this return keeps the later steps from
		// dereferencing a null mVersionInfo.
		if (mVersionInfo == null) {
			return;
		}
		initView();
		initPresenter();
		setCustomUI();

		// 设置窗口布局参数
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = CommonTools.dipToPx(this, UPDATE_DIALOG_WIDTH_DP);
		getWindow().setAttributes(params);// 设置dialog宽度
		// Falls back to the nameless title resource when the version name is null or empty.
		String title = getString(R.string.new_common_update_download_content_without_name);
		if(mVersionInfo!=null && !TextUtils.isEmpty(mVersionInfo.getVersionName())){
			title = getString(R.string.new_common_update_download_content,mVersionInfo.getVersionName());
		}
		String content = "";
		if(mVersionInfo!=null && !TextUtils.isEmpty(mVersionInfo.getVersionDescribe())){
			content = mVersionInfo.getVersionDescribe();
		}
		setTitle(title);
		setContent(content);

		// The first status picks the button set: forced shows the retry layout relabelled "update
		// now", unforced shows the unforced layout.
		if(mVersionInfo.isForceUpdate()){
			updateDownloadStatus(DownStatus.FORCE_UPDATE);
		}else{
			updateDownloadStatus(DownStatus.UNFORCE_UPDATE);
		}

		// Records the offered version code in the private "sp_apf_update" file on each successful
		// creation; apply() writes asynchronously.
		SharedPreferences sp = getSharedPreferences("sp_apf_update",Context.MODE_PRIVATE);
		if(sp != null){

			sp.edit().putString(".LATEST_VERSION_CODE", mVersionInfo.getVersionCode()).apply();
		}

	}

	@Override
	protected void onResume() {
		Log.i(TAG, "UpdateActivity onResume");
		super.onResume();
	}



	@Override
	protected void onDestroy() {
		Log.i(TAG, "UpdateActivity onDestroy");
		// presenter stays null when onCreate returned early, so it is only told to tear down if it
		// was created.
		if (presenter != null) {
			presenter.onDestroy(this);
		}
		if(mTVContent!=null){
			// Drops the scrolling movement method set in initView before releasing the view
			// reference.
			mTVContent.setMovementMethod(null);
			mTVContent = null;
		}
		mUnforceUpdateLayout = null;
		mProgressLayout = null;
		mRetryLayout = null;
		mBtnRetry  = null;
		mProgressBar = null;
		mTVTitle = null;
		mTVDownloadFailedTip = null;
		mTVDownloadingTip = null;
		mTV3GTip = null;
		mTipDevider = null;
		mTVProgress = null;
		mVersionInfo = null;
		mStatus = null;
		mLlBg = null;
		mBtnUpdate = null;
		mBtnCancel = null;
		mBtnForceCancel = null;
		super.onDestroy();
	}

	private void initData() {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> versionInfoMap = (HashMap<String, Object>) getIntent()
				.getSerializableExtra(".EXTRA_VERSION_INFO");
		// A null result means the extra was missing or unusable; the activity finishes and the
		// other extras are not read.
		mVersionInfo = VersionTools.Map2VersionInfo(versionInfoMap);
		if (mVersionInfo == null) {
			finish();
			Log.d(TAG, "version info error， finish activity");
			return;
		}
		mDontRemindUpdateInterval = getIntent().getIntExtra(
				"dont_remind_update_interval", 0);
		mDownInNotWifi = getIntent().getBooleanExtra(".KEY_IS_DOWN_IN_NOT_WIFI", false);
	}

	private void initView() {
		mLlBg = (LinearLayout) findViewById(R.id.ll_bg);
		mUnforceUpdateLayout = findViewById(R.id.unforce_func_layout);
		mProgressLayout = findViewById(R.id.progress_layout);
		mRetryLayout = findViewById(R.id.retry_layout);
		mProgressBar = (DownloadProgressBar) findViewById(R.id.update_progress);
		mProgressBar.setMaxCount(PROGRESS_MAX_COUNT);// 设置进度条的总进度为100
		mTVTitle = (TextView)findViewById(R.id.txt_title);
		mTVContent =(TextView) findViewById(R.id.txt_content);
		mTVContent.setMovementMethod(ScrollingMovementMethod.getInstance());// 设置可以滚动的textView
		mTVProgress =(TextView) findViewById(R.id.txt_progress);
		mTV3GTip = (TextView)findViewById(R.id.txt_3g_network_tip);
		mTipDevider = findViewById(R.id.tip_devider);
		mTVDownloadFailedTip = (TextView)findViewById(R.id.txt_download_failed_tip);
		mTVDownloadingTip = (TextView)findViewById(R.id.txt_downloading_tip);

		mBtnRetry = (Button)findViewById(R.id.btn_retry);
		mBtnUpdate = (Button)findViewById(R.id.btn_update);
		mBtnCancel =(Button) findViewById(R.id.btn_cancel);
		mBtnForceCancel = (Button)findViewById(R.id.btn_force_cancel);

		mBtnUpdate.setOnClickListener(this);
		mBtnRetry.setOnClickListener(this);
		mBtnForceCancel.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
	}

	private void initPresenter(){
		// Created only after the views exist, because the presenter receives this activity as its
		// view and may call back into it immediately.
		presenter = new IPresenterImp(mVersionInfo,this);
		presenter.initBroadCast(this,this);
		presenter.update3GTip(this);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}

	private void setCustomUI(){
		// With no builder, every view keeps its layout defaults; each setter below also skips its
		// own unset values.
		IUpdateDlgCustomBuilt dlgCustomBuilt = presenter.getUpdateDlgCustomBuilt();
		if (dlgCustomBuilt != null) {
			setBg(mLlBg, dlgCustomBuilt.getDlgBgDrawableResId());
			setBg(mBtnCancel, dlgCustomBuilt.getBtnCancleBg());
			setTextColor(mBtnCancel, dlgCustomBuilt.getBtnCancleTextColor());
			setTextSize(mBtnCancel, dlgCustomBuilt.getBtnCancleTextSize());

			setBg(mBtnForceCancel, dlgCustomBuilt.getBtnExitBg());
			setTextColor(mBtnForceCancel, dlgCustomBuilt.getBtnExitTextColor());
			setTextSize(mBtnForceCancel, dlgCustomBuilt.getBtnExitTextSize());

			setBg(mBtnRetry, dlgCustomBuilt.getBtnRetryBgDrawableResId());
			setTextColor(mBtnRetry, dlgCustomBuilt.getBtnRetryTextColor());
			setTextSize(mBtnRetry, dlgCustomBuilt.getBtnRetryTextSize());

			setBg(mBtnUpdate, dlgCustomBuilt.getBtnUpdateBgDrawableResId());
			setTextColor(mBtnUpdate, dlgCustomBuilt.getBtnUpdateTextColor());
			setTextSize(mBtnUpdate, dlgCustomBuilt.getBtnUpdateTextSize());

			setText(mTVContent, dlgCustomBuilt.getContentText());
			setTextColor(mTVContent, dlgCustomBuilt.getContentTextColor());
			setTextSize(mTVContent, dlgCustomBuilt.getContentTextSize());

			setText(mTVDownloadFailedTip, dlgCustomBuilt.getDownFailTipText());
			setTextColor(mTVDownloadFailedTip, dlgCustomBuilt.getDownFailTextColor());
			setTextSize(mTVDownloadFailedTip, dlgCustomBuilt.getDownFailTextSize());

			setText(mTVDownloadingTip, dlgCustomBuilt.getDownloadingTipText());
			setTextColor(mTVDownloadingTip, dlgCustomBuilt.getDownloadingTextColor());
			setTextSize(mTVDownloadingTip, dlgCustomBuilt.getDownloadingTextSize());



			setText(mTV3GTip, dlgCustomBuilt.getPaidNetworkTipText());
			setTextSize(mTV3GTip, dlgCustomBuilt.getPaidNetworkTipTextSize());
			setTextColor(mTV3GTip, dlgCustomBuilt.getPaidNetworkTipTextColor());


			setText(mTVTitle,dlgCustomBuilt.getTitleText());
			setTextColor(mTVTitle,dlgCustomBuilt.getTitleTextColor());
			setTextSize(mTVTitle,dlgCustomBuilt.getTitleTextSize());

		}
	}

	private void setTextSize(TextView tv,float textSize){
		// Non-positive sizes count as unset; TextView.setTextSize(float) interprets the value in
		// sp.
		if(tv!= null && textSize > 0){
			tv.setTextSize(textSize);
		}
	}

	public void setText(TextView tv,CharSequence cs){
		if(tv != null && cs!=null){
			tv.setText(cs);
		}
	}

	private void setTextColor(TextView tv,int textColor){
		// Integer.MAX_VALUE is the only value treated as unset, so 0 is applied as fully
		// transparent.
		if(tv!= null && textColor <Integer.MAX_VALUE ){
			tv.setTextColor(textColor);
		}
	}

	private void setBg(View v,int resId){
		// A resource id of 0 or below is skipped and the existing background is kept.
		if(v != null && resId > 0){
			v.setBackgroundResource(resId);
		}
	}

	@Override
	public void update3GTip(String toastMsg, int visibility) {
		// An empty message keeps the current tip text, but the visibility is still applied and the
		// divider recomputed.
		if(!TextUtils.isEmpty(toastMsg)){
			setText(mTV3GTip, toastMsg);
		}
		mTV3GTip.setVisibility(visibility);
		tipDeviderUpdate();
	}


	private void setTitle(String title) {
		mTVTitle.setText(title);
	}

	private void setContent(String content) {
		if(TextUtils.isEmpty(content)){
			mTVContent.setVisibility(View.GONE);
		}else{
			mTVContent.setVisibility(View.VISIBLE);
			mTVContent.setText(content);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// All key handling goes to the presenter, which receives this activity and can reach the
		// default Activity behaviour through superOnKeyDown.
		return presenter.onKeyDown(this,keyCode,event);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_update) {// 点击“立即更新”按钮
			// Only the first attempt passes false; the retry button, also shown as "update now" in
			// the forced state, always passes true.
			beginUpdate(false);
		} else if (id == R.id.btn_retry) {// 点击重试按钮
			beginUpdate(true);
		} else if (id == R.id.btn_cancel) {// 点击“取消按钮”按钮
			cancelUpdate(v);
		} else if (id == R.id.btn_force_cancel) {// 点击“退出按钮”按钮
			exitApplication();
		}
	}


	private void cancelUpdate(View v) {
		presenter.cancel(this,mDontRemindUpdateInterval);
	}


	private void beginUpdate(boolean reTry){
		presenter.beginUpdate(this,reTry,mDownInNotWifi);
	}



	/**
	 * 退出整个应用/结束进程
     */
	private void exitApplication() {
		presenter.exitApplication(this);

	}

	@Override
	public void updateDownloadStatus(final DownStatus status,
			final Map<String, Object> extras) {
		// Callbacks may come from a download thread; view changes always run on the UI thread,
		// either directly or posted.
		if(CommonTools.isOnUiThread()){
			updateDownloadStatusOnUi(status, extras);
		}else{
			CommonTools.runOnUiThread(new Runnable(){
				{
					// Never executed; only references ImAppFix
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void run() {
					updateDownloadStatusOnUi(status, extras);
				}

			});
		}
	}

	private void updateDownloadStatusOnUi(DownStatus status,
										 Map<String, Object> extras){
		// The status is stored before the null checks, so it is recorded even after onDestroy has
		// cleared the views.
		mStatus = status;
		if (mRetryLayout == null || mProgressBar == null
				|| mTVProgress == null || mVersionInfo == null)
			return;

		// For an unforced update the prompt closes as soon as the download begins; the switch
		// below never handles DOWNLOAD_BEGIN for it.
		if (!mVersionInfo.isForceUpdate() && status == DownStatus.DOWNLOAD_BEGIN) {//如果不是强制更新，点击更新后，下载提示界面消失
			Logger.d(TAG, "DownStatus -- DOWNLOADING ,default update , should finish DownloadActivity");
			finish();
			return;
		}

		switch (status) {
			case PATCH_SUCCESS:
				presenter.patchSuccess(this,extras);
				break;
			case PATCH_FAIL:
				Log.d(TAG, "合并增量包失败");
				break;
			case DOWNLOAD_BEGIN:
				// Only forced updates reach here, so the progress bar, percent text and
				// downloading tip replace the buttons.
				if(mVersionInfo.isForceUpdate()){//如果是强制更新下载中，提示下载中
					resetView();
					mTVProgress.setVisibility(View.VISIBLE);//下载进度显示
					mProgressBar.setVisibility(View.VISIBLE);//进度条显示
					mTVDownloadingTip.setVisibility(View.VISIBLE);//显示下载中
					mTVDownloadingTip.setText(getString(R.string.new_common_update_downloading));
				}
				break;
			case DOWNLOADING:
				if(mVersionInfo.isForceUpdate()){//如果是强制更新下载中，提示下载中
					// Visibility is checked first so repeated progress statuses do not reset the
					// tip text each time.
					if(mTVDownloadingTip.getVisibility()!=View.VISIBLE){
						mTVDownloadingTip.setVisibility(View.VISIBLE);
						mTVDownloadingTip.setText(getString(R.string.new_common_update_downloading));
					}
				}
				break;
			// Pause and failure share one view: the retry button reads "retry" and the failure tip
			// is shown.
			case DOWNLOAD_PAUSE:
			case DOWNLOAD_FAILED:
				resetView();
				mRetryLayout.setVisibility(View.VISIBLE);//显示重试view
				mTVDownloadFailedTip.setVisibility(View.VISIBLE);
				// Runs after the failure tip becomes visible so the divider appears above it.
				tipDeviderUpdate();
				mTVDownloadFailedTip.setText(getString(R.string.new_common_update_download_file_failed));//显示下载未完成
				mBtnRetry.setText(getString(R.string.new_common_update_retry));//按钮显示重试
				break;
			case FORCE_UPDATE:
				resetView();
				mRetryLayout.setVisibility(View.VISIBLE);//显示重试VIew
				mBtnRetry.setText(getString(R.string.new_common_update_update_now));//按钮显示立即更新
				break;
			case UNFORCE_UPDATE:
				resetView();
				mUnforceUpdateLayout.setVisibility(View.VISIBLE);//显示默认更新view
				break;
			// Extras from the download callback go to the presenter unchanged; they are null when
			// the one-argument overload was used.
			case DOWNLOAD_FINISH:
				presenter.downSuccess(this,extras);//下载成功回调

				break;
			case DOWNLOAD_DESTROY:
				finish();
				break;
		}
	}

	@Override
	public void updateDownloadStatus(DownStatus status) {
		// Status-only changes carry no extras.
		this.updateDownloadStatus(status, null);
	}

	/**
	 * Hides every state view except the paid-network tip, whose visibility only update3GTip
	 * controls.
	 */
	private void resetView() {
		if (mRetryLayout == null || mProgressBar == null
				|| mTVProgress == null)
			return;

		if(mRetryLayout.getVisibility() == View.VISIBLE) {
			mRetryLayout.setVisibility(View.GONE);
		}

		if(mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.GONE);
		}
		if(mTVProgress.getVisibility() == View.VISIBLE) {
			mTVProgress.setVisibility(View.GONE);
		}
		if(mUnforceUpdateLayout.getVisibility() == View.VISIBLE) {
			mUnforceUpdateLayout.setVisibility(View.GONE);
		}

		if(mTVDownloadFailedTip.getVisibility() == View.VISIBLE) {
			mTVDownloadFailedTip.setVisibility(View.GONE);
		}

		if(mTVDownloadingTip.getVisibility() == View.VISIBLE) {
			mTVDownloadingTip.setVisibility(View.GONE);
		}

		// Recomputed because the failure tip may just have been hidden.
		tipDeviderUpdate();
	}

	private void tipDeviderUpdate(){
		// The divider shows while either tip is visible and hides when neither is.
		if(mTV3GTip.getVisibility()==View.VISIBLE || mTVDownloadFailedTip.getVisibility() == View.VISIBLE){
			mTipDevider.setVisibility(View.VISIBLE);
		}else{
			mTipDevider.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateProgress(int progress) {
		// Unforced updates ignore progress, since their prompt finished at DOWNLOAD_BEGIN.
		if (mVersionInfo.isForceUpdate()) {// 强制更新
			resetView();
			if (mProgressBar != null && mTVProgress != null) {
				mProgressBar.setVisibility(View.VISIBLE);
				mTVProgress.setVisibility(View.VISIBLE);
				// The bar receives the raw value while the text is clamped: 130 sets the bar to
				// 130 but shows "100%"; negatives are not clamped.
				mProgressBar.setCurrentCount(progress);// 设置进度条进度
				progress = progress > PROGRESS_MAX_COUNT ? PROGRESS_MAX_COUNT
						: progress;
				mTVProgress.setText(String.valueOf(progress) + "%");// 设置百分比
			}
			// Restores the downloading tip that resetView has just hidden on every progress tick.
			if(mTVDownloadingTip.getVisibility()!=View.VISIBLE){
				mTVDownloadingTip.setVisibility(View.VISIBLE);
				mTVDownloadingTip.setText(getString(R.string.new_common_update_downloading));
			}
		}
	}

	/**
	 * Dispatch onKeyDown() to super
     */
	@Override
	public boolean superOnKeyDown(int keyCode, KeyEvent event) {
		// Lets the presenter fall back to the default Activity key handling without recursing into
		// the overridden onKeyDown.
		return super.onKeyDown(keyCode,event);
	}

}
