/*
 * Shows a header fragment above a two-tab pager of the current user's posts, with custom tab views
 * whose text colour marks the selected tab. onCreate reads the uid and creates the subscription
 * container. onViewCreated places the header, binds the pager to the tab layout, swaps in the
 * custom tab views and then attaches the selection listener. currentTab records the last
 * recoloured position so that onResume can reselect it and repaint both labels. onDestroyView
 * removes the tab listeners and unsubscribes.
 */
package com.nd.android.weiboui.fragment.microblogList

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nd.android.weiboui.adapter.MicroblogCirclePersionCenterTieziPagerAdapter
import com.nd.android.weiboui.fragment.CircleDefaultHeadFragment
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.android.common.res.utils.CommonSkinUtils
import com.nd.sdp.android.support.TabLayoutCompat
import com.nd.weibo.GlobalSetting
import kotlinx.android.synthetic.main.weibo_fragment_circle_persion_center_tiezi.*
import rx.subscriptions.CompositeSubscription

class MicroblogCirclePersionCenterTieziFragment : Fragment() {
    private var uid: Long = 0
    private var pagerAdapter: MicroblogCirclePersionCenterTieziPagerAdapter? = null
    /**
     * Set only when the adapter yields a tab at position 0. updateTabColors reads both labels, so
     * the adapter must provide at least two pages or the lateinit access throws.
     */
    private lateinit var tvTime: TextView
    private lateinit var tvCirCle: TextView
    // 时间和圈子tab的位置
    private val tag = "MicroblogCirclePersionCenterTieziFragment"
    private val defaultTab = 0
    private val circleTab = 1
    /**
     * Not reset in onDestroyView, so a recreated view resumes on the last selected tab.
     */
    private var currentTab = defaultTab
    /**
     * Created in onCreate and unsubscribed in onDestroyView.
     */
    private lateinit var subscriptions: CompositeSubscription



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = GlobalSetting.getUid()
        subscriptions = CompositeSubscription()
    }

    override fun onDestroyView() {
        // Drops the listener, which holds a reference to vp_viewPage, before the view hierarchy
        // goes away.
        tl_tabLayout.clearOnTabSelectedListeners()
        subscriptions.unsubscribe()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeaderAndTabs()
        setupTabListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.weibo_fragment_circle_persion_center_tiezi, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MicroblogCirclePersionCenterTieziFragment {
            return MicroblogCirclePersionCenterTieziFragment()
        }
    }


    /**
     * 初始化头部和tab
     */
    private fun initHeaderAndTabs() {
        val label = CircleDefaultHeadFragment()
        // The child fragment manager ties the header's lifecycle to this fragment.
        childFragmentManager.beginTransaction().replace(R.id.fl_header, label).commit()
        label.refreshData(uid)

        tl_tabLayout.tabMode = TabLayout.MODE_FIXED
        pagerAdapter = MicroblogCirclePersionCenterTieziPagerAdapter(childFragmentManager)
        vp_viewPage.adapter = pagerAdapter

        // setupWithViewPager rebuilds every tab from the adapter, so the custom views must be set
        // after this call or they would be replaced.
        tl_tabLayout.setupWithViewPager(vp_viewPage)
        // Only positions 0 and 1 get custom views; any further tab keeps its default view.
        for (i in 0..tl_tabLayout.tabCount - 1) {
            if (i == 0) {
                val tab = tl_tabLayout.getTabAt(i)!!
                tab?.customView = createTimeTabView()
            } else if (i == 1) {
                val tab = tl_tabLayout.getTabAt(i)!!
                tab?.customView = createCircleTabView()
            }
        }
        // Provisional colour only: onResume runs after onViewCreated and repaints both labels
        // through updateTabColors.
        tvTime.setTextColor(resources.getColor(android.R.color.white))

    }


    /**
     * 时间tab
     */
    private fun createTimeTabView(): View {
        // Inflated with a null root, so the layout's own params are not applied to a parent. The
        // count badge is hidden because these tabs show no count.
        val view = View.inflate(activity, R.layout.weibo_view_tab_with_count, null)
        val tvCount = view.findViewById<View>(R.id.tv_tab_count)
        tvCount.visibility = View.GONE
        tvTime = view.findViewById(R.id.tv_tab_name) as TextView
        tvTime.setText(getString(R.string.weibo_circle_persion_center_tiezi_time))
        return view
    }

    /**
     * 圈子tab
     */
    private fun createCircleTabView(): View {
        val view = View.inflate(activity, R.layout.weibo_view_tab_with_count, null)
        val tvCount = view.findViewById<View>(R.id.tv_tab_count)
        tvCount.visibility = View.GONE
        tvCirCle = view.findViewById(R.id.tv_tab_name) as TextView
        tvCirCle.setText(getString(R.string.weibo_circle_persion_center_tiezi_circle))
        return view
    }


    private fun setupTabListener() {
        TabLayoutCompat.addOnTabSelectedListener(tl_tabLayout, object : TabLayout.ViewPagerOnTabSelectedListener(vp_viewPage) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The base listener switches the ViewPager to the selected tab, so this super call
                // is what changes pages.
                super.onTabSelected(tab)
                updateTabColors(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the tab layout has no tab at currentTab.
        val tab = tl_tabLayout.getTabAt(currentTab)!!
        tab?.select()
        // select() on an already selected tab does not reach onTabSelected, so the colours are
        // repainted explicitly here.
        updateTabColors(currentTab)
    }

    /**
     * 更新tab颜色
     * @param position
     */
    private fun updateTabColors(position: Int) {
        // Colours are resolved through the skin utility on each call, so the current skin is used.
        // For position 1, currentTab becomes 1, the time label gets skinColor and the circle label
        // gets pressColor. Any other position besides 0 or 1 changes nothing.
        val skinColor = CommonSkinUtils.getColor(activity , R.color.navigation_title_second_color)

        val pressColor = CommonSkinUtils.getColor(activity , R.color.navigation_title_second_pressed_color)
        if (position == 0) {
            currentTab = defaultTab
            tvTime.setTextColor(pressColor)
            tvCirCle.setTextColor(skinColor)
        } else if (position == 1) {
            currentTab = circleTab
            tvTime.setTextColor(skinColor)
            tvCirCle.setTextColor(pressColor)
        }
    }

}
