package nd.sdp.android.im.reconstruct.impl.group;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.reconstruct.interfaces.IGroupAction.GroupActionConst;
import nd.sdp.android.im.sdk.group.Group;

public class DepartmentGroup extends AbstractGroup {


    public DepartmentGroup(@NonNull Group pGroup) {
        super(pGroup);
        // With QUIT removed, getGroupAction returns null for it, so a department group has no
        // quit action.
        mDefaultActions.remove(GroupActionConst.QUIT);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
