package com.nd.module_im.im.bean.container;

import android.content.Context;
import android.os.Bundle;

/**
 * A screen that shows chats in itself (a split screen's side): a chat opened from it shows there
 * as the fragment of the chat's kind, with the chat's arguments, instead of a chat screen of its
 * own.
 */
public interface ChatContainer {

    void showChatFragment(Context context, Bundle arguments, Class<?> chatFragmentClass);
}
