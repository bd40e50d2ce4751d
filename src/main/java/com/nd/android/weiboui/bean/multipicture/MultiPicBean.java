/*
 * Describes one picture of a multi-picture post: the original file path, the path actually shown
 * (possibly a scaled copy), the size of the shown file and a type string. It is Serializable, so
 * it can be passed on in serialized form, alone or inside MultiPicBeanList.
 */
package com.nd.android.weiboui.bean.multipicture;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 多图微博生成的图片保存的Bean
 * originPath 图片的原始路径
 *showPath 图片展示的路径，可能是原始图片按照展示比例大小压缩后的路径（也可能等于原始路径）
 */
public class MultiPicBean  implements Serializable {
    private static final long serialVersionUID = 2943084263083888338L;

    /**
     * 原始路径
     */
    private String originPath;

    /**
     * 展示路径对应图片的大小
     */
    private long showPathsize;
    public long getShowPathsize() {
        return showPathsize;
    }

    public void setShowPathsize(long showPathsize) {
        this.showPathsize = showPathsize;
    }

    /**
     * 展示的路径
     */
    private String showPath;
    /**
     * 图片类型
     */
    private String mineType;


    public MultiPicBean(){
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * path1 becomes the original path and path2 the shown path. The size stays 0 and the type
     * stays null until their setters are called.
     */
    public MultiPicBean(String path1, String path2) {
        super();
        originPath = path1;
        showPath = path2;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getShowPath() {
        return showPath;
    }

    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }


    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }
}
