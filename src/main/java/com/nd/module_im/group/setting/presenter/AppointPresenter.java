package com.nd.module_im.group.setting.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Contract between the role-appointment screen and its presenter; the view methods are called on
 * the main thread once background work finishes.
 */
public interface AppointPresenter {
    interface AppointView {
        void showAdminControls();
        Context getContext();
        void setTitle(String title);
        void setAdapter(RecyclerView.Adapter adapter);
        void showMembers(List<String> memberUris);
        void refreshList();
    }

    /**
     * Called only after a successful load, once title, adapter and admin controls have been
     * applied; onFailed when the load fails.
     */
    interface LoadCallback {
        void onLoaded();

        void onFailed();
    }

    /**
     * 获取组成员
     */
    void loadRolesAndMembers(LoadCallback callback);

    /**
     * 获取某个角色的组成员列表
     */
    List<String> getRoleMembers();

    /**
     * 添加成员
     */
    void addMembers(int targetRoleId, List<String> uris);

    /**
     * 刷新成员列表
     */
    void refreshMembers(List<String> memberUris);

    /**
     * 角色id
     */
    int getRoleId2();

    /**
     * 角色名称
     */
    String getRoleName();

    /**
     * 销毁
     */
    void release();
}
