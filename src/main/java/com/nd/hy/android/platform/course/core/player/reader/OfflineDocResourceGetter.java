package com.nd.hy.android.platform.course.core.player.reader;

import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;

import java.util.List;

/**
 * Which form of a document is kept for offline reading: the html5 package when the document plays as
 * html5 (play format 1) and has one, otherwise the first of pdf, images, image group, html5 package
 * that it has.
 */
public class OfflineDocResourceGetter {

    private static final int PLAY_FORMAT_HTML5 = 1;

    public enum FileType {
        PDF("pdf"), IMAGE("image"), IMAGEGROUP("imagegroup"), HTML5("threescreen"), UNSUPPORTED("");

        private final String value;

        FileType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static FileType getFileType(DocumentResource documentResource) {
        List<DocumentFileItem> items = documentResource == null ? null : documentResource.getFileItems();
        if (items == null || items.isEmpty()) {
            return FileType.UNSUPPORTED;
        }
        if (documentResource.getPlayFormat() == PLAY_FORMAT_HTML5 && hasType(items, FileType.HTML5)) {
            return FileType.HTML5;
        }
        for (FileType type : FileType.values()) {
            if (type != FileType.UNSUPPORTED && hasType(items, type)) {
                return type;
            }
        }
        return FileType.UNSUPPORTED;
    }

    private static boolean hasType(List<DocumentFileItem> items, FileType type) {
        for (DocumentFileItem item : items) {
            if (item.getType() != null && item.getType().equalsIgnoreCase(type.value)) {
                return true;
            }
        }
        return false;
    }
}
