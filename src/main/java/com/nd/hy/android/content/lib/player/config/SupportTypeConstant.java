package com.nd.hy.android.content.lib.player.config;

/**
 * 文档支持的类型判断常量
 */
public interface SupportTypeConstant {

    /**
     * paint类型
     */
    String PAINTS = "paints";

    /**
     * 课件包，wp文件夹类型
     */
    String COURSEWARES = "coursewares";

    /**
     * 课件对象ko类型
     */
    String COURSEWAREOBJECTS = "coursewareobjects";

    /**
     * 图片
     */
    String ASSETS_PICTURE = "assets_picture";

    /**
     * video
     */
    String ASSETS_VIDEO = "assets_video";

    /**
     * audio
     */
    String ASSETS_AUDIO = "assets_audio";

    /**
     * vr
     */
    String ASSETS_VR = "assets_vr";

    /**
     * doc
     */
    String ASSETS_DOCUMENT = "assets_document";


}
