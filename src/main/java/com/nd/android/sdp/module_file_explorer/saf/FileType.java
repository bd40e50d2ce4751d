/*
 * MIME type patterns a file-pick request can filter by; getType gives the pattern set on the
 * picker Intent.
 */
package com.nd.android.sdp.module_file_explorer.saf;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum FileType {


    IMAGE("image/*"),
    TXT("text/*"),
    ALL("*/*");

    private String type;

    FileType(String typeName) {
        type = typeName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getType() {
        return type;
    }
}
