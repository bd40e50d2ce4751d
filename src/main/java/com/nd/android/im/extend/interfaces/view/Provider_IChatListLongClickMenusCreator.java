/*
 * Service provider for IChatListLongClickMenusCreator implementations; provide() returns a fixed
 * list of two creator classes.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.sdp.imapp.fix.ImAppFix;

@android.support.annotation.Keep
public final class Provider_IChatListLongClickMenusCreator implements com.nd.sdp.android.serviceloader.internal.IServiceProvider {

    public Provider_IChatListLongClickMenusCreator() {
        // Boolean.FALSE unboxes to false, so this branch never runs and construction has no side
        // effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public java.util.Collection<Class> provide() {
        // Entries keep the order written here; the list is fixed-size and cannot be added to or
        // shortened.
        return java.util.Arrays.asList(
                com.nd.android.im.tmalarm.ui.business.message.ChatLongClickMenuCreator_Notify.class
                ,
                com.nd.module_im.im.widget.SplitMenusCreator.class
        );
    }
}
