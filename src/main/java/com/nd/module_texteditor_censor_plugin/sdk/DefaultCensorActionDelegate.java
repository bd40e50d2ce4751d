package com.nd.module_texteditor_censor_plugin.sdk;

import com.nd.android.censorsdk.CensorFilter;
import com.nd.android.censorsdk.bean.SensitiveWordBean;
import com.nd.module_texteditor.framework.censor.AbstractCensorTextEditor;
import com.nd.module_texteditor.framework.censor.action.CensorActionDelegate;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.utils.RxUtil;
import com.nd.module_texteditor_censor_plugin.sdk.util.CensorUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The censor check of one editor with the censor sdk's filter (the word lists of the scope): the
 * editor's text is checked, and by the censor mode of the hit the post is stopped with a notice,
 * let through, or the words are replaced or highlighted in the editor (replace strategy 17:
 * replaced text, 18: highlighted with the tag).
 */
public abstract class DefaultCensorActionDelegate implements CensorActionDelegate<AbstractCensorTextEditor, SensitiveWordBean> {

    protected CensorFilter mCensorFilter;
    protected CompositeSubscription mSubscriptions;

    /** Whether a hit shows the error notice by itself. */
    public abstract boolean isAutoShowErrorToast();

    /** The error notice of a hit. */
    public abstract String getErrorToastMessage();

    /** The filter's replace type of the replace strategy (18: 2, else 1). */
    protected int getReplaceType() {
        return getReplaceStrategy() == 18 ? 2 : 1;
    }

    @Override
    public void requestEditorCensor(final AbstractCensorTextEditor editor, final CensorProgressListener listener) {
        if (mCensorFilter == null) {
            mCensorFilter = CensorFilter.getInstance(editor.getContext());
        }
        final String rawContent = editor.getRawContent();
        if (listener != null) {
            listener.onCensorStart();
        }
        Subscription subscription = mCensorFilter.getCensorWordObservable(rawContent, getScopeCode(), getReplaceType(),
                getHighlightTag(), null)
                .compose(RxUtil.<SensitiveWordBean>applySchedulers())
                .subscribe(new Subscriber<SensitiveWordBean>() {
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
                    public void onNext(SensitiveWordBean bean) {
                        if (listener != null) {
                            listener.onCensorResult(dispatchCensorResult(editor, rawContent, bean));
                        }
                    }
                });
        mSubscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(mSubscriptions);
        mSubscriptions.add(subscription);
    }

    @Override
    public CensorResult dispatchCensorResult(AbstractCensorTextEditor editor, String rawContent, SensitiveWordBean bean) {
        CensorResult result = new CensorResult();
        String tag = getHighlightTag();
        result.setHighlightTag(tag);
        if (editor == null || bean == null || !bean.isContainSensitive()) {
            return result;
        }
        result.setContainSensitive(true);
        result.setErrorMessage(bean.getErrorMsg());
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
        String handledText = bean.getTagText();
        Map<String, String> textMap = new HashMap<>();
        textMap.put(bean.getOriText(), handledText);
        result.setTextMap(textMap);

        String mode = result.getCensorMode();
        if ("FORBID_PROMPT".equals(mode)) {
            result.setShouldIntercept(true);
            if (isAutoShowErrorToast()) {
                editor.toastCensorError(getErrorToastMessage());
            }
        } else if ("FORBID_UNPROMPT".equals(mode)) {
            result.setShouldIntercept(false);
        } else if ("REPLACE".equals(mode)) {
            result.setShouldIntercept(true);
            Map<String, String> replaceTextMap = new HashMap<>();
            replaceTextMap.put(bean.getOriText().trim(), CensorUtil.replaceChar(bean, "*"));
            result.setReplaceTextMap(replaceTextMap);
            showInEditor(editor, handledText, tag);
        } else if ("FORBID_HIGHLIGHT".equals(mode)) {
            result.setShouldIntercept(true);
            if (isAutoShowErrorToast()) {
                editor.toastCensorError(getErrorToastMessage());
            }
            showInEditor(editor, handledText, tag);
        }
        return result;
    }

    private void showInEditor(AbstractCensorTextEditor editor, String handledText, String tag) {
        if (getReplaceStrategy() == 17) {
            editor.setCensorContent(handledText, "");
        } else if (getReplaceStrategy() == 18) {
            editor.setCensorContentWithHighlight(handledText, tag);
        }
    }

    @Override
    public void onDestroy() {
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }
}
