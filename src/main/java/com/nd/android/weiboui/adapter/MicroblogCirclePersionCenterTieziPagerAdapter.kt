/*
 * Backs a two-page pager for a user's posts. Page 0 is the time-ordered fragment and every other
 * position returns the circle-grouped fragment. Both fragments are created once when the adapter
 * is built and are returned again on each getItem call.
 */
package com.nd.android.weiboui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.nd.android.weiboui.fragment.microblogList.MicroblogCirclePersionCenterTieziCircleFragment
import com.nd.android.weiboui.fragment.microblogList.MicroblogCirclePersionCenterTieziTimeFragment

class MicroblogCirclePersionCenterTieziPagerAdapter(fm:FragmentManager?):FragmentPagerAdapter(fm) {

    private val timeFragment = MicroblogCirclePersionCenterTieziTimeFragment.newInstance()

    private val circleFragment = MicroblogCirclePersionCenterTieziCircleFragment.newInstance()

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return timeFragment
        }
        return circleFragment
    }

    override fun getCount(): Int {
        return 2
    }

}
