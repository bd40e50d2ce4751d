/*
 * Shared constants for the selector: result limits, stored-table column keys, a fragment value,
 * and integer codes grouped into nested interfaces for data ranges, list kinds, selected-id kinds,
 * tabs, data types, checked states and area types.
 */
package com.nd.sdp.nduc.selector;

public interface SelectorConst {
    int SELECTOR_DEFAULT_LIMIT = 200;
    int SELECTOR_MAX_LIMIT = 10000;

    int SEARCH_LIMIT = 50;

    long ROOT_ITEM_TREE_ID = -99L;

    String COMPONENT_ID = "com.nd.sdp.component.nduc-selector";

    String TABLE_KEY_UPDATE_TIME = "update_time";
    String TABLE_KEY_SELECTED_ID  = "selected_id";
    String TABLE_KEY_SELECTED_TYPE  = "selected_type";
    String TABLE_KEY_SELECTED_DATA = "selected_data";

    String CONDITION_SINGLE_ALL = "all";

    /**
     * The same name has different codes in different groups (INSTITUTION is 0 here and 1 in
     * ListType and TabTag), so a code is only meaningful within its own group.
     */
    interface DataRange {
        int INSTITUTION = 0;
        int MY_ORG = 1;
    }

    interface ListType {
        int INSTITUTION = 1;
        int SEARCH = 2;
        int HISTORY = 3;
        int MY_ORG = 4;
        int PRESELECTED = 5;
        int FORCE_SELECTED = 6;
        int CUSTOM_GROUP = 7;
        int CONDITION_FILTER = 8;
        int DISABLE_SELECTED = 9;
    }

    /**
     * These codes are what the SELECTED_IDS_TYPE parameter carries. SelectorComponent skips the
     * limit check only for DISABLE_SELECT.
     */
    interface SelectedIdType {
        int FORCE_SELECT = 1;
        int PRE_SELECT = 2;
        int DISABLE_SELECT = 3;
    }

    interface TabTag {
        int INSTITUTION = 1;
        int MY_ORG = 2;
        int HISTORY = 3;
        int CUSTOM_GROUP = 4;
        int CONDITION = 5;
    }

    interface SelectedDataType {
        int USER = 1;
        int NODE = 2;
        int ORG = 3;
        int ORG_NODE = 4;
    }

    interface SingleCheckedState {
        int UNCHECKED = 0x02;
        int CHECKED = 0x01;
        int NON_CHECKED = 0x04;
    }

    /**
     * The values are plain codes, not bit flags: CHECKED_NON_CANCELABLE (0x03) equals
     * ALL_CHILDREN_CHECKED | ALL_CHILDREN_UNCHECKED. Compare them with ==, never with masks.
     */
    interface NodeCheckedState {
        int ALL_CHILDREN_CHECKED = 0x01;
        int ALL_CHILDREN_UNCHECKED = 0x02;
        int SOME_CHILDREN_CHECKED = 0x04;
        int CHECKED_NON_CANCELABLE = 0x03;
        int NON_CHECKED = 0x05;
        int NON_LEAF = 0x06;
        int UNLOAD_CHILDREN_DATA = 0x07;
        int NON_LEAF_BUT_UNLOAD = 0x08;
    }

    interface LeafCheckedState {
        int UNCHECKED = 0x02;
        int CHECKED = 0x01;
        int CHECKED_NON_CANCELABLE = 0x03;
        int NON_CHECKED = 0x04;
    }

    /**
     * ALL (0x03) equals the bitwise OR of NATION (0x01) and AREA (0x02).
     */
    interface AreaType {
        int NONE = 0x0;
        int NATION = 0x01;
        int AREA = 0x02;
        int ALL = 0x03;
    }
}
