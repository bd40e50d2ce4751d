package com.nd.component.permission;

import android.app.ListActivity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The page "permission_list" of the main component: the permissions the app asks for, each with
 * whether it is granted.
 */
public class PermissionListActivity extends ListActivity {
    private static final String KEY_NAME = "name";
    private static final String KEY_STATE = "state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new SimpleAdapter(this, listPermissions(),
                android.R.layout.simple_list_item_2, new String[]{KEY_NAME, KEY_STATE},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private List<HashMap<String, String>> listPermissions() {
        List<HashMap<String, String>> rows = new ArrayList<>();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    HashMap<String, String> row = new HashMap<>();
                    row.put(KEY_NAME, permission);
                    row.put(KEY_STATE, checkCallingOrSelfPermission(permission)
                            == PackageManager.PERMISSION_GRANTED ? "granted" : "denied");
                    rows.add(row);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // nothing to list
        }
        return rows;
    }
}
