/*
 * Manages two separate progress dialogs for one Activity: a blocking one that cannot be cancelled
 * and a non-blocking one that the back key closes. showBlockingDialog and hideBlockingDialog keep
 * a reference count, so nested shows need the same number of hides before the blocking dialog
 * closes. dismissDialog closes either kind at once and zeroes its counter. Each show replaces any
 * open dialog of the same kind, and no dialog is shown while the Activity is finishing.
 */
package com.nd.android.weiboui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ProgressDialogHelper {
	private Activity activity;
	private ProgressDialog nonBlockingDialog;
	private ProgressDialog blockingDialog;
	private int nonBlockingCount = 0;
	private int blockingCount = 0;
	
	public ProgressDialogHelper(Activity activity) {
		super();
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * A new dialog is built on every call instead of updating the message of the open one. The old
	 * dialog of that kind is dismissed first, so at most one of each kind is referenced.
	 */
	protected void showDialog(String strContext, boolean isBlock) {
		if (!this.activity.isFinishing()) {
			if (isBlock) {
				if (blockingDialog != null && !this.activity.isFinishing()) {
					blockingDialog.dismiss();
					blockingDialog = null;
				}
				blockingDialog = new ProgressDialog(activity);
				blockingDialog.setMessage(strContext);
				blockingDialog.setIndeterminate(true);
				// With setCancelable(false), neither back nor an outside touch closes it. Only
				// dismissDialog or enough hideBlockingDialog calls do.
				blockingDialog.setCancelable(false);
				
				blockingDialog.show();
				
			} else {
				if (nonBlockingDialog != null && !this.activity.isFinishing()) {
					nonBlockingDialog.dismiss();
					nonBlockingDialog = null;
				}
				nonBlockingDialog = new ProgressDialog(activity);
				nonBlockingDialog.setMessage(strContext);
				nonBlockingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								// The non-blocking counter is decremented here and set back to
								// zero by dismissDialog(false). Returning false lets the key event
								// continue to default handling.
								nonBlockingCount--;
								dialog.dismiss();
							}
						}
						return false;
					}
				});
				
				try {
					nonBlockingDialog.show();
				} catch (Exception e) {
				}
			}
		}
	}
	
	public void dismissDialog(boolean isBlock) {
		if (isBlock) {
			blockingCount = 0;
			if (blockingDialog != null) {
				blockingDialog.dismiss();
				blockingDialog = null;
			}
		} else {
			nonBlockingCount = 0;
			if (nonBlockingDialog != null) {
				nonBlockingDialog.dismiss();
				nonBlockingDialog = null;
			}
		}
	}
	
	/**
	 * Each call adds one to the count and rebuilds the dialog with the new message, so two shows
	 * need two hides.
	 */
	public void showBlockingDialog(String str) {
		if (blockingCount < 0) blockingCount = 0;
		blockingCount ++;
		showDialog(str, true);
	}
	
	/**
	 * Example: after two shows the count is 2. The first hide leaves 1 and the dialog stays; the
	 * second reaches 0 and dismisses it. At count 0, a hide dismisses immediately.
	 */
	public void hideBlockingDialog() {
		if (blockingCount > 0) {
			blockingCount --;
			if (blockingCount == 0) {
				dismissDialog(true);
			}
		} else {
			dismissDialog(true);
		}
	}
}
