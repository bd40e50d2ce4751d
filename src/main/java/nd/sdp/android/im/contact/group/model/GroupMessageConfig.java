/*
 * Holds one group message setting under the JSON key "cfg_mobile". The value is kept as an
 * uninterpreted string with a plain getter and setter.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMessageConfig {

    @JsonProperty("cfg_mobile")
    private String cfg_mobile;

    public GroupMessageConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCfg_mobile() {
        return cfg_mobile;
    }

    public void setCfg_mobile(String conf) {
        this.cfg_mobile = conf;
    }

}
