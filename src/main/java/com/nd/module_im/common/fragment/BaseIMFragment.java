package com.nd.module_im.common.fragment;

import com.nd.module_im.common.activity_skin.BaseChatSkinFragment;

/**
 * The base of the IM module's plain fragments (the chat list, the contact pages): subscriptions
 * bind to the fragment's lifecycle (created, shown, destroyed) through
 * {@link #getFragmentLifecycleProvider()}, as the chat fragments' base, whose lifecycle code it
 * takes over, does.
 */
public class BaseIMFragment extends BaseChatSkinFragment {
}
