/*
 * Wraps the items array of a group tag response as Jackson reads it.
 */
package nd.sdp.android.im.group_tag.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * tag列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupTagList {

    @JsonProperty("items")
    private List<GroupTagBean> mItems;

    public GroupTagList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取标签列表
     * @return 标签列表，为空时返回空列表
     */
    public List<GroupTagBean> getItems(){
        // A response without items leaves mItems null. A fresh empty list is returned instead, so
        // callers can iterate without a null check, though adding to that list does not change
        // this object.
        if(mItems == null){
            return new ArrayList<>();
        }
        return mItems;
    }

}
