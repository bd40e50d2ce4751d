/*
 * Single registry that gathers flow interactions and dialog actions from service-loaded providers
 * and maps each interaction class to a view binder for RecyclerView display. Providers and binders
 * are loaded once when the object initializes, while dialog action providers are loaded again on
 * every call. getItemViewType packs a binder's view type and its list index into one int, and
 * onCreateViewHolder unpacks it, so both depend on the same binder list order. Observers
 * registered here are told when an interaction is added or finished.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @描述： 管理
 */

object FlowInteractManager {
    /**
     * Copy-on-write, so observers may add or remove themselves during a notify loop without a
     * ConcurrentModificationException; the loop works on a snapshot.
     */
    private val mObservers = CopyOnWriteArrayList<IFlowInteractObserver>()
    private val mFlowInteractProviders = ArrayList<IFlowInteractProvider>()
    /**
     * Keyed by exact runtime class; a later binder for the same class replaces the earlier one
     * here, but both stay in the list.
     */
    private val mViewDataBinderMap = HashMap<Class<out IFlowInteract>, IViewDataBinder?>()
    /**
     * A binder's position in this list is its id inside encoded item view types.
     */
    private val mViewDataBinderList = ArrayList<IViewDataBinder?>()

    //itemType的偏移量
    const val ITEM_TYPE_OFFSET = 100

    /**
     * Runs on first access to the object, so both lists are filled before any lookup.
     */
    init {
        registerFlowInteractProvider()
        registerDataViewBinder()
    }


    private fun registerFlowInteractProvider() {
        val flowInteractProviderService = AnnotationServiceLoader.load(IFlowInteractProvider::class.java).iterator()
        while (flowInteractProviderService.hasNext()) {
            val service = flowInteractProviderService.next()
            mFlowInteractProviders.add(service)
        }
    }

    /**
     * Providers returning null or empty lists are skipped; every binder from the rest is indexed
     * by its item class.
     */
    private fun registerDataViewBinder() {
        val services = AnnotationServiceLoader.load(IViewDataBinderProvider::class.java).iterator()
        while (services.hasNext()) {
            val service = services.next()
            val viewDataBinders = service.getViewDataBinder()

            if (viewDataBinders == null || viewDataBinders.isEmpty()) {
                continue
            }

            for (viewDataBind in viewDataBinders) {
                mViewDataBinderMap[viewDataBind.getItemClass()] = viewDataBind
                mViewDataBinderList.add(viewDataBind)
            }

        }

    }


    fun notifyAddFlowInteract(flowInteract: IFlowInteract) {
        for (observer in mObservers) {
            observer.onAddFolowInteract(flowInteract)
        }
    }

    fun notifyFinishFlowInteract(convId: String, id: String) {
        for (observer in mObservers) {
            observer.onFinishFlowInteract(convId, id)
        }
    }

    fun addFlowInteractObserver(observer: IFlowInteractObserver) {
        mObservers.add(observer)
    }

    fun removeFlowInteractObserver(observer: IFlowInteractObserver) {
        mObservers.remove(observer)
    }

    /**
     * Collects actions from a freshly loaded set of providers on each call and returns them newest
     * first, with ties keeping provider order; e.g. times 5, 9, 7 become 9, 7, 5.
     */
    fun getDialogAction(convId: String, readCursor: Long): List<IDialogAction> {

        val dialogActions: MutableList<IDialogAction> = ArrayList<IDialogAction>()
        val services = AnnotationServiceLoader.load(IDialogActionProvider::class.java).iterator()
        while (services.hasNext()) {

            val service = services.next()
            val actions = service.getDialogActions(convId, readCursor)
            if (actions != null && !actions.isEmpty()) {
                dialogActions.addAll(actions)
            }
        }


        dialogActions.sortWith(
                Comparator<IDialogAction> { o1, o2 ->
                    if (o1.time > o2.time)
                        -1
                    else if (o1.time < o2.time)
                        1
                    else
                        0
                })

        return dialogActions
    }

    /**
     * Merges interactions from the providers loaded at startup, then sorts nulls first and the
     * rest by descending time.
     */
    fun getFlowInteracts(convId: String): List<IFlowInteract> {

        val flowInteracts: MutableList<IFlowInteract> = ArrayList<IFlowInteract>()

        for (provider in mFlowInteractProviders) {
            val temp = provider.getFlowInteracts(convId)
            if (temp != null && !temp.isEmpty()) {
                flowInteracts.addAll(temp)
            }
        }

        if (!flowInteracts.isEmpty()) {
            Collections.sort(flowInteracts,
                    Comparator<IFlowInteract?> { o1, o2 ->
                        if (o1 == null)
                            -1
                        else if (o2 == null)
                            1
                        else if (o1.time > o2.time)
                            -1
                        else if (o1.time == o2.time)
                            0
                        else
                            1
                    })
        }

        return flowInteracts
    }


    /**
     * Returns the list index of the first equal binder, or -1 when none matches.
     */
    private fun getViewDataBinderId(viewDataBinder: IViewDataBinder?): Int {
        var count = 0
        for (temp in mViewDataBinderList) {
            if (temp == viewDataBinder) {
                return count
            }
            count++
        }

        return -1
    }

    /**
     * Encodes the type times 100 plus the binder index, e.g. type 3 from binder 2 gives 302.
     * Throws NullPointerException when no binder is registered for the item's class.
     */
    fun getItemViewType(flowInteract: IFlowInteract): Int {
        val viewDataBinder = mViewDataBinderMap[flowInteract.javaClass]
        val id = getViewDataBinderId(viewDataBinder)

        if (viewDataBinder == null) {
            throw NullPointerException()
        }

        val type = viewDataBinder.getItemViewType(flowInteract)
        return (type * ITEM_TYPE_OFFSET) + id
    }

    /**
     * Reverses the encoding, so 302 gives type 3 and binder index 2; this holds only while the
     * index stays below 100 and the type is not negative.
     */
    fun onCreateViewHolder(parent: ViewGroup, itemType: Int): FlowInteractHolder {
        val type = itemType / ITEM_TYPE_OFFSET
        val id = itemType % ITEM_TYPE_OFFSET
        val viewDataBinder = mViewDataBinderList[id]!!
        return viewDataBinder.onCreateViewHolder(parent, type)
    }

    /**
     * Like the two lookups below, delegates to the binder for the item's exact class and throws
     * NullPointerException when none is registered.
     */
    fun inflateBarView(parent: ViewGroup, flowInteract: IFlowInteract, holder: IFlowInteractWindowHolder) {
        val viewDataBinder = mViewDataBinderMap[flowInteract.javaClass]
        if (viewDataBinder == null) {
            throw NullPointerException()
        }

        viewDataBinder.inflateBarView(parent, flowInteract, holder)
    }

    fun getCollapseBgRes(context: Context, flowInteract: IFlowInteract): Drawable {
        val viewDataBinder = mViewDataBinderMap[flowInteract.javaClass]
        if (viewDataBinder == null) {
            throw NullPointerException()
        }

        return viewDataBinder.getCollapseBgRes(context, flowInteract)
    }


    fun getCollapseText(context: Context, flowInteract: IFlowInteract, isCollapse: Boolean): CharSequence? {
        val viewDataBinder = mViewDataBinderMap[flowInteract.javaClass]
        if (viewDataBinder == null) {
            throw NullPointerException()
        }

        return viewDataBinder.getCollapseText(context, flowInteract, isCollapse)
    }


}
