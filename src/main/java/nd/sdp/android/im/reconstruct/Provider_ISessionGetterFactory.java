/*
 * Implements IServiceProvider: provide returns a one-element, fixed-size list holding
 * GroupSessionGetterFactory, built anew on each call, so callers can read it but cannot add or
 * remove entries.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ISessionGetterFactory implements IServiceProvider
{
    
    public Provider_ISessionGetterFactory() 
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
            nd.sdp.android.im.reconstruct_biz_chat.GroupSessionGetterFactory.class
        );
    }
}
