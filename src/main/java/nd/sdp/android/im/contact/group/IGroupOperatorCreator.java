/*
 * Contract for building a GroupOperator for a given group; the result may be null.
 */
package nd.sdp.android.im.contact.group;

import android.support.annotation.Nullable;

import nd.sdp.android.im.sdk.group.Group;

public interface IGroupOperatorCreator {
    @Nullable
    GroupOperator create(Group group);
}
