/*
 * Asks every key-value data provider registered under the upload-check filter whether a group may
 * receive uploads. This work runs on the io scheduler, and the merged answer reaches the view on
 * the main thread. Upload is allowed unless some provider objects, and the first refusal, with its
 * tip, wins. checkUpload may be called repeatedly, and quit cancels any pending check so no late
 * result reaches the view.
 */
package com.nd.anroid.im.groupshare.ui.collection.presenter;

import android.text.TextUtils;

import com.nd.anroid.im.groupshare.ui.collection.item.CheckAllowUploadInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckUploadPresenter implements ICheckUploadPresenter {

	private IView mView;
	private Subscription mCheckUploadSub;

	public CheckUploadPresenter(IView view) {
		mView = view;
	}

	@Override
	public void checkUpload(final long gid) {
		// Cancels a check still in flight, so only the latest call's result reaches the view.
		if (mCheckUploadSub != null) {
			mCheckUploadSub.unsubscribe();
		}

		mCheckUploadSub = Observable.create(new Observable.OnSubscribe<CheckAllowUploadInfo>() {
			@Override
			public void call(Subscriber<? super CheckAllowUploadInfo> subscriber) {
				CheckAllowUploadInfo allowUploadInfo = new CheckAllowUploadInfo();
				// This default stands when nobody objects, including when no provider is
				// registered or every provider returns empty text.
				allowUploadInfo.allowUpload = true;
				allowUploadInfo.unallowTip = null;

				JSONObject param = new JSONObject();
				try {
					param.put("gid", gid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String stringParam = param.toString();

				List<IKvDataProvider> providers = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.nd.social.im.group_share.upload_check.filter");
				if (providers != null) {
					for (IKvDataProvider provider : providers) {
						String stringResult = provider.getString(stringParam);
						if (TextUtils.isEmpty(stringResult)) {
							continue;
						}

						try {
							JSONObject result = new JSONObject(stringResult);
							// optBoolean yields false when the key is missing, so any non-empty
							// JSON without isAllowUpload counts as a refusal; unparsable text is
							// skipped. Example: replies "", {"isAllowUpload":true} and
							// {"isAllowUpload":false,"unallowTip":"t"} give allowUpload false with
							// tip t. A refusal without unallowTip gets an empty tip from
							// optString.
							boolean allow = result.optBoolean("isAllowUpload");
							String tip = result.optString("unallowTip");
							if (!allow) {
								allowUploadInfo.allowUpload = false;
								allowUploadInfo.unallowTip = tip;
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				subscriber.onNext(allowUploadInfo);
				subscriber.onCompleted();
			}
		}).onTerminateDetach().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<CheckAllowUploadInfo>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						mView.onCheckUploadFaild(e);
					}

					@Override
					public void onNext(CheckAllowUploadInfo checkAllowUploadInfo) {
						mView.onCheckUploadSucs(checkAllowUploadInfo);
					}
				});
	}

	@Override
	public void quit() {
		if (mCheckUploadSub != null) {
			mCheckUploadSub.unsubscribe();
		}
	}
}
