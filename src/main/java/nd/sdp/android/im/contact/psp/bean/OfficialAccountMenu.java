package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a public account's menu, as the account's menu JSON holds it; callers pass the
 * entries on without reading them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficialAccountMenu {
}
