/*
 * Album-capacity privilege that stores a fractional limit and an integer bound, tagged with its
 * TYPE through the base class.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PriviledgeAlbumCapacity extends PriviledgeData {
	public final static String TYPE = "ALBUM_CAPACITY";

	private double mLimit;
	private int mBound;

	public PriviledgeAlbumCapacity(double pLimit, int pBound) {
		super(TYPE);
		// These zero values are overwritten at once through the public setters below.
		mLimit = 0;
		mBound = 0;

		// The limit is a double but the bound is an int, so callers must not treat the two as the
		// same unit.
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
