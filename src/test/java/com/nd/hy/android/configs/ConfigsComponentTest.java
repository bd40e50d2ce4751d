package com.nd.hy.android.configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.hy.android.configs.data.manager.BaseManager;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HyStandIn;
import standin.StandInServer;

/**
 * The e-learning configuration component as the framework creates it at start, then the tenant
 * project (project id, client id, domain) read from the stand-in e-learning service.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigsComponentTest {

    @Test
    public void componentCreatedAndTenantProjectLoaded() throws Exception {
        ComponentBase component = AppFactory.instance().getComponent(NewElearningConfigs.COMPONENT_ID);
        assertTrue(String.valueOf(component), component instanceof ConfigsComponent);

        StandInServer server = StandInServer.start();
        HyStandIn.install(server).project("p-1", "school.example", "c-9");
        BaseManager.setsElearningServiceUrl(server.baseUrl() + HyStandIn.ELEARNING);
        NewElearningConfigs.init();

        assertEquals("p-1", ElearningConfigs.getProjectId());
        assertEquals("c-9", NewElearningConfigs.getClientId());
        assertEquals("school.example", NewElearningConfigs.getSyncProjectDomain());
        assertEquals(1, server.requests(HyStandIn.ELEARNING + "/v1/tenants/current").size());
    }
}
