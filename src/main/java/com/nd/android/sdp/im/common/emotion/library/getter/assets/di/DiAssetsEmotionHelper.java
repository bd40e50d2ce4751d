package com.nd.android.sdp.im.common.emotion.library.getter.assets.di;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;

import java.util.List;

/**
 * Loads the assets' emotion groups from the resource wiring that the build generates for
 * {@link DiAssetsGroups} (com.nd.sdp.android.xm.res_di.GenerateResDi_from_ and the interface's name).
 */
public final class DiAssetsEmotionHelper {

    private DiAssetsEmotionHelper() {
    }

    /** The groups, or null when the build has no wiring for them. */
    @SuppressWarnings("unchecked")
    public static List<Group> loadAssetsEmotionGroup() {
        String name = "com.nd.sdp.android.xm.res_di.GenerateResDi_from_" + DiAssetsGroups.class.getName().replace('.', '_');
        try {
            return ((DiAssetsGroups) Class.forName(name).newInstance()).getData();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
