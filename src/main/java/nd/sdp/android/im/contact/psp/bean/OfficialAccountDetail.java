package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

import java.util.Arrays;
import java.util.List;

/**
 * A public account (psp) as the public-account service sends it, and as the user's own accounts
 * (subscribed or collected) are kept in the IM database: the account id, its IM uri and
 * conversation, name and its spelling, kind ("SUB" subscription, "ENT" enterprise), visibility,
 * status and its menu (kept as the JSON text the service sends).
 */
@Table(name = "OfficialAccount")
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficialAccountDetail implements java.io.Serializable {

    /** Whether the user follows an account listed by the service (recommendations). */
    public enum IS_FOLLOWED {
        FOLLOWED, UN_FOLLOWED
    }

    @Id
    @NoAutoIncrement
    @Column(column = "psp_id")
    @JsonProperty("psp_id")
    private long psp_id;
    @Column(column = "uri")
    @JsonProperty("uri")
    private long uri;
    @Column(column = "conv_id")
    @JsonProperty("conv_id")
    private String conv_id;
    @Column(column = "psp_name")
    @JsonProperty("psp_name")
    private String psp_name;
    @Column(column = "spell")
    @JsonProperty("spell")
    private String spell;
    @Column(column = "spell_idx")
    @JsonProperty("spell_idx")
    private String spell_idx;
    @Column(column = "type")
    @JsonProperty("type")
    private String type;
    @Column(column = "is_visible")
    @JsonProperty("is_visible")
    private int is_visible = 1;
    @Column(column = "status")
    @JsonProperty("status")
    private int status;
    @Column(column = "menu_obj")
    @JsonProperty("weight")
    private int weight;

    @JsonProperty("menu_obj")
    private String menu_obj;
    @Transient
    @JsonIgnore
    private IS_FOLLOWED isFollowed;

    public long getPsp_id() {
        return psp_id;
    }

    public long getUri() {
        return uri;
    }

    public String getConv_id() {
        return conv_id;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public String getSpell() {
        return spell;
    }

    public String getSpell_idx() {
        return spell_idx;
    }

    public String getType() {
        return type;
    }

    public int getIs_visible() {
        return is_visible;
    }

    /** The account's sort weight in the chat list (higher first). */
    public int getWeight() {
        return weight;
    }

    public int getStatus() {
        return status;
    }

    public void setMenu_obj(String menu_obj) {
        this.menu_obj = menu_obj;
    }

    /** The menu parsed from its JSON text; null without one. */
    @JsonIgnore
    public List<OfficialAccountMenu> getMenu() throws Exception {
        if (menu_obj == null || menu_obj.isEmpty()) {
            return null;
        }
        return Arrays.asList(new ObjectMapper().readValue(menu_obj, OfficialAccountMenu[].class));
    }

    public void setIsFollowed(IS_FOLLOWED isFollowed) {
        this.isFollowed = isFollowed;
    }
}
