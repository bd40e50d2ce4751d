/*
 * Right-aligned toolbar whose submit button either shows a hint toast or fires the
 * publish-question event, depending on the button's selected state. setSubmitEnable drives that
 * state by setting the button's selected flag rather than its enabled flag. The button therefore
 * stays clickable, and onClick reads isSelected to choose which branch runs.
 */
package com.nd.sdp.component.qa_government.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.richeditor.utils.ToastUtils;
import com.nd.sdp.component.qa_government.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

public class PublishToolbar extends LinearLayout implements View.OnClickListener {

	private TextView mTvSubmit;
	private Context mContext;

	/**
	 * Event name fired through AppFactory's event interface when a submit is accepted.
	 */
	private static final String IFAQ_PUBLISH_QUESTION_EVENT = "ifaq_publish_question_event";

	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public PublishToolbar(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Every constructor calls init, so an instance built from XML also has the inflated layout
	 * and the submit button.
	 */
	public PublishToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PublishToolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// Inflates into this view itself, so initUI must run after this line for findViewById to
		// find the submit button.
		LayoutInflater.from(context).inflate(R.layout.qa_government_publish_toolbar, this);
		initUI();
	}


	private void initUI() {
		setGravity(Gravity.RIGHT);
		mTvSubmit = (TextView) findViewById(R.id.btn_submit);
		mTvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button has this listener, so clicks from any other view do nothing.
		if (v == mTvSubmit) {
			if(!v.isSelected()){
				ToastUtils.display(R.string.qa_government_title_hint);
			}else{
				AppFactory.instance().getIApfEvent().triggerEvent(mContext, IFAQ_PUBLISH_QUESTION_EVENT, null);
			}
			return;
		}
	}

	/**
	 * Stores the flag as the button's selected state, which onClick checks; for example, false
	 * makes the next tap show the title hint instead of publishing.
	 */
	public void setSubmitEnable(boolean enable) {
		if (mTvSubmit != null) {
			mTvSubmit.setSelected(enable);
		}
		
	}
}
