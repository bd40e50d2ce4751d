/*
 * Wraps objects in WeakReference when they or their outer instance are an Activity or Fragment,
 * and unwraps such lists back to typed objects, dropping cleared or mismatched entries.
 */
package com.velsavan.android.rt.util

import java.lang.ref.WeakReference
import java.lang.reflect.Field

fun Any.genSmartRef() : Any {
    return if (SmartReferenceUtil.isUIObject(this)) {
        //如果是UI对象，则直接用弱引用
        WeakReference<Any>(this)
    }
    else {
        // Reads the synthetic this$0 field, the outer instance of an inner or anonymous class;
        // without it the object is its own parent.
        val parent = (ObjectUtil.getField(this, "this\$0") as? Field)?.let {
            it.isAccessible = true
            it.get(this)
        } ?: this
        if (SmartReferenceUtil.isUIObject(parent)) {
            //如果父对象是UI对象，也用弱引用
            WeakReference<Any>(this)
        }
        else this
    }
}

fun List<*>?.genSmartRefList(): List<*> {
    return if (this == null) emptyList<Any>()
    else this.filterNotNull().map {
        it.genSmartRef()
    }
}

fun <T> Any?.findSmartRefObj(clz: Class<T>): T? =
    when {
        this == null         -> null
        this is WeakReference<*> -> this.get() as T?
        !clz.isAssignableFrom(this.javaClass) -> null
        else                -> this as T
    }

fun <T> List<*>?.findSmartRefList(clz: Class<T>) : List<T>? {
    return if (this == null) null
    else this.map { it.findSmartRefObj(clz) }.filterNotNull()
}
