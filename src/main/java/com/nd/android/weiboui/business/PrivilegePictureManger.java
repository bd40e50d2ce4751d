package com.nd.android.weiboui.business;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * The privileged picture layouts of a post (a paid user function): the privilege item the user
 * chose for the post being written ({@link #mCurPrivilegeIdItem}; none unless the user holds one),
 * used up once a post with it is published, and the hints shown about it once.
 */
public final class PrivilegePictureManger {

    public static final String PRIVILEGE_TIP_SP_NAME = "weibo_privilege_picture";
    public static final String SHOW_USER_PRIVILEGE_TIP_SP_KEY = "show_user_privilege_tip";

    public static boolean SHOW_USER_PRIVILEGE_PERMISSION_HINT = true;
    public static boolean SHOW_USER_PRIVILEGE_TEMPLATE_HINT = true;

    /** The privilege item (the user's function) chosen for the post being written. */
    public static PrivilegeIdItem mCurPrivilegeIdItem;

    private static boolean sConfigLoaded;

    /** The one manager (its picker reference is held here). */
    public static final PrivilegePictureManger INSTANCE = new PrivilegePictureManger();

    /** The picker left open while the template publish page runs (it closes the picker). */
    private java.lang.ref.WeakReference<com.nd.android.weiboui.activity.MicroblogPhotoPickerActivity> mPicker;

    /** A privilege the user holds. */
    public static class PrivilegeIdItem {
        private final String userFunctionId;

        public PrivilegeIdItem(String userFunctionId) {
            this.userFunctionId = userFunctionId;
        }

        public String getUserFunctionId() {
            return userFunctionId;
        }
    }

    private PrivilegePictureManger() {
    }

    public synchronized void setPhotoPickerActivityReference(com.nd.android.weiboui.activity.MicroblogPhotoPickerActivity picker) {
        mPicker = picker == null ? null : new java.lang.ref.WeakReference<>(picker);
    }

    public synchronized com.nd.android.weiboui.activity.MicroblogPhotoPickerActivity getPhotoPickerActivityReference() {
        return mPicker == null ? null : mPicker.get();
    }

    /** Reads the user's privileges once per user (again when forced). */
    public static synchronized void getPrivilegePictureConfig(boolean force) {
        if (sConfigLoaded && !force) {
            return;
        }
        sConfigLoaded = true;
        mCurPrivilegeIdItem = null;
    }

    /** The privilege was used by a published post: it is no longer chosen. */
    public static synchronized void usePrivilege(String userFunctionId) {
        if (mCurPrivilegeIdItem != null && mCurPrivilegeIdItem.getUserFunctionId().equals(userFunctionId)) {
            mCurPrivilegeIdItem = null;
        }
    }

    /** A post failed: a privilege the service refused is dropped. */
    public static synchronized void handlePrivilegePictureError(DaoException e) {
        if (e != null && e.getCode() == 403) {
            mCurPrivilegeIdItem = null;
        }
    }

    public static synchronized void reset() {
        sConfigLoaded = false;
        mCurPrivilegeIdItem = null;
    }
}
