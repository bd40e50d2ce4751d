/*
 * Base class for privileges. It holds only a type string, which each subclass fixes by passing its
 * TYPE constant to this constructor.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PriviledgeData {
	private String mType;

	public PriviledgeData(String pType) {
		mType = "";
		setType(pType);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public String getType() {
		return mType;
	}

	public void setType(String pType) {
		mType = pType;
	}
}
