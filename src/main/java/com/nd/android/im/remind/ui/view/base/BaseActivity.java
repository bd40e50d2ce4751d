/*
 * Shared base for the reminder screens. The toolbar home arrow acts as back, and the IBaseView
 * callbacks a presenter calls are served here. Pending work shows one reused, non-cancelable
 * spinner dialog, and messages appear as short toasts. Calls to showPending and dismissPending are
 * expected to come in pairs around a long task.
 */
package com.nd.android.im.remind.ui.view.base;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.im.common.utils.exception.ExceptionUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 基本的页面
 * <p>
 * 每个页面需要的基本逻辑，公用的功能都可以放在这里面
 */

public abstract class BaseActivity extends CommonBaseCompatActivity
		implements IBasePresenter.IBaseView {

	/**
	 * Built lazily on the first showPending call and then reused, so a later call shows this first
	 * message again rather than its own resource.
	 */
	private MaterialDialog mProgressDialog;

	public BaseActivity() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		// The up/home arrow is routed to the back press, and returning true stops further menu
		// dispatch.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showPending(int strResId) {

		if (mProgressDialog == null) {
			mProgressDialog = new MaterialDialog.Builder(this)
					.progress(true, 0)
					.cancelable(false)
					.progressIndeterminateStyle(false)
					.content(strResId)
					.build();
		}

		mProgressDialog.show();
	}

	@Override
	public void dismissPending() {

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void toast(int strResId) {

		Toast.makeText(this, strResId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void toast(String strMsg) {

		Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void toast(Throwable e, int defaultStrResId){
		// The text taken from the throwable wins; the given resource is shown only when that text
		// is null.
		String errorMsg = ExceptionUtils.getDisplayMessage(this, e);
		if(errorMsg != null){
			toast(errorMsg);
		}else{
			toast(defaultStrResId);
		}
	}
	
	protected void hideSoftInput(Context context) {
		AlarmUiUtils.hideSoftInput(context);
	}

}
