/*
 * Checks the text of several editors for sensitive words in one call to the censor SDK filter and
 * merges the answers into a single CensorResult for the listener. requestMultipleEditorCensor
 * gathers each editor's raw content in list order, tells the listener the check has started, and
 * subscribes on the schedulers RxUtil applies. The reply list is matched to the editors by index.
 * dispatchMultipleCensorResult takes the censor mode from the first editor that has sensitive
 * words and applies that mode to every flagged editor: it sets interception, shows at most one
 * toast and rewrites editor content. Subclasses supply the scope code, the strategies, the tag and
 * the toast settings.
 */
package com.nd.module_texteditor_censor_plugin.sdk;

import android.content.Context;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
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

/**多个编辑器的敏感词校验处理
 */
public abstract class DefaultMultipleCensorActionDelegate extends DefaultCensorActionDelegate implements
	MultipleCensorActionDelegate<AbstractCensorTextEditor, SensitiveWordBean> {

	public DefaultMultipleCensorActionDelegate() {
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
		// The inherited filter is created once, from the first editor's context, and later
		// requests reuse it.
		if (mCensorFilter == null) {
			Context context = editors.get(0).getContext();
			mCensorFilter = CensorFilter.getInstance(context);
		}
		// texts[i] holds editor i's content, so the i-th answer in the reply belongs to editor i.
		// The array length is the count that onNext checks later.
		String[] texts = new String[editors.size()];
		for (int i = 0; i < editors.size(); i++) {
			texts[i] = editors.get(i).getRawContent();
		}
		String tagCode = getScopeCode();

		// Maps the replace strategy to the SDK's replace type: 17 gives 1 and 18 gives 2. Any
		// other value keeps the default of 1.
		int replaceType = 1;
		switch (getReplaceStrategy()) {
		case 17:
			replaceType = 1;
			break;
		case 18:
			replaceType = 2;
			break;
		default:
			break;
		}
		String tag = getHighlightTag();

		if (listener != null) {
			listener.onCensorStart();
		}
		Subscription subscription = mCensorFilter.getCensorWordObservableMultiple(texts, tagCode, replaceType, tag)
			.compose(RxUtil.applySchedulers())
			.subscribe(new Subscriber<List<SensitiveWordBean>>() {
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
				public void onNext(List<SensitiveWordBean> sensitiveWordBeanList) {
					// A reply whose size differs from the editor count produces neither a result
					// nor a failure call. For example, three editors with two answers leave the
					// listener with only onCensorStart.
					if (listener != null
						&& sensitiveWordBeanList != null
						&& sensitiveWordBeanList.size() == editors.size()) {
						CensorResult result = dispatchMultipleCensorResult(editors, sensitiveWordBeanList);
						listener.onCensorResult(result);
					}
				}
			});
		// The subscription joins the composite so it can be cancelled along with other pending
		// checks.
		mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
		mSubscriptions.add(subscription);
	}

	/**
	 * 将敏感词校验结果派发给监听器
	 *
	 * @param listener 监听器
	 */
	protected void dispatchCensorResultWhenNoEditor(CensorProgressListener listener) {
		// With a listener present, this reports a start followed at once by a clean result that
		// neither intercepts nor flags sensitive text, so callers see the same callback order as a
		// real check.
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
	 * @param editors              编辑器列表
	 * @param sensitiveWordBeanList 敏感词校验结果
	 * @return 汇总后的校验结果
	 */
	protected CensorResult dispatchMultipleCensorResult(List<AbstractCensorTextEditor> editors, List<SensitiveWordBean> sensitiveWordBeanList) {
		boolean isAutoToast = isAutoShowErrorToast();//是否支持自动弹出提示
		CensorResult result = new CensorResult();

		String tag = getHighlightTag();
		result.setHighlightTag(tag);

		Map<String, String> textMap = new HashMap<>();
		Map<String, String> replaceTextMap = new HashMap<>();

		// Only the first editor with sensitive words sets the mode, the message and the flag.
		// Later flagged editors are handled under that same mode.
		boolean hasSetSentitive = false;

		for (int i = 0; i < editors.size(); i++) {
			AbstractCensorTextEditor editor = editors.get(i);
			SensitiveWordBean bean = sensitiveWordBeanList.get(i);
			if (editor != null && bean != null && bean.isContainSensitive()) {
				if (!hasSetSentitive) {
					// The editor's check strategy picks which bean field supplies the mode: 17
					// reads the word mode and 18 the title mode. Any other value sets no mode
					// here.
					switch (editor.getCheckStragtegy()) {
					case 17:
						result.setCensorMode(bean.getWordMode());
						break;
					case 18:
						result.setCensorMode(bean.getTitleMode());
						break;
					default:
						break;
					}
					result.setErrorMessage(bean.getErrorMsg());
					result.setContainSensitive(true);
					hasSetSentitive = true;
				}
			} else {
				// Editors that are null, have no answer or have no sensitive words add nothing to
				// either map.
				continue;
			}
			String handledText = bean.getTagText();

			// Keyed by the bean's original text, so two editors with equal text leave a single
			// entry.
			textMap.put(bean.getOriText(), handledText);

			if ("FORBID_PROMPT".equals(result.getCensorMode())) {
				// 禁止且提示
				result.setShouldIntercept(true);
				// isAutoToast is cleared after the first toast, so one check shows at most one
				// toast however many editors are flagged.
				if (isAutoToast && editor != null) {
					isAutoToast = false;
					editor.toastCensorError(getErrorToastMessage());
				}
			} else if ("FORBID_UNPROMPT".equals(result.getCensorMode())) {
				// 禁止但不提示
				result.setShouldIntercept(false);
			} else if ("REPLACE".equals(result.getCensorMode())) {
				// 替换
				result.setShouldIntercept(true);
				// Unlike textMap, this map keys on the trimmed original text. It maps that text to
				// what CensorUtil builds from the bean with "*".
				replaceTextMap.put(bean.getOriText().trim(), CensorUtil.replaceChar(bean, "*"));
				result.setReplaceTextMap(replaceTextMap);
				// Replace strategy 17 puts in the tagged text with an empty tag, and 18 uses the
				// highlight tag. Any other value leaves the editor unchanged.
				switch (getReplaceStrategy()) {
				case 17:
					if (editor != null) {
						editor.setCensorContent(handledText, "");
					}
					break;
				case 18:
					if (editor != null) {
						editor.setCensorContentWithHighlight(handledText, tag);
					}
					break;
				default:
					break;
				}
			} else if ("FORBID_HIGHLIGHT".equals(result.getCensorMode())) {
				// Applies the same interception and single toast as FORBID_PROMPT, then rewrites
				// the editor content by the replace strategy, as REPLACE does.
				result.setShouldIntercept(true);
				if (isAutoToast && editor != null) {
					editor.toastCensorError(getErrorToastMessage());
					isAutoToast = false;
				}
				switch (getReplaceStrategy()) {
				case 17:
					if (editor != null) {
						editor.setCensorContent(handledText, "");
					}
					break;
				case 18:
					if (editor != null) {
						editor.setCensorContentWithHighlight(handledText, tag);
					}
					break;
				default:
					break;
				}
			}
		}
		result.setTextMap(textMap);
		return result;
	}
}
