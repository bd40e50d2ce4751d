/*
 * Request body for joining an interest group: the constructor fixes the rid, which Jackson writes
 * as a JSON number under the key rid, and no setter can change it afterwards.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 加入兴趣群的http请求数据类
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class JoinInterestGroupCont {
	/** key：要加入的兴趣群的rid*/
	public static final String RID = "rid";
	
	/** value：要加入的兴趣群的rid */
	@JsonProperty(RID)
	long rid;
	
	public JoinInterestGroupCont(long pRid)
	{
		rid = pRid;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
}
