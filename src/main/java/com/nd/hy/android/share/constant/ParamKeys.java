package com.nd.hy.android.share.constant;

/**
 * <pre>
 * Description: Component Event传入或传出的参数Key值
 * </pre>
 */

public interface ParamKeys {
    /**
     * 相关的内容,类型String
     */
    public static final String CONTENT = "content";

    /**
     * 尺寸,类型int
     */
    public static final String SIZE = "size";

    /**
     * 传出的结果(Bitmap),key为image
     */
    public static final String IMAGE = "image";

    /**
     * 传出的结果，key为result
     */
    public static final String RESULT = "result";
}
