/*
 * Supplies an empty list through IJsonListCreator.createList, building a fresh ArrayList on each
 * call.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.Stack;

public class G_app_datasources implements IJsonListCreator {
    public G_app_datasources() {
        // never runs, but keeps a compiled reference to ImAppFix
        if(Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ArrayList<Object> createList() {
        Stack<Object> stack = new Stack<>();
        ArrayList<Object> list3 = new ArrayList<>(0);
        stack.push(list3);
        // The stack holds only the list just pushed, so peek returns that same empty list.
        ArrayList<Object> list4 = (ArrayList<Object>)stack.peek();
        return list4;
    }
}
