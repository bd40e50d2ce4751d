/*
 * Implements IMafFileUtil by forwarding each call, with its arguments unchanged, to a helper
 * object of the same simple name from the commons helper package. The constructor creates that
 * helper once per instance. Every method returns whatever the helper returns, so directories,
 * copies, generated names and paths behave exactly as the helper defines them.
 */
package com.nd;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.utilsimp.helper.IMafFileUtil;

import java.io.File;
import java.io.InputStream;

/**
 * mafFileUtil依赖倒置
 */
@Deprecated
public class MafFileUtilImp implements IMafFileUtil {

    /**
     * Fully qualified because its simple name matches this class; it is set only in the
     * constructor and read by every method.
     */
    private com.nd.smartcan.commons.utilsimp.helper.MafFileUtilImp mafFileUtilImp;

    public MafFileUtilImp() {
        // Each instance gets its own helper, which every method below depends on being non-null.
        mafFileUtilImp = new com.nd.smartcan.commons.utilsimp.helper.MafFileUtilImp();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public File getTempDir() {
        return mafFileUtilImp.getTempDir();
    }

    @Override
    public File getSDPath() {
        return mafFileUtilImp.getSDPath();
    }

    @Override
    public File fileInputNewGenerateFile(InputStream i, String relType) {
        return mafFileUtilImp.fileInputNewGenerateFile(i, relType);
    }

    @Override
    public File fileInputNewGenerateFile(File f) {
        return mafFileUtilImp.fileInputNewGenerateFile(f);
    }

    @Override
    public boolean fileChannelCopy(File src, File dst) {
        return mafFileUtilImp.fileChannelCopy(src, dst);
    }

    @Override
    public File generateFilePath(String ext) {
        return mafFileUtilImp.generateFilePath(ext);
    }

    @Override
    public String generateUniqueFileName(String extName) {
        return mafFileUtilImp.generateUniqueFileName(extName);
    }

    @Override
    public String getUniqName(String prefix, String ext) {
        return mafFileUtilImp.getUniqName(prefix, ext);
    }

    @Override
    public String getAbulmString(Context context) {
        return mafFileUtilImp.getAbulmString(context);
    }

    @Override
    public String getCachePhotoPath(String relName) {
        return mafFileUtilImp.getCachePhotoPath(relName);
    }
}
