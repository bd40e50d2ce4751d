package com.nd.smartcan.selfimageloader;

import com.nd.smartcan.content.CsManager;

/**
 * Turns the content service's image references into download addresses: a dentry id (optionally
 * "id?size=N") becomes its download url, addresses are kept as they are.
 */
public class ICsManagerImpl {

    /**
     * The download address of an image reference.
     */
    public String getUrl(String reference) {
        if (reference == null || reference.isEmpty()) {
            return "";
        }
        if (reference.contains("://")) {
            return reference;
        }
        String id = reference;
        CsManager.CS_FILE_SIZE size = null;
        int query = reference.indexOf("?size=");
        if (query > 0) {
            id = reference.substring(0, query);
            String value = reference.substring(query + "?size=".length());
            for (CsManager.CS_FILE_SIZE candidate : CsManager.CS_FILE_SIZE.values()) {
                if (String.valueOf(candidate.getSize()).equals(value)) {
                    size = candidate;
                }
            }
        }
        return CsManager.getDownCsUrlByRangeDen(id, size);
    }
}
