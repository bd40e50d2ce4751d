/*
 * Displays a QR code for a group or user, with avatar, loaded name and optional description, and
 * lets the user save it as an image or forward it to a contact. Launch data comes from intent
 * extras; without a uri or url the screen closes at once. A QrCodeGenerator, given this activity
 * as its callback, loads the name, builds the bitmap and later saves the label layout as a file,
 * reporting back through the QrCodeCallback methods. Two flags and the saved path tie the menu to
 * these callbacks: nothing is saved until a code exists, a saved file is reused, and a forward
 * waiting on a save is completed in onImageSaved.
 */
package com.nd.module_im.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.qrcode.impl.QrCodeGenerator;
import com.nd.module_im.common.qrcode.QrCodeContract;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class QrCodeActivity extends BaseIMCompatActivity implements QrCodeContract.QrCodeCallback {

    public static void start(Context context, String title, boolean isGroup, String uri, String url,
                             long expireTime, String description) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        // An application context has no activity task, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own task.
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("title", title);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("uri", uri);
        intent.putExtra("url", url);
        intent.putExtra("expireTime", expireTime);
        intent.putExtra("description", description);
        context.startActivity(intent);
    }

    /**
     * Null when initQrCode closes the screen early, which is why onDestroy checks it.
     */
    private QrCodeContract qrGenerator;
    private LinearLayout qrLabelLayout;
    private TextView groupNameView;
    private ImageView qrImageView;
    private TextView descriptionView;
    private RelativeLayout contentLayout;
    /**
     * Empty until the first successful save. Once set, save and forward reuse this file instead of
     * writing another.
     */
    private String savedImagePath;

    /**
     * hasQrCode becomes true only in onQrCodeGenerated and gates saving. pendingForward marks a
     * save started by the forward action, so onImageSaved opens the contact picker instead of
     * showing a toast.
     */
    private boolean hasQrCode = false, pendingForward = false;

    public QrCodeActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background so only the layout draws.
        this.getWindow().setBackgroundDrawable(null);
        this.setContentView(R.layout.im_chat_activity_qrcode);
        initQrCode();
    }

    private void initQrCode() {
        String key = getIntent().getStringExtra("uri");
        // Both the uri and the url are required. finish plus return stops the rest of the setup,
        // leaving qrGenerator null.
        if (TextUtils.isEmpty(key)) {
            finish();
            return;
        }
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra("title");
        // A missing title falls back to a default string.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.im_chat_qrcode_show_desc_2);
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        groupNameView = (TextView) findViewById(R.id.group_name);
        qrImageView = (ImageView) findViewById(R.id.qrshow_iv);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        qrLabelLayout = (LinearLayout) findViewById(R.id.ll_qr_label);

        // Read with a default of true, though start always supplies it.
        boolean isGroup = getIntent().getBooleanExtra("isGroup", true);
        long expireTime = getIntent().getLongExtra("expireTime", 0);
        // Groups use the GROUP entity type directly; otherwise the type is worked out from the
        // key.
        if (isGroup) {
            AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, key, (ImageView) findViewById(R.id.group_item_img_face), true);
        } else {
            AvatarManger.instance.displayAvatar(MessageEntity.getType(key, isGroup), key, (ImageView) findViewById(R.id.group_item_img_face), true);
        }
        qrGenerator = new QrCodeGenerator(this);
        // The name and the code are requested from the same generator. Results arrive through
        // onNameLoaded or onNameLoadFailed, and onQrCodeGenerated or onQrCodeGenerateFailed.
        qrGenerator.loadName(isGroup, key);
        // The requested size is a single dimension resource, used for both width and height.
        qrGenerator.generateQrCode(this.getApplicationContext(),
                expireTime, url, getResources().getDimensionPixelSize(R.dimen.chat_group_qrcode_widthandheight));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.im_chat_menu_qrcode_show, menu);
        ThemeUtils.setMenuIconFromSkin(menu.findItem(R.id.action_settings), R.drawable.general_top_icon_more);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrGenerator != null) {
            qrGenerator.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (R.id.chat_menu_qrcode_forward == id) {
            // A file saved earlier is sent straight away. Otherwise a save is started and the
            // forward finishes in onImageSaved. Before a code exists, nothing happens.
            if (!TextUtils.isEmpty(savedImagePath)) {
                SelectContactManager.startSelectContactActivityBySendImage(this, savedImagePath);
            } else if (hasQrCode) {
                pendingForward = true;
                // The label layout is rendered as the bitmap, not just the code image view.
                qrGenerator.saveBitmap(this.getApplicationContext(), DisplayUtil.convertViewToBitmap(qrLabelLayout));
            }
        } else if (R.id.chat_menu_qrcode_save == id && hasQrCode) {
            // Save is ignored until a code exists. Once a file is saved, the save item only shows
            // its path again.
            if (!TextUtils.isEmpty(savedImagePath)) {
                Toast.makeText(this, String.format(getString(R.string.im_chat_down_success_path), savedImagePath), Toast.LENGTH_SHORT).show();
            } else {
                qrGenerator.saveBitmap(this.getApplicationContext(), DisplayUtil.convertViewToBitmap(qrLabelLayout));
            }
        }
        // Returns true for every item, including unknown ones, so none reach the default handling.
        return true;
    }

    @Override
    public void onQrCodeGenerated(Bitmap bitmap, String content) {
        qrImageView.setImageBitmap(bitmap);
        String description = getIntent().getStringExtra("description");
        // The description view is changed only when a description was passed; otherwise it keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
        // Set before the content is revealed; it enables the save and forward items from now on.
        hasQrCode = true;
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQrCodeGenerateFailed(Throwable throwable) {
        // A failed code leaves nothing to show, so the screen closes after the message.
        ToastUtils.display(this, R.string.im_chat_generate_qrcode_error);
        finish();
    }

    @Override
    public void onNameLoaded(String title) {
        groupNameView.setText(title);
    }

    @Override
    public void onNameLoadFailed(Throwable throwable) {
        String uri = getIntent().getStringExtra("uri");
        // Falls back to the raw uri extra when no name could be loaded.
        groupNameView.setText(uri);
    }

    @Override
    public void onImageSaved(String path) {
        // Stored in both branches, so later save or forward requests reuse this file.
        savedImagePath = path;
        if (pendingForward) {
            // Cleared before opening the picker, so a later save through the save item reports
            // normally.
            pendingForward = false;
            SelectContactManager.startSelectContactActivityBySendImage(this, savedImagePath);
        } else {
            //save to local, notify system media database
            File file = new File(path);
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(Uri.fromFile(file));
            sendBroadcast(scannerIntent);

            //notify user
            Toast.makeText(this, String.format(getString(R.string.im_chat_down_success_path), path), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onImageSaveFailed(Throwable throwable) {
        // Clearing the flag stops the next successful save, from either item, from being treated
        // as a forward. The path stays empty, so another attempt saves again.
        if (pendingForward) {
            pendingForward = false;
        }
        ToastUtils.display(this, R.string.im_chat_failed);
    }
}
