package com.nd.smartcan.appfactory.script.hotfix.Utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * The files of a light app whose changes are checked: scripts, bundles and pages, and the folders
 * that may hold them.
 */
public class VerifyFilenameFilter implements FilenameFilter {
    private static final String[] EXTENSIONS = {".js", ".jsbundle", ".bundle", ".html", ".htm"};

    /**
     * @param dir  the folder of the file, or null when name is a full path
     */
    @Override
    public boolean accept(File dir, String name) {
        if (name == null) {
            return false;
        }
        File file = dir == null ? new File(name) : new File(dir, name);
        if (file.isDirectory()) {
            return true;
        }
        String lower = name.toLowerCase(Locale.US);
        for (String extension : EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
