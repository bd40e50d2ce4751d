package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each method here fills the given map with the description of one component,
 * building the nested maps and lists through a stack.
 */
public class G_app_components implements IJsonListCreator {
    /**
     * Writes one component entry into detailMap under the keys "component", "native-android",
     * "native-ios" and "type", in that order. Any earlier values under those keys are replaced,
     * since each step is a plain Map.put. A null detailMap fails with a NullPointerException at
     * the first put into it. A map that rejects puts fails at that same step.
     */
    private void func_72(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        // The stack always holds detailMap at the bottom. At most one child sits above it. Every
        // push of a child is matched by a pop before the next child starts, so after each pop the
        // top is detailMap again.
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        // The parent must be read from the top before the child is pushed. If the two steps were
        // swapped, peek would return the new child and the child would be put into itself.
        map = (Map<String, Object>) objects.peek();
        // Each call builds a new map, so the entry shares no state with other calls or other
        // components. The capacity of 2 only sizes the table for the two keys set below. Adding
        // more keys would still work, with a resize.
        objects.push(new LinkedHashMap<String, Object>(2));
        // This writes into detailMap directly rather than through map. Both refer to the bottom of
        // the stack here, so the result is the same. LinkedHashMap keeps insertion order, so
        // "component" is always the first key of a fresh detailMap.
        detailMap.put("component", objects.peek());

        // After the push, the top is the child, so namespace and name land inside "component" and
        // not in detailMap.
        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "elearning-share");
        // Popping returns the top to detailMap. The child stays reachable through the "component"
        // key because that key holds the same reference.
        objects.pop();

        // This reads the parent again. At this point it is always detailMap, so "native-android"
        // becomes a sibling of "component".
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.hy.android.share.ShareComponent");
        objects.pop();
        // "native-ios" is added after "native-android", so iteration and any ordered output list
        // the platforms in that order.
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "elearn_interactComponment");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        // The list is attached to "type" before it is filled. The entries added below are still
        // visible through detailMap because the map holds the same list, not a copy.
        objects.push(new ArrayList<>(2));
        // The entries of "type" name the platform keys written above, in the same order. If a
        // platform key is added or removed, this list should change with it to keep the two in
        // step.
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        // The cast is unchecked, but the object on top was just pushed as an ArrayList, so it
        // cannot fail here.
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        // After this pop only detailMap is left on the stack. The stack is local to the call and
        // is discarded when the method returns.
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same shape as func_72. Here the "type" list has three entries: "library" sits
     * between the two platform names. The list capacity of 3 matches that count.
     */
    private void func_73(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social");
        map.put("name", "mui-audio");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        // The Android class is an empty string, not a missing key. Code that reads
        // "native-android" still finds a map with a "class" entry.
        map.put("class", "");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "MUIAudioView");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        // The capacity is raised to 3 for the three entries below. A smaller value would only
        // cause a resize, not a failure.
        objects.push(new ArrayList<>(3));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same shape as func_73, with "library" listed in "type" between the two platforms.
     */
    private void func_74(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "userinfo-view-single-app");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "UserViewGroupComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(3));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72: one class per platform and a two-entry "type"
     * list.
     */
    private void func_75(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social");
        map.put("name", "square");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.android.square.component.SquareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "SquareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_76(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp");
        map.put("name", "common_skin_component");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.android.common.res.CommonResComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "CommonSkinComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Only "native-android" is written here, so detailMap gets no "native-ios" key. The "type"
     * list pairs "native-android" with "library" and names no iOS entry.
     */
    private void func_77(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "el-load-lib");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        // The Android class is an empty string. The key is still present with that value.
        map.put("class", "");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Writes a single platform. "native-android" is the only platform key, and "type" has one
     * entry to match.
     */
    private void func_78(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.app.factory.build");
        map.put("name", "js-build-tool-core");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        // The Android class is an empty string, kept as a present key.
        map.put("class", "");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        // A capacity of 1 matches the one entry added below.
        objects.push(new ArrayList<>(1));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_79(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.appfactory");
        map.put("name", "jssdk");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "APFJavascriptSDKComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Only "native-ios" is written, and it is the only entry in "type". A fresh detailMap
     * therefore has no "native-android" key after this call. A reused map keeps whatever
     * "native-android" value it already held, because nothing here removes it.
     */
    private void func_80(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "filesystem-plugin");
        objects.pop();

        // Unlike the other methods, the first platform child here is "native-ios". It is still
        // pushed and popped onto detailMap in the same way.
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "FileSystemComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(1));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_81(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp");
        map.put("name", "thirdlogincom");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.thirdlogin.ThirdLoginComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "OpenIDLoginComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_82(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.elearning");
        map.put("name", "train");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "elearn_traincertComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_83(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social");
        map.put("name", "cloudalbum");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.module_cloudalbum.CloudalbumComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "CloudPhotoAlbumComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same shape as func_73: three "type" entries with "library" in the middle.
     */
    private void func_84(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social.component");
        map.put("name", "address-manage");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.android.addressmanager.AddressManageComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "AddressManageComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(3));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_85(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "nduc-selector");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.nduc.selector.SelectorComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "UCSelectorComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_86(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp");
        map.put("name", "grouphistoryfiles");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.netdisk.group_his_file.GroupHisFileComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "IMGroupHistoryFileComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_87(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "groupinvitation");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "nd.sdp.android.im.group_invitation.appfactory.GroupInvitationComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "IMGroupInvitationComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_88(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "elearning-feedback-comp");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "nd.sdp.elearning.feedback.TheComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "elearning_feedback_ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_89(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "groupshareplug-in");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "GroupShareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }
}
