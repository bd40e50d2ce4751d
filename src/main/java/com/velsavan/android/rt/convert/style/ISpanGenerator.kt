/*
 * Turns a tag and one class name into spans, or null.
 */
package com.velsavan.android.rt.convert.style

interface ISpanGenerator {
    fun gen(tag: String, clazz: String): List<Any>?
}
