/*
 * Holds the relative REST paths of the net-disk service as string constants, which the token
 * classes append to a base URL from NetDiskConfig. Placeholders such as ${uid} must be replaced
 * before the request is sent, as NetDiskGetTokenDownload does for the user paths. In that class,
 * tenant paths with ${tenant_id} go with base URL source type 1, and the user-scoped HISTORY_
 * paths go with type 2. The share paths carry ${share_key} or {share_id}.
 */
package com.nd.android.sdp.netdisk.sdk.http;

/**
 * <p>Description:网络请求Api集合<p>
 */
public interface NetDiskRequestConst {
    /**
     * 获取文件列表
     */
    String GET_FILES = "/tenants/${tenant_id}/files";

    /**
     * Same path as GET_FILES and POST_FILES; the three requests differ only by the HTTP method the
     * caller uses. A change to the files path has to be made in all three constants.
     */
    String PATCH_FILES = "/tenants/${tenant_id}/files";

    /**
     * 删除文件
     */
    String POST_DELETE_FILES = "/tenants/${tenant_id}/files/actions/remove";

    /**
     * 创建新文件
     */
    String POST_FILES = "/tenants/${tenant_id}/files";

    /**
     * 获取文件Token，用作上传或下载使用
     */
    String POST_AUTH_UPLOAD_AND_DOWNLOAD = "/tenants/${tenant_id}/files/actions/authorize";

    /**
     * 移动文件
     */
    String POST_MOVE_FILES = "/tenants/${tenant_id}/files/actions/move";

    /**
     * 获取文件根目录
     */
    String GET_ROOTS = "/roots";

    /**
     * 搜索文件
     */
    String GET_SEARCH = "/tenants/${tenant_id}/files/actions/search";

    /**
     * 获取历史版本的文件列表
     */
    String HISTORY_GET_FILES = "/user/${uid}/files";

    /**
     * 获取历史版本的文件根目录
     */
    String HISTORY_GET_ROOTS = "/roots";

    /**
     * 搜索历史版本指定uid下的文件
     */
    String HISTORY_GET_SEARCH = "/user/${uid}/files/actions/search";

    /**
     * 获取历史版本的文件Token，用作上传或下载使用
     */
    String HISTORY_POST_AUTH_UPLOAD_AND_DOWNLOAD = "/user/${uid}/files/actions/authorize";

    /**
     * 历史版本的删除文件
     */
    String HISTORY_POST_DELETE_FILES = "/user/${uid}/files/actions/remove";

    /**
     * 获取文件分享列表
     */
    String GET_SHARES = "/shares";

    /**
     * 获取分享文件夹内容列表
     */
    String GET_SHARE_LINKS_FILES = "/links/${share_key}/files";

    /**
     * 获取分享链接信息
     */
    String GET_SHARE_LINKS = "/links/${share_key}";

    /**
     * 取消分享
     */
    String POST_CANCEL_SHARES = "/shares/actions/cancel";

    /**
     * 获取下载 Token
     */
    String POST_AUTH_SHARE_DOWNLOAD = "/links/${share_key}/files/actions/auth_download";

    /**
     * 分享者权限接口
     */
    String POST_SHARES_VERIFY = "/shares/actions/verify";

    /**
     * 创建文件分享链接
     */
    String POST_CREATE_SHARES = "/shares";

    /**
     * 分享文件转存
     */
    String POST_SHARES_COPY = "/shares/{share_id}/actions/copy";
}
