/*
 * Implements IServiceProvider: provide returns a fixed-size list of two message header mapper
 * classes, LiveSenderMessageHeaderMapper first and GroupMessageHeaderMapper second, and @Keep
 * stops build-time shrinking from removing this class.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IMessageHeaderMapper implements IServiceProvider
{
    
    public Provider_IMessageHeaderMapper() 
    {
        
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }
    
    @Override
    public Collection<Class> provide() 
    {
        return Arrays.asList(
            com.torsavio.chatroom.core.im.msgheader.LiveSenderMessageHeaderMapper.class,
            nd.sdp.android.im.reconstruct_biz_chat.GroupMessageHeaderMapper.class
        );
    }
}
