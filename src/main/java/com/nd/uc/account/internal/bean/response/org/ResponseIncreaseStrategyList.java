/*
 * Holds the result of Jackson reading a JSON body whose "items" array becomes a list of
 * ResponseIncreaseStrategy objects, which callers read back through the overridden getItems.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseIncreaseStrategyList extends BaseListResponse<ResponseIncreaseStrategy> {

    /**
     * Getter and setter detection is off, so this annotation is what binds the private field.
     * contentAs makes each array element deserialize as ResponseIncreaseStrategy, and a body
     * without "items" leaves the field null.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ResponseIncreaseStrategy.class)
    private List<ResponseIncreaseStrategy> mItems;

    public ResponseIncreaseStrategyList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the stored list as is, so it may be null.
     */
    @Override
    public List<ResponseIncreaseStrategy> getItems() {
        return mItems;
    }

}
