package com.nd.android.sdp.netdisk.sdk.model.result.root;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.root.NetDiskRoot;

/**
 * A user's net disk root as the service answers it: space total and used, folder and file counts,
 * the content service path; {@link #buildNetDiskRoot()} makes the app's model of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetRoot {

    @JsonProperty("tenant_id")
    private String tenantId;
    @JsonProperty("total")
    private long total;
    @JsonProperty("used")
    private long used;
    @JsonProperty("dir_num")
    private long dirNum;
    @JsonProperty("file_num")
    private long fileNum;
    @JsonProperty("cs_path")
    private String csPath;

    public NetDiskRoot buildNetDiskRoot() {
        NetDiskRoot root = new NetDiskRoot();
        root.setTenant_id(tenantId);
        root.setTotal(total);
        root.setUsed(used);
        root.setDir_num(dirNum);
        root.setFile_num(fileNum);
        root.setCs_path(csPath);
        return root;
    }
}
