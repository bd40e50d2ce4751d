/*
 * Payment back-end interface that PayManager forwards its calls to. PayLoader creates an instance
 * by reflection. doPay reports each outcome through a PayCallBack. The lifecycle hooks relay the
 * host Activity's resume, activity-result and destroy events to the back end.
 */
package com.nd.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.ChargeInfo;

public interface IPay {

	void setPayEnvironment(Context context, String appGuid, int payEnvironmentId);

	boolean isSupported(Context appContext, String payCode);

	void doPay(Context context, ChargeData chargeData, PayCallBack payCallBack);

	ChargeInfo getChargeInfo();

	void onResume(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data);

	void onDestroy();

	boolean checkSign(String payParams, String payText, boolean isPlainText);

	boolean handleWxResponseIntent(Activity activity);

}
