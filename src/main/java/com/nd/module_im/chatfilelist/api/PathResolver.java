package com.nd.module_im.chatfilelist.api;

/**
 * 重新布局本地文件保存路径
 */
public interface PathResolver {

    /**
     * 配置文件的本地路径
     *
     * @param fileId   该文件的 id
     * @param fileName 文件名
     * @return 该文件的本地路径
     */
    String resolvePath(String fileId, String fileName);
}
