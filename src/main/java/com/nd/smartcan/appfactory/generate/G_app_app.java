/*
 * Builds one fixed, nested configuration tree of maps and lists, holding string settings, a
 * language table, permission texts and a launch-image entry, and returns it from createMap. A
 * local Stack serves as a cursor: each nested container is put into its parent, then pushed so
 * that later puts target it, then popped to return to the parent. The three private helpers fill
 * sub-maps that createMap has just created and pushed. Every push must be matched by a pop before
 * the parent is written again, or keys land in the wrong container. LinkedHashMap keeps keys in
 * insertion order, so the order of puts is the order a reader sees.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so separate createMap calls share no state and each call returns a newly built
 * tree.
 */
public class G_app_app implements IJsonMapCreator
{
    /**
     * Fills the "android" sub-map. The value is the string "21", not an int, so readers must parse
     * it. The one-element stack only keeps the same peek-and-cast pattern that createMap uses.
     */
    private void addAndroidMinSdk(Map<String, Object> obj){
        // A local stack is created for each call, so nothing is shared between helper calls.
        final Stack<Object> stack = new Stack<>();
        stack.push(obj);
        ((Map<String, String>)stack.peek()).put("versionMinSdk", "21");
    }

    /**
     * Makes "default", "chs" and "zh" all resolve to "zh-CN". createMap creates the target map
     * with capacity 3, which matches these three keys.
     */
    private void putLanguageDefaults(Map<String, Object> obj){
        final Stack<Object> stack = new Stack<>();
        stack.push(obj);
        ((Map<String, String>)stack.peek()).put("default", "zh-CN");
        ((Map<String, String>)stack.peek()).put("chs", "zh-CN");
        ((Map<String, String>)stack.peek()).put("zh", "zh-CN");
    }

