/*
 * Member-capacity privilege with an integer limit and bound, tagged through the base class with
 * its TYPE.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PriviledgeMemberCapacity extends PriviledgeData  {
	public final static String TYPE = "MEMBER_CAPACITY";

	private int mLimit;
	private int mBound;

	public PriviledgeMemberCapacity(int pLimit, int pBound) {
		super(TYPE);

		// These zero values are overwritten right away through the public setters below. Both
		// values stay mutable after construction.
		mLimit = 0;
		mBound = 0;
		setLimit(pLimit);
		setBound(pBound);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getLimit() {
		return mLimit;
	}

	public void setLimit(int pLimit) {
		mLimit = pLimit;
	}

	public int getBound() {
		return mBound;
	}

	public void setBound(int pBound) {
		mBound = pBound;
	}
}
