package com.nd.sdp.courseware.exercisemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The exercise master as the app factory created it at start: the answering player's library and
 * the answer check service come from the component's service settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseMasterComponentTest {

    @Test
    public void playerAndCheckServiceComeFromTheServiceSettings() {
        assertTrue(AppFactory.instance().getComponent(ExerciseMasterComponent.COMPONENT_ID) instanceof ExerciseMasterComponent);
        assertEquals("https://cdncs.service.example/v0.1/static/esp_developer/js-library/CoursewareObjectFacade/1.9.0/index.js",
                EnvironmentUtils.getExerciseMasterEnvironment().getPath());
        assertEquals("https://esp-exercises-gateway.k8s.service.example/v2.0", EnvironmentUtils.getExerciseCheckHost());
    }
}
