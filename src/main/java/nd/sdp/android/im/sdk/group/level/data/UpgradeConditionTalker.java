/*
 * Upgrade condition carrying one integer amount. Because its setter is private, the value stays
 * fixed after construction.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeConditionTalker extends UpgradeConditionData {
	public final static String TYPE = "TALKER";

	private int mAount;


	public UpgradeConditionTalker(int pAmount) {
		super(TYPE);
		mAount = 0;

		setAount(pAmount);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public int getAount() {
		return mAount;
	}

	private void setAount(int pAount) {
		mAount = pAount;
	}
}
