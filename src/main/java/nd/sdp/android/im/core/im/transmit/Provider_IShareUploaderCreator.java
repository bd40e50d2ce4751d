/*
 * Service provider entry that lists the implementation classes for IShareUploaderCreator; here the
 * list holds the single entry DepartmentShareUploaderCreator.
 */
package nd.sdp.android.im.core.im.transmit;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@SuppressWarnings("unused")
@Keep
public final class Provider_IShareUploaderCreator implements IServiceProvider {
    public Provider_IShareUploaderCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Collection<Class>provide() {
        // Arrays.asList returns a fixed-size list, so callers cannot add to it.
        return Arrays.asList(new Class[]{DepartmentShareUploaderCreator.class});
    }
}
