/*
 * JSON-mapped, serializable list of ForwardMessageItem under "messages", marked @Clonable for the
 * project's clone utilities. Equality and hash code follow the list itself, so two lists are equal
 * when they hold equal items in the same order.
 */
package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.coresdk.common.tools.cloneUtils.annotation.Clonable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Clonable
public class ForwardMessageItemList implements Serializable{
    @JsonProperty("messages")
    @JsonDeserialize(contentAs = ForwardMessageItem.class)
    public List<ForwardMessageItem> messages = new ArrayList<ForwardMessageItem>();

    public ForwardMessageItemList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ForwardMessageItemList)) return false;

        ForwardMessageItemList that = (ForwardMessageItemList) o;

        // Null-safe list comparison: two null lists are equal, while a null list and a non-null
        // list are not.
        return !(messages != null ? !messages.equals(that.messages) : that.messages != null);

    }

    @Override
    public int hashCode() {
        return messages != null ? messages.hashCode() : 0;
    }
}
