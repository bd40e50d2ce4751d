package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Private builders that fill a root map with component descriptors
 * (namespace, name, platform classes and supported types).
 */
public class G_app_components implements IJsonListCreator {

    /**
     * Fills the root map with one component descriptor under the keys "component",
     * "native-android", "native-ios" and "type". The stack holds the root at index 0 and, while a
     * step runs, the child being built on top. Every child is attached to the root before it is
     * filled, so its entries land in the root map's copy. The root is a map, so each key is set
     * again if this builder runs twice on the same map, and builders that share a key replace each
     * other's value when run on one map.
     */
    private void func_55(Map<String, Object> jsonMap0) {
        // The stack is local and lives only for this call. Nothing outside sees it, and nothing is
        // left on it once the method returns.
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "ui-universal-popup") ;

        // Popping only ends the step. The child stays reachable from the root, and the next push
        // must again leave the root at index 0 and the new child on top.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.module_popup.CommonPopupComponent") ;

        // Each platform entry is a LinkedHashMap, so its keys keep the order in which they were
        // put.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "BirthdayWishesComponent") ;

        // The "native-ios" entry follows "native-android", and the root being a LinkedHashMap
        // means iteration and any serialized output show them in that order.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(3));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");
        ((List)list0.peek()).add("native-ios");


        // Element order in the "type" list is the insertion order above. Reordering the add calls
        // changes the list's order.
        list0.pop();

        // This pop leaves the stack empty. The root map itself is the caller's object and is
        // changed in place, not copied.
        list0.pop();
    }

    /**
     * Same stack layout as func_55, with an extra "online-h5" entry. That entry's host is the
     * literal placeholder text "${h5_host}", stored unexpanded; no substitution happens here.
     */
    private void func_56(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "collection") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.module_collections.CollectionsComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "CollectionComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("online-h5", list0.peek());

        ((Map)list0.peek()).put("host", "${h5_host}") ;

        // This pop must come before the "type" push so that index 0 is still the root and peek is
        // the new list.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(3));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("online-h5");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        // This pop empties the stack; the populated root stays with the caller.
        list0.pop();
    }

    /**
     * Builds the "custom-form" descriptor. Its "type" list holds only the two native platforms.
     */
    private void func_57(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "custom-form") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "nd.sdp.elearning.autoform.TheComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "custom_form_iOS") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "main_component" descriptor with one class per native platform.
     */
    private void func_58(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.smartcan.appfactory") ;

        ((Map)list0.peek()).put("name", "main_component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.component.MainComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "APFMainComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "ele-pay-component" descriptor, following the same push, attach, fill and pop
     * order.
     */
    private void func_59(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "ele-pay-component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.hy.android.elearning.paycomponent.ElPaycomponentComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "Elearn_Pay_Component") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "video-player-sdk" descriptor. The Android and iOS class names are stored exactly
     * as given.
     */
    private void func_60(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "video-player-sdk") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "ELMediaSDKComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "startup-alert-component" descriptor with two native classes.
     */
    private void func_61(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.pbl") ;

        ((Map)list0.peek()).put("name", "startup-alert-component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.pbl.startup.base.StartupComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "StartupComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Adds "react-android" and "react-ios" entries alongside the native ones. Each carries an npm
     * dependency string with embedded quotes and a build_time stored as a Long.
     */
    private void func_62(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "rnuiv") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.android.sdp.rnuivbase.RnUIVComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "rn_uiv_Component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("react-android", list0.peek());

        ((Map)list0.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"") ;

        ((Map)list0.peek()).put("build_time", 1606360487728L) ;

        // The two react entries hold different build_time values; each is kept as the literal
        // given for its own platform.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("react-ios", list0.peek());

        ((Map)list0.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"") ;

        ((Map)list0.peek()).put("build_time", 1609209689643L) ;

        // The "type" list is created with a capacity hint of 5 to match the five adds below. The
        // hint only affects initial sizing, not behavior.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(5));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("react-ios");
        ((List)list0.peek()).add("react-android");
        ((List)list0.peek()).add("library");
        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        // Pops the "type" list; the root remains the only element on the stack.
        list0.pop();

        list0.pop();
    }

    /**
     * Builds a descriptor with only an Android entry and no "native-ios" key. Its "class" value is
     * an empty string.
     */
    private void func_63(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "nd-calender2") ;

        // The "component" map holds exactly two keys, namespace and name, matching its capacity
        // hint of 2.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "imchatroom" descriptor with one class per native platform.
     */
    private void func_64(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "imchatroom") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.sdp.appFactoryComponent.ICRComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "ICRComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds a "local-h5" descriptor whose single platform map has four keys. Here build_time is a
     * String, while func_62 stores a Long, so readers must handle both types.
     */
    private void func_65(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "model-app") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(4));
        ((Map)list0.elementAt(0)).put("local-h5", list0.peek());

        ((Map)list0.peek()).put("host", "https://cs.content.example/v0.1/static/release_package_repository/goodquestion/android/product/com.nd.sdp.component/model-app/local-h5/1608799255616/test") ;

        ((Map)list0.peek()).put("npm", "\"@sdp.nd/model-h5\":\"1.60.4\"") ;

        ((Map)list0.peek()).put("build_time", "1608799255616") ;

        ((Map)list0.peek()).put("version", "1.60.4") ;

        // Only "local-h5" is attached, so this descriptor has no native class keys at all.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(1));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("local-h5");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds an Android-only descriptor with an empty "class" value, flagged "library" in "type".
     */
    private void func_66(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "dynamic-uikit") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "commentsocialcomponent" descriptor with one class per native platform.
     */
    private void func_67(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "commentsocialcomponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.sdp.android.commentui.CommentComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "SocialCommentComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds a descriptor whose "type" list has a single element, created with a capacity hint of
     * 1.
     */
    private void func_68(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "monet-glide") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(1));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "ele-resources-activity" descriptor. The class strings are kept verbatim because
     * they are looked up by exact name.
     */
    private void func_69(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "ele-resources-activity") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.sdp.android.ele.study.plan.player.EleSppComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "ELEResourcesAcivityComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds an Android-only descriptor with no "native-ios" key; its "type" lists
     * "native-android" and "library".
     */
    private void func_70(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "cmtirt-sdk") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.android.cmtirt.CmtirtSdkComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds a descriptor whose Android "class" is an empty string while iOS names a class. "type"
     * still lists both platforms.
     */
    private void func_71(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "messageadetectionplugin") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "messageAnimationComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        // This final pop empties the local stack; all results live in the caller's map.
        list0.pop();
    }
}
