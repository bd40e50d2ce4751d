/*
 * Shows a folded group of posts as one row. setMicroblog fills the avatar, the user name and a
 * hint with the folded count from the post's fold info. A click on the avatar opens that user's
 * home page when the view config allows it, and a click on the container opens the fold list for
 * the post's current scope. onClick reads microblogInfo and foldInfo, which are only set by a
 * successful setMicroblog, so that call must come first.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogFoldInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FoldWeiboView extends RelativeLayout implements View.OnClickListener, MicroblogViewFactory.MicroblogViewProxy{
	private Context context;
	MicroblogFoldInfo foldInfo;
	ViewConfig viewConfig;
	MicroblogInfoExt microblogInfo;
	private ImageView avatarView;
	private TextView nameView,  hintView;
	private RelativeLayout foldContainer;

	public FoldWeiboView(Context context, ViewConfig viewConfig) {
		super(context);
		this.context = context;
		this.viewConfig = viewConfig;
		initViews();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	
	public void initViews(){
		LayoutInflater.from(context).inflate(R.layout.weibo_item_fold_info, this, true);
		avatarView = (ImageView) findViewById(R.id.ivAvatar);
		nameView = (TextView) findViewById(R.id.tvName);
		hintView = (TextView) findViewById(R.id.tvHint);
		
		foldContainer = (RelativeLayout) findViewById(R.id.fold_container);
		
		avatarView.setOnClickListener(this);
		foldContainer.setOnClickListener(this);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setMicroblog(MicroblogInfoExt microblog) {
		// A null post, or one without fold info, returns early and keeps whatever was shown and
		// stored before.
		if(microblog == null || microblog.getFold() == null)
			return;
		this.microblogInfo = microblog;
		foldInfo = microblog.getFold();
		long uid = foldInfo.getUid();
		ContentServiceAvatarManager.displayAvatar(uid, avatarView);
		UserAdapterHelper.displayUser(uid, nameView);
		// The shown number is the fold count minus one, capped as text. A count of 5 shows "4",
		// and a count of 25 gives 24, which is above 19, so it shows "19+".
		int foldCount = foldInfo.getCount() - 1;
        if (foldCount > 19) {
            hintView.setText(context.getResources().getString(R.string.weibo_item_fold_hint, "19+"));
        } else {
            hintView.setText(context.getResources().getString(R.string.weibo_item_fold_hint, String.valueOf(foldCount)));
        }
	}
	
	@Override
	public void notifyChangePraiseCount(int oldPraiseCnt, int newPraiseCnt) {
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivAvatar) {
			if (viewConfig.isCanClickAvatar) {
				// The uid comes from the stored post's fold info at click time, which is the same
				// fold info that setMicroblog displayed.
				WeiboActivityUtils.toMicroblogHomePageActivity(context, microblogInfo.getFold().getUid());
		    }
		} else if (id == R.id.fold_container) {
			WeiboActivityUtils.toWeiboFoldActivity(context, microblogInfo.getCurrentScope(), foldInfo);
		}
	}
}
