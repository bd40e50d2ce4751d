/*
 * Holds one account-to-user link read from JSON. Jackson fills the two annotated fields directly,
 * because getter and setter detection is turned off and unknown keys are skipped. The AccountUser
 * accessors read those fields, while the deprecated ones return fixed values that no state backs.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.AccountUser;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.Date;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountRelationInternal implements AccountUser {
	
	/**
	 * Jackson uses this no-argument constructor; it sets no fields, so both ids start at 0 until
	 * deserialisation fills them.
	 */
	public AccountRelationInternal() {
        if (false) System.out.println(ImAppFix.class);
    }
	
	@JsonProperty("account_id")
	private long mAccountId;
	@JsonProperty("user_id")
	private long mUid;
	
	@Deprecated
	public long getAuthId() {
		// Returns the same value as getAccountId, since both read mAccountId.
		return mAccountId;
	}

	public long getUid() {
		return mUid;
	}

	@Deprecated
	public boolean isActivated() {
		// No field backs this, so every instance reports false, as isDeleted does.
		return false;
	}

	@Deprecated
	public boolean isDeleted() {
		return false;
	}

	@Deprecated
	public Date getCreateTime() {
		// Returns null here and in getUpdateTime, because no timestamps are bound from JSON.
		return null;
	}

	@Deprecated
	public Date getUpdateTime() {
		return null;
	}

	public long getAccountId() {
		return mAccountId;
	}
	
	public String toString() {
		// Renders the bound fields as JSON; if Util.obj2json throws IOException, the trace is
		// printed and the default Object string is returned instead.
		try {
			return Util.obj2json(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return super.toString();
	}

}
