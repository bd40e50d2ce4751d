package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

// Private helpers that each add one component's description, with its platform entries and
// type list, into a root map.
public class G_app_components implements IJsonListCreator {
/**
 * 添加组件 js-build-tool 到 rootMap
 */
private void addJsBuildTool(Map<String, Object> rootMap) {
// Each helper builds its own stack, so no state is shared between calls. The bottom entry is
// always rootMap, and every push below is matched by a pop before the method returns.
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         // The child map is pushed first and then stored by reference. Filling it after the put
         // still shows up under rootMap, because both point to the same object.
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         // Map.put replaces any earlier value. If two helpers run on the same rootMap, the later
         // one's "component" wins. Keys the later helper never writes, such as "native-ios", stay
         // from the earlier one.
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         // map_1 is the map pushed just above. LinkedHashMap keeps insertion order, so "namespace"
         // always comes before "name" when the map is walked.
         map_1.put("namespace", "com.nd.sdp.app.factory.build");

         //fill app_component"component".name
         map_1.put("name", "js-build-tool");
         // This pop brings rootMap back to the top. Every following peek depends on that, so
         // removing or reordering a pop would cast the wrong object, or throw ClassCastException
         // when a list is on top.
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         // The constructor argument is only an initial capacity hint. It does not limit how many
         // keys the map can hold.
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.smartcan.light.app.component.LightAppComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "APFLightAppComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         // The list capacity matches the number of entries added below. A wrong value only changes
         // allocation, not the content.
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         // The list is appended in order, so the type entries come out as native-android first,
         // then native-ios.
         list_11.add("native-android");
         list_11.add("native-ios");
         // After the last pop only rootMap is left on the stack. The local stack is then dropped
         // with the method.
         jsonStack.pop();

}
/**
 * 添加组件 backpack 到 rootMap
 */
private void addBackpack(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "backpack");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.android.backpacksystem.activity.BackpackComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "BackpackComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 qc-block-component 到 rootMap
 */
private void addQcBlock(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "qc-block-component");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // The class value is stored exactly as written. No check is made on it here.
         map_5.put("class", "");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "QCBlockComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 orgserveradapter 到 rootMap
 */
private void addOrgServerAdapter(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.android.org.server.adapter");

         //fill app_component"component".name
         map_1.put("name", "orgserveradapter");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // Only a "native-android" entry is written in this helper. Its "type" list pairs
         // native-android with "library" instead of native-ios.
         map_5.put("class", "com.nd.sdp.cq.commonres.UserAdapterComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         // The capacity of 2 matches the two adds below.
         jsonStack.push(new ArrayList<Object>(2));
         map_7.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_8 = (ArrayList<Object>) jsonStack.peek();
         list_8.add("native-android");
         list_8.add("library");
         jsonStack.pop();

}
/**
 * 添加组件 voting 到 rootMap
 */
private void addVoting(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "voting");
         jsonStack.pop();

         //fill app_component"local-h5"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         // Four keys follow, so the capacity hint of 4 matches: host, npm, build_time and version,
         // in that insertion order.
         jsonStack.push(new LinkedHashMap<String, Object>(4));
         map_4.put("local-h5", jsonStack.peek());

         //fill app_component"local-h5".host
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // The host path contains the same digit string that is stored as build_time below. If one
         // of them changes, the other has to change with it to stay consistent.
         map_5.put("host", "https://cdn.example/v0.1/static/release_package_repository/goodquestion/android/product/com.nd.social/voting/local-h5/1608799255616/test");

         //fill app_component"local-h5".npm
         map_5.put("npm", "\"@sdp.nd/voting-h5\":\"3.7.3\"");

         //fill app_component"local-h5".build_time
         map_5.put("build_time", "1608799255616");

         //fill app_component"local-h5".version
         map_5.put("version", "3.7.3");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         // This component lists a single type, "local-h5", which is the same key used for the map
         // above.
         jsonStack.push(new ArrayList<Object>(1));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("local-h5");
         jsonStack.pop();

}
/**
 * 添加组件 lecture-management2 到 rootMap
 */
private void addLectureManagement(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "lecture-management2");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "nd.sdp.elearning.lecture.LectureComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "LectureComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 ele-search 到 rootMap
 */
private void addEleSearch(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component.elsearch");

         //fill app_component"component".name
         map_1.put("name", "ele-search");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.hy.ele.android.search.EleSearchComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "ElearningSearchComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 networkmonitorservercomponent 到 rootMap
 */
private void addNetworkMonitor(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "networkmonitorservercomponent");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "NetworkMonitorServiceComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 backpack-sdk 到 rootMap
 */
private void addBackpackSdk(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "backpack-sdk");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // Like the orgserveradapter helper, only Android is described here, and the type list
         // pairs native-android with "library".
         map_5.put("class", "com.nd.android.backpacksystem.sdk.BackpackSdkComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_7.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_8 = (ArrayList<Object>) jsonStack.peek();
         list_8.add("native-android");
         list_8.add("library");
         jsonStack.pop();

}
/**
 * 添加组件 video 到 rootMap
 */
private void addVideo(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.hy.android.video");

         //fill app_component"component".name
         map_1.put("name", "video");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.hy.android.video.player.VideoPlayerComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "ElearnVideoComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 neworganizationcomponent 到 rootMap
 */
private void addNewOrganization(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "neworganizationcomponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         // Only "native-ios" is written in this helper, so the type list holds just that one
         // entry. The capacity of 1 matches it.
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "OrgTreeForORGSDK");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(1));
         map_7.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_8 = (ArrayList<Object>) jsonStack.peek();
         list_8.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 cloud-atlas-component-bussiness 到 rootMap
 */
private void addCloudAtlas(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component.cloudatlas");

         //fill app_component"component".name
         map_1.put("name", "cloud-atlas-component-bussiness");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "CloudAltasComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 im 到 rootMap
 */
private void addIm(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "im");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.module_im.appFactoryComponent.IMComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "IMSComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 sensitivewordfilter 到 rootMap
 */
private void addSensitiveWordFilter(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.sensitivewordfilter");

         //fill app_component"component".name
         map_1.put("name", "sensitivewordfilter");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.android.censorsdk.CensorComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "SensitiveWordComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         // Three types are added, so the capacity of 3 fits. "library" sits between the two
         // platform entries in insertion order.
         jsonStack.push(new ArrayList<Object>(3));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("library");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 ele-fullscreen-video 到 rootMap
 */
private void addEleFullscreenVideo(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "ele-fullscreen-video");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.android.efv.EFullscreenVideoComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "ElearningFullscreenVideoComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 im-orgtree-plugin 到 rootMap
 */
private void addImOrgTreePlugin(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "im-orgtree-plugin");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.uc.OrgTreeComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "OrgTreeComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 nduccomponent 到 rootMap
 */
private void addNduc(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "nduccomponent");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.uc.nduc.NdUcComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "NDUCCComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 groupentrycondition 到 rootMap
 */
private void addGroupEntryCondition(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "groupentrycondition");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // The value is a fully qualified class name. It is stored as text and is not resolved or
         // loaded here.
         map_5.put("class", "nd.sdp.android.im.group_joinpolicy.appfactory.GroupJoinPolicyComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "IMJoinGroupComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
}
