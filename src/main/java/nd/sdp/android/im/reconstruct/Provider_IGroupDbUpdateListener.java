/*
 * Implements IServiceProvider: provide returns a fixed-size list of two group database listener
 * classes, GroupDbUpgradeListener_Level first and GroupDbUpgradeListener second, and @Keep stops
 * build-time shrinking from removing this class.
 */
package nd.sdp.android.im.reconstruct;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_IGroupDbUpdateListener implements IServiceProvider
{
    
    public Provider_IGroupDbUpdateListener() 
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
            nd.sdp.android.im.group_level.imple.GroupDbUpgradeListener_Level.class,
            nd.sdp.android.im.reconstruct.GroupDbUpgradeListener.class
        );
    }
}
