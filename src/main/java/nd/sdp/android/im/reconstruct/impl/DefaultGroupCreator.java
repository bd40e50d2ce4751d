/*
 * Wraps an SDK Group in an IGroup chosen by the group's integer tag: createGroup resolves the tag
 * with GroupTag.getTag and builds the matching AbstractGroup subclass around the same Group.
 */
package nd.sdp.android.im.reconstruct.impl;

import nd.sdp.android.im.reconstruct.impl.group.AbstractGroup;
import nd.sdp.android.im.reconstruct.impl.group.AiService;
import nd.sdp.android.im.reconstruct.impl.group.CourseGroup;
import nd.sdp.android.im.reconstruct.impl.group.DepartmentGroup;
import nd.sdp.android.im.reconstruct.impl.group.NormalGroup;
import nd.sdp.android.im.reconstruct.impl.group.RecommendGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroupCreator;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public class DefaultGroupCreator implements IGroupCreator{
    public DefaultGroupCreator() {
        if(Boolean.FALSE)
        {
            System.out.println(com.nd.sdp.imapp.fix.ImAppFix.class);
        }
    }

    /**
     * pGroup must be non-null, because getTag is called on it directly before any check.
     */
    @Override
    public IGroup createGroup(Group pGroup) {
        AbstractGroup group = null;
        int tag = pGroup.getTag();
        GroupTag groupTag = GroupTag.getTag(tag);
        // A tag for which getTag returns null yields null rather than a NormalGroup, so callers
        // must handle a null result.
        if(groupTag == null) return null;
        switch (groupTag) {
            case COURSE:
                group = new CourseGroup(pGroup);
                break;
            case RECOMMEND:
                group = new RecommendGroup(pGroup);
                break;
            case DEPARTMENT:
                group = new DepartmentGroup(pGroup);
                break;
            case AiService:
                group = new AiService(pGroup);
                break;
            // Any resolved GroupTag not listed above becomes a NormalGroup; for example, a tag
            // resolving to COURSE gives a CourseGroup, and a tag resolving to any other unlisted
            // value gives a NormalGroup.
            default:
                group = new NormalGroup(pGroup);
                break;
        }
        return group;
    }
}
