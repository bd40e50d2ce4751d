package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each add method fills the map it is given with one component entry. All entries are built with
 * the same push, attach, fill and pop sequence on a local stack, so the stack is empty of children
 * again when a method returns.
 */
public class G_app_components implements IJsonListCreator {

    // 组件库里添加做支付的组件
    private void addPaymentComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);

        // Every section is hung on the caller's map at the stack's top. The child map is pushed
        // first, then attached, so the same object is both stored under its key and filled
        // afterwards. Filling it after the put still shows up in jsonList. A null jsonList fails
        // here with a NullPointerException before anything is written.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "payment");
        }
        // Popping leaves jsonList on top again. Each later section is therefore a sibling key of
        // "component" in jsonList, not nested inside it.
        currentJson.pop();
        // Map.put replaces an existing value. If jsonList already holds "native-android", it is
        // overwritten, not merged.
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "NDPaymentComponent");
        }
        currentJson.pop();
        // "type" lists which platform sections this entry declares. Keep it in step with the keys
        // written above it: here native-android and native-ios, so the list has two entries.
        Map typeParent = (Map) currentJson.peek();
        // The initial capacity of 2 matches the two names added below. Capacity is only a sizing
        // hint, so adding more names still works.
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addSocialShopComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same layout as the payment entry: component, native-android, native-ios, then
        // react-android and react-ios, then type. All of them are direct keys of jsonList.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.social");
            component.put("name", "socialshop");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.android.store.StoreComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "SocialShopComponent");
        }
        currentJson.pop();
        // React sections carry two fields, so the map is sized 2. The npm value is one string that
        // already contains its own quote characters, in the form "name":"version". Write it out as
        // a plain string rather than parsing it.
        Map reactAndroidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        reactAndroidParent.put("react-android", currentJson.peek());
        Map reactAndroid = (Map) currentJson.peek();
        {
            reactAndroid.put("npm", "\"@sdp.nd/rn-socialshop\":\"2.0.7\"");
            // build_time is stored as a long literal. The L suffix keeps it a Long in the map;
            // without it the literal would be out of int range and would not compile.
            reactAndroid.put("build_time", 1608799255616L);
        }
        currentJson.pop();
        // The react-ios entry repeats the npm string from react-android but has its own
        // build_time. The two platforms are kept as separate maps, so editing one does not change
        // the other.
        Map reactIosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        reactIosParent.put("react-ios", currentJson.peek());
        Map reactIos = (Map) currentJson.peek();
        {
            reactIos.put("npm", "\"@sdp.nd/rn-socialshop\":\"2.0.7\"");
            reactIos.put("build_time", 1609209689643L);
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        // Four type names for four platform sections. The order written here is react-ios,
        // react-android, native-android, native-ios. It is not the order the sections were put
        // into jsonList.
        currentJson.push(new ArrayList(4));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("react-ios");
            types.add("react-android");
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addWalletComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry: component, native-android, native-ios and a two-entry
        // type list.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "wallet");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.sdp.star.wallet.base.WalletComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "WalletComponent");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addSocialBlacklistComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.social");
            component.put("name", "social-blacklist");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            // The Android class is an empty string, not a missing key. Readers of "native-android"
            // will find the key present with an empty value.
            nativeAndroid.put("class", "");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "SocialBlacklistSDK");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addE101ExtendComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // This entry writes only "component" and "type". No platform sections are added.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "e101-extend");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        // The type list is created empty with capacity 0. jsonList still gets a "type" key,
        // holding an empty list rather than null.
        currentJson.push(new ArrayList(0));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addReportSdkComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "reportsdk");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.quaviro.maf.QcMafComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "QualityReportSDKComponent");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addCommonGradleComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Like e101-extend: only "component" and an empty "type" list.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "common-gradle");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(0));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addUiQrcodeComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // There is an Android section but no iOS section.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "ui-qrcode");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        // "library" is listed in type without a matching "library" key in jsonList. Only
        // native-android has a section of its own.
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("library");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addFlashchatComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same layout as ui-qrcode. There is a native-android section whose class is an empty
        // string, and the type list is native-android plus library.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.social");
            component.put("name", "flashchat");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("library");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addDownloadManagerComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // There is only a native-android section, with an empty class. The type list holds that
        // single name, so it is sized 1.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "download-manager");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(1));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addElearningCourseComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "elearning-course");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.hy.android.course.CourseComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "ElearnCourse2Component");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addUserFeedbackComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same layout as socialshop: two native sections, two react sections with npm strings and
        // build_time longs, and a four-name type list.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.oa");
            component.put("name", "user_feedback");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.android.sdp.userfeedback.UserFeedbackComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "UserFeedbackComponent");
        }
        currentJson.pop();
        Map reactAndroidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        reactAndroidParent.put("react-android", currentJson.peek());
        Map reactAndroid = (Map) currentJson.peek();
        {
            // The npm string embeds its own quotes in the same "name":"version" form as the
            // socialshop entry.
            reactAndroid.put("npm", "\"@sdp.nd/rn-userfeedback\":\"2.0.263\"");
            reactAndroid.put("build_time", 1606360487728L);
        }
        currentJson.pop();
        Map reactIosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        reactIosParent.put("react-ios", currentJson.peek());
        Map reactIos = (Map) currentJson.peek();
        {
            reactIos.put("npm", "\"@sdp.nd/rn-userfeedback\":\"2.0.263\"");
            reactIos.put("build_time", 1609209689643L);
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(4));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("react-ios");
            types.add("react-android");
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addForumComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.social");
            component.put("name", "forum");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.forum.ForumComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "ForumComponent");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addWechatShareComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // iOS only. No "native-android" key is written, and the type list holds just native-ios.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.social");
            component.put("name", "wechatshare");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "SocialShareWechatComponent");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(1));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addInputPanelComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // No platform sections are written; the type list holds only "library".
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "inputpanel");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(1));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("library");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addElearnEnrollComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "elearn-enroll");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.hy.android.enroll.EnrollComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "ElearnEnroll2Component");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addImRobotComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "im-robot");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.sdp.im.robot.ImRobotComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "IMRobotComponent");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addVideoLiveComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // Same shape as the payment entry.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.component");
            component.put("name", "videolive");
        }
        currentJson.pop();
        Map androidParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        androidParent.put("native-android", currentJson.peek());
        Map nativeAndroid = (Map) currentJson.peek();
        {
            nativeAndroid.put("class", "com.nd.sdp.live.SmartLiveComponent");
        }
        currentJson.pop();
        Map iosParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(1));
        iosParent.put("native-ios", currentJson.peek());
        Map nativeIos = (Map) currentJson.peek();
        {
            nativeIos.put("class", "VideoLiveComponent");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(2));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        {
            types.add("native-android");
            types.add("native-ios");
        }
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
    private void addApfCiComponent(Map<String, Object> jsonList) {
        // currentJson 表示当前指针指向的Map
        Stack<Object> currentJson = new Stack<>();
        // 一开始指针指向传进来的jsonList
        currentJson.push(jsonList);
        // This entry uses a different namespace from the others. Like e101-extend, it writes only
        // "component" and an empty "type" list.
        Map componentParent = (Map) currentJson.peek();
        currentJson.push(new LinkedHashMap(2));
        componentParent.put("component", currentJson.peek());
        Map component = (Map) currentJson.peek();
        {
            component.put("namespace", "com.nd.sdp.app.factory.build");
            component.put("name", "apf-ci");
        }
        currentJson.pop();
        Map typeParent = (Map) currentJson.peek();
        currentJson.push(new ArrayList(0));
        typeParent.put("type", currentJson.peek());
        ArrayList types = (ArrayList) currentJson.peek();
        currentJson.pop();
        Map current = (Map) currentJson.peek();
    }
}
