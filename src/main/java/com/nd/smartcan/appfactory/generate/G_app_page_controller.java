/*
 * Supplies an empty, insertion-ordered map through createMap, so no page controllers are
 * registered, and each call builds a new map.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * sdp.mobileapp 组件，由系统自动生成，不要修改！
 */
public class G_app_page_controller implements IJsonMapCreator {

    /**
     * 登记页面控制器（当前为空）。
     */
    public G_app_page_controller() {
        //防止混淆
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
	
    @Override
    public Map<String, Object> createMap() {
        // The map is pushed and then read back with peek, which returns that same instance, so the
        // caller receives the empty LinkedHashMap itself.
        Stack<Object>         stack     = new Stack<>();
        Map<String, Object> mapTemp   = new LinkedHashMap<>( 0 );

        stack.push( mapTemp );
        Map<String, Object> map    = (Map<String, Object>) stack.peek();

        return map;
    }
}
