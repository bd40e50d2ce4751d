/*
 * Holds the JSON definition of one data source and maps it both ways with Jackson: fields carry
 * defaults, and each property has a getter, a setter used when reading JSON and a chaining with*
 * method for building in code. Null properties are left out of the output. Any JSON key with no
 * matching property is kept in additionalProperties by the any-setter and written back by the
 * any-getter, so unknown keys survive a read-write round trip. The nested ResponseField is created
 * up front and edited in place by withKeyField and withSortField.
 */
package com.nd.smartcan.frame.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datalayer.cache.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops reference properties such as api, classId or Encrypt while they are null;
 * lastPageCondition is a primitive int and is always written. Properties missing from the order
 * list, lastPageCondition and classId, are written after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "type",
    "apiId",
    "mode",
    "increment",
    "expire",
    "pagesize",
    "response_field",
    "api",
    "Encrypt"
})
public class DataSourceDefine {

	public static final String MODE_LIST = "list";

	public static final String MODE_DETAIL = "detail";

	// Default for pagesize, so a definition that gives none pages by 50 records.
	private static final int DEFAULT_PAGE_SIZE = 50;

	// Default for expire: 10 * 60 = 600.
	private static final int DEFAULT_EXPIRE = 10 * 60;

	// These hold the same values as LASTPAGECONDITION_ZERO and LASTPAGECONDITION_LESSTHANPAGESIZE
	// below, so either pair can be compared with lastPageCondition.
	public static final int LAST_PAGE_ZERO = 0;

	public static final int LAST_PAGE_ONE = 1;

	/**
	 * 数据源类型
	 * 
	 */
	@JsonProperty("type")
	private String type = "cacheProxy";

	/**
	 * 接口ID
	 * 
	 */
	@JsonProperty("apiId")
	private Api apiId;

	/**
	 * 模式 list | detail
	 * 
	 */
	@JsonProperty("mode")
	private String mode = MODE_LIST;

	/**
	 * 是否是增量接口 默认值为0（非增量接口）
	 * 
	 */
	@JsonProperty("increment")
	private Integer increment = 0;

	/**
	 * 缓存过期时间
	 * 
	 */
	@JsonProperty("expire")
	private Integer expire = DEFAULT_EXPIRE;

	/**
	 * 最后一页的条件 0:cookie == null ;其它：datasize < pagesize
	 */
	@JsonProperty("lastPageCondition")
	private int lastPageCondition = LASTPAGECONDITION_LESSTHANPAGESIZE;
	
	// These are compile-time constants, which is why the lastPageCondition initializer above may
	// use one declared after it; making them non-constant would break that initializer.
	public static final int LASTPAGECONDITION_ZERO = 0;
	
	public static final int LASTPAGECONDITION_LESSTHANPAGESIZE = 1;

	/**
	 * 每页最大记录
	 */
	@JsonProperty("pagesize")
	private Integer pagesize = DEFAULT_PAGE_SIZE;

	/**
	 * builder 接口url
	 * 
	 */
	@JsonProperty("api")
	private String api;

	// Optional identifier with no default; it is left out of the JSON while null.
	@JsonProperty("classId")
	private String classId;

	// Serialized under the capitalized key Encrypt; it stays null, and so absent from output,
	// until set.
	@JsonProperty("Encrypt")
	private List<String> encrypt;

	/**
	 * 关键字
	 * 
	 */
	@JsonProperty("response_field")
    private ResponseField responseField = new ResponseField();
	
    // Excluded from normal property handling; it is filled and exposed only through the any-setter
    // and any-getter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public DataSourceDefine() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 数据源类型
	 * 
	 */
	@JsonProperty("type")
	public String getType() {
		return type;
	}

	/**
	 * 数据源类型
	 * 
	 */
	@JsonProperty("type")
	public void setType(String type) {
		this.type = type;
	}

	// Chaining form of setType; like every with* method here, it changes this object and returns
	// it rather than a copy.
	public DataSourceDefine withType(String type) {
		this.type = type;
		return this;
	}

	/**
	 * 接口ID
	 * 
	 */
	@JsonProperty("apiId")
	public Api getApiId() {
		return apiId;
	}

	/**
	 * 接口ID
	 * 
	 */
	@JsonProperty("apiId")
	public void setApiId(Api apiId) {
		this.apiId = apiId;
	}

	public DataSourceDefine withApiId(Api apiId) {
		this.apiId = apiId;
		return this;
	}

