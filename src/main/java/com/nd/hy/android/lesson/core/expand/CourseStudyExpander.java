package com.nd.hy.android.lesson.core.expand;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.nd.hy.android.lesson.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.expand.listener.OnStudyTabItemChangeListener;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.CourseStudyConfiguration;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The lesson study page's extensions: the plugins its configuration lists (assets file, expander plugin path)
 * shown in the page's entry area (modal ones in its dialog area), told of the course's data and of
 * what the user does with its resources. A plugin can veto an action (onBefore... false) or take an
 * error over (onBefore...Error true).
 */
public class CourseStudyExpander extends PluginApplication<CourseStudyExpander>
        implements OnPlatformDataListener, OnResourceListener {

    private static final String TAG = "CourseStudyExpander";
    private static final AtomicInteger sCount = new AtomicInteger();

    private final FragmentActivity mActivity;
    private final CourseStudyConfiguration mConfiguration;
    private PlatformCourseInfo mPlatformCourseInfo;
    private PlatformChapterTree mPlatformChapterTree;
    private StudyTabItem mStudyTabItem;

    private CourseStudyExpander(FragmentActivity activity, CourseStudyConfiguration configuration,
                                PlatformCourseInfo courseInfo) {
        super(activity, activity.getSupportFragmentManager(), "lesson_study_expander_" + sCount.incrementAndGet());
        mActivity = activity;
        mConfiguration = configuration;
        mPlatformCourseInfo = courseInfo;
    }

    public static CourseStudyExpander start(FragmentActivity activity, CourseStudyConfiguration configuration,
                                            int entryContainerId, int dialogContainerId, PlatformCourseInfo courseInfo) {
        CourseStudyExpander expander = new CourseStudyExpander(activity, configuration, courseInfo);
        List<PluginEntry> entries = loadPluginEntries(activity, configuration.getExpanderPluginPath());
        for (PluginEntry entry : entries) {
            entry.layout = entry.modal ? dialogContainerId : entryContainerId;
        }
        expander.setPluginEntries(entries);
        expander.start();
        return expander;
    }

    static List<PluginEntry> loadPluginEntries(FragmentActivity activity, String path) {
        List<PluginEntry> entries = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return entries;
        }
        InputStream in = null;
        try {
            in = activity.getAssets().open(path);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    PluginEntry entry = new PluginEntry();
                    entry.id = parser.getAttributeValue(null, "id");
                    entry.plugin = parser.getAttributeValue(null, "name");
                    entry.indicator = parser.getAttributeValue(null, "indicator");
                    entry.enable = !"false".equals(parser.getAttributeValue(null, "enable"));
                    entry.autoStart = !"false".equals(parser.getAttributeValue(null, "autoStart"));
                    entry.modal = "true".equals(parser.getAttributeValue(null, "modal"));
                    entries.add(entry);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "expander plugins " + path + ": " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return entries;
    }

    private List<Plugin> plugins() {
        return getPluginManager().getPluginList();
    }

    /** The study page shows another tab: the plugins that follow tabs are told. */
    public void onStudyTabChanged(StudyTabItem studyTabItem) {
        mStudyTabItem = studyTabItem;
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnStudyTabItemChangeListener) {
                ((OnStudyTabItemChangeListener) plugin).onStudyTabChanged(studyTabItem);
            }
        }
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo model) {
        mPlatformCourseInfo = model;
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlatformDataListener) {
                ((OnPlatformDataListener) plugin).onCourseUpdate(model);
            }
        }
    }

    @Override
    public boolean onBeforeCourseError(Throwable throwable) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlatformDataListener && ((OnPlatformDataListener) plugin).onBeforeCourseError(throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCourseError(Throwable throwable) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlatformDataListener) {
                ((OnPlatformDataListener) plugin).onCourseError(throwable);
            }
        }
    }

    @Override
    public void onCatalogUpdate(PlatformChapterTree model) {
        mPlatformChapterTree = model;
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlatformDataListener) {
                ((OnPlatformDataListener) plugin).onCatalogUpdate(model);
            }
        }
    }

    @Override
    public boolean onBeforeCatalogError(Throwable throwable) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlatformDataListener && ((OnPlatformDataListener) plugin).onBeforeCatalogError(throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCatalogError(Throwable throwable) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnPlatformDataListener) {
                ((OnPlatformDataListener) plugin).onCatalogError(throwable);
            }
        }
    }

    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource resource) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnResourceListener && !((OnResourceListener) plugin).onBeforeResourceAction(action, resource)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResourceAction(Action action, PlatformResource resource) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnResourceListener) {
                ((OnResourceListener) plugin).onResourceAction(action, resource);
            }
        }
    }

    @Override
    public void onRecordResource(PlatformResource resource) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnResourceListener) {
                ((OnResourceListener) plugin).onRecordResource(resource);
            }
        }
    }

    @Override
    public void onPlayerScreenSizeChanged(boolean isFullScreen) {
        for (Plugin plugin : plugins()) {
            if (plugin instanceof OnResourceListener) {
                ((OnResourceListener) plugin).onPlayerScreenSizeChanged(isFullScreen);
            }
        }
    }
}
