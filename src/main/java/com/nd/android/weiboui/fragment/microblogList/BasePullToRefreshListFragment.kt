/*
 * Base fragment for a paged list that reloads on pull-down and appends a page when the last row
 * becomes visible. Subclasses supply the adapter and a blocking fetchData; both the reload path
 * (loadData) and the load-more path (onLastItemVisible) end in loadPage. loadPage runs fetchData
 * on the IO scheduler and applies the result on the main thread. loadingState (0 idle, 1 loading)
 * keeps requests from overlapping, and loadedCount is both the paging offset and the switch
 * between replacing and appending rows. An empty page sets noMoreData, which stops further loads
 * until the next reload; onDestroyView clears any pending subscriptions.
 */
package com.nd.android.weiboui.fragment.microblogList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.nd.android.weiboui.adapter.BasePullRefreshAdapter
import com.nd.android.weiboui.fragment.PullToRefreshListFragment
import com.nd.app.factory.goodquestion.R
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.exception.DaoException
import java.util.HashMap
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * 上拉加载，下拉刷新ListView的Fragment基类
 * @param <T> T 列表数据类型
 */
abstract class BasePullToRefreshListFragment<T> : PullToRefreshListFragment(), AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private val tag = "BasePullToRefreshListFragment"
    protected lateinit var mPullToRefreshListView: PullToRefreshListView
    /**
     * 0 means idle and 1 means a page request is in flight; it returns to 0 only in loadPage's
     * callbacks or in onDestroyView.
     */
    private var loadingState = 0 // 默认
    private var noMoreData = false
    protected var adapter:  BasePullRefreshAdapter<T>? = null
    private lateinit var footView:  View
    private var footerText: TextView? = null
    private var footerProgressBar: ProgressBar? = null
    /**
     * Running count of rows received since the last reload; subclasses read it as the offset for
     * the next page.
     */
    protected var loadedCount = 0
    protected val pageSize = 20 /*默认20条*/
    /**
     * 订阅
     */
    protected lateinit var subscriptions: CompositeSubscription
    /**空贴类型emptyHeaderView**/
    private lateinit var headerView:  View
    /**空贴列表默认提示**/
    protected lateinit var emptyTipsView: TextView

    /**缓存表**/
    private var cache: HashMap<*, *>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptions = CompositeSubscription()
    }

    override fun onRefresh(refreshView: PullToRefreshBase<ListView>?) {
        loadData(true)
    }

    /**
     * Ignored once an empty page has arrived, while no adapter exists, or while a request is
     * already running. Unlike a reload, this path shows the footer during the load.
     */
    override fun onLastItemVisible() {
        if (noMoreData) {
            return
        }
        if (adapter != null && loadingState == 0) {
            loadingState = 1 // 正在加载
            footView.visibility = View.VISIBLE
            loadPage()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

    override fun onCreatePullToRefreshListView(inflater: LayoutInflater?, savedInstanceState: Bundle?): PullToRefreshListView {
        adapter = createAdapter()
        mPullToRefreshListView = PullToRefreshListView(activity)
        mPullToRefreshListView.setOnItemClickListener(this)
        mPullToRefreshListView.refreshableView.run{
            divider=null
        }

        mPullToRefreshListView.refreshableView.setSelector(android.R.color.transparent)
        mPullToRefreshListView.refreshableView.setBackgroundResource(R.drawable.weibo_main_tile_background)
        // 空贴类型的提示内容
        addEmptyHeader(inflater)
        // footer
        addFooter(inflater)

        mPullToRefreshListView.setOnRefreshListener(this)
        mPullToRefreshListView.setOnLastItemVisibleListener(this)

        mPullToRefreshListView.setBackgroundColor(activity!!.resources.getColor(R.color.weibo_list_fragment_bg_color))
        listAdapter = adapter
        // The first page is requested as soon as the view is built.
        loadData(true)
        return mPullToRefreshListView
    }


    /**
     * 空贴类型提示
     * @param inflater
     */
    fun addEmptyHeader(inflater: LayoutInflater?) {
        //空贴类型提示
        val header = inflater!!.inflate(R.layout.weibo_circle_list_empty_header, null)
        headerView = header.findViewById<View>(R.id.ll_empty)
        emptyTipsView = header.findViewById<TextView>(R.id.tv_empty_tips)
        mPullToRefreshListView.refreshableView.addHeaderView(header)
    }

    /**
     * 加底部加载数据的footView
     * @param inflater
     */
    fun addFooter(inflater: LayoutInflater?) {
        //底部加载数据
        footView = inflater!!.inflate(R.layout.weibo_list_footer, null)
        footerText = footView.findViewById<View>(R.id.text_footer) as TextView
        footerProgressBar = footView.findViewById<View>(R.id.progressBar_footer) as ProgressBar
        mPullToRefreshListView.refreshableView.addFooterView(footView)
    }

    /**
     * 页面初始化加载数据，或者下拉刷新
     */
    fun loadData(isUpdateFromNet: Boolean) {
        // A reload requested while a page is still loading is dropped, not queued.
        if (loadingState == 0) {
            loadingState = 1 // 正在加载
            footerText!!.setText(R.string.weibo_foot_loading)
            footerProgressBar!!.visibility = View.VISIBLE
            footView.visibility = View.GONE

            // Resetting the offset makes the next result replace the adapter data rather than
            // being appended to it.
            loadedCount = 0
            noMoreData = false

            loadPage()
        }
    }

    /**
     * 创建adapter
     * @return
     */
    abstract fun createAdapter():  BasePullRefreshAdapter<T>

    /**
     * 获取数据
     */
    @Throws(DaoException::class)
    abstract fun fetchData(): List<T>

    /**
     * 加载分页数据
     */
    private fun loadPage() {
        // fetchData blocks, so it runs on Schedulers.io(). Any exception it throws is logged and
        // passed to the error callback below.
        val sub = Observable.create(Observable.OnSubscribe<List<T>> { subscriber: Subscriber<in List<T>> ->
            try {
                val result = fetchData()
                subscriber.onNext(result)
                subscriber.onCompleted()
            } catch (e: Exception) {
                Logger.w(tag, e.message)
                subscriber.onError(e)
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 { lists ->
                if (loadedCount == 0) {
                    adapter!!.setData(lists)
                } else {
                    adapter!!.addData(lists)
                }
                mPullToRefreshListView.onRefreshComplete()
                loadingState = 0
                loadedCount += lists!!.size
                if (lists.size == 0) {
                    noMoreData = true
                }
                // The footer text appears only when some rows exist, so an empty list never shows
                // both the header and the footer.
                if (loadedCount > 0 && noMoreData) {
                    footView.visibility = View.VISIBLE
                    footerText!!.setText(R.string.weibo_foot_no_more_data)
                    footerProgressBar!!.visibility = View.GONE
                } else {
                    footView.visibility = View.GONE
                }
                // The empty header shows only when the total is still 0 after this page, i.e. when
                // the very first page came back empty.
                if (loadedCount == 0 && lists.size == 0) {
                    headerView.visibility = View.VISIBLE
                } else {
                    headerView.visibility = View.GONE

                }
            }, Action1 { error ->
                loadingState = 0
                footView.visibility = View.GONE
                Logger.w(tag, error.message)
                mPullToRefreshListView.onRefreshComplete()
            })
        // The subscription is registered so that onDestroyView can cancel it.
        subscriptions!!.add(sub)
    }

    open fun clearCache(){
        cache?.clear()
    }

    override fun onDestroyView() {
        // Clearing the subscriptions means the callbacks will not reset loadingState, so it is
        // reset here to let a recreated view load again.
        subscriptions.clear()
        loadingState = 0
        super.onDestroyView()
        clearCache()
    }
}
