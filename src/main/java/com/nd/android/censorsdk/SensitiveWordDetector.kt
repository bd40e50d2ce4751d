/*
 * Finds sensitive words in text using word dictionaries stored per level or as one merged
 * dictionary. The refresh methods fill everyLevelSensitiveMap, and a merged entry there takes
 * precedence over any level. checkSensitiveWord loads the chosen dictionary into a single shared
 * KeywordFilter, turns the match spans into words, and saves a check record. Nothing is detected
 * while CensorSdkConfig.NEW_BASE_URL is empty.
 */
package com.nd.android.censorsdk

import android.text.TextUtils
import com.nd.android.censorsdk.bean.CensorWordListAndIndex
import com.nd.android.censorsdk.bean.ProductConfigurationBean
import com.nd.android.censorsdk.bean.SensitiveCheckResult
import com.nd.android.censorsdk.common.CensorSdkConfig
import com.nd.android.censorsdk.manager.NewSensitiveSdkManager
import com.nd.android.censorsdk.manager.SensitiveRefreshManager
import com.nd.android.censorsdk.manager.UploadSensitiveCheckHistoryManager
import com.nd.android.censorsdk.utils.KeywordFilter

object SensitiveWordDetector : ISensitiveWordDetector {

    /**
     * 敏感词所有数据
     */
    private val SENSITIVE_ALL_BASE = "all_use_local_sensitive_word"

    /**
     * Lookup uses level.toLowerCase(), so level keys must be stored in lowercase to be found.
     */
    private val everyLevelSensitiveMap = LinkedHashMap<String, Map<*, *>>()
    /**
     * Only showWords is read here; while this is null, no tip flag is set.
     */
    var configurationBean: ProductConfigurationBean? = null

    /**
     * 过滤类
     */
    private val sensitiveFilter = KeywordFilter()

    /**
     * The product refresh runs only after the new SDK is initialized and only when a base URL is
     * set.
     */
    fun checkRefreshSensitiveConfig() {
        NewSensitiveSdkManager.initNewSdk()
        if (!TextUtils.isEmpty(CensorSdkConfig.NEW_BASE_URL)) {
            SensitiveRefreshManager.handlerProductSensitive()
        }
    }


    fun clearAllData() {

        clearSensitiveLevel()


        //清空产品配置
        configurationBean = null
    }


    //只是清空字典
    fun clearSensitiveLevel() {
        everyLevelSensitiveMap?.clear()
    }


    /**
     * 设置过滤器屏蔽后的特殊字符
     *
     * @param characterSet
     */
    fun setKeywordFilterAvailableCharacterSet(characterSet: String?) {
        sensitiveFilter?.setKeywordFilterAvailableCharacterSet(characterSet)
    }

    //将敏感词转为字典 方便 查询
    fun refreshSensitiveWordMapByItem(key: String, value: Map<*, *>?) {
        // Storing any level dictionary drops the merged one, so level lookup applies again.
        if (everyLevelSensitiveMap.containsKey(SENSITIVE_ALL_BASE)) {
            everyLevelSensitiveMap.remove(SENSITIVE_ALL_BASE)
        }
        // A null dictionary is stored as empty, so that level matches nothing.
        everyLevelSensitiveMap[key] = value ?: emptyMap<String, String>()
    }

    //使用融合词，仅仅使用一个项目
    fun unifiedSensitiveWordMapByItem(value: Map<*, *>) {
        everyLevelSensitiveMap.clear()
        everyLevelSensitiveMap[SENSITIVE_ALL_BASE] = value
    }


    /**
     * 根据指定等级判断指定文本是否含有敏感词，并获取对应异常对象
     *
     * @param cmpId     模块cmpId
     * @param text      文本内容
     * @param level     敏感词的判定等级: 例如： 是动态的敏感词还是评论的敏感词
     * @return 检测结果
     */
    override fun checkSensitiveWord(cmpId: String, level: String, text: String): SensitiveCheckResult {
        val checkResult = SensitiveCheckResult(false, null)
        if (everyLevelSensitiveMap == null || TextUtils.isEmpty(CensorSdkConfig.NEW_BASE_URL)) {
            return checkResult
        }
        // The single filter instance is reset on each call. If neither the merged key nor the
        // level is present, it stays empty and finds nothing.
        sensitiveFilter.clearKeywords()
        if (everyLevelSensitiveMap.containsKey(SENSITIVE_ALL_BASE)) {
            sensitiveFilter.setKeywordsMap(everyLevelSensitiveMap[SENSITIVE_ALL_BASE])
        } else if (everyLevelSensitiveMap.containsKey(level.toLowerCase())) {
            //只支持传递 字符串类型的敏感词等级
            sensitiveFilter.setKeywordsMap(everyLevelSensitiveMap[level.toLowerCase()])
        }

        // Each entry holds a start offset (inclusive) and an end offset (exclusive), as substring
        // expects; for example, [3,6] on "abcdefg" gives "def".
        val list = sensitiveFilter.getIndexOfCensor(text)
        if (list.size > 0) {
            val censorWordListAndIndices = ArrayList<CensorWordListAndIndex>()
            val censorList = ArrayList<String>()
            for (ints in list) {
                censorWordListAndIndices.add(
                        CensorWordListAndIndex(
                                text.substring(ints[0], ints[1]),
                                ints
                        )
                )
                censorList.add(text.substring(ints[0], ints[1]))
            }
            checkResult.censorWordAndIndexList = censorWordListAndIndices
            checkResult.needTipWhenCheckSensitive = TextUtils.equals(configurationBean?.showWords, "1")

            //保存敏感词检测记录
            UploadSensitiveCheckHistoryManager.saveCheckHistory(cmpId, text, censorList)
        }
        return checkResult
    }
}
