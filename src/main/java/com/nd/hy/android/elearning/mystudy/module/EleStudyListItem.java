/*
 * Holds one entry of a study list, filled from JSON by Jackson using the @JsonProperty names, and
 * is the element type of EleStudyListInfo's items list. ListConverter turns a whole list into one
 * database string and back through ConvertUtils, and EleStudyListInfo_Adapter uses it for the
 * items column. Most accessors pass their fields through unchanged. getEffectiveStar, getTotalStar
 * and getTagNames instead replace a missing value with a default and store it, so reading them
 * also changes the object.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class EleStudyListItem {

    /**
     * The public no-argument constructor lets Jackson create an instance before it fills the
     * fields.
     */
    public EleStudyListItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Progress is an Integer and stays null when the JSON omits it, so a caller that unboxes it
     * must check for null first.
     */
    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getApplyTime() {
        return this.applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getLastStudyCourseName() {
        return this.lastStudyCourseName;
    }

    public void setLastStudyCourseName(String lastStudyCourseName) {
        this.lastStudyCourseName = lastStudyCourseName;
    }

    public Integer getExamCount() {
        return this.examCount;
    }

    public void setExamCount(Integer examCount) {
        this.examCount = examCount;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * This status is the item's own field and is separate from the status column that keys the
     * `learninglist` table.
     */
    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getExamResult() {
        return examResult;
    }

    public void setExamResult(Integer examResult) {
        this.examResult = examResult;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPeriodUnit() {
        return this.periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
    }

    /**
     * The period is a primitive, so a missing value reads as 0.0 rather than null, unlike the
     * Integer counts.
     */
    public double getPeriod() {
        return this.period;
    }

    public void setPeriod(double period) {
        this.period = period;
    }

    public Integer getObjectType() {
        return this.objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    public String getObjectTypeName() {
        return this.objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    /**
     * Like the other Integer fields, amount can be null, so zero and absent are different values.
     */
    public Integer getAmount() {
        return this.amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getApplyEndTime() {
        return this.applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLastStudyTime() {
        return this.lastStudyTime;
    }

    public void setLastStudyTime(String lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public Integer getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

     /**
      * Like period, hadPeriod is a primitive double and defaults to 0.0 when it is never set.
      */
     public double getHadPeriod() {
         return this.hadPeriod;
     }

     public void setHadPeriod(double hadPeriod) {
         this.hadPeriod = hadPeriod;
     }

     public String getLastStudyCourseId() {
         return this.lastStudyCourseId;
     }

     public void setLastStudyCourseId(String lastStudyCourseId) {
         this.lastStudyCourseId = lastStudyCourseId;
     }

     public Integer getCourseCount() {
         return this.courseCount;
     }

     public void setCourseCount(Integer courseCount) {
         this.courseCount = courseCount;
     }

     public Integer getFinishResourceCount() {
         return finishResourceCount;
     }

     public void setFinishResourceCount(Integer finishResourceCount) {
         this.finishResourceCount = finishResourceCount;
     }

     public Integer getResourceTotalCount() {
         return resourceTotalCount;
     }

     public void setResourceTotalCount(Integer resourceTotalCount) {
         this.resourceTotalCount = resourceTotalCount;
     }

     public Integer getEffectiveResourceCount() {
         return effectiveResourceCount;
     }

     public void setEffectiveResourceCount(Integer effectiveResourceCount) {
         this.effectiveResourceCount = effectiveResourceCount;
     }

     /**
      * The score getters return Float objects that may be null; nothing here supplies a default
      * for them, unlike the star getters below.
      */
     public Float getAvg_score() {
         return avg_score;
     }

     public void setAvg_score(Float avg_score) {
         this.avg_score = avg_score;
     }

     public Float getEffectiveScore() {
         return effectiveScore;
     }

     public void setEffectiveScore(Float effectiveScore) {
         this.effectiveScore = effectiveScore;
     }

     public Float getTotalScore() {
         return totalScore;
     }

     public void setTotalScore(Float totalScore) {
         this.totalScore = totalScore;
     }

     /**
      * When the field is null, 0 is stored and then unboxed to int, so this getter never throws on
      * a missing value. After the first call the field is no longer null.
      */
     public int getEffectiveStar() {
         if (effectiveStar == null) {
             effectiveStar = 0;
         }
         return effectiveStar;
     }

     /**
      * The parameter is an int, so this setter cannot put null back; only JSON binding or a null
      * from construction can leave the field empty.
      */
     public void setEffectiveStar(int effectiveStar) {
         this.effectiveStar = effectiveStar;
     }

     /**
      * Same substitution of 0 as the effective star, but this getter returns an Integer. Because
      * setTotalStar accepts null, the next read replaces that null with 0 again.
      */
     public Integer getTotalStar() {
         if (totalStar == null) {
             totalStar = 0;
         }
         return totalStar;
     }

     public void setTotalStar(Integer totalStar) {
         this.totalStar = totalStar;
     }



     /**
      * A null or empty array is replaced by a one-element array holding an empty string, and that
      * array is stored. Callers therefore always get at least one element and can read index 0
      * safely; for example, a JSON tag_names of [] reads back as [""].
      */
     public String[] getTagNames() {
         if (tagNames == null ||
             (tagNames != null && tagNames.length == 0)) {
             tagNames = new String[]{""};
         }
         return tagNames;
     }

     public void setTagNames(String[] tagNames) {
         this.tagNames = tagNames;
     }

     /**
      * Serves as DBFlow's type converter between a whole item list and one text column value. It
      * is used for the items column of EleStudyListInfo.
      */
     public static class ListConverter extends TypeConverter<String, List<EleStudyListItem>> {
        public ListConverter() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getDBValue(List<EleStudyListItem> model) {
            // Serialization is entirely delegated to ConvertUtils, so the stored format is
            // whatever it produces.
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<EleStudyListItem> getModelValue(String data) {
            // The element class is passed so that each entry in the parsed list is built as an
            // EleStudyListItem.
            return ConvertUtils.getModelListValue(data,EleStudyListItem.class);
        }
    }

    /**
     * tags
     */
    @JsonProperty("tag_names")
    private String[] tagNames;
    /**
     * 学习状态
     */
    @JsonProperty("progress")
    private Integer progress;
    /**
     * 开课状态
     */
    @JsonProperty("status")
    private Integer status;
    /**
     * Mapped from project_id as an Integer, while object_id below is kept as a String.
     */
    @JsonProperty("project_id")
    private Integer projectId;
    /**
     * 项目id
     */
    @JsonProperty("object_id")
    private String objectId;
    /**
     * 课程考试次数
     */
    @JsonProperty("exam_count")
    private Integer examCount;
    /**
     * 最后一次课程考试结果
     */
    @JsonProperty("exam_result")
    private Integer examResult;
    /**
     * 项目名称
     */
    @JsonProperty("object_name")
    private String objectName;
    /**
     * 项目类型id
     */
    @JsonProperty("object_type")
    private Integer objectType;
    /**
     * 项目类型名称
     */
    @JsonProperty("object_type_name")
    private String objectTypeName;
    /**
     * 总时间
     */
    @JsonProperty("period")
    private double period;
    /**
     * 时间单位
     */
    @JsonProperty("period_unit")
    private String periodUnit;
    /**
     * 封面url
     */
    @JsonProperty("cover_url")
    private String coverUrl;
    /**
     * 名额数
     */
    @JsonProperty("amount")
    private Integer amount;
    /**
     * 申请结束时间
     */
    @JsonProperty("apply_end_time")
    private String applyEndTime;
    /**
     * 学习结束时间
     */
    @JsonProperty("end_time")
    private String endTime;
    /**
     * 最后一次学习时间
     */
    @JsonProperty("last_study_time")
    private String lastStudyTime;
    /**
     * 已学时间
     */
    @JsonProperty("had_period")
    private double hadPeriod;
    /**
     * 最后一次学习课程id
     */
    @JsonProperty("last_study_course_id")
    private String lastStudyCourseId;
    /**
     * 课程数
     */
    @JsonProperty("course_count")
    private Integer courseCount;
    /**
     * 已学资源数
     */
    @JsonProperty("finish_resource_count")
    private Integer finishResourceCount;
    /**
     * 总资源数
     */
    @JsonProperty("resource_total_count")
    private Integer resourceTotalCount;
    /**
     * 有效资源数
     */
    @JsonProperty("effective_resource_count")
    private Integer effectiveResourceCount;
    /**
     * 资源平均分
     */
    @JsonProperty("avg_score")
    private Float avg_score;
    /**
     * 有效资源平均分
     */
    @JsonProperty("effective_score")
    private Float effectiveScore;
    /**
     * 总资源平均分
     */
    @JsonProperty("total_score")
    private Float totalScore;
    /**
     * 有效资源平均星级
     */
    @JsonProperty("effective_star")
    private Integer effectiveStar;
    /**
     * 总资源平均星级
     */
    @JsonProperty("total_star")
    private Integer totalStar;

    /**
     * 申请时间
     */
    @JsonProperty("apply_time")
    private String applyTime;

    /**
     * Carries no default and stays null when the JSON omits last_study_course_name.
     */
    @JsonProperty("last_study_course_name")
    private String lastStudyCourseName;

}
