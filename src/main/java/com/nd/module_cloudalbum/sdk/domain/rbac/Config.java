/*
 * Holds the RBAC resource codes for the cloud album: editing, commenting on, praising and
 * downloading community photos, creating, renaming and deleting albums, and adding and deleting
 * photos. Each value starts with com.nd.social.cloudalbum, the same component id that RBACHelper
 * passes to RbacCheckManager.
 */
package com.nd.module_cloudalbum.sdk.domain.rbac;

/**
 * RBAC资源code
 */
public final class Config {
    /**
     * 编辑相片*
     */
    public static final String COMMUNITY_PHOTO_EDIT = "com.nd.social.cloudalbum.community_photo_edit";
    /**
     * 评论相片*
     */
    public static final String COMMUNITY_PHOTO_COMMENT = "com.nd.social.cloudalbum.community_photo_comment";
    /**
     * 赞*
     */
    public static final String COMMUNITY_PHOTO_PRAISE = "com.nd.social.cloudalbum.community_photo_praise";
    /**
     * 下载*
     */
    public static final String COMMUNITY_PHOTO_DOWNLOAD = "com.nd.social.cloudalbum.community_photo_download";
    /**
     * 创建相册*
     */
    public static final String COMMUNITY_ALBUM_CREATE = "com.nd.social.cloudalbum.community_album_create";
    /**
     * 重命名相册*
     */
    public static final String COMMUNITY_ALBUM_RENAME = "com.nd.social.cloudalbum.community_album_rename";
    /**
     * 删除相册*
     */
    public static final String COMMUNITY_ALBUM_DELETE = "com.nd.social.cloudalbum.community_album_delete";
    /**
     * 上传图片*
     */
    public static final String COMMUNITY_PHOTO_ADD = "com.nd.social.cloudalbum.community_photo_add";
    /**
     * 删除图片*
     */
    public static final String COMMUNITY_PHOTO_DELETE = "com.nd.social.cloudalbum.community_photo_delete";

    /**
     * The constructor is public, so instances can be made, but the class has only static constants
     * and keeps no state.
     */
    public Config() {}
}
