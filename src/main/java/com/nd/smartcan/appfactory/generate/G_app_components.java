package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.Stack;

/**
 * Builds a fixed list of 162 maps, one per func_N call from func_0 to func_161. Each caller gets a
 * new list and new maps on every createList call.
 */
public class G_app_components implements IJsonListCreator
{
    /**
     * Holds no state, so instances can be created and reused freely. Each createList call is
     * independent.
     */
    public G_app_components()
    {
        // Never runs; only keeps a reference to ImAppFix in the compiled class.
        if ( Boolean.FALSE )
        {
            System.out.println( ImAppFix.class );
        }
    }

    /**
     * Returns the root list itself, with the maps in call order. Element N is the map that func_N
     * filled, so the order of the blocks below is the order callers see.
     */
    @Override
    public ArrayList<Object> createList()
    {
        // The stack always holds the root list at the bottom and at most one map above it. Every
        // cast of stack.peek() to ArrayList assumes a map has been popped first.
        Stack<Object> stack = new Stack<Object>();
        // The capacity of 162 matches the number of blocks below, so adding them never grows the
        // backing array. Change it if blocks are added or removed.
        ArrayList<Object> grandparent0 = new ArrayList<Object>(162);
        stack.push(grandparent0);
        // Every parentN variable refers to the same root list. The name only marks which block it
        // belongs to.
        ArrayList<Object> parent0 = (ArrayList<Object>) stack.peek();
        // The number passed to LinkedHashMap is an initial capacity, not a limit. It varies per
        // block, from 2 to 6, and a map may still grow if func_N puts in more entries.
        stack.push(new LinkedHashMap(4));
        // The map is added to the list before func_N fills it. If func_N throws, the exception
        // leaves createList and the partly built list is never returned.
        parent0.add(stack.peek());
        // func_N must leave the stack as it found it, with this map on top. The pop below removes
        // exactly one element.
        func_0((Map) stack.peek());
        // After this pop the root list is on top again, so the next block's cast to ArrayList
        // holds. Without it the next peek would return a map and the cast would fail.
        stack.pop();
        ArrayList<Object> parent1 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent1.add(stack.peek());
        func_1((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent2 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent2.add(stack.peek());
        func_2((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent3 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent3.add(stack.peek());
        func_3((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent4 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent4.add(stack.peek());
        func_4((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent5 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent5.add(stack.peek());
        func_5((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent6 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent6.add(stack.peek());
        func_6((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent7 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent7.add(stack.peek());
        func_7((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent8 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent8.add(stack.peek());
        func_8((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent9 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent9.add(stack.peek());
        func_9((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent10 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent10.add(stack.peek());
        func_10((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent11 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent11.add(stack.peek());
        func_11((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent12 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent12.add(stack.peek());
        func_12((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent13 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent13.add(stack.peek());
        func_13((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent14 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent14.add(stack.peek());
        func_14((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent15 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent15.add(stack.peek());
        func_15((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent16 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent16.add(stack.peek());
        func_16((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent17 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent17.add(stack.peek());
        func_17((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent18 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent18.add(stack.peek());
        func_18((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent19 = (ArrayList<Object>) stack.peek();
        // This map starts with room for 6, the largest capacity used here. The same size is used
        // for func_29, func_47, func_62 and func_142.
        stack.push(new LinkedHashMap(6));
        parent19.add(stack.peek());
        func_19((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent20 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent20.add(stack.peek());
        func_20((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent21 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent21.add(stack.peek());
        func_21((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent22 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent22.add(stack.peek());
        func_22((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent23 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent23.add(stack.peek());
        func_23((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent24 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent24.add(stack.peek());
        func_24((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent25 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent25.add(stack.peek());
        func_25((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent26 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent26.add(stack.peek());
        func_26((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent27 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent27.add(stack.peek());
        func_27((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent28 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent28.add(stack.peek());
        func_28((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent29 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(6));
        parent29.add(stack.peek());
        func_29((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent30 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent30.add(stack.peek());
        func_30((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent31 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent31.add(stack.peek());
        func_31((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent32 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent32.add(stack.peek());
        func_32((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent33 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent33.add(stack.peek());
        func_33((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent34 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent34.add(stack.peek());
        func_34((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent35 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent35.add(stack.peek());
        func_35((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent36 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent36.add(stack.peek());
        func_36((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent37 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent37.add(stack.peek());
        func_37((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent38 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent38.add(stack.peek());
        func_38((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent39 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent39.add(stack.peek());
        func_39((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent40 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent40.add(stack.peek());
        func_40((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent41 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent41.add(stack.peek());
        func_41((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent42 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent42.add(stack.peek());
        func_42((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent43 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent43.add(stack.peek());
        func_43((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent44 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent44.add(stack.peek());
        func_44((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent45 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent45.add(stack.peek());
        func_45((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent46 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent46.add(stack.peek());
        func_46((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent47 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(6));
        parent47.add(stack.peek());
        func_47((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent48 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent48.add(stack.peek());
        func_48((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent49 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent49.add(stack.peek());
        func_49((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent50 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent50.add(stack.peek());
        func_50((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent51 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent51.add(stack.peek());
        func_51((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent52 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent52.add(stack.peek());
        func_52((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent53 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent53.add(stack.peek());
        func_53((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent54 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent54.add(stack.peek());
        func_54((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent55 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent55.add(stack.peek());
        func_55((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent56 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(5));
        parent56.add(stack.peek());
        func_56((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent57 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent57.add(stack.peek());
        func_57((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent58 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent58.add(stack.peek());
        func_58((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent59 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent59.add(stack.peek());
        func_59((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent60 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent60.add(stack.peek());
        func_60((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent61 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent61.add(stack.peek());
        func_61((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent62 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(6));
        parent62.add(stack.peek());
        func_62((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent63 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent63.add(stack.peek());
        func_63((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent64 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent64.add(stack.peek());
        func_64((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent65 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent65.add(stack.peek());
        func_65((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent66 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent66.add(stack.peek());
        func_66((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent67 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent67.add(stack.peek());
        func_67((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent68 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent68.add(stack.peek());
        func_68((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent69 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent69.add(stack.peek());
        func_69((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent70 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent70.add(stack.peek());
        func_70((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent71 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent71.add(stack.peek());
        func_71((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent72 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent72.add(stack.peek());
        func_72((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent73 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent73.add(stack.peek());
        func_73((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent74 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent74.add(stack.peek());
        func_74((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent75 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent75.add(stack.peek());
        func_75((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent76 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent76.add(stack.peek());
        func_76((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent77 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent77.add(stack.peek());
        func_77((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent78 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent78.add(stack.peek());
        func_78((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent79 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent79.add(stack.peek());
        func_79((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent80 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent80.add(stack.peek());
        func_80((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent81 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent81.add(stack.peek());
        func_81((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent82 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent82.add(stack.peek());
        func_82((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent83 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent83.add(stack.peek());
        func_83((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent84 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent84.add(stack.peek());
        func_84((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent85 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent85.add(stack.peek());
        func_85((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent86 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent86.add(stack.peek());
        func_86((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent87 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent87.add(stack.peek());
        func_87((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent88 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent88.add(stack.peek());
        func_88((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent89 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent89.add(stack.peek());
        func_89((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent90 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent90.add(stack.peek());
        func_90((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent91 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent91.add(stack.peek());
        func_91((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent92 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent92.add(stack.peek());
        func_92((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent93 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent93.add(stack.peek());
        func_93((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent94 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent94.add(stack.peek());
        func_94((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent95 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent95.add(stack.peek());
        func_95((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent96 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent96.add(stack.peek());
        func_96((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent97 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent97.add(stack.peek());
        func_97((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent98 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent98.add(stack.peek());
        func_98((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent99 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent99.add(stack.peek());
        func_99((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent100 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent100.add(stack.peek());
        func_100((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent101 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent101.add(stack.peek());
        func_101((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent102 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent102.add(stack.peek());
        func_102((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent103 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent103.add(stack.peek());
        func_103((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent104 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent104.add(stack.peek());
        func_104((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent105 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent105.add(stack.peek());
        func_105((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent106 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent106.add(stack.peek());
        func_106((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent107 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent107.add(stack.peek());
        func_107((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent108 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent108.add(stack.peek());
        func_108((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent109 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent109.add(stack.peek());
        func_109((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent110 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent110.add(stack.peek());
        func_110((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent111 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent111.add(stack.peek());
        func_111((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent112 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent112.add(stack.peek());
        func_112((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent113 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent113.add(stack.peek());
        func_113((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent114 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent114.add(stack.peek());
        func_114((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent115 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent115.add(stack.peek());
        func_115((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent116 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent116.add(stack.peek());
        func_116((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent117 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent117.add(stack.peek());
        func_117((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent118 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent118.add(stack.peek());
        func_118((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent119 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent119.add(stack.peek());
        func_119((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent120 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent120.add(stack.peek());
        func_120((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent121 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent121.add(stack.peek());
        func_121((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent122 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent122.add(stack.peek());
        func_122((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent123 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent123.add(stack.peek());
        func_123((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent124 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent124.add(stack.peek());
        func_124((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent125 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent125.add(stack.peek());
        func_125((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent126 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent126.add(stack.peek());
        func_126((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent127 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent127.add(stack.peek());
        func_127((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent128 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent128.add(stack.peek());
        func_128((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent129 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent129.add(stack.peek());
        func_129((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent130 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent130.add(stack.peek());
        func_130((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent131 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent131.add(stack.peek());
        func_131((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent132 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent132.add(stack.peek());
        func_132((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent133 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent133.add(stack.peek());
        func_133((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent134 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent134.add(stack.peek());
        func_134((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent135 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent135.add(stack.peek());
        func_135((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent136 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent136.add(stack.peek());
        func_136((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent137 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent137.add(stack.peek());
        func_137((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent138 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent138.add(stack.peek());
        func_138((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent139 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent139.add(stack.peek());
        func_139((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent140 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent140.add(stack.peek());
        func_140((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent141 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent141.add(stack.peek());
        func_141((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent142 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(6));
        parent142.add(stack.peek());
        func_142((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent143 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent143.add(stack.peek());
        func_143((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent144 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent144.add(stack.peek());
        func_144((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent145 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent145.add(stack.peek());
        func_145((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent146 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent146.add(stack.peek());
        func_146((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent147 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent147.add(stack.peek());
        func_147((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent148 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent148.add(stack.peek());
        func_148((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent149 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent149.add(stack.peek());
        func_149((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent150 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent150.add(stack.peek());
        func_150((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent151 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(2));
        parent151.add(stack.peek());
        func_151((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent152 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent152.add(stack.peek());
        func_152((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent153 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent153.add(stack.peek());
        func_153((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent154 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent154.add(stack.peek());
        func_154((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent155 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent155.add(stack.peek());
        func_155((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent156 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent156.add(stack.peek());
        func_156((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent157 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent157.add(stack.peek());
        func_157((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent158 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent158.add(stack.peek());
        func_158((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent159 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(4));
        parent159.add(stack.peek());
        func_159((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent160 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent160.add(stack.peek());
        func_160((Map) stack.peek());
        stack.pop();
        ArrayList<Object> parent161 = (ArrayList<Object>) stack.peek();
        stack.push(new LinkedHashMap(3));
        parent161.add(stack.peek());
        func_161((Map) stack.peek());
        stack.pop();
        // Only the root list is left on the stack here, so this is the same object as
        // grandparent0.
        ArrayList<Object> result = (ArrayList<Object>) stack.peek();
        return result;
    }

    private void func_0(Map<String, Object> map) {
        PART2.addJsBuildTool(map);
    }

    private void func_1(Map<String, Object> map) {
        PART2.addBackpack(map);
    }

    private void func_2(Map<String, Object> map) {
        PART2.addQcBlock(map);
    }

    private void func_3(Map<String, Object> map) {
        PART2.addOrgServerAdapter(map);
    }

    private void func_4(Map<String, Object> map) {
        PART2.addVoting(map);
    }

    private void func_5(Map<String, Object> map) {
        PART2.addLectureManagement(map);
    }

    private void func_6(Map<String, Object> map) {
        PART2.addEleSearch(map);
    }

    private void func_7(Map<String, Object> map) {
        PART2.addNetworkMonitor(map);
    }

    private void func_8(Map<String, Object> map) {
        PART2.addBackpackSdk(map);
    }

    private void func_9(Map<String, Object> map) {
        PART2.addVideo(map);
    }

    private void func_10(Map<String, Object> map) {
        PART2.addNewOrganization(map);
    }

    private void func_11(Map<String, Object> map) {
        PART2.addCloudAtlas(map);
    }

    private void func_12(Map<String, Object> map) {
        PART2.addIm(map);
    }

    private void func_13(Map<String, Object> map) {
        PART2.addSensitiveWordFilter(map);
    }

    private void func_14(Map<String, Object> map) {
        PART2.addEleFullscreenVideo(map);
    }

    private void func_15(Map<String, Object> map) {
        PART2.addImOrgTreePlugin(map);
    }

    private void func_16(Map<String, Object> map) {
        PART2.addNduc(map);
    }

    private void func_17(Map<String, Object> map) {
        PART2.addGroupEntryCondition(map);
    }

    private void func_18(Map<String, Object> map) {
        PART3.addPaymentComponent(map);
    }

    private void func_19(Map<String, Object> map) {
        PART3.addSocialShopComponent(map);
    }

    private void func_20(Map<String, Object> map) {
        PART3.addWalletComponent(map);
    }

    private void func_21(Map<String, Object> map) {
        PART3.addSocialBlacklistComponent(map);
    }

    private void func_22(Map<String, Object> map) {
        PART3.addE101ExtendComponent(map);
    }

    private void func_23(Map<String, Object> map) {
        PART3.addReportSdkComponent(map);
    }

    private void func_24(Map<String, Object> map) {
        PART3.addCommonGradleComponent(map);
    }

    private void func_25(Map<String, Object> map) {
        PART3.addUiQrcodeComponent(map);
    }

    private void func_26(Map<String, Object> map) {
        PART3.addFlashchatComponent(map);
    }

    private void func_27(Map<String, Object> map) {
        PART3.addDownloadManagerComponent(map);
    }

    private void func_28(Map<String, Object> map) {
        PART3.addElearningCourseComponent(map);
    }

    private void func_29(Map<String, Object> map) {
        PART3.addUserFeedbackComponent(map);
    }

    private void func_30(Map<String, Object> map) {
        PART3.addForumComponent(map);
    }

    private void func_31(Map<String, Object> map) {
        PART3.addWechatShareComponent(map);
    }

    private void func_32(Map<String, Object> map) {
        PART3.addInputPanelComponent(map);
    }

    private void func_33(Map<String, Object> map) {
        PART3.addElearnEnrollComponent(map);
    }

    private void func_34(Map<String, Object> map) {
        PART3.addImRobotComponent(map);
    }

    private void func_35(Map<String, Object> map) {
        PART3.addVideoLiveComponent(map);
    }

    private void func_36(Map<String, Object> map) {
        PART3.addApfCiComponent(map);
    }

    private void func_37(Map<String, Object> map) {
        PART4.addMuicapturelibComponent(map);
    }

    private void func_38(Map<String, Object> map) {
        PART4.addElearningComponent(map);
    }

    private void func_39(Map<String, Object> map) {
        PART4.addElearningConfigsComponent(map);
    }

    private void func_40(Map<String, Object> map) {
        PART4.addMuiLoadComponent(map);
    }

    private void func_41(Map<String, Object> map) {
        PART4.addVideoLivePushComponent(map);
    }

    private void func_42(Map<String, Object> map) {
        PART4.addAudioRecordingViewComponent(map);
    }

    private void func_43(Map<String, Object> map) {
        PART4.addNdpushComponent(map);
    }

    private void func_44(Map<String, Object> map) {
        PART4.addWeiboComponent(map);
    }

    private void func_45(Map<String, Object> map) {
        PART4.addThirdLoginWechatComponent(map);
    }

    private void func_46(Map<String, Object> map) {
        PART4.addLocalDataManagementComponent(map);
    }

    private void func_47(Map<String, Object> map) {
        PART4.addAppMarketBizComponent(map);
    }

    private void func_48(Map<String, Object> map) {
        PART4.addImCoresdkComponent(map);
    }

    private void func_49(Map<String, Object> map) {
        PART4.addGrouplevelComponent(map);
    }

    private void func_50(Map<String, Object> map) {
        PART4.addExamCenterComponent(map);
    }

    private void func_51(Map<String, Object> map) {
        PART4.addElearningExamPlayerComponent(map);
    }

    private void func_52(Map<String, Object> map) {
        PART4.addNdtimepicker2Component(map);
    }

    private void func_53(Map<String, Object> map) {
        PART4.addE101TeachComponent(map);
    }

    private void func_54(Map<String, Object> map) {
        PART4.addUcAvatarEditComponent(map);
    }

    private void func_55(Map<String, Object> map) {
        PART5.func_55(map);
    }

    private void func_56(Map<String, Object> map) {
        PART5.func_56(map);
    }

    private void func_57(Map<String, Object> map) {
        PART5.func_57(map);
    }

    private void func_58(Map<String, Object> map) {
        PART5.func_58(map);
    }

    private void func_59(Map<String, Object> map) {
        PART5.func_59(map);
    }

    private void func_60(Map<String, Object> map) {
        PART5.func_60(map);
    }

    private void func_61(Map<String, Object> map) {
        PART5.func_61(map);
    }

    private void func_62(Map<String, Object> map) {
        PART5.func_62(map);
    }

    private void func_63(Map<String, Object> map) {
        PART5.func_63(map);
    }

    private void func_64(Map<String, Object> map) {
        PART5.func_64(map);
    }

    private void func_65(Map<String, Object> map) {
        PART5.func_65(map);
    }

    private void func_66(Map<String, Object> map) {
        PART5.func_66(map);
    }

    private void func_67(Map<String, Object> map) {
        PART5.func_67(map);
    }

    private void func_68(Map<String, Object> map) {
        PART5.func_68(map);
    }

    private void func_69(Map<String, Object> map) {
        PART5.func_69(map);
    }

    private void func_70(Map<String, Object> map) {
        PART5.func_70(map);
    }

    private void func_71(Map<String, Object> map) {
        PART5.func_71(map);
    }

    private void func_72(Map<String, Object> map) {
        PART6.func_72(map);
    }

    private void func_73(Map<String, Object> map) {
        PART6.func_73(map);
    }

    private void func_74(Map<String, Object> map) {
        PART6.func_74(map);
    }

    private void func_75(Map<String, Object> map) {
        PART6.func_75(map);
    }

    private void func_76(Map<String, Object> map) {
        PART6.func_76(map);
    }

    private void func_77(Map<String, Object> map) {
        PART6.func_77(map);
    }

    private void func_78(Map<String, Object> map) {
        PART6.func_78(map);
    }

    private void func_79(Map<String, Object> map) {
        PART6.func_79(map);
    }

    private void func_80(Map<String, Object> map) {
        PART6.func_80(map);
    }

    private void func_81(Map<String, Object> map) {
        PART6.func_81(map);
    }

    private void func_82(Map<String, Object> map) {
        PART6.func_82(map);
    }

    private void func_83(Map<String, Object> map) {
        PART6.func_83(map);
    }

    private void func_84(Map<String, Object> map) {
        PART6.func_84(map);
    }

    private void func_85(Map<String, Object> map) {
        PART6.func_85(map);
    }

    private void func_86(Map<String, Object> map) {
        PART6.func_86(map);
    }

    private void func_87(Map<String, Object> map) {
        PART6.func_87(map);
    }

    private void func_88(Map<String, Object> map) {
        PART6.func_88(map);
    }

    private void func_89(Map<String, Object> map) {
        PART6.func_89(map);
    }

    private void func_90(Map<String, Object> map) {
        PART7.addTimepickerComponent(map);
    }

    private void func_91(Map<String, Object> map) {
        PART7.addQcAppLanuchSdkBizComponent(map);
    }

    private void func_92(Map<String, Object> map) {
        PART7.addCatalogServiceComponent(map);
    }

    private void func_93(Map<String, Object> map) {
        PART7.addDemoRnComponent(map);
    }

    private void func_94(Map<String, Object> map) {
        PART7.addSocialShareComponent(map);
    }

    private void func_95(Map<String, Object> map) {
        PART7.addUiEmotionPanelComponent(map);
    }

    private void func_96(Map<String, Object> map) {
        PART7.addE101ExamComponent(map);
    }

    private void func_97(Map<String, Object> map) {
        PART7.addAggregationSearchComponent(map);
    }

    private void func_98(Map<String, Object> map) {
        PART7.addRewardCenterComponent(map);
    }

    private void func_99(Map<String, Object> map) {
        PART7.addPblComponent(map);
    }

    private void func_100(Map<String, Object> map) {
        PART7.addTagSdkComponent(map);
    }

    private void func_101(Map<String, Object> map) {
        PART7.addNdAvatarLoaderComponent(map);
    }

    private void func_102(Map<String, Object> map) {
        PART7.addE101CollectionComponent(map);
    }

    private void func_103(Map<String, Object> map) {
        PART7.addCsComponent(map);
    }

    private void func_104(Map<String, Object> map) {
        PART7.addEduStudycontentComponent(map);
    }

    private void func_105(Map<String, Object> map) {
        PART7.addCountrySelectComponent(map);
    }

    private void func_106(Map<String, Object> map) {
        PART7.addApmSuiteComponent(map);
    }

    private void func_107(Map<String, Object> map) {
        PART7.addE101PlayerComponent(map);
    }

    private void func_108(Map<String, Object> map) {
        PART7.addVoiceTransformComponent(map);
    }

    private void func_109(Map<String, Object> map) {
        PART8.addAppSettingComponent(map);
    }

    private void func_110(Map<String, Object> map) {
        PART8.addBizStepperComponent(map);
    }

    private void func_111(Map<String, Object> map) {
        PART8.addMixGatewayBizComponent(map);
    }

    private void func_112(Map<String, Object> map) {
        PART8.addMuiContentFilterPanelComponent(map);
    }

    private void func_113(Map<String, Object> map) {
        PART8.addWeiboShareComponent(map);
    }

    private void func_114(Map<String, Object> map) {
        PART8.addEleChannelComponent(map);
    }

    private void func_115(Map<String, Object> map) {
        PART8.addMuitiplePhotoComponent(map);
    }

    private void func_116(Map<String, Object> map) {
        PART8.addUiTextEditorComponent(map);
    }

    private void func_117(Map<String, Object> map) {
        PART8.addEleCertificateComponent(map);
    }

    private void func_118(Map<String, Object> map) {
        PART8.addEExerciseCourseComponent(map);
    }

    private void func_119(Map<String, Object> map) {
        PART8.addRbacCmpComponent(map);
    }

    private void func_120(Map<String, Object> map) {
        PART8.addThirdLoginQqComponent(map);
    }

    private void func_121(Map<String, Object> map) {
        PART8.addAlipayComponent(map);
    }

    private void func_122(Map<String, Object> map) {
        PART8.addEleRankComponent(map);
    }

    private void func_123(Map<String, Object> map) {
        PART8.addPointPayComponent(map);
    }

    private void func_124(Map<String, Object> map) {
        PART8.addImagePickerComponent(map);
    }

    private void func_125(Map<String, Object> map) {
        PART8.addUiWaterfallFlowComponent(map);
    }

    private void func_126(Map<String, Object> map) {
        PART8.addReaderComponent(map);
    }

    private void func_127(Map<String, Object> map) {
        PART9.addE101Assist(map);
    }

    private void func_128(Map<String, Object> map) {
        PART9.addElearningBusinessCourse(map);
    }

    private void func_129(Map<String, Object> map) {
        PART9.addMypageSdk(map);
    }

    private void func_130(Map<String, Object> map) {
        PART9.addMuiImageCropper(map);
    }

    private void func_131(Map<String, Object> map) {
        PART9.addTextEditorCensorPlugin(map);
    }

    private void func_132(Map<String, Object> map) {
        PART9.addFriend(map);
    }

    private void func_133(Map<String, Object> map) {
        PART9.addAppbox(map);
    }

    private void func_134(Map<String, Object> map) {
        PART9.addMuiVideoController(map);
    }

    private void func_135(Map<String, Object> map) {
        PART9.addLottery(map);
    }

    private void func_136(Map<String, Object> map) {
        PART9.addEleCompulsoryLearning(map);
    }

    private void func_137(Map<String, Object> map) {
        PART9.addUcComponent(map);
    }

    private void func_138(Map<String, Object> map) {
        PART9.addCheckPermission(map);
    }

    private void func_139(Map<String, Object> map) {
        PART9.addRemindComponent(map);
    }

    private void func_140(Map<String, Object> map) {
        PART9.addElRescard(map);
    }

    private void func_141(Map<String, Object> map) {
        PART9.addElearningBarrier(map);
    }

    private void func_142(Map<String, Object> map) {
        PART9.addRnNews(map);
    }

    private void func_143(Map<String, Object> map) {
        PART9.addQrCode(map);
    }

    private void func_144(Map<String, Object> map) {
        PART9.addNdVote(map);
    }

    private void func_145(Map<String, Object> map) {
        PART10.addFlowerComponent(map);
    }

    private void func_146(Map<String, Object> map) {
        PART10.addEleNoteComponent(map);
    }

    private void func_147(Map<String, Object> map) {
        PART10.addGalleryPagerPluginComponent(map);
    }

    private void func_148(Map<String, Object> map) {
        PART10.addExerciseWeaverComponent(map);
    }

    private void func_149(Map<String, Object> map) {
        PART10.addAlarmComponent(map);
    }

    private void func_150(Map<String, Object> map) {
        PART10.addLiveCommonSdkComponent(map);
    }

    private void func_151(Map<String, Object> map) {
        PART10.addSegmentedViewControllerComponent(map);
    }

    private void func_152(Map<String, Object> map) {
        PART10.addElRouterComponent(map);
    }

    private void func_153(Map<String, Object> map) {
        PART10.addConfigureComponent(map);
    }

    private void func_154(Map<String, Object> map) {
        PART10.addExerciseMasterComponent(map);
    }

    private void func_155(Map<String, Object> map) {
        PART10.addEleMyStudyComponent(map);
    }

    private void func_156(Map<String, Object> map) {
        PART10.addSocialReminderComponent(map);
    }

    private void func_157(Map<String, Object> map) {
        PART10.addSocial3CommonComponent(map);
    }

    private void func_158(Map<String, Object> map) {
        PART10.addAppFontComponent(map);
    }

    private void func_159(Map<String, Object> map) {
        PART10.addOrgsComponent(map);
    }

    private void func_160(Map<String, Object> map) {
        PART10.addPullRefreshViewComponent(map);
    }

    private void func_161(Map<String, Object> map) {
        PART10.addPluginSettingComponent(map);
    }

    private static final Part2 PART2 = new Part2();

    /**
     * Component builders merged from piece 2 of this generated class (entries 0 to 17).
     */
    private static final class Part2 {
/**
 * 添加组件 js-build-tool 到 rootMap
 */
private void addJsBuildTool(Map<String, Object> rootMap) {
// Each helper builds its own stack, so no state is shared between calls. The bottom entry is
// always rootMap, and every push below is matched by a pop before the method returns.
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         // The child map is pushed first and then stored by reference. Filling it after the put
         // still shows up under rootMap, because both point to the same object.
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         // Map.put replaces any earlier value. If two helpers run on the same rootMap, the later
         // one's "component" wins. Keys the later helper never writes, such as "native-ios", stay
         // from the earlier one.
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         // map_1 is the map pushed just above. LinkedHashMap keeps insertion order, so "namespace"
         // always comes before "name" when the map is walked.
         map_1.put("namespace", "com.nd.sdp.app.factory.build");

         //fill app_component"component".name
         map_1.put("name", "js-build-tool");
         // This pop brings rootMap back to the top. Every following peek depends on that, so
         // removing or reordering a pop would cast the wrong object, or throw ClassCastException
         // when a list is on top.
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         // The constructor argument is only an initial capacity hint. It does not limit how many
         // keys the map can hold.
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.smartcan.light.app.component.LightAppComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "APFLightAppComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         // The list capacity matches the number of entries added below. A wrong value only changes
         // allocation, not the content.
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         // The list is appended in order, so the type entries come out as native-android first,
         // then native-ios.
         list_11.add("native-android");
         list_11.add("native-ios");
         // After the last pop only rootMap is left on the stack. The local stack is then dropped
         // with the method.
         jsonStack.pop();

}
/**
 * 添加组件 backpack 到 rootMap
 */
private void addBackpack(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "backpack");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.android.backpacksystem.activity.BackpackComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "BackpackComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 qc-block-component 到 rootMap
 */
private void addQcBlock(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "qc-block-component");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // The class value is stored exactly as written. No check is made on it here.
         map_5.put("class", "");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "QCBlockComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 orgserveradapter 到 rootMap
 */
private void addOrgServerAdapter(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.android.org.server.adapter");

         //fill app_component"component".name
         map_1.put("name", "orgserveradapter");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // Only a "native-android" entry is written in this helper. Its "type" list pairs
         // native-android with "library" instead of native-ios.
         map_5.put("class", "com.nd.sdp.cq.commonres.UserAdapterComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         // The capacity of 2 matches the two adds below.
         jsonStack.push(new ArrayList<Object>(2));
         map_7.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_8 = (ArrayList<Object>) jsonStack.peek();
         list_8.add("native-android");
         list_8.add("library");
         jsonStack.pop();

}
/**
 * 添加组件 voting 到 rootMap
 */
private void addVoting(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "voting");
         jsonStack.pop();

         //fill app_component"local-h5"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         // Four keys follow, so the capacity hint of 4 matches: host, npm, build_time and version,
         // in that insertion order.
         jsonStack.push(new LinkedHashMap<String, Object>(4));
         map_4.put("local-h5", jsonStack.peek());

         //fill app_component"local-h5".host
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // The host path contains the same digit string that is stored as build_time below. If one
         // of them changes, the other has to change with it to stay consistent.
         map_5.put("host", "https://cdn.example/v0.1/static/release_package_repository/goodquestion/android/product/com.nd.social/voting/local-h5/1608799255616/test");

         //fill app_component"local-h5".npm
         map_5.put("npm", "\"@sdp.nd/voting-h5\":\"3.7.3\"");

         //fill app_component"local-h5".build_time
         map_5.put("build_time", "1608799255616");

         //fill app_component"local-h5".version
         map_5.put("version", "3.7.3");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         // This component lists a single type, "local-h5", which is the same key used for the map
         // above.
         jsonStack.push(new ArrayList<Object>(1));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("local-h5");
         jsonStack.pop();

}
/**
 * 添加组件 lecture-management2 到 rootMap
 */
private void addLectureManagement(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "lecture-management2");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "nd.sdp.elearning.lecture.LectureComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "LectureComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 ele-search 到 rootMap
 */
private void addEleSearch(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component.elsearch");

         //fill app_component"component".name
         map_1.put("name", "ele-search");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.hy.ele.android.search.EleSearchComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "ElearningSearchComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 networkmonitorservercomponent 到 rootMap
 */
private void addNetworkMonitor(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "networkmonitorservercomponent");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "NetworkMonitorServiceComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 backpack-sdk 到 rootMap
 */
private void addBackpackSdk(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "backpack-sdk");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // Like the orgserveradapter helper, only Android is described here, and the type list
         // pairs native-android with "library".
         map_5.put("class", "com.nd.android.backpacksystem.sdk.BackpackSdkComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_7.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_8 = (ArrayList<Object>) jsonStack.peek();
         list_8.add("native-android");
         list_8.add("library");
         jsonStack.pop();

}
/**
 * 添加组件 video 到 rootMap
 */
private void addVideo(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.hy.android.video");

         //fill app_component"component".name
         map_1.put("name", "video");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.hy.android.video.player.VideoPlayerComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "ElearnVideoComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 neworganizationcomponent 到 rootMap
 */
private void addNewOrganization(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "neworganizationcomponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         // Only "native-ios" is written in this helper, so the type list holds just that one
         // entry. The capacity of 1 matches it.
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "OrgTreeForORGSDK");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(1));
         map_7.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_8 = (ArrayList<Object>) jsonStack.peek();
         list_8.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 cloud-atlas-component-bussiness 到 rootMap
 */
private void addCloudAtlas(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component.cloudatlas");

         //fill app_component"component".name
         map_1.put("name", "cloud-atlas-component-bussiness");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "CloudAltasComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 im 到 rootMap
 */
private void addIm(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.social");

         //fill app_component"component".name
         map_1.put("name", "im");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.module_im.appFactoryComponent.IMComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "IMSComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 sensitivewordfilter 到 rootMap
 */
private void addSensitiveWordFilter(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.sensitivewordfilter");

         //fill app_component"component".name
         map_1.put("name", "sensitivewordfilter");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.android.censorsdk.CensorComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "SensitiveWordComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         // Three types are added, so the capacity of 3 fits. "library" sits between the two
         // platform entries in insertion order.
         jsonStack.push(new ArrayList<Object>(3));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("library");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 ele-fullscreen-video 到 rootMap
 */
private void addEleFullscreenVideo(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "ele-fullscreen-video");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.android.efv.EFullscreenVideoComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "ElearningFullscreenVideoComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 im-orgtree-plugin 到 rootMap
 */
private void addImOrgTreePlugin(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "im-orgtree-plugin");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.uc.OrgTreeComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "OrgTreeComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 nduccomponent 到 rootMap
 */
private void addNduc(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "nduccomponent");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         map_5.put("class", "com.nd.sdp.uc.nduc.NdUcComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "NDUCCComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
/**
 * 添加组件 groupentrycondition 到 rootMap
 */
private void addGroupEntryCondition(Map<String, Object> rootMap) {
Stack<Object> jsonStack = new Stack<Object>();
jsonStack.push(rootMap);
         //fill app_component"component"
         Map<String, Object> map_0 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(2));
         map_0.put("component", jsonStack.peek());

         //fill app_component"component".namespace
         Map<String, Object> map_1 = (Map<String, Object>) jsonStack.peek();
         map_1.put("namespace", "com.nd.sdp.component");

         //fill app_component"component".name
         map_1.put("name", "groupentrycondition");
         jsonStack.pop();

         //fill app_component"native-android"
         Map<String, Object> map_4 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_4.put("native-android", jsonStack.peek());

         //fill app_component"native-android".class
         Map<String, Object> map_5 = (Map<String, Object>) jsonStack.peek();
         // The value is a fully qualified class name. It is stored as text and is not resolved or
         // loaded here.
         map_5.put("class", "nd.sdp.android.im.group_joinpolicy.appfactory.GroupJoinPolicyComponent");
         jsonStack.pop();

         //fill app_component"native-ios"
         Map<String, Object> map_7 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new LinkedHashMap<String, Object>(1));
         map_7.put("native-ios", jsonStack.peek());

         //fill app_component"native-ios".class
         Map<String, Object> map_8 = (Map<String, Object>) jsonStack.peek();
         map_8.put("class", "IMJoinGroupComponent");
         jsonStack.pop();

         //fill app_component"type"
         Map<String, Object> map_10 = (Map<String, Object>) jsonStack.peek();
         jsonStack.push(new ArrayList<Object>(2));
         map_10.put("type", jsonStack.peek());

         //fill app_component"type"
         ArrayList<Object> list_11 = (ArrayList<Object>) jsonStack.peek();
         list_11.add("native-android");
         list_11.add("native-ios");
         jsonStack.pop();

}
}

    private static final Part3 PART3 = new Part3();

    /**
     * Component builders merged from piece 3 of this generated class (entries 18 to 36).
     */
    private static final class Part3 {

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

    private static final Part4 PART4 = new Part4();

    /**
     * Component builders merged from piece 4 of this generated class (entries 37 to 54).
     */
    private static final class Part4 {
	
/**
 * Writes "component", "native-android" and "type" into mapRoot, replacing any existing values
 * under those keys. mapRoot must be a mutable Map. A null mapRoot fails with a
 * NullPointerException at the first put. Every add*Component method in this class follows the same
 * push/fill/pop pattern.
 */
private void addMuicapturelibComponent(Map<String, Object> mapRoot){
		// The stack holds the map or list being filled. Each peek() is cast to Map or ArrayList,
		// so the top must match that cast at each step, or a ClassCastException follows.
		Stack<Object> stackUtil = new Stack<Object>();
		// mapRoot stays at the bottom of the stack for the whole method. Each nested entry is
		// pushed above it and popped back off, so later puts land on mapRoot again.
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		// get() returns the instance just stored, so the puts that follow fill the map already
		// held by mapRoot. Nothing has to be written back after the pop.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "muicapturelib");
		// This pop returns the top to mapRoot. Without it, "native-android" would be nested inside
		// "component" instead of sitting beside it.
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		// The platform map holds a single "class" key, which is why its initial capacity is 1.
		// Capacities here are sizing hints only and do not limit the entry count.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		// "type" is a list, so from here until the matching pop the top is cast to ArrayList, not
		// Map.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("library");
		
		// Leaves mapRoot on top. The "// stack mapComponent" lines mark each point where that
		// holds.
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		// The final pop has already emptied the stack. The method's only effect is the three keys
		// written into mapRoot.
		return;
		

	}

	/**
	 * Same layout as the other builders, with an extra "native-ios" entry. Because the maps are
	 * LinkedHashMaps, keys iterate in insertion order: component, native-android, native-ios,
	 * type.
	 */
	private void addElearningComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.hy");
		((Map<String, Object>)stackUtil.peek()).put("name", "elearning");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.android.module.mutual.MutualComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		// Reads back the "native-ios" map just put into mapRoot, so the class name below lands
		// inside it.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "ELMUCComplexTab");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		// The list holds one string for each platform entry written above, in the same order as
		// those puts.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addElearningConfigsComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "elearning-configs");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.hy.android.configs.ConfigsComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "ElearningConfigManager");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * This builder writes only "native-ios" and no "native-android" key. Its type list starts with
	 * "library", unlike most of the others.
	 */
	private void addMuiLoadComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>)stackUtil.peek()).put("name", "mui-load");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "MUILoadView");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		// Elements keep their add order: "library" is first and "native-ios" second.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("library");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addVideoLivePushComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "videolivepush");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.livepush.SmartLivePushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "VideoLivePushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Same shape as addMuicapturelibComponent: an empty Android class name, and a type list of
	 * native-android followed by library.
	 */
	private void addAudioRecordingViewComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "audiorecordingview");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("library");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * The namespace here ends in ".im", so components from this builder and addImCoresdkComponent
	 * share a namespace distinct from "com.nd.sdp.component".
	 */
	private void addNdpushComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component.im");
		((Map<String, Object>)stackUtil.peek()).put("name", "ndpush");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.android.im.push.IMPushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "XPushComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * The Android and iOS class names differ in wording. Each is stored verbatim under its own
	 * platform key.
	 */
	private void addWeiboComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>)stackUtil.peek()).put("name", "weibo");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.weibo.WeiboComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "MicroBlogComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addThirdLoginWechatComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "thirdloginwechat");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.thirdlogin.ThirdLoginComponentWeixin");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "UCWechatComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addLocalDataManagementComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "local-data-management");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.android.download.DownloadComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "Elearning_ELDMComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * This is the only builder here that writes "react-android" and "react-ios" maps in addition
	 * to the native ones. That gives five keys in mapRoot, written in this order.
	 */
	private void addAppMarketBizComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "app-market-biz");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.hy.ele.android.market.AppMarketComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "AppMarketNativeComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("react-android", new LinkedHashMap<String, Object>(2));
		// The "react-android" map takes two keys, "npm" and "build_time".
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("react-android"));
		((Map<String, Object>)stackUtil.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.2.3\"");
		((Map<String, Object>)stackUtil.peek()).put("build_time", 1606360487728L);
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("react-ios", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("react-ios"));
		((Map<String, Object>)stackUtil.peek()).put("npm", "\"@sdp.nd/app-market\":\"0.2.3\"");
		((Map<String, Object>)stackUtil.peek()).put("build_time", 1609209689643L);
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(4));
		// Four entries, with the react types listed first: react-ios, react-android,
		// native-android, native-ios. This order does not follow the order in which the platform
		// maps were written.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("react-ios");
		((ArrayList<Object>)stackUtil.peek()).add("react-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Same pattern as addNdpushComponent, with the same "com.nd.sdp.component.im" namespace.
	 */
	private void addImCoresdkComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component.im");
		((Map<String, Object>)stackUtil.peek()).put("name", "im-coresdk");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.android.coresdk.component.IMCoreComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "IMSDKComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * The Android class name here does not start with "com.", unlike the others. It is still
	 * stored as a plain string.
	 */
	private void addGrouplevelComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "grouplevel");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "nd.sdp.android.im.group_level.appfactory.GroupLevelComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "IMGroupLevelComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addExamCenterComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.elearning");
		((Map<String, Object>)stackUtil.peek()).put("name", "exam-center");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "elearn_assessmentComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	private void addElearningExamPlayerComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "elearning-exam-player");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "Elearning_EXPComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Same shape as addMuicapturelibComponent: one "native-android" entry with an empty class
	 * name, and a type list of native-android and library.
	 */
	private void addNdtimepicker2Component(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "ndtimepicker2");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("library");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Writes only "component" and an empty "type" list. No platform map is added.
	 */
	private void addE101TeachComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "e101-teach");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(0));
		// The list is pushed and popped without adds, so "type" stays an empty ArrayList rather
		// than being absent or null.
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		// The pop restores mapRoot as the top before the final pop empties the stack.
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	/**
	 * Writes both native platforms with the usual two-entry type list.
	 */
	private void addUcAvatarEditComponent(Map<String, Object> mapRoot){
		Stack<Object> stackUtil = new Stack<Object>();
		stackUtil.push(mapRoot);
		
		((Map<String, Object>)stackUtil.peek()).put("component", new LinkedHashMap<String, Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("component"));
		((Map<String, Object>)stackUtil.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>)stackUtil.peek()).put("name", "uc-avatar-edit");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-android", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-android"));
		((Map<String, Object>)stackUtil.peek()).put("class", "com.nd.sdp.uc.avataredit.UcAvatarEditComponent");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("native-ios", new LinkedHashMap<String, Object>(1));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("native-ios"));
		((Map<String, Object>)stackUtil.peek()).put("class", "MUIAvatarEditor");
		stackUtil.pop();
		// stack mapComponent
		
		((Map<String, Object>)stackUtil.peek()).put("type", new ArrayList<Object>(2));
		stackUtil.push(((Map<String, Object>)stackUtil.peek()).get("type"));
		((ArrayList<Object>)stackUtil.peek()).add("native-android");
		((ArrayList<Object>)stackUtil.peek()).add("native-ios");
		
		stackUtil.pop();
		// stack mapComponent
		
		stackUtil.pop();
		
		return;
		

	}

	
		
}

    private static final Part5 PART5 = new Part5();

    /**
     * Component builders merged from piece 5 of this generated class (entries 55 to 71).
     */
    private static final class Part5 {

    /**
     * Fills the root map with one component descriptor under the keys "component",
     * "native-android", "native-ios" and "type". The stack holds the root at index 0 and, while a
     * step runs, the child being built on top. Every child is attached to the root before it is
     * filled, so its entries land in the root map's copy. The root is a map, so each key is set
     * again if this builder runs twice on the same map, and builders that share a key replace each
     * other's value when run on one map.
     */
    private void func_55(Map<String, Object> jsonMap0) {
        // The stack is local and lives only for this call. Nothing outside sees it, and nothing is
        // left on it once the method returns.
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "ui-universal-popup") ;

        // Popping only ends the step. The child stays reachable from the root, and the next push
        // must again leave the root at index 0 and the new child on top.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.module_popup.CommonPopupComponent") ;

        // Each platform entry is a LinkedHashMap, so its keys keep the order in which they were
        // put.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "BirthdayWishesComponent") ;

        // The "native-ios" entry follows "native-android", and the root being a LinkedHashMap
        // means iteration and any serialized output show them in that order.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(3));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");
        ((List)list0.peek()).add("native-ios");


        // Element order in the "type" list is the insertion order above. Reordering the add calls
        // changes the list's order.
        list0.pop();

        // This pop leaves the stack empty. The root map itself is the caller's object and is
        // changed in place, not copied.
        list0.pop();
    }

    /**
     * Same stack layout as func_55, with an extra "online-h5" entry. That entry's host is the
     * literal placeholder text "${h5_host}", stored unexpanded; no substitution happens here.
     */
    private void func_56(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "collection") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.module_collections.CollectionsComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "CollectionComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("online-h5", list0.peek());

        ((Map)list0.peek()).put("host", "${h5_host}") ;

        // This pop must come before the "type" push so that index 0 is still the root and peek is
        // the new list.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(3));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("online-h5");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        // This pop empties the stack; the populated root stays with the caller.
        list0.pop();
    }

    /**
     * Builds the "custom-form" descriptor. Its "type" list holds only the two native platforms.
     */
    private void func_57(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "custom-form") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "nd.sdp.elearning.autoform.TheComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "custom_form_iOS") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "main_component" descriptor with one class per native platform.
     */
    private void func_58(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.smartcan.appfactory") ;

        ((Map)list0.peek()).put("name", "main_component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.component.MainComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "APFMainComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "ele-pay-component" descriptor, following the same push, attach, fill and pop
     * order.
     */
    private void func_59(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "ele-pay-component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.hy.android.elearning.paycomponent.ElPaycomponentComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "Elearn_Pay_Component") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "video-player-sdk" descriptor. The Android and iOS class names are stored exactly
     * as given.
     */
    private void func_60(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "video-player-sdk") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "ELMediaSDKComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "startup-alert-component" descriptor with two native classes.
     */
    private void func_61(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.pbl") ;

        ((Map)list0.peek()).put("name", "startup-alert-component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.pbl.startup.base.StartupComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "StartupComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Adds "react-android" and "react-ios" entries alongside the native ones. Each carries an npm
     * dependency string with embedded quotes and a build_time stored as a Long.
     */
    private void func_62(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "rnuiv") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.android.sdp.rnuivbase.RnUIVComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "rn_uiv_Component") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("react-android", list0.peek());

        ((Map)list0.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"") ;

        ((Map)list0.peek()).put("build_time", 1606360487728L) ;

        // The two react entries hold different build_time values; each is kept as the literal
        // given for its own platform.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("react-ios", list0.peek());

        ((Map)list0.peek()).put("npm", "\"@sdp.nd/rn-uiv\":\"2.0.4\"") ;

        ((Map)list0.peek()).put("build_time", 1609209689643L) ;

        // The "type" list is created with a capacity hint of 5 to match the five adds below. The
        // hint only affects initial sizing, not behavior.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(5));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("react-ios");
        ((List)list0.peek()).add("react-android");
        ((List)list0.peek()).add("library");
        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        // Pops the "type" list; the root remains the only element on the stack.
        list0.pop();

        list0.pop();
    }

    /**
     * Builds a descriptor with only an Android entry and no "native-ios" key. Its "class" value is
     * an empty string.
     */
    private void func_63(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "nd-calender2") ;

        // The "component" map holds exactly two keys, namespace and name, matching its capacity
        // hint of 2.
        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "imchatroom" descriptor with one class per native platform.
     */
    private void func_64(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "imchatroom") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.sdp.appFactoryComponent.ICRComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "ICRComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds a "local-h5" descriptor whose single platform map has four keys. Here build_time is a
     * String, while func_62 stores a Long, so readers must handle both types.
     */
    private void func_65(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "model-app") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(4));
        ((Map)list0.elementAt(0)).put("local-h5", list0.peek());

        ((Map)list0.peek()).put("host", "https://cs.content.example/v0.1/static/release_package_repository/goodquestion/android/product/com.nd.sdp.component/model-app/local-h5/1608799255616/test") ;

        ((Map)list0.peek()).put("npm", "\"@sdp.nd/model-h5\":\"1.60.4\"") ;

        ((Map)list0.peek()).put("build_time", "1608799255616") ;

        ((Map)list0.peek()).put("version", "1.60.4") ;

        // Only "local-h5" is attached, so this descriptor has no native class keys at all.
        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(1));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("local-h5");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds an Android-only descriptor with an empty "class" value, flagged "library" in "type".
     */
    private void func_66(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "dynamic-uikit") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "commentsocialcomponent" descriptor with one class per native platform.
     */
    private void func_67(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "commentsocialcomponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.sdp.android.commentui.CommentComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "SocialCommentComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds a descriptor whose "type" list has a single element, created with a capacity hint of
     * 1.
     */
    private void func_68(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "monet-glide") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(1));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds the "ele-resources-activity" descriptor. The class strings are kept verbatim because
     * they are looked up by exact name.
     */
    private void func_69(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "ele-resources-activity") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.sdp.android.ele.study.plan.player.EleSppComponent") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "ELEResourcesAcivityComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds an Android-only descriptor with no "native-ios" key; its "type" lists
     * "native-android" and "library".
     */
    private void func_70(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.social") ;

        ((Map)list0.peek()).put("name", "cmtirt-sdk") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "com.nd.android.cmtirt.CmtirtSdkComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("library");


        list0.pop();

        list0.pop();
    }

    /**
     * Builds a descriptor whose Android "class" is an empty string while iOS names a class. "type"
     * still lists both platforms.
     */
    private void func_71(Map<String, Object> jsonMap0) {
        java.util.Stack list0 = new java.util.Stack();
        list0.push(jsonMap0);

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(2));
        ((Map)list0.elementAt(0)).put("component", list0.peek());

        ((Map)list0.peek()).put("namespace", "com.nd.sdp.component") ;

        ((Map)list0.peek()).put("name", "messageadetectionplugin") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-android", list0.peek());

        ((Map)list0.peek()).put("class", "") ;

        list0.pop();

        //{1} - LinkedHashMap
        list0.push(new LinkedHashMap(1));
        ((Map)list0.elementAt(0)).put("native-ios", list0.peek());

        ((Map)list0.peek()).put("class", "messageAnimationComponent") ;

        list0.pop();

        //{1} - ArrayList
        list0.push(new ArrayList(2));
        ((Map)list0.elementAt(0)).put("type", list0.peek());

        ((List)list0.peek()).add("native-android");
        ((List)list0.peek()).add("native-ios");


        list0.pop();

        // This final pop empties the local stack; all results live in the caller's map.
        list0.pop();
    }
}

    private static final Part6 PART6 = new Part6();

    /**
     * Component builders merged from piece 6 of this generated class (entries 72 to 89).
     */
    private static final class Part6 {
    /**
     * Writes one component entry into detailMap under the keys "component", "native-android",
     * "native-ios" and "type", in that order. Any earlier values under those keys are replaced,
     * since each step is a plain Map.put. A null detailMap fails with a NullPointerException at
     * the first put into it. A map that rejects puts fails at that same step.
     */
    private void func_72(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        // The stack always holds detailMap at the bottom. At most one child sits above it. Every
        // push of a child is matched by a pop before the next child starts, so after each pop the
        // top is detailMap again.
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        // The parent must be read from the top before the child is pushed. If the two steps were
        // swapped, peek would return the new child and the child would be put into itself.
        map = (Map<String, Object>) objects.peek();
        // Each call builds a new map, so the entry shares no state with other calls or other
        // components. The capacity of 2 only sizes the table for the two keys set below. Adding
        // more keys would still work, with a resize.
        objects.push(new LinkedHashMap<String, Object>(2));
        // This writes into detailMap directly rather than through map. Both refer to the bottom of
        // the stack here, so the result is the same. LinkedHashMap keeps insertion order, so
        // "component" is always the first key of a fresh detailMap.
        detailMap.put("component", objects.peek());

        // After the push, the top is the child, so namespace and name land inside "component" and
        // not in detailMap.
        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "elearning-share");
        // Popping returns the top to detailMap. The child stays reachable through the "component"
        // key because that key holds the same reference.
        objects.pop();

        // This reads the parent again. At this point it is always detailMap, so "native-android"
        // becomes a sibling of "component".
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.hy.android.share.ShareComponent");
        objects.pop();
        // "native-ios" is added after "native-android", so iteration and any ordered output list
        // the platforms in that order.
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "elearn_interactComponment");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        // The list is attached to "type" before it is filled. The entries added below are still
        // visible through detailMap because the map holds the same list, not a copy.
        objects.push(new ArrayList<>(2));
        // The entries of "type" name the platform keys written above, in the same order. If a
        // platform key is added or removed, this list should change with it to keep the two in
        // step.
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        // The cast is unchecked, but the object on top was just pushed as an ArrayList, so it
        // cannot fail here.
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        // After this pop only detailMap is left on the stack. The stack is local to the call and
        // is discarded when the method returns.
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same shape as func_72. Here the "type" list has three entries: "library" sits
     * between the two platform names. The list capacity of 3 matches that count.
     */
    private void func_73(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social");
        map.put("name", "mui-audio");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        // The Android class is an empty string, not a missing key. Code that reads
        // "native-android" still finds a map with a "class" entry.
        map.put("class", "");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "MUIAudioView");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        // The capacity is raised to 3 for the three entries below. A smaller value would only
        // cause a resize, not a failure.
        objects.push(new ArrayList<>(3));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same shape as func_73, with "library" listed in "type" between the two platforms.
     */
    private void func_74(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "userinfo-view-single-app");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "UserViewGroupComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(3));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72: one class per platform and a two-entry "type"
     * list.
     */
    private void func_75(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social");
        map.put("name", "square");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.android.square.component.SquareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "SquareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_76(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp");
        map.put("name", "common_skin_component");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.android.common.res.CommonResComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "CommonSkinComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Only "native-android" is written here, so detailMap gets no "native-ios" key. The "type"
     * list pairs "native-android" with "library" and names no iOS entry.
     */
    private void func_77(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "el-load-lib");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        // The Android class is an empty string. The key is still present with that value.
        map.put("class", "");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Writes a single platform. "native-android" is the only platform key, and "type" has one
     * entry to match.
     */
    private void func_78(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.app.factory.build");
        map.put("name", "js-build-tool-core");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        // The Android class is an empty string, kept as a present key.
        map.put("class", "");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        // A capacity of 1 matches the one entry added below.
        objects.push(new ArrayList<>(1));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_79(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.appfactory");
        map.put("name", "jssdk");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "APFJavascriptSDKComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Only "native-ios" is written, and it is the only entry in "type". A fresh detailMap
     * therefore has no "native-android" key after this call. A reused map keeps whatever
     * "native-android" value it already held, because nothing here removes it.
     */
    private void func_80(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "filesystem-plugin");
        objects.pop();

        // Unlike the other methods, the first platform child here is "native-ios". It is still
        // pushed and popped onto detailMap in the same way.
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "FileSystemComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(1));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_81(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp");
        map.put("name", "thirdlogincom");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.thirdlogin.ThirdLoginComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "OpenIDLoginComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_82(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.elearning");
        map.put("name", "train");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "elearn_traincertComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_83(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social");
        map.put("name", "cloudalbum");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.module_cloudalbum.CloudalbumComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "CloudPhotoAlbumComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same shape as func_73: three "type" entries with "library" in the middle.
     */
    private void func_84(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.social.component");
        map.put("name", "address-manage");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.android.addressmanager.AddressManageComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "AddressManageComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(3));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("library");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_85(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "nduc-selector");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.nduc.selector.SelectorComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "UCSelectorComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_86(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp");
        map.put("name", "grouphistoryfiles");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.sdp.netdisk.group_his_file.GroupHisFileComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "IMGroupHistoryFileComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_87(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "groupinvitation");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "nd.sdp.android.im.group_invitation.appfactory.GroupInvitationComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "IMGroupInvitationComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_88(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "elearning-feedback-comp");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "nd.sdp.elearning.feedback.TheComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "elearning_feedback_ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }

    /**
     * Builds the same two-platform shape as func_72.
     */
    private void func_89(Map<String, Object> detailMap) {
        Object obj;
        Map<String, Object> map;
        Stack<Object> objects = new Stack<>();
        objects.push(detailMap);
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(2));
        detailMap.put("component", objects.peek());

        map = (Map<String, Object>) objects.peek();
        map.put("namespace", "com.nd.sdp.component");
        map.put("name", "groupshareplug-in");
        objects.pop();

        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-android", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new LinkedHashMap<String, Object>(1));
        map.put("native-ios", objects.peek());
        map = (Map<String, Object>) objects.peek();
        map.put("class", "GroupShareComponent");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
        objects.push(new ArrayList<>(2));
        map.put("type", objects.peek());
        obj = objects.peek();
        ArrayList<Object> arrayList;
        arrayList = (ArrayList<Object>) obj;
        arrayList.add("native-android");
        arrayList.add("native-ios");
        objects.pop();
        map = (Map<String, Object>) objects.peek();
    }
}

    private static final Part7 PART7 = new Part7();

    /**
     * Component builders merged from piece 7 of this generated class (entries 90 to 108).
     */
    private static final class Part7 {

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

    private static final Part8 PART8 = new Part8();

    /**
     * Component builders merged from piece 8 of this generated class (entries 109 to 126).
     */
    private static final class Part8 {

    /**
     * Adds the "appsetting" entry to jsonMap. The stack's top is always the container being
     * filled: push a new section to write into it, pop to return to its parent. jsonMap must be a
     * mutable, non-null map. A null map throws NullPointerException at the first put, and an
     * unmodifiable one throws UnsupportedOperationException.
     */
    private void addAppSettingComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        // The root stays at the bottom of the stack for the whole method. Every pop must return to
        // it before the next sibling key is written, or that key lands inside the previous
        // section.
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity of 2 matches the two keys written below, namespace and name. LinkedHashMap
        // keeps insertion order, so the serialized key order follows the order of the put calls.
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        // "component" is a fixed key on the root. Calling a second add method on the same map
        // replaces this entry, along with "native-android", "native-ios" and "type". Only the last
        // call's values survive for the keys that call writes.
        map.put("component",component_Section);
        // The section is pushed after it is attached to the parent. Writes made through peek
        // therefore reach the map that jsonMap already holds.
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.social");
        map.put("name","appsetting");
        // Returns to the root. Platform sections are siblings of "component", not children of it.
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.setting.guide.SettingComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","AppSettingComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity equals the number of entries added below, two here.
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        // The list goes on the stack like a map section, so the peek below must be cast to List
        // rather than Map.
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        // After this pop the stack holds only the root again, which balances every push in the
        // method. The map reassignment that follows has no further effect.
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "biz-stepper" entry. It writes only "native-android" and no "native-ios". If
     * jsonMap already has a "native-ios" key from an earlier call, that key is left in place.
     */
    private void addBizStepperComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","biz-stepper");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The class is written as an empty string, not omitted. The key "class" is still present
        // under "native-android".
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // "library" is listed alongside the platform type. It has no section of its own in this
        // map.
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "mix-gateway-biz" entry with one class name per native platform. The Android value
     * is a fully qualified class name and the iOS value is a bare name.
     */
    private void addMixGatewayBizComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","mix-gateway-biz");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.sdp.android.mixgateway.biz.MixGatewayComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","APIGatewayComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "muicontentfilterpanellibrary" entry. Like biz-stepper, it writes an Android
     * section with an empty class, the types native-android and library, and no iOS section.
     */
    private void addMuiContentFilterPanelComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","muicontentfilterpanellibrary");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "weiboshare" entry. It writes only "native-ios" and never touches "native-android".
     * On a shared map, an earlier call's "native-android" section remains next to this component.
     */
    private void addWeiboShareComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.social");
        map.put("name","weiboshare");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","SocialShareWeiboComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity is 1 because "type" here holds the single value "native-ios".
        List<Object> content_type = new ArrayList<>(1);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ele-channel" entry using react sections instead of native ones. Each react section
     * carries an "npm" string and a "build_time" long. "native-android" and "native-ios" are not
     * written, so any earlier values for those keys are kept.
     */
    private void addEleChannelComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ele-channel");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity of 2 matches the two keys, npm and build_time.
        Map<String, Object> react_android_Section = new LinkedHashMap<>(2);
        map.put("react-android",(Object)react_android_Section);
        lcc_contentStack.push((Object)react_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The value is one string that holds a quoted "package":"version" pair. Here that is
        // "@sdp.nd/el-channel-rn":"1.1.35" with the inner quotes included. It is not split into
        // separate fields.
        map.put("npm","\"@sdp.nd/el-channel-rn\":\"1.1.35\"");
        // The L suffix is required because the literal exceeds the int range. The map stores a
        // boxed Long, not an Integer.
        map.put("build_time",1609209689643L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> react_ios_Section = new LinkedHashMap<>(2);
        map.put("react-ios",(Object)react_ios_Section);
        lcc_contentStack.push((Object)react_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The iOS section repeats the same npm pair and build_time as the Android section. Each
        // section is a separate map, so changing one does not affect the other.
        map.put("npm","\"@sdp.nd/el-channel-rn\":\"1.1.35\"");
        map.put("build_time",1609209689643L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        // Here the list order is react-ios first, then react-android. That is the reverse of the
        // section order above, and list order is preserved in output.
        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("react-ios");
        list.add("react-android");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "muitiplephoto" entry. The name is used as written. The Android class is empty
     * while iOS names a class, and "type" lists three values.
     */
    private void addMuitiplePhotoComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","muitiplephoto");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","MUIPhotosBridge");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // The capacity of 3 matches native-android, library and native-ios below.
        List<Object> content_type = new ArrayList<>(3);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ui-text-editor" entry. It has an Android class and the library type but no iOS
     * section.
     */
    private void addUiTextEditorComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ui-text-editor");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.module_texteditor.TextEditorComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ele-certificate" entry with a class for each native platform.
     */
    private void addEleCertificateComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ele-certificate");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.hy.elearnig.certificate.sdk.EleCertificateComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","Elearn_Certificate_Component");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "e-exercise-course" entry with a class for each native platform.
     */
    private void addEExerciseCourseComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","e-exercise-course");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.ele.exercise.sdp.EleExerciseComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","Elearn_ExerciseCourse_Component");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "rbaccmp" entry. Both platforms have classes, and "type" also includes library,
     * giving three values.
     */
    private void addRbacCmpComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","rbaccmp");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.social.rbac.RBACComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","RbacComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(3);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "thirdloginqq" entry with a class for each native platform.
     */
    private void addThirdLoginQqComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","thirdloginqq");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.sdp.thirdlogin.ThirdLoginComponentQQ");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","UCQQComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "alipay" entry under namespace com.nd.pbl. The Android class is an empty string and
     * the iOS class equals the component name.
     */
    private void addAlipayComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.pbl");
        map.put("name","alipay");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","alipay");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ele-rank" entry with react sections for both platforms. The two sections share the
     * npm pair but are given different build_time values.
     */
    private void addEleRankComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ele-rank");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> react_android_Section = new LinkedHashMap<>(2);
        map.put("react-android",(Object)react_android_Section);
        lcc_contentStack.push((Object)react_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        // A single string holding the quoted "@sdp.nd/el-rank-rn":"0.2.36" pair.
        map.put("npm","\"@sdp.nd/el-rank-rn\":\"0.2.36\"");
        map.put("build_time",1606360487728L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> react_ios_Section = new LinkedHashMap<>(2);
        map.put("react-ios",(Object)react_ios_Section);
        lcc_contentStack.push((Object)react_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("npm","\"@sdp.nd/el-rank-rn\":\"0.2.36\"");
        // This build_time differs from the Android one at line 601. The two values are
        // independent, so each must be edited separately.
        map.put("build_time",1609209689643L);  
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("react-ios");
        list.add("react-android");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "pointpay" entry with a class for each native platform.
     */
    private void addPointPayComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","pointpay");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.sdp.android.ndpayment.NdPointPayComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","PointPay_Component");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "imagepicker" entry. The Android class is empty, iOS names a class, and "type" has
     * three values including library.
     */
    private void addImagePickerComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","imagepicker");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","MUIPhotoSelector");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(3);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "ui-waterfall-flow" entry. The Android class is empty, there is no iOS section, and
     * the types are native-android and library.
     */
    private void addUiWaterfallFlowComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","ui-waterfall-flow");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("library");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

    /**
     * Adds the "reader" entry under namespace com.nd.hy.android with a class for each native
     * platform.
     */
    private void addReaderComponent(Map<String, Object> jsonMap) {
        // component
        Stack<Object> lcc_contentStack = new Stack<>();
        lcc_contentStack.push(jsonMap);
        
        Map<String,Object> map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String,Object> component_Section = new LinkedHashMap<>(2);
        map.put("component",component_Section);
        lcc_contentStack.push((Object)component_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("namespace","com.nd.hy.android");
        map.put("name","reader");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_android_Section = new LinkedHashMap<>(1);
        map.put("native-android",(Object)native_android_Section);
        lcc_contentStack.push((Object)native_android_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","com.nd.hy.android.reader.biz.ReaderComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        Map<String, Object> native_ios_Section = new LinkedHashMap<>(1);
        map.put("native-ios",(Object)native_ios_Section);
        lcc_contentStack.push((Object)native_ios_Section);
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        map.put("class","ElearnDocumentComponent");
        lcc_contentStack.pop();
        
        map = (Map<String,Object>)lcc_contentStack.peek();
        List<Object> content_type = new ArrayList<>(2);
        map.put("type",(Object)content_type);
        lcc_contentStack.push((Object)content_type);

        List<Object> list = (List<Object>)lcc_contentStack.peek();
        list.add("native-android");
        list.add("native-ios");
        
        lcc_contentStack.pop();
        map = (Map<String,Object>)lcc_contentStack.peek();
    }

}

    private static final Part9 PART9 = new Part9();

    /**
     * Component builders merged from piece 9 of this generated class (entries 127 to 144).
     */
    private static final class Part9 {


    /**
     * e101-assist组件
     * @param gencode 存放组件配置的map
     */
    private void addE101Assist(Map gencode) {
        // The stack mirrors nesting depth: the bottom entry is the caller's map, and every push of
        // a child container is paired with a pop once its fields are filled, so each peek after a
        // pop returns the parent again. Adding a key to the wrong level means pushing or popping
        // out of step.
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        // Every component map here has exactly two entries, namespace and name, which is why the
        // initial capacity is 2.
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        // The child is stored in the parent before it is filled; the parent holds the same
        // reference, so entries put into the child afterwards still appear under "component".
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","e101-assist");
        // Popping here returns the top to gencode, so the next sibling key ("type") lands beside
        // "component" rather than inside it.
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        // Capacity 0 matches the fact that nothing is added to this list: e101-assist is emitted
        // with an empty "type" array.
        ArrayList c2 = new ArrayList(0);
        stack.push(c2);
        pmap2.put("type", stack.peek());

        // This peek only mirrors the pattern of the other methods; no element is added before the
        // pop.
        ArrayList pmap3 = (ArrayList)stack.peek();
        // After this pop the stack holds only gencode again, which is the state every add method
        // leaves behind.
        stack.pop();
    }
    /**
     * elearning课程组件
     * @param gencode 存放组件配置的map
     */
    private void addElearningBusinessCourse(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","elearning-businesscourse");
        stack.pop();

        // Platform entries are siblings of "component" in gencode; each one is a one-entry map
        // holding only the class to load on that platform.
        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        // The Android class is a fully qualified Java name, while the iOS class further down is a
        // bare name, so the two values are not interchangeable.
        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.hy.android.lesson.ELessonComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ELearningNewCourseComponent");
        stack.pop();

        // The order of the "type" values is kept as written; LinkedHashMap and ArrayList both
        // preserve insertion order, so the output lists keys and types in the order they are
        // added.
        Map pmap6 = (Map)stack.peek();
        // The list size matches the platform maps added above: one type per platform entry.
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();
    }

    /**
     * 个人主页sdk组件
     * @param gencode 存放组件配置的map
     */
    private void addMypageSdk(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","mypagesdk");
        stack.pop();

        // This component has only a native-android entry; "library" in its type list has no
        // matching map of its own.
        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.pagesdk.MypageSdkComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        ArrayList c4 = new ArrayList(2);
        stack.push(c4);
        pmap4.put("type", stack.peek());

        ArrayList pmap5 = (ArrayList)stack.peek();
        pmap5.add("native-android");
        // "library" marks that the component is also provided as a library, in addition to the
        // native-android entry.
        pmap5.add("library");
        stack.pop();

    }

    /**
     * 图片编辑组件
     * @param gencode 存放组件配置的map
     */
    private void addMuiImageCropper(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","mui-imagecropper");
        stack.pop();

        // This component gets no platform class map at all; its type list holds only "library".
        Map pmap2 = (Map)stack.peek();
        ArrayList c2 = new ArrayList(1);
        stack.push(c2);
        pmap2.put("type", stack.peek());

        ArrayList pmap3 = (ArrayList)stack.peek();
        pmap3.add("library");
        stack.pop();
    }

    /**
     * 文本检测组件
     * @param gencode 存放组件配置的map
     */
    private void addTextEditorCensorPlugin(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","text-editor-censor-plugin");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");
        stack.pop();

        // Only the Android platform is described, so the type list holds a single value.
        Map pmap4 = (Map)stack.peek();
        ArrayList c4 = new ArrayList(1);
        stack.push(c4);
        pmap4.put("type", stack.peek());

        ArrayList pmap5 = (ArrayList)stack.peek();
        pmap5.add("native-android");
        stack.pop();
    }

    /**
     * 通讯录
     * @param gencode 存放组件配置的map
     */
    private void addFriend(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp");
        pmap1.put("name","friend");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.im.friend.ui.FriendComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","IMFriendComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 应用盒子
     * @param gencode 存放组件配置的map
     */
    private void addAppbox(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","appbox");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","AppBoxComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 视频录制
     * @param gencode 存放组件配置的map
     */
    private void addMuiVideoController(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","mui-videocontroller");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.social.mediaRecorder.VideoComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","MUIVideoSupportComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        // Three types are listed but only two platform maps exist; "library" has no matching class
        // entry.
        ArrayList c6 = new ArrayList(3);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("library");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 抽奖
     * @param gencode 存放组件配置的map
     */
    private void addLottery(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","lottery");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.u.tast.lottery.activity.LotteryComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","LotteryComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 必学任务
     * @param gencode 存放组件配置的map
     */
    private void addEleCompulsoryLearning(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","ele-compulsory-learning-business");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","nd.sdp.elearning.studytasks.ElStudyTasksComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ElearningMyTask_Componment");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * uc组件
     * @param gencode 存放组件配置的map
     */
    private void addUcComponent(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp");
        pmap1.put("name","uc_component");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.sdp.uc.UcComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","UCComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 访问权限组件
     * @param gencode 存放组件配置的map
     */
    private void addCheckPermission(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.social.checkpermission");
        pmap1.put("name","checkpermission");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        // The Android class is written as an empty string rather than left out, so the
        // "native-android" key is still present with a class field.
        pmap3.put("class","");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        ArrayList c4 = new ArrayList(2);
        stack.push(c4);
        pmap4.put("type", stack.peek());

        ArrayList pmap5 = (ArrayList)stack.peek();
        pmap5.add("native-android");
        pmap5.add("library");
        stack.pop();

    }

    /**
     * 提醒组件
     * @param gencode 存放组件配置的map
     */
    private void addRemindComponent(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","remindcomponent");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.android.im.remind.appFactory.RemindComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ReminderComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 资源卡片组件
     * @param gencode 存放组件配置的map
     */
    private void addElRescard(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","el-rescard");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","el_rescard_ios_Component");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 教学路障
     * @param gencode 存放组件配置的map
     */
    private void addElearningBarrier(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","elearning-barrier");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.ele.android.barrier.main.launch.EleBarrierComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","ELBR_Component");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 新闻组件
     * @param gencode 存放组件配置的map
     */
    private void addRnNews(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.sdp.component");
        pmap1.put("name","rnnews");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.sdp.android.rnnews.common.RNNewsComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","RNNewsComponent");
        stack.pop();

        // React entries differ from native ones: each holds an npm dependency string and a build
        // time instead of a class name.
        Map pmap6 = (Map)stack.peek();
        Map c6 = new LinkedHashMap(2);
        stack.push(c6);
        pmap6.put("react-android", stack.peek());

        Map pmap7 = (Map)stack.peek();
        // The npm value is a pre-quoted "package":"version" fragment, not a bare name, so the
        // inner quotes are part of the stored string.
        pmap7.put("npm","\"@sdp.nd/rn-news\":\"1.0.0\"");
        // The build time is stored as a long; the L suffix is needed because the value is larger
        // than an int can hold.
        pmap7.put("build_time",1608799255616L);
        stack.pop();

        Map pmap8 = (Map)stack.peek();
        Map c8 = new LinkedHashMap(2);
        stack.push(c8);
        pmap8.put("react-ios", stack.peek());

        Map pmap9 = (Map)stack.peek();
        // The iOS react entry keeps its own build time, separate from the Android one, so the two
        // platforms can carry different values.
        pmap9.put("npm","\"@sdp.nd/rn-news\":\"1.0.0\"");
        pmap9.put("build_time",1609209689643L);
        stack.pop();

        Map pmap10 = (Map)stack.peek();
        // Four types are listed, one for each platform map added above (react-ios, react-android,
        // native-android, native-ios), though in a different order than the maps.
        ArrayList c10 = new ArrayList(4);
        stack.push(c10);
        pmap10.put("type", stack.peek());

        ArrayList pmap11 = (ArrayList)stack.peek();
        pmap11.add("react-ios");
        pmap11.add("react-android");
        pmap11.add("native-android");
        pmap11.add("native-ios");
        stack.pop();

    }

    /**
     * 二维码组件
     * @param gencode 存放组件配置的map
     */
    private void addQrCode(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social");
        pmap1.put("name","qr-code");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.qrcode.module.QRCodeComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","QRCodeComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }

    /**
     * 投票组件
     * @param gencode 存放组件配置的map
     */
    private void addNdVote(Map gencode) {
        Stack stack = new Stack();
        Map gcode = gencode;
        stack.push(gcode);

        Map pmap0 = (Map)stack.peek();
        Map c0 = new LinkedHashMap(2);
        stack.push(c0);
        pmap0.put("component", stack.peek());

        Map pmap1 = (Map)stack.peek();
        pmap1.put("namespace","com.nd.social.component");
        pmap1.put("name","ndvote");
        stack.pop();

        Map pmap2 = (Map)stack.peek();
        Map c2 = new LinkedHashMap(1);
        stack.push(c2);
        pmap2.put("native-android", stack.peek());

        Map pmap3 = (Map)stack.peek();
        pmap3.put("class","com.nd.sdp.android.ndvote.VoteComponent");
        stack.pop();

        Map pmap4 = (Map)stack.peek();
        Map c4 = new LinkedHashMap(1);
        stack.push(c4);
        pmap4.put("native-ios", stack.peek());

        Map pmap5 = (Map)stack.peek();
        pmap5.put("class","NDVoteComponent");
        stack.pop();

        Map pmap6 = (Map)stack.peek();
        ArrayList c6 = new ArrayList(2);
        stack.push(c6);
        pmap6.put("type", stack.peek());

        ArrayList pmap7 = (ArrayList)stack.peek();
        pmap7.add("native-android");
        pmap7.add("native-ios");
        stack.pop();

    }




}

    private static final Part10 PART10 = new Part10();

    /**
     * Component builders merged from piece 10 of this generated class (entries 145 to 161).
     */
    private static final class Part10 {

    /**
     * 鲜花组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addFlowerComponent(Map<String, Object> root) {
        // The stack only tracks which container is being filled; the caller's map is pushed first
        // and stays at the bottom, so every nested map or list is pushed, filled and popped before
        // the next key goes on.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        // Reassigning root from the stack top only changes the local parameter; the caller's map
        // is filled in place and nothing is returned.
        root = (Map<String, Object>) stack.peek();
        // Each nested value is put into its parent while it is still empty and is filled
        // afterwards through the same reference, so the order put-then-fill still yields a filled
        // entry.
        stack.push(new LinkedHashMap<String, Object>(2));
        // The keys are written in a fixed order (component, native-android, native-ios, type), and
        // LinkedHashMap keeps insertion order for the nested maps; the order of the outer map
        // depends on the map the caller passes in.
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "flower");
        }
        // Popping returns the caller's map to the top; without it the next key would be added
        // inside the component map instead of beside it.
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.android.flower.FlowerComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "SendFlowerComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // The type list names the same platforms as the per-platform keys above, here
        // native-android and native-ios, each with a class entry.
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        // The stack is back to holding only the caller's map, so this final read has no further
        // effect.
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 笔记组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEleNoteComponent(Map<String, Object> root) {
        // Same push, put, fill and pop pattern as the flower helper; only the names and class
        // strings differ.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "ele-note");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.ele.android.note.NoteComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "ENTNoteComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 图库翻页插件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addGalleryPagerPluginComponent(Map<String, Object> root) {
        // This entry has a native-android block but no native-ios block, and its type list pairs
        // native-android with library.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "nd-gallery-pagerplugin");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            // The Android class is an empty string, so the key is present with no class name,
            // unlike entries that carry a full class path.
            map.put("class", "");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // The initial capacity of 2 matches the two type strings added below; capacities in these
        // helpers are sizing hints only and do not cap the contents.
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 织卷组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addExerciseWeaverComponent(Map<String, Object> root) {
        // This entry has both platform blocks and a type list of three values, with library placed
        // between the two native types.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.courseware");
            map.put("name", "courseware-exercise-weaver");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "ExerciseWeaverComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // Capacity 3 matches the three type strings added below.
        stack.push(new ArrayList<>(3));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 闹钟组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addAlarmComponent(Map<String, Object> root) {
        // Android and iOS class names differ entirely here, so each platform block must be edited
        // on its own when a class is renamed.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "alarmcomponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.android.im.tmalarm.ui.component.TMAlarmComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "IMReminderPluginComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 直播通用SDK组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addLiveCommonSdkComponent(Map<String, Object> root) {
        // This is an iOS-only entry: no native-android key is written, and the type list holds
        // only native-ios.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "livecommonsdk");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "VideoLiveCommonSDK");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // A one-element list, matching the single native-ios block above.
        stack.push(new ArrayList<>(1));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 分段视图控制器组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addSegmentedViewControllerComponent(Map<String, Object> root) {
        // This entry writes only component and type, with no platform class blocks, since its type
        // list holds only library.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "mui-segmentedviewcontroller");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // With no platform map pushed before this list, the stack holds just the caller's map when
        // the list goes on.
        stack.push(new ArrayList<>(1));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("library");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 路由组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addElRouterComponent(Map<String, Object> root) {
        // Same two-platform layout as the other helpers, with the namespace com.nd.edu.component.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.edu.component");
            map.put("name", "el-router");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.edu.router.sdk.EleRouterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "ELERouterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 配置中心组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addConfigureComponent(Map<String, Object> root) {
        // Both platform blocks are written, and the type list names both native types.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "configure");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "CCCConfigurationCentralComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 课件习题主组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addExerciseMasterComponent(Map<String, Object> root) {
        // Like the weaver entry, this one lists three types with library in the middle and has
        // both platform blocks.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.courseware");
            map.put("name", "courseware-exercise-master");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "CoursewareExerciseMasterComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        // Capacity 3 matches the three type strings below.
        stack.push(new ArrayList<>(3));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 我的学习组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEleMyStudyComponent(Map<String, Object> root) {
        // Two-platform entry; the iOS class name keeps the underscore as written.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "ele-my-study");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "Elearn_my_studyComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 提醒组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addSocialReminderComponent(Map<String, Object> root) {
        // Two-platform entry; note that the iOS class string differs in wording from the Android
        // class and the component name.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "socialreminder");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.android.reminderui.ReminderComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "SocialDynamicComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 社交3.0公共组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addSocial3CommonComponent(Map<String, Object> root) {
        // The Android block is present but its class is an empty string, while iOS names a class;
        // the type list still includes native-android.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "social3-common");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            // An empty string is stored as the class here, so the key exists but names no class.
            map.put("class", "");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "Social3Component");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 应用字体组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addAppFontComponent(Map<String, Object> root) {
        // Two-platform entry with distinct Android and iOS class names.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.component");
            map.put("name", "appfontcomponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.appfont.component.FontSizeComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "MUPAppFontComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 组织组件社交3.0
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addOrgsComponent(Map<String, Object> root) {
        // Uses the namespace com.nd.social3; both platforms name a class called OrgComponent, the
        // Android one under a full package path.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social3");
            map.put("name", "orgs");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.social3.org.internal.OrgComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-ios", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "OrgComponent");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("native-ios");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 刷新组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addPullRefreshViewComponent(Map<String, Object> root) {
        // An Android-and-library entry like the gallery pager one: no native-ios block, and the
        // Android class is an empty string.
        Stack<Object> stack = new Stack<>();
        stack.push(root);
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.social");
            map.put("name", "mui-pullrefreshview");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            // Empty class string, as in the other entries that are typed as library.
            map.put("class", "");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
        stack.push(new ArrayList<>(2));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
            list.add("library");
        }
        stack.pop();
        root = (Map<String, Object>) stack.peek();
    }

    /**
     * 插件设置组件
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addPluginSettingComponent(Map<String, Object> root) {

        // Android-only entry: the component block and one native-android block, then a type list
        // of just native-android.
        Stack<Object> stack = new Stack<>();

        stack.push(root);

        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(2));
        root.put("component", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("namespace", "com.nd.sdp.android.plugin.setting");
            map.put("name", "plugin-setting");
        }
        // Popping here before the next put keeps native-android beside component in the caller's
        // map rather than nested inside it.
        stack.pop();

        root = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        root.put("native-android", stack.peek());
        {
            Map<String, Object> map = (Map<String, Object>) stack.peek();
            map.put("class", "com.nd.sdp.android.component.plugin.setting.PluginSettingComponent");
        }
        stack.pop();


        root = (Map<String, Object>) stack.peek();
        // One-element list matching the single Android block above.
        stack.push(new ArrayList<>(1));
        root.put("type", stack.peek());
        {
            ArrayList<Object> list = (ArrayList<Object>) stack.peek();
            list.add("native-android");
        }
        stack.pop();

        // The stack again holds only the caller's map; this read changes nothing.
        root = (Map<String, Object>) stack.peek();
    }
}
}
