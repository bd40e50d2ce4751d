/*
 * Shows a panel of flow-interact items for one group chat conversation and runs a queue of dialog
 * actions one after another. onActivityCreated keeps the chat context only when the hosting
 * activity supports flow interact, then starts loading items through the presenter and dialog
 * actions through the loader. Items arrive through presenter callbacks or through
 * onAddFlowInteract and onFinishFlowInteract, which post to the main thread. They are kept in
 * mFlowInteracts, sorted by time and unique by id, and each change is redrawn through
 * updateFlowInteractView. mShowType records the current layout: the expanded list, the newest item
 * only, or a bar in the header. Label and collapse-button clicks switch between these layouts.
 */
package com.nd.sdp.im.flow_interact_extender

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.support.annotation.Keep
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.nd.android.im.extend.interfaces.IFlowInteractSupporter
import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle
import com.nd.android.im.extend.interfaces.context.IChatContext
import com.nd.app.factory.goodquestion.R
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.sdp.android.serviceloader.annotation.Service
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder
import com.nd.sdp.im.extender.flow_interact_sdk.IOnDialogDismissAction
import com.nd.sdp.im.extender.flow_interact_sdk.ShowType
import com.nd.sdp.im.flow_interact_extender.adapter.FlowInteractAdapter
import com.nd.sdp.im.flow_interact_extender.adapter.ItemTypeListener
import com.nd.sdp.im.flow_interact_extender.presenter.DialogActionLoader
import com.nd.sdp.im.flow_interact_extender.presenter.FlowInteractPresenter
import com.nd.sdp.im.flow_interact_extender.presenter.impl.DialogActionLoaderImpl
import com.nd.sdp.im.flow_interact_extender.presenter.impl.FlowInteractPresenterImpl
import com.nd.sdp.im.flow_interact_extender.util.CenteredImageSpan
import com.nd.sdp.im.flow_interact_extender.util.MainThreadRunner
import com.nd.sdp.im.flow_interact_extender.util.SkinResourceHelper

import rx.Subscriber
import rx.Subscription
import rx.functions.Action0

/**
 * Registered through the service-loader annotation under the group chat fragment lifecycle
 * interface; it is also its own window holder, dialog-dismiss callback, adapter item-type listener
 * and presenter callback.
 */
