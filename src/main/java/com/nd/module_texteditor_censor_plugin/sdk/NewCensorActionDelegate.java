/*
 * Runs a sensitive-word check for one editor through CensorHandler and turns the answer into a
 * CensorResult. requestEditorCensor sends the editor's raw content with the scope code and the ugc
 * level, then reports the start. On the reply it calls dispatchCensorResult, which builds the
 * tagged text, marks the result as intercepting, and may toast and highlight the editor. Pending
 * subscriptions are held in a composite that onDestroy cancels.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.utils.RxUtil;
import com.nd.module_texteditor_censor_plugin.sdk.util.CensorUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**基于 CensorHandler 的敏感词校验处理
 */
public abstract class NewCensorActionDelegate implements CensorActionDelegate<AbstractCensorTextEditor, SensitiveCheckResult> {

	/**
	 * The level value passed to CensorHandler with every request.
	 */
	protected String LEVEL_UGC = "ugc";

	/**
	 * Created lazily from the editor's context on the first request.
	 */
	protected CensorHandler mCensorHandler;
	protected CompositeSubscription mSubscriptions;

	public NewCensorActionDelegate() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 是否自动弹出敏感词错误提示
	 *
	 * @return true-自动弹出敏感词错误提示; false-不自动弹出敏感词错误提示
	 */
	public abstract boolean isAutoShowErrorToast();

	/**
	 * 获取敏感词错误提示
	 *
	 * @return 敏感词错误提示
	 */
	public abstract String getErrorToastMessage();

	/**
	 * 单独编辑器的敏感词校验
	 *
	 * @param editor 编辑器
	 */
	@Override
	public void requestEditorCensor(final AbstractCensorTextEditor editor, final CensorProgressListener listener) {
		// editor must be non-null here, because its context and content are read before any check.
		if (mCensorHandler == null) {
			mCensorHandler = CensorHandler.getInstance(editor.getContext());
		}
		String rawContent = editor.getRawContent();
		String cmpName = getScopeCode();

		if (listener != null) {
			listener.onCensorStart();
		}
		// Failures go to onCensorFailure. A reply becomes a result only when a listener exists, so
		// with no listener the editor is neither toasted nor highlighted.
		Subscription subscription = mCensorHandler.getCensorWordObservable(cmpName, LEVEL_UGC, rawContent)
			.compose(RxUtil.applySchedulers())
			.subscribe(new Subscriber<SensitiveCheckResult>() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					if (listener != null) {
						listener.onCensorFailure(e);
					}
				}

				@Override
				public void onNext(SensitiveCheckResult sensitiveCheckResult) {
					if (listener != null) {
						CensorResult result = dispatchCensorResult(editor, rawContent, sensitiveCheckResult);
						listener.onCensorResult(result);
					}
				}
			});
		mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
		mSubscriptions.add(subscription);
	}

	/**
	 * 处理敏感词校验结果
	 *
	 * @param editor               编辑器
	 * @param rawContent           原始字串
	 * @param sensitiveCheckResult 敏感词校验结果
	 * @return 敏感词校验结果
	 */
	@Override
	public CensorResult dispatchCensorResult(AbstractCensorTextEditor editor, String rawContent, SensitiveCheckResult sensitiveCheckResult) {
		CensorResult result = new CensorResult();

		// With no editor, no answer or an empty word list, the returned result keeps the defaults
		// of a new CensorResult and this method flags nothing.
		if (editor != null
			&& sensitiveCheckResult != null
			&& sensitiveCheckResult.getCensorWordAndIndexList() != null
			&& !sensitiveCheckResult.getCensorWordAndIndexList().isEmpty()) {

			result.setContainSensitive(true);

			String tag = getHighlightTag();
			// CensorUtil builds handledText from the raw content, the tag and the reported words
			// with their indexes. textMap then maps the raw content to it.
			String handledText = CensorUtil.replaceCensorWithTag(rawContent, tag, sensitiveCheckResult.getCensorWordAndIndexList());

			Map<String, String> origMap = new HashMap<>();
			origMap.put(rawContent, handledText);
			result.setTextMap(origMap);

			result.setHighlightTag(tag);

			// Any reported word makes the result intercept.
			result.setShouldIntercept(true);

			// 禁止且提示
			if (isAutoShowErrorToast() && editor != null) {
				editor.toastCensorError(getErrorToastMessage());
			}

			// The editor's content is replaced with the highlighted text only when the answer asks
			// for a tip.
			if (sensitiveCheckResult.getNeedTipWhenCheckSensitive() && editor != null) {
				editor.setCensorContentWithHighlight(handledText, tag);
			}
		}

		return result;
	}

	/**
	 * 销毁时取消所有订阅
	 */
	@Override
	public void onDestroy() {
		// Unsubscribing stops pending checks, so listeners get no late callbacks after the host is
		// destroyed.
		RxUtil.unsubscribeIfNotNull(mSubscriptions);
	}
}
