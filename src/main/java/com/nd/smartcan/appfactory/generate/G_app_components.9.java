package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 生成组件配置的json数据
 */
public class G_app_components implements IJsonListCreator {


    /**
     * e101-assist组件
     * @param gencode 存放组件配置的map
     */
    private void addE101Assist(Map gencode) {
        // The stack mirrors nesting depth: the bottom entry is the caller's map, and every push of
        // a child container is paired with a pop once its fields are filled, so each peek after a
        // pop returns the parent again. Adding a key to the wrong level means pushing or popping
        // out of step.
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        // Every component map here has exactly two entries, namespace and name, which is why the
        // initial capacity is 2.
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        // The child is stored in the parent before it is filled; the parent holds the same
        // reference, so entries put into the child afterwards still appear under "component".
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","e101-assist");
        // Popping here returns the top to gencode, so the next sibling key ("type") lands beside
        // "component" rather than inside it.
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        // Capacity 0 matches the fact that nothing is added to this list: e101-assist is emitted
        // with an empty "type" array.
        ArrayList c2 = new ArrayList(0);
        stack.push(c2);
        pmap2.put("type", stack.peek());

        // This peek only mirrors the pattern of the other methods; no element is added before the
        // pop.
        ArrayList pmap3 = (ArrayList)stack.peek();
        // After this pop the stack holds only gencode again, which is the state every add method
        // leaves behind.
        stack.pop();
    }
    /**
     * elearning课程组件
     * @param gencode 存放组件配置的map
     */
    private void addElearningBusinessCourse(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","elearning-businesscourse");
        stack.pop();

        // Platform entries are siblings of "component" in gencode; each one is a one-entry map
        // holding only the class to load on that platform.
        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        // The Android class is a fully qualified Java name, while the iOS class further down is a
        // bare name, so the two values are not interchangeable.
        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.hy.android.lesson.ELessonComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ELearningNewCourseComponent");
        stack.pop();

        // The order of the "type" values is kept as written; LinkedHashMap and ArrayList both
        // preserve insertion order, so the output lists keys and types in the order they are
        // added.
        Map pmap6 = (Map)stack.peek();
        // The list size matches the platform maps added above: one type per platform entry.
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();
    }

    /**
     * 个人主页sdk组件
     * @param gencode 存放组件配置的map
     */
    private void addMypageSdk(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","mypagesdk");
        stack.pop();

        // This component has only a native-android entry; "library" in its type list has no
        // matching map of its own.
        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.pagesdk.MypageSdkComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        ArrayList c4 = new ArrayList(2);
        stack.push(c4);
        pmap4.put("type", stack.peek());

        ArrayList pmap5 = (ArrayList)stack.peek();
        pmap5.add("native-android");
        // "library" marks that the component is also provided as a library, in addition to the
        // native-android entry.
        pmap5.add("library");
        stack.pop();

    }

    /**
     * 图片编辑组件
     * @param gencode 存放组件配置的map
     */
    private void addMuiImageCropper(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","mui-imagecropper");
        stack.pop();

        // This component gets no platform class map at all; its type list holds only "library".
        Map pmap2 = (Map)stack.peek();
        ArrayList c2 = new ArrayList(1);
        stack.push(c2);
        pmap2.put("type", stack.peek());

        ArrayList pmap3 = (ArrayList)stack.peek();
        pmap3.add("library");
        stack.pop();
    }

    /**
     * 文本检测组件
     * @param gencode 存放组件配置的map
     */
    private void addTextEditorCensorPlugin(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","text-editor-censor-plugin");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");
        stack.pop();

        // Only the Android platform is described, so the type list holds a single value.
        Map pmap4 = (Map)stack.peek();
        ArrayList c4 = new ArrayList(1);
        stack.push(c4);
        pmap4.put("type", stack.peek());

