package com.nd.smartcan.appfactory.generate;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Each private add method fills one caller-supplied map with a single component description under
 * the keys "component", "native-android", "native-ios" and "type", and nests new maps and lists
 * inside it.
 */
public class G_app_components implements IJsonListCreator {

    /**
     * These key and tag strings are shared by every method, so renaming one changes the output of
     * every component at once.
     */
    private static final String NATIVE_ANDROID = "native-android";
    private static final String NATIVE_IOS = "native-ios";
    private static final String LIBRARY = "library";
    /**
     * The key is spelled "class"; CLAZZ is only the Java constant name, because class is a
     * reserved word.
     */
    private static final String CLAZZ = "class";
    private static final String TYPE = "type";
    private static final String COMPONENT = "component";
    private static final String NAMESPACE = "namespace";
    private static final String NAME = "name";

    /**
     * The parent map must not be null: the first put into it throws NullPointerException before
     * anything else is written.
     */
    private void addTimepickerComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        // At this point the stack holds only the parent, so peek returns the argument itself.
        // Every later mapRootParent is the same object again.
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        // The child map was linked into the parent before it is filled. Later puts are still
        // visible through the parent, because the parent holds the same reference, not a copy.
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "timepicker");
        //栈顶直接切换为父节点
        stack.pop();
        // After the pop the parent is back on top. Reading it again here keeps the push-link-pop
        // rhythm identical for each key.
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        // The Android entry is written with an empty class string. The key exists, but its value
        // carries no class name.
        mapAndroid.put(CLAZZ, "");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        // The list is created as ArrayList<Object> but read as ArrayList<String> below. This
        // unchecked cast works because generics are erased at run time, and only String constants
        // are ever added.
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        // The order of adds is the order a reader of the list will see. Here the platform tag
        // comes before "library".
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(LIBRARY);
        // 出栈
        stack.pop();
        // After the final pop the stack holds only the parent again, so each method ends with the
        // stack back at its starting depth.
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This method writes the same four-key shape with both platform entries: an empty Android
     * class and a named iOS class, with the type list ["native-android", "native-ios"].
     */
    private void addQcAppLanuchSdkBizComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "qcapplanuchsdkbiz");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "");
        // Popping before the next push matters: without it the iOS map would be linked under the
        // Android map's slot on the stack. The parent would still receive it only because
        // mapRootParent is re-read from peek.
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        // The iOS class name is stored exactly as given. Nothing here checks that such a class
        // exists.
        mapIOS.put(CLAZZ, "QCAppLanuchSDKComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This method follows the same shape as the one above, with different component names and an
     * iOS class. The Android class is empty.
     */
    private void addCatalogServiceComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "catalogservice");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "CACCatalogComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * Both platform entries carry a class name here. The Android value is a fully qualified Java
     * name, while the iOS value is a bare class name.
     */
    private void addDemoRnComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "demo-rn");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.sdp.android.rncommon.demo.RNCommonComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "RNCommonComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * The namespace differs from most methods here ("com.nd.social"), so namespace and name
     * together identify the component, not the name alone.
     */
    private void addSocialShareComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.social");
        mapNewComponent.put(NAME, "socialShare");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.android.socialshare.config.ShareComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "SocialShareComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This method is a library-type entry like addTimepickerComponent: there is no "native-ios"
     * key, and the type list ends with "library".
     */
    private void addUiEmotionPanelComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "ui-emotion-panel");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(LIBRARY);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This is the minimal shape: the parent gets only "component" and an empty "type" list, with
     * no platform entries.
     */
    private void addE101ExamComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "e101-exam");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        // The list has capacity 0 and stays empty. A reader of "type" gets an empty list, not null
        // and not a missing key.
        stack.push(new ArrayList<Object>(0));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * The type list has three entries in the order ["native-android", "library", "native-ios"].
     * The capacity of 3 matches that count exactly.
     */
    private void addAggregationSearchComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "aggregationsearchcomponent");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "AggregateSearchComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        // The capacity is only a sizing hint. Adding a fourth tag would still work, with the list
        // growing as needed.
        stack.push(new ArrayList<Object>(3));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(LIBRARY);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This method has the same three-tag shape as above, under the "com.nd.social" namespace, with
     * class names on both platforms.
     */
    private void addRewardCenterComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.social");
        mapNewComponent.put(NAME, "rewardcenter");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.android.rewardcentersdk.RewardcenterSdkComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "PrivilegeSDK");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(3));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(LIBRARY);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This method uses its own namespace "com.nd.pbl" and carries both platform classes. The iOS
     * value contains an underscore and is stored as is.
     */
    private void addPblComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.pbl");
        mapNewComponent.put(NAME, "pblcomponent");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.pbl.pblcomponent.base.LifeComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "pbl_component");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * The Android class is empty and the iOS class is named. The type list has two platform tags
     * and no "library".
     */
    private void addTagSdkComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "tag-sdk");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "TagsManager");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This namespace is one level deeper ("com.nd.sdp.component.common"). The type list has three
     * tags while the Android class is empty.
     */
    private void addNdAvatarLoaderComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component.common");
        mapNewComponent.put(NAME, "nd-avatarloader");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "MUIAvatar");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(3));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(LIBRARY);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * Both platform classes are named. The type list is ["native-android", "native-ios"].
     */
    private void addE101CollectionComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "e101-collection");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.ele.collection.EleCollectionComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "elearn_collectionComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * The namespace here is "com.nd.sdp.library", yet the type list contains no "library" tag. The
     * tag list and the namespace are set independently of each other.
     */
    private void addCsComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.library");
        mapNewComponent.put(NAME, "cscom");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.sdp.cs.CsComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "CSComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This method has the same two-platform shape. The Android class name is a long fully
     * qualified path, and the iOS class uses underscores.
     */
    private void addEduStudycontentComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "edu-studycontent");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.hy.android.content.lib.player.ContentLibPlayerComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();

        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "edu_contentlib_component");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This is the three-tag shape with class names on both platforms.
     */
    private void addCountrySelectComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "countryselect");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.sdp.android.countryselect.CountrySelectComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "MUICountrySelect");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(3));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(LIBRARY);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * Like addE101ExamComponent, the parent ends with only "component" and an empty "type" list.
     */
    private void addApmSuiteComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "apm-suite");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(0));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * This method also has the minimal shape: "component" plus an empty "type" list, and no
     * platform keys.
     */
    private void addE101PlayerComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "e101-player");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(0));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }

    /**
     * Both platform classes are named. The iOS value is stored exactly as spelled, so any lookup
     * by that name must use the same spelling.
     */
    private void addVoiceTransformComponent(Map<String, Object> mapElementParent) {
        //创建辅助堆栈
        Stack<Object> stack = new Stack<Object>();

        // 参见最外层父节点
        stack.push(mapElementParent);
        Map<String, Object> mapRootParent = (Map<String, Object>) stack.peek();

        // 创建新组件本身Map
        stack.push(new LinkedHashMap<String, Object>(2));

        // 对应于1层 信息填充到新组件的父节点
        mapRootParent.put(COMPONENT, stack.peek());
        Map<String, Object> mapNewComponent = (Map<String, Object>) stack.peek();
        mapNewComponent.put(NAMESPACE, "com.nd.sdp.component");
        mapNewComponent.put(NAME, "voicetransform");
        //栈顶直接切换为父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_ANDROID, stack.peek());
        Map<String, Object> mapAndroid = (Map<String, Object>) stack.peek();
        mapAndroid.put(CLAZZ, "com.nd.audio.transform.AudioTranComponent");
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        mapRootParent.put(NATIVE_IOS, stack.peek());
        Map<String, Object> mapIOS = (Map<String, Object>) stack.peek();
        mapIOS.put(CLAZZ, "VoiceTransfromComponent");
        //换回父节点
        stack.pop();
        mapRootParent = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<Object>(2));
        mapRootParent.put(TYPE, stack.peek());
        ArrayList<String> listType = (ArrayList<String>) stack.peek();
        listType.add(NATIVE_ANDROID);
        listType.add(NATIVE_IOS);
        // 出栈
        stack.pop();
        Map<String, Object> mapGenerator = (Map<String, Object>) stack.peek();
    }
}
