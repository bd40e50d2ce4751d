/*
 * Uploads a group's avatar through the content service as the GROUP_AVATAR upload proxy. It reads
 * the group id from the file's ext map and asks GroupHttpCom for an avatar session that holds a
 * session id and a remote directory. It then builds a Dentry for that directory and starts the
 * upload. The upload listener's start, progress, failure and success events are relayed to the
 * caller's IUploadCallback. Setup problems are thrown as ProxyException, while a failed transfer
 * is reported through onFail.
 */
package nd.sdp.android.im.group_upload.groupAvatar;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.lifecycleProxy.LifeCycleProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.UUID;

import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.contact.group.groupFile.GroupFileSession;
import nd.sdp.android.im.group.GroupException;

@Service(IUploadProxy.class)
@Keep
public class GroupAvatarUploader implements IUploadProxy {

    public GroupAvatarUploader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getBiz() {
        return "GROUP_AVATAR";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void upload(Context context, final IUploadFile file, final IUploadCallback listener) throws ProxyException {
        if (file == null) {
            throw new ProxyException("upload file is null while upload group avatar");
        }
        if (listener == null) {
            throw new ProxyException("upload callback is null while upload group avatar");
        }

        //get gid from ext map
        Long gid = (Long) file.getExt("gid");
        // The gid must be stored as a Long in the ext map. A missing value or 0 is rejected before
        // any network call. A value of another type fails the cast with ClassCastException rather
        // than ProxyException.
        if (gid == null || gid == 0) {
            throw new ProxyException("gid is null while upload group avatar");
        }

        GroupFileSession groupSession;
        try {
            // A GroupException from the session request is wrapped, so callers only see
            // ProxyException.
            groupSession = GroupHttpCom.getInstance().getGroupsAvatarSession(gid);
        } catch (GroupException pE) {
            throw new ProxyException(pE);
        }

        if (groupSession == null) {
            throw new ProxyException("get groupSession failed while upload group avatar");
        }
        String session = groupSession.getSession();
        String remote = groupSession.getPath();
        String name = file.getName();
        // The name and other name are both set to the file's name, and the path is the session's
        // remote directory. The scope is fixed at 1.
        Dentry request = new Dentry.DentryBuilder().setName(name).setOtherName(name).setScope(1).setPath(remote).build();

        ExtendUploadData extendUploadData = new ExtendUploadData();
        extendUploadData.setExpireDays(0);
        // The target is the remote directory plus the name. For example, /g/avatar and a.png give
        // /g/avatar/a.png. Expire days is set to 0.
        extendUploadData.setFilePath(remote + "/" + name);

        try {
            // The session string must parse as a UUID; otherwise UUID.fromString throws
            // IllegalArgumentException, which is not caught here.
            request.upload(file.getPath(), extendUploadData, LifeCycleProxy.getContext(), UUID.fromString(session), new IDataProcessListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onNotifyProgress(String remote, String local, boolean isDownFile, long progress, long total) {
                    // The arguments are reordered, because the callback takes total before
                    // progress.
                    listener.onProgress(file, total, progress);
                }

                @Override
                public void onNotifyPostFail(String remote, String local, boolean isDownFile, Exception e) {
                    listener.onFail(file, e);
                }

                @Override
                public void onNotifyBeginExecute(String remote, String local, boolean isDownFile) {
                    listener.onStart(file);
                }

                @Override
                public void onNotifyPostExecute(String remote, String local, boolean isDownFile, Object result) {
                    listener.onSuccess(file);
                }
            });
        } catch (DaoException pE) {
            pE.printStackTrace();
            throw new ProxyException(pE);
        }
    }

    @Override
    public void stop(String uploadId) throws ProxyException {

    }
}
