/*
 * Lists the current user's posts by time through BaseMicroblogListFragment. newInstance stores a
 * ListFragmentParam, built from the time-list view config and a public scope with branch 25, under
 * "ListFragmentParam". onSetTaskParam fills each load request with the uid, a page size of 10 and
 * the current mOffset.
 */
package com.nd.android.weiboui.fragment.microblogList

import android.os.Bundle
import com.nd.android.weiboui.widget.weibo.ViewConfig
import com.nd.weibo.GlobalSetting

class MicroblogCirclePersionCenterTieziTimeFragment : BaseMicroblogListFragment() {
    override fun onSetTaskParam(taskParam: ListTaskParam?) {
        // The !! throws if the base class passes null.
        taskParam!!.extObj = GlobalSetting.getUid()
        taskParam.pageSize = 10
        taskParam.page     = mOffset
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): MicroblogCirclePersionCenterTieziTimeFragment {
            val fragment = MicroblogCirclePersionCenterTieziTimeFragment()
            val bundle = Bundle()
            val configWeiboList = ViewConfig.createCirclePersionCenterTieziTimeListConfig()
            val scope = MicroblogScopeHelper.getPublicScope()
            scope.branch = 25
            bundle.putSerializable("ListFragmentParam", ListFragmentParam.createCirclePersionCenterTieziTimeParam(configWeiboList, scope))
            fragment.arguments = bundle
            return fragment
        }
    }
}
