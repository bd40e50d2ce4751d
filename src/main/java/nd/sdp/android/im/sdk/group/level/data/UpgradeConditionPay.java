/*
 * Upgrade condition holding an amount and an expiry, both as doubles and both set through public
 * setters.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeConditionPay extends UpgradeConditionData {
	public final static String TYPE = "PAY";

	private double mAmount;
	private double mExpires;

	public UpgradeConditionPay(double pAmount, double pExpires) {
		super(TYPE);
		mAmount = 0;
		mExpires = 0;

		// Unlike the amount-based conditions with private setters, these values can still be
		// changed after construction.
		setAmount(pAmount);
		setExpires(pExpires);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public double getAmount() {
		return mAmount;
	}

	public void setAmount(double pAmount) {
		mAmount = pAmount;
	}

	public double getExpires() {
		return mExpires;
	}

	public void setExpires(double pExpires) {
		mExpires = pExpires;
	}
}
