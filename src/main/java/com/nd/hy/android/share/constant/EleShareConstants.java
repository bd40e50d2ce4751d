/*
 * Keys and fixed values for share data carried in event parameters: the cross-app routing prefix,
 * the map keys for title, content, image, links, business type and extras, and two local image
 * paths.
 */
package com.nd.hy.android.share.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class EleShareConstants {
    /**
     * 跨应用部件化路由前缀
     */
    public static final String ELE_CROSS_PREFIX = "elecross://";
    public static final String ELE_CROSS_COURSE = "course";

    //利用event传输数据时的key值
    public static final String SHARE_TITLE = "shareTitle";
    public static final String SHARE_CONTENT = "shareContent";
    public static final String SHARE_IMAGE_URL = "shareImgURL";
    public static final String SHARE_IMAGE_RES_ID = "shareImgResId";
    public static final String SHARE_WEB_URL = "shareJumpWebURL";
    /**
     * The only key that ShareComponent rewrites through the router before forwarding the menu
     * event.
     */
    public static final String SHARE_CMP_URL = "shareJumpCmpURL";
    public static final String SHARE_BIZ_TYPE = "shareBizType";

    public static final String SHARE_EXTEND = "shareExtend";

    //模拟器上分享需要的图片路径
    public static final String EMULATOR_IMG_LOCAL_PATH = "/storage/emulated/0/sf.jpg";
    //设备上分享需要的图片路径
    public static final String DEVICE_IMG_LOCAL_PATH = "/storage/sdcard1/eLearning/测试课程06_19536e5d708a8800f05c48b72fb10e18.jpg";

    public EleShareConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
