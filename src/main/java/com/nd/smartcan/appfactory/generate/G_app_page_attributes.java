/*
 * Builds a fixed, nested lookup table that records, for each listed component id and each of its
 * named pages, whether a guest may open that page. createMap creates the root map. For each
 * component it inserts an empty child map under the component id and passes that map to a private
 * helper, which fills in the component's pages. Each page maps to a single "_allow_guest" entry
 * holding the string "true" or "false". Every map is a LinkedHashMap, so iterating the result
 * yields components and pages in the order they are inserted here. The class has no fields, so
 * each createMap call builds a fresh tree and no state carries over between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Supplies the page-attribute table through the IJsonMapCreator contract. With no fields and an
 * empty-effect constructor, any instance produces an identical result.
 */
public class G_app_page_attributes implements IJsonMapCreator {

    public G_app_page_attributes(){
        // never runs; only keeps a reference to ImAppFix
        if(false){
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a map from component id to its pages, where each page maps to its attributes.
     */
    @Override
    public Map<String, Object> createMap() {
        // The stack holds the root and, between a push and its pop, one component map above it.
        // Every push below is matched by a pop before the next component starts, so after each
        // block the root is back on top.
        Stack<Object> stack = new Stack<Object>();
        // Initial capacity 23 matches the 23 component ids inserted below. The number is only a
        // sizing hint: adding or removing a component changes nothing in the content.
        Map<String, Object> map = new LinkedHashMap<>(23);
        stack.push(map);

        // Each block follows the same order: read the parent from the stack top, push a new empty
        // map, register it under the component id, fill it through the helper, then pop. Storing
        // the child before filling it works because the parent keeps a reference to the same map
        // object the helper writes into.
        Map<String ,Object> top = (Map<String, Object>) stack.peek();
        // Capacity 1 because this component gets one page. Each component map below is sized to
        // its page count in the same way, for example 6 for nduccomponent and 8 for socialshop.
        stack.push(new LinkedHashMap<>(1));
        // Worked example: once this block finishes, the root holds
        // {"com.nd.sdp.component.networkmonitorservercomponent": {"diagnose": {"_allow_guest":
        // "true"}}}.
        top.put("com.nd.sdp.component.networkmonitorservercomponent",stack.peek());
        addNetworkMonitorPages((Map<String, Object>) stack.peek());
        stack.pop();
        // Re-reading the top after the pop yields the root again, because the component map pushed
        // above it has just been removed.
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.sdp.component.ele-fullscreen-video",stack.peek());
        addFullscreenVideoPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(6));
        top.put("com.nd.sdp.component.nduccomponent",stack.peek());
        addNducPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(8));
        // This component receives eight pages, which is the largest page count in the table and
        // matches the capacity of 8.
        top.put("com.nd.social.socialshop",stack.peek());
        addSocialShopPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.sdp.component.reportsdk",stack.peek());
        addReportSdkPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(2));
        top.put("com.nd.sdp.component.elearning-course",stack.peek());
        addElearningCoursePages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.oa.user_feedback",stack.peek());
        addUserFeedbackPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(4));
        // The helper called here is the only one that uses a page key containing a query string.
        top.put("com.nd.hy.elearning",stack.peek());
        addHyElearningPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(3));
        top.put("com.nd.social.weibo",stack.peek());
        addWeiboPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(6));
        top.put("com.nd.smartcan.appfactory.main_component",stack.peek());
        addMainComponentPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.pbl.startup-alert-component",stack.peek());
        addStartupAlertPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.sdp.component.ele-resources-activity",stack.peek());
        addResourcesActivityPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.sdp.component.userinfo-view-single-app",stack.peek());
        addUserinfoViewPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(2));
        top.put("com.nd.elearning.train",stack.peek());
        addTrainPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(2));
        top.put("com.nd.sdp.component.nduc-selector",stack.peek());
        addNducSelectorPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.pbl.pblcomponent",stack.peek());
        addPblComponentPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        top.put("com.nd.social.appsetting",stack.peek());
        addAppSettingPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(2));
        top.put("com.nd.sdp.component.elearning-businesscourse",stack.peek());
        addBusinessCoursePages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        top.put("com.nd.social.appbox",stack.peek());
        addAppBoxPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(2));
        top.put("com.nd.sdp.component.ele-compulsory-learning-business",stack.peek());
        addCompulsoryLearningPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(7));
        // Page names such as "login", "logout" and "register" also appear under nduccomponent.
        // They do not collide because each component owns a separate page map.
        top.put("com.nd.sdp.uc_component",stack.peek());
        addUcComponentPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(3));
        top.put("com.nd.sdp.component.rnnews",stack.peek());
        addRnNewsPages((Map<String, Object>) stack.peek());
        stack.pop();
        top = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(5));
        top.put("com.nd.sdp.component.ele-note",stack.peek());
        addNotePages((Map<String, Object>) stack.peek());
        stack.pop();
        // Returns the root, which is the only element left on the stack. It holds the nested maps
        // by reference, so changes a caller makes to an inner map show up through the returned
        // root.
        return (Map<String, Object>) stack.peek();

    }

    /**
     * Adds the single page "diagnose", open to guests, to the component map passed in by
     * createMap. The entry goes straight into the tree that createMap is building, because the
     * helper writes into the map it receives.
     */
    private void addNetworkMonitorPages(Map<String ,Object> top){
        // A local stack is seeded with the component map. Each page map is pushed, attached to the
        // component map, read back and popped before its attribute is set, so the stack shrinks
        // back to the component map after every page.
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("diagnose",stack.peek());
        // Despite its name, currentParent is the page map itself. It must be read before the pop,
        // because after the pop the top is the component map again.
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        // Attribute values are String objects "true" or "false", not Boolean values.
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds one page, "playVideoTest", to the component map, with guests allowed. It uses the same
     * push, attach, pop and set order as the other helpers.
     */
    private void addFullscreenVideoPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("playVideoTest",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills six pages for this component: logout, forget_password, web_login, account_security,
     * login and register. All are open to guests except account_security.
     */
    private void addNducPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("logout",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("forget_password",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("web_login",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("account_security",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        // account_security is the only page in this component marked "false", so guests are not
        // allowed there.
        currentParent.put("_allow_guest","false");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("login",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("register",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills eight pages, from buddhaGoodsList through rnMain, and every one is marked "true" for
     * guests. Keys are inserted in this order, and LinkedHashMap keeps that order when the map is
     * iterated.
     */
    private void addSocialShopPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("buddhaGoodsList",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("goodsSearchResult",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("goodsList",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("categories",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("buddhaGoodsDetail",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("tagDetail",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("goodsDetail",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("rnMain",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds a "diagnose" page with guests allowed. The same key is also used by the network-monitor
     * helper, but each lives in a separate component map, so the two never meet.
     */
    private void addReportSdkPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("diagnose",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills two pages, alldownloadlist and ecourse, both open to guests.
     */
    private void addElearningCoursePages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("alldownloadlist",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("ecourse",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds a single page, user_feedback, open to guests.
     */
    private void addUserFeedbackPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("user_feedback",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills four pages. The only guest-denied one is the key "forcestudy?type=community".
     */
    private void addHyElearningPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        // Keys are matched as exact strings, so this key and the plain "forcestudy" key added last
        // are separate entries with opposite values: "false" here and "true" there.
        topPage.put("forcestudy?type=community",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("test",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("mainFragment",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("forcestudy",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills three pages, circleMainPage, weiboDetailPage and weiboSquareList, and all of them
     * allow guests.
     */
    private void addWeiboPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("circleMainPage",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("weiboDetailPage",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("weiboSquareList",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills six pages: webview, main, develop, permission_list, benchmark and main_virtual. Every
     * one is marked "true".
     */
    private void addMainComponentPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("webview",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("main",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("develop",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("permission_list",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("benchmark",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("main_virtual",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds a single page, startup, open to guests.
     */
    private void addStartupAlertPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("startup",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds a single page, "test", marked "false". Under businesscourse and ele-note the same key
     * is marked "true"; the value depends only on which component map is consulted.
     */
    private void addResourcesActivityPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("test",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds a single page, userview, open to guests.
     */
    private void addUserinfoViewPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("userview",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills two pages, etraincert and trainlist, both open to guests.
     */
    private void addTrainPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("etraincert",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("trainlist",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills two pages whose keys end in "_before_login", and both allow guests.
     */
    private void addNducSelectorPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("choose_org_or_node_single_before_login",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("choose_org_single_before_login",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds a single page, "me", open to guests.
     */
    private void addPblComponentPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("me",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills five pages: aboutUs, subpage, changeLanguage, historyVersion and appsetting. Each is
     * marked "true".
     */
    private void addAppSettingPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("aboutUs",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("subpage",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("changeLanguage",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("historyVersion",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("appsetting",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills two pages, "test" and "course", both open to guests.
     */
    private void addBusinessCoursePages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("test",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("course",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Adds a single page, appboxList, open to guests.
     */
    private void addAppBoxPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("appboxList",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills two pages, taskdetail and tasklist, and both deny guests. This is the only helper
     * besides addResourcesActivityPages in which no page allows guests.
     */
    private void addCompulsoryLearningPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("taskdetail",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("tasklist",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills seven pages, from logout through register, and all of them are marked "true". login
     * and register are therefore guest-allowed here as they are under nduccomponent.
     */
    private void addUcComponentPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("logout",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("setup_password",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("bind_mobile",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("user_agreement",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("login",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("third_login_success",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("register",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills three pages, newsDetail, newsTopic and newsHomePage, and every one allows guests.
     */
    private void addRnNewsPages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("newsDetail",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("newsTopic",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("newsHomePage",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        top = (Map<String, Object>) stack.peek();
    }
    /**
     * Fills five pages. Four deny guests (edit_note, add_note, my_note and my_note_book), and only
     * "test" is marked "true".
     */
    private void addNotePages(Map<String ,Object> top){
        Stack<Object> stack = new Stack<Object>();
        stack.push(top);
        Map<String ,Object> topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("edit_note",stack.peek());
        Map<String ,Object> currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("add_note",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        // "test" is the one guest-allowed page in this component, placed third so that insertion
        // order puts it between add_note and my_note.
        topPage.put("test",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","true");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("my_note",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        topPage = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<>(1));
        topPage.put("my_note_book",stack.peek());
        currentParent = (Map<String, Object>) stack.peek();
        stack.pop();
        currentParent.put("_allow_guest","false");
        top = (Map<String, Object>) stack.peek();
    }

}