	/**
	 * 模式 list
	 * 
	 */
	@JsonProperty("mode")
	public String getMode() {
		return mode;
	}

	/**
	 * 模式 list
	 * 
	 */
	@JsonProperty("mode")
	public void setMode(String mode) {
		this.mode = mode;
	}

	public DataSourceDefine withMode(String mode) {
		this.mode = mode;
		return this;
	}

	/**
	 * 是否是增量接口 默认值为0（非增量接口）
	 * 
	 */
	@JsonProperty("increment")
	public Integer getIncrement() {
		return increment;
	}

	/**
	 * 是否是增量接口 默认值为0（非增量接口）
	 * 
	 */
	@JsonProperty("increment")
	public void setIncrement(Integer increment) {
		this.increment = increment;
	}

	public DataSourceDefine withIncrement(Integer increment) {
		this.increment = increment;
		return this;
	}

	/**
	 * 缓存过期时间
	 */
	@JsonProperty("expire")
	public Integer getExpire() {
		return expire;
	}

	/**
	 * 缓存过期时间
	 */
	@JsonProperty("expire")
	public void setExpire(Integer expire) {
		this.expire = expire;
	}

	public DataSourceDefine withExpire(Integer expire) {
		this.expire = expire;
		return this;
	}

	/**
	 * 最后一页的条件 0:cookie == null ;1：datasize < pagesize
	 */
	@JsonProperty("lastPageCondition")
	public int getLastPageCondition() {
		return lastPageCondition;
	}

	/**
	 * 最后一页的条件 0:cookie == null ;1：datasize < pagesize
	 */
	@JsonProperty("lastPageCondition")
	public void setLastPageCondition(int lastPageCondition) {
		this.lastPageCondition = lastPageCondition;
	}

	public DataSourceDefine withLastPageCondition(int lastPageCondition) {
		this.lastPageCondition = lastPageCondition;
		return this;
	}

	

	/**
	 * 每页最大记录
	 * 
	 */
	@JsonProperty("pagesize")
	public Integer getPagesize() {
		return pagesize;
	}

	/**
	 * 每页最大记录
	 * 
	 */
	@JsonProperty("pagesize")
	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	public DataSourceDefine withPagesize(Integer pagesize) {
		this.pagesize = pagesize;
		return this;
	}

	/**
	 * builder 接口url
	 * 
	 */
	@JsonProperty("api")
	public String getApi() {
		return api;
	}

	/**
	 * builder 接口url
	 * 
	 */
	@JsonProperty("api")
	public void setApi(String api) {
		this.api = api;
	}

	public DataSourceDefine withApi(String api) {
		this.api = api;
		return this;
	}

	@JsonProperty("classId")
	public String getClassId() {
		return classId;
	}

	@JsonProperty("classId")
	public void setClassId(String classId) {
		this.classId = classId;
	}

	public DataSourceDefine withClassId(String classId) {
		this.classId = classId;
		return this;
	}

	
	/**
	 * 关键字 (key and sort field of the answer)
	 */
	@JsonProperty("response_field")
	public ResponseField getResponseField() {
		// Returns the live nested object, so changes made to it show up in this definition's
		// serialized output.
		return responseField;
	}

	// Writes the key field into the nested ResponseField in place and returns this definition, not
	// the ResponseField, so calls keep chaining on DataSourceDefine.
	public DataSourceDefine withKeyField(String keyField) {
    	this.responseField.setKeyField(keyField);
        return this;
    }

	
	public DataSourceDefine withSortField(String sortField) {
    	this.responseField.setSortField(sortField);
        return this;
    }
    
	
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy; Jackson writes each entry as a top-level key next to
        // the declared properties.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each incoming key that matches no declared property; a repeated
        // key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    public DataSourceDefine withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
    
	@JsonProperty("Encrypt")
	public List<String> getEncrypt() {
		// Returns the stored list itself, so edits a caller makes to it change this definition.
		return encrypt;
	}

	@JsonProperty("Encrypt")
	public void setEncrypt(List<String> encrypt) {
		// Copies the list so later changes to the caller's list do not reach this object; the
		// argument must be non-null, since the ArrayList copy constructor throws
		// NullPointerException on null.
		this.encrypt = new ArrayList<String>(encrypt);
	}
	
	public DataSourceDefine withEncrypt(List<String> encrypt) {
		this.encrypt = new ArrayList<String>(encrypt);
		return this;
	}
}
