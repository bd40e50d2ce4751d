package com.nd.sdp.android.common.ui.avatar.transformation;

import android.graphics.Bitmap;

/**
 * 旧的头像转换接口
 *
 * @deprecated 使用 {@link com.velsavan.android.monet.core.transformation.Transformation}
 */
@Deprecated
public interface AvatarTransformation {

    /**
     * 把 toTransform 转换成输出的位图
     */
    Bitmap transform(Bitmap toReuse, Bitmap toTransform, int outWidth, int outHeight);
}
