/*
 * Shows an HTML5 document in a WebView. When the online flag is set, the document's URI is loaded
 * directly. Otherwise the URI goes to DecompressThreadManager, and once the shared decompression
 * finishes, onComplete points the document at index.html in the extracted directory and loads
 * that. Both start() overloads pass the document and flag as extras under the keys the @Restore
 * fields name; the two-argument form sets online to false.
 */
package com.nd.hy.android.platform.course.core.player.reader.html5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.imapp.fix.ImAppFix;

public class WebViewActivity extends BaseCourseActivity implements DecompressListener{

	public static final String BUNDLE_KEY_DOCUMENT = "document";
	public static final String BUNDLE_KEY_ONLINE = "online";
	
	WebView  mWebView;
	
	@Restore(BUNDLE_KEY_DOCUMENT)
	Document mDocument;
	
	@Restore(BUNDLE_KEY_ONLINE)
	boolean  online;

	public WebViewActivity() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static void start(Context context,Document document){
		Intent intent = new Intent(context, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_KEY_DOCUMENT, document);
		bundle.putBoolean(BUNDLE_KEY_ONLINE,
				false);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void start(Context context,Document document,boolean online){
		Intent intent = new Intent(context, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_KEY_DOCUMENT, document);
		bundle.putBoolean(BUNDLE_KEY_ONLINE,
				online);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ele_cs_activity_webview;
	}

	@Override
	protected void beforeCreate(Bundle savedInstanceState) {
		super.beforeCreate(savedInstanceState);
	}

	@Override
	public void onError(Throwable exception) {

	}
	
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		mWebView = (WebView)findViewById(R.id.wv_content);
		if(online){
			WebViewDelegate.target(mWebView).defaultSettings()
			.go(mDocument.getDocUri());
		}else{
			// This activity is registered as a weakly held listener; the result arrives on the
			// main thread through onComplete.
			DecompressThreadManager.getInstance().addTask(mDocument.getDocUri(), this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A stub page replaces the document page that was showing.
		mWebView.loadData("<a></a>", "text/html", "utf-8");
	}
	
	@Override
	protected boolean isNeedSetOrientation() {
		return false;
	}
	
	@Override
	public void onComplete(String destPath) {
		mDocument.setDocUri("file://"+destPath+"index.html");
		WebViewDelegate.target(mWebView).defaultSettings()
		.go(mDocument.getDocUri());
	}
}
