package com.nd.android.backpacksystem.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.sdk.bean.ElectronicTicketInfo;
import com.nd.app.factory.goodquestion.R;

/** An electronic ticket's details: its title, code, when it is valid and its note. */
public class ElectronicTicketDetailActivity extends Activity {

    private static final String KEY_TICKET = "electronic_ticket_info";

    public static final class Start {

        private Start() {
        }

        public static void startElectronicTicketDetailActivity(Context context, ElectronicTicketInfo info) {
            Intent intent = new Intent(context, ElectronicTicketDetailActivity.class);
            intent.putExtra(KEY_TICKET, info);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_activity_electronic_ticket_detail);
        ElectronicTicketInfo info = (ElectronicTicketInfo) getIntent().getSerializableExtra(KEY_TICKET);
        if (info == null) {
            finish();
            return;
        }
        setTitle(info.getTitle());
        BackpackImageLoader.loadByDentryId(this, (ImageView) findViewById(R.id.bp_iv_item_icon), info.getIconPath());
        ((TextView) findViewById(R.id.bp_tv_item_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.bp_tv_ticket_code)).setText(getString(R.string.bp_ticket_code, info.getCode()));
        ((TextView) findViewById(R.id.bp_tv_item_expire)).setText(info.getExpireEnable() == 1
                ? getString(R.string.bp_ticket_valid, day(info.getBeginTime()), day(info.getExpireTime()))
                : "");
        ((TextView) findViewById(R.id.bp_tv_item_note)).setText(info.getNote());
    }

    private static String day(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(time));
    }
}
