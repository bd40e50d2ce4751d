package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_extension implements IJsonMapCreator {
    public G_app_extension() {
        // never runs, but keeps a compiled reference to ImAppFix
        if(Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<String, Object> createMap() {
        Stack<Object> stack = new Stack<>();
        Map<String, Object> map = new LinkedHashMap<>(1);
        stack.push(map);
        // peek returns the map just pushed, since it is the sole stack element.
        Map<String, Object> map2 = (Map<String, Object>)stack.peek();
        {
            // The value is an empty string, so the key is present with no content.
            map2.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", "");
        }
        return map2;
    }
}
