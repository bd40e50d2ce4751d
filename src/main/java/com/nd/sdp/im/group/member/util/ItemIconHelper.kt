/*
 * Sets a menu item icon from the skinned drawable when CommonSkinUtils returns one, else from the
 * plain resource id.
 */
package com.nd.sdp.im.group.member.util

import android.view.MenuItem
import com.nd.sdp.android.common.res.utils.CommonSkinUtils

object ItemIconHelper {

    fun setIcon(item: MenuItem, iconRes: Int) {
        val drawable = CommonSkinUtils.getDrawable(iconRes)
        if (drawable != null) {
            item.setIcon(drawable)
        } else {
            item.setIcon(iconRes)
        }
    }
}
