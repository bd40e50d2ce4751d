package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The public-account service's answer on a public account's group messages of a kind; callers
 * pass it on without reading it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PspGroupMsgs {
}
