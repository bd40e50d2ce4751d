/*
 * Declares a presenter that requests recent and full group lists for a list of integer group tags,
 * plus quit, and a view that receives GroupWithFlag items.
 */
package com.nd.module_im.group.presenter;

import com.nd.module_im.group.bean.GroupWithFlag;

import java.util.List;

public interface ICheckableMyGroupsPresenter {

    void getRecentGroupList(List<Integer> groupTags);

    void getMyGroupsList(List<Integer> groupTags);

    void quit();

    interface IMyGroupsView{

        void setMyGroupsData(List<GroupWithFlag> data);

    }


}
