package com.nd.component.devtool;

/**
 * Shows the light app update log ("light_update_log.txt" of the files folder).
 */
public class LightAppUpdateLogActivity extends TextLogActivity {
    @Override
    String getLogFileName() {
        return "light_update_log.txt";
    }
}
