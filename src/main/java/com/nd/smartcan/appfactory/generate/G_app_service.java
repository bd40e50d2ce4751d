/*
 * Builds a fresh list of 93 ordered maps on every createList call, each map describing one
 * component by a namespace and name plus a set of String properties, mostly service hosts.
 * createList appends an empty LinkedHashMap to the result list, then hands it to the matching
 * fillComponentN method, in index order 0 through 92, so list position N always holds what
 * fillComponentN wrote. Every fill method gives its map the same two keys in the same order:
 * "component", a two-entry map of "namespace" then "name", and "properties", a map of String keys
 * to String values. Both createList and the fill methods track the nesting with a local Stack
 * whose top is the map or list being written. No state is kept in fields, so separate calls share
 * nothing.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Implements IJsonListCreator through createList alone; with no fields, an instance carries no
 * data and each createList call starts from nothing.
 */
public class G_app_service implements IJsonListCreator {


    /**
     * Takes no arguments and sets no state.
     */
    public G_app_service(){
        // Boolean.FALSE unboxes to false, so the print never runs and construction produces no
        // output; this is the only use of ImAppFix, so removing the line would leave that import
        // unused.
        if(Boolean.FALSE)System.out.println(ImAppFix.class);
    }



    /**
     * Returns a new ArrayList of 93 LinkedHashMaps, one per fillComponent method. Each index runs
     * the same block: peek the list, push a new map, add that map to the list, fill it, pop it.
     * The map is added before it is filled, and the list holds a reference to the same object the
     * fill method writes into, so its contents show up in the list without a second add. Across
     * the 93 methods no two write the same "name" String, so a consumer can tell the maps apart by
     * namespace and name as well as by position.
     */
    @Override
    public  ArrayList<Object> createList(){

        // The stack's bottom element is the result list for the whole call; each map pushed above
        // it is popped again before the next block, so after every pop the top is the list once
        // more.
        Stack<Object> budStack = new Stack<Object>();
        // The initial capacity 93 equals the number of fillComponent calls below, 0 through 92, so
        // the list never has to grow while it is built; adding a component means adding a block
        // and raising this number to keep that true.
        ArrayList<Object> res=new ArrayList<Object>(93);
        // Pushing the list makes it the base that every later peek between blocks returns.
        budStack.push(res);
        // Peek returns the object just pushed, so res still names the same list; the same
        // reassignment before each block keeps res pointing at the list even though the stack top
        // changes inside the block.
        res = (ArrayList<Object>) budStack.peek();
        // Each component map gets capacity 2 because its fill method writes exactly two keys into
        // it, "component" and "properties".
        budStack.push(new LinkedHashMap(2));
        // The map becomes element 0 while still empty; because the list keeps the reference,
        // whatever fillComponent0 writes is visible through the list afterwards.
        res.add(budStack.peek());
        // The raw Map cast matches the raw Map parameter of every fill method; the object passed
        // is the one just added to the list.
        fillComponent0((Map)budStack.peek());
        // Popping the filled map leaves the list on top of the stack, which the following peek
        // relies on.
        budStack.pop();
        // After the pop, peek yields the list again, so res is reassigned to the same object and
        // element 1 is appended next.
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent1((Map)budStack.peek());
        // After this pop the list holds 3 maps, at positions 0, 1 and 2, in the order their fill
        // methods ran.
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent2((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent3((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent4((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent5((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent6((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent7((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent8((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent9((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent10((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent11((Map)budStack.peek());
        // After this pop the list holds 12 maps; position 11 is the one fillComponent11 wrote.
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent12((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent13((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent14((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent15((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent16((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent17((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent18((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent19((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent20((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent21((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent22((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent23((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent24((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent25((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent26((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent27((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent28((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent29((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent30((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent31((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent32((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent33((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent34((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent35((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent36((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent37((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent38((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent39((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent40((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent41((Map)budStack.peek());
        // After this pop the list holds 42 maps, positions 0 through 41.
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent42((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent43((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent44((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent45((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent46((Map)budStack.peek());
        // After this pop the list holds 47 maps, just over half of the 93 the capacity was set
        // for.
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent47((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent48((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent49((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent50((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent51((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent52((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent53((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent54((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent55((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent56((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent57((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent58((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent59((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent60((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent61((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent62((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent63((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent64((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent65((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent66((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent67((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent68((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent69((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent70((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent71((Map)budStack.peek());
        // After this pop the list holds 72 maps; 21 blocks remain.
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent72((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent73((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent74((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent75((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent76((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent77((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent78((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent79((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent80((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent81((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent82((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent83((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent84((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent85((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent86((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent87((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent88((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent89((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent90((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent91((Map)budStack.peek());
        budStack.pop();
        res = (ArrayList<Object>) budStack.peek();
        budStack.push(new LinkedHashMap(2));
        res.add(budStack.peek());
        fillComponent92((Map)budStack.peek());
        // After the last pop the list holds 93 maps, exactly its initial capacity, and the stack
        // holds only the list.
        budStack.pop();
        // The final peek returns the list pushed at the start, since every map pushed in between
        // was popped again.
        res = (ArrayList<Object>) budStack.peek();
        // The list is returned as built, not wrapped or copied, so the caller may change it; a
        // later call builds a new list and new maps, so such changes never reach later results.
        return res;
    }
    /**
     * Writes two keys into the given map: "component", a nested map holding "namespace" and
     * "name", and "properties", a 17-entry map of Strings, each in insertion order. The key order
     * holds only if the map passed in is empty: a LinkedHashMap keeps the position of a key's
     * first insertion, so a map that already had "properties" would keep it ahead of "component".
     * Being private, it is called only from createList, which passes the new map at list position
     * 0.
     */
    private void fillComponent0(Map curPos){
        // The local stack tracks nesting: its bottom is the caller's map and each nested map sits
        // above it while being written.
        Stack<Object> bud_Stack = new Stack<Object>();
        // Pushing the caller's map first makes it the element every later pop returns to.
        bud_Stack.push(curPos);
        // Peek returns the map just pushed, so curPos still names the caller's map here.
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        // The nested map is stored before it has entries; the put stores the reference, so the two
        // entries added below appear under "component" without another put.
        curPos.put("component" , bud_Stack.peek());
        // Until the pop, curPos is the nested map, so the next two puts go into it and not into
        // the caller's map.
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp");
        //MAP_ENTRY 1
        curPos.put("name" , "uc_component");
        // Popping the nested map brings the caller's map back to the top of the stack.
        bud_Stack.pop();
        // Reassigning curPos to the caller's map is what makes the "properties" put land at the
        // outer level; skipping it would place "properties" inside the "component" map.
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(17));
        // The capacity 17 equals the number of entries put below. "ContentBaseUrl" and
        // "ContentDownBaseUrl" hold the same Strings as the keys of those names in fillComponent2,
        // and "CSFileInstance" matches "cs_service_name" in fillComponent4, but each map holds its
        // own entry, so editing one leaves the others unchanged. The last two values carry query
        // strings, stored verbatim.
        curPos.put("properties" , bud_Stack.peek());
        // curPos now names the properties map, so the 17 puts below fill it in the order their
        // comments number them.
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("UCConfigBaseUrl" , "https://uc-config.service.example/v1.0/");
        //MAP_ENTRY 1
        curPos.put("UCVORGBaseUrl" , "https://ucvorg.service.example/v0.1/");
        //MAP_ENTRY 2
        curPos.put("ContentBaseUrl" , "https://cs.service.example/v0.1/");
        //MAP_ENTRY 3
        curPos.put("UCH5BaseUrl" , "https://uc-h5.apps.example/");
        //MAP_ENTRY 4
        curPos.put("CSAvatarInstance" , "cscommon");
        //MAP_ENTRY 5
        curPos.put("CSSessionUrl" , "https://cscommon.service.example/v0.1/");
        //MAP_ENTRY 6
        curPos.put("ContentDownBaseUrl" , "https://cdncs.service.example/v0.1/");
        //MAP_ENTRY 7
        curPos.put("UCThirdAuth" , "https://auth-third.service.example/v0.93/");
        //MAP_ENTRY 8
        curPos.put("UCWechatTransfer" , "https://auth-third.service.example/");
        //MAP_ENTRY 9
        curPos.put("UCSecurityBaseUrl" , "https://uc-aq-product.k8s.service.example");
        //MAP_ENTRY 10
        curPos.put("CaptchaBaseUrl" , "https://captcha.service.example/v0.1/");
        //MAP_ENTRY 11
        curPos.put("CSFileInstance" , "prod_content_uc_gateway");
        //MAP_ENTRY 12
        curPos.put("UCNewVersionBaseUrl" , "https://uc-gateway.service.example/v1.1/");
        //MAP_ENTRY 13
        curPos.put("ProtocolUpdateUrl" , "https://uc-gateway.service.example");
        //MAP_ENTRY 14
        curPos.put("UCBaseUrl" , "https://aqapi.service.example/v0.93/");
        //MAP_ENTRY 15
        curPos.put("UCSecurityDeviceUrl" , "https://uc-security-login-h5-web.apps.example/?type=dev&_maf_menu_ids=none");
        //MAP_ENTRY 16
        curPos.put("UCSecurityRecordUrl" , "https://uc-security-login-h5-web.apps.example/?type=log&_maf_menu_ids=none");
        // After this pop only the caller's map remains on the stack.
        bud_Stack.pop();
        // This changes only the local parameter variable; the caller's map is already filled, so
        // the step has no effect outside the method.
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 1 with the same two-key layout: a "component" map of namespace and name,
     * then a "properties" map with three host entries, stored as Strings in insertion order.
     */
    private void fillComponent1(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        // As in every fill method, the nested map is stored first and filled through curPos
        // afterwards.
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.smartcan.appfactory");
        //MAP_ENTRY 1
        curPos.put("name" , "main_component");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts. One host is written with http and the other two with
        // https; the scheme is kept exactly as written, since nothing here rewrites values.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("exception_collection_host" , "http://rlogger.oth.web.apps.example");
        //MAP_ENTRY 1
        curPos.put("domain_maintenance_host" , "https://portal-app-config.apps.example");
        //MAP_ENTRY 2
        curPos.put("report_service_host" , "https://qc-report.apps.example");
        // The pop returns the stack to the caller's map, which then holds both keys.
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 2: namespace and name, then four content-related properties. Two of
     * these repeat values from fillComponent0 under the same key names.
     */
    private void fillComponent2(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.library");
        //MAP_ENTRY 1
        curPos.put("name" , "cscom");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts. "ContentImageHost" packs four host names into one
        // comma-separated String, so a reader must split it; "ContentGlobalUrl" holds the same
        // String as "ContentBaseUrl" in this same map.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ContentBaseUrl" , "https://cs.service.example/v0.1/");
        //MAP_ENTRY 1
        curPos.put("ContentImageHost" , "cs.service.example,cl-cs.service.example,fz-cs.service.example,cdncs.service.example");
        //MAP_ENTRY 2
        curPos.put("ContentDownBaseUrl" , "https://cdncs.service.example/v0.1/");
        //MAP_ENTRY 3
        curPos.put("ContentGlobalUrl" , "https://cs.service.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 3: namespace and name, then five properties, four hosts and one service
     * name.
     */
    private void fillComponent3(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component.cloudatlas");
        //MAP_ENTRY 1
        curPos.put("name" , "cloud-atlas-component-bussiness");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(5));
        // Capacity 5 matches the five puts. "cloud_atlas_config_host" and
        // "cloud_atlas_v_track_host" hold the same String; they are separate keys, so changing one
        // does not change the other.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("cloud_atlas_host" , "https://cloud-atlas-collection.apps.example/");
        //MAP_ENTRY 1
        curPos.put("cloud_atlas_config_host" , "https://bd-ca-atlas-server-pro.k8s.service.example/");
        //MAP_ENTRY 2
        curPos.put("cloud_atlas_upload_service_name" , "pro_content_visual_tracking");
        //MAP_ENTRY 3
        curPos.put("cloud_atlas_v_track_host" , "https://bd-ca-atlas-server-pro.k8s.service.example/");
        //MAP_ENTRY 4
        curPos.put("cloud_atlas_cs_host" , "https://cs.service.example/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 4 with a namespace, a name and two properties, one host with a version
     * path and one service name.
     */
    private void fillComponent4(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social3");
        //MAP_ENTRY 1
        curPos.put("name" , "orgs");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts. "org_host" differs from "UCNewVersionBaseUrl" in
        // fillComponent0 only by lacking the trailing slash, and "cs_service_name" holds the same
        // String as "CSFileInstance" there.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("org_host" , "https://uc-gateway.service.example/v1.1");
        //MAP_ENTRY 1
        curPos.put("cs_service_name" , "prod_content_uc_gateway");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 5 with a namespace, a name and two host properties.
     */
    private void fillComponent5(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "mix-gateway-biz");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; "MIX_GATEWAY_SDK_URL" is the "host" value with a path
        // appended, so editing one host without the other would make them point at different
        // servers.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("MIX_GATEWAY_SDK_URL" , "https://combine-agent-api.apps.example/v1/agent");
        //MAP_ENTRY 1
        curPos.put("host" , "https://combine-agent-api.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 6 with a namespace, a name and four properties, three versioned hosts
     * and one service name.
     */
    private void fillComponent6(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "userinfo-view-single-app");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts. "host" holds the same String as the single "host"
        // entry in fillComponent72; "my_page_url" uses a different host from the "mypage_url"
        // entries in fillComponent13 and later methods.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("host" , "https://userinfo.apps.example/v0.1");
        //MAP_ENTRY 1
        curPos.put("my_page_url" , "https://mypage.social.web.apps.example/v0.1");
        //MAP_ENTRY 2
        curPos.put("cs_service_name" , "userinfo");
        //MAP_ENTRY 3
        curPos.put("model_host" , "https://model.apps.example/v0.1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 7 with a namespace, a name and two versioned host properties.
     */
    private void fillComponent7(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "forum");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts. The "interaction_url" value recurs under the same key
        // in fillComponent9, 15, 24, 77 and 81, and under "cmtIrt_host_url" in fillComponent75;
        // each is a separate entry to update on its own.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("forum_url" , "https://forum.apps.example/v0.2/");
        //MAP_ENTRY 1
        curPos.put("interaction_url" , "https://interaction.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 8 with a namespace, a name and two properties: a versioned host and a
     * service name.
     */
    private void fillComponent8(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ui-emotion-panel");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts. The key "KEY_CS_SERVER_NAME" also appears in
        // fillComponent21 and fillComponent46 with different values; they never collide because
        // each component has its own properties map.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("EMOTIONMALL_ENVKEY" , "https://imemotion.service.example/v0.3");
        //MAP_ENTRY 1
        curPos.put("KEY_CS_SERVER_NAME" , "im_emotion");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 9 with a namespace, a name and one property.
     */
    private void fillComponent9(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "cmtirt-sdk");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; its value is the same String used for
        // "interaction_url" in fillComponent7.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("interaction_url" , "https://interaction.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 10 with a namespace, a name and eleven properties, mostly hosts plus one
     * numeric-looking value.
     */
    private void fillComponent10(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.pbl");
        //MAP_ENTRY 1
        curPos.put("name" , "pblcomponent");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(11));
        // Capacity 11 matches the eleven puts. "envInt" is stored as a String, so a reader
        // expecting a number must parse it; "dailyPage" is the "dailyHost" value followed by a
        // query and a fragment, kept verbatim.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("h5Host" , "https://pbl-h5-page.apps.example");
        //MAP_ENTRY 1
        curPos.put("dailyHost" , "https://sign-daily-completion.apps.example");
        //MAP_ENTRY 2
        curPos.put("signOutHost" , "https://sign-out.apps.example");
        //MAP_ENTRY 3
        curPos.put("taskHost" , "https://pbl4task.apps.example");
        //MAP_ENTRY 4
        curPos.put("guardHost" , "https://pbl4guard.apps.example");
        //MAP_ENTRY 5
        curPos.put("pblHost" , "https://pbl4personal.apps.example");
        //MAP_ENTRY 6
        curPos.put("userHost" , "https://pbl4user.apps.example");
        //MAP_ENTRY 7
        curPos.put("envInt" , "8");
        //MAP_ENTRY 8
        curPos.put("signHost" , "https://im-sign.apps.example");
        //MAP_ENTRY 9
        curPos.put("dailyPage" , "https://sign-daily-completion.apps.example/?_maf_menu_ids=none#/daily");
        //MAP_ENTRY 10
        curPos.put("levelHost" , "https://level4culture.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 11 with a namespace, a name and two properties.
     */
    private void fillComponent11(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "rbaccmp");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts: a versioned host under "RBAC_URL" and a second entry
        // under "RBAC_ENV".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("RBAC_URL" , "https://rbac.apps.example/v0.1");
        //MAP_ENTRY 1
        curPos.put("RBAC_ENV" , "");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 12 with a namespace, a name and a single property.
     */
    private void fillComponent12(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "model-app");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; "MD_ENV" holds a digit stored as a String, the same
        // String that fillComponent19 stores under "VOTING_ENV".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("MD_ENV" , "4");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 13 with a namespace, a name and one versioned host property.
     */
    private void fillComponent13(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "mypagesdk");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put. fillComponent14 writes the same key with the same
        // value under a different namespace and name.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("mypage_url" , "https://mypage.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 14 with a namespace, a name and one property; its "properties" map
     * matches that of fillComponent13 key for key.
     */
    private void fillComponent14(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.android.org.server.adapter");
        //MAP_ENTRY 1
        curPos.put("name" , "orgserveradapter");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put of "mypage_url".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("mypage_url" , "https://mypage.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 15 with a namespace, a name and three versioned host properties.
     */
    private void fillComponent15(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "appbox");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts. "interaction_url" and "mypage_url" repeat values that
        // other fill methods also write, so a change to either host has to be made in each of
        // those places.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("applist_url" , "https://applist.apps.example/v0.1");
        //MAP_ENTRY 1
        curPos.put("interaction_url" , "https://interaction.apps.example/v0.1/");
        //MAP_ENTRY 2
        curPos.put("mypage_url" , "https://mypage.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 16 with a namespace, a name and three host properties.
     */
    private void fillComponent16(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "lottery");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts. The "backpack_url" value recurs in fillComponent25,
        // 26, 75 and 83 and under "pack_url" in fillComponent17; "trade_url" matches the key of
        // that name in fillComponent75.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("backpack_url" , "https://pack2.apps.example/v0.3");
        //MAP_ENTRY 1
        curPos.put("lottery_url" , "https://lottery.apps.example/v0.2");
        //MAP_ENTRY 2
        curPos.put("trade_url" , "https://trading.service.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 17 with a namespace, a name and a single property.
     */
    private void fillComponent17(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "backpack-sdk");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; the key is "pack_url", not "backpack_url", though the
        // value is the same String as the latter in fillComponent16.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("pack_url" , "https://pack2.apps.example/v0.3");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 18 with a namespace, a name and two properties.
     */
    private void fillComponent18(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social.component");
        //MAP_ENTRY 1
        curPos.put("name" , "address-manage");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; both keys hold the same host String, yet each is a
        // separate entry to change on its own.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("address_api_host" , "https://trade.apps.example");
        //MAP_ENTRY 1
        curPos.put("trade_host_url" , "https://trade.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 19 with a namespace, a name and a single property.
     */
    private void fillComponent19(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "voting");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; the digit value is a String, so numeric use needs
        // parsing.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("VOTING_ENV" , "4");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 20 with a namespace, a name and four properties: two hosts and two
     * service names.
     */
    private void fillComponent20(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "appsetting");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts. "host_url" holds the same String as the "mypage_url"
        // entries elsewhere, under a different key.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("host_url" , "https://mypage.apps.example/v0.1/");
        //MAP_ENTRY 1
        curPos.put("cs_mypage_service_name" , "mypage");
        //MAP_ENTRY 2
        curPos.put("cs_uploadlog_service_name" , "maflogcollection");
        //MAP_ENTRY 3
        curPos.put("maflogcollection_url" , "https://log-collector.apps.example/v0.1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 21 with a namespace, a name and three properties.
     */
    private void fillComponent21(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "cloudalbum");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts. "KEY_CS_SERVER_NAME" and "KEY_SENSITIVE_SCOPE_CODE"
        // hold the same String here, while fillComponent47 gives "KEY_SENSITIVE_SCOPE_CODE" a
        // different value.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("KEY_CS_SERVER_NAME" , "im_album");
        //MAP_ENTRY 1
        curPos.put("KEY_SENSITIVE_SCOPE_CODE" , "im_album");
        //MAP_ENTRY 2
        curPos.put("CLOUDALBUM_ENVKEY" , "https://im-album.apps.example/v0.1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 22 with a namespace, a name and two properties: a host and a service
     * name.
     */
    private void fillComponent22(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "socialShare");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; the host value ends in a slash, kept as written.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("shorturl_url" , "https://shorturl.apps.example/");
        //MAP_ENTRY 1
        curPos.put("cs_download_service_name" , "fake_share");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 23 with a namespace, a name and one versioned host property.
     */
    private void fillComponent23(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "aggregationsearchcomponent");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put under "PORTAL_URL".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("PORTAL_URL" , "https://search-config.apps.example/v1.0");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 24 with a namespace, a name and one property.
     */
    private void fillComponent24(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "commentsocialcomponent");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; the value is the shared "interaction_url" String also
        // written by fillComponent7.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("interaction_url" , "https://interaction.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 25 with a namespace, a name and two properties: a host and a long digit
     * string.
     */
    private void fillComponent25(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "flower");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts. The "send_flower_im_agent" value has 15 digits, beyond
        // the int range, so a reader that parses it needs a long; it is stored here only as a
        // String.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("backpack_url" , "https://pack2.apps.example/v0.3");
        //MAP_ENTRY 1
        curPos.put("send_flower_im_agent" , "281474976720166");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 26 with a namespace, a name and a single property.
     */
    private void fillComponent26(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "backpack");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put of the shared "backpack_url" value.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("backpack_url" , "https://pack2.apps.example/v0.3");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 27 with a namespace, a name and five properties, in two pairs of
     * repeated values plus one service name.
     */
    private void fillComponent27(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "remindcomponent");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(5));
        // Capacity 5 matches the five puts. "STRONG_REMIND_URL" and
        // "STRONG_REMIND_URLSTRONG_REMIND_URL" are distinct keys with equal values, both kept;
        // "REMIND_CONFIG_API_BASE_URL_API" and "ALARM_CONFIG_API_BASE_URL_API" also share one
        // value.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("REMIND_CONFIG_API_BASE_URL_API" , "https://im-notify.apps.example/v1.0/api");
        //MAP_ENTRY 1
        curPos.put("REMIND_SERVICE_NAME" , "im_reminder");
        //MAP_ENTRY 2
        curPos.put("STRONG_REMIND_URLSTRONG_REMIND_URL" , "https://im-task.apps.example/v1.0/api");
        //MAP_ENTRY 3
        curPos.put("ALARM_CONFIG_API_BASE_URL_API" , "https://im-notify.apps.example/v1.0/api");
        //MAP_ENTRY 4
        curPos.put("STRONG_REMIND_URL" , "https://im-task.apps.example/v1.0/api");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 28 with a namespace, a name and two host properties.
     */
    private void fillComponent28(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "qr-code");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; the second value ends in a slash and the first in a
        // version segment, both kept as written.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("QRCODE_BASE_URL" , "https://im-qrcode-redirect.apps.example/v1.0");
        //MAP_ENTRY 1
        curPos.put("QRCODE_SCAN_BASE" , "https://im-h5-pages.apps.example/qrcode/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 29 with a namespace, a name and a single property.
     */
    private void fillComponent29(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "alarmcomponent");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put. The value equals "ALARM_CONFIG_API_BASE_URL_API" in
        // fillComponent27, but the same key in fillComponent32 holds a shorter String without the
        // version path.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ALARM_CONFIG_API_BASE_URL_API" , "https://im-notify.apps.example/v1.0/api");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 30 with a namespace, a name and three properties: two service names and
     * a versioned host.
     */
    private void fillComponent30(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "groupshareplug-in");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts. The normal-group service name equals
        // "GROUP_AVATAR_SERVICE" and "IM_GROUP_FILE_SERVICE" in fillComponent32, and the base URL
        // equals "IM_GROUP_FILE_URL" there and "History_Group_File_Host" in fillComponent91.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("PROPERTY_SERVICE_NAME_NORMAL_GROUP" , "im_group_file");
        //MAP_ENTRY 1
        curPos.put("PROPERTY_BASE_URL" , "https://im-group-file.apps.example/v0.3");
        //MAP_ENTRY 2
        curPos.put("PROPERTY_SERVICE_NAME_DEPT_GROUP" , "orgnode_disk");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 31 with a namespace, a name and ten properties. Nine of the ten keys
     * also appear in fillComponent32 with identical values; only "IM_CORE_API" is found here
     * alone.
     */
    private void fillComponent31(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component.im");
        //MAP_ENTRY 1
        curPos.put("name" , "im-coresdk");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(10));
        // Capacity 10 matches the ten puts. "IM_LBS_HOST" is a bare host name with no scheme, and
        // its port is a separate entry stored as a String, so a reader must join and parse them
        // itself.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ENTITY_GROUP_URL" , "https://imcore.apps.example/v0.2/api");
        //MAP_ENTRY 1
        curPos.put("IM_CORE_API" , "https://imcoreapis.service.example/v1.0/api");
        //MAP_ENTRY 2
        curPos.put("AGENT_URL" , "https://im-agent.apps.example/v0.2/api");
        //MAP_ENTRY 3
        curPos.put("HISTORY_MSG_URL" , "https://im-message-search.apps.example/v2.0/");
        //MAP_ENTRY 4
        curPos.put("IM_LBS_HOST" , "lbsim.apps.example");
        //MAP_ENTRY 5
        curPos.put("APP_MENU_URL" , "https://im-tools.apps.example/v0.1");
        //MAP_ENTRY 6
        curPos.put("AGENT_AVATAR_SERVICE" , "product_content_im_agent_avata");
        //MAP_ENTRY 7
        curPos.put("IM_CHAT_SERVICE" , "im_conversation_file");
        //MAP_ENTRY 8
        curPos.put("IM_LBS_HOST_PORT" , "443");
        //MAP_ENTRY 9
        curPos.put("IM_CONV_FILE_URL" , "https://im-conv-file.apps.example/v0.2");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 32 with a namespace, a name and 29 properties, the second-largest set
     * after fillComponent38.
     */
    private void fillComponent32(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        // The nested component map is created and stored before its two entries, as in the other
        // fill methods.
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "im");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(29));
        // Capacity 29 matches the 29 puts. "IM_KEEP_ALIVE_URL" holds literal brace placeholders
        // that nothing here substitutes. "CS_SERVER_NAME" equals the chat-room service names in
        // fillComponent71, 85 and 86, and "FRIEND_URL" equals the single entry of fillComponent92.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("GROUP_AVATAR_SERVICE" , "im_group_file");
        //MAP_ENTRY 1
        curPos.put("HISTORY_MSG_URL" , "https://im-message-search.apps.example/v2.0/");
        //MAP_ENTRY 2
        curPos.put("APP_MENU_URL" , "https://im-tools.apps.example/v0.1");
        //MAP_ENTRY 3
        curPos.put("IM_KEEP_ALIVE_URL" , "https://im-h5-pages.apps.example/phone/?brand={brand}&type={type}&version={version}");
        //MAP_ENTRY 4
        curPos.put("DEPARTMENT_GROUP_SERVICE" , "orgnode_disk");
        //MAP_ENTRY 5
        curPos.put("IM_RECOMMEND_GROUP_URL" , "https://auto-group.apps.example/v0.1/api");
        //MAP_ENTRY 6
        curPos.put("IM_GROUP_FILE_URL" , "https://im-group-file.apps.example/v0.3");
        //MAP_ENTRY 7
        curPos.put("IM_OFFICIAL_SERVER_NAME" , "psp");
        //MAP_ENTRY 8
        curPos.put("MEETING_URL" , "https://im-conference.apps.example");
        //MAP_ENTRY 9
        curPos.put("CHAT_BACKGROUND_SERVICE" , "imconfig");
        //MAP_ENTRY 10
        curPos.put("PSP_URL" , "https://imoa.service.example/v1.8");
        //MAP_ENTRY 11
        curPos.put("AGENT_AVATAR_SERVICE" , "product_content_im_agent_avata");
        //MAP_ENTRY 12
        curPos.put("IM_GROUP_ROLE_SYSTEM_H5_URL" , "https://im-h5-pages.apps.example");
        //MAP_ENTRY 13
        curPos.put("QRCODE_LOGIN_URL" , "https://qrcode.service.example/v2.0");
        //MAP_ENTRY 14
        curPos.put("IM_CHAT_SERVICE" , "im_conversation_file");
        //MAP_ENTRY 15
        curPos.put("IM_LBS_HOST" , "lbsim.apps.example");
        //MAP_ENTRY 16
        curPos.put("ALARM_CONFIG_API_BASE_URL_API" , "https://im-notify.apps.example");
        //MAP_ENTRY 17
        curPos.put("FRIEND_URL" , "https://im-friend.apps.example/v0.1");
        //MAP_ENTRY 18
        curPos.put("GROUP_URL" , "https://im-group.apps.example/v0.2");
        //MAP_ENTRY 19
        curPos.put("IM_LBS_HOST_PORT" , "443");
        //MAP_ENTRY 20
        curPos.put("ENTITY_GROUP_URL" , "https://imcore.apps.example/v0.2/api");
        //MAP_ENTRY 21
        curPos.put("AGENT_URL" , "https://im-agent.apps.example/v0.2/api");
        //MAP_ENTRY 22
        curPos.put("IM_GROUP_CONFIG_URL" , "https://im-group-ext.apps.example/v0.1");
        //MAP_ENTRY 23
        curPos.put("IM_GROUP_FILE_SERVICE" , "im_group_file");
        //MAP_ENTRY 24
        curPos.put("CS_SERVER_NAME" , "chatroom");
        //MAP_ENTRY 25
        curPos.put("IM_CONFIG_URL" , "https://im-config.apps.example");
        //MAP_ENTRY 26
        curPos.put("CHAT_BACKGROUND_URL" , "https://imconfig.apps.example/v1.0/api");
        //MAP_ENTRY 27
        curPos.put("IM_GROUP_LEVEL_H5_URL" , "https://im-group-grade.apps.example");
        //MAP_ENTRY 28
        curPos.put("IM_CONV_FILE_URL" , "https://im-conv-file.apps.example/v0.2");
        // The pop returns to the caller's map after the largest properties map so far has been
        // filled.
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 33 with a namespace, a name and three properties: one service name and
     * two versioned hosts.
     */
    private void fillComponent33(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.sensitivewordfilter");
        //MAP_ENTRY 1
        curPos.put("name" , "sensitivewordfilter");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts; "censor_url" and "new_censor_url" point at different
        // hosts and are looked up separately.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("censor_cs_server_name" , "censor");
        //MAP_ENTRY 1
        curPos.put("censor_url" , "https://censor.apps.example/v0.1");
        //MAP_ENTRY 2
        curPos.put("new_censor_url" , "https://censor2.apps.example/v0.1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 34 with a namespace, a name and two host properties.
     */
    private void fillComponent34(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.app.factory.build");
        //MAP_ENTRY 1
        curPos.put("name" , "js-build-tool");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts. "JsBridgeAllowedList" holds one URL in a plain String,
        // not a list object, so a reader expecting several entries must split the String itself.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("portal_app_server_host" , "https://portal-app-server.apps.example");
        //MAP_ENTRY 1
        curPos.put("JsBridgeAllowedList" , "https://portal-web-domain-manage.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 35 with a namespace, a name and two host properties with path segments.
     */
    private void fillComponent35(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "reportsdk");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("QUALITY_REPORT_SERVICE_URL" , "https://qc-report-api.apps.example/v1/api/collect");
        //MAP_ENTRY 1
        curPos.put("qc_maf_server" , "https://qc-report-collection.apps.example/v1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 36 with a namespace and a name but no properties: the "properties" key
     * is still written and maps to an empty map, not null.
     */
    private void fillComponent36(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "networkmonitorservercomponent");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(0));
        // Capacity 0 fits the empty map; a reader gets an empty map from "properties" here, so it
        // must handle zero entries rather than a missing key.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        // Nothing was written between the push and this pop, which leaves the empty map stored
        // under "properties".
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 37 with a namespace, a name and 28 properties, nearly all http hosts.
     * Many of these keys reappear in fillComponent38 with different values, so which value a
     * reader gets depends on the component it looks up.
     */
    private void fillComponent37(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.hy");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(28));
        // Capacity 28 matches the 28 puts. Within this map several keys share one value:
        // "evideo_host", "ecourse_host" and "edocument_host"; "elearning2_gateway" and
        // "eexam_host_log"; "evideo_91open" and "elearning2_base"; and "eqa_host_mystudy" and
        // "emylearn_host".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("eassessment_host" , "http://auxo-exam-center-gateway.edu.web.apps.example");
        //MAP_ENTRY 1
        curPos.put("ecoupon_host" , "http://coin-certificate-gateway.edu.web.apps.example");
        //MAP_ENTRY 2
        curPos.put("evideo_91open" , "http://cloud.e.service.example");
        //MAP_ENTRY 3
        curPos.put("eappkey_host" , "https://elearning-gateway.apps.example");
        //MAP_ENTRY 4
        curPos.put("elearning2_log" , "http://elearning-log.edu.web.apps.example");
        //MAP_ENTRY 5
        curPos.put("eqa_host_mystudy" , "http://auxo-my-study-gateway.edu.web.apps.example");
        //MAP_ENTRY 6
        curPos.put("eforcelearn2_host" , "http://auxo-forcestudy2-gateway.edu.web.apps.example");
        //MAP_ENTRY 7
        curPos.put("community_gateway" , "https://learning-community-gateway.apps.example");
        //MAP_ENTRY 8
        curPos.put("evideo_host" , "http://auxo-gateway.edu.web.apps.example");
        //MAP_ENTRY 9
        curPos.put("train2_host" , "http://elearning-train-gateway.edu.web.apps.example");
        //MAP_ENTRY 10
        curPos.put("ecourse_host" , "http://auxo-gateway.edu.web.apps.example");
        //MAP_ENTRY 11
        curPos.put("elearning2_gateway" , "http://elearning-gateway.edu.web.apps.example");
        //MAP_ENTRY 12
        curPos.put("eqa_host" , "http://auxo-qa-gateway.edu.web.apps.example");
        //MAP_ENTRY 13
        curPos.put("eevaluation_host" , "http://auxo-appraise-gateway.edu.web.apps.example");
        //MAP_ENTRY 14
        curPos.put("echannel_host" , "http://api.p.service.example");
        //MAP_ENTRY 15
        curPos.put("erecommend_gateway_host" , "https://auxo-recommend-gateway.apps.example");
        //MAP_ENTRY 16
        curPos.put("etag_host" , "http://elearning-tag-gateway.edu.web.apps.example");
        //MAP_ENTRY 17
        curPos.put("eopencourses_host" , "http://auxo-open-course-gateway.edu.web.apps.example");
        //MAP_ENTRY 18
        curPos.put("eexam_host_log" , "http://elearning-gateway.edu.web.apps.example");
        //MAP_ENTRY 19
        curPos.put("einteract_host" , "http://auxo-share-gateway.edu.web.apps.example");
        //MAP_ENTRY 20
        curPos.put("eexam_host" , "http://auxo-exam-service.edu.web.apps.example");
        //MAP_ENTRY 21
        curPos.put("erecommend_host" , "https://auxo-recommand-gateway.apps.example");
        //MAP_ENTRY 22
        curPos.put("eexam_host_resource" , "http://resource-gateway.dev.web.example");
        //MAP_ENTRY 23
        curPos.put("emylearn_host" , "http://auxo-my-study-gateway.edu.web.apps.example");
        //MAP_ENTRY 24
        curPos.put("eforcelearn_host" , "http://auxo-forcestudy-gateway.edu.web.apps.example");
        //MAP_ENTRY 25
        curPos.put("elearning2_net" , "http://api.e.service.example");
        //MAP_ENTRY 26
        curPos.put("elearning2_base" , "http://cloud.e.service.example");
        //MAP_ENTRY 27
        curPos.put("edocument_host" , "http://auxo-gateway.edu.web.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 38 with a namespace, a name and 68 properties, the largest map in the
     * list. Most values use https, while "eforcelearn_host", "eforcelearn2_host" and
     * "elearning2_net" stay on http.
     */
    private void fillComponent38(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning-configs");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(68));
        // Capacity 68 matches the 68 puts. Many values repeat under several keys, for example the
        // "assist_host" value under "eqa_host", "einteract_host", "eevaluation_host" and
        // "eqa_gateway_host". Keys are case-sensitive, so "examplayer_examHost" here and
        // "examplayer_ExamApiHost" in fillComponent65 are separate lookups despite equal values.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("examplayer_abilityApiHost" , "https://ability-exam-api.apps.example/");
        //MAP_ENTRY 1
        curPos.put("ecoupon_host" , "http://coin-certificate-gateway.edu.web.apps.example");
        //MAP_ENTRY 2
        curPos.put("business_course_exam_host" , "https://auxo-exam-service.apps.example");
        //MAP_ENTRY 3
        curPos.put("eappkey_host" , "https://elearning-gateway.apps.example");
        //MAP_ENTRY 4
        curPos.put("elearning2_log" , "https://elearning-log.apps.example");
        //MAP_ENTRY 5
        curPos.put("examplayer_markApiHost" , "https://elearning-mark-api.apps.example/");
        //MAP_ENTRY 6
        curPos.put("examplayer_onlineExamHost" , "https://elearning-onlineexam-api.apps.example");
        //MAP_ENTRY 7
        curPos.put("examplayer_answerApiHost" , "https://elearning-answer-api.apps.example/");
        //MAP_ENTRY 8
        curPos.put("eqa_web_host" , "https://assist.apps.example");
        //MAP_ENTRY 9
        curPos.put("examplayer_elearningGatewayHost" , "https://elearning-gateway.apps.example");
        //MAP_ENTRY 10
        curPos.put("eqa_host" , "https://assist-gw.apps.example");
        //MAP_ENTRY 11
        curPos.put("exercise_gateway_host" , "https://elearning-course-exercise-gateway.apps.example");
        //MAP_ENTRY 12
        curPos.put("business_course_attendence_gateway_host" , "https://e-attendence-gateway.apps.example");
        //MAP_ENTRY 13
        curPos.put("elearning_service_host" , "https://elearning-service.apps.example");
        //MAP_ENTRY 14
        curPos.put("erecommend_gateway_host" , "https://auxo-recommend-gateway.apps.example");
        //MAP_ENTRY 15
        curPos.put("WrongBookApiHost" , "https://wrong-question-gateway.apps.example");
        //MAP_ENTRY 16
        curPos.put("ecourse_ndvideo-key" , "https://ndvideo-key.apps.example");
        //MAP_ENTRY 17
        curPos.put("ecourse_note_host" , "https://elearning-note-api.apps.example");
        //MAP_ENTRY 18
        curPos.put("e_rn_tag_host" , "https://auxo-tag.apps.example");
        //MAP_ENTRY 19
        curPos.put("business_course_progress_host" , "https://elearning-learning-progress-api.apps.example");
        //MAP_ENTRY 20
        curPos.put("einteract_host" , "https://assist-gw.apps.example");
        //MAP_ENTRY 21
        curPos.put("eexam_host" , "https://auxo-exam-service.apps.example");
        //MAP_ENTRY 22
        curPos.put("examplayer_wqGatewayHost" , "https://wrong-question-gateway.apps.example");
        //MAP_ENTRY 23
        curPos.put("business_course_exam_new_host" , "https://elearning-exam-api.apps.example/");
        //MAP_ENTRY 24
        curPos.put("exercise_api_host" , "https://elearning-course-exercise-api.apps.example");
        //MAP_ENTRY 25
        curPos.put("emylearn_host" , "https://auxo-my-study-gateway.apps.example");
        //MAP_ENTRY 26
        curPos.put("assist_host" , "https://assist-gw.apps.example");
        //MAP_ENTRY 27
        curPos.put("eforcelearn_host" , "http://auxo-forcestudy-gateway.edu.web.apps.example");
        //MAP_ENTRY 28
        curPos.put("elearning2_base" , "https://e-cloud.service.example");
        //MAP_ENTRY 29
        curPos.put("examplayer_perodicExamApiHost" , "https://elearning-periodicexam-api.apps.example/");
        //MAP_ENTRY 30
        curPos.put("examplayer_abilityGatewayHost" , "https://ability-exam-gateway.apps.example/");
        //MAP_ENTRY 31
        curPos.put("eassessment_host" , "https://auxo-exam-center-gateway.apps.example");
        //MAP_ENTRY 32
        curPos.put("userdata_host" , "https://auxo-userdata-service.apps.example");
        //MAP_ENTRY 33
        curPos.put("ecourse_play_error" , "https://elearning-log.apps.example/v1/log/play/error");
        //MAP_ENTRY 34
        curPos.put("evideo_91open" , "https://e-cloud.service.example");
        //MAP_ENTRY 35
        curPos.put("eqa_gateway_host" , "https://assist-gw.apps.example");
        //MAP_ENTRY 36
        curPos.put("examplayer_exerciseCourseApiHost" , "https://elearning-course-exercise-api.apps.example");
        //MAP_ENTRY 37
        curPos.put("elearning_tenant_api" , "https://elearning-tenant-api.apps.example");
        //MAP_ENTRY 38
        curPos.put("eopencourses_2gateway_host" , "https://opencourse2-gateway.apps.example");
        //MAP_ENTRY 39
        curPos.put("examplayer_pkApiHost" , "https://elearning-pk-api.apps.example/");
        //MAP_ENTRY 40
        curPos.put("eqa_host_mystudy" , "https://auxo-my-study-gateway.apps.example");
        //MAP_ENTRY 41
        curPos.put("business_course_gateway_host" , "https://business-course-gateway.apps.example");
        //MAP_ENTRY 42
        curPos.put("eforcelearn2_host" , "http://auxo-forcestudy2-gateway.edu.web.apps.example");
        //MAP_ENTRY 43
        curPos.put("examplayer_pkHost" , "https://elearning-pk-gateway.apps.example/");
        //MAP_ENTRY 44
        curPos.put("evideo_host" , "https://auxo-gateway.apps.example");
        //MAP_ENTRY 45
        curPos.put("train2_host" , "https://elearning-train-gateway.apps.example");
        //MAP_ENTRY 46
        curPos.put("ecourse_host" , "https://auxo-gateway.apps.example");
        //MAP_ENTRY 47
        curPos.put("elearning2_gateway" , "https://elearning-gateway.apps.example");
        //MAP_ENTRY 48
        curPos.put("eenroll_voucher_h5_host" , "https://elearning-enroll-gateway.apps.example");
        //MAP_ENTRY 49
        curPos.put("eevaluation_host" , "https://assist-gw.apps.example");
        //MAP_ENTRY 50
        curPos.put("eqa_mystudy_host" , "https://auxo-my-study-gateway.apps.example");
        //MAP_ENTRY 51
        curPos.put("etag_host" , "https://elearning-tag-gateway.apps.example");
        //MAP_ENTRY 52
        curPos.put("business_course_service_host" , "https://business-course-service.apps.example");
        //MAP_ENTRY 53
        curPos.put("eopencourses_host" , "https://auxo-open-course-gateway.apps.example");
        //MAP_ENTRY 54
        curPos.put("examplayer_wqApiHost" , "https://wrong-question-api.apps.example");
        //MAP_ENTRY 55
        curPos.put("admin_host" , "https://admin-new.apps.example");
        //MAP_ENTRY 56
        curPos.put("examplayer_onlineExamGatewayHost" , "https://elearning-onlineexam-gateway.apps.example");
        //MAP_ENTRY 57
        curPos.put("eexam_host_log" , "https://elearning-gateway.apps.example");
        //MAP_ENTRY 58
        curPos.put("examplayer_answerGatewayHost" , "https://elearning-answer-gateway.apps.example");
        //MAP_ENTRY 59
        curPos.put("examplayer_resourceGatewayHost" , "https://resource-gateway.apps.example");
        //MAP_ENTRY 60
        curPos.put("erecommend_host" , "https://auxo-recommand-gateway.apps.example");
        //MAP_ENTRY 61
        curPos.put("eexam_host_resource" , "https://resource-gateway.apps.example");
        //MAP_ENTRY 62
        curPos.put("elearning2_net" , "http://api.e.service.example");
        //MAP_ENTRY 63
        curPos.put("examplayer_examHost" , "https://elearning-exam-api.apps.example/");
        //MAP_ENTRY 64
        curPos.put("erec_course_host" , "https://auxo-recommend.apps.example");
        //MAP_ENTRY 65
        curPos.put("examplayer_perodicExamGateawayHost" , "https://elearning-periodicexam-gateway.apps.example");
        //MAP_ENTRY 66
        curPos.put("train2_api_host" , "https://elearning-train-api.apps.example");
        //MAP_ENTRY 67
        curPos.put("edocument_host" , "https://auxo-gateway.apps.example");
        // After this pop the caller's map holds both keys, with all 68 properties reachable
        // through "properties".
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 39 with a namespace, a name and one host property.
     */
    private void fillComponent39(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.edu.component");
        //MAP_ENTRY 1
        curPos.put("name" , "el-router");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; "limit_host" holds the same String as in
        // fillComponent58.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("limit_host" , "https://sg-service-access-limit.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 40 with a namespace, a name and a single property.
     */
    private void fillComponent40(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.elearning");
        //MAP_ENTRY 1
        curPos.put("name" , "exam-center");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put. The value is the http host used for
        // "eassessment_host" in fillComponent37, not the https one in fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("eassessment_host" , "http://auxo-exam-center-gateway.edu.web.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 41 with a namespace, a name and seven host properties.
     */
    private void fillComponent41(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "app-market-biz");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(7));
        // Capacity 7 matches the seven puts. "pic_ref_path" is a content host with a static path,
        // and "collection" equals "eqa_web_host" in fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("app_market_host" , "https://elearning-market-gateway.apps.example");
        //MAP_ENTRY 1
        curPos.put("appraise_gateway_host" , "https://elearning-assessment-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("collection" , "https://assist.apps.example");
        //MAP_ENTRY 3
        curPos.put("host" , "https://esp-resource-service.apps.example");
        //MAP_ENTRY 4
        curPos.put("open_platform_host" , "https://openplatform-manage.apps.example");
        //MAP_ENTRY 5
        curPos.put("pic_ref_path" , "https://cs.service.example/v0.1/static");
        //MAP_ENTRY 6
        curPos.put("recommend" , "https://auxo-recommand-service.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 42 with a namespace, a name and nine properties that mix hosts, version
     * strings, a path segment and a small number.
     */
    private void fillComponent42(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.courseware");
        //MAP_ENTRY 1
        curPos.put("name" , "courseware-exercise-master");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(9));
        // Capacity 9 matches the nine puts. "SCOPE", "VERSION" and the two version entries are
        // Strings, not numbers; "VERSION" and "HOST" equal the two entries in fillComponent67.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("SERVICE_NAME" , "esp_developer");
        //MAP_ENTRY 1
        curPos.put("EXERCISE_VERSION" , "v2.0");
        //MAP_ENTRY 2
        curPos.put("EXERCISE_HOST" , "https://esp-exercises-gateway.k8s.service.example");
        //MAP_ENTRY 3
        curPos.put("SESSION_HOST" , "https://esp-developer-service.apps.example");
        //MAP_ENTRY 4
        curPos.put("SCOPE" , "1");
        //MAP_ENTRY 5
        curPos.put("REMOTE_PATH" , "answer_attachments");
        //MAP_ENTRY 6
        curPos.put("SESSION_VERSION" , "v0.1");
        //MAP_ENTRY 7
        curPos.put("VERSION" , "1.9.0");
        //MAP_ENTRY 8
        curPos.put("HOST" , "https://cdncs.service.example/v0.1/static/esp_developer");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 43 with a namespace, a name and four host properties.
     */
    private void fillComponent43(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-my-study");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts; "emylearn_host" matches the key of that name in
        // fillComponent38, and "emylearn_live_gateway_host" equals its "elearning2_gateway".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("task_host" , "https://elearning-task-api.apps.example/");
        //MAP_ENTRY 1
        curPos.put("emylearn_host" , "https://auxo-my-study-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("emylearnservice_host" , "https://auxo-my-study-service.apps.example");
        //MAP_ENTRY 3
        curPos.put("emylearn_live_gateway_host" , "https://elearning-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 44 with a namespace, a name and two host properties.
     */
    private void fillComponent44(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "e101-collection");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts. "assist_host" here holds a different host from
        // "assist_host" in fillComponent38, whose value is instead stored here under "share_host".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("assist_host" , "https://elearning-favorite-api.apps.example");
        //MAP_ENTRY 1
        curPos.put("share_host" , "https://assist-gw.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 45 with a namespace, a name and five host properties.
     */
    private void fillComponent45(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component.elsearch");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-search");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(5));
        // Capacity 5 matches the five puts. "echannel_host" uses https here, while fillComponent37
        // writes the same host with http under that key, and fillComponent58 uses another host
        // entirely.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("echannelgateway_host" , "https://elearning-channel-gateway.apps.example");
        //MAP_ENTRY 1
        curPos.put("erecommendkeyword_host" , "https://auxo-recommend.apps.example");
        //MAP_ENTRY 2
        curPos.put("ecounter_host" , "https://elearning-counter-api.apps.example");
        //MAP_ENTRY 3
        curPos.put("echannel_host" , "https://api.p.service.example");
        //MAP_ENTRY 4
        curPos.put("erecommend_host" , "https://auxo-recommand-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 46 with a namespace, a name and three properties: a service name and two
     * hosts.
     */
    private void fillComponent46(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "collection");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts; "h5_host" carries a page path, kept as written.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("KEY_CS_SERVER_NAME" , "im_favorite");
        //MAP_ENTRY 1
        curPos.put("COLLECTIONS_ENVKEY" , "https://im-favorite.apps.example/v0.1");
        //MAP_ENTRY 2
        curPos.put("h5_host" , "https://jetspeed.apps.example/portal/m/favorite");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 47 with a namespace, a name and three properties: two hosts and an
     * upper-case scope code.
     */
    private void fillComponent47(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-note");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts; the scope code differs from the one under the same
        // key in fillComponent21.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ele_note_gate_way_host" , "https://elearning-note-gateway.apps.example");
        //MAP_ENTRY 1
        curPos.put("KEY_SENSITIVE_SCOPE_CODE" , "ELEARNING-NOTE");
        //MAP_ENTRY 2
        curPos.put("ele_note_api_host" , "https://elearning-note-api.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 48 with a namespace, a name and eight host properties.
     */
    private void fillComponent48(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning-course");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(8));
        // Capacity 8 matches the eight puts. "ecourse_note_host" and "ecourse_host" hold the same
        // Strings as those keys in fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ecourse_resource_gateway_host" , "https://resource-gateway.apps.example");
        //MAP_ENTRY 1
        curPos.put("ecourse_web_host" , "https://webfront-course.apps.example");
        //MAP_ENTRY 2
        curPos.put("ecourse_note_host" , "https://elearning-note-api.apps.example");
        //MAP_ENTRY 3
        curPos.put("ecourse_web_exam_host" , "https://elearning-onlineexam-gateway.apps.example");
        //MAP_ENTRY 4
        curPos.put("ecourse_biz_data_host" , "https://auxo-course.apps.example");
        //MAP_ENTRY 5
        curPos.put("ecourse_calendar_host" , "https://schedule-web.apps.example");
        //MAP_ENTRY 6
        curPos.put("ecourse_host" , "https://auxo-gateway.apps.example");
        //MAP_ENTRY 7
        curPos.put("ecourse_timer_host" , "https://timermgr.k8s.service.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 49 with a namespace, a name and five host properties.
     */
    private void fillComponent49(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.hy.android.video");
        //MAP_ENTRY 1
        curPos.put("name" , "video");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(5));
        // Capacity 5 matches the five puts. The keys "resouceKey_host" and "resouceKey" are
        // spelled as written and hold the same String; a lookup must use that exact spelling.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("evideo_91open" , "https://e-cloud.service.example");
        //MAP_ENTRY 1
        curPos.put("evideo_host" , "https://auxo-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("resouceKey_host" , "https://ndvideo-key.apps.example");
        //MAP_ENTRY 3
        curPos.put("evideo_log" , "https://elearning-log.apps.example");
        //MAP_ENTRY 4
        curPos.put("resouceKey" , "https://ndvideo-key.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 50 with a namespace, a name and three host properties.
     */
    private void fillComponent50(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-compulsory-learning-business");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts. "eforcelearn2_host" uses https here, while
        // fillComponent37 and fillComponent38 store the same host with http.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("eforcelearn2_host" , "https://auxo-forcestudy2-gateway.edu.web.apps.example");
        //MAP_ENTRY 1
        curPos.put("elemytask_host" , "https://elearning-task-api.apps.example");
        //MAP_ENTRY 2
        curPos.put("eoms_host" , "https://eoms-api.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 51 with a namespace, a name and two properties.
     */
    private void fillComponent51(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning-businesscourse");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; both keys hold the same host String as separate
        // entries.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("business_course_offline_course_host" , "https://offline-course-service.apps.example");
        //MAP_ENTRY 1
        curPos.put("offline-course-service_host" , "https://offline-course-service.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 52 with a namespace, a name and three host properties.
     */
    private void fillComponent52(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearn-enroll");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts; "eenroll_gateway" equals "eenroll_voucher_h5_host" in
        // fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("eenroll_statistic" , "https://data-statistics-new.apps.example");
        //MAP_ENTRY 1
        curPos.put("eenroll_gateway" , "https://elearning-enroll-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("eenroll_api" , "https://elearning-enroll-api.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 53 with a namespace, a name and two host properties.
     */
    private void fillComponent53(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.elearning");
        //MAP_ENTRY 1
        curPos.put("name" , "train");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; both values equal "train2_host" and "train2_api_host"
        // in fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("train2_host" , "https://elearning-train-gateway.apps.example");
        //MAP_ENTRY 1
        curPos.put("train2_api_host" , "https://elearning-train-api.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 54 with a namespace, a name and four properties. The properties map of
     * fillComponent70 has the same keys, values and order.
     */
    private void fillComponent54(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "payment");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts. "payment_env" is a digit stored as a String, and the
        // same String appears under "wallet_env" in fillComponent55.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("payment_env" , "8");
        //MAP_ENTRY 1
        curPos.put("wallet_protocol_host" , "https://pbl-h5-page.apps.example/");
        //MAP_ENTRY 2
        curPos.put("wallet_cert" , "https://zhifu-res.service.example");
        //MAP_ENTRY 3
        curPos.put("wallet_host" , "https://zhifu.service.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 55 with a namespace, a name and six properties. Three of them repeat the
     * wallet hosts of fillComponent54.
     */
    private void fillComponent55(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "wallet");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(6));
        // Capacity 6 matches the six puts. "uc_host" is the host of "UCBaseUrl" in fillComponent0
        // without its version path.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("wallet_protocol_host" , "https://pbl-h5-page.apps.example/");
        //MAP_ENTRY 1
        curPos.put("wallet_cert" , "https://zhifu-res.service.example");
        //MAP_ENTRY 2
        curPos.put("uc_host" , "https://aqapi.service.example");
        //MAP_ENTRY 3
        curPos.put("wallet_env" , "8");
        //MAP_ENTRY 4
        curPos.put("wallet_host" , "https://zhifu.service.example");
        //MAP_ENTRY 5
        curPos.put("loveFund_host" , "https://accountancy.service.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 56 with a namespace and a name; like fillComponent36, its "properties"
     * map stays empty.
     */
    private void fillComponent56(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning-share");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(0));
        // Capacity 0 fits the empty properties map, which is still stored so the key is present.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        // No puts happen between the push and this pop, so an empty map stays under "properties".
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 57 with a namespace, a name and two properties: a service name and a
     * versioned host.
     */
    private void fillComponent57(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning-feedback-comp");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("feedback_cs_server_name" , "elearning_feedback");
        //MAP_ENTRY 1
        curPos.put("feedback_url" , "https://elearning-feedback-api.apps.example/v1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 58 with a namespace, a name and seven host properties.
     */
    private void fillComponent58(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-channel");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(7));
        // Capacity 7 matches the seven puts. "limit_host" equals the entry in fillComponent39, and
        // "erecommend_host" here holds the recommend-gateway host that fillComponent38 stores
        // under "erecommend_gateway_host".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("echannel_new_host" , "https://elearning-channel-gateway.apps.example");
        //MAP_ENTRY 1
        curPos.put("resmall_host" , "https://elearning-market-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("econtent_host" , "https://elearning-library-gateway.apps.example");
        //MAP_ENTRY 3
        curPos.put("limit_host" , "https://sg-service-access-limit.apps.example");
        //MAP_ENTRY 4
        curPos.put("preview_host" , "https://preview-gateway.apps.example");
        //MAP_ENTRY 5
        curPos.put("echannel_host" , "https://eduapi.service.example");
        //MAP_ENTRY 6
        curPos.put("erecommend_host" , "https://auxo-recommend-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 59 with a namespace, a name and two host properties.
     */
    private void fillComponent59(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "e-exercise-course");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; both equal the "exercise_api_host" and
        // "exercise_gateway_host" values in fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("exercise_api_host" , "https://elearning-course-exercise-api.apps.example");
        //MAP_ENTRY 1
        curPos.put("exercise_gateway_host" , "https://elearning-course-exercise-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 60 with a namespace, a name and five host properties.
     */
    private void fillComponent60(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-resources-activity");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(5));
        // Capacity 5 matches the five puts; "progress_host" equals "business_course_progress_host"
        // in fillComponent38, and "videokey_host" equals "ecourse_ndvideo-key" there.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("activity_host" , "https://learning-activity-service.apps.example");
        //MAP_ENTRY 1
        curPos.put("gateway_host" , "https://resource-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("progress_host" , "https://elearning-learning-progress-api.apps.example/");
        //MAP_ENTRY 3
        curPos.put("resplay_host" , "https://elearning-resplay-api.apps.example/");
        //MAP_ENTRY 4
        curPos.put("videokey_host" , "https://ndvideo-key.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 61 with a namespace, a name and one versioned host property.
     */
    private void fillComponent61(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "custom-form");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("custom_form_host" , "https://diyform-api.apps.example/v1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 62 with a namespace, a name and three gateway host properties.
     */
    private void fillComponent62(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning-barrier");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts; the first and third values equal
        // "business_course_gateway_host" and "train2_host" in fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ele_barrier_business_course_gateway" , "https://business-course-gateway.apps.example");
        //MAP_ENTRY 1
        curPos.put("ele_barrier_level_game_gateway" , "https://levelgame-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("ele_barrier_train_gateway" , "https://elearning-train-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 63 with a namespace, a name and three host properties.
     */
    private void fillComponent63(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "lecture-management2");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts; two values end in a version path with a trailing
        // slash, kept as written.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("lectureH5_url" , "https://lecturer-webapp.apps.example");
        //MAP_ENTRY 1
        curPos.put("sonarV2_url" , "https://lecturer2-gateway.apps.example/v2/");
        //MAP_ENTRY 2
        curPos.put("lectureV2_url" , "https://lecturer2-api.apps.example/v2/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 64 with a namespace, a name and one host property.
     */
    private void fillComponent64(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-rank");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("erank_host" , "https://elearning-rank-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 65 with a namespace, a name and sixteen host properties, all under keys
     * starting with "examplayer_".
     */
    private void fillComponent65(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "elearning-exam-player");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(16));
        // Capacity 16 matches the sixteen puts. Several keys repeat fillComponent38 with equal
        // values; "examplayer_ExamApiHost" differs in case from any key there, so a case-sensitive
        // lookup treats it as new.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("examplayer_channelApiHost" , "https://auxo-channel-api.apps.example");
        //MAP_ENTRY 1
        curPos.put("examplayer_offlineExamGatewayHost" , "https://elearning-offline-exam-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("examplayer_ExamApiHost" , "https://elearning-exam-api.apps.example/");
        //MAP_ENTRY 3
        curPos.put("examplayer_pkApiHost" , "https://elearning-pk-api.apps.example/");
        //MAP_ENTRY 4
        curPos.put("examplayer_certificateApiHost" , "https://auxo-certificate-gateway.apps.example");
        //MAP_ENTRY 5
        curPos.put("examplayer_resourceGatewayHost" , "https://resource-gateway.apps.example");
        //MAP_ENTRY 6
        curPos.put("examplayer_markApiHost" , "https://elearning-mark-api.apps.example/");
        //MAP_ENTRY 7
        curPos.put("examplayer_questionnaireServiceHost" , "https://questionnaire-service.apps.example");
        //MAP_ENTRY 8
        curPos.put("examplayer_answerApiHost" , "https://elearning-answer-api.apps.example/");
        //MAP_ENTRY 9
        curPos.put("examplayer_businesscourseGatewayHost" , "https://business-course-gateway.apps.example");
        //MAP_ENTRY 10
        curPos.put("examplayer_pkHost" , "https://elearning-pk-gateway.apps.example/");
        //MAP_ENTRY 11
        curPos.put("examplayer_perodicExamApiHost" , "https://elearning-periodicexam-api.apps.example/");
        //MAP_ENTRY 12
        curPos.put("examplayer_perodicExamGateawayHost" , "https://elearning-periodicexam-gateway.apps.example");
        //MAP_ENTRY 13
        curPos.put("examplayer_offlineExamApiHost" , "https://elearning-offline-exam-api.apps.example");
        //MAP_ENTRY 14
        curPos.put("examplayer_questionnaireGatewayHost" , "https://questionnaire-gateway.apps.example/");
        //MAP_ENTRY 15
        curPos.put("examplayer_attendenceGatewayHost" , "https://e-attendence-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 66 with a namespace, a name and one host property.
     */
    private void fillComponent66(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.hy.android");
        //MAP_ENTRY 1
        curPos.put("name" , "reader");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; the value equals "edocument_host" in fillComponent38.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("edocument_host" , "https://auxo-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 67 with a namespace, a name and two properties, both shared with
     * fillComponent42.
     */
    private void fillComponent67(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.courseware");
        //MAP_ENTRY 1
        curPos.put("name" , "courseware-exercise-weaver");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; "VERSION" is a dotted version String, not a number.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("VERSION" , "1.9.0");
        //MAP_ENTRY 1
        curPos.put("HOST" , "https://cdncs.service.example/v0.1/static/esp_developer");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 68 with a namespace, a name and two host properties.
     */
    private void fillComponent68(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.pbl");
        //MAP_ENTRY 1
        curPos.put("name" , "startup-alert-component");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("baseHost" , "https://pbl4push.apps.example");
        //MAP_ENTRY 1
        curPos.put("messageService" , "https://message-service.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 69 with a namespace, a name and one host property.
     */
    private void fillComponent69(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "el-rescard");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("resource_config_host" , "https://resource-config-service.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 70 with a namespace, a name and four properties identical in keys,
     * values and order to those of fillComponent54.
     */
    private void fillComponent70(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "pointpay");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts; changing a wallet host here leaves fillComponent54 and
        // fillComponent55 unchanged.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("payment_env" , "8");
        //MAP_ENTRY 1
        curPos.put("wallet_protocol_host" , "https://pbl-h5-page.apps.example/");
        //MAP_ENTRY 2
        curPos.put("wallet_cert" , "https://zhifu-res.service.example");
        //MAP_ENTRY 3
        curPos.put("wallet_host" , "https://zhifu.service.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 71 with a namespace, a name and two properties: a host and a service
     * name.
     */
    private void fillComponent71(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "imchatroom");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts. The chat-room host here has no version path, while
        // fillComponent85 and fillComponent86 append one for "VIDEO_CHATROOM_SER_URL".
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("CHAT_ROOM_URL" , "https://im-chatroom.apps.example");
        //MAP_ENTRY 1
        curPos.put("CHAT_ROOM_CS_SERVER_NAME" , "chatroom");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 72 with a namespace, a name and one host property.
     */
    private void fillComponent72(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "rnuiv");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; the value equals "host" in fillComponent6.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("host" , "https://userinfo.apps.example/v0.1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 73 with a namespace, a name and two properties: a host and a service
     * name.
     */
    private void fillComponent73(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.oa");
        //MAP_ENTRY 1
        curPos.put("name" , "user_feedback");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; "cs_service_name" here is the same String as the
        // component's own name entry.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("service_host" , "https://user-feedback.apps.example");
        //MAP_ENTRY 1
        curPos.put("cs_service_name" , "user_feedback");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 74 with a namespace, a name and four properties: three addresses and one
     * port.
     */
    private void fillComponent74(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component.im");
        //MAP_ENTRY 1
        curPos.put("name" , "ndpush");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts. "PUSH_SERVER_URL" is a bare host and
        // "PUSH_SERVER_PORT" a separate String to parse, whereas "PUSH_LBS_URL" carries its port
        // inside the URL.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("PUSH_LBS_URL" , "https://iot-api.service.example:1779/v5/sdk/access");
        //MAP_ENTRY 1
        curPos.put("PUSH_SERVER_PORT" , "1300");
        //MAP_ENTRY 2
        curPos.put("PUSH_SERVER_URL" , "s1.push-access.apps.example");
        //MAP_ENTRY 3
        curPos.put("KEY_PUSH_SERVICE_URL" , "https://push-admin.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 75 with a namespace, a name and eight host properties, put in
     * alphabetical key order, which the LinkedHashMap keeps.
     */
    private void fillComponent75(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "socialshop");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(8));
        // Capacity 8 matches the eight puts. "backpack_url", "me_host_url", "cmtIrt_host_url" and
        // "trade_url" repeat values written by other fill methods under those or other keys.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("after_sale_host_url" , "https://aftersale.apps.example/v0.1");
        //MAP_ENTRY 1
        curPos.put("backpack_url" , "https://pack2.apps.example/v0.3");
        //MAP_ENTRY 2
        curPos.put("cmtIrt_host_url" , "https://interaction.apps.example/v0.1/");
        //MAP_ENTRY 3
        curPos.put("logistics_url" , "https://logistics.apps.example/v0.1");
        //MAP_ENTRY 4
        curPos.put("me_host_url" , "https://mypage.apps.example/v0.1/");
        //MAP_ENTRY 5
        curPos.put("seckill_host_url" , "https://seckill.apps.example/v0.1/");
        //MAP_ENTRY 6
        curPos.put("socialshop_host_url" , "https://shop2.service.example/v0.3");
        //MAP_ENTRY 7
        curPos.put("trade_url" , "https://trading.service.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 76 with a namespace, a name and five properties: a host, a short tenant
     * String and three digit Strings.
     */
    private void fillComponent76(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "tag-sdk");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(5));
        // Capacity 5 matches the five puts. The three dimension entries are Strings of digits, so
        // a reader must parse them to compare numerically.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("TAG_DIMENSION_GROUP_ID" , "293258");
        //MAP_ENTRY 1
        curPos.put("TAG_NODE_DIMENSION_ID" , "293259");
        //MAP_ENTRY 2
        curPos.put("TAG_SERVER_URL" , "https://esp-tag.apps.example/v1.0");
        //MAP_ENTRY 3
        curPos.put("TAG_TENANT_ID" , "oms");
        //MAP_ENTRY 4
        curPos.put("TAG_USER_DIMENSION_ID" , "293260");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 77 with a namespace, a name and four versioned host properties.
     */
    private void fillComponent77(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "rnnews");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts. "cs_url" equals "ContentBaseUrl" in fillComponent0,
        // and "mypage_url" and "interaction_url" match the shared values of those keys.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("cs_url" , "https://cs.service.example/v0.1/");
        //MAP_ENTRY 1
        curPos.put("mypage_url" , "https://mypage.apps.example/v0.1/");
        //MAP_ENTRY 2
        curPos.put("news_url" , "https://news.apps.example/v0.2/");
        //MAP_ENTRY 3
        curPos.put("interaction_url" , "https://interaction.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 78 with a namespace, a name and two properties: a service name and a
     * versioned host.
     */
    private void fillComponent78(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ndvote");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("cs_service_name" , "vote");
        //MAP_ENTRY 1
        curPos.put("ndvote_service_host" , "https://new-vote.apps.example/v0.1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 79 with a namespace, a name and one property.
     */
    private void fillComponent79(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "square");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put of the shared "mypage_url" value.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("mypage_url" , "https://mypage.apps.example/v0.1/");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 80 with a namespace, a name and one versioned host property.
     */
    private void fillComponent80(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "rewardcenter");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("rewardcenter_url" , "https://social-reward-center.apps.example/v1.0");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 81 with a namespace, a name and six properties in alphabetical key
     * order: two pairs of host and versioned URL, the shared "mypage_url", and a service name.
     */
    private void fillComponent81(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "weibo");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(6));
        // Capacity 6 matches the six puts; each versioned URL extends the host put just before it,
        // so both need updating together.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("interaction_host" , "https://interaction.apps.example");
        //MAP_ENTRY 1
        curPos.put("interaction_url" , "https://interaction.apps.example/v0.1/");
        //MAP_ENTRY 2
        curPos.put("microblog_host" , "https://microblog.apps.example");
        //MAP_ENTRY 3
        curPos.put("microblog_url" , "https://microblog.apps.example/v0.2/");
        //MAP_ENTRY 4
        curPos.put("mypage_url" , "https://mypage.apps.example/v0.1/");
        //MAP_ENTRY 5
        curPos.put("weibo_cs_service_name" , "microblog");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 82 with a namespace, a name and one host property.
     */
    private void fillComponent82(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-certificate");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; the value equals "examplayer_certificateApiHost" in
        // fillComponent65.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ele-certificate_host" , "https://auxo-certificate-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 83 with a namespace, a name and two versioned host properties.
     */
    private void fillComponent83(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.social");
        //MAP_ENTRY 1
        curPos.put("name" , "socialreminder");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; "backpack_url" repeats the shared value also written in
        // fillComponent16.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("backpack_url" , "https://pack2.apps.example/v0.3");
        //MAP_ENTRY 1
        curPos.put("dynamic_url" , "https://dynamic.apps.example/v0.1");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 84 with a namespace, a name and one host property.
     */
    private void fillComponent84(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "configure");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("configuration_center_host" , "https://config-cfgcenter.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 85 with a namespace, a name and thirteen properties, mostly versioned
     * hosts, plus a service name and two search keys.
     */
    private void fillComponent85(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "videolive");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(13));
        // Capacity 13 matches the thirteen puts. "VIDEO_REPLAY_SER_URL", "VIDEO_CHARGE_SER_URL"
        // and "VIDEO_LIVE_SER_URL" hold one String, and "VIDEO_LIVE_CORE_URL" is the only http
        // value in this map.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("SEARCH_SOURCE_KEY" , "");
        //MAP_ENTRY 1
        curPos.put("VIDEO_USER_CONSUME_SER_URL" , "https://guard-gift-order.apps.example/v0.1");
        //MAP_ENTRY 2
        curPos.put("VIDEO_LIVE_SHARE_URL" , "https://mobile-live.apps.example");
        //MAP_ENTRY 3
        curPos.put("SEARCH_PROTAL_KEY" , "");
        //MAP_ENTRY 4
        curPos.put("VIDEO_CHATROOM_SER_URL" , "https://im-chatroom.apps.example/v2");
        //MAP_ENTRY 5
        curPos.put("VIDEO_REPLAY_SER_URL" , "https://im-broadcasts.apps.example/v2");
        //MAP_ENTRY 6
        curPos.put("VIDEO_USER_PROFIT_SER_URL" , "https://guard-gift-reward.apps.example/v0.1");
        //MAP_ENTRY 7
        curPos.put("VIDEO_CHARGE_SER_URL" , "https://im-broadcasts.apps.example/v2");
        //MAP_ENTRY 8
        curPos.put("VIDEO_LIVE_SER_URL" , "https://im-broadcasts.apps.example/v2");
        //MAP_ENTRY 9
        curPos.put("VIDEO_SHOP_SER_URL" , "https://shop2.apps.example/v0.3");
        //MAP_ENTRY 10
        curPos.put("CS_SERVICE_NAME" , "chatroom");
        //MAP_ENTRY 11
        curPos.put("VIDEO_QUESTION_URL" , "https://icr-live-exercise.apps.example");
        //MAP_ENTRY 12
        curPos.put("VIDEO_LIVE_CORE_URL" , "http://im-broadcast-core.apps.example/v2");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 86 with a namespace, a name and six properties, each of which also
     * appears in fillComponent85 with the same value.
     */
    private void fillComponent86(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "videolivepush");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(6));
        // Capacity 6 matches the six puts; these entries are copies, so editing fillComponent85
        // does not change them.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("VIDEO_LIVE_SHARE_URL" , "https://mobile-live.apps.example");
        //MAP_ENTRY 1
        curPos.put("VIDEO_CHATROOM_SER_URL" , "https://im-chatroom.apps.example/v2");
        //MAP_ENTRY 2
        curPos.put("VIDEO_REPLAY_SER_URL" , "https://im-broadcasts.apps.example/v2");
        //MAP_ENTRY 3
        curPos.put("VIDEO_CHARGE_SER_URL" , "https://im-broadcasts.apps.example/v2");
        //MAP_ENTRY 4
        curPos.put("VIDEO_LIVE_SER_URL" , "https://im-broadcasts.apps.example/v2");
        //MAP_ENTRY 5
        curPos.put("CS_SERVICE_NAME" , "chatroom");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 87 with a namespace, a name and nine host properties.
     */
    private void fillComponent87(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-pay-component");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(9));
        // Capacity 9 matches the nine puts. One key begins "epaycomponent_" while the others begin
        // "elepaycomponent_"; a lookup must use each key exactly as written.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("elepaycomponent_ecart_gateway_host" , "https://e-cart-gateway.apps.example/");
        //MAP_ENTRY 1
        curPos.put("elepaycomponent_egoods_gateway_host" , "https://e-goods-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("elepaycomponent_evip_gateway_host" , "https://elearning-vip-gateway.apps.example/");
        //MAP_ENTRY 3
        curPos.put("elepaycomponent_esales_gateway_host" , "https://e-sales-gateway.apps.example/");
        //MAP_ENTRY 4
        curPos.put("elepaycomponent_gateway_host" , "https://auxo-pay-gateway.apps.example");
        //MAP_ENTRY 5
        curPos.put("elepaycomponent_ecart_service_host" , "https://e-cart-service.apps.example/");
        //MAP_ENTRY 6
        curPos.put("epaycomponent_cs_host" , "https://cdncs.service.example");
        //MAP_ENTRY 7
        curPos.put("elepaycomponent_esales_service_host" , "https://e-sales-service.apps.example/");
        //MAP_ENTRY 8
        curPos.put("elepaycomponent_service_host" , "https://auxo-pay-service.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 88 with a namespace, a name and four host properties.
     */
    private void fillComponent88(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "ele-fullscreen-video");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(4));
        // Capacity 4 matches the four puts; "elFullscreenVideo_resourceGateway" equals the
        // resource gateway host used by several other fill methods.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("bizCourseApi_host" , "https://biz-course-api.apps.example");
        //MAP_ENTRY 1
        curPos.put("elFullscreenVideo_resourceGateway" , "https://resource-gateway.apps.example");
        //MAP_ENTRY 2
        curPos.put("activityFrameWeb_host" , "https://ele-activity-frame-web.apps.example");
        //MAP_ENTRY 3
        curPos.put("bizCourseGateway_host" , "https://biz-course-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 89 with a namespace, a name and one host property.
     */
    private void fillComponent89(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "im-robot");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("ROBOT_SERVICE" , "https://ai-robot.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 90 with a namespace, a name and three host properties.
     */
    private void fillComponent90(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp.component");
        //MAP_ENTRY 1
        curPos.put("name" , "edu-studycontent");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(3));
        // Capacity 3 matches the three puts; "library_business_host" is written with http and the
        // other two with https.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("library_business_host" , "http://elearning-library-business-service.apps.example");
        //MAP_ENTRY 1
        curPos.put("cs_host" , "https://cdncs.service.example/v0.1/static");
        //MAP_ENTRY 2
        curPos.put("library_host" , "https://elearning-study-library-gateway.apps.example");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 91 with a namespace, a name and two properties: a versioned host and a
     * service name.
     */
    private void fillComponent91(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp");
        //MAP_ENTRY 1
        curPos.put("name" , "grouphistoryfiles");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(2));
        // Capacity 2 matches the two puts; both values equal group-file entries written in
        // fillComponent30 and fillComponent32.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("History_Group_File_Host" , "https://im-group-file.apps.example/v0.3");
        //MAP_ENTRY 1
        curPos.put("GROUP_HIST_FILE_KEY_CS_SERVER_NAME" , "im_group_file");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

    /**
     * Fills list position 92, the last entry of the list, with a namespace, a name and one
     * versioned host property.
     */
    private void fillComponent92(Map curPos){
        Stack<Object> bud_Stack = new Stack<Object>();
        bud_Stack.push(curPos);
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        bud_Stack.push(new LinkedHashMap(2));
        curPos.put("component" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("namespace" , "com.nd.sdp");
        //MAP_ENTRY 1
        curPos.put("name" , "friend");
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 1
        bud_Stack.push(new LinkedHashMap(1));
        // Capacity 1 matches the single put; "FRIEND_URL" holds the same String as the key of that
        // name in fillComponent32.
        curPos.put("properties" , bud_Stack.peek());
        curPos = (Map)bud_Stack.peek();
        //MAP_ENTRY 0
        curPos.put("FRIEND_URL" , "https://im-friend.apps.example/v0.1");
        // After this pop createList pops the map it passed in and returns the completed list of 93
        // maps.
        bud_Stack.pop();
        curPos = (Map)bud_Stack.peek();
    }

}
