/*
 * Carries a user's node path within an institution: the institution id, the user id and a list of
 * NodeInfoInternal nodes, filled by Jackson or by the three-argument constructor. getPath exposes
 * that same list through the NodeInfo interface.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodePath;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodePathInternal implements NodePath {

    public NodePathInternal() {
        if (false) System.out.println(ImAppFix.class);
    }

	/**
	 * Keeps the caller's list itself, so later changes to it show through getPath; a null list
	 * makes getPath return null.
	 */
	public NodePathInternal(long inst_id, long uid, List<NodeInfoInternal> list) {
		mInstId = inst_id;
		mUid = uid;
		mPath = list;
	}

	@JsonProperty("inst_id")
	private long mInstId;
	@JsonProperty("user_id")
	private long mUid;
	/**
	 * Declared with the concrete NodeInfoInternal element type so it can be deserialized, and
	 * returned as NodeInfo.
	 */
	@JsonProperty("node_path")
	private List<NodeInfoInternal> mPath;
	
	public long getInstId() {
		return mInstId;
	}

	public long getUid() {
		return mUid;
	}

	public List<? extends NodeInfo> getPath() {
		// The wildcard type lets callers read elements as NodeInfo but not add to the list, though
		// they can still remove or clear entries.
		return mPath;
	}
	
	public String toString() {
		// Each NodeInfoInternal in the path is serialised with its annotated fields; on
		// IOException the default Object string is returned.
		try {
			return Util.obj2json(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return super.toString();
	}

}
