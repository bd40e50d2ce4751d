/*
 * Checks user text for sensitive words through the censor SDK and reports what it finds.
 * getSensitiveResult works synchronously: it joins strings, runs one check, shows a toast for hits
 * and returns up to three words. processSensitive works on EditTexts: it checks each field in
 * order on the io scheduler, tags each field with a Boolean, may swap in highlighted text, and
 * calls the listener once every field has reported. The handleServerSensitive overloads read a
 * server error's "detail" extra and show a toast for it. When the censor component is absent, both
 * check paths report no sensitive words.
 */
package com.nd.social3.sensitive.support;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.utils.CommonUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SensitiveFilterHelper {

    /**
     * Appended after the first MAX_WORDS words when the check found more than that.
     */
    public final static String MORE_WORDS_END = ",...";
    private static final int MAX_WORDS = 3;
    private static final String SEP = ",";
    private static final String CensorComponentName = "com.nd.sdp.sensitivewordfilter.sensitivewordfilter";
    private static final String TAG = "SensitiveFilterHelper";

    public SensitiveFilterHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 如果文本存在敏感词则Toast提示，并返回敏感词
     */
    public static String getSensitiveResult(Context context, String strFeature, List<String> content) {
        // A missing censor component gives the same empty result as clean text, and no toast is
        // shown.
        if (!isCensorModuleAvailable()) {
            return "";
        }

        // Joins the items with SEP so one check covers them all, e.g. ["a","b"] becomes "a,b".
        StringBuilder contentBuilder = new StringBuilder();
        for (int i = 0; i < content.size(); i++) {
            contentBuilder.append(content.get(i));
            if (i < content.size() - 1) {
                contentBuilder.append(SEP);
            }
        }

        SensitiveCheckResult checkResult = getSensitiveCheckResult(strFeature, contentBuilder.toString());
        if (checkResult == null) {
            return "";
        }
        List<CensorWordListAndIndex> lists = checkResult.getCensorWordAndIndexList();
        if (lists != null && !lists.isEmpty()) {
            // With five hits w1..w5, the loop joins the first three and the check below adds
            // MORE_WORDS_END, giving "w1,w2,w3,...".
            int min = Math.min(lists.size(), MAX_WORDS);
            StringBuilder outContentBuilder = new StringBuilder();
            for (int i = 0; i < min; i++) {
                CensorWordListAndIndex censor = lists.get(i);
                outContentBuilder.append(censor.getCensorWord());
                if (i < min - 1) {
                    outContentBuilder.append(SEP);
                }
            }


            if (lists.size() > MAX_WORDS) {
                outContentBuilder.append(MORE_WORDS_END);
            }


            // The SDK flag chooses between a detailed toast listing the words and a generic
            // message. The returned string is the same either way.
            if (checkResult.getNeedTipWhenCheckSensitive()) {
                ToastUtils.show(context,
                        context.getString(R.string.social3_sensitive_error_detail, outContentBuilder.toString()));
            } else {
                ToastUtils.show(context, R.string.social3_sensitive_error);
            }


            return outContentBuilder.toString();
        }
        return "";
    }


    /**
     * The listener is called on the main thread. With an empty list no item is emitted, so no
     * listener callback runs.
     */
    public static void processSensitive(String feature, List<EditText> editTexts, @NonNull final ISensitiveFilter listener) {

        if (!isCensorModuleAvailable()) {
            listener.onNoCensor();
            return;
        }
        final int size = editTexts.size();
        // Collects one Boolean per field across onNext calls. These calls all arrive on the main
        // thread, and the decision waits until every field has added its result.
        final List<Boolean> resultList = new ArrayList<>(size);

        Subscriber<Map<EditText, CharSequence>> subscribe = new Subscriber<Map<EditText, CharSequence>>() {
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
                // An error from any field ends the stream, so fields after it are never checked
                // and only onError reaches the listener.
                e.printStackTrace();
                Log.e(TAG, e.getMessage(), e);
                listener.onError(e.getMessage());
            }

            @Override
            public void onNext(Map<EditText, CharSequence> editTextCharSequenceMap) {
                // Each map from createSensitiveObservable holds exactly one entry, for the field
                // just checked.
                if (editTextCharSequenceMap == null || editTextCharSequenceMap.isEmpty()) {
                    return;
                }

                for (EditText e : editTextCharSequenceMap.keySet()) {
                    if (e == null) {
                        continue;
                    }

                    CharSequence sequence = editTextCharSequenceMap.get(e);
                    // The tag is set during the check: true means sensitive words were found, and
                    // anything other than a Boolean counts as clean.
                    if (e.getTag(R.id.sword_edit_text_tag_key) instanceof Boolean) {
                        if ((Boolean) e.getTag(R.id.sword_edit_text_tag_key)) {
                            resultList.add(true);
                        } else {
                            resultList.add(false);
                        }
                    } else {
                        resultList.add(false);
                    }

                    // A non-empty sequence is the colored text built by getSensitiveContent.
                    // Otherwise the field is given its own text back as a plain String.
                    if (!TextUtils.isEmpty(sequence)) {
                        e.setText(editTextCharSequenceMap.get(e));
                    } else {
                        e.setText(e.getText().toString());
                    }
                }

                // concatMap emits fields in list order, so this condition becomes true on the last
                // field's result.
                if (resultList.size() == size) {
                    if (resultList.contains(true)) {
                        listener.onHasCensor();
                    } else {
                        listener.onNoCensor();
                    }
                }


            }
        };
        processSensitive(feature, editTexts).subscribe(subscribe);
    }

    /**
     * DaoException和ResourceException都可以
     * @param e 异常对象
     * @return 是否敏感词异常
     */
    public static boolean isSensitiveException(Throwable e) {
        // The error code is compared ignoring case. An exception with no extra info counts as not
        // sensitive.
        if (e instanceof DaoException && ((DaoException) e).getExtraErrorInfo() != null) {
            return "CENSOR/CONTAIN_SENSITIVE_WORDS".equalsIgnoreCase(((DaoException) e).getExtraErrorInfo().getCode());
        } else if (e instanceof ResourceException && ((ResourceException) e).getExtraErrorInfo() != null) {
            return "CENSOR/CONTAIN_SENSITIVE_WORDS".equalsIgnoreCase(((ResourceException) e).getExtraErrorInfo().getCode());
        } else {
            return false;
        }
    }

    /**
     * Throwables that are neither DaoException nor ResourceException are ignored with no toast.
     */
    public static void handleServerSensitive(Context context, @NonNull Throwable e) {
        if (e instanceof DaoException) {
            handleServerSensitive(context, (DaoException) e);
        } else if (e instanceof ResourceException) {
            handleServerSensitive(context, (ResourceException) e);
        }
    }

    public static void handleServerSensitive(Context context, @NonNull DaoException e) {
        ExtraErrorInfo info = e.getExtraErrorInfo();
        handleServerSensitive(context, info);
    }

    public static void handleServerSensitive(Context context, @NonNull ResourceException e) {
        ExtraErrorInfo info = e.getExtraErrorInfo();
        handleServerSensitive(context, info);
    }

    /**
     * Expects the "detail" extra to be a JSON object with "show_words" and "words". If show_words
     * is true but words is missing, no toast appears, and a parse failure is only printed.
     */
    public static void handleServerSensitive(Context context, ExtraErrorInfo info) {
        if (info != null && info.getExInfo("detail") != null) {
            try {
                JSONObject detail = new JSONObject(info.getExInfo("detail").toString());
                // optBoolean yields false when the key is absent, which leads to the generic
                // toast.
                boolean canShow = detail.optBoolean("show_words");
                if (!canShow) {
                    ToastUtils.show(context, R.string.social3_sensitive_error);
                } else {
                    JSONArray words = detail.optJSONArray("words");
                    if (words != null) {
                        // Uses the same truncation as getSensitiveResult: at most MAX_WORDS words,
                        // then MORE_WORDS_END if more exist.
                        int min = Math.min(words.length(), MAX_WORDS);
                        StringBuilder outContentBuilder = new StringBuilder();
                        for (int i = 0; i < min; i++) {
                            outContentBuilder.append(words.optString(i));
                            if (i < min - 1) {
                                outContentBuilder.append(SEP);
                            }
                        }

                        if (words.length() > MAX_WORDS) {
                            outContentBuilder.append(MORE_WORDS_END);
                        }

                        ToastUtils.show(context,
                                context.getString(R.string.social3_sensitive_error_detail, outContentBuilder.toString()));
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }



    public static void toastError(Context context) {
        ToastUtils.show(context,R.string.social3_sensitive_error);
    }

    /**
     * 获取敏感词去检测结果
     *
     * @param strFeature 功能唯一标示
     * @param content    文本
     * @return 实体模型
     */
    public static SensitiveCheckResult getSensitiveCheckResult(String strFeature, String content) {
        // Always passes "ugc" as the second argument. The result may be null, and every caller
        // here treats null as clean.
        return SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord(strFeature, "ugc", content);
    }

    /**
     * Collects each hit's index array and passes them, with the censor text color resource, to
     * CommonUtils.handlerTextWithColor. Its result becomes the field's new text.
     */
    private static CharSequence getSensitiveContent(List<CensorWordListAndIndex> list, String content) {
        List<int[]> sensorIndexArray = new ArrayList<>();
        for (CensorWordListAndIndex index : list) {
            sensorIndexArray.add(index.getCensorWordIndex());
        }
        return CommonUtils.handlerTextWithColor(content, sensorIndexArray,
                R.color.social3_common_censor_text);
    }


    /**
     * concatMap subscribes to one field's observable at a time. Because of subscribeOn, the
     * checks, including reading the field's text and setting its tag, run on the io scheduler, and
     * results are delivered on the main thread.
     */
    private static Observable<Map<EditText, CharSequence>> processSensitive(String feature, List<EditText> editTexts) {

        return Observable.from(editTexts)
                .concatMap(editText -> createSensitiveObservable(feature, editText))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 如果敏感词去检测出现异常 观察者自行处理 {@link Subscriber#onError(Throwable)}
     * 如果检测无敏感词那就不做任何处理
     *
     * @param feature  功能唯一标示
     * @param editText 需要处理的输入框
     * @return 处理好后返回的CharSequence
     */
    private static Observable<Map<EditText, CharSequence>> createSensitiveObservable(String feature, final EditText editText) {
        // Each subscription emits one single-entry map and completes, or reports an exception
        // through onError.
        return Observable.create(new Observable.OnSubscribe<Map<EditText, CharSequence>>() {
            @Override
            public void call(Subscriber<? super Map<EditText, CharSequence>> subscriber) {

                try {
                    Map<EditText, CharSequence> sequenceMap = new HashMap<>();

                    String content = editText.getText().toString();
                    SensitiveCheckResult checkResult =
                            getSensitiveCheckResult(feature, content);
                    // A null check result is treated as clean: the tag is set to false and the
                    // sequence is left empty.
                    if (checkResult == null) {
                        sequenceMap.put(editText, "");
                        editText.setTag(R.id.sword_edit_text_tag_key, false);
                    } else if (checkResult.getCensorWordAndIndexList() != null && !checkResult.getCensorWordAndIndexList().isEmpty()) {
                        editText.setTag(R.id.sword_edit_text_tag_key, true);
                        // Words were found but the SDK asks for no tip, so the sequence stays
                        // empty and the subscriber keeps the field's existing text.
                        if (!checkResult.getNeedTipWhenCheckSensitive()) {
                            sequenceMap.put(editText, "");
                        } else {
                            CharSequence charSequence = getSensitiveContent(checkResult.getCensorWordAndIndexList(), content);
                            sequenceMap.put(editText, charSequence);
                        }

                    } else {
                        editText.setTag(R.id.sword_edit_text_tag_key, false);
                        sequenceMap.put(editText, "");
                    }
                    subscriber.onNext(sequenceMap);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 判断敏感词模块是否存在
     * @return 敏感词模块可用
     */
    public static boolean isCensorModuleAvailable(){
        // The constant is never empty, so the result depends only on whether the app factory
        // reports the component as present.
        return !TextUtils.isEmpty(CensorComponentName)
                && AppFactory.instance().getIApfComponent().componentExist(CensorComponentName,false);
    }
}
