/*
 * Implements IServiceProvider: provide returns a fixed-size list of two conversation mapper
 * classes, the group one first and the chat room one second, so callers can read the entries but
 * cannot add or remove any.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IConversationMapper implements IServiceProvider
{
    
    public Provider_IConversationMapper() 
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
            nd.sdp.android.im.reconstruct_biz_chat.GroupConversationMapper.class,
            com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomConversationMapper.class
        );
    }
}
