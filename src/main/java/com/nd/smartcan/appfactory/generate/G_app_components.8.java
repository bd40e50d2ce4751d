package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

// Private helpers that each add one component's configuration entry to a root map.
public class G_app_components implements IJsonListCreator {

    /**
     * Adds the "appsetting" entry to jsonMap. The stack's top is always the container being
     * filled: push a new section to write into it, pop to return to its parent. jsonMap must be a
     * mutable, non-null map. A null map throws NullPointerException at the first put, and an
     * unmodifiable one throws UnsupportedOperationException.
     */
    private void addAppSettingComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        // The root stays at the bottom of the stack for the whole method. Every pop must return to
        // it before the next sibling key is written, or that key lands inside the previous
        // section.
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity of 2 matches the two keys written below, namespace and name. LinkedHashMap
        // keeps insertion order, so the serialized key order follows the order of the put calls.
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        // "component" is a fixed key on the root. Calling a second add method on the same map
        // replaces this entry, along with "native-android", "native-ios" and "type". Only the last
        // call's values survive for the keys that call writes.
        map.put("component",component_Section);
        // The section is pushed after it is attached to the parent. Writes made through peek
        // therefore reach the map that jsonMap already holds.
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.social");
        map.put("name","appsetting");
        // Returns to the root. Platform sections are siblings of "component", not children of it.
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.setting.guide.SettingComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","AppSettingComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity equals the number of entries added below, two here.
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        // The list goes on the stack like a map section, so the peek below must be cast to List
        // rather than Map.
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        // After this pop the stack holds only the root again, which balances every push in the
        // method. The map reassignment that follows has no further effect.
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "biz-stepper" entry. It writes only "native-android" and no "native-ios". If
     * jsonMap already has a "native-ios" key from an earlier call, that key is left in place.
     */
    private void addBizStepperComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","biz-stepper");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The class is written as an empty string, not omitted. The key "class" is still present
        // under "native-android".
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // "library" is listed alongside the platform type. It has no section of its own in this
        // map.
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "mix-gateway-biz" entry with one class name per native platform. The Android value
     * is a fully qualified class name and the iOS value is a bare name.
     */
    private void addMixGatewayBizComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","mix-gateway-biz");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.sdp.android.mixgateway.biz.MixGatewayComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","APIGatewayComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "muicontentfilterpanellibrary" entry. Like biz-stepper, it writes an Android
     * section with an empty class, the types native-android and library, and no iOS section.
     */
    private void addMuiContentFilterPanelComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","muicontentfilterpanellibrary");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "weiboshare" entry. It writes only "native-ios" and never touches "native-android".
     * On a shared map, an earlier call's "native-android" section remains next to this component.
     */
    private void addWeiboShareComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.social");
        map.put("name","weiboshare");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","SocialShareWeiboComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity is 1 because "type" here holds the single value "native-ios".
        List<Object> content_type = new ArrayList<>(1);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ele-channel" entry using react sections instead of native ones. Each react section
     * carries an "npm" string and a "build_time" long. "native-android" and "native-ios" are not
     * written, so any earlier values for those keys are kept.
     */
    private void addEleChannelComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ele-channel");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity of 2 matches the two keys, npm and build_time.
        Map<String, Object> react_android_Section = new LinkedHashMap<>(2);
        map.put("react-android",(Object)react_android_Section);
        lcc_contentStack.push((Object)react_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The value is one string that holds a quoted "package":"version" pair. Here that is
        // "@sdp.nd/el-channel-rn":"1.1.35" with the inner quotes included. It is not split into
        // separate fields.
        map.put("npm","\"@sdp.nd/el-channel-rn\":\"1.1.35\"");
        // The L suffix is required because the literal exceeds the int range. The map stores a
        // boxed Long, not an Integer.
        map.put("build_time",1609209689643L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> react_ios_Section = new LinkedHashMap<>(2);
        map.put("react-ios",(Object)react_ios_Section);
        lcc_contentStack.push((Object)react_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The iOS section repeats the same npm pair and build_time as the Android section. Each
        // section is a separate map, so changing one does not affect the other.
        map.put("npm","\"@sdp.nd/el-channel-rn\":\"1.1.35\"");
        map.put("build_time",1609209689643L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        // Here the list order is react-ios first, then react-android. That is the reverse of the
        // section order above, and list order is preserved in output.
        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("react-ios");
        list.add("react-android");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "muitiplephoto" entry. The name is used as written. The Android class is empty
     * while iOS names a class, and "type" lists three values.
     */
    private void addMuitiplePhotoComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","muitiplephoto");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","MUIPhotosBridge");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity of 3 matches native-android, library and native-ios below.
        List<Object> content_type = new ArrayList<>(3);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ui-text-editor" entry. It has an Android class and the library type but no iOS
     * section.
     */
    private void addUiTextEditorComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ui-text-editor");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.module_texteditor.TextEditorComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ele-certificate" entry with a class for each native platform.
     */
    private void addEleCertificateComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ele-certificate");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.hy.elearnig.certificate.sdk.EleCertificateComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","Elearn_Certificate_Component");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "e-exercise-course" entry with a class for each native platform.
     */
    private void addEExerciseCourseComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","e-exercise-course");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.ele.exercise.sdp.EleExerciseComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","Elearn_ExerciseCourse_Component");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "rbaccmp" entry. Both platforms have classes, and "type" also includes library,
     * giving three values.
     */
    private void addRbacCmpComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","rbaccmp");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.social.rbac.RBACComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","RbacComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(3);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "thirdloginqq" entry with a class for each native platform.
     */
    private void addThirdLoginQqComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","thirdloginqq");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.sdp.thirdlogin.ThirdLoginComponentQQ");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","UCQQComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "alipay" entry under namespace com.nd.pbl. The Android class is an empty string and
     * the iOS class equals the component name.
     */
    private void addAlipayComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.pbl");
        map.put("name","alipay");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","alipay");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ele-rank" entry with react sections for both platforms. The two sections share the
     * npm pair but are given different build_time values.
     */
    private void addEleRankComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ele-rank");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> react_android_Section = new LinkedHashMap<>(2);
        map.put("react-android",(Object)react_android_Section);
        lcc_contentStack.push((Object)react_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // A single string holding the quoted "@sdp.nd/el-rank-rn":"0.2.36" pair.
        map.put("npm","\"@sdp.nd/el-rank-rn\":\"0.2.36\"");
        map.put("build_time",1606360487728L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> react_ios_Section = new LinkedHashMap<>(2);
        map.put("react-ios",(Object)react_ios_Section);
        lcc_contentStack.push((Object)react_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("npm","\"@sdp.nd/el-rank-rn\":\"0.2.36\"");
        // This build_time differs from the Android one at line 601. The two values are
        // independent, so each must be edited separately.
        map.put("build_time",1609209689643L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("react-ios");
        list.add("react-android");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "pointpay" entry with a class for each native platform.
     */
    private void addPointPayComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","pointpay");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.sdp.android.ndpayment.NdPointPayComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","PointPay_Component");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "imagepicker" entry. The Android class is empty, iOS names a class, and "type" has
     * three values including library.
     */
    private void addImagePickerComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","imagepicker");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","MUIPhotoSelector");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(3);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ui-waterfall-flow" entry. The Android class is empty, there is no iOS section, and
     * the types are native-android and library.
     */
    private void addUiWaterfallFlowComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ui-waterfall-flow");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "reader" entry under namespace com.nd.hy.android with a class for each native
     * platform.
     */
    private void addReaderComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.hy.android");
        map.put("name","reader");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.hy.android.reader.biz.ReaderComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","ElearnDocumentComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

}
