/*
 * Upgrade condition carrying one fractional amount. Its private setter means the amount cannot
 * change after construction.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeConditionActived extends UpgradeConditionData {
	public final static String TYPE = "ACTIVED";

	private double mAount;


	public UpgradeConditionActived(double pAmount) {
		super(TYPE);
		mAount = 0;

		setAount(pAmount);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public double getAount() {
		return mAount;
	}

	private void setAount(double pAount) {
		mAount = pAount;
	}
}
