/*
 * Supplies network search results for circles to a search widget. getSearchObservable wraps a
 * blocking listScopeTypes call in an Observable that emits one page of results. For display, the
 * widget inflates one row layout per result, and onBindViewHolder fills in its icon, name and
 * activity count. Each holder keeps the scope type it was last bound to, and its click listener
 * reads that value when a click comes in. This provider supplies no custom empty-result view.
 */
package com.nd.android.weiboui.provider

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nd.android.weiboui.bean.MicroblogScopeTypeInfoExt
import com.nd.android.weiboui.business.MicroblogManager
import com.nd.android.weiboui.utils.common.WbCsUtils
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils
import com.nd.android.weiboui.utils.weibo.WeiboUtil
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.android.common.search_widget.SearchMode
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.exception.DaoException
import rx.Observable

class CircleNetSearchProvider2 : ISearchProvider<MicroblogScopeTypeInfoExt> {
    private val TAG = CircleNetSearchProvider2::class.java.simpleName
    /**
     * Overwritten by each getSearchObservable call; the subscription itself reads its own local
     * copy of the keyword.
     */
    private lateinit var mKeyword: String

    override fun getSearchSourceCode(): String {
        return "social_scope_weibo"
    }

    override fun getSearchMode(): SearchMode {
        return SearchMode.NET
    }

    /**
     * Runs the search when subscribed. The keyword is captured per call, so a later call does not
     * change it for an observable not yet subscribed.
     */
    override fun getSearchObservable(searchCondition: ISearchCondition): Observable<List<MicroblogScopeTypeInfoExt>> {
        mKeyword = searchCondition.keyword
        val keyword = searchCondition.keyword
        return Observable.create(Observable.OnSubscribe<List<MicroblogScopeTypeInfoExt>> { subscriber ->
            try {
                // Blocking service call made on whatever thread subscribes, since no scheduler is
                // applied here; count and offset from the condition select the page.
                val scopes = MicroblogManager.INSTANCE.getMBTimeLineService().listScopeTypes(keyword, searchCondition.count,
                        searchCondition.offset, "")
                subscriber.onNext(scopes)
            } catch (e: DaoException) {
                subscriber.onError(e)
                e.printStackTrace()
                // Returning here keeps onCompleted from following onError, so the stream ends with
                // exactly one terminal event.
                return@OnSubscribe
            }

            // Called on success only. On an empty result the list is emitted and the
            // stream still completes.
            subscriber.onCompleted()
        })
    }

    override fun getItemViewType(data: MicroblogScopeTypeInfoExt?): Int {
        // Every item reports view type 0, so onCreateViewHolder never needs to branch on viewType.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.weibo_list_item_circle_search_result, parent, false)
        return CircleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: MicroblogScopeTypeInfoExt) {
        val context = AppFactory.instance().applicationContext
        val cHolder = holder as CircleViewHolder
        // Stored on the holder because the click listener is created once in init. Reading the
        // current value at click time opens the circle that is bound now, not the one bound first.
        cHolder.scopeType = data.microblogScopeTypeInfo.scopeType
        WeiboUtil.displayImageByDentryId(data.microblogScopeTypeInfo.icon, WbCsUtils.ImageSize.SIZE_80, cHolder.mIvCircleIcon)
        cHolder.mTvCircleName.text = data.microblogScopeTypeInfo.name
        // The count text comes from heat and the description, formatted with the holder's own view
        // context.
        cHolder.mTvCircleCount.text = WeiboUtil.getCircleActiveCount(data.heat, data.microblogScopeTypeInfo.desc,
                cHolder.context)
    }

    override fun getSectionHeaderStringResId(): Int {
        return R.string.weibo_circle_search_provider_net_header
    }

    override fun getSearchNoneView(parent: ViewGroup?, keyword: String?): View? {
        // Null means this provider adds no custom view when a search finds nothing.
        return null
    }

    override fun getSectionFooterStringResId(): Int {
        return R.string.weibo_circle_search_provider_net_footer
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {

    }

    override fun onDestroy() {

    }

    private class CircleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Captured once from the item view and later used to launch the circle detail screen on
         * click.
         */
        val context: Context = itemView.context
        lateinit var mIvCircleIcon: ImageView
        lateinit var mTvCircleName: TextView
        lateinit var mTvCircleCount: TextView
        /**
         * Set only in onBindViewHolder, so a click before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        lateinit var scopeType: String

        init {
            initViews(itemView)
        }

        private fun initViews(itemView: View) {
            // These casts throw if the inflated layout lacks these ids or they hold other view
            // types.
            mIvCircleIcon = itemView.findViewById(R.id.iv_circle_icon) as ImageView
            mTvCircleName = itemView.findViewById(R.id.tv_circle_name) as TextView
            mTvCircleCount = itemView.findViewById(R.id.tv_circle_count) as TextView
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    WeiboActivityUtils.toMicroblogCircleDetailActivity(context, scopeType)
                }
            })
        }
    }
}
