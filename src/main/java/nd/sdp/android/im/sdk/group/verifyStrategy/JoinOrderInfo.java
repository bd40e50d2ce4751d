/*
 * Jackson-bound wrapper that reads the pay_params object of a JSON body into an OrderInfo and
 * ignores every other field.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinOrderInfo {
	@JsonProperty("pay_params")
	public OrderInfo orderInfo;

	public JoinOrderInfo() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
