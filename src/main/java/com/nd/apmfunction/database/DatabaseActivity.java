package com.nd.apmfunction.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.io.File;

/**
 * Debug screen of the database monitor: runs table creation, inserts and a query through
 * {@link PlutoSqliteInstrumentation} on a scratch database, so that the monitor records them.
 */
public class DatabaseActivity extends Activity {

    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button run = new Button(this);
        run.setText("Run database operations");
        run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.setText("rows: " + runOperations());
            }
        });
        root.addView(run);
        result = new TextView(this);
        root.addView(result);
        setContentView(root);
    }

    /** Creates the scratch table, inserts a row and counts the rows; returns the count. */
    int runOperations() {
        File file = getDatabasePath("apm_function_test.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        Cursor cursor = null;
        try {
            PlutoSqliteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS apm_test (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time INTEGER)");
            ContentValues values = new ContentValues();
            values.put("name", "apm");
            values.put("time", System.currentTimeMillis());
            PlutoSqliteInstrumentation.insert(db, "apm_test", null, values);
            cursor = PlutoSqliteInstrumentation.rawQuery(db, "SELECT count(*) FROM apm_test", null);
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
            db.close();
        }
    }
}
