package com.nd.module_im.im.widget.chat_listitem.showImg;

import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;

/**
 * An activity that gives the picture viewer its own long-press actions instead of the chat's
 * default ones (share, scan QR code, view in browser, save).
 */
public interface IGalleryLongClickProvider {

    /** The viewer's long-press plugin, or null for the default one. */
    SDPLongClickPlugin getGalleryLongClickPlugin();
}
