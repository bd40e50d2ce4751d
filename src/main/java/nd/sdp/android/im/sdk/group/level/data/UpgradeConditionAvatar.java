/*
 * Upgrade condition with no parameters. It carries only its TYPE tag, passed through the base
 * constructor.
 */
package nd.sdp.android.im.sdk.group.level.data;

import com.nd.sdp.imapp.fix.ImAppFix;

public class UpgradeConditionAvatar extends UpgradeConditionData {
	public final static String TYPE = "AVATAR";

	public UpgradeConditionAvatar() {
		super(TYPE);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
