package com.nd.hy.android.e.train.certification.library;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nd.hy.android.e.train.certification.library.common.CmpConstants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The train certification component as the app factory created it at start; a train's page, as
 * my study opens it, has no screen in this source.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCertificationComponentTest {

    @Test
    public void createdAtStartWithoutTrainPages() {
        ComponentBase component = AppFactory.instance().getComponent(CmpConstants.URL_TRAIN_CERTIFICATION);
        assertTrue(String.valueOf(component), component instanceof TrainCertificationComponent);
        assertNull(component.getPage(RuntimeEnvironment.getApplication(),
                new PageUri("cmp://com.nd.elearning.train/etraincert?trainId=t-1")));
    }
}
