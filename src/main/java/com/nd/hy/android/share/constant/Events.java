/*
 * Component event names; QRCODE_ENCODE turns content and size into a QR bitmap.
 */
package com.nd.hy.android.share.constant;

public interface Events {
    //生成二维码
    /**
     * content(String):相关的内容
     * size(int):二维码尺寸
     *
     * image(Bitmap):返回的结果(Bitmap)
     */
    public static final String QRCODE_ENCODE = "qrcode_encode";
}
