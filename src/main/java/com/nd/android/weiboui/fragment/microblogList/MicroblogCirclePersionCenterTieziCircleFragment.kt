/*
 * Lists the current user's circle scope entries using the base fragment's paging. Each page is
 * fetched by user id, with loadedCount as the offset and pageSize as the limit.
 */
package com.nd.android.weiboui.fragment.microblogList

import android.os.Bundle
import android.view.LayoutInflater
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeForUserInfo
import com.nd.android.weibo.service.MicroblogServiceFactory
import com.nd.android.weiboui.adapter.BasePullRefreshAdapter
import com.nd.android.weiboui.adapter.PersonCenterCircleAdapter
import com.nd.smartcan.frame.exception.DaoException
import com.nd.weibo.GlobalSetting
import java.util.HashMap

class MicroblogCirclePersionCenterTieziCircleFragment : BasePullToRefreshListFragment<MicroblogScopeTypeForUserInfo>() {
    /**缓存表**/
    private var cache: HashMap<*, *>? = null

    companion object FragmentFactory{
        @JvmStatic
        fun newInstance(): MicroblogCirclePersionCenterTieziCircleFragment = MicroblogCirclePersionCenterTieziCircleFragment()
    }

    override fun createAdapter():  BasePullRefreshAdapter<MicroblogScopeTypeForUserInfo> {
        return PersonCenterCircleAdapter(activity!!)
    }

    @Throws(DaoException::class)
    override fun fetchData(): List<MicroblogScopeTypeForUserInfo> {
        // On a reload, loadedCount is 0. After pages of 20 and 20 rows, the next request asks for
        // offset 40.
        val data = MicroblogServiceFactory.getMicroblogScopeTypeService().fetchScopeTypeInfoForUser(GlobalSetting.getUid(), loadedCount, pageSize)
        // A null items list throws here, and loadPage routes that exception to its error callback.
        return data.items!!
    }

    override fun onCreatePullToRefreshListView(inflater: LayoutInflater?, savedInstanceState: Bundle?): PullToRefreshListView {
        return super.onCreatePullToRefreshListView(inflater, savedInstanceState)
    }

    override fun clearCache(){
        cache?.clear()
    }

    override fun onDestroyView() {
        // super.onDestroyView already calls clearCache, which dispatches to this override, so this
        // call clears the same map a second time.
        super.onDestroyView()
        clearCache()
    }
}
