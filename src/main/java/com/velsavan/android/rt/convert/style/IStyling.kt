/*
 * Declares setting a TagStyle and reading one back, which may be null.
 */
package com.velsavan.android.rt.convert.style

interface IStyling {
    fun setup(style: TagStyle)
    fun getStyle() : TagStyle?
}
