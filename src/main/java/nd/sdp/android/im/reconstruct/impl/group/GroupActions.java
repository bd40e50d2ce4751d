/*
 * Pairs an SDK group with the names of the actions it supports; both are fixed at construction,
 * and the list reference is stored as given, so changes the caller makes to it later show through.
 */
package nd.sdp.android.im.reconstruct.impl.group;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public class GroupActions implements Serializable {
    private final Group mGroup;


    /**
     * 群支持的操作名称
     */
    private final List<String> mSupportActions;

    public GroupActions(@NonNull Group pGroup, List<String> pSupportActions) {
        mGroup = pGroup;
        mSupportActions = pSupportActions;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }




}
