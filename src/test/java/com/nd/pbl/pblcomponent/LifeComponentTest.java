package com.nd.pbl.pblcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The me tab as the main page resolves it: the app factory's page for
 * cmp://com.nd.pbl.pblcomponent/me (LifeComponent, created from the component configuration), opened
 * as an activity; without a signed-in user it says so and
 * offers the settings entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeComponentTest {

    @Test
    public void mePageOpens() throws Exception {
        // the component the app factory created from its configuration (TestApplication starts it)
        PageWrapper page = AppFactory.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.pbl.pblcomponent/me"));
        assertNotNull(page);
        assertNotNull(AppFactory.instance().getComponent("com.nd.pbl.pblcomponent"));
        assertNull(LifeComponent.instance().getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.pbl.pblcomponent/unknown")));

        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), page.getClassName());
        Class<? extends Activity> cls = Class.forName(page.getClassName()).asSubclass(Activity.class);
        Activity me = Robolectric.buildActivity(cls, intent).setup().get();
        TextView name = me.findViewById(R.id.pbl_me_name);
        for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(me.getString(R.string.pbl_me_not_login), name.getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.pbl_me_setting).getVisibility());
    }
}
