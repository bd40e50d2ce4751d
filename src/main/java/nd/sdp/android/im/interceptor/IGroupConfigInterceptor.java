/*
 * Contract for a sortable check of whether a group's config string is valid.
 */
package nd.sdp.android.im.interceptor;

import com.nd.sdp.android.proxylayer.Sortable;

public interface IGroupConfigInterceptor extends Sortable{

    boolean isValid(final String pConfig, final String pGid);
}
