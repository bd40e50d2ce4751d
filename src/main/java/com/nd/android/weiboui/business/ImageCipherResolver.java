package com.nd.android.weiboui.business;

import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;

import utils.StringUtils;

/**
 * 判断一个具体单图的类型：普通图片还是加密图片
 */
public class ImageCipherResolver {

    private static ImageCipherResolver INSTANCE = new ImageCipherResolver();

    public static ImageCipherResolver getInstance(){
        return INSTANCE;
    }

    private ImageCipherResolver(){
    }

    /**
     * 从图片列表中找出href和内容一致的图片。
     * 
     * @param microblogInfoExt
     * @return
     */
    public String findMatchingImage(MicroblogInfoExt microblogInfoExt){
        // cipher is used without a null check, so the attachment must carry cipher data.
        MicroBlogCipher cipher = AttachInfo.getMicroBlogCipher(microblogInfoExt);

        //如果image图片列表或内容图片列表为空则直接返回null
        if (StringUtils.isEmpty(microblogInfoExt.getImage()) 
                || StringUtils.isEmpty(cipher.getImageList())) {
            return null;
        }
        String[] fakeimageArray = microblogInfoExt.getImage().split(",");
        String[] trueimageArray = cipher.getImageList().split(",");
        // Compares the two comma lists by position and returns the first equal entry; only
        // positions present in both lists are compared.
        for(int i = 0; i < fakeimageArray.length && i < trueimageArray.length; i++){

            if(fakeimageArray[i].equals(trueimageArray[i])){
                return fakeimageArray[i];
            }
        }

        return null;
    }

}
