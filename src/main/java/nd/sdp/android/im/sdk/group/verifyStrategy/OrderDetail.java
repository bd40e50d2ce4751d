/*
 * Holds an order's name, picture, description and price as plain strings read from JSON.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Extra JSON fields are skipped, so new server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetail {


    /**
     * iap录入名字
     */
    @JsonProperty(value = "name")
    public String name;
    /**
     * 图片
     */
    @JsonProperty(value = "pic")
    public String pic;
    /**
     * 描述
     */
    @JsonProperty(value = "desc")
    public String desc;
    /**
     * 价格
     */
    @JsonProperty(value = "money")
    public String money;

    public OrderDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
