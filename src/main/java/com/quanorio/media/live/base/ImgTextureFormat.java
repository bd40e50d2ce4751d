package com.quanorio.media.live.base;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Describes the color format and size of an image texture
 */
public class ImgTextureFormat {

    public static final int COLOR_RGBA = 1;
    public static final int COLOR_YUVA = 2;
    public static final int COLOR_EXTERNAL_OES = 3;

    public int colorFormat;

    /**
     * Size is fixed at construction; only colorFormat can be changed afterwards.
     */
    public final int width;
    public final int height;

    /**
     * @colorFormat use COLOR_***
     * @width       width of data
     * @height       height of data
     */
    public ImgTextureFormat(int colorFormat, int width, int height) {
        this.colorFormat = colorFormat;
        this.width = width;
        this.height = height;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
