/*
 * Base for the group wrappers: it holds an SDK Group and, at construction, builds a GroupData and
 * a GroupMembers view over that same instance, so both views read the group's live state. Action
 * lookup is filtered by mDefaultActions, a list that subclasses may trim in their constructors
 * before any lookup runs.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.reconstruct.GroupActionFactory;
import nd.sdp.android.im.reconstruct.impl.action.DefaultGroupActionList;
import nd.sdp.android.im.reconstruct.interfaces.IGroup;
import nd.sdp.android.im.reconstruct.interfaces.IGroupAction;
import nd.sdp.android.im.sdk.group.Group;

@Keep
public abstract class AbstractGroup implements IGroup, Serializable {
    private final GroupData mGroupData;

    private final GroupMembers mGroupMembers;

    /**
     * Each instance gets its own list, so a subclass removing an entry affects only groups of that
     * subclass.
     */
    protected final List<String> mDefaultActions = new DefaultGroupActionList();

    /**
     * Protected so subclasses can reach the SDK group; this is the group handed to
     * GroupActionFactory.
     */
    protected Group mGroup;

    public AbstractGroup(@NonNull Group pGroup) {
        mGroup = pGroup;
        mGroupData = new GroupData(pGroup);
        mGroupMembers = new GroupMembers(pGroup);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Returns null for any type not listed in mDefaultActions, so those actions are not built here.
     * Every listed type goes to GroupActionFactory for this group.
     */
    @Override
    public IGroupAction getGroupAction(String pActionType){
        return !mDefaultActions.contains(pActionType)? null: GroupActionFactory.getGroupAction(mGroup,pActionType);
    }


    @Override
    public GroupData getGroupData() {
        return mGroupData;
    }

    @Override
    public GroupMembers getGroupMembers() {
        return mGroupMembers;
    }

}
