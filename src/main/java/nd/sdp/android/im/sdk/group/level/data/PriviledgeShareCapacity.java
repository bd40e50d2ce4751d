/*
 * Share-capacity privilege that holds a fractional limit and an integer bound. Its TYPE goes to
 * the base class as the type tag.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PriviledgeShareCapacity extends PriviledgeData {
	public final static String TYPE = "SHARE_CAPACITY";

	private double mLimit;
	private int mBound;

	public PriviledgeShareCapacity(double pLimit, int pBound) {
		super(TYPE);
		mLimit = 0;
		mBound = 0;

		// Both values are set through the public setters, so they can also be changed later.
		setLimit(pLimit);
		setBound(pBound);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public double getLimit() {
		return mLimit;
	}

	public void setLimit(double pLimit) {
		mLimit = pLimit;
	}

	public int getBound() {
		return mBound;
	}

	public void setBound(int pBound) {
		mBound = pBound;
	}
}