        ArrayList pmap5 = (ArrayList)stack.peek();
        pmap5.add("native-android");
        stack.pop();
    }

    /**
     * 通讯录
     * @param gencode 存放组件配置的map
     */
    private void addFriend(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp");
        pmap1.put("name","friend");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.im.friend.ui.FriendComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","IMFriendComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 应用盒子
     * @param gencode 存放组件配置的map
     */
    private void addAppbox(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","appbox");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","AppBoxComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 视频录制
     * @param gencode 存放组件配置的map
     */
    private void addMuiVideoController(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","mui-videocontroller");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.social.mediaRecorder.VideoComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","MUIVideoSupportComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        // Three types are listed but only two platform maps exist; "library" has no matching class
        // entry.
        ArrayList c6 = new ArrayList(3);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("library");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 抽奖
     * @param gencode 存放组件配置的map
     */
    private void addLottery(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","lottery");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.u.tast.lottery.activity.LotteryComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","LotteryComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 必学任务
     * @param gencode 存放组件配置的map
     */
    private void addEleCompulsoryLearning(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","ele-compulsory-learning-business");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","nd.sdp.elearning.studytasks.ElStudyTasksComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ElearningMyTask_Componment");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * uc组件
     * @param gencode 存放组件配置的map
     */
    private void addUcComponent(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp");
        pmap1.put("name","uc_component");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.sdp.uc.UcComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","UCComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 访问权限组件
     * @param gencode 存放组件配置的map
     */
    private void addCheckPermission(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.social.checkpermission");
        pmap1.put("name","checkpermission");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        // The Android class is written as an empty string rather than left out, so the
        // "native-android" key is still present with a class field.
        pmap3.put("class","");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        ArrayList c4 = new ArrayList(2);
        stack.push(c4);
        pmap4.put("type", stack.peek());

        ArrayList pmap5 = (ArrayList)stack.peek();
        pmap5.add("native-android");
        pmap5.add("library");
        stack.pop();

    }

    /**
     * 提醒组件
     * @param gencode 存放组件配置的map
     */
    private void addRemindComponent(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","remindcomponent");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.im.remind.appFactory.RemindComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ReminderComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 资源卡片组件
     * @param gencode 存放组件配置的map
     */
    private void addElRescard(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","el-rescard");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","el_rescard_ios_Component");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 教学路障
     * @param gencode 存放组件配置的map
     */
    private void addElearningBarrier(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","elearning-barrier");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.ele.android.barrier.main.launch.EleBarrierComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ELBR_Component");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 新闻组件
     * @param gencode 存放组件配置的map
     */
    private void addRnNews(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","rnnews");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.sdp.android.rnnews.common.RNNewsComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","RNNewsComponent");
        stack.pop();

        // React entries differ from native ones: each holds an npm dependency string and a build
        // time instead of a class name.
        Map pmap6 = (Map)stack.peek();
        Map c6 = new LinkedHashMap(2);
        stack.push(c6);
        pmap6.put("react-android", stack.peek());

        Map pmap7 = (Map)stack.peek();
        // The npm value is a pre-quoted "package":"version" fragment, not a bare name, so the
        // inner quotes are part of the stored string.
        pmap7.put("npm","\"@sdp.nd/rn-news\":\"1.0.0\"");
        // The build time is stored as a long; the L suffix is needed because the value is larger
        // than an int can hold.
        pmap7.put("build_time",1608799255616L);
        stack.pop();

        Map pmap8 = (Map)stack.peek();
        Map c8 = new LinkedHashMap(2);
        stack.push(c8);
        pmap8.put("react-ios", stack.peek());

        Map pmap9 = (Map)stack.peek();
        // The iOS react entry keeps its own build time, separate from the Android one, so the two
        // platforms can carry different values.
        pmap9.put("npm","\"@sdp.nd/rn-news\":\"1.0.0\"");
        pmap9.put("build_time",1609209689643L);
        stack.pop();

        Map pmap10 = (Map)stack.peek();
        // Four types are listed, one for each platform map added above (react-ios, react-android,
        // native-android, native-ios), though in a different order than the maps.
        ArrayList c10 = new ArrayList(4);
        stack.push(c10);
        pmap10.put("type", stack.peek());

        ArrayList pmap11 = (ArrayList)stack.peek();
        pmap11.add("react-ios");
        pmap11.add("react-android");
        pmap11.add("native-android");
        pmap11.add("native-ios");
        stack.pop();

    }

    /**
     * 二维码组件
     * @param gencode 存放组件配置的map
     */
    private void addQrCode(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","qr-code");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.qrcode.module.QRCodeComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","QRCodeComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 投票组件
     * @param gencode 存放组件配置的map
     */
    private void addNdVote(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social.component");
        pmap1.put("name","ndvote");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.sdp.android.ndvote.VoteComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","NDVoteComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }




}
