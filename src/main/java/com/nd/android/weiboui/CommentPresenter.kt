/*
 * Loads, reports and deletes microblog comments on background threads, and hands the results to an
 * attached CommentListView on the main thread. loadComments checks the network and fetches one
 * page through getCommentPage. It then formats the page's items, starts a counter query whose
 * answer returns through onResult, and passes the page to the view. getCommentPage picks the
 * service call by sortType and sequence. Praise order keeps a cached id list and an offset between
 * calls, so successive calls page through it. Report and delete results go to their own
 * subscribers, and each subscription is added to the inherited subscriptions.
 */
package com.nd.android.weiboui

import android.content.Context
import android.graphics.drawable.Drawable
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseComment
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment
import com.nd.android.weiboui.bean.MicroblogCommentExtList
import com.nd.android.weiboui.business.MicroblogManager
import com.nd.android.weiboui.business.serviceExt.MicroblogExtOption
import com.nd.android.weiboui.task.AsyncRequestHandler
import com.nd.android.weiboui.task.ObjectQueryAsyncTask
import com.nd.android.weiboui.task.RequestToken
import com.nd.android.weiboui.utils.TextSizeUtil
import com.nd.android.weiboui.utils.common.NetworkUtils2
import com.nd.android.weiboui.utils.weibo.ConvertTweetListUtils
import com.nd.android.weiboui.widget.weibo.ViewConfig
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.imapp.fix.ImAppFix
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.frame.exception.DaoException
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CommentPresenter(bizContextId: String?) : BasePresenter2<CommentListView>(), ObjectQueryAsyncTask.QueryCallback {
    /**
     * Object ids of the praised comments, fetched when offset is 0 and sliced by later
     * praise-ordered pages; null when none were found.
     */
    private var praiseObjectIds: ArrayList<String>? = null
    /**
     * Position in praiseObjectIds of the next praise-ordered page. It advances by the item count
     * each page returns, and setting it back to 0 makes the next load refetch the ids.
     */
    var offset: Int = 0
    /**
     * 1 selects time order using sequence and 0 selects praise order; loadComments reads this
     * field, not its own sortType argument.
     */
    var sortType: Int = 1
    /**
     * Either "desc" or "asc" for time order; any other value makes a time-ordered load return no
     * page.
     */
    var sequence: String = "desc"

    val pageSize: Int
    private val taskManager: AsyncRequestHandler
    private val bizContextId: String?

    init {
        this.pageSize = 20
        // The presenter itself is the query callback, so counter results requested in loadComments
        // arrive in onResult.
        this.taskManager = AsyncRequestHandler(this, bizContextId)
        this.bizContextId = bizContextId
        // Never runs; only keeps ImAppFix referenced
        if (false) {
            System.out.println(ImAppFix::class.java)
        }
    }


    /**
     * Emits one page or one error. cmtId goes to getCommentPage as maxId, and isPull is handed
     * back to the view as its more flag, for both results and errors.
     */
    fun loadComments(context: Context, commentId: String, cmtId: Long, sortType: Int, isPull: Boolean, viewConfig: ViewConfig) {
        val sub = Observable.create(object : Observable.OnSubscribe<MicroblogCommentExtList> {
            init {
                if (false) {
                    System.out.println(ImAppFix::class.java)
                }
            }

            override fun call(o: Subscriber<in MicroblogCommentExtList>) {
                // Fails at once, without calling the service, when no network is available.
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    val errMsg = context.resources.getString(R.string.weibo_square_network_not_available)
                    o.onError(Exception(errMsg))
                    return
                }
                val extOption = MicroblogExtOption.newInstance()
                try {
                    val page = getCommentPage(commentId, cmtId, this@CommentPresenter.sortType, sequence, pageSize, extOption)
                    if (page == null) {
                        val errMsg = AppFactory.instance().applicationContext.resources.getString(R.string.weibo_data_err)
                        o.onError(Exception(errMsg))
                    } else {
                        // Items are converted for display at the comment text size before the page
                        // is emitted, while still on the io thread.
                        ConvertTweetListUtils.convertReplyTopicList(page.items, false, TextSizeUtil.getCommentTextSize(context), viewConfig)
                        val token = RequestToken()
                        token.type = 5
                        token.bizContextId = "COMMENT"
                        // Counters are requested with the same extOption that was passed to the
                        // page query; their answer is delivered through onResult, not through this
                        // subscriber.
                        taskManager.requestObjectCounters(token, extOption)
                        o.onNext(page)
                        o.onCompleted()
                    }
                } catch (e: DaoException) {
                    o.onError(e)
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val subscription = sub.subscribe(object : Subscriber<MicroblogCommentExtList>() {
            init {
                if (false) {
                    System.out.println(ImAppFix::class.java)
                }
            }

            override fun onNext(o: MicroblogCommentExtList) {
                showExtList(o)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                view?.showError(e, isPull)
            }

            fun showExtList(o: MicroblogCommentExtList) {
                // Here sortType is the loadComments argument, which shadows the field, so the view
                // receives the caller's sort type in its page parameter.
                view?.showComments(sortType, o, isPull)
            }
        })
        subscriptions.add(subscription)
    }

    @Throws(DaoException::class)
    fun getCommentPage(commentId: String, maxId: Long,
                       sortType: Int, sequence: String, pageSize: Int, extOption: MicroblogExtOption): MicroblogCommentExtList? {
        var page: MicroblogCommentExtList? = null

        // In time order, desc pages from maxId, while asc calls the object list with
        // Long.MAX_VALUE in the first id slot and maxId in the second.
        if (sortType == 1) {

            if ("desc" == sequence) {
                page = MicroblogManager.INSTANCE.microblogCommentService.getCommentList2(
                        commentId, maxId, pageSize, sequence, extOption, bizContextId, 0, false)
            } else if ("asc" == sequence) {
                page = MicroblogManager.INSTANCE.microblogCommentService.getObjectCommentList2(commentId, Long.MAX_VALUE, maxId,
                        pageSize, sequence, extOption, bizContextId, 0, false)
            }

        } else if (sortType == 0) {

            // The praised comment ids are fetched on the first page only, later pages slice them
            if (offset == 0) {
                this.praiseObjectIds = null
                val praiseComments = MicroblogManager.INSTANCE.microblogCommentService.getPraiseCommentList(commentId,
                        "PRAISE", bizContextId)
                // An empty or null result leaves no ids cached.
                if (null != praiseComments && praiseComments.items.size > 0) {
                    val list: List<CmtIrtPraiseComment> = praiseComments.items
                    val ids = ArrayList<String>()
                    for (comment in list) {
                        ids.add(comment.objectId)
                    }
                    this.praiseObjectIds = ids
                }
            }

            // Copied to a local so that the non-null smart cast holds for the slice below.
            val praiseObjectIds = this.praiseObjectIds

            if (null != praiseObjectIds) {

                val endIndex: Int
                // Clamps the slice end to the list size. With 45 ids and offset 40, endIndex is 45
                // and the page asks for 5 ids; with offset 20 it is 40.
                if (offset + pageSize > praiseObjectIds.size) {
                    endIndex = praiseObjectIds.size
                } else {
                    endIndex = offset + pageSize
                }

                val comments = MicroblogManager.INSTANCE.microblogCommentService.getCommentListByIds2(
                        praiseObjectIds.subList(offset, endIndex), extOption, bizContextId, 0, false)
                // Offset only advances when the service returns items, so a null result leaves it
                // in place and the next call asks for the same slice.
                if (null != comments && comments.items != null) {
                    val currentPageSize = comments.items.size
                    offset += currentPageSize
                }
                page = comments
            }

        }
        // Stays null for an unknown sortType or sequence, or for praise order with no cached ids;
        // loadComments then reports a data error.
        return page
    }

    /**
     * Called by taskManager when a counter query finishes; it is forwarded only if a view is
     * attached.
     */
    override fun onResult(task: ObjectQueryAsyncTask) {
        view?.onResult(task)
    }

    fun getSortIcon(context: Context, isAnti: Boolean): Drawable {
        val resId: Int
        if (isAnti) {
            resId = R.drawable.social_commentlike_icon_sort_anti
        } else {
            resId = R.drawable.social_commentlike_icon_sort
        }
        val sortIcon = context.resources.getDrawable(resId)
        // A drawable's bounds start empty, so they are set to its minimum size so that it is drawn
        // at that size.
        sortIcon.setBounds(0, 0, sortIcon.minimumWidth, sortIcon.minimumHeight)
        return sortIcon
    }

    fun reportComment(cid: String) {
        // Sends one report for the given comment on the io thread; ReportCommentSubscriber shows a
        // success or failure toast on the main thread.
        val sub = Single.create(object : Single.OnSubscribe<Any> {
            init {
                if (false) {
                    System.out.println(ImAppFix::class.java)
                }
            }

            override fun call(t: SingleSubscriber<in Any>) {
                try {
                    val report = CmtIrtPostReportComment()
                    report.bizType = "MICROBLOG"
                    report.commentId = cid
                    report.type = 1
                    report.desc = "laji"
                    MicroblogManager.INSTANCE.microblogCommentService.reportComment2(report, bizContextId)
                    // The emitted value only signals success, and the subscriber ignores it.
                    t.onSuccess(true)
                } catch (e: DaoException) {
                    e.printStackTrace()
                    t.onError(e)
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val sub2 = sub.subscribe(ReportCommentSubscriber())
        subscriptions.add(sub2)
    }

    fun deleteComment(commentId: String) {
        // Deletes on the io thread and emits an empty string, which DeleteCommentSubscriber casts
        // to String; failures are shown as a toast by that subscriber.
        val sub = Single.create(object : Single.OnSubscribe<String> {
            init {
                if (false) {
                    System.out.println(ImAppFix::class.java)
                }
            }

            override fun call(t: SingleSubscriber<in String>) {
                try {
                    MicroblogManager.INSTANCE.microblogCommentService.deleteComment2(commentId, bizContextId)
                    t.onSuccess("")
                } catch (e: DaoException) {
                    e.printStackTrace()
                    t.onError(e)
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val sub2 = sub.subscribe(DeleteCommentSubscriber())
        subscriptions.add(sub2)
    }
}