    /**
     * Fills the LaunchImage sub-map: "default" holds a URL, while "xxxhdpi" and "xxhdpi-2160x1080"
     * are present but hold empty strings, so readers get a key rather than a missing entry for
     * them.
     */
    private void putLaunchImage(Map<String, Object> obj){
        final Stack<Object> stack = new Stack<>();
        stack.push(obj);
        ((Map<String, String>)stack.peek()).put("default", "https://cdn.vendor.example/v0.1/static/cs_app_native_storage/1606442474931.9.png");
        ((Map<String, String>)stack.peek()).put("xxxhdpi", "");
        ((Map<String, String>)stack.peek()).put("xxhdpi-2160x1080", "");
    }

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and construction sets no state. The
     * only effect is that this class names ImAppFix.
     */
    public G_app_app() {
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Walks the tree depth-first with the stack: push map0, then descend into and back out of each
     * container in turn. It ends with map0 alone on the stack.
     */
    @Override
    public Map<String, Object> createMap() {
        // Holds Object because it mixes maps and lists; every peek is cast to the type that the
        // step expects, so a missed pop surfaces as a ClassCastException.
        final Stack<Object> stack = new Stack<>();
        // The capacity of 47 equals the number of top-level keys put below, counted one by one. It
        // is only a sizing hint; the map still grows if more keys are added.
        final Map<String, Object> map0=new LinkedHashMap<>(47);
        stack.push(map0);

        ((Map<String, Object>)stack.peek()).put("js_bridge_access_allowed_list", new ArrayList<>(4));
        stack.push(((Map<String, Object>)stack.peek()).get("js_bridge_access_allowed_list"));

        ((ArrayList<String>)stack.peek()).add("site.vendor.example");
        ((ArrayList<String>)stack.peek()).add("e.vendor.example");
        ((ArrayList<String>)stack.peek()).add("^http:\\/\\/([^\\/?#@]*\\.)?vendor\\.example((\\/)+|$|\\?|\\#)");
        ((ArrayList<String>)stack.peek()).add("^https:\\/\\/([^\\/?#@]*\\.)?vendor\\.example((\\/)+|$|\\?|\\#)");

        // Returns the cursor to map0; without it the next put would cast the list to a Map and
        // fail.
        stack.pop();

        ((Map<String, Object>)stack.peek()).put("android", new LinkedHashMap<>(1));
        // The "android" map was created with capacity 1, matching the single key the helper
        // writes.
        stack.push(((Map<String, Object>)stack.peek()).get("android"));

        // The helper writes into the same map that is on top of the stack, so no result needs to
        // be put back.
        addAndroidMinSdk(((Map<String, Object>)stack.peek()));

        // After this pop the cursor is map0 again, so the settings that follow are top-level.
        // build_time is stored as a Long while every other scalar is a String, so readers must not
        // cast all values to String.
        stack.pop();

        // append
        ((Map<String, String>)stack.peek()).put("uc_version", "1");
        ((Map<String, String>)stack.peek()).put("label", "好问题");
        ((Map<String, String>)stack.peek()).put("rn_debug_mode", "false");
        ((Map<String, String>)stack.peek()).put("unified_url", "http://app.site.vendor.example");
        ((Map<String, String>)stack.peek()).put("main_page", "");
        ((Map<String, String>)stack.peek()).put("sdp-migrated", "");
        ((Map<String, String>)stack.peek()).put("appid", "YOUR_APP_ID");
        ((Map<String, String>)stack.peek()).put("version_code_start", "");
        ((Map<String, String>)stack.peek()).put("launcher", "cmp://com.nd.sdp.uc_component/user_agreement");
        ((Map<String, String>)stack.peek()).put("env", "8");
        ((Map<String, String>)stack.peek()).put("dns_enable", "false");
        ((Map<String, String>)stack.peek()).put("stage", "debug");
        ((Map<String, String>)stack.peek()).put("env_client", "release");
        ((Map<String, Long>)stack.peek()).put("build_time", 1609209701138L);
        ((Map<String, String>)stack.peek()).put("scope", "app");

        ((Map<String, Object>)stack.peek()).put("language_list", new ArrayList<>(18));
        // language_list gets 18 entries, indices 0 to 17, and each is a 3-key map of display, name
        // and alias, where alias holds an android and an ios code.
        stack.push(((Map<String, Object>)stack.peek()).get("language_list"));

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // get(0) is valid only because exactly one map has been added so far; each later get(n)
        // relies on n earlier adds to this list.
        stack.push(((ArrayList<Object>)stack.peek()).get(0));

        ((Map<String, String>)stack.peek()).put("display", "English");
        ((Map<String, String>)stack.peek()).put("name", "en");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        // Stack depth is now four: map0, language_list, the entry, and its alias map.
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "en");
        ((Map<String, String>)stack.peek()).put("ios", "en");

        // The first pop leaves alias and the second leaves the entry, putting the cursor back on
        // language_list for the next add.
        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Alias codes can differ by platform: here android uses "zh-CN" while ios uses "zh-Hans".
        stack.push(((ArrayList<Object>)stack.peek()).get(1));

        ((Map<String, String>)stack.peek()).put("display", "简体中文");
        ((Map<String, String>)stack.peek()).put("name", "zh-CN");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "zh-CN");
        ((Map<String, String>)stack.peek()).put("ios", "zh-Hans");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // The Hong Kong entry keeps "zh-HK" for android but stores "zh-Hant-HK" for ios.
        stack.push(((ArrayList<Object>)stack.peek()).get(2));

