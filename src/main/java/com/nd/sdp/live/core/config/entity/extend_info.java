/*
 * Carries extra configuration read from JSON: one long under "star_goods_categoryId", alongside
 * whatever MarsNetEntity supplies. Unknown keys are ignored during deserialization.
 */
package com.nd.sdp.live.core.config.entity;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class extend_info extends MarsNetEntity {
    /**
     * Starts at 100000000, so when the JSON omits the key the getter returns that value rather
     * than 0.
     */
    @JsonProperty("star_goods_categoryId")
    private long star_goods_categoryId=100000000;//直播商品栏目id

    public extend_info() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getStar_goods_categoryId() {
        return star_goods_categoryId;
    }

    public void setStar_goods_categoryId(long star_goods_categoryId) {
        this.star_goods_categoryId = star_goods_categoryId;
    }
}
