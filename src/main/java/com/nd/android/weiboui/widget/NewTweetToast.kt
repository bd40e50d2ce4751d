/*
 * Shows a toast whose view is a custom layout holding a count text, built through the nested
 * Builder, which stores gravity, offsets and duration. Builder.build creates the toast from the
 * application context and then applies the stored position and duration. setTipText changes the
 * count text at any later point. By default the toast is anchored to the top, stretched across the
 * width, pushed down by the action bar height, and shown for the long duration.
 */
package com.nd.android.weiboui.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.imapp.fix.ImAppFix
import com.nd.smartcan.appfactory.AppFactory

class NewTweetToast(context: Context?) : Toast(context) {
    private val tipView: TextView

    init {
        // Inflation uses the application context from AppFactory, so the constructor argument
        // reaches only the Toast superclass.
        val mContext = AppFactory.instance().applicationContext
        val layoutInflater = LayoutInflater.from(mContext)
        val layout = layoutInflater.inflate(R.layout.weibo_view_new_weibo, null)
        tipView = layout.findViewById<TextView>(R.id.new_tweet_count)
        // tipView keeps a reference into this same layout, so setTipText updates the view the
        // toast shows.
        setView(layout)
        if (java.lang.Boolean.FALSE) {
            System.out.println(ImAppFix::class.java)
        }
    }

    fun setTipText(text: String) {
        tipView.text = text
    }


    class Builder {
        /**
         * Default position is top-anchored and filling the horizontal width.
         */
        private var gravity = Gravity.TOP or Gravity.FILL_HORIZONTAL
        private var xOffset = 0
        /**
         * Read once per Builder when it is created; toInt truncates, so 48.7 px becomes 48.
         */
        private var yOffset = AppFactory.instance().applicationContext.resources
                .getDimension(R.dimen.weibo_actionbar_compat_height).toInt()
        private var duration = Toast.LENGTH_LONG

        init {
            if (java.lang.Boolean.FALSE) {
                System.out.println(ImAppFix::class.java)
            }
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setXOffset(xOffset: Int): Builder {
            this.xOffset = xOffset
            return this
        }

        fun setYOffset(yOffset: Int): Builder {
            this.yOffset = yOffset
            return this
        }

        fun setDuration(duration: Int): Builder {
            this.duration = duration
            return this
        }

        fun build(): NewTweetToast {
            val mContext = AppFactory.instance().applicationContext
            val mInstance = NewTweetToast(mContext)
            // Applied after construction, replacing whatever gravity and offsets the Toast had
            // before.
            mInstance.setGravity(gravity, xOffset, yOffset)
            mInstance.setDuration(duration)
            return mInstance
        }
    }
}
