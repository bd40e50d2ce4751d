/*
 * Binds a reply that links an organization-domain user id to a UC-domain account id. The account's
 * simple info is nested as a PersonAccountInternal and parsed by that class's own mapping. Each of
 * the three fields comes straight from its JSON key, and an absent key leaves the field null.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonAccountWithOrgUserResponse {

    /**
     *企业域用户ID
     */
    @JsonProperty("user_id")
    private String mUserId;

    /**
     * uc域uid
     */
    @JsonProperty("account_id")
    private String mAccountId;

    /**
     * uc域系统账号
     */
    @JsonProperty("person_account_simple_info")
    private PersonAccountInternal mPersonAccountSimpleInfo;

    public PersonAccountWithOrgUserResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUserId() {
        return mUserId;
    }


    /**
     * Kept as a String here, while PersonAccountInternal stores account_id as a long, so comparing
     * the two values needs a conversion.
     */
    public String getAccountId() {
        return mAccountId;
    }


    /**
     * Null when the reply omits person_account_simple_info. Otherwise its create_time has already
     * been converted to milliseconds during parsing.
     */
    public PersonAccountInternal getPersonAccountSimpleInfo() {
        return mPersonAccountSimpleInfo;
    }

}
