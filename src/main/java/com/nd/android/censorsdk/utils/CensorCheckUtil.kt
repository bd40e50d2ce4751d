/*
 * Checks text fields against sensitive-word results and turns server censor errors into
 * user-facing toast text. selectWordModeAndPostSend collects each field's Editable, then
 * makeResultSort decides whether any field holds a sensitive word outside @-mention spans. When a
 * field does, the word mode of the first result chooses which PostSendResultListener callback
 * fires; otherwise onSend fires. Each call to selectWordModeAndPostSend ends in exactly one
 * listener callback. The word result list, the range lists built from it and the Editables are
 * matched by position, so their order must follow the EditText order.
 */
package com.nd.android.censorsdk.utils

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import com.nd.android.censorsdk.bean.SensitiveWordBean
import com.nd.app.factory.goodquestion.R
import com.nd.smartcan.commons.util.language.Json2Std
import com.nd.smartcan.frame.exception.DaoException
import utils.wbAtUtils.AtImageSpan

/**
 * 敏感字检查工具类
 */
class CensorCheckUtil {
    companion object {
        private val TAG_FONT = "font"

        /**
         * 处理输入框中的敏感字
         */
        @JvmStatic
        fun handlerWidgetContent(censorIndexArray: List<IntArray>?, widget: EditText, targetColor: Int) {
            if (censorIndexArray != null) {
                // The cursor end is saved before setText, because replacing the text moves the
                // cursor; it is restored afterwards so the user keeps their place.
                val selection = widget.selectionEnd
                widget.setText(CommonUtils.handlerTextWithColor(widget.text, censorIndexArray, targetColor))
                widget.setSelection(selection)
            }
        }

        /**
         * 输入框中是否全为艾特的人名 true:全为艾特的人名 false:非全为@的人名
         */
        @JvmStatic
        fun judgeSensitiveAllInAt(censorIndexArray: List<IntArray>?, et: Editable): Boolean {
            // A null or empty range list returns true, since no sensitive word lies outside a
            // mention.
            var censorAllInAt = true

            if (censorIndexArray != null && !censorIndexArray.isEmpty()) {
                val atIndexArray = getAtSpanIndexArray(et)
                if (!atIndexArray.isEmpty()) {

                    for (censorIndex in censorIndexArray) {
                        var censorInAt = false
                        for (atIndex in atIndexArray) {
                            // A range counts as inside a mention when the span contains it fully,
                            // including shared ends: censor [3,5] lies inside mention [2,8], but
                            // [1,5] does not.
                            if (censorIndex[0] >= atIndex[0] && censorIndex[1] <= atIndex[1]) {
                                censorInAt = true
                                break
                            }
                        }
                        if (!censorInAt) {
                            censorAllInAt = false
                            break
                        }
                    }
                } else {
                    // Sensitive ranges exist but there are no mention spans, so at least one range
                    // lies outside any mention.
                    censorAllInAt = false
                }
            }
            return censorAllInAt
        }

        /**
         * 处理接口抛出的异常，提取出来敏感词
         *
         * @param exception 接口抛错异常
         */
        @JvmStatic
        fun resolveDaoException(exception: DaoException, context: Context): String {
            // Each failed check along the way (no extra info, another code, empty JSON or no
            // "detail" key) returns an empty string rather than a message.
            if (exception.getExtraErrorInfo() != null) {
                if ("CENSOR/CONTAIN_SENSITIVE_WORDS" == exception.getExtraErrorInfo().getCode()
                        && !TextUtils.isEmpty(exception.getExtraErrorInfo().getJson())) {
                    val json2Std = Json2Std(exception.getExtraErrorInfo().getJson())
                    if (json2Std.getResultMap().containsKey("detail")) {
                        val detail = json2Std.getResultMap().get("detail") as String
                        // The "detail" value is itself a JSON string, so it is wrapped a second
                        // time to read "show_words" and "words".
                        val original = Json2Std(detail)
                        val showWords = original.getResultMap().get("show_words") as Boolean
                        if (showWords) {
                            val words = original.getResultMap().get("words") as ArrayList<String>
                            val wordsStr = StringBuffer()
                            val size = words.size
                            // Appends at most three words with commas between them. For
                            // [a,b,c,d,e] the loop stops after c, giving "a,b,c", and the check
                            // below adds ",...". For [a,b] it stops after b, giving "a,b". An
                            // empty list gives "".
                            for (i in 0..size - 1) {
                                wordsStr.append(words[i])
                                if (i >= 2 || i >= words.size - 1) {
                                    break
                                }
                                wordsStr.append(",")
                            }
                            if (words.size > 3) {
                                wordsStr.append(",...")
                            }
                            return context.getResources().getString(R.string.censor_toast_words, wordsStr.toString())
                        } else {
                            return context.getResources().getString(R.string.censor_toast)
                        }

                    } else {
                        return ""
                    }
                } else {
                    return ""
                }
            } else {
                return ""
            }
        }

        /**
         * Entry point for the send flow. The listener receives exactly one of onSend, onExchange,
         * onToast or onHighLightToast.
         */
        @JvmStatic
        fun selectWordModeAndPostSend(context: Context, editTexts: Array<EditText>, mayContainsAt: Boolean, sensitiveWordBeanList: List<SensitiveWordBean>, postSendResultListener: PostSendResultListener) {
            val editables = getTextAndEditable(editTexts)
            makeResultSort(context, sensitiveWordBeanList, mayContainsAt, editables, postSendResultListener)
        }

        /**
         * 获得需要检测敏感词的数据
         *
         * @return 待检验敏感词字段
         */
        private fun getTextAndEditable(editTexts: Array<EditText>): ArrayList<Editable> {
            val editables = ArrayList<Editable>()
            for (i in editTexts.indices) {
                // Each editableText is added as it is, so the list order matches editTexts and the
                // ranges built later use each field's own text.
                editables.add(editTexts[i].editableText)
            }
            return editables
        }

        /**
         * 处理检测结果
         *
         *
         * 选择敏感词处理方式
         * 1.当检测结果列表中没有敏感词，直接发送
         * 2.当检测结果的列表中存在敏感词，则按照第一项结果的处理方式来处理：
         * 替换  REPLACE，提示并高亮  FORBID_HIGHLIGHT，提示    FORBID_PROMPT，其他直接发送
         *
         * @param sensitiveWordBeanList 检测结果列表
         * @param mayContainsAt         是否需要处理@
         * @param editables             待检测的完整数据
         */
        private fun makeResultSort(context: Context, sensitiveWordBeanList: List<SensitiveWordBean>, mayContainsAt: Boolean, editables: List<Editable>, postSendResultListener: PostSendResultListener) {
            var isContainSensitiveOneOfThem = false
            if (!sensitiveWordBeanList.isEmpty()) {
                // One inner list per result bean, in the same order, so censorIndexArray[i] and
                // editables[i] describe the same field.
                val censorIndexArray = getCensorIndexArray(sensitiveWordBeanList)
                for (i in sensitiveWordBeanList.indices) {
                    // When mentions may be present, a field counts only if some sensitive range
                    // lies outside every mention span. Without mentions, any flagged field is
                    // enough. The first such field ends the scan.
                    if (sensitiveWordBeanList[i].isContainSensitive()) {
                        if (mayContainsAt) {
                            if (!judgeSensitiveAllInAt(censorIndexArray[i], editables[i])) {//@的字段进行检测过滤
                                isContainSensitiveOneOfThem = true
                                break
                            }
                        } else {
                            isContainSensitiveOneOfThem = true
                            break
                        }
                    }
                }

                if (isContainSensitiveOneOfThem) {
                    // Only the first bean's word mode is used, even if a later field triggered the
                    // check. For example, if field 0 is clean and uses "REPLACE" while field 1 is
                    // flagged and uses "FORBID_PROMPT", the mode is "REPLACE".
                    val wordMode = sensitiveWordBeanList[0].getWordMode()
                    makeCensorCallBack(context, wordMode, censorIndexArray, postSendResultListener)
                } else {
                    postSendResultListener.onSend()
                }
            } else {
                postSendResultListener.onSend()
            }
        }

        private fun makeCensorCallBack(context: Context, censorMode: String, censorIndexArray: List<List<IntArray>>, postSendResultListener: PostSendResultListener) {
            // An unknown or unhandled mode falls through to onSend, so the text is sent unchanged.
            when (censorMode) {
                "REPLACE" -> postSendResultListener.onExchange(censorIndexArray)
                "FORBID_PROMPT" -> {
                    val toast = context.getResources().getString(R.string.censor_toast)
                    postSendResultListener.onToast(toast)
                }
                "FORBID_HIGHLIGHT" -> {
                    val warnToast = context.getResources().getString(R.string.censor_toast)
                    // Both FORBID modes show the same censor_toast string. Only the highlight mode
                    // also passes the ranges so the caller can colour them.
                    postSendResultListener.onHighLightToast(warnToast, censorIndexArray)
                }
                else -> postSendResultListener.onSend()
            }
        }

        /**
         * 获取敏感词对应的索引数组，此数组用于后期处理敏感字
         */
        private fun getCensorIndexArray(sensitiveWordBeanlist: List<SensitiveWordBean>): List<List<IntArray>> {
            val censorArrayList = ArrayList<List<IntArray>>()
            for (sensitiveWordBean in sensitiveWordBeanlist) {
                val censorArray = ArrayList<IntArray>()
                // A bean with a null or empty word list still adds an empty inner list, which
                // keeps positions aligned with the bean list.
                if (sensitiveWordBean.getCensorWordListAndIndexList() != null && sensitiveWordBean.getCensorWordListAndIndexList().size > 0) {
                    for (censorWordListAndIndex in sensitiveWordBean.getCensorWordListAndIndexList()) {
                        censorArray.add(censorWordListAndIndex.getCensorWordIndex())
                    }
                }
                censorArrayList.add(censorArray)
            }
            return censorArrayList
        }

        /**
         * 获得at成员的起止索引
         */
        fun getAtSpanIndexArray(et: Editable): List<IntArray> {
            val atImageArray = ArrayList<IntArray>()
            // Collects every AtImageSpan across the whole text, from 0 to length. Each entry is a
            // [start, end] pair used by judgeSensitiveAllInAt.
            val imageSpansArray = et.getSpans(0, et.length, AtImageSpan::class.java)
            if (!imageSpansArray.isEmpty()) {
                for (atImageSpan in imageSpansArray) {
                    atImageArray.add(intArrayOf(et.getSpanStart(atImageSpan), et.getSpanEnd(atImageSpan)))
                }
            }
            return atImageArray
        }
    }

    /**
     * Callbacks for the outcome of selectWordModeAndPostSend, of which exactly one fires per call.
     * In onExchange and onHighLightToast, the outer list index matches the EditText order and each
     * inner IntArray is a word's index range.
     */
    interface PostSendResultListener {
        /**
         * 发送
         */
        fun onSend()

        /**
         * 替换
         */
        fun onExchange(censorIndexArray: List<List<IntArray>>)

        /**
         * toast提示
         */
        fun onToast(warnToast: String)

        /**
         * toast提示并高亮
         */
        fun onHighLightToast(warnToast: String, censorIndexArray: List<List<IntArray>>)
    }
}
