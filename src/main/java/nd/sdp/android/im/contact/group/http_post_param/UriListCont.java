/*
 * Request body carrying user uris under the key uris; the constructor starts with an empty
 * ArrayList so addUid can append at once.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * Uri 列表的PostPara对象
 * 
 */
public class UriListCont {

    /**
     * 用户列表
     */
    @JsonProperty("uris")
    @JsonDeserialize(contentAs = String.class)
    private List<String> uris;

    public UriListCont() {
        uris = new ArrayList<String>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取uri列表
     *
     * @return uri列表
     */
    public List<String> getUris() {
        return uris;
    }

    /**
     * 设置uri列表
     *
     * @param uris
     *            uri列表
     */
    public void setUris(List<String> uris) {
        // The list is replaced by reference, so passing null makes a later addUid throw
        // NullPointerException.
        this.uris = uris;
    }

    public void addUid(String uri) {
        this.uris.add(uri);
    }
}
