package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/*
 * Builds component entries for a JSON list.
 * Each private helper below adds one component description to the map it is given.
 */
public class G_app_components implements IJsonListCreator {

    /**
     * 鲜花组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addFlowerComponent(Map<String, Object> root) {
        // The stack only tracks which container is being filled; the caller's map is pushed first
        // and stays at the bottom, so every nested map or list is pushed, filled and popped before
        // the next key goes on.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        // Reassigning root from the stack top only changes the local parameter; the caller's map
        // is filled in place and nothing is returned.
        root = (Map<String, Object>) stack.peek();
        // Each nested value is put into its parent while it is still empty and is filled
        // afterwards through the same reference, so the order put-then-fill still yields a filled
        // entry.
        stack.push(new LinkedHashMap<String, Object>(2));
        // The keys are written in a fixed order (component, native-android, native-ios, type), and
        // LinkedHashMap keeps insertion order for the nested maps; the order of the outer map
        // depends on the map the caller passes in.
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "flower");
        }
        // Popping returns the caller's map to the top; without it the next key would be added
        // inside the component map instead of beside it.
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.android.flower.FlowerComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "SendFlowerComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // The type list names the same platforms as the per-platform keys above, here
        // native-android and native-ios, each with a class entry.
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        // The stack is back to holding only the caller's map, so this final read has no further
        // effect.
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 笔记组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEleNoteComponent(Map<String, Object> root) {
        // Same push, put, fill and pop pattern as the flower helper; only the names and class
        // strings differ.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "ele-note");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.ele.android.note.NoteComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "ENTNoteComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 图库翻页插件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addGalleryPagerPluginComponent(Map<String, Object> root) {
        // This entry has a native-android block but no native-ios block, and its type list pairs
        // native-android with library.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "nd-gallery-pagerplugin");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            // The Android class is an empty string, so the key is present with no class name,
            // unlike entries that carry a full class path.
            map.put("class", "");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // The initial capacity of 2 matches the two type strings added below; capacities in these
        // helpers are sizing hints only and do not cap the contents.
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 织卷组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addExerciseWeaverComponent(Map<String, Object> root) {
        // This entry has both platform blocks and a type list of three values, with library placed
        // between the two native types.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.courseware");
            map.put("name", "courseware-exercise-weaver");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "ExerciseWeaverComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // Capacity 3 matches the three type strings added below.
        stack.push(new ArrayList<>(3));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 闹钟组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addAlarmComponent(Map<String, Object> root) {
        // Android and iOS class names differ entirely here, so each platform block must be edited
        // on its own when a class is renamed.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "alarmcomponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.android.im.tmalarm.ui.component.TMAlarmComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "IMReminderPluginComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 直播通用SDK组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addLiveCommonSdkComponent(Map<String, Object> root) {
        // This is an iOS-only entry: no native-android key is written, and the type list holds
        // only native-ios.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "livecommonsdk");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "VideoLiveCommonSDK");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // A one-element list, matching the single native-ios block above.
        stack.push(new ArrayList<>(1));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 分段视图控制器组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addSegmentedViewControllerComponent(Map<String, Object> root) {
        // This entry writes only component and type, with no platform class blocks, since its type
        // list holds only library.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "mui-segmentedviewcontroller");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // With no platform map pushed before this list, the stack holds just the caller's map when
        // the list goes on.
        stack.push(new ArrayList<>(1));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("library");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 路由组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addElRouterComponent(Map<String, Object> root) {
        // Same two-platform layout as the other helpers, with the namespace com.nd.edu.component.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.edu.component");
            map.put("name", "el-router");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.edu.router.sdk.EleRouterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "ELERouterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 配置中心组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addConfigureComponent(Map<String, Object> root) {
        // Both platform blocks are written, and the type list names both native types.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "configure");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "CCCConfigurationCentralComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 课件习题主组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addExerciseMasterComponent(Map<String, Object> root) {
        // Like the weaver entry, this one lists three types with library in the middle and has
        // both platform blocks.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.courseware");
            map.put("name", "courseware-exercise-master");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "CoursewareExerciseMasterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // Capacity 3 matches the three type strings below.
        stack.push(new ArrayList<>(3));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 我的学习组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEleMyStudyComponent(Map<String, Object> root) {
        // Two-platform entry; the iOS class name keeps the underscore as written.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "ele-my-study");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "Elearn_my_studyComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 提醒组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addSocialReminderComponent(Map<String, Object> root) {
        // Two-platform entry; note that the iOS class string differs in wording from the Android
        // class and the component name.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "socialreminder");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.android.reminderui.ReminderComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "SocialDynamicComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 社交3.0公共组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addSocial3CommonComponent(Map<String, Object> root) {
        // The Android block is present but its class is an empty string, while iOS names a class;
        // the type list still includes native-android.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "social3-common");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            // An empty string is stored as the class here, so the key exists but names no class.
            map.put("class", "");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "Social3Component");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 应用字体组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addAppFontComponent(Map<String, Object> root) {
        // Two-platform entry with distinct Android and iOS class names.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "appfontcomponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.appfont.component.FontSizeComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "MUPAppFontComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 组织组件社交3.0
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addOrgsComponent(Map<String, Object> root) {
        // Uses the namespace com.nd.social3; both platforms name a class called OrgComponent, the
        // Android one under a full package path.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social3");
            map.put("name", "orgs");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.social3.org.internal.OrgComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "OrgComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 刷新组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addPullRefreshViewComponent(Map<String, Object> root) {
        // An Android-and-library entry like the gallery pager one: no native-ios block, and the
        // Android class is an empty string.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "mui-pullrefreshview");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            // Empty class string, as in the other entries that are typed as library.
            map.put("class", "");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 插件设置组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addPluginSettingComponent(Map<String, Object> root) {

        // Android-only entry: the component block and one native-android block, then a type list
        // of just native-android.
        Stack<Object> stack = new Stack<>();

        stack.push(root);

        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.android.plugin.setting");
            map.put("name", "plugin-setting");
        }
        // Popping here before the next put keeps native-android beside component in the caller's
        // map rather than nested inside it.
        stack.pop();

        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.android.component.plugin.setting.PluginSettingComponent");
        }
        stack.pop();


        root = (Map<String, Object>) stack.peek();
        // One-element list matching the single Android block above.
        stack.push(new ArrayList<>(1));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
        }
        stack.pop();

        // The stack again holds only the caller's map; this read changes nothing.
        root = (Map<String, Object>) stack.peek();
    }
}
