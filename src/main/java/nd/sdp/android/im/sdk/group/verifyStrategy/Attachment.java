/*
 * Jackson-bound holder for the file and img attachment addresses of a JSON object; unknown JSON
 * fields are ignored, so extra keys do not break parsing.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @Description: 附件地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment
{
    @JsonProperty("file")
    public String file;
    
    @JsonProperty("img")
    public String img;

    public Attachment()
    {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
