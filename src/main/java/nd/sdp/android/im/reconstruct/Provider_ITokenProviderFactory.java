/*
 * Implements IServiceProvider: provide returns a fixed-size list of two token provider factory
 * classes, DefaultTokenProviderFactory first and GroupTokenProviderFactory second, and @Keep stops
 * build-time shrinking from removing this class.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_ITokenProviderFactory implements IServiceProvider
{
    
    public Provider_ITokenProviderFactory() 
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
            nd.sdp.android.im.reconstruct.DefaultTokenProviderFactory.class,
            nd.sdp.android.im.reconstruct_biz_chat.GroupTokenProviderFactory.class
        );
    }
}
