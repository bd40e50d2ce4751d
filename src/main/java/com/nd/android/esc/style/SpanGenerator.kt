package com.nd.android.esc.style

import android.text.Spannable

/**
 * @简述 用户快速转换为 Span 的过渡类
 */
interface SpanGenerator {

    /**
     * 获取 Span 的类型
     *
     * @return Class 类型
     */
    fun getSpanClass(): Class<out Any>

    /**
     * 添加 Span
     *
     * @param target 目标对象
     * @param start start
     * @param end end
     */
    fun gen(target: Spannable, start: Int, end: Int)
}
