/*
 * Builds a fixed configuration tree of nested LinkedHashMaps and ArrayLists, keyed by page
 * address, as the result of the IJsonMapCreator contract. createMap makes a root map, attaches an
 * empty child map under each of 17 page keys in turn, and hands each child to one func_N helper,
 * which fills it. Each helper and createMap walk the tree with a local Stack: a new container is
 * attached to its parent, pushed, filled, then popped so that peek returns the parent again. Leaf
 * values are all Strings, with flags and numbers written as text, so consumers see only String,
 * Map and List.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so no state is shared between calls; each createMap call builds a brand-new tree,
 * and a caller that changes the returned maps does not affect later calls.
 */
public class G_zhCN_pages_pages implements IJsonMapCreator{

    public G_zhCN_pages_pages(){
        // never runs, only keeps a class reference to ImAppFix
        if(Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * Returns the root map, whose key order is fixed by the order of the put calls below because
     * LinkedHashMap keeps insertion order; anything that iterates or serializes the result sees
     * "tab" first and the friend_list page last.
     */
    @Override
    public Map<String,Object> createMap(){
        // The stack holds only containers; at the start and end of each page block it holds
        // exactly the root, which is why every peek cast to Map below returns the root.
        Stack<Object> mapStack = new Stack<Object>();
        Map<String,Object> root = null;
        
        // The capacity argument equals the number of keys put here (17 page entries); it only
        // sizes the table and does not limit how many entries the map can take.
        root = new LinkedHashMap<String, Object>(17);
        mapStack.push(root);
        // Each of the 17 blocks follows the same five steps: peek the root, push a new 4-slot map,
        // attach it to the root under the page key, let the helper fill it, then pop back to the
        // root.
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        // The map is attached to the root before it is filled, so the root already refers to it
        // while func_0 adds keys; the helper gets the same object, not a copy.
        e0.put("tab",mapStack.peek());
        func_0((Map<String,Object>)mapStack.peek());
        // This pop restores the root to the top of the stack; without it the next block's peek
        // would return the "tab" page map and nest the following pages inside it.
        mapStack.pop();
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        // The register_success_page value that func_1 writes equals this key, so a lookup of that
        // value in the root map finds this same login page entry.
        e1.put("cmp://com.nd.sdp.uc_component/login",mapStack.peek());
        func_1((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e2 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        // Key and value strings must match exactly for any caller that looks a page up by address;
        // here the key equals the template value func_2 writes.
        e2.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual",mapStack.peek());
        func_2((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e3.put("local://com.nd.social.voting/index.html#/votingDetail",mapStack.peek());
        func_3((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        // Blocks e4 through e11 all describe pages of the same im component; each gets its own map
        // and its own helper even when the properties are small.
        e4.put("cmp://com.nd.social.im/group_detail",mapStack.peek());
        func_4((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e5 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e5.put("cmp://com.nd.social.im/org_tree",mapStack.peek());
        func_5((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        // This key equals the page value of the fourth tab item built in func_0, so the tab bar
        // entry and this page entry can be matched by address.
        e6.put("cmp://com.nd.social.im/chat_list",mapStack.peek());
        func_6((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e7 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e7.put("cmp://com.nd.social.im/new_msg_notify_setting",mapStack.peek());
        func_7((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e8 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e8.put("cmp://com.nd.social.im/chat",mapStack.peek());
        func_8((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e9 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e9.put("cmp://com.nd.social.im/contact",mapStack.peek());
        func_9((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e10 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e10.put("cmp://com.nd.social.im/friend_list",mapStack.peek());
        func_10((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e11 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e11.put("cmp://com.nd.social.im/group_list",mapStack.peek());
        func_11((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e12 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e12.put("cmp://com.nd.social.remindcomponent/reminder",mapStack.peek());
        func_12((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e13 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e13.put("cmp://com.nd.sdp.component.nduccomponent/forget_password",mapStack.peek());
        func_13((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e14 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        e14.put("cmp://com.nd.sdp.component.nduccomponent/account_security",mapStack.peek());
        func_14((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e15 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        // This login page and the uc_component login page two blocks earlier are separate entries
        // with separate property sets; func_15 fills this one.
        e15.put("cmp://com.nd.sdp.component.nduccomponent/login",mapStack.peek());
        func_15((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        Map<String,Object> e16 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
        // The friend_list key here differs from the im friend_list key only by namespace, and
        // func_16 writes the same three property values as func_10.
        e16.put("cmp://com.nd.sdp.friend/friend_list",mapStack.peek());
        func_16((Map<String,Object>)mapStack.peek());
        mapStack.pop();
        // After the last pop the stack again holds only the root, so e17 is the same object as
        // root, which now holds 17 entries.
        Map<String,Object> e17 = (Map<String,Object>)mapStack.peek();
        
        // The returned tree is never copied, so the caller owns it and can mutate it freely.
        return e17;
    }
    
    /**
     * Fills the "tab" page map with its template, component, page_name and a properties map whose
     * items list describes the tab bar, five entries in the order they are added. The stack goes
     * five deep at most: root, properties, items list, one item map, that item's param map.
     */
    private void func_0(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        // The template is written first here, unlike the other helpers, so in this entry's key
        // order template comes before component; func_1 through func_16 write it last.
        e0.put("template","cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        // Every component map gets exactly two keys, name and namespace; the order of the two
        // varies between helpers, which matters only to code that relies on iteration order.
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e0.put("component",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("name","main_component");
        e1.put("namespace","com.nd.smartcan.appfactory");
        // Popping the component map leaves the page map on top, so e3 is the same object as e0 and
        // root.
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        e3.put("page_name","main");
        // Seven keys go into properties: three strings, the items list, then three more strings
        // after the list is closed at the pop below.
        mapStack.push(new LinkedHashMap<String, Object>(7));
        e3.put("properties",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("page_display","Tab布局");
        e4.put("tabbar_background_image_ios","");
        e4.put("tabbar_item_selected_text_color","");
        // The list is attached under "items" before any element is added; its elements are maps,
        // each pushed and popped in turn, so after each pop the list is on top again.
        mapStack.push(new ArrayList<Object>(5));
        e4.put("items",mapStack.peek());
        ArrayList<Object> e5 = (ArrayList<Object>)mapStack.peek();
        // Each tab item map gets eight keys in one fixed order: image, hidden, param, _stick,
        // image_selected, page, text, _not_switch_tab.
        mapStack.push(new LinkedHashMap<String, Object>(8));
        e5.add(mapStack.peek());
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        // The image file names are plain string values; nothing here loads or checks the files.
        e6.put("image","main_pageid_tab_4e64086f_0_image.png");
        e6.put("hidden","");
        // param is an empty map with capacity 0; it is pushed and popped right away only so the
        // stack walk stays uniform, and it adds an empty object rather than null to the item.
        mapStack.push(new LinkedHashMap<String, Object>(0));
        e6.put("param",mapStack.peek());
        Map<String,Object> e7 = (Map<String,Object>)mapStack.peek();
        // After this pop the item map is on top again, so e8 is the same object as e6 and receives
        // the remaining five keys.
        mapStack.pop();
        Map<String,Object> e8 = (Map<String,Object>)mapStack.peek();
        e8.put("_stick","");
        e8.put("image_selected","main_pageid_tab_4e64086f_0_image_selected.png");
        // The page value is the address the tab points to; only some tab addresses, like the one
        // in the fourth item, also appear as root keys in createMap.
        e8.put("page","react://com.nd.sdp.component.rnnews/newsHomePage");
        e8.put("text","资讯");
        e8.put("_not_switch_tab","");
        // Popping the first item returns the items list to the top so the next block can append
        // the second item to it; without the pop the next add would fail because the top would be
        // a map.
        mapStack.pop();
        ArrayList<Object> e9 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(8));
        e9.add(mapStack.peek());
        Map<String,Object> e10 = (Map<String,Object>)mapStack.peek();
        e10.put("image","main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
        e10.put("hidden","");
        mapStack.push(new LinkedHashMap<String, Object>(0));
        e10.put("param",mapStack.peek());
        Map<String,Object> e11 = (Map<String,Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e12 = (Map<String,Object>)mapStack.peek();
        e12.put("_stick","");
        e12.put("image_selected","main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
        // Values are stored as given; the hidden, _stick and _not_switch_tab keys in every item
        // hold empty strings, so the keys are present with no content rather than missing.
        e12.put("page","cmp://com.nd.social.weibo/weiboSquareList");
        e12.put("text","好问");
        e12.put("_not_switch_tab","");
        mapStack.pop();
        ArrayList<Object> e13 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(8));
        e13.add(mapStack.peek());
        Map<String,Object> e14 = (Map<String,Object>)mapStack.peek();
        e14.put("image","main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");
        e14.put("hidden","");
        mapStack.push(new LinkedHashMap<String, Object>(0));
        e14.put("param",mapStack.peek());
        Map<String,Object> e15 = (Map<String,Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e16 = (Map<String,Object>)mapStack.peek();
        e16.put("_stick","");
        e16.put("image_selected","main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");
        // The third item follows the same layout as the others; only image, image_selected, page
        // and text differ between items.
        e16.put("page","cmp://com.nd.hy.elearning/forcestudy");
        e16.put("text","优课");
        e16.put("_not_switch_tab","");
        mapStack.pop();
        ArrayList<Object> e17 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(8));
        e17.add(mapStack.peek());
        Map<String,Object> e18 = (Map<String,Object>)mapStack.peek();
        e18.put("image","main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
        e18.put("hidden","");
        mapStack.push(new LinkedHashMap<String, Object>(0));
        e18.put("param",mapStack.peek());
        Map<String,Object> e19 = (Map<String,Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e20 = (Map<String,Object>)mapStack.peek();
        e20.put("_stick","");
        e20.put("image_selected","main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
        // This page value matches the chat_list root key, whose properties func_6 builds.
        e20.put("page","cmp://com.nd.social.im/chat_list");
        e20.put("text","讨论");
        e20.put("_not_switch_tab","");
        mapStack.pop();
        ArrayList<Object> e21 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(8));
        e21.add(mapStack.peek());
        Map<String,Object> e22 = (Map<String,Object>)mapStack.peek();
        e22.put("image","main_pageid_tab_4e64086f_d254a6be_me_image.png");
        e22.put("hidden","");
        mapStack.push(new LinkedHashMap<String, Object>(0));
        e22.put("param",mapStack.peek());
        Map<String,Object> e23 = (Map<String,Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e24 = (Map<String,Object>)mapStack.peek();
        e24.put("_stick","");
        e24.put("image_selected","main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
        // The fifth item is the last one added, so it is at index 4 of the items list.
        e24.put("page","cmp://com.nd.pbl.pblcomponent/me");
        e24.put("text","我");
        e24.put("_not_switch_tab","");
        mapStack.pop();
        ArrayList<Object> e25 = (ArrayList<Object>)mapStack.peek();
        // This pop removes the items list, putting the properties map back on top, so the three
        // tabbar keys after it land in properties and not in the list.
        mapStack.pop();
        Map<String,Object> e26 = (Map<String,Object>)mapStack.peek();
        // The tabbar keys are split around the items list, so in iteration order items sits
        // between tabbar_item_selected_text_color and tabbar_background_color.
        e26.put("tabbar_background_color","");
        e26.put("tabbar_item_text_color","");
        e26.put("tabbar_background_image_android","");
        // The final pop leaves the stack holding only the page map; e27 is only a peek and the
        // method returns nothing, because the caller already holds the same map.
        mapStack.pop();
        Map<String,Object> e27 = (Map<String,Object>)mapStack.peek();
    }

    /**
     * Fills the uc_component login page: component first, then page_name, then a 49-key properties
     * map, with the template key written last.
     */
    private void func_1(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e0.put("component",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("name","uc_component");
        e1.put("namespace","com.nd.sdp");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        e3.put("page_name","login");
        // The capacity 49 matches the number of properties put below; every value is a String,
        // including the true, false and numeric settings.
        mapStack.push(new LinkedHashMap<String, Object>(49));
        e3.put("properties",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("account_hint","请输入账号");
        e4.put("auto_login","");
        e4.put("logo","login_72efe7aa_logo.png");
        // Flags are stored as the text "true" or "false", not as Boolean, so a reader must compare
        // strings or parse them.
        e4.put("open_forget_password","true");
        e4.put("open_need_complete_userinfo","");
        e4.put("open_register_account","true");
        e4.put("password","");
        e4.put("psw_hint","请输入密码");
        e4.put("user_name","");
        e4.put("open_third_login","true");
        e4.put("open_third_login_text","true");
        e4.put("on_reset_password_button_click","");
        e4.put("on_account_register_button_click","");
        e4.put("show_password_switch","false");
        e4.put("customer_service_phone","");
        // This value equals the template of the "tab" page entry, so both login pages point at the
        // same entry as their success target.
        e4.put("login_success_page","cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        e4.put("uc_is_landscape","");
        e4.put("take_over_login_url_android","");
        e4.put("take_over_app_key_android","");
        e4.put("take_over_app_secret_android","");
        e4.put("login_uri","");
        // Numeric settings such as this one are kept as strings and need parsing by any caller
        // that wants a number.
        e4.put("password_level","0");
        e4.put("open_register_account_by_email","false");
        e4.put("take_over_login_url_ios","");
        e4.put("take_over_app_key_ios","");
        e4.put("take_over_app_secret_ios","");
        // The suffix list is one comma-separated string, not a list; splitting it on commas gives
        // 24 suffixes, each beginning with @.
        e4.put("email_suffix_list","@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        e4.put("open_third_bind","true");
        e4.put("open_guide_login","false");
        // Points back at this same page's root key, so the page named here is the login page
        // itself.
        e4.put("register_success_page","cmp://com.nd.sdp.uc_component/login");
        e4.put("open_sms_login","");
        e4.put("open_change_user","false");
        e4.put("third_login_bind_mobile_can_ignore","false");
        e4.put("bind_mobile_prompt","");
        e4.put("third_login_bind_mobile","true");
        e4.put("bind_mobile_prompt_interval","");
        e4.put("show_wechat_jayme_migration","false");
        e4.put("redirect_to_third_login","");
        e4.put("uc_login_scene","0");
        e4.put("open_user_filter","false");
        e4.put("open_internationalization","true");
        e4.put("org_bind_person_account","false");
        // Alternatives in this value are joined by two pipe characters within one string; the
        // string is not split here.
        e4.put("login_mode","sms_login||mobile_or_email_login");
        e4.put("only_apply_for_default_org","false");
        e4.put("business_type","1");
        e4.put("bind_person_account_mode","mobile");
        e4.put("person_account_bind","mobile");
        e4.put("third_automatically_generate_person_account","false");
        e4.put("agreement_success_page","cmp://com.nd.pbl.startup-alert-component/startup");
        // After the pop the page map is on top, so e6 is root and the template lands at the page
        // level, not inside properties.
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("template","cmp://com.nd.sdp.uc_component/login");
    }

    /**
     * Fills the main_virtual page: a one-key properties map, then the component, then page_name
     * and template in that order.
     */
    private void func_2(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        // Properties is written before component here, the reverse of func_0 and func_1, so key
        // order differs between page entries while the key set is the same four.
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("image","");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.smartcan.appfactory");
        e4.put("name","main_component");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","main_virtual");
        // The template repeats the root key under which createMap stored this map.
        e6.put("template","cmp://com.nd.smartcan.appfactory.main_component/main_virtual");
    }

    /**
     * Fills the voting detail page; its two properties are empty strings, so the keys exist but
     * carry no text.
     */
    private void func_3(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("activityId","");
        e1.put("isDirect","");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.social");
        e4.put("name","voting");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","index.html#/votingDetail");
        e6.put("template","local://com.nd.social.voting/index.html#/votingDetail");
    }

    /**
     * Fills the im group_detail page with twelve string properties, then the im component and the
     * page name and template.
     */
    private void func_4(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(12));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_group_join_type","");
        e1.put("im_entry_group_pay_enable","false");
        e1.put("im_group_space_url","");
        e1.put("im_support_burn_message_group","false");
        e1.put("im_group_member_list_cell_click_enable","true");
        // The braces in this text are kept literally; nothing here substitutes a value for them.
        e1.put("im_group_invitation_template","亲爱的同学:群{groupname},诚挚邀请您的加入");
        e1.put("use_advanced_group_verification","false");
        e1.put("im_course_group_enabled","false");
        e1.put("im_support_search_group","true");
        e1.put("im_support_create_group","true");
        e1.put("im_support_recommended_interest_group","true");
        e1.put("im_support_group_look_and_modifies_role_permissions","true");
        mapStack.pop();
        // Popping the properties map leaves the page map on top, so e3 is the same map as root.
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.social");
        e4.put("name","im");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","group_detail");
        e6.put("template","cmp://com.nd.social.im/group_detail");
    }

    /**
     * Fills the im org_tree page with ten flag properties, each stored as the text "true" or
     * "false".
     */
    private void func_5(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        // Capacity 10 matches the ten keys put before the pop; the later component map is attached
        // to root, not here.
        mapStack.push(new LinkedHashMap<String, Object>(10));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_orgtree_visable","true");
        e1.put("im_search_orgtree","true");
        e1.put("im_org_user_cell_click_support_config","false");
        e1.put("im_show_org_root_users","false");
        e1.put("im_org_code_visable","true");
        e1.put("im_org_user_name_need_real_name","true");
        e1.put("im_orgtree_vorg_merge","false");
        e1.put("im_org_increment_enable","false");
        e1.put("im_support_vorg","true");
        e1.put("im_org_node_show_count_config","true");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.social");
        e4.put("name","im");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","org_tree");
        e6.put("template","cmp://com.nd.social.im/org_tree");
    }

    /**
     * Fills the im chat_list page; its properties hold eight scalar keys, then the
     * im_nav_menu_sort list, then three more keys, twelve in all.
     */
    private void func_6(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(12));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_recent_more_menu_visible","true");
        e1.put("im_recent_more_icon","");
        e1.put("im_recent_all_readed_visible","true");
        e1.put("im_aide_visable","true");
        e1.put("im_show_contact_tab","true");
        e1.put("im_community_enabled","false");
        e1.put("im_chatlist_top_btn_visible","false");
        e1.put("im_contact_click","");
        // The list holds four one-key maps in fixed order, friend, group, qrcode, feedback, each
        // under the same key; the list order is the only thing that tells them apart.
        mapStack.push(new ArrayList<Object>(4));
        e1.put("im_nav_menu_sort",mapStack.peek());
        ArrayList<Object> e2 = (ArrayList<Object>)mapStack.peek();
        // Each element is a separate map rather than a bare string, so readers must take the
        // im_nav_menu_item value from each map.
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e2.add(mapStack.peek());
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        e3.put("im_nav_menu_item","friend");
        mapStack.pop();
        ArrayList<Object> e4 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e4.add(mapStack.peek());
        Map<String,Object> e5 = (Map<String,Object>)mapStack.peek();
        e5.put("im_nav_menu_item","group");
        mapStack.pop();
        ArrayList<Object> e6 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e6.add(mapStack.peek());
        Map<String,Object> e7 = (Map<String,Object>)mapStack.peek();
        e7.put("im_nav_menu_item","qrcode");
        mapStack.pop();
        ArrayList<Object> e8 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e8.add(mapStack.peek());
        Map<String,Object> e9 = (Map<String,Object>)mapStack.peek();
        e9.put("im_nav_menu_item","feedback");
        mapStack.pop();
        ArrayList<Object> e10 = (ArrayList<Object>)mapStack.peek();
        // This pop removes the list and puts the properties map back on top, so the next three
        // keys join properties; e11 is the same map as e1.
        mapStack.pop();
        Map<String,Object> e11 = (Map<String,Object>)mapStack.peek();
        // The braces in this welcome text are stored as-is; no value is put in their place here.
        e11.put("im_psp_assistant","欢迎您使用{appname}");
        e11.put("im_auto_stick","");
        e11.put("im_support_study_assistant","false");
        // The second pop returns to the page map, where the component, page_name and template are
        // added.
        mapStack.pop();
        Map<String,Object> e13 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e13.put("component",mapStack.peek());
        Map<String,Object> e14 = (Map<String,Object>)mapStack.peek();
        e14.put("namespace","com.nd.social");
        e14.put("name","im");
        mapStack.pop();
        Map<String,Object> e16 = (Map<String,Object>)mapStack.peek();
        e16.put("page_name","chat_list");
        e16.put("template","cmp://com.nd.social.im/chat_list");
    }

    /**
     * Fills the im new_msg_notify_setting page with two flags, both "false", then the usual
     * component, page_name and template.
     */
    private void func_7(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_message_vibrate_remind","false");
        e1.put("im_message_voice_remind","false");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.social");
        e4.put("name","im");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","new_msg_notify_setting");
        e6.put("template","cmp://com.nd.social.im/new_msg_notify_setting");
    }

    /**
     * Fills the im chat page: twelve properties, four of them lists, then component, page_name and
     * template.
     */
    private void func_8(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(12));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_support_burn_message","false");
        e1.put("im_chat_input_spell_check_default","true");
        // im_reward_property is an empty list of capacity 0; it is pushed and popped at once, so
        // the key maps to an empty list rather than being absent.
        mapStack.push(new ArrayList<Object>(0));
        e1.put("im_reward_property",mapStack.peek());
        ArrayList<Object> e2 = (ArrayList<Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        e3.put("im_flash_chat_enable","false");
        e3.put("im_receipt_chat_enable","true");
        e3.put("im_visible_add_or_remove_friend_btn","true");
        // Three lists follow the same shape, each with one map whose single key holds an empty
        // string, and each needs two pops to get back to properties.
        mapStack.push(new ArrayList<Object>(1));
        e3.put("im_no_disturb_property",mapStack.peek());
        ArrayList<Object> e4 = (ArrayList<Object>)mapStack.peek();
        // The element map is on top while its key is set; the next pop exposes the list, and the
        // one after exposes properties.
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e4.add(mapStack.peek());
        Map<String,Object> e5 = (Map<String,Object>)mapStack.peek();
        e5.put("im_no_disturb_property_unable_item","");
        mapStack.pop();
        ArrayList<Object> e6 = (ArrayList<Object>)mapStack.peek();
        // If either of these paired pops were dropped, the following put would go into the list's
        // element map or fail on the list instead of going into properties.
        mapStack.pop();
        Map<String,Object> e7 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new ArrayList<Object>(1));
        e7.put("im_top_property",mapStack.peek());
        ArrayList<Object> e8 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e8.add(mapStack.peek());
        Map<String,Object> e9 = (Map<String,Object>)mapStack.peek();
        e9.put("im_top_property_unable_item","");
        mapStack.pop();
        ArrayList<Object> e10 = (ArrayList<Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e11 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new ArrayList<Object>(1));
        e11.put("im_unread_count_in_point_property",mapStack.peek());
        ArrayList<Object> e12 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e12.add(mapStack.peek());
        Map<String,Object> e13 = (Map<String,Object>)mapStack.peek();
        e13.put("im_unread_count_in_point_property_item","");
        mapStack.pop();
        ArrayList<Object> e14 = (ArrayList<Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e15 = (Map<String,Object>)mapStack.peek();
        e15.put("im_chat_history_search_enable","true");
        e15.put("im_support_multiple_message_forwarding","true");
        e15.put("im_chat_add_to_desktop","true");
        // Popping properties leaves the page map on top; e18 is root, so component lands at the
        // page level.
        mapStack.pop();
        Map<String,Object> e18 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e18.put("component",mapStack.peek());
        Map<String,Object> e19 = (Map<String,Object>)mapStack.peek();
        e19.put("namespace","com.nd.social");
        e19.put("name","im");
        mapStack.pop();
        Map<String,Object> e21 = (Map<String,Object>)mapStack.peek();
        e21.put("page_name","chat");
        e21.put("template","cmp://com.nd.social.im/chat");
    }

    /**
     * Fills the im contact page; its properties hold only one key, a two-item list of one-key
     * maps, friend then group.
     */
    private void func_9(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        // The list is nested two levels below root, so getting back to the page map takes a pop
        // for each item, then one for the list and one for properties.
        mapStack.push(new ArrayList<Object>(2));
        e1.put("im_address_nav_sort",mapStack.peek());
        ArrayList<Object> e2 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e2.add(mapStack.peek());
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        e3.put("im_address_nav_item","friend");
        mapStack.pop();
        ArrayList<Object> e4 = (ArrayList<Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e4.add(mapStack.peek());
        Map<String,Object> e5 = (Map<String,Object>)mapStack.peek();
        e5.put("im_address_nav_item","group");
        mapStack.pop();
        ArrayList<Object> e6 = (ArrayList<Object>)mapStack.peek();
        // This pop removes the list; e7 is then the properties map, which gets no more keys.
        mapStack.pop();
        Map<String,Object> e7 = (Map<String,Object>)mapStack.peek();
        // This pop removes properties, so e9 is the page map and takes the component.
        mapStack.pop();
        Map<String,Object> e9 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e9.put("component",mapStack.peek());
        Map<String,Object> e10 = (Map<String,Object>)mapStack.peek();
        e10.put("namespace","com.nd.social");
        e10.put("name","im");
        mapStack.pop();
        Map<String,Object> e12 = (Map<String,Object>)mapStack.peek();
        e12.put("page_name","contact");
        e12.put("template","cmp://com.nd.social.im/contact");
    }

    /**
     * Fills the im friend_list page with three string properties, the last an empty string, then
     * component, page_name and template.
     */
    private void func_10(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(3));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_close_friend","false");
        e1.put("im_friend_display_follow","true");
        e1.put("im_add_friend_page","");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.social");
        e4.put("name","im");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","friend_list");
        e6.put("template","cmp://com.nd.social.im/friend_list");
    }

    /**
     * Fills the im group_list page; its only property, menu, is an empty list, so the properties
     * map holds one key.
     */
    private void func_11(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        // The empty list is pushed and popped at once so the stack walk matches the other lists;
        // the result is an empty list, not null.
        mapStack.push(new ArrayList<Object>(0));
        e1.put("menu",mapStack.peek());
        ArrayList<Object> e2 = (ArrayList<Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.pop();
        Map<String,Object> e5 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e5.put("component",mapStack.peek());
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("namespace","com.nd.social");
        e6.put("name","im");
        mapStack.pop();
        Map<String,Object> e8 = (Map<String,Object>)mapStack.peek();
        e8.put("page_name","group_list");
        e8.put("template","cmp://com.nd.social.im/group_list");
    }

    /**
     * Fills the remindcomponent reminder page with a single flag property, then its component,
     * page_name and template.
     */
    private void func_12(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_group_notice_notify_no_disturb","true");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.social");
        e4.put("name","remindcomponent");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","reminder");
        e6.put("template","cmp://com.nd.social.remindcomponent/reminder");
    }

    /**
     * Fills the nduccomponent forget_password page with two properties, one empty and one with a
     * text value, then the component and address keys.
     */
    private void func_13(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("hotline","");
        e1.put("find_org_account_password_mode","org_user_code");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.sdp.component");
        e4.put("name","nduccomponent");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","forget_password");
        e6.put("template","cmp://com.nd.sdp.component.nduccomponent/forget_password");
    }

    /**
     * Fills the nduccomponent account_security page with three flags, all "false".
     */
    private void func_14(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(3));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("login_records","false");
        e1.put("third_bind","false");
        e1.put("login_devices","false");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.sdp.component");
        e4.put("name","nduccomponent");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","account_security");
        e6.put("template","cmp://com.nd.sdp.component.nduccomponent/account_security");
    }

    /**
     * Fills the nduccomponent login page with twenty properties, several repeating keys and values
     * found in func_1, then component, page_name and template.
     */
    private void func_15(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(20));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("person_account_bind","mobile");
        e1.put("email_suffix_list","@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        // This value is stored as given and not read or checked anywhere in this class.
        e1.put("only_org_code","EP_1532417054450");
        e1.put("org_bind_person_account","false");
        // Like func_1, multiple modes are joined by double pipes in one string, but the list of
        // modes here differs from func_1's.
        e1.put("login_mode","sms_login||mobile_login||email_login");
        e1.put("login_success_page","cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        e1.put("bind_person_account_mode","mobile");
        e1.put("third_automatically_generate_person_account","false");
        e1.put("allowed_join_node","false");
        e1.put("minor_account_mandatory_binding_guardianship","true");
        e1.put("auto_switch_org_account_tip","true");
        e1.put("switch_org_account_mode","1");
        e1.put("agreement_success_page","");
        e1.put("force_org_account_before_login","true");
        e1.put("bind_org_account_mode","org_user_code");
        e1.put("adding_org_account_mode","with_org_account||without_org_account");
        e1.put("login_uri","");
        e1.put("real_name_auth","true");
        e1.put("allowed_skip_check_password","false");
        e1.put("show_area","country||area");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        e4.put("namespace","com.nd.sdp.component");
        e4.put("name","nduccomponent");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","login");
        e6.put("template","cmp://com.nd.sdp.component.nduccomponent/login");
    }

    /**
     * Fills the friend page under its own namespace with the same three property values that
     * func_10 writes for the im friend_list page; the two maps are separate objects, so changing
     * one does not change the other.
     */
    private void func_16(Map<String,Object> root) {
        Stack<Object> mapStack = new Stack<Object>();
        mapStack.push(root);
        Map<String,Object> e0 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(3));
        e0.put("properties",mapStack.peek());
        Map<String,Object> e1 = (Map<String,Object>)mapStack.peek();
        e1.put("im_close_friend","false");
        e1.put("im_friend_display_follow","true");
        e1.put("im_add_friend_page","");
        mapStack.pop();
        Map<String,Object> e3 = (Map<String,Object>)mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
        e3.put("component",mapStack.peek());
        Map<String,Object> e4 = (Map<String,Object>)mapStack.peek();
        // The namespace and name together match the address in the template below, the same
        // pairing every helper keeps between its component map and its template.
        e4.put("namespace","com.nd.sdp");
        e4.put("name","friend");
        mapStack.pop();
        Map<String,Object> e6 = (Map<String,Object>)mapStack.peek();
        e6.put("page_name","friend_list");
        e6.put("template","cmp://com.nd.sdp.friend/friend_list");
    }

}
