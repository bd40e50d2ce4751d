/*
 * Decides whether a picture-key message passes the filter: empty URLs are rejected, and so are
 * smiley URLs whose emotion comes from the smiley mall, while everything else passes.
 */
package com.nd.module_im.im.util;

import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;

public class DefaultPicKeyMsgFilter implements PictureKeyTableOperator.PictureKeyFilter {
    public DefaultPicKeyMsgFilter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 不同于CommonUtils中的方法，这里仅对表情商城中的表情进行过滤
     *
     * @param msg 消息bean
     * @return true 非表情或非商城表情，false 地址为空或是商城表情
     */
    @Override
    public boolean isValid(PictureKeyMessage msg) {

        String id = msg.getUrl();

        if (TextUtils.isEmpty(id)) {
            return false;
        }

        if (!CommonUtils.isSmileyMessage(id)) {
            return true;
        }

        // Without the mall feature, smileys are accepted without checking where they come from.
        if (!IMComConfig.hasSmileyMall()) {
            return true;
        }

        id = id.replace("smiley://", "");

        if (!(EmotionManager.getInstance().isEmotionFromMall(id))) {
            return true;
        }

        return false;
    }
}
