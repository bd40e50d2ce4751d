/*
 * App-factory component for group invitation whose lifecycle hooks are empty or only delegate to
 * the base class. It opens no page: goPage and goPageForResult do nothing, and getPage returns
 * null.
 */
package nd.sdp.android.im.group_invitation.appfactory;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

@Keep
public class GroupInvitationComponent extends ComponentBase{

	public GroupInvitationComponent() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void onInit() {

	}


	@Override
	public void onDestroy() {

	}
	

	@Override
	public void afterInitByAsyn() {
		// Only the base implementation runs; nothing invitation-specific happens after
		// asynchronous init.
		super.afterInitByAsyn();
	}


	@Override
	public void goPage(Context context, PageUri pageUri) {

	}
	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		return null;
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener callbackListener) {
	}
}
