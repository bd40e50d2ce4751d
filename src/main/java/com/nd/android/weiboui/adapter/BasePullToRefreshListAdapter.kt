/*
 * A generic list adapter base that keeps a list of items and lets subclasses supply the row layout
 * and a view holder that fills it. getView inflates a row and creates its holder only when no
 * recycled view is passed in, stores the holder in the view's tag, and then binds the item for the
 * current position on every call. setData must run before addData, because the item list starts
 * out null.
 */
package com.nd.android.weiboui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class BasePullToRefreshListAdapter<T>(activity:Activity) : BaseAdapter() {

    private val inflater: LayoutInflater
    private val activity: Activity
    /**
     * Null until setData is called; getCount reports zero in that state.
     */
    private var items: ArrayList<T>? = null

    init {
        inflater = LayoutInflater.from(activity)
        this.activity = activity
    }

    fun setData(data: List<T>) {
        items = data as ArrayList<T>
        notifyDataSetChanged()
    }

    fun addData(data: List<T>) {
        // Throws if setData has not run yet, since items is still null here.
        items!!.addAll(data)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // A recycled row already carries its holder in its tag, so only new rows get inflated and
        // wired up.
        if (convertView == null) {
            convertView = createView(inflater, position)
            val viewHolder = createViewHolder(convertView, position)
            convertView.tag = viewHolder
        }

        val viewHolder = convertView!!.tag as BasePullToRefreshListAdapter.ViewHolder<T>
        // Binding runs on every call, recycled or not, so a holder must overwrite every field it
        // shows.
        viewHolder.bind(getItem(position))

        return convertView
    }


    override fun getItem(position: Int): T {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they are not stable when the data changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    abstract fun createView(inflater: LayoutInflater, position: Int): View

    abstract fun createViewHolder(rootView: View, position: Int): BasePullToRefreshListAdapter.ViewHolder<T>

    abstract class ViewHolder<T>(protected val rootView: View) {
        abstract fun bind(data: T)
    }
}
