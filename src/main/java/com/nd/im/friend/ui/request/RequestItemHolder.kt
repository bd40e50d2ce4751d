/*
 * Fills one friend-request row and routes its clicks to the hosting FriendRequestActivity. bind
 * stores the request, shows the avatar, starts a display-name lookup for the title and shows the
 * note. It then shows either an action button or a status text for the request state. Accept, add
 * and delete go to the activity only when the unwrapped context is a FriendRequestActivity, and a
 * plain click opens a page through AppFactory. The subscription field is shared by bind and
 * unsubscribe, and the adapter calls unsubscribe when the row is recycled.
 */
package com.nd.im.friend.ui.request

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.nd.app.factory.goodquestion.R
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.im.friend.sdk.friend.model.FriendRequest
import com.nd.im.friend.sdk.friend.model.RequestStatus
import com.nd.im.friend.ui.activity.FriendRequestActivity
import com.nd.module_im.common.singleton.AvatarManger
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.smartcan.appfactory.AppFactory
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity
import rx.Subscriber
import rx.Subscription

class RequestItemHolder(view: View): RequestViewHolder(view) {

    /**
     * Current display-name lookup, replaced on each bind.
     */
    private var subscription: Subscription? = null
    private val avatar = itemView.findViewById<ImageView>(R.id.ivImage)
    private val title = itemView.findViewById<TextView>(R.id.tvItemTitle)
    private val subtitle = itemView.findViewById<TextView>(R.id.tvItemSubTitle)
    private val statusText = itemView.findViewById<TextView>(R.id.tv_status)
    private val actionButton = itemView.findViewById<TextView>(R.id.btn_status)
    /**
     * Set at the start of bind; the click listeners read it when clicked, so they act on the
     * request bound most recently.
     */
    private lateinit var request: FriendRequest

    fun bind(request: FriendRequest) {
        this.request = request
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, request.uri, avatar, true)

        // Cancels the lookup from an earlier bind so a late result cannot overwrite this request's
        // title.
        subscription?.let {
            it.unsubscribe()
        }
        subscription = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, request.uri)
                .subscribe(object : Subscriber<CharSequence>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // On error the exception is only printed and the title keeps its previous
                        // text.
                        e?.printStackTrace()
                    }

                    override fun onNext(t: CharSequence?) {
                        setDisplayName(t)
                    }

                    fun setDisplayName(name: CharSequence?) {
                        title.text = name
                    }
                })

        subtitle.text = request.note
        // The subtitle is hidden when the note is null or empty, so it takes no space in the row.
        if (TextUtils.isEmpty(request.note)) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
        }

        // ACCEPT and ADD show the action button, and the other four listed states show status
        // text; any other state leaves both views as an earlier bind set them.
        when(request.state) {
            RequestStatus.ACCEPT -> showAcceptButton()
            RequestStatus.ACCEPTED -> showAcceptedStatus()
            RequestStatus.ADD -> showAddButton()
            RequestStatus.ADDED -> showAddedStatus()
            RequestStatus.REFUSED -> showRefusedStatus()
            RequestStatus.EXPIRED -> showExpiredStatus()
            else -> {}
        }

        // A long click offers a single delete item, and choosing it deletes this request.
        // Returning true consumes the event so no plain click follows.
        itemView.setOnLongClickListener(object: View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val activity = StyleUtils.contextWrapperToActivity(v.context)

                if (activity is FriendRequestActivity) {
                    val items = listOf(activity.getString(R.string.im_friend_long_menu_delete))

                    MaterialDialog.Builder(activity)
                            .items(items)
                            .itemsCallback { dialog, itemView, position, text ->
                                activity.deleteRequest(this@RequestItemHolder.request)
                            }
                            .negativeText(R.string.im_friend_cancel)
                            .show()
                }

                return true
            }
        })

        itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // Builds the page uri with the request uri as uid and opens it through AppFactory.
                val uri = "cmp://com.nd.pbl.pblcomponent/others?uid=${this@RequestItemHolder.request.uri}"
                val activity = StyleUtils.contextWrapperToActivity(v.context)
                AppFactory.instance().iApfPage.goPage(activity, uri)
            }
        })
    }

    private fun showAcceptButton() {
        actionButton.visibility = View.VISIBLE
        statusText.visibility = View.GONE
        actionButton.setText(R.string.im_friend_statue_accept)
        // The listener is set again on each bind, and at click time it reads the request field
        // rather than a captured copy.
        actionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = StyleUtils.contextWrapperToActivity(v.context)
                if (activity is FriendRequestActivity) {
                    activity.acceptRequest(request)
                }
            }
        })
    }

    private fun showAcceptedStatus() {
        actionButton.visibility = View.GONE
        statusText.visibility = View.VISIBLE
        statusText.setText(R.string.im_friend_statue_accepted)
    }

    private fun showAddButton() {
        actionButton.visibility = View.VISIBLE
        statusText.visibility = View.GONE
        actionButton.setText(R.string.im_friend_statue_add)
        actionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val activity = StyleUtils.contextWrapperToActivity(v.context)
                if (activity is FriendRequestActivity) {
                    // Add passes only the uri, while accept passes the whole request.
                    activity.addRequest(request.uri)
                }
            }
        })
    }

    private fun showAddedStatus() {
        actionButton.visibility = View.GONE
        statusText.visibility = View.VISIBLE
        statusText.setText(R.string.im_friend_statue_added)
    }

    private fun showRefusedStatus() {
        actionButton.visibility = View.GONE
        statusText.visibility = View.VISIBLE
        statusText.setText(R.string.im_friend_statue_refused)
    }

    private fun showExpiredStatus() {
        actionButton.visibility = View.GONE
        statusText.visibility = View.VISIBLE
        statusText.setText(R.string.im_friend_statue_expired)
    }

    /**
     * Called by the adapter on recycle; the field is not cleared, so the next bind calls
     * unsubscribe on it again.
     */
    fun unsubscribe() {
        subscription?.let {
            it.unsubscribe()
        }
    }
}
