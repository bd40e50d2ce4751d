/*
 * Order details sent when joining a group: a payment source, a client IP and a channel, all set
 * once in the constructor. Unknown keys are ignored on reading.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinOrder {
    /**
     * {"pay_source":"ios","client_ip":"127.0.0.1","channel":""}
     * */

    public JoinOrder(String paySource, String clientTip, String channel) {
        mPaySource = paySource;
        mClientTip = clientTip;
        mChannel = channel;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonProperty(value = "pay_source")
    private String mPaySource;
    @JsonProperty(value = "client_ip")
    private String mClientTip;
    @JsonProperty(value = "channel")
    private String mChannel;
}
