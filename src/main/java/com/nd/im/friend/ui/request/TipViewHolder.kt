/*
 * Holder for the fixed tip row, which binds no data.
 */
package com.nd.im.friend.ui.request

import android.view.View

class TipViewHolder(view: View) : RequestViewHolder(view) {

}
