/*
 * Department-group variant of GroupShareUploader, registered under the biz
 * IM_DEPARTMENT_GROUP_SHARE. It replaces only how the remote path is built. The directory comes
 * from tenant info that a named key-value data provider returns for the group id.
 */
package nd.sdp.android.im.group_upload.groupFile;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

@Service(IUploadProxy.class)
@Keep
public class DepartmentShareUploader extends GroupShareUploader {

    private static final String TAG = "DepartmentShareUploader";

    public DepartmentShareUploader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    protected String getRemotePath(IUploadFile file, String pGid) throws ProxyException {
        // Looks up the provider by name in the app data center. If none is registered, the upload
        // fails with ProxyException.
        IKvDataProvider returnValue = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.TenantInfoTaker");
        if (returnValue == null){
            throw new ProxyException("con't get data provider from com.nd.sdp.component.groupshareplug-in.TenantInfoTaker");
        }
        Log.d(TAG, "getRemotePath: "+returnValue);
        String data = returnValue.getString(pGid);
        try {
            // The provider's string for the group id is parsed as a JSON object. Its csDir is
            // joined directly to the file name, so csDir needs a trailing separator; for example,
            // /dept/ and a.txt give /dept/a.txt. Malformed JSON becomes a ProxyException.
            Object csDir = new JSONObject(data).opt("csDir");
            return csDir + file.getName();
        } catch (JSONException pE) {
            throw new ProxyException(pE);
        }
    }

    @Override
    public String getBiz() {
        return "IM_DEPARTMENT_GROUP_SHARE";
    }
}
