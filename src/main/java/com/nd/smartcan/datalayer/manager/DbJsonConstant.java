/*
 * Supplies a JSON description of the data layer's cache tables, with columns, defaults, primary
 * keys and indexes, so that other code can build or upgrade the database from it. One built-in
 * schema string holds everything. getDbJson picks its variant from an optional parameter map: by
 * default the member id columns are declared int, and member_type 1 yields a copy where they are
 * declared varchar instead.
 */
package com.nd.smartcan.datalayer.manager;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * db json 常量类
 */
public final class DbJsonConstant {
    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static members.
     */
    private DbJsonConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * This key is looked up in the map passed to getDbJson; its value may be any object whose
     * toString parses as an int.
     */
    public static final String MEMBER_TYPE = "member_type";

    /**
     * A member_type value of 0 keeps the member id columns typed int, the same as giving no
     * member_type at all.
     */
    public static final int MEMBER_TYPE_INT = 0;

    /**
     * A member_type value of 1 makes getDbJson rewrite the member id columns from int to varchar.
     */
    public static final int MEMBER_TYPE_VARCHAR = 1;

    /**
     * A JSON array with one object per table. Each column is a triple of name, SQL type and
     * default. A "primary key" pseudo-column puts the comma-separated key columns in the type slot
     * and leaves the default empty. Optional index entries carry a name, a version and
     * comma-separated columns. getDbJson does exact text replacement on the member id column
     * triples here, so changing their spacing or quoting would silently turn off the varchar
     * variant.
     */
    public static final String SDKMANAGER_JSON_DB = "[\n" +
            " {\"table_name\":\"cp_list_request_mstr\",\n" +
            "   \"version\":20141216,\n" +
            "   \"columns\":[\n" +
            "\t[\"req\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"request\",\"varchar\",\"''\"],\n" +
            "\t[\"page\",\"int\",\"0\"],\n" +
            "\t[\"last_seq\",\"varchar\",\"0\"],\n" +
            "\t[\"global\",\"varchar\",\"0\"],\n" +
            "\t[\"expire\",\"int\",\"0\"],\n" +
            "\t[\"tick\",\"int\",\"0\"],\n" +
            "\t[\"_member_id\",\"int\",\"0\"]\n" +
            "\t],\n" +
            "   \"index\":[\n" +
            "        {\"name\":\"list_request_cache\",\n" +
            "        \"version\":20140610,\n" +
            "        \"columns\":\"entity_id,api_ns,api_name\"\n" +
            "        },\n" +
            "        {\"name\":\"list_request_expire\",\n" +
            "        \"version\":20140610,\n" +
            "        \"columns\":\"expire\"\n" +
            "        },\n" +
            "        {\"name\":\"list_request_key\",\n" +
            "        \"version\":20130523,\n" +
            "        \"columns\":\"request\"\n" +
            "        }\n" +
            "        ]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_list_requestd_det\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"request_seq\",\"int\",\"0\"],\n" +
            "\t[\"cache_seq\",\"int\",\"0\"],\n" +
            "\t[\"list_order\",\"int\",\"0\"],\n" +
            "\t[\"primary key\",\"request_seq,cache_seq\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_detail_cache\",\n" +
            "   \"version\":20140616,\n" +
            "   \"columns\":[\n" +
            "\t[\"request\",\"varchar\",\"''\"],\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"member_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"key\",\"int\",\"0\"],\n" +
            "\t[\"data\",\"text\",\"''\"],\n" +
            "\t[\"expire\",\"int\",\"0\"],\n" +
            "\t[\"tick\",\"int\",\"0\"],\n" +
            "\t[\"primary key\",\"request,member_id\",\"\"]\n" +
            "\t],\n" +
            "   \"index\":[\n" +
            "        {\"name\":\"detail_cache_key\",\n" +
            "        \"version\":20140523,\n" +
            "        \"columns\":\"entity_id,api_ns,api_name,key\"\n" +
            "        },\n" +
            "        {\"name\":\"detail_cache_expire\",\n" +
            "        \"version\":20140523,\n" +
            "        \"columns\":\"expire\"\n" +
            "        }\n" +
            "        ]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_req_dict\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"key_field\",\"varchar\",\"''\"],\n" +
            "\t[\"primary key\",\"api_ns,api_name\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"cp_inform\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"param\",\"varchar\",\"''\"],\n" +
            "\t[\"primary key\",\"entity_id,api_ns,api_name\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"addOns\",\n" +
            "   \"version\":20170804,\n" +
            "   \"columns\":[\n" +
            "\t[\"seq\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"name\",\"varchar\",\"''\"],\n" +
            "\t[\"local_version\",\"varchar\",\"''\"],\n" +
            "\t[\"latest_version\",\"varchar\",\"''\"],\n" +
            "\t[\"base_url\",\"varchar\",\"''\"],\n" +
            "\t[\"stat\",\"int\",\"0\"],\n" +
            "\t[\"autoinstall\",\"int\",\"0\"],\n" +
            "\t[\"initialized\",\"int\",\"0\"],\n" +
            "\t[\"addon_file\",\"varchar\",\"0\"],\n" +
            "\t[\"added\",\"datetime\",\"(datetime('now', 'localtime'))\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"keymap\",\n" +
            "   \"version\":20140523,\n" +
            "   \"columns\":[\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"plugin\",\"varchar\",\"''\"],\n" +
            "\t[\"key\",\"varchar\",\"''\"],\n" +
            "\t[\"value\",\"varchar\",\"''\"],\n" +
            "\t[\"primary key\",\"entity_id,plugin,key\",\"\"]\n" +
            "\t]\n" +
            "  },\n" +
            " {\"table_name\":\"pendingRequest_mstr\",\n" +
            "   \"version\":20170804,\n" +
            "   \"columns\":[\n" +
            "\t[\"seq\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"entity_id\",\"int\",\"0\"],\n" +
            "\t[\"api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"cp_api_ns\",\"varchar\",\"''\"],\n" +
            "\t[\"cp_api_name\",\"varchar\",\"''\"],\n" +
            "\t[\"needLogin\",\"int\",\"0\"],\n" +
            "\t[\"member_id\",\"int\",\"0\"]\n" +
            "\t],\n" +
            "   \"index\":[\n" +
            "        {\"name\":\"pendingRequest_index\",\n" +
            "        \"version\":20170804,\n" +
            "        \"columns\":\"entity_id,api_ns,api_name\"\n" +
            "        }\n" +
            "        ]\n" +
            "\n" +
            "  },\n" +
            " {\"table_name\":\"pendingRequest_det\",\n" +
            "   \"version\":20170804,\n" +
            "   \"columns\":[\n" +
            "\t[\"seq\",\"AUTOINCREMENT\",\"0\"],\n" +
            "\t[\"pendingType\",\"int\",\"''\"],\n" +
            "\t[\"key\",\"varchar\",\"'0'\"],\n" +
            "\t[\"ref\",\"varchar\",\"''\"],\n" +
            "\t[\"url\",\"varchar\",\"''\"],\n" +
            "\t[\"fields\",\"text\",\"''\"],\n" +
            "\t[\"method\",\"varchar\",\"''\"],\n" +
            "\t[\"deleted\",\"int\",\"0\"],\n" +
            "\t[\"options\",\"text\",\"''\"],\n" +
            "\t[\"added\",\"datetime\",\"(datetime('now', 'localtime'))\"]\n" +
            "\t]\n" +
            "  }\n" +
            "]\n" +
            "\n";


