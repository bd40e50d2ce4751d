/*
 * Wraps an image message body as a file. Its dimensions and full-image flag are read from the body
 * at construction. getTransmitFile picks the file to send or show: it uses the local path when
 * that resolves to an existing file. Otherwise it names a file in the image directory after md5,
 * or after a random UUID when md5 is empty.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.file.IMFileUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;

public class PictureFileImpl extends SDPFileImpl implements IPictureFile {

    /**
     * 全屏图片标志的取值
     */
    public static final String TRUE = "true";
    private String fullImageFlag = null;

    //图片宽高
    private int width;
    private int height;

    public PictureFileImpl(ImageBody imageBody) {
        super(imageBody);
        width = imageBody.getWidth();
        height = imageBody.getHeight();
        fullImageFlag = imageBody.isFullImage();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public File getTransmitFile() throws IMException {
        File file;
        if (!TextUtils.isEmpty(path)) {
            file = IMFileUtils.uriToFile(Uri.parse(path));
            if (file != null && file.exists()) {
                return file;
            }
        }

        // Only the last path segment of md5 is used. A null md5, or one reducing to . or .., comes
        // back empty and takes the UUID branch, so that file gets a new name on each call.
        String fileName = baseName(md5);
        if (TextUtils.isEmpty(fileName)) {
            fileName = UUID.randomUUID().toString();
        }
        file = FilePathManager.getImageFile(IMSDKGlobalVariable.getContext(), fileName, false);
        return file;
    }

    private static String baseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String baseName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        return (".".equals(baseName) || "..".equals(baseName)) ? "" : baseName;
    }

    @Override
    public boolean isFullImage() {
        // Any casing of true counts as a full image; a null flag gives false.
        return TRUE.equalsIgnoreCase(fullImageFlag);
    }
}
