/*
 * Holds a payment order result read from JSON into private fields: exemption and success flags,
 * message, order id and number, channel, status code, public key, open flag and wallet signature.
 * It is exposed only through read-only getters.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo {
    /**
     * Each field takes its JSON name from the annotation, so Jackson reads and writes the fields
     * directly with no setters needed.
     */
    @JsonProperty(value = "exempt")
    private boolean mExempt;
    @JsonProperty(value = "msg")
    private String mMsg;
    @JsonProperty(value = "order_id")
    private String mOrderId;
    @JsonProperty(value = "order_no")
    private String mOrderNo;
    @JsonProperty(value = "payment_channel")
    private String mPayChannel;
    @JsonProperty(value = "public_key")
    private String mPubKey;
    @JsonProperty(value = "status_code")
    private String mStatusCode;
    @JsonProperty(value = "success")
    private boolean mSuccess;
    @JsonProperty(value = "to_open")
    private boolean mOpen;
    @JsonProperty(value = "wallet_sign")
    private String mWalletSign;

    public OrderInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonIgnore
    public boolean isOpen() {
        return mOpen;
    }

    @JsonIgnore
    public String getStatusCode() {
        return mStatusCode;
    }

    @JsonIgnore
    public String getMsg() {
        return mMsg;
    }

    @JsonIgnore
    public boolean isSuccess() {
        return mSuccess;
    }

    @JsonIgnore
    public String getOrderId() {
        return mOrderId;
    }

    @JsonIgnore
    public String getOrderNo() {
        return mOrderNo;
    }

    @JsonIgnore
    public String getPayChannel() {
        return mPayChannel;
    }

    @JsonIgnore
    public boolean isExempt() {
        return mExempt;
    }

    @JsonIgnore
    public String getPubKey() {
        return mPubKey;
    }


    @JsonIgnore
    public String getWalletSign() {
        return mWalletSign;
    }
}
