/*
 * Upgrade condition carrying one integer amount. The setter is private, so the amount is fixed
 * once the constructor has run.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeConditionAcceded extends UpgradeConditionData {
	public final static String TYPE = "ACCEDED";

	private int mAount;


	public UpgradeConditionAcceded(int pAmount) {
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
