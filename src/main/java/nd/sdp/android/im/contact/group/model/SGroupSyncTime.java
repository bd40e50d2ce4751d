/*
 * Holds two server change timestamps as strings, one for the user's own group list and one for
 * related groups. Jackson binds them through the annotated setters, using the key constants below.
 * The getters return the stored strings without parsing them.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 群的服务器更改时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SGroupSyncTime {
	/**
	 * The key names are public constants, so other code can refer to the same names the setters
	 * are bound to.
	 */
	public static final String JSON_PROPERTY_LIST_TIME = "list_time";
	public static final String JSON_PROPERTY_RELATED_LIST_TIME = "related_list_time";

	/**
	 * These fields carry no annotation and are filled only through the setters. Each stays null
	 * when its key is absent.
	 */
	private String mListTime;
	private String mRelatedListTime;

	public SGroupSyncTime() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 返回自己的群组列表更改时间戳
	 */
	public String getListTime() {
		return mListTime;
	}

	@JsonProperty(JSON_PROPERTY_LIST_TIME)
	public void setListTime(String listTime) {
		this.mListTime = listTime;
	}

	/**
	 * 返回关心的群组列表更改时间戳
	 */
	public String getRelatedListTime() {
		return mRelatedListTime;
	}

	@JsonProperty(JSON_PROPERTY_RELATED_LIST_TIME)
	public void setRelatedListTime(String relatedListTime) {
		this.mRelatedListTime = relatedListTime;
	}
}
