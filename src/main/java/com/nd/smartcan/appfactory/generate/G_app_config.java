/*
 * Builds one fixed, nested configuration tree of LinkedHashMaps and ArrayLists and returns its
 * root from createMap. A Stack acts as a cursor over the tree. Each container is pushed, attached
 * to its parent through peek, filled, then popped, so the root map stays at the bottom and is
 * re-read with peek before each group of keys. Two private helpers fill the i18n and
 * language_default maps they are handed, in place. Every map is a LinkedHashMap, so anything
 * walking the tree sees keys in the order they were put.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so instances hold no state between calls, and each createMap call builds a
 * brand-new tree.
 */
public class G_app_config implements IJsonMapCreator {
    public G_app_config() {
        // never runs, but keeps a compiled reference to ImAppFix
        if(Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<String, Object> createMap() {
        // Rule kept throughout: every push is matched by a pop inside the same block, so when each
        // top-level block ends only the root is left. If a pop were dropped, a later (Map) cast of
        // peek would hit an ArrayList and throw ClassCastException.
        Stack<Object> stack = new Stack<>();
        // 37 is exactly the number of top-level keys put below. HashMap rounds it up to a table of
        // 64 with a threshold of 48 at the default load factor, so these puts never trigger a
        // resize.
        Map<String, Object> map10 = new LinkedHashMap<>(37);
        stack.push(map10);
        // map11 is only an alias for the stack top. It is re-read before each group, and that is
        // correct only while the root is the sole element left.
        Map<String, Object> map11 = (Map<String, Object>)stack.peek();
        {
            // Capacity 1 matches the single map added to it. The value shape is a one-element list
            // wrapping a map of settings.
            ArrayList<Object> list124 = new ArrayList<>(1);
            stack.push(list124);
            // The list is put into the root before it is filled; the root holds the same list
            // object, so the adds below still show up under this key.
            map11.put("iOSUsageDescription", stack.peek());
            ArrayList<Object> list125 = (ArrayList<Object>)stack.peek();
            {
                // Capacity 5 matches the five keys put into it.
                Map<String, Object> map12 = new LinkedHashMap<>(5);
                stack.push(map12);
                list125.add(stack.peek());
                Map<String, Object> map13 = (Map<String, Object>)stack.peek();
                {
                    // Values are stored verbatim. Some are readable prompt text and some are
                    // UUID-shaped strings, and no lookup or translation is done here.
                    map13.put("NSMicrophoneUsageDescription", "303a8c05-a34a-4816-9e74-4db97a428fae");
                    map13.put("NSLocationAlwaysUsageDescription", "为您提供周边的服务信息与引导。");
                    map13.put("NSPhotoLibraryUsageDescription", "为您提供图片或视频的取用和上传服务。");
                    map13.put("NSPhotoLibraryAddUsageDescription", "1917239b-c7b0-4552-b238-8f7f751ded46");
                    map13.put("NSRemindersUsageDescription", "66ba90b7-e6cc-4c9e-a647-406105507418");
                }
                // Pops the inner map so the list is on top again before it is itself popped.
                stack.pop();
            }
            // Re-reads the list from the top; the following pop then leaves the root as the sole
            // element.
            list125 = (ArrayList<Object>)stack.peek();
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            ArrayList<Object> list126 = new ArrayList<>(1);
            stack.push(list126);
            // "android" follows the same shape as iOSUsageDescription: a list holding one settings
            // map.
            map11.put("android", stack.peek());
            ArrayList<Object> list127 = (ArrayList<Object>)stack.peek();
            {
                // Capacity 6 matches the six keys put below.
                Map<String, Object> map14 = new LinkedHashMap<>(6);
                stack.push(map14);
                list127.add(stack.peek());
                Map<String, Object> map15 = (Map<String, Object>)stack.peek();
                {
                    // Empty strings are stored rather than left out, so these keys exist in the
                    // tree with an empty value and a containsKey check on them returns true.
                    map15.put("android_lancher_icon", "");
                    // The only non-empty value in the android settings map is this image URL.
                    map15.put("notice", "http://cs.vendor.example/v0.1/static/cs_app_native_storage/1532500520488.png");
                    map15.put("versionMinSdk", "");
                    map15.put("android_debug_mode", "");
                    map15.put("targetSdkVersion", "");
                    map15.put("android_app_bundles", "");
                }
                stack.pop();
            }
            list127 = (ArrayList<Object>)stack.peek();
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            // Values that read as numbers or booleans, such as "1" and "false", are stored as
            // Strings, so a consumer must parse them; build_time below is the one value in the
            // tree stored as a Long.
            map11.put("org_type", "");
            map11.put("uc_version", "1");
            map11.put("label", "好问题");
            map11.put("rn_debug_mode", "false");
            ArrayList<Object> list128 = new ArrayList<>(1);
            stack.push(list128);
            // "ios" also holds a one-element list wrapping a settings map, with six keys, one of
            // which is a nested list.
            map11.put("ios", stack.peek());
            ArrayList<Object> list129 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map16 = new LinkedHashMap<>(6);
                stack.push(map16);
                list129.add(stack.peek());
                Map<String, Object> map17 = (Map<String, Object>)stack.peek();
                {
                    map17.put("ios_standard_architecture", "");
                    map17.put("pad", "");
                    map17.put("versionMinSdk", "");
                    map17.put("ios_ats_arbitrary", "");
                    map17.put("UIFileSharing", "");
                    // Capacity 0 gives an empty list that is still attached, so
                    // universal_link_paths is present as [] rather than missing.
                    ArrayList<Object> list130 = new ArrayList<>(0);
                    stack.push(list130);
                    map17.put("universal_link_paths", stack.peek());
                    ArrayList<Object> list131 = (ArrayList<Object>)stack.peek();
                    // Pops the empty list. This leaves the ios settings map on top, which the next
                    // two lines re-read and then pop.
                    stack.pop();
                }
                map17 = (Map<String, Object>)stack.peek();
                stack.pop();
            }
            list129 = (ArrayList<Object>)stack.peek();
            // After this pop only the root remains, which the peek that follows relies on.
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            map11.put("unified_url", "http://app.site.vendor.example");
            map11.put("main_page", "");
            map11.put("filename", "");
            // multi_channel is likewise attached as an empty list, so the key exists with no
            // entries.
            ArrayList<Object> list132 = new ArrayList<>(0);
            stack.push(list132);
            map11.put("multi_channel", stack.peek());
            ArrayList<Object> list133 = (ArrayList<Object>)stack.peek();
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            map11.put("v_org_name", "");
            map11.put("sdp-migrated", "");
            // appid is a fixed string literal, so every tree built here carries the same id.
            map11.put("appid", "YOUR_APP_ID");
            map11.put("inst_id", "");
            map11.put("org_name", "");
            map11.put("version_code_start", "");
            map11.put("node_id", "");
            map11.put("launcher", "cmp://com.nd.sdp.uc_component/user_agreement");
            // env and the flag values that follow are Strings, not numbers or Booleans, matching
            // the other scalar settings.
            map11.put("env", "8");
            map11.put("dns_enable", "false");
            map11.put("stage", "debug");
            map11.put("env_client", "release");
            ArrayList<Object> list134 = new ArrayList<>(1);
            stack.push(list134);
            // "language" is a list with one entry shaped like the language_list entries below:
            // name, display, and a per-platform alias map.
            map11.put("language", stack.peek());
            ArrayList<Object> list135 = (ArrayList<Object>)stack.peek();
            {
                // Capacity 3 matches name, display and alias.
                Map<String, Object> map18 = new LinkedHashMap<>(3);
                stack.push(map18);
                list135.add(stack.peek());
                Map<String, Object> map19 = (Map<String, Object>)stack.peek();
                {
                    map19.put("name", "zh-CN");
                    map19.put("display", "简体中文");
                    // alias maps each platform to its own code for the same language, e.g. android
                    // gets "zh-CN" while ios gets "zh-Hans".
                    Map<String, Object> map20 = new LinkedHashMap<>(2);
                    stack.push(map20);
                    map19.put("alias", stack.peek());
                    Map<String, Object> map21 = (Map<String, Object>)stack.peek();
                    {
                        map21.put("android", "zh-CN");
                        map21.put("ios", "zh-Hans");
                    }
                    // Pops the alias map, then the next pop removes the entry map, leaving the
                    // list on top.
                    stack.pop();
                }
                stack.pop();
            }
            list135 = (ArrayList<Object>)stack.peek();
            // Pops the language list, restoring the root as the sole element.
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            // Capacity 1 matches the single key addChineseDisplayName puts.
            Map<String, Object> map22 = new LinkedHashMap<>(1);
            stack.push(map22);
            map11.put("i18n", stack.peek());
            // The helper mutates the map it is given, and peek here is the same object just put
            // under i18n, so the root sees the key the helper adds.
            addChineseDisplayName((Map<String, Object>) stack.peek());
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            // The one Long in the tree, written as a millisecond literal with the L suffix so it
            // is boxed as Long, not Integer.
            map11.put("build_time", 1609209701138L);
            map11.put("scope", "app");
            // Capacity 18 matches the 18 language entries added below, from en through bo.
            ArrayList<Object> list136 = new ArrayList<>(18);
            stack.push(list136);
            map11.put("language_list", stack.peek());
            ArrayList<Object> list137 = (ArrayList<Object>)stack.peek();
            {
                // Each language entry has the same shape: display, name, then an alias map keyed
                // by android and ios. Here display comes before name, the reverse of the entry
                // under "language".
                Map<String, Object> map23 = new LinkedHashMap<>(3);
                stack.push(map23);
                list137.add(stack.peek());
                Map<String, Object> map24 = (Map<String, Object>)stack.peek();
                {
                    map24.put("display", "English");
                    map24.put("name", "en");
                    Map<String, Object> map25 = new LinkedHashMap<>(2);
                    stack.push(map25);
                    map24.put("alias", stack.peek());
                    Map<String, Object> map26 = (Map<String, Object>)stack.peek();
                    {
                        map26.put("android", "en");
                        map26.put("ios", "en");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            // Re-reading the list is a no-op because it stays on top; it is popped only once,
            // after the last entry.
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map27 = new LinkedHashMap<>(3);
                stack.push(map27);
                list137.add(stack.peek());
                Map<String, Object> map28 = (Map<String, Object>)stack.peek();
                {
                    map28.put("display", "简体中文");
                    map28.put("name", "zh-CN");
                    Map<String, Object> map29 = new LinkedHashMap<>(2);
                    stack.push(map29);
                    map28.put("alias", stack.peek());
                    Map<String, Object> map30 = (Map<String, Object>)stack.peek();
                    {
                        map30.put("android", "zh-CN");
                        map30.put("ios", "zh-Hans");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map31 = new LinkedHashMap<>(3);
                stack.push(map31);
                list137.add(stack.peek());
                Map<String, Object> map32 = (Map<String, Object>)stack.peek();
                {
                    map32.put("display", "繁體中文（香港）");
                    map32.put("name", "zh-HK");
                    Map<String, Object> map33 = new LinkedHashMap<>(2);
                    stack.push(map33);
                    map32.put("alias", stack.peek());
                    Map<String, Object> map34 = (Map<String, Object>)stack.peek();
                    {
                        map34.put("android", "zh-HK");
                        map34.put("ios", "zh-Hant-HK");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map35 = new LinkedHashMap<>(3);
                stack.push(map35);
                list137.add(stack.peek());
                Map<String, Object> map36 = (Map<String, Object>)stack.peek();
                {
                    map36.put("display", "繁體中文（台灣）");
                    map36.put("name", "zh-TW");
                    Map<String, Object> map37 = new LinkedHashMap<>(2);
                    stack.push(map37);
                    map36.put("alias", stack.peek());
                    Map<String, Object> map38 = (Map<String, Object>)stack.peek();
                    {
                        map38.put("android", "zh-TW");
                        map38.put("ios", "zh-Hant");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map39 = new LinkedHashMap<>(3);
                stack.push(map39);
                list137.add(stack.peek());
                Map<String, Object> map40 = (Map<String, Object>)stack.peek();
                {
                    map40.put("display", "Indonesia");
                    map40.put("name", "id");
                    Map<String, Object> map41 = new LinkedHashMap<>(2);
                    stack.push(map41);
                    map40.put("alias", stack.peek());
                    Map<String, Object> map42 = (Map<String, Object>)stack.peek();
                    {
                        // The two platforms can disagree: for name "id", android is given "in"
                        // while ios is given "id".
                        map42.put("android", "in");
                        map42.put("ios", "id");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map43 = new LinkedHashMap<>(3);
                stack.push(map43);
                list137.add(stack.peek());
                Map<String, Object> map44 = (Map<String, Object>)stack.peek();
                {
                    map44.put("display", "ไทย");
                    map44.put("name", "th");
                    Map<String, Object> map45 = new LinkedHashMap<>(2);
                    stack.push(map45);
                    map44.put("alias", stack.peek());
                    Map<String, Object> map46 = (Map<String, Object>)stack.peek();
                    {
                        map46.put("android", "th");
                        map46.put("ios", "th");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map47 = new LinkedHashMap<>(3);
                stack.push(map47);
                list137.add(stack.peek());
                Map<String, Object> map48 = (Map<String, Object>)stack.peek();
                {
                    map48.put("display", "عربي");
                    map48.put("name", "ar");
                    Map<String, Object> map49 = new LinkedHashMap<>(2);
                    stack.push(map49);
                    map48.put("alias", stack.peek());
                    Map<String, Object> map50 = (Map<String, Object>)stack.peek();
                    {
                        map50.put("android", "ar");
                        map50.put("ios", "ar");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map51 = new LinkedHashMap<>(3);
                stack.push(map51);
                list137.add(stack.peek());
                Map<String, Object> map52 = (Map<String, Object>)stack.peek();
                {
                    map52.put("display", "Malay");
                    map52.put("name", "ms");
                    Map<String, Object> map53 = new LinkedHashMap<>(2);
                    stack.push(map53);
                    map52.put("alias", stack.peek());
                    Map<String, Object> map54 = (Map<String, Object>)stack.peek();
                    {
                        map54.put("android", "ms");
                        map54.put("ios", "ms");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map55 = new LinkedHashMap<>(3);
                stack.push(map55);
                list137.add(stack.peek());
                Map<String, Object> map56 = (Map<String, Object>)stack.peek();
                {
                    map56.put("display", "русский");
                    map56.put("name", "ru");
                    Map<String, Object> map57 = new LinkedHashMap<>(2);
                    stack.push(map57);
                    map56.put("alias", stack.peek());
                    Map<String, Object> map58 = (Map<String, Object>)stack.peek();
                    {
                        map58.put("android", "ru");
                        map58.put("ios", "ru");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map59 = new LinkedHashMap<>(3);
                stack.push(map59);
                list137.add(stack.peek());
                Map<String, Object> map60 = (Map<String, Object>)stack.peek();
                {
                    map60.put("display", "Türkçe");
                    map60.put("name", "tr");
                    Map<String, Object> map61 = new LinkedHashMap<>(2);
                    stack.push(map61);
                    map60.put("alias", stack.peek());
                    Map<String, Object> map62 = (Map<String, Object>)stack.peek();
                    {
                        map62.put("android", "tr");
                        map62.put("ios", "tr");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map63 = new LinkedHashMap<>(3);
                stack.push(map63);
                list137.add(stack.peek());
                Map<String, Object> map64 = (Map<String, Object>)stack.peek();
                {
                    map64.put("display", "German");
                    map64.put("name", "de");
                    Map<String, Object> map65 = new LinkedHashMap<>(2);
                    stack.push(map65);
                    map64.put("alias", stack.peek());
                    Map<String, Object> map66 = (Map<String, Object>)stack.peek();
                    {
                        map66.put("android", "de");
                        map66.put("ios", "de");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map67 = new LinkedHashMap<>(3);
                stack.push(map67);
                list137.add(stack.peek());
                Map<String, Object> map68 = (Map<String, Object>)stack.peek();
                {
                    map68.put("display", "French");
                    map68.put("name", "fr");
                    Map<String, Object> map69 = new LinkedHashMap<>(2);
                    stack.push(map69);
                    map68.put("alias", stack.peek());
                    Map<String, Object> map70 = (Map<String, Object>)stack.peek();
                    {
                        map70.put("android", "fr");
                        map70.put("ios", "fr");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map71 = new LinkedHashMap<>(3);
                stack.push(map71);
                list137.add(stack.peek());
                Map<String, Object> map72 = (Map<String, Object>)stack.peek();
                {
                    map72.put("display", "Spanish");
                    map72.put("name", "es");
                    Map<String, Object> map73 = new LinkedHashMap<>(2);
                    stack.push(map73);
                    map72.put("alias", stack.peek());
                    Map<String, Object> map74 = (Map<String, Object>)stack.peek();
                    {
                        map74.put("android", "es");
                        map74.put("ios", "es");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map75 = new LinkedHashMap<>(3);
                stack.push(map75);
                list137.add(stack.peek());
                Map<String, Object> map76 = (Map<String, Object>)stack.peek();
                {
                    map76.put("display", "日本語");
                    map76.put("name", "ja");
                    Map<String, Object> map77 = new LinkedHashMap<>(2);
                    stack.push(map77);
                    map76.put("alias", stack.peek());
                    Map<String, Object> map78 = (Map<String, Object>)stack.peek();
                    {
                        map78.put("android", "ja");
                        map78.put("ios", "ja");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map79 = new LinkedHashMap<>(3);
                stack.push(map79);
                list137.add(stack.peek());
                Map<String, Object> map80 = (Map<String, Object>)stack.peek();
                {
                    map80.put("display", "Português");
                    // pt_PT uses an underscore and the same code on both platforms. Its display
                    // text is identical to the next entry's, so only name tells the two apart.
                    map80.put("name", "pt_PT");
                    Map<String, Object> map81 = new LinkedHashMap<>(2);
                    stack.push(map81);
                    map80.put("alias", stack.peek());
                    Map<String, Object> map82 = (Map<String, Object>)stack.peek();
                    {
                        map82.put("android", "pt_PT");
                        map82.put("ios", "pt_PT");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map83 = new LinkedHashMap<>(3);
                stack.push(map83);
                list137.add(stack.peek());
                Map<String, Object> map84 = (Map<String, Object>)stack.peek();
                {
                    map84.put("display", "Português");
                    map84.put("name", "pt");
                    Map<String, Object> map85 = new LinkedHashMap<>(2);
                    stack.push(map85);
                    map84.put("alias", stack.peek());
                    Map<String, Object> map86 = (Map<String, Object>)stack.peek();
                    {
                        map86.put("android", "pt");
                        map86.put("ios", "pt");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map87 = new LinkedHashMap<>(3);
                stack.push(map87);
                list137.add(stack.peek());
                Map<String, Object> map88 = (Map<String, Object>)stack.peek();
                {
                    map88.put("display", "English-US");
                    map88.put("name", "en-US");
                    Map<String, Object> map89 = new LinkedHashMap<>(2);
                    stack.push(map89);
                    map88.put("alias", stack.peek());
                    Map<String, Object> map90 = (Map<String, Object>)stack.peek();
                    {
                        map90.put("android", "en-US");
                        map90.put("ios", "en-US");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            {
                Map<String, Object> map91 = new LinkedHashMap<>(3);
                stack.push(map91);
                list137.add(stack.peek());
                Map<String, Object> map92 = (Map<String, Object>)stack.peek();
                {
                    // The display text is written as Unicode escapes, which the compiler turns
                    // into the same characters a literal would hold.
                    map92.put("display", "\u0f56\u0f7c\u0f51\u0f0b\u0f61\u0f72\u0f42");
                    map92.put("name", "bo");
                    Map<String, Object> map93 = new LinkedHashMap<>(2);
                    stack.push(map93);
                    map92.put("alias", stack.peek());
                    Map<String, Object> map94 = (Map<String, Object>)stack.peek();
                    {
                        map94.put("android", "bo");
                        map94.put("ios", "bo");
                    }
                    stack.pop();
                }
                stack.pop();
            }
            list137 = (ArrayList<Object>)stack.peek();
            // Pops the 18-entry list; from here the root is again the sole element.
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            ArrayList<Object> list138 = new ArrayList<>(1);
            stack.push(list138);
            // language_enable holds one code, "zh-CN", which matches a name in language_list.
            map11.put("language_enable", stack.peek());
            ArrayList<Object> list139 = (ArrayList<Object>)stack.peek();
            list139.add("zh-CN");
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            ArrayList<Object> list140 = new ArrayList<>(1);
            stack.push(list140);
            // language_group is a list of lists; the built value is [["zh-CN"]], with one group
            // holding one code.
            map11.put("language_group", stack.peek());
            ArrayList<Object> list141 = (ArrayList<Object>)stack.peek();
            {
                ArrayList<Object> list142 = new ArrayList<>(1);
                stack.push(list142);
                list141.add(stack.peek());
                ArrayList<Object> list143 = (ArrayList<Object>)stack.peek();
                list143.add("zh-CN");
                // Pops the inner list first, then the outer list is re-read and popped, returning
                // to the root.
                stack.pop();
            }
            list141 = (ArrayList<Object>)stack.peek();
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            // A new local scoped to this block; capacity 3 matches the three keys
            // setDefaultLanguage puts.
            Map<String, Object> map25 = new LinkedHashMap<>(3);
            stack.push(map25);
            map11.put("language_default", stack.peek());
            // As with i18n, the helper fills the same map object already put under
            // language_default.
            setDefaultLanguage((Map<String, Object>) stack.peek());
            stack.pop();
        }
        map11 = (Map<String, Object>)stack.peek();
        {
            // The last group is six host URLs, stored as plain Strings, some ending with a slash
            // and some not, exactly as written.
            map11.put("update_host", "https://portal-android-grey.sdp.vendor.example/");
            map11.put("history_url", "https://app-history-server.sdp.vendor.example/");
            map11.put("lite_app_host", "https://lite-app-server.sdp.vendor.example/v1");
            map11.put("cs_offline_host", "http://cs-offline.bd.web.sdp.vendor.example");
            map11.put("sub_app_manage", "https://sub-app-manage.sdp.vendor.example/");
            map11.put("domain_service", "https://portal-app-server.sdp.vendor.example/");
        }
        // By this point the stack holds only the root, so map11 is the root map; the stack itself
        // is dropped.
        return map11;
    }

    /**
     * Pushes the given map onto a local stack only to peek it back, then puts one key, "zh-CN",
     * with its display name. Returns nothing and changes the caller's map in place; a null map
     * fails at the put with NullPointerException.
     */
    private void addChineseDisplayName(Map<String, Object> map)
    {
        Stack<Object> stack = new Stack<>();
        stack.push(map);
        Map<String, Object> map2 = (Map<String, Object>) stack.peek();
        {
            map2.put("zh-CN", "简体中文");
        }
    }


    /**
     * Puts three keys, default, chs and zh, that all map to "zh-CN", so a lookup under any of them
     * gives the same code. Like addChineseDisplayName, it changes the caller's map in place and a
     * null map fails at the first put.
     */
    private void setDefaultLanguage(Map<String, Object> map)
    {
        Stack<Object> stack = new Stack<>();
        stack.push(map);
        Map<String, Object> map2 = (Map<String, Object>) stack.peek();
        {
            map2.put("default", "zh-CN");
            map2.put("chs", "zh-CN");
            map2.put("zh", "zh-CN");
        }
    }

}
