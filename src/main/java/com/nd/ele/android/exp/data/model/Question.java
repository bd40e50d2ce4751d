package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A question from the resource service: its content (the item as its player renders it, kept as
 * JSON), its type, its type within the paper and the types of its sub questions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Question implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("content")
    private Object content;
    @JsonProperty("qt_info")
    private QuestionTypeInfo qtInfo;
    @JsonProperty("paper_question_type")
    private int paperQuestionType;
    @JsonProperty("sub_types")
    private List<SubQuestionType> subTypes;

    public String getId() {
        return id;
    }

    public Object getContent() {
        return content;
    }

    public QuestionTypeInfo getQtInfo() {
        return qtInfo;
    }

    public int getPaperQuestionType() {
        return paperQuestionType;
    }

    public List<SubQuestionType> getSubTypes() {
        return subTypes;
    }
}
