/*
 * Service-registered creator that builds a department share uploader for a group. A group whose
 * tag maps to GroupTag.DEPARTMENT gets an uploader bound to its conversation id and group id. Any
 * other group, or null, yields null, so GroupUploaderFactory moves on to the next creator.
 */
package nd.sdp.android.im.core.im.transmit;

import android.support.annotation.Keep;

import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

@Keep
@Service(IShareUploaderCreator.class)
public class DepartmentShareUploaderCreator implements IShareUploaderCreator {
    public DepartmentShareUploaderCreator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IUploader getUploader(Group pGroup) {
        DepartmentShareUploader uploader=null;
        if (pGroup!=null){
            GroupTag tag=GroupTag.getTag(pGroup.getTag());
            if(tag==GroupTag.DEPARTMENT){
                uploader=new DepartmentShareUploader(pGroup.getConvid());
                // The group id becomes a string by concatenation with an empty string.
                uploader.setGid(pGroup.getGid()+"");
            }
        }
        return uploader;
    }
}
