package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Comment;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetComments;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 照片互动: a photo's comments (from the album service) and writing one. When a comment was added the
 * page answers its caller with "bundlekey_iscomment_changed".
 */
public class CloudalbumPhotoInteractionActivity extends CloudalbumAnalyzeActivity {

    private static final String EXTRA_PHOTO = "photo";
    private static final int PAGE_SIZE = 50;

    private Photo mPhoto;
    private ArrayAdapter<String> mAdapter;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static void launchForResult(Activity activity, String ownerUri, String ownerType, Photo photo, int requestCode,
                                       String bizContextId, String groupId) {
        Intent intent = new Intent(activity, CloudalbumPhotoInteractionActivity.class);
        intent.putExtra(EXTRA_PHOTO, photo);
        intent.putExtra(KEY_OWNER_URI, ownerUri);
        intent.putExtra(KEY_OWNER_TYPE, ownerType);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_photo_interaction);
        setTitle(R.string.cloudalbum_comments);
        mPhoto = getIntent().getParcelableExtra(EXTRA_PHOTO);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.lv_comments)).setAdapter(mAdapter);
        final EditText input = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    input.setText("");
                    addComment(text);
                }
            }
        });
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtil.unsubscribeIfNotNull(mSubscriptions);
    }

    private void loadComments() {
        mSubscriptions.add(Observable.fromCallable(() -> {
            ResultGetComments result = AlbumHttpClient.getPhotoComments(mPhoto.getPhotoId(), 0, PAGE_SIZE, getAlbumOwner(), mBizContextId);
            List<String> texts = new ArrayList<>();
            if (result != null && result.getItems() != null) {
                for (Comment comment : result.getItems()) {
                    texts.add(comment.getDescription());
                }
            }
            return texts;
        }).compose(RxUtil.<List<String>>applySchedulers()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> texts) {
                mAdapter.clear();
                mAdapter.addAll(texts);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ToastUtils.display(CloudalbumPhotoInteractionActivity.this, R.string.cloudalbum_get_comments_failure);
            }
        }));
    }

    private void addComment(final String text) {
        mSubscriptions.add(Observable.fromCallable(() -> {
            Comment comment = new Comment();
            comment.setDescription(text);
            return AlbumHttpClient.addComment(mPhoto.getPhotoId(), comment, getAlbumOwner(), mBizContextId);
        }).compose(RxUtil.<Comment>applySchedulers()).subscribe(new Action1<Comment>() {
            @Override
            public void call(Comment comment) {
                setResult(RESULT_OK, new Intent().putExtra("bundlekey_iscomment_changed", true));
                loadComments();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ToastUtils.display(CloudalbumPhotoInteractionActivity.this, R.string.cloudalbum_add_comment_failure);
            }
        }));
    }
}
