/*
 * Lists the user's own posts through EmptyMicroblogListFragment. newInstance stores a
 * ListFragmentParam with a branch-28 public scope, plus the caller's scopeType under "scope_type".
 * onSetTaskParam reads that value back into the request's extendParam for every load, with the
 * uid, a page size of 20 and the current mOffset.
 */
package com.nd.android.weiboui.fragment.microblogList

import android.os.Bundle
import com.nd.android.weiboui.widget.weibo.ViewConfig
import com.nd.weibo.GlobalSetting

/**
 * 用户自己的微博列表
 */

class MicroblogCircleUserWeiboListFragment : EmptyMicroblogListFragment() {

    companion object {
        @JvmStatic
        fun newInstance(scopeType: String): MicroblogCircleUserWeiboListFragment {
            val fragment = MicroblogCircleUserWeiboListFragment()
            val bundle = Bundle()
            val circleUserWeiboList = ViewConfig.createCircleUserWeiboListConfig()
            val circleUserWeiboScope = MicroblogScopeHelper.getPublicScope()
            circleUserWeiboScope.branch = 28
            bundle.putSerializable("ListFragmentParam", ListFragmentParam.createCircleUserWeiboParam(circleUserWeiboList, circleUserWeiboScope))
            bundle.putString("scope_type", scopeType)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onSetTaskParam(taskParam: ListTaskParam?) {
        // A fresh map on each call replaces any earlier extendParam, so entries from previous
        // loads never carry over.
        taskParam!!.extendParam = HashMap<String, Any>()
        taskParam.extendParam.put("uid", GlobalSetting.getUid())
        // The !! throws if the fragment was built without newInstance and has no arguments. If the
        // key is absent, a null value is stored.
        taskParam.extendParam.put("scope_type", arguments!!.getString("scope_type"));
        taskParam.pageSize = 20
        taskParam.page     = mOffset
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
