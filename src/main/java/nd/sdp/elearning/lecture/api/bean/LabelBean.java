/*
 * Node of the label tree returned by LectureDao.getLabels. Each node carries its own id, name and
 * parent id plus a children list of the same type, so Jackson builds the whole nested tree in one
 * pass. Field and accessor names keep the snake_case of the JSON keys.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class LabelBean implements Serializable {
    /**
     * label_name : string
     * parent_id : string
     * label_id : string
     * children : [{"label_name":"string","parent_id":"string","label_id":"string"}]
     */

    @JsonProperty("label_name")
    private String label_name;
    @JsonProperty("parent_id")
    private String parent_id;
    @JsonProperty("label_id")
    private String label_id;
    /**
     * Null rather than empty when a node's JSON has no children key, so code walking the tree
     * should check for null before iterating.
     */
    @JsonProperty("children")
    private List<LabelBean> children;

    public LabelBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public List<LabelBean> getChildren() {
        return children;
    }

    public void setChildren(List<LabelBean> children) {
        this.children = children;
    }

}
