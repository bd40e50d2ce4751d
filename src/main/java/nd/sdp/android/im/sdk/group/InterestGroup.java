/*
 * Builds an interest-group view from an InterestGroupDetail. It copies the category id,
 * introduction and member count into its own fields and fills the inherited gid, gno, convid and
 * groupName. Jackson skips unknown JSON properties when mapping it.
 */
package nd.sdp.android.im.sdk.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.contact.group.model.InterestGroupDetail;

/**
 * 兴趣组
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class InterestGroup extends Group {

    /**
     * 兴趣分类ID
     */
    long rid;

    /**
     * 群简介
     */
    String introduction;

    /**
     * 群成员数量
     */
    int member_num;

    public InterestGroup(InterestGroupDetail group) {

        rid = group.getRid();
        gid = group.getGroupId();
        // gno and convid are kept as text, so the detail's group number and conversation id are
        // converted with String.valueOf.
        gno = String.valueOf(group.getGroupNumber());
        convid = String.valueOf(group.getConvid());
        groupName = group.getGroupName();
        introduction = group.getIntroduction();
        member_num = group.getMemberCount();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getIntroduction(){
        return introduction;
    }

    public int getMember_num() {
        return member_num;
    }

    public long getRid() {
        return rid;
    }
}
