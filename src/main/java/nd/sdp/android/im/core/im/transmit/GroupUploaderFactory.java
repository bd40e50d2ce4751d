/*
 * Chooses a share uploader for a group by asking each IShareUploaderCreator found through the
 * service loader in turn. The creator list is filled once, when the class is loaded, and is shared
 * by every call. The first non-null uploader wins, and null is returned when no creator accepts
 * the group.
 */
package nd.sdp.android.im.core.im.transmit;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public class GroupUploaderFactory {
    private static final List<IShareUploaderCreator> mUploaderCreators = new ArrayList<>();
    static {
        List<IShareUploaderCreator> loader = ServiceLoaderUtils.getFromServiceLoader(IShareUploaderCreator.class);
        // Filled only in this static initializer, so the list is fixed after class loading.
        mUploaderCreators.addAll(loader);
    }

    public GroupUploaderFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static IUploader getUploader(Group pGroup){
        IUploader uploader=null;
        // The order of the loaded list sets precedence: if two creators both accept a department
        // group, the earlier one's uploader is returned.
        for (IShareUploaderCreator creator:mUploaderCreators){
            uploader=creator.getUploader(pGroup);
            if(uploader!=null){
                break;
            }
        }
        return uploader;
    }

}
