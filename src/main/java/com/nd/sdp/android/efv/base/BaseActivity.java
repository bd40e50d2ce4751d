/*
 * Base screen that inflates the subclass's getLayoutId layout during onBaseCreate and offers short
 * toast helpers; the text variant skips null or empty text, while the resource-id variant shows
 * whatever the id resolves to.
 */
package com.nd.sdp.android.efv.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;

public abstract class BaseActivity extends BaseEleCompatActivity implements ISkinDelegate {
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    protected void showMessage(CharSequence text){
        if(!TextUtils.isEmpty(text)){
            Toast.makeText(this,text, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showMessage(int id){
        Toast.makeText(this,id, Toast.LENGTH_SHORT).show();
    }
}
