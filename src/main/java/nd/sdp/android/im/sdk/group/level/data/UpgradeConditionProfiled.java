/*
 * Upgrade condition with no parameters. It is identified only by the TYPE tag it passes to the
 * base constructor.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeConditionProfiled extends UpgradeConditionData {
	public final static String TYPE = "PROFILED";

	public UpgradeConditionProfiled() {
		super(TYPE);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
