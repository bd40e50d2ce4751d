/*
 * Jackson model of a QTI question: a title plus lists of responses, items and feedbacks, each read
 * from the JSON key of the same name. A response holds an identifier and its correct values, an
 * item holds a type string, and a feedback holds an identifier and content. ChoicesItem, Params
 * and ObjectItem declare no fields. Each getter returns the parsed list itself, which is null when
 * the JSON has no such key.
 */
package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class QtiQuestion {
    @JsonProperty("title")
    private String title;
    @JsonProperty("responses")
    private List<ResponsesItem> responses;

    public QtiQuestion() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getTitle() {
        return title;
    }

    public List<ResponsesItem> getResponses() {
        return responses;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * Declared after its getter; Jackson binds it by the annotation, so where the field sits in
     * the class does not matter.
     */
    @JsonProperty("items")
    private List<Item> items;

    @JsonProperty("feedbacks")
    private List<Feedbacks> feedbacks;

    public List<Feedbacks> getFeedbacks() {
        return feedbacks;
    }

    /**
     * Pairs feedback content with the identifier given in the JSON.
     */
    public static class Feedbacks {
        public Feedbacks() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @JsonProperty("content")
        private String content;

        public String getIdentifier() {
            return identifier;
        }

        public String getContent() {
            return content;
        }

        @JsonProperty("identifier")
        private String identifier;
    }

    public static class Item {
        public Item() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @JsonProperty("type")
        private String type;

        public String getType() {
            return type;
        }
    }

    /**
     * One response entry: its identifier and the list of values counted as correct for it.
     */
    public static class ResponsesItem {
        public ResponsesItem() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @JsonProperty("corrects")
        private List<String> corrects;
        @JsonProperty("identifier")
        private String identifier;

        public String getIdentifier() {
            return identifier;
        }

        public List<String> getCorrects() {
            return corrects;
        }

    }


    /**
     * Has no fields or getters, so an instance holds no data.
     */
    public static class ChoicesItem {
        public ChoicesItem() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }

    public static class Params {
        public Params() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class ObjectItem {
        public ObjectItem() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
