/*
 * Manages two independent progress dialogs over one Activity, a cancelable one and a blocking one,
 * each guarded by its own reference count. The lockLoadData methods raise a count and show a fresh
 * dialog with the given message. The unLock methods lower it and dismiss only when it reaches
 * zero. dismissProgress clears the count and closes the dialog at once, whatever locks are still
 * outstanding.
 */
package com.nd.android.socialshare.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.nd.sdp.imapp.fix.ImAppFix;

public class LoadDataProgressDialog {
	/**
	 * Outstanding lockLoadData calls for the cancelable dialog. For example, two locks and one
	 * unlock leave 1, so the dialog stays up.
	 */
	private int mDataLoadLock = 0;
	/**
	 * The same count for the blocking dialog, driven by lockLoadData_Block and
	 * unLockLoadData_Block.
	 */
	private int mDataLoadLock_Block = 0;

	private Activity mActivity;
	
	public LoadDataProgressDialog(Activity activity){
		this.mActivity = activity;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	private ProgressDialog mProgressDialog;
	private ProgressDialog mBlockProgressDialog;
	
	/**
	 * Nothing is shown while the Activity is finishing. Otherwise any dialog of the same kind is
	 * dismissed and replaced, so this object shows at most one dialog of each kind.
	 */
	protected void showProgress(String strContext, boolean block){
		if(mActivity.isFinishing()){
			return;
		}
		if (block) {
			if (mBlockProgressDialog != null && !mActivity.isFinishing()) {
				mBlockProgressDialog.dismiss();
				mBlockProgressDialog = null;
			}
			mBlockProgressDialog = new ProgressDialog(mActivity);
			mBlockProgressDialog.setMessage(strContext);
			mBlockProgressDialog.setIndeterminate(true);
			// Not cancelable, so the back key does not close it; only unLockLoadData_Block or
			// dismissProgress(true) does.
			mBlockProgressDialog.setCancelable(false);
			mBlockProgressDialog.show();
		} else {
			if (mProgressDialog != null && !mActivity.isFinishing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			mProgressDialog = new ProgressDialog(mActivity);
			mProgressDialog.setMessage(strContext);
			mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// A back-key press lowers the lock count by one and closes the dialog.
					// Returning false leaves the dialog's own key handling to run as well.
					if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
						mDataLoadLock--;
						dialog.dismiss();
					}
					return false;
				}
				
			});
			// Any exception from show is swallowed, so the caller continues without a visible
			// dialog.
			try{
				mProgressDialog.show();
			}catch (Exception e) {
				
			}
		}
        
	}
	
	public void dismissProgress(boolean block) {
        if (block) {
        	// The count is reset to zero, so a later unlock takes the else branch and only
        	// dismisses again.
        	mDataLoadLock_Block = 0;
            if (mBlockProgressDialog != null) {
            	mBlockProgressDialog.dismiss();
            	mBlockProgressDialog = null;
            }
        } else {
        	mDataLoadLock = 0;
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
		
	}
	
	

	public void lockLoadData(String strMessage) {
		// A count pushed below zero, for example by back-key decrements, is reset first, so this
		// lock counts as 1.
		if(mDataLoadLock < 0){
			mDataLoadLock = 0;
		}
		mDataLoadLock ++;
		showProgress(strMessage, false);
	}
	public void lockLoadData_Block(String strMessage) {
		if(mDataLoadLock_Block < 0){
			mDataLoadLock_Block = 0;
		}
		mDataLoadLock_Block ++;
		showProgress(strMessage, true);
	}
	

	protected boolean isLockLoadData() {
		return mDataLoadLock > 0;
	}
	
	/**
	 * A positive count is decremented and the dialog is dismissed on reaching 0. A count that is
	 * already zero or negative dismisses immediately.
	 */
	public void unLockLoadData() {
		if(mDataLoadLock > 0){
			mDataLoadLock--;
			if(mDataLoadLock == 0){
				dismissProgress(false);
			}
		}else {
			dismissProgress(false);
		}
	}
	
	public void unLockLoadData_Block() {
		if(mDataLoadLock_Block > 0){
			mDataLoadLock_Block--;
			if(mDataLoadLock_Block == 0){
				dismissProgress(true);
			}
		}else {
			dismissProgress(true);
		}
	}
	

}
