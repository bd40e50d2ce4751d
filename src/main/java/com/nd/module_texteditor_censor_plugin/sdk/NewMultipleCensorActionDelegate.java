/*
 * Checks several editors in one CensorHandler request and merges the answers into a single
 * CensorResult. requestMultipleEditorCensor captures each editor's raw content in list order and
 * reports the start. When a reply of matching size arrives, it hands the editors, the answers and
 * the captured texts to the private merge. The merge flags the result when any editor has reported
 * words, maps each such editor's checked text to its tagged form, intercepts, toasts at most once,
 * and highlights editors whose answer asks for a tip. The protected two-argument merge rereads the
 * editors' current content instead of using captured texts.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import android.content.Context;

import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.utils.RxUtil;
import com.nd.module_texteditor_censor_plugin.sdk.util.CensorUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**基于 CensorHandler 的多个编辑器敏感词校验处理
 */
public abstract class NewMultipleCensorActionDelegate extends NewCensorActionDelegate implements
	MultipleCensorActionDelegate<AbstractCensorTextEditor, SensitiveCheckResult> {

	public NewMultipleCensorActionDelegate() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 多个编辑器的敏感词校验
	 *
	 * @param editors  多个编辑器
	 * @param listener 监听器
	 */
	@Override
	public void requestMultipleEditorCensor(final List<AbstractCensorTextEditor> editors, final CensorProgressListener listener) {
		if (editors == null || editors.isEmpty()) {
			dispatchCensorResultWhenNoEditor(listener);
			return;
		}
		// The handler is created once, from the first editor's context, so the first element must
		// be non-null.
		if (mCensorHandler == null) {
			Context context = editors.get(0).getContext();
			mCensorHandler = CensorHandler.getInstance(context);
		}

		// Declared final so the subscriber can pass these exact texts on. Answer i belongs to
		// texts[i] and to editors.get(i).
		final String[] texts = new String[editors.size()];
		for (int i = 0; i < editors.size(); i++) {
			texts[i] = editors.get(i).getRawContent();
		}
		String cmpName = getScopeCode();

		if (listener != null) {
			listener.onCensorStart();
		}
		Subscription subscription = mCensorHandler.getCensorWordObservableMultiple(cmpName, LEVEL_UGC, texts)
			.compose(RxUtil.applySchedulers())
			.subscribe(new Subscriber<List<SensitiveCheckResult>>() {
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
				public void onNext(List<SensitiveCheckResult> sensitiveCheckResultList) {
					// A reply whose size differs from the editor count is not dispatched. For
					// example, two editors with one answer leave the listener with only
					// onCensorStart.
					if (listener != null
						&& sensitiveCheckResultList != null
						&& sensitiveCheckResultList.size() == editors.size()) {
						CensorResult result = dispatchMultipleCensorResult(editors, sensitiveCheckResultList, texts);
						listener.onCensorResult(result);
					}
				}
			});
		// Added to the composite shared with single-editor checks, so onDestroy cancels it too.
		mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
		mSubscriptions.add(subscription);
	}

	/**
	 * 将敏感词校验结果派发给监听器
	 *
	 * @param listener 监听器
	 */
	protected void dispatchCensorResultWhenNoEditor(CensorProgressListener listener) {
		// Reports a start and then, at once, a result that neither intercepts nor flags sensitive
		// words, matching the callback order of a real check.
		if (listener != null) {
			CensorResult result = new CensorResult();
			result.setShouldIntercept(false);
			result.setContainSensitive(false);

			listener.onCensorStart();
			listener.onCensorResult(result);
		}
	}

	/**
	 * 处理多个编辑器的敏感词校验结果
	 *
	 * @param editors                 编辑器列表
	 * @param sensitiveCheckResultList 敏感词校验结果
	 * @return 汇总后的校验结果
	 */
	protected CensorResult dispatchMultipleCensorResult(List<AbstractCensorTextEditor> editors, List<SensitiveCheckResult> sensitiveCheckResultList) {
		// Null editors get a null text. The private merge skips them anyway, because it checks the
		// editor first.
		String[] texts = new String[editors.size()];
		for (int i = 0; i < editors.size(); i++) {
			texts[i] = editors.get(i) != null ? editors.get(i).getRawContent() : null;
		}
		return dispatchMultipleCensorResult(editors, sensitiveCheckResultList, texts);
	}

	private CensorResult dispatchMultipleCensorResult(List<AbstractCensorTextEditor> editors, List<SensitiveCheckResult> sensitiveCheckResultList, String[] texts) {
		boolean isAutoToast = isAutoShowErrorToast();//是否支持自动弹出提示
		CensorResult result = new CensorResult();

		String tag = getHighlightTag();
		result.setHighlightTag(tag);

		Map<String, String> textMap = new HashMap<>();

		// Only the first flagged editor sets the flag. The result starts unflagged and this method
		// never resets it.
		boolean hasSetSentitive = false;

		for (int i = 0; i < editors.size(); i++) {
			AbstractCensorTextEditor editor = editors.get(i);
			SensitiveCheckResult bean = sensitiveCheckResultList.get(i);
			if (editor != null
				&& bean != null
				&& bean.getCensorWordAndIndexList() != null
				&& !bean.getCensorWordAndIndexList().isEmpty()) {

				if (!hasSetSentitive) {
					result.setContainSensitive(true);
					hasSetSentitive = true;
				}

				// The text that was checked is used here, so the reported indexes line up with it.
				String rawContent = texts[i];
				String handledText = CensorUtil.replaceCensorWithTag(rawContent, tag, bean.getCensorWordAndIndexList());

				// Keyed by the checked text, so editors with equal content share one entry,
				// holding the last value written.
				textMap.put(rawContent, handledText);

				// 禁止且提示
				result.setShouldIntercept(true);
				// Cleared after the first toast, so a check over many flagged editors shows only
				// one toast.
				if (isAutoToast && editor != null) {
					isAutoToast = false;
					editor.toastCensorError(getErrorToastMessage());
				}

				// Highlighting depends on each editor's own answer, so some flagged editors may
				// keep their text unchanged.
				if (bean.getNeedTipWhenCheckSensitive() && editor != null) {
					editor.setCensorContentWithHighlight(handledText, tag);
				}
			}
		}
		result.setTextMap(textMap);
		return result;
	}
}
