/*
 * Avatar-effect privilege made of two flags, tagged with its TYPE through the base class so that
 * getType() tells it apart from the other privileges.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PriviledgeAvatarEffect extends PriviledgeData {
	public final static String TYPE = "AVATAR_EFFECT";

	private boolean mEnable;
	private boolean mNop;


	public PriviledgeAvatarEffect(boolean pEnable, boolean pNop) {
		super(TYPE);
		// Both flags start false and are then set from the arguments through the setters, so after
		// construction they hold the arguments' values.
		mEnable = false;
		mNop = false;

		setEnable(pEnable);
		setNop(pNop);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public boolean isEnable() {
		return mEnable;
	}

	public void setEnable(boolean pEnable) {
		mEnable = pEnable;
	}

	public boolean isNop() {
		return mNop;
	}

	public void setNop(boolean pNop) {
		mNop = pNop;
	}
}
