/*
 * Looks up drawables through the skin library first and falls back to the app's own resources.
 */
package com.nd.sdp.im.flow_interact_extender.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import com.nd.android.skin.Skin
import com.nd.android.skin.loader.ISkinResources

object SkinResourceHelper {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    fun getSkinResources(context: Context): ISkinResources? {
        // Null when no skin is available for this context, which makes getDrawable2 use the
        // fallback.
        val pro = Skin.getSkin(context)
        return pro?.skinResources
    }

    fun getDrawable2(context: Context, @DrawableRes drawableId: Int): Drawable {
        var drawable: Drawable? = null
        val res = getSkinResources(context)
        if (res != null) {
            drawable = res.getDrawable(drawableId)
        }
        // Also covers a skin that exists but returns no drawable for this id.
        if (drawable == null) {
            drawable = context.resources.getDrawable(drawableId)
        }
        return drawable
    }
}
