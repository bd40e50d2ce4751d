/*
 * A group wrapper that adds nothing of its own: data, members and action lookup all come unchanged
 * from AbstractGroup.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;

public class AiService extends AbstractGroup {


    public AiService(@NonNull Group pGroup) {
        super(pGroup);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
