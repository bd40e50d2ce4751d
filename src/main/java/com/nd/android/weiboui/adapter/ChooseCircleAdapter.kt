/*
 * Shows a list of circles to pick from, each with an icon, a name, an official flag and a
 * selection highlight. setData loads the items and reads the last chosen circle id from stored
 * preferences. getView then shows the highlight on the row whose id matches that stored id. A
 * touch listener on each row handles press feedback. On release it tells the listener, stores the
 * circle id and opens the compose screen for that circle. setData has to be called before the list
 * asks for its count, because getCount does not check for a null list.
 */
package com.nd.android.weiboui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.nd.android.weibo.bean.microblog.MicroblogScopeTypeInfo
import com.nd.android.weiboui.utils.common.WbCsUtils
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils
import com.nd.android.weiboui.utils.weibo.WeiboSpHelper
import com.nd.app.factory.goodquestion.R
import com.nd.weibo.GlobalSetting
import com.nostra13.universalimageloader.core.ImageLoader

class ChooseCircleAdapter(private val context: Context, private val actionUpListener: ActionUpListener) : BaseAdapter() {

    private var items: List<MicroblogScopeTypeInfo>? = null
    /**
     * Id of the last chosen circle, read in setData; the row whose id matches it keeps its
     * highlight.
     */
    private var selectedId = ""

    override fun getCount(): Int {
        return items!!.size
    }

    override fun getItem(pos: Int): Any? {
        if (items == null || items!!.size == 0) {
            return null
        }
        return items!![pos]
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val viewHolder : ViewHolder
        val info = items!![position]
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.weibo_choose_circle_item, null)
            viewHolder = ViewHolder()
            viewHolder.icon = convertView!!.findViewById(R.id.iv_choose_circle_item_icon) as RoundedImageView
            viewHolder.nameView = convertView!!.findViewById(R.id.iv_choose_circle_item_name) as TextView
            viewHolder.officialFlagView = convertView!!.findViewById(R.id.tv_official_flag) as TextView
            viewHolder.selectView = convertView!!.findViewById(R.id.circle_select_view) as RelativeLayout

            // Highlights the item while pressed; on release remembers the circle and opens the compose screen
            convertView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // The position is read from the holder when the touch happens, not captured
                    // when the listener is made. Recycled rows reuse the same listener while
                    // getView updates the holder's position.
                    val position = viewHolder.position
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        viewHolder.selectView!!.visibility = View.VISIBLE
                    } else if (event.action == MotionEvent.ACTION_CANCEL) {
                        // A cancelled press removes the highlight unless this row is the
                        // remembered selection.
                        if (selectedId != items!![position].id) {
                            viewHolder.selectView!!.visibility = View.GONE
                        }
                    } else if (event.action == MotionEvent.ACTION_UP) {
                        if (selectedId != items!![position].id) {
                            viewHolder.selectView!!.visibility = View.GONE
                        }
                        actionUpListener.onActionUp()

                        // The id is stored under the same key that setData reads, so the next
                        // setData marks this circle as selected. selectedId itself is not updated
                        // here.
                        WeiboSpHelper.saveString(context, "last_circle_choosed", true, items!![position].id)

                        WeiboActivityUtils.toMicroblogComposeActivity(context, items!![position].scopeType,
                                items!![position].name)
                    }

                    // Returning true consumes DOWN, so the view also receives the later CANCEL or
                    // UP events of the gesture.
                    return true
                }
            })

            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.getTag() as ViewHolder
        }

        // Must be set on every bind, since the touch listener relies on it to find the item.
        viewHolder.position = position
        viewHolder.nameView!!.text = info.name
        ImageLoader.getInstance().displayImage(WbCsUtils.getDownloadUrl(info.icon, WbCsUtils.ImageSize.SIZE_80),
                viewHolder.icon, GlobalSetting.getWeiboCacheOpt())
        viewHolder.officialFlagView!!.visibility = if (info.isOfficial==true) View.VISIBLE else View.GONE
        // Reset every time, because a recycled row may still show the highlight from another item.
        viewHolder.selectView!!.visibility = if (selectedId != items!![position].id) View.GONE else View.VISIBLE
        return convertView
    }

    fun setData(data: List<MicroblogScopeTypeInfo>) {
        items = data
        selectedId = WeiboSpHelper.getString(context, "last_circle_choosed", true)
        notifyDataSetChanged()
    }

    inner class ViewHolder {
        var icon: RoundedImageView? = null
        var nameView: TextView? = null
        var officialFlagView: TextView? = null
        var selectView: RelativeLayout? = null
        var position = 0
    }
    public interface ActionUpListener {
        fun onActionUp()
    }
}
