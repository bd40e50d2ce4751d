/*
 * On creation, on pad devices only, sets the height of the entry layout's content container to the
 * collapsing toolbar height from the plugin configuration.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 课程入口布局插件
 */
public class PadCourseEntryPlugin extends AbsCsPlugin {

     public PadCourseEntryPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
          super(pluginContext, pluginEntry);
          if (Boolean.FALSE) {
               System.out.println(ImAppFix.class);
          }
     }

     @Override
     public void onCreated() {
          super.onCreated();


          // Requires a RelativeLayout with id rl_content among the views this plugin can find.
          RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_content);
          if(CourseDeviceModeUtil.isPad()){
               ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
               // The height is written into the existing LayoutParams object, without a later
               // setLayoutParams call.
               layoutParams.height = getConfiguration().getCollapsingToolbarHeight();
          }


     }
}