@Keep
@Service(IGroupChatFragmentLifeCycle::class)
class GroupChatFragmentLifeCycle_FlowInteract : IGroupChatFragmentLifeCycle<IChatContext>, IFlowInteractWindowHolder, 
    IOnDialogDismissAction, ItemTypeListener, FlowInteractPresenter.FlowInteractCallback {
    
    /**
     * The presenter gets this instance as its callback, so load results come back through
     * onLoadFlowInteractSucs and onLoadFlowInteractFaild.
     */
    private val mPresenter: FlowInteractPresenter = FlowInteractPresenterImpl(this)
    private val mDiloagPresenter: DialogActionLoader = DialogActionLoaderImpl()
    /**
     * Sorted by time ascending, so the last element is the newest; getNewestInteractFlow depends
     * on this order.
     */
    private val mFlowInteracts = ArrayList<IFlowInteract>()
    private val mBundle = Bundle()
    /**
     * Only updateFlowInteractView assigns this, so it always matches what was last drawn.
     */
    private var mShowType: ShowType = ShowType.none

    /**
     * Dialog actions run one at a time; the index points at the next action to run and advances
     * each time a dialog is dismissed.
     */
    private var mDialogActions = ArrayList<IDialogAction>()
    private var mCurDialogActionIndex = 0

    /**
     * The !! makes this throw when the context does not resolve to an Activity, and reading the
     * lateinit mChatContext throws if onActivityCreated has not assigned it.
     */
    override fun getActivity(): Activity = StyleUtils.contextWrapperToActivity(mChatContext.context)!!

    override fun getExtraParam(): Bundle = mBundle

    override fun onAddFlowInteract(flowInteract: IFlowInteract) {

        val convId = flowInteract.convId
        // Items from other conversations are ignored; the work is posted to the main thread
        // because it touches views, and the finishing check runs again when the post executes.
        if (convId == mChatContext.conversationId && !getActivity().isFinishing) {
            MainThreadRunner.runOnMainThread(Action0 {
                if (!getActivity().isFinishing) {
                    doAddFlowInteract(flowInteract)
                }
            })
        }
    }

    // keeps the list ordered by time, oldest first
    private fun insert(flowInteract: IFlowInteract) {
        // Example: for existing times [10, 20, 30] and a new time of 20, the loop stops at 30 with
        // index 2, so an item with an equal time goes after the existing ones.
        var index = 0
        for (item in mFlowInteracts) {
            if (flowInteract.time < item.time) {
                break
            }
            index++
        }
        mFlowInteracts.add(index, flowInteract)
    }

    /**
     * Duplicates are detected only by flowInteractId, not by reference or time.
     */
    private fun isContainFlowInteract(flowInteract: IFlowInteract): Boolean {
        for (item in mFlowInteracts) {
            if (item.flowInteractId == flowInteract.flowInteractId) {
                return true
            }
        }
        return false
    }

    /**
     * The first item inflates the views, and initView draws the newest-only mode itself. When the
     * list is already expanded, the adapter gets just the new row and the collapse button appears
     * because there are now at least two items. In every other mode, including bar mode, a new
     * arrival redraws the panel as newest-only.
     */
    private fun doAddFlowInteract(flowInteract: IFlowInteract) {
        if (!isContainFlowInteract(flowInteract)) {
            insert(flowInteract)

            if (mFlowInteractView == null) {
                initView()
            } else {
                if (mShowType == ShowType.show_flow_interact) {
                    mAdapter.addFlowInteract(flowInteract)
                    updateCollapseLabel()
                    mTvCollapse.visibility = View.VISIBLE
                } else {
                    updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
                }
            }
        }
    }

    override fun onFinishFlowInteract(convId: String, id: String) {

        if (convId == mChatContext.conversationId && !getActivity().isFinishing) {
            // Finishing is posted to the main thread like adding, and the finishing state is
            // checked again once it runs.
            // An empty list means nothing was ever shown, so there is nothing to remove.
            MainThreadRunner.runOnMainThread(Action0 {
                if (!getActivity().isFinishing && !mFlowInteracts.isEmpty()) {
                    doFinishFlowInteract(id)
                }
            })

        }
    }


    /**
     * With no panel view, nothing has been drawn, so there is nothing to take down.
     */
    private fun doFinishFlowInteract(id: String) {
        if (mFlowInteractView == null) {
            return
        }

        var index = 0
        var find: IFlowInteract? = null
        for (item in mFlowInteracts) {
            if (item.flowInteractId == id) {
                find = item
                break
            }
            index++
        }

        // After removal, an empty list hides everything and one remaining item shows newest-only.
        // In the expanded list only the adapter row is removed, and any other mode is redrawn as
        // it was. Example: with three items expanded, removing one leaves two, and the adapter
        // drops that id. The header bar then follows the new newest item or is cleared.
        if (find != null) {
            mFlowInteracts.remove(find)
            if (mFlowInteracts.isEmpty()) {
                updateFlowInteractView(ShowType.none)
            } else if (mFlowInteracts.size == 1) {
                updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
            } else if (mShowType == ShowType.show_flow_interact && !mFlowInteracts.isEmpty()) {
                mAdapter.removeFlowInteract(id)
                if (mFlowInteracts.size == 1) {
                    mTvCollapse.visibility = View.GONE
                }
            } else {
                updateFlowInteractView(mShowType)
            }
            if (mFlowInteracts.isEmpty()) {
                updateBarContainer(null)
            } else {
                updateBarContainer(getNewestInteractFlow())
            }
        }
    }

    /**
     * refresh is requested on every successful load, before the result is checked, even when the
     * result is empty.
     */
    override fun onLoadFlowInteractSucs(flowInteracts: List<IFlowInteract>?, lastTime: Long) {
        mPresenter.refresh()

        if (flowInteracts != null && !flowInteracts.isEmpty()) {
            // Loaded items are passed through insert, skipping ids that are already present.
            for (item in flowInteracts) {
                if (!isContainFlowInteract(item)) {
                    insert(item)
                }
            }
            if (mFlowInteractView == null) {
                initView()
            } else {
                updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
            }

            // This compares the newest item in the whole list, not just the loaded batch. Example:
            // newest time 100 with lastTime 120 switches to the bar; with lastTime 90 the
            // newest-only panel stays.
            if (getNewestInteractFlow().time <= lastTime) {
                updateFlowInteractView(ShowType.show_flow_interact_bar)
            }
        }

    }

    /**
     * A failed load is only logged, and the list and views stay unchanged.
     */
    override fun onLoadFlowInteractFaild(t: Throwable?) {
        t?.printStackTrace()
    }

    override fun onActivityCreated(pContext: IChatContext?) {

        // mChatContext is assigned only further down, so the other callbacks work only after this
        // method has passed all of its checks.
        if (pContext == null) {
            return
        }
        val converstaionId = pContext!!.conversationId
        if (TextUtils.isEmpty(converstaionId)) {
            return
        }

        val activity = StyleUtils.contextWrapperToActivity(pContext.context)
        if (activity != null && activity is IFlowInteractSupporter && (activity as
                IFlowInteractSupporter).isSupportFlowInteract) {

            mChatContext = pContext!!
            mPresenter.loadFlowInteracts(pContext!!.conversationId)
            // The holder is stored under this key, so code that has the chat context can reach
            // this window holder.
            mChatContext.putExtra("FlowInteractWinHolder", this)

            val lastReadMsgId = mChatContext.getExtra("readCursor")
            // A missing read cursor, or one that is not a Long, falls back to 0.
            val readCursor = if (lastReadMsgId is Long) lastReadMsgId else 0L

            // On a non-empty result, the first action runs at once and the index becomes 1; each
            // later action waits for doDialogDimissAction. The error handler is empty, so a failed
            // load leaves the queue empty.
            mDiloagPresenter.loadDialogActions(converstaionId, readCursor, { list ->
                if (!list.isEmpty()) {
                    mDialogActions.addAll(list)
                    mCurDialogActionIndex = 0
                    mDialogActions[mCurDialogActionIndex++].doAction(mChatContext.context, this)
                }

            }, {})

        }
    }

    /**
     * Inflated into the header container on first use; its view tag holds the item whose bar is
     * currently drawn.
     */
    private var mBarContainer: FrameLayout? = null
    private fun updateBarContainer(flowInteract: IFlowInteract?) {
        if (mBarContainer == null) {
            mBarContainer = LayoutInflater.from(mChatContext.context)
                    .inflate(R.layout.im_layout_flow_interact_bar_container, mChatContext.headerContainer)
                    .findViewById<FrameLayout>(R.id.fl_flow_interact_bar_container)
        }

        mBarContainer?.let {
            val oldObject = it.getTag(R.id.im_flow_interact_bar_item)
            // When no item is drawn and the container is GONE, nothing changes, so a hidden,
            // unused bar is never inflated.
            if (oldObject != null || it.visibility != View.GONE) {
                if (flowInteract == null) {
                    it.removeAllViews()
                    it.setTag(R.id.im_flow_interact_bar_item, null)
                } else {
                    val oldFlow = if (oldObject is IFlowInteract) oldObject else null
                    // The bar is rebuilt only when the newest id differs from the drawn one, so
                    // repeated calls with the same item keep the existing view.
                    if (oldFlow == null || oldFlow.flowInteractId != flowInteract.flowInteractId) {
                        it.removeAllViews()
                        FlowInteractManager.inflateBarView(it, flowInteract, this)
                        it.setTag(R.id.im_flow_interact_bar_item, flowInteract)
                    }
                }
            }
        }
    }

    /**
     * Assigned only in onActivityCreated.
     */
    private lateinit var mChatContext: IChatContext

    override fun onStart(pContext: IChatContext?) {

    }

    override fun onResume(pContext: IChatContext?) {

    }

    override fun getShowState(): ShowType {
        return mShowType
    }

    /**
     * Outside callers go through the same redraw, so this has no effect until the panel has been
     * inflated.
     */
    override fun updateFlowInteract(showType: ShowType) {
        updateFlowInteractView(showType)
    }

    override fun onPause(pContext: IChatContext?) {

    }

    override fun onStop(pContext: IChatContext?) {

    }

    /**
     * Releases the presenter and cancels any pending label title, so a late title cannot write to
     * the label after destroy.
     */
    override fun onDestroy(pContext: IChatContext?) {
        mPresenter.release()
        mTitleSub?.unsubscribe()
    }

    override fun onCreate(pContext: IChatContext?) {

    }

    override fun onFinish(pContext: IChatContext?) {


    }

    private lateinit var mRvFlowInteract: RecyclerView
    private lateinit var mAdapter: FlowInteractAdapter
    private var mFlowInteractView: View? = null
    private lateinit var mTvCollapse: TextView
    private lateinit var mMask: View
    private lateinit var mTvLabel: TextView
    private var mTitleSub: Subscription? = null
    /**
     * Throws on an empty list, so every caller checks for items first.
     */
    private fun getNewestInteractFlow(): IFlowInteract {
        return mFlowInteracts[mFlowInteracts.size - 1]
    }

    /**
     * The expanded mode asks the manager for collapse text with true and falls back to the
     * pick-up-more string; the other modes pass false and fall back to the more string. The
     * background always comes from the newest item.
     */
    private fun updateCollapseLabel() {
        val flowInteract = getNewestInteractFlow()
        var t: CharSequence? = null
        if (mShowType == ShowType.show_flow_interact) {
            t = FlowInteractManager.getCollapseText(mChatContext.context, flowInteract, true)
            if (TextUtils.isEmpty(t)) {
                t = getActivity().getString(R.string.im_flow_interact_pick_up_more)
            }
        } else {
            t = FlowInteractManager.getCollapseText(mChatContext.context, flowInteract, false)
            if (TextUtils.isEmpty(t)) {
                t = getActivity().getString(R.string.im_flow_interact_more)
            }
        }
        mTvCollapse.text = t
        val bgRes = FlowInteractManager.getCollapseBgRes(mChatContext.context, flowInteract)
        mTvCollapse.setBackground(bgRes)
    }

    // prefixes the label text with the given icon
    private fun updateLabel(t: CharSequence, resId: Int) {
        val drawable = SkinResourceHelper
                .getDrawable2(getActivity(), resId)
        // The drawable needs bounds to be drawn in a span, so its intrinsic size is used.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imgSpan = CenteredImageSpan(drawable)
        // The single placeholder character is drawn as the icon through the span, and the text
        // follows after a space.
        val spanText = SpannableString("#")
        spanText.setSpan(imgSpan, 0, spanText.length, 1)
        val spb = SpannableStringBuilder(spanText)
        spb.append(" ")
        spb.append(t)

        mTvLabel.text = spb
    }

    /**
     * Central redraw for every mode change. An empty list always hides the panel and sets none,
     * whatever was requested. The list modes hide the header bar and show the pack-up label with
     * the up icon. A single item hides the collapse button. With several items, the expanded mode
     * shows them all under the mask, and the newest-only mode passes just the newest item. Any
     * other requested type clears and hides the list and shows the bar for the newest item.
     */
    private fun updateFlowInteractView(showType: ShowType) {
        if (mFlowInteractView == null) {
            return
        }
        if (mFlowInteracts.isEmpty()) {
            mFlowInteractView?.visibility = View.GONE
            mShowType = ShowType.none
            mTvLabel.visibility = View.GONE
        } else {
            mShowType = showType
            mFlowInteractView?.visibility = View.VISIBLE
            mTvLabel.visibility = View.VISIBLE
            // The previous title subscription is cancelled on every redraw, so a slow title from
            // an earlier state cannot overwrite the current label.
            mTitleSub?.unsubscribe()

            if (showType == ShowType.show_flow_interact || showType == ShowType.show_flow_interact_with_no_expand) {
                mBarContainer?.visibility = View.GONE
                val str = mChatContext.context.getString(R.string.im_flow_interact_pack_up)
                updateLabel(str, R.drawable.group_interactive_icon_topbar_up)


                mRvFlowInteract.visibility = View.VISIBLE
                if (mFlowInteracts.size == 1) {
                    mTvCollapse.visibility = View.GONE
                    mMask.visibility = View.GONE
                    mAdapter.setData(mFlowInteracts)
                } else {
                    mTvCollapse.visibility = View.VISIBLE
                    updateCollapseLabel()
                    if (showType == ShowType.show_flow_interact) {
                        mMask.visibility = View.VISIBLE
                        mAdapter.setData(mFlowInteracts)
                    } else {
                        mMask.visibility = View.GONE
                        val list = ArrayList<IFlowInteract>()
                        list.add(getNewestInteractFlow())
                        mAdapter.setData(list)
                    }
                }

            } else {
                mMask.visibility = View.GONE
                mTvCollapse.visibility = View.GONE
                mAdapter.clear()
                mRvFlowInteract.visibility = View.GONE
                if (mFlowInteracts.isEmpty()) {
                    mBarContainer?.visibility = View.GONE
                    mTvLabel.visibility = View.GONE
                } else {
                    val flowInteract = getNewestInteractFlow()
                    mBarContainer?.visibility = View.VISIBLE

                    // The title is built from the newest item and the total count, and arrives
                    // asynchronously; errors leave the label text as it was.
                    mTitleSub = flowInteract.getLabelTitile(mFlowInteracts.size).subscribe(object : Subscriber<CharSequence>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                        }

                        override fun onNext(t: CharSequence) {
                            updateLabel(t, R.drawable.group_interactive_icon_topbar_down)
                        }
                    })
                    updateBarContainer(flowInteract)
                }

            }
        }
    }

    /**
     * The layout is attached to the chat content view. The label is the chat context's own
     * subtitle view, taken over and left-aligned.
     */
    private fun initView() {
        val parent = mChatContext.content
        mFlowInteractView = LayoutInflater.from(mChatContext.context).inflate(R.layout.im_layout_flow_interact_extender,
                parent, true)
                .findViewById<RelativeLayout>(R.id.rl_interact_flow_container)
        mTvLabel = mChatContext.subTitle
        mTvLabel.visibility = View.VISIBLE
        mTvLabel.gravity = Gravity.START
        mRvFlowInteract = mFlowInteractView!!.findViewById<RecyclerView>(R.id.rv_flow_interact)
        mTvCollapse = mFlowInteractView!!.findViewById<TextView>(R.id.tv_flow_interact_collapse)
        mMask = mFlowInteractView!!.findViewById(R.id.v_mask)
        val layoutManager = LinearLayoutManager(mChatContext.context)
        mRvFlowInteract.layoutManager = layoutManager
        mAdapter = FlowInteractAdapter(this, this)
        mRvFlowInteract.adapter = mAdapter
        // Children are recycled on detach and nested scrolling is turned off, so the list does not
        // take part in the chat view's scrolling.
        layoutManager.recycleChildrenOnDetach = true
        mRvFlowInteract.isNestedScrollingEnabled = false

        // The label toggles between the bar and newest-only; from the expanded list it goes to the
        // bar.
        mTvLabel.setOnClickListener {
            if (mShowType == ShowType.show_flow_interact_bar) {
                updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
            } else {
                updateFlowInteractView(ShowType.show_flow_interact_bar)
            }
        }

        // The collapse button toggles between the expanded list and newest-only; from the bar it
        // expands.
        mTvCollapse.setOnClickListener {
            if (mShowType == ShowType.show_flow_interact) {
                updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
            } else {
                updateFlowInteractView(ShowType.show_flow_interact)
            }
        }
        // The mask consumes every touch, so views under the expanded list do not react.
        mMask.setOnTouchListener { _, _ -> true }

        // a touch outside the list and the collapse button switches back to the bar
        mFlowInteractView?.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // Only the newest-only mode reacts; a touch inside a visible collapse button is
                // left unconsumed so that the button keeps its own click.
                if (mShowType == ShowType.show_flow_interact_with_no_expand && !mFlowInteracts.isEmpty()) {
                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()
                    val rect = Rect()
                    mRvFlowInteract.getGlobalVisibleRect(rect)
                    if (!rect.contains(x, y)) {
                        if (mTvCollapse.visibility == View.VISIBLE) {
                            mTvCollapse.getGlobalVisibleRect(rect)
                            if (rect.contains(x, y)) {
                                return@OnTouchListener false
                            }
                        }
                        updateFlowInteractView(ShowType.show_flow_interact_bar)
                        return@OnTouchListener true
                    }
                }
            }
            false
        })

        // The first draw after inflation always shows the newest item only.
        updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
    }


    /**
     * Example with three queued actions: the load runs index 0 and the counter becomes 1;
     * dismissals then run 1 and 2, and any later dismissal does nothing.
     */
    override fun doDialogDimissAction() {
        if (mCurDialogActionIndex < mDialogActions.size) {
            val action = mDialogActions[mCurDialogActionIndex++]
            action.doAction(mChatContext.context, this)
        }
    }

    override fun onNewItemType(type: Int) {
        // Each item type reported by the adapter gets a recycled pool of up to 10 views.
        mRvFlowInteract.recycledViewPool.setMaxRecycledViews(type, 10)
    }

    /**
     * Reading the lateinit list throws before initView has run.
     */
    override fun getRvInteractFlow(): RecyclerView {
        return mRvFlowInteract
    }
}
