/*
 * Registers three message body parser classes with the service loader: the public no-argument
 * constructor lets the loader create the provider, and provide hands back the rich tip, flex
 * message and PSP event parser classes.
 */
package com.nd.android.coresdk.message.parser.interfaces;

import android.support.annotation.Keep;

import com.nd.module_im.im.widget.chat_listitem.flexbox.FlexMessageBodyParser;
import com.nd.module_im.psp.IMRelevant.PspEventBodyParser;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.message_ext.rich_tip.RichTipBodyParser;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IBodyParser implements IServiceProvider{
    public Provider_IBodyParser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list, so callers can read it but cannot add or remove
        // parser classes.
        return Arrays.asList(new Class[]{RichTipBodyParser.class,
                FlexMessageBodyParser.class,
                PspEventBodyParser.class});
    }
}