        ((Map<String, String>)stack.peek()).put("display", "繁體中文（香港）");
        ((Map<String, String>)stack.peek()).put("name", "zh-HK");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "zh-HK");
        ((Map<String, String>)stack.peek()).put("ios", "zh-Hant-HK");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // For Taiwan the ios alias is "zh-Hant", with no region suffix, unlike the Hong Kong entry
        // above.
        stack.push(((ArrayList<Object>)stack.peek()).get(3));

        ((Map<String, String>)stack.peek()).put("display", "繁體中文（台灣）");
        ((Map<String, String>)stack.peek()).put("name", "zh-TW");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "zh-TW");
        ((Map<String, String>)stack.peek()).put("ios", "zh-Hant");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // The name is "id", but the android alias is "in", so matching by name and matching by
        // android code give different strings.
        stack.push(((ArrayList<Object>)stack.peek()).get(4));

        ((Map<String, String>)stack.peek()).put("display", "Indonesia");
        ((Map<String, String>)stack.peek()).put("name", "id");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "in");
        ((Map<String, String>)stack.peek()).put("ios", "id");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 5; here name and both alias codes are the same string, as in most remaining
        // entries.
        stack.push(((ArrayList<Object>)stack.peek()).get(5));

        ((Map<String, String>)stack.peek()).put("display", "ไทย");
        ((Map<String, String>)stack.peek()).put("name", "th");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "th");
        ((Map<String, String>)stack.peek()).put("ios", "th");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 6; the display text is in Arabic script, so any layout that uses display must
        // handle right-to-left text.
        stack.push(((ArrayList<Object>)stack.peek()).get(6));

        ((Map<String, String>)stack.peek()).put("display", "عربي");
        ((Map<String, String>)stack.peek()).put("name", "ar");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "ar");
        ((Map<String, String>)stack.peek()).put("ios", "ar");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 7; display is in English ("Malay"), while entries such as index 8 use the native
        // name.
        stack.push(((ArrayList<Object>)stack.peek()).get(7));

        ((Map<String, String>)stack.peek()).put("display", "Malay");
        ((Map<String, String>)stack.peek()).put("name", "ms");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "ms");
        ((Map<String, String>)stack.peek()).put("ios", "ms");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 8; name and aliases are all "ru".
        stack.push(((ArrayList<Object>)stack.peek()).get(8));

        ((Map<String, String>)stack.peek()).put("display", "русский");
        ((Map<String, String>)stack.peek()).put("name", "ru");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "ru");
        ((Map<String, String>)stack.peek()).put("ios", "ru");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 9; the display text holds non-ASCII letters, as do several others.
        stack.push(((ArrayList<Object>)stack.peek()).get(9));

        ((Map<String, String>)stack.peek()).put("display", "Türkçe");
        ((Map<String, String>)stack.peek()).put("name", "tr");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "tr");
        ((Map<String, String>)stack.peek()).put("ios", "tr");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 10; display is the English word "German", not a native name.
        stack.push(((ArrayList<Object>)stack.peek()).get(10));

        ((Map<String, String>)stack.peek()).put("display", "German");
        ((Map<String, String>)stack.peek()).put("name", "de");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "de");
        ((Map<String, String>)stack.peek()).put("ios", "de");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 11; same pattern as index 10.
        stack.push(((ArrayList<Object>)stack.peek()).get(11));

        ((Map<String, String>)stack.peek()).put("display", "French");
        ((Map<String, String>)stack.peek()).put("name", "fr");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "fr");
        ((Map<String, String>)stack.peek()).put("ios", "fr");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 12; same pattern as index 10.
        stack.push(((ArrayList<Object>)stack.peek()).get(12));

        ((Map<String, String>)stack.peek()).put("display", "Spanish");
        ((Map<String, String>)stack.peek()).put("name", "es");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "es");
        ((Map<String, String>)stack.peek()).put("ios", "es");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 13; name and aliases are all "ja".
        stack.push(((ArrayList<Object>)stack.peek()).get(13));

        ((Map<String, String>)stack.peek()).put("display", "日本語");
        ((Map<String, String>)stack.peek()).put("name", "ja");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "ja");
        ((Map<String, String>)stack.peek()).put("ios", "ja");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 14 uses an underscore in "pt_PT", unlike the hyphenated tags elsewhere, and shares
        // display "Português" with index 15, so only name tells them apart.
        stack.push(((ArrayList<Object>)stack.peek()).get(14));

        ((Map<String, String>)stack.peek()).put("display", "Português");
        ((Map<String, String>)stack.peek()).put("name", "pt_PT");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "pt_PT");
        ((Map<String, String>)stack.peek()).put("ios", "pt_PT");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 15, plain "pt"; a lookup by display text alone would find two entries.
        stack.push(((ArrayList<Object>)stack.peek()).get(15));

        ((Map<String, String>)stack.peek()).put("display", "Português");
        ((Map<String, String>)stack.peek()).put("name", "pt");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "pt");
        ((Map<String, String>)stack.peek()).put("ios", "pt");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 16, "en-US", is separate from the plain "en" entry at index 0.
        stack.push(((ArrayList<Object>)stack.peek()).get(16));

        ((Map<String, String>)stack.peek()).put("display", "English-US");
        ((Map<String, String>)stack.peek()).put("name", "en-US");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "en-US");
        ((Map<String, String>)stack.peek()).put("ios", "en-US");

        stack.pop();

        stack.pop();

        ((ArrayList<Object>)stack.peek()).add(new LinkedHashMap<>(3));
        // Index 17 is the last entry, which brings the list to its capacity of 18.
        stack.push(((ArrayList<Object>)stack.peek()).get(17));

        ((Map<String, String>)stack.peek()).put("display", "བོད་ཡིག");
        ((Map<String, String>)stack.peek()).put("name", "bo");

        ((Map<String, Object>)stack.peek()).put("alias", new LinkedHashMap<>(2));
        stack.push(((Map<String, Object>)stack.peek()).get("alias"));

        ((Map<String, String>)stack.peek()).put("android", "bo");
        ((Map<String, String>)stack.peek()).put("ios", "bo");

        stack.pop();

        stack.pop();

        // This third pop, after alias and entry, leaves language_list, so the cursor is map0
        // again.
        stack.pop();

        ((Map<String, Object>)stack.peek()).put("language_enable", new ArrayList<>(1));
        // Only "zh-CN" is enabled, which is one of the 18 names in language_list.
        stack.push(((Map<String, Object>)stack.peek()).get("language_enable"));

        ((ArrayList<String>)stack.peek()).add("zh-CN");

        stack.pop();

        ((Map<String, Object>)stack.peek()).put("language_group", new ArrayList<>(1));
        // language_group is a list of lists; its one inner list also holds only "zh-CN".
        stack.push(((Map<String, Object>)stack.peek()).get("language_group"));

        ((ArrayList<Object>)stack.peek()).add(new ArrayList<>(1));
        // Index 0 exists because of the add just above; the stack is now map0, outer list, inner
        // list.
        stack.push(((ArrayList<Object>)stack.peek()).get(0));

        ((ArrayList<String>)stack.peek()).add("zh-CN");

        // Two pops are needed here, one for the inner list and one for the outer list, to return
        // to map0.
        stack.pop();

        stack.pop();

        ((Map<String, Object>)stack.peek()).put("language_default", new LinkedHashMap<>(3));
        // Created with capacity 3 to match the three keys that putLanguageDefaults writes.
        stack.push(((Map<String, Object>)stack.peek()).get("language_default"));

        putLanguageDefaults(((Map<String, Object>)stack.peek()));

        // After this pop the six URL and id strings below go into map0.
        stack.pop();

        // append
        ((Map<String, String>)stack.peek()).put("update_host", "https://update.vendor.example/");
        ((Map<String, String>)stack.peek()).put("history_url", "https://history.vendor.example/");
        ((Map<String, String>)stack.peek()).put("lite_app_host", "https://lite-app.vendor.example/v1");
        ((Map<String, String>)stack.peek()).put("sub_app_manage", "https://sub-app.vendor.example/");
        ((Map<String, String>)stack.peek()).put("domain_service", "https://domain.vendor.example/");
        ((Map<String, String>)stack.peek()).put("pkgid", "YOUR_APP_ID");

        ((Map<String, Object>)stack.peek()).put("ScreenOrientation", new ArrayList<>(0));
        // The list is pushed and popped with nothing added, so ScreenOrientation is present as an
        // empty list, not absent.
        stack.push(((Map<String, Object>)stack.peek()).get("ScreenOrientation"));



        // Restores map0 before LaunchImage is created.
        stack.pop();

        ((Map<String, Object>)stack.peek()).put("LaunchImage", new LinkedHashMap<>(3));
        // The capacity of 3 matches the three keys putLaunchImage writes.
        stack.push(((Map<String, Object>)stack.peek()).get("LaunchImage"));

        putLaunchImage(((Map<String, Object>)stack.peek()));

        // The remaining values are top-level strings. In PermissionSettingExplain each "\\n"
        // stores a backslash followed by n, not a line break.
        stack.pop();

        // append
        ((Map<String, String>)stack.peek()).put("usesCleartextTraffic", "true");
        ((Map<String, String>)stack.peek()).put("usesArm64V8a", "false");
        ((Map<String, String>)stack.peek()).put("InformationSecurity", "我们会采取符合业界标准、合理可行的安全防护措施保护您提供的个人信息安全，防止个人信息遭到未经授权访问、公开披露、使用、修改、损坏或丢失。我们有行业先进的以数据为核心，围绕数据生命周期进行的数据安全管理体系，从组织建设、制度设计、人员管理、产品技术等方面多维度提升整个系统的安全性。关于我们对于您个人信息安全技术措施，您可查看相应产品或服务的隐私政策。");
        ((Map<String, String>)stack.peek()).put("PermissionSettingExplain", "如要开启或关闭权限授予，请按照以下步骤操作：\\n1.打开手机设置\\n2.在应用列表内找到应用\\n3.点击进入，查看或修改权限设置");
        ((Map<String, String>)stack.peek()).put("LOCATION", "为您提供周边的服务信息与引导");
        ((Map<String, String>)stack.peek()).put("STORAGE", "为您提供下载及缓存文件服务");
        ((Map<String, String>)stack.peek()).put("PHONE", "为您提供信息推送和安全风控服务");
        ((Map<String, String>)stack.peek()).put("CAMERA", "为您提供图片或视频的取用和上传服务");
        ((Map<String, String>)stack.peek()).put("MICROPHONE", "为您提供语音交互、语音搜索与客服电话服务");
        ((Map<String, String>)stack.peek()).put("MICROPHONE_detail", "我们访问您的麦克风是为了使您可以实现语音功能，或帮助您与我们的客服或客服机器人实现语音交互。在这些功能中我们会收集您的录音内容以识别您的需求。");
        ((Map<String, String>)stack.peek()).put("STORAGE_detail", "我们访问您的存储是为了方便您顺利的将网络上的数据保存进手机，或记住数据交换的缓存文件服务。");
        ((Map<String, String>)stack.peek()).put("PHONE_detail", "我们访问您的电话设备是为了保障向您提供的服务的安全稳定运行，实现风控验证。");
        ((Map<String, String>)stack.peek()).put("LOCATION_detail", "我们访问您的位置信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");
        ((Map<String, String>)stack.peek()).put("CAMERA_detail", "我们访问您的相册可以帮助您实现您手机中的照片、图片或视频的取用和上传，便于您进行更换头像、发表评论/分享或与客服沟通时证明您所遇到的问题。");
        ((Map<String, String>)stack.peek()).put("gradle_property_android_plugin_enabled", "true");
        ((Map<String, String>)stack.peek()).put("changeRuntimeConfig", "false");
        ((Map<String, String>)stack.peek()).put("useFitRtl", "false");
        ((Map<String, String>)stack.peek()).put("gradle_property_android_guard_so_mode", "none");

        // Only map0 is left on the stack; the stack is discarded, and the caller receives the tree
        // built by this call.
        return map0;
    }
}
