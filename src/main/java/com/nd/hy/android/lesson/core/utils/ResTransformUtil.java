package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

/**
 * Turns a catalogue resource into the resource the study page opens.
 */
public class ResTransformUtil {

    /** Its id, name as title, the gateway's type code and the lesson kind of it; null for none. */
    public static PlatformResource mapToResource(PlatformResourceVo resourceVo) {
        if (resourceVo == null) {
            return null;
        }
        PlatformResource resource = new PlatformResource();
        resource.setResourceId(resourceVo.getResourceId());
        resource.setTitle(resourceVo.getName());
        resource.setOriginalType(resourceVo.getType());
        resource.setType(ConvertPlatformUtil.convertType(resourceVo.getType()));
        return resource;
    }
}
