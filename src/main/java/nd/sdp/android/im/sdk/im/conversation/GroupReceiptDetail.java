/*
 * Jackson bean for one page of group receipt details: the "items" array maps to per-member
 * ReceiptDetailInfo entries and "total" to a count. Unknown JSON fields are ignored, so extra
 * server fields do not make parsing fail.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 消息回执详情总Bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupReceiptDetail {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = ReceiptDetailInfo.class)
    private List<ReceiptDetailInfo> mDetailInfoList;

    /**
     * When "total" is missing, the int stays 0; when "items" is missing, the list stays null, so
     * callers should check it before iterating.
     */
    @JsonProperty("total")
    @JsonDeserialize(contentAs = Integer.class)
    private int mTotal;

    public GroupReceiptDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<ReceiptDetailInfo> getDetailInfoList() {
        return mDetailInfoList;
    }

    public void setDetailInfoList(List<ReceiptDetailInfo> detailInfoList) {
        mDetailInfoList = detailInfoList;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }
}
