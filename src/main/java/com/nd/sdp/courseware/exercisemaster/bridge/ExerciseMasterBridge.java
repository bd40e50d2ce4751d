/*
 * Carries the exchange between the H5 exercise player page and the native presenter. H5 calls the
 * @JsMethod methods, and native answers by firing named events whose payloads are JSON built by
 * ObjectMapperUtils. Start-up runs getPlayerScript → getPlayerScriptCallback (player path), then
 * getQuestion → configure → getQuestionCallback, so the page gets its config before the question.
 * Answers come back either asynchronously (playerGetAnswer event, then playerGetAnswerCallback to
 * the presenter) or synchronously, by returning a JSONObject from playerGetAnswerFros.
 */
package com.nd.sdp.courseware.exercisemaster.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.nd.pad.iclassroom.write.support.utils.JsonUtils;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.PlayerInvokeData;
import com.nd.sdp.courseware.exercise.common.model.PlayerScript;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ExerciseMaster Bridge
 */
public class ExerciseMasterBridge extends BaseExerciseMasterBridge {

	private static final String TAG = "ExerciseMasterBridge";

	public ExerciseMasterBridge(IExerciseMasterPresenter presenter) {
		super(presenter);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**              Native => H5             **/

	@Override
	public void configure() {
		Log.d(TAG, "【Native => H5】configure");
		Config config = mPresenter.getConfig();
		String configJson = ObjectMapperUtils.writeValueAsString(config);
		// The payload is the config already serialized to a JSON string, not a JSONObject.
		triggerEvent("configure", configJson);
	}


	/**              H5 => Native             **/


	@Override
	@JsMethod
	public void getPlayerScript(INativeContext nativeContext, JSONObject data) {
		Log.d(TAG, "【H5 => Native】getPlayerScript");
		getPlayerScriptCallback();
	}


	/**              Native => H5             **/


	@Override
	public void getPlayerScriptCallback() {
		Log.d(TAG, "【Native => H5】getPlayerScriptCallback");
		// The player script location comes from the current environment, not from the page's
		// request.
		String url = EnvironmentUtils.getExerciseMasterEnvironment().getPath();
		PlayerScript playerScript = new PlayerScript(url);
		String urlJson = ObjectMapperUtils.writeValueAsString(playerScript);
		triggerEvent("getPlayerScriptCallback", urlJson);
	}

	@Override
	@JsMethod
	public void getQuestion(INativeContext nativeContext, JSONObject data) {
		Log.d(TAG, "【H5 => Native】getQuestion");
		// The order matters: the page must receive the configure event before the question data.
		configure();
		getQuestionCallback();
	}

	/**              Native => H5             **/

	@Override
	public void getQuestionCallback() {
		Log.d(TAG, "【Native => H5】getQuestionCallback");
		Question question = mPresenter.getQuestion();
		if (null != question) {
			// Copies the first entry's questionId to the top level: questions [q1, q2] gives
			// questionId "q1"; a null or empty list leaves questionId unchanged.
			List<QuestionInfo> questionInfoList = question.questions;
			if (null != questionInfoList && questionInfoList.size() > 0) {
				question.questionId = questionInfoList.get(0).questionId;
			}
		}

		String json = ObjectMapperUtils.writeValueAsString(question);
		triggerEvent("getQuestionCallback", json);
	}


	/**              Native => H5             **/

	@Override
	public void playerGetAnswer() {
		Log.d(TAG, "【Native => H5】playerGetAnswer");
		// Empty payload; the page replies later through playerGetAnswerCallback.
		triggerEvent("playerGetAnswer", "");
	}

	/**              H5 => Native             **/

	@Override
	@JsMethod
	public void playerGetAnswerCallback(INativeContext nativeContext, JSONObject data) {
		Log.d(TAG, "【H5 => Native】playerGetAnswerCallback");
		if (null != data) {
			LogUtils.d(TAG, "(H5 => Native) playerGetAnswerCallback: "+ data.toString());
			String json = data.toString();
			// The whole JSON from the page is mapped onto Answer and passed to the presenter.
			Answer answerData = ObjectMapperUtils.readValue(json, Answer.class);
			mPresenter.onGetAnswerResult(answerData);
		} else{
			LogUtils.e("playerGetAnswerCallback error: data is null");
		}
	}

	@Override
	@JsMethod
	public JSONObject playerGetAnswerFros(INativeContext nativeContext, JSONObject data) {
		Log.d(TAG, "【H5 => Native】playerGetAnswerFros");
		if (null != data) {
			LogUtils.d(TAG, "(H5 => Native) playerGetAnswerFros: "+ data.toString());
			try {
				// getString throws JSONException when questionId is missing; that is logged and
				// null returned, as it is when the presenter has no answer.
				String id = data.getString("questionId");
				Answer answerData = mPresenter.getAnswerByH5(id);
				if (null != answerData) {
					String answerJson = ObjectMapperUtils.writeValueAsString(answerData);
					// Serialized and re-parsed, so the JS caller gets the answer as this call's
					// return value.
					return new JSONObject(answerJson);
				}
			} catch (JSONException e) {
				LogUtils.e(Log.getStackTraceString(e));
			}
		} else {
			LogUtils.e("playerGetAnswerFros error: data is null");
		}
		return null;
	}


	/**              Native => H5             **/

	@Override
	public void playerGetAnswerFrosCallback() {
		// Only logs; no event is sent to the page.
		Log.d(TAG, "【Native => H5】playerGetAnswerFrosCallback");

	}


	/**              H5 => Native             **/

	@Override
	@JsMethod
	public void playerPageLoaded(INativeContext nativeContext, JSONObject data) {
		Log.d(TAG, "【H5 => Native】playerPageLoaded");
		if (null != data) {
			LogUtils.d(TAG, "(H5 => Native) playerPageLoaded:"+ data.toString());
			try {
				// A missing questionId is treated like null data: onPageLoadedError(null).
				String id = data.getString("questionId");
				mPresenter.onPageLoaded(id);
			} catch (JSONException e) {
				mPresenter.onPageLoadedError(null);
				LogUtils.e("playerPageLoaded error: \n"+ Log.getStackTraceString(e));
			}
		} else {
			mPresenter.onPageLoadedError(null);
			LogUtils.e("playerPageLoaded error: data is null");
		}
	}

	@Override
	@JsMethod
	public void playerPageLoadError(INativeContext nativeContext, JSONObject data) {
		Log.d(TAG, "【H5 => Native】playerPageLoadError");
		// The page's error data goes to the presenter unchanged, and may be null.
		mPresenter.onPageLoadedError(data);
	}

	@Override
	@JsMethod
	public void playerCallback(INativeContext nativeContext, JSONObject data){
		Log.d(TAG, "【H5 => Native】playerCallback data:"+data);
		if (null != data) {
			// optString gives "" for absent keys, so unless both type and data are non-empty the
			// call is silently ignored.
			String type = data.optString("type");
			String dataVal = data.optString("data");
			if(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(dataVal)){
				mPresenter.playerCallback(type, dataVal);
			}
		}
	}

	/**              Native => H5             **/

	@Override
	public void playerSetFontSize(String fontSizeJson) {
		Log.d(TAG, "【Native => H5】playerSetFontSize");
		triggerEvent("playerSetFontSize", fontSizeJson);
	}

	@Override
	public void playerPause() {
		Log.d(TAG, "【Native => H5】playerPause");
		triggerEvent("playerPause", "");
	}

	@Override
	public void playerDestroy() {
		Log.d(TAG, "【Native => H5】playerDestroy");
		triggerEvent("playerDestroy", "");
	}

	@Override
	public boolean playerInvoke(String type, String data) {
		Log.d(TAG, "【Native => H5】playerInvoke");
		PlayerInvokeData invokeData = new PlayerInvokeData();
		invokeData.setType(type);
		invokeData.setData(data);
		// Serialized with JsonUtils, not ObjectMapperUtils; returns true once the event is fired,
		// whatever the page does with it.
		triggerEvent("playerInvoke", JsonUtils.toJson(invokeData));
		return true;
	}

	/**              H5 => Native             **/

	@Override
	@JsMethod
	public void previewFile(INativeContext nativeContext, JSONObject data) {
		Log.d(TAG, "【H5 => Native】previewFile" + data);
		// The data is forwarded without checks and may be null.
		mPresenter.onPreviewFile(data);
	}

}
