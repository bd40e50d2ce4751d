/*
 * Exposes two promise-based censor checks to React Native scripts. detectSensitiveWords subscribes
 * to an Rx observable from CensorFilter and turns each non-null SensitiveWordBean it emits into a
 * map with the keys forbid_mode, full_text, replace_text and words. An error is turned into a map
 * with the same keys rather than a rejection. checkSensitiveWord runs the detector synchronously
 * and resolves with its result serialized to a JSON string.
 */
package com.nd.android.censorsdk.bridge;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SensitiveWordFilterModule extends ReactContextBaseJavaModule {
	private static final String TAG = "SensitiveWordFilterModu";

	public SensitiveWordFilterModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		// Scripts find the module by this exact string, so changing it changes the name they must
		// use.
		return "SensitiveWordFilterModule";
	}

	@Override
	public Map<String, Object> getConstants() {
		// No constants are exported, and a new empty map is returned on each call.
		return new HashMap<>();
	}

	@ReactMethod
	public void detectSensitiveWords(final ReadableMap postMap, final Promise promise) {
		// The script map must hold full_text, scope_code and tag as strings and replace_type as an
		// int, and the fifth argument is always an empty string.
		CensorFilter
				.getInstance(AppFactory.instance().getApplicationContext())
				.getCensorWordObservable(postMap.getString("full_text"), postMap.getString("scope_code"),
						postMap.getInt("replace_type"), postMap.getString("tag"), "")
				.subscribe(new Subscriber<SensitiveWordBean>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// The error is resolved, not rejected, so the script gets the usual map
						// shape: forbid_mode FAILURE, the input echoed as both texts, and an empty
						// word list.
						Log.e(TAG, String.valueOf(e.getMessage()), e);
						WritableMap resultMap = Arguments.createMap();
						resultMap.putString("forbid_mode", "FAILURE");
						resultMap.putString("full_text", postMap.getString("full_text"));
						resultMap.putString("replace_text", postMap.getString("full_text"));
						resultMap.putArray("words", Arguments.createArray());
						promise.resolve(resultMap);
					}

					@Override
					public void onNext(SensitiveWordBean sensitiveWordBean) {
						if (sensitiveWordBean != null) {
							WritableMap resultMap = Arguments.createMap();
							// forbid_mode
							if (!sensitiveWordBean.getWordMode().equals("")) {
								resultMap.putString("forbid_mode", sensitiveWordBean.getWordMode());
							} else if (!sensitiveWordBean.getTitleMode().equals("")) {
								resultMap.putString("forbid_mode", sensitiveWordBean.getTitleMode());
							} else {
								resultMap.putString("forbid_mode", "NONE");
							}
							// full_text
							resultMap.putString("full_text", postMap.getString("full_text"));
							// replace_text
							if (resultMap.getString("forbid_mode").equals("REPLACE")) {
								resultMap.putString("replace_text", sensitiveWordBean.getTagText());
							} else {
								resultMap.putString("replace_text", postMap.getString("full_text"));
							}
							// words
							WritableArray writableArray = Arguments.createArray();
							List<CensorWordListAndIndex> censorWordListAndIndices = sensitiveWordBean.getCensorWordListAndIndexList();
							// A null or empty index list still produces the words key, holding an
							// empty array.
							if (censorWordListAndIndices != null && censorWordListAndIndices.size() > 0) {
								for (CensorWordListAndIndex item : censorWordListAndIndices) {
									writableArray.pushString(item.getCensorWord());
								}
							}
							resultMap.putArray("words", writableArray);
							promise.resolve(resultMap);
						}
					}
				});
	}

	@ReactMethod
	public void checkSensitiveWord(final ReadableMap postMap, final Promise promise) {
		// Unlike detectSensitiveWords, this skips the Rx path and runs the detector directly on
		// the thread that invokes this method.
		String cmpId = postMap.getString("cmpId");
		String level = postMap.getString("level");
		String text = postMap.getString("text");
		SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord(cmpId,level,text);
		try {
			// The result goes back as a JSON string, not a map, so the script has to parse it. A
			// serialization failure rejects the promise with the Jackson exception.
			String jsonStr = Json2Std.getObectMapper().writeValueAsString(sensitiveCheckResult);
			promise.resolve(jsonStr);
		} catch (JsonProcessingException e) {
			Logger.e(TAG,e.getMessage());
			promise.reject(e);
		}
	}
}
