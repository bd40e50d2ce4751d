/*
 * Service provider that hands the service loader two IEntityGroupIdGetter implementation classes:
 * the group-specific getter first, then the default one.
 */
package nd.sdp.android.im.core.entityGroup;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct_biz_chat.GroupEntityGroupIdGetter;

@Keep
public final class Provider_IEntityGroupIdGetter implements IServiceProvider{

    public Provider_IEntityGroupIdGetter() {
        // Boolean.FALSE unboxes to false, so this never prints; it only keeps a reference to
        // ImAppFix in the code.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public  Collection<Class> provide() {
        return Arrays.<Class>asList(
                GroupEntityGroupIdGetter.class,
                DefaultEntityGroupIdGetter.class
        );
    }
    
}
