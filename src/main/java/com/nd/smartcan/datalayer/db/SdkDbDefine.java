/*
 * Describes the data layer's database tables as one text literal, built afresh on each call. The
 * text is a JSON-style array with one object per table, giving its name, a version number, its
 * columns and optional indexes, each index with its own version. It declares nine tables. Among
 * them is keymap, whose primary key entity_id, plugin, key is what KeyValueMap's replace into
 * depends on to overwrite rather than duplicate a row.
 */
package com.nd.smartcan.datalayer.db;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Holds no state. getDbDefine is static, so no instance is needed to read the schema.
 */
public class SdkDbDefine {
    public SdkDbDefine() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Each column is a triple of name, type and default value, e.g. ['page','int','0'] declares an
     * int column page defaulting to 0. Two kinds of entry differ from plain columns. Type
     * AUTOINCREMENT marks an auto-increment column. A triple named 'primary key' holds its
     * comma-separated key columns in the second slot, e.g. 'request_seq,cache_seq' for
     * cp_list_requestd_det. Index entries carry a name, a version and a comma-separated column
     * list.
     */
    public static String getDbDefine() {
        // Strings are single-quoted, so a strict JSON parser would reject this text. Quotes inside
        // a value need care. The addOns added default writes \\' in Java, which yields \' and
        // keeps the quote escaped inside the single-quoted value. pendingRequest_det uses double
        // quotes, which need no escaping there, and both spell the SQL expression
        // datetime('now','localtime'). Objects are separated by commas, with none after the last
        // one. The entity_id, api_ns, api_name trio recurs across tables and as the column list of
        // indexes such as list_request_cache and pendingRequest_index.
        return "[" +
                "{'table_name':'cp_list_request_mstr',"+
                " 'version':20140616,"+
                " 'columns':["+
                "      ['req','AUTOINCREMENT','0'], "+
                "       ['entity_id','int','0'], "+
                "       ['api_ns','varchar',''],"+
                "      ['api_name','varchar',''],"+
                "      ['request','varchar',''],"+
                "      ['page','int','0'],"+
                "      ['last_seq','varchar','0'],"+
                "      ['global','varchar','0'],"+
                "      ['expire','int','0'],"+
                "      ['tick','int','0']"+
                "       ],"+
                " 'index':["+
                "     {'name':'list_request_cache', " +
                "     'version':20140610,"+
                "      'columns':'entity_id,api_ns,api_name'"+
                "       },"+
                "       {'name':'list_request_expire',"+
                "       'version':20140610,"+
                "       'columns':'expire'"+
                "       },"+
                "       {'name':'list_request_key',"+
                "       'version':20130523,"+
                "      'columns':'request'"+
                "       }"+
                "      ]"+
                " },"+
                "{'table_name':'cp_list_requestd_det',"+
                "'version':20140523,"+
                "'columns':["+
                "      ['request_seq','int','0'],"+
                "      ['cache_seq','int','0'],"+
                "      ['list_order','int','0'],"+
                "      ['primary key','request_seq,cache_seq','']"+
                "      ]"+
                "},"+
                "{'table_name':'cp_detail_cache',"+
                "'version':20140616,"+
                "'columns':["+
                "      ['request','varchar',''],"+
                "      ['entity_id','int','0'],"+
                "      ['member_id','int','0'],"+
                "      ['api_ns','varchar',''],"+
                "      ['api_name','varchar',''],"+
                "      ['key','int','0'],"+
                "      ['data','text',''],"+
                "      ['expire','int','0'],"+
                "      ['tick','int','0'],"+
                "      ['primary key','request,member_id','']"+
                "      ]," +
                " 'index':["+
                "     {'name':'detail_cache_key', " +
                "     'version':20140523,"+
                "      'columns':'entity_id,api_ns,api_name,key'"+
                "       },"+
                "     {'name':'detail_cache_expire',"+
                "      'version':20140523,"+
                "      'columns':'expire'"+
                "      }"+
                "      ]"+
                " },"+
                "{'table_name':'cp_req_dict',"+
                "'version':20140523,"+
                "'columns':["+
                "           ['api_ns','varchar',''],"+
                "           ['api_name','varchar',''],"+
                "           ['key_field','varchar',''],"+
                "           ['primary key','api_ns,api_name','']"+
                "           ]"+
                "},"+
                "{'table_name':'cp_inform', " +
                "      'version':20140523, " +
                "      'columns':[" +
                "           ['entity_id','int','0'], "+
                "           ['api_ns','varchar',''], "+
                "           ['api_name','varchar',''], "+
                "           ['param','varchar',''], "+
                "           ['primary key','entity_id,api_ns,api_name','']"+
                "           ]" +
                "     }," +

                "{'table_name':'addOns', " +
                "      'version':20140523, " +
                "      'columns':[" +
                "           ['seq','AUTOINCREMENT','0'], "+
                "           ['name','varchar',''], "+
                "           ['local_version','varchar',''], "+
                "           ['latest_version','varchar',''], "+
                "           ['base_url','varchar',''], "+
                "           ['stat','int','0'], "+
                "           ['autoinstall','int','0'], "+
                "           ['initialized','int','0'], "+
                "           ['addon_file','varchar','0'], "+
                "           ['added','datetime','(datetime(\\'now\\', \\'localtime\\'))']"+
                "           ]"+
                "  }," +
                "{'table_name':'keymap', " +
                "      'version':20140523, " +
                "       'columns':["+
                "           ['entity_id','int','0'],"+
                "           ['plugin','varchar',''],"+
                "           ['key','varchar',''],"+
                "           ['value','varchar',''],"+
                "           ['primary key','entity_id,plugin,key','']"+
                "           ]" +
                "     }," +
                "{'table_name':'pendingRequest_mstr', " +
                "      'version':20170804, " +
                "      'columns':[" +
                "           ['seq','AUTOINCREMENT','0'], "+
                "           ['entity_id','int','0'], "+
                "           ['api_ns','varchar',''], "+
                "           ['api_name','varchar',''], "+
                "           ['url','varchar',''], "+
                "           ['cp_api_ns','varchar',''], "+
                "           ['cp_api_name','varchar',''], "+
                "           ['need_login','int','0'], "+
                "           ['member_id','int','0'] "+
                "           ]," +
                "      'index':[" +
                "           {'name':'pendingRequest_index', " +
                "            'version':20170804, "+
                "            'columns':'entity_id,api_ns,api_name'"+
                "           }"+
                "           ]"+
                "}," +
                "{'table_name':'pendingRequest_det', " +
                "      'version':20170804, " +
                "       'columns':["+
                "           ['seq','AUTOINCREMENT','0'],"+
                "           ['pending_type','int',''],"+
                "           ['key','int','0'],"+
                "           ['ref','varchar',''],"+
                "           ['fields','text',''],"+
                "           ['deleted','int','0'],"+

                "           ['options','text',''],"+
                "           ['added','datetime','(datetime(\"now\", \"localtime\"))']"+
                "          ]" +
                " }" +


                "]" ;

    }
}