    /**
     * 获取sdkmanager_json_db json串
     * @param param 参数，可含 member_type
     * @return String
     */
    public static String getDbJson(Map<String, Object> param) {
        // Both a null map and a map without member_type fall back to the unchanged schema, so
        // callers may pass null.
        if (param == null || param.get(MEMBER_TYPE) == null) {
            return SDKMANAGER_JSON_DB;
        }

        // Going through toString accepts both Integer 1 and String "1", which both parse to 1. A
        // value that is not numeric, such as "abc", makes Integer.parseInt throw
        // NumberFormatException, which propagates to the caller.
        int memberType = Integer.parseInt(param.get(MEMBER_TYPE).toString());
        // Type 0 returns the constant as is, keeping the int member id columns.
        if (memberType == MEMBER_TYPE_INT) {
            return SDKMANAGER_JSON_DB;
        }
        if (memberType == MEMBER_TYPE_VARCHAR) {
            // String.replace substitutes every literal occurrence and returns a new string, so the
            // shared constant is left untouched. Here it matches the _member_id column of
            // cp_list_request_mstr. Only the type changes to varchar; the default stays "0".
            String jsonStr = SDKMANAGER_JSON_DB.replace("[\"_member_id\",\"int\",\"0\"]", "[\"_member_id\",\"varchar\",\"0\"]");
            // This pattern begins with a quote before member_id, so it cannot match the already
            // rewritten _member_id triple, and the two replacements can run in either order. It
            // changes member_id in both cp_detail_cache and pendingRequest_mstr. With member_type
            // 1, three columns end up typed varchar in total.
            jsonStr = jsonStr.replace("[\"member_id\",\"int\",\"0\"]", "[\"member_id\",\"varchar\",\"0\"]");
            return jsonStr;
        }
        // Any other value, such as 2 or -1, falls back to the default int schema instead of
        // failing.
        return SDKMANAGER_JSON_DB;
    }
}
