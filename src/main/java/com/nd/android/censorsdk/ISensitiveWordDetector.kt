package com.nd.android.censorsdk

import com.nd.android.censorsdk.bean.SensitiveCheckResult

/**
 * Implementations return a result even when nothing matches, so callers never receive null.
 */
interface ISensitiveWordDetector {
    /**
     * 根据指定等级判断指定文本是否含有敏感词，并获取对应异常对象
     *
     * @param cmpName   模块名
     * @param text      文本内容
     * @param level     敏感词的判定等级: 例如： 是动态的敏感词还是评论的敏感词
     * @return 检测结果
     */
    fun checkSensitiveWord(cmpName: String, level: String, text: String): SensitiveCheckResult
}
