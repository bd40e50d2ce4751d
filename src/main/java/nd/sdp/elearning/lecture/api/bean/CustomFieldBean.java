/*
 * One custom name/value field attached to a lecturer. Jackson fills it from the JSON keys named in
 * the annotations, and LectureDao.getCustomField returns a list of these for one lecturer id.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class CustomFieldBean implements Serializable {

    /**
     * Primitive int, so a response without custom_field_id leaves it at 0 rather than null.
     */
    @JsonProperty("custom_field_id")
    private int customFieldId;
    @JsonProperty("lecturer_id")
    private String lecturerId;
    /**
     * field_name is the label and field_value its value as text. Either stays null when its key is
     * absent.
     */
    @JsonProperty("field_value")
    private String fieldValue;
    @JsonProperty("field_name")
    private String fieldName;

    public CustomFieldBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCustomFieldId() {
        return customFieldId;
    }

    public void setCustomFieldId(int customFieldId) {
        this.customFieldId = customFieldId;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
