/*
 * Holds the key and sort field names of a data-source response, mapped to JSON as key_field and
 * sort_field. It follows the same pattern as DataSourceDefine: a setter, a chaining with* method,
 * and an any-getter/any-setter pair so unknown keys are kept across a round trip.
 */
package com.nd.smartcan.frame.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
		"key_field",
		"sort_field"
})
public class ResponseField {
	
	
	// Starts as an empty string, not null, so NON_NULL still writes it; only an explicit null
	// removes it from the output.
	@JsonProperty("key_field")
    private String keyField = "";

	
	@JsonProperty("sort_field")
    private String sortField = "";
    
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    
    public ResponseField() {
    	if (Boolean.FALSE) {
    		System.out.println(ImAppFix.class);
    	}
    }

	@JsonProperty("key_field")
    public String getKeyField() {
        return keyField;
    }

    
    @JsonProperty("key_field")
    public void setKeyField(String keyField) {
    	this.keyField = keyField;
    	
    }

    
    public ResponseField withKeyField(String keyField) {
    	this.keyField = keyField;
        return this;
    }

    
    @JsonProperty("sort_field")
    public String getSortField() {
        return sortField;
    }

    
    @JsonProperty("sort_field")
    public void setSortField(String sortField) {
    	this.sortField = sortField;
    	
    }

    
    public ResponseField withSortField(String sortField) {
    	this.sortField = sortField;
        return this;
    }

    
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; its entries are written as top-level keys beside key_field and
        // sort_field.
        return this.additionalProperties;
    }

    
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A later value for the same key replaces the earlier one.
        this.additionalProperties.put(name, value);
    }

    
    public ResponseField withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
	
}
