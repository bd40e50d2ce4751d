/*
 * Holds one patch entry (download URL, checksum, size and tool) as read from JSON through
 * Jackson's @JsonProperty mapping, exposing each value only through a getter. Every field starts
 * as an empty string, so a key missing from the JSON leaves "" rather than null.
 */
package com.nd.apf.update.version;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class PatchInfo implements Serializable{

    private static final long serialVersionUID = 6615926408704398063L;
    @JsonProperty("patch_download_url")
    private String patch_download_url = "";
    @JsonProperty("patch_checksum")
    private String patch_checksum = "";
    /**
     * Size is kept as text, so any numeric use needs parsing by the caller.
     */
    @JsonProperty("patch_size")
    private String patch_size = "";
    @JsonProperty("patch_tool")
    private String patch_tool = "";

    public PatchInfo() {
        // Keeps ImAppFix referenced; never runs
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getPatchDownloadUrl() {
        return patch_download_url;
    }

    public String getPatchChecksum() {
        return patch_checksum;
    }

    public String getPatchSize() {
        return patch_size;
    }

    public String getPatchTool() {
        return patch_tool;
    }

}
