/*
 * Service provider for IMessageViewCreator implementations; provide() returns a fixed list of two
 * creator classes.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IMessageViewCreator implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IMessageViewCreator() {
        // Never runs, since Boolean.FALSE unboxes to false; construction has no side effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // Entries keep the order written here; the list is fixed-size, so callers cannot add or
        // remove classes.
        return java.util.Arrays.asList(
                com.nd.module_im.im.widget.chat_listitem.flexbox.FlexMessageViewCreator.class
                ,
                com.nd.sdp.im.message_ext.rich_tip.RichTipMessageViewCreator.class
        );
    }
}
