package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.impl.DefaultGroupCreator;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroupCreator;
import nd.sdp.android.im.sdk.group.Group;

/**
 * Wraps a group record in its {@link IGroup} type: the creators found through the service loader
 * are asked first, then {@link DefaultGroupCreator}.
 */
public final class GroupCreatorFactory {

    private static List<IGroupCreator> sCreators;

    private GroupCreatorFactory() {
    }

    private static synchronized List<IGroupCreator> getCreators() {
        if (sCreators == null) {
            List<IGroupCreator> creators = new ArrayList<>(ServiceLoaderUtils.getFromServiceLoader(IGroupCreator.class));
            creators.add(new DefaultGroupCreator());
            sCreators = creators;
        }
        return sCreators;
    }

    /** The group's {@link IGroup}, or null for a null group or one of an unknown tag. */
    public static IGroup createGroup(Group pGroup) {
        if (pGroup == null) {
            return null;
        }
        for (IGroupCreator creator : getCreators()) {
            IGroup group = creator.createGroup(pGroup);
            if (group != null) {
                return group;
            }
        }
        return null;
    }
}
