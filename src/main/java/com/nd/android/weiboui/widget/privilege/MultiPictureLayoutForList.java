/*
 * Shows a post's picture attachments in a grid template inside a list, reusing its attachment
 * views between calls instead of creating new ones each time. setData lays the cells out and
 * remembers the attachments and a view config. setPictureLockData later updates only the lock and
 * visibility state of those attachments and re-binds the cached views without rebuilding the
 * layout, so it relies on setData having run first.
 */
package com.nd.android.weiboui.widget.privilege;

import android.content.Context;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.multipicture.CellBean;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.business.ImageLayoutManager;
import com.nd.android.weiboui.utils.PathParser;
import com.nd.android.weiboui.widget.MulGraphLayout;
import com.nd.android.weiboui.widget.cropimg.Utils;
import com.nd.android.weiboui.widget.weibo.MultiMediaDisplayProcess;
import com.nd.android.weiboui.widget.weibo.attachView.AttachImageForListView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class MultiPictureLayoutForList extends MulGraphLayout {
	private static final String TAG = MultiPictureLayout.class.getName();

	private int cellSpace;
	private int padding;
	private int contentWidth;
	private int cellWidth;
    private boolean fromDetail = false;

    private ArrayList<AttachInfo> attachInfos = new ArrayList<>();
	/**
	 * Views are kept across setData calls, indexed by cell position, and only grow. A later call
	 * reuses view i for cell i and creates views only for positions past the cache.
	 */
	private List<AttachView> cachedViews = new ArrayList<AttachView>();

    private AttachViewFactory.AttachViewConfig viewConfig;

    public MultiPictureLayoutForList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPadding(context);
	}

	public MultiPictureLayoutForList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPadding(context);
	}

    public MultiPictureLayoutForList(Context context, boolean fromDetail) {
        super(context);
        this.fromDetail = fromDetail;
        initPadding(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

	private void initPadding(Context context) {
		padding = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
		setPadding(padding, padding, padding, padding);
	}

    /**
     * Returns early on empty input without clearing old views, so the previous pictures stay
     * shown. Each attachment is stamped with its position before the grid parent gets the column
     * count, row count and cell space.
     */
    public void setData(@NonNull LayoutBean layoutParams, MicroblogInfoExt microblogInfoExt, @NonNull final ArrayList<AttachInfo> attachInfos,
                        @Nullable final View.OnLongClickListener onLongClickListener,
                        @Nullable final AttachViewFactory.onAttachActionListener attachActionListener,
                        boolean isLocal) {
    	if (layoutParams == null || attachInfos == null || attachInfos.size() == 0) {
    		return;
    	}
		LayoutBean lParams;
    	// A count mismatch falls back to the default template for the attachment count.
    	if (attachInfos.size() != layoutParams.getImageCount()) {
    		lParams = ImageLayoutManager.getInstance().getDefaulttLayoutBean(attachInfos.size());
    	} else {
    		lParams = layoutParams;
    	}

        removeAllViews();

        for (int i = 0; i < attachInfos.size(); i++) {

            AttachInfo attachInfo = attachInfos.get(i);
                attachInfo.setIndex(i);

		}
    	cellSpace = lParams.getCellSpace() > 0 ? Utils.dip2px(getContext(), lParams.getCellSpace()) : 0;
    	contentWidth = getContext().getResources().getDisplayMetrics().widthPixels - padding*2;
        this.attachInfos = attachInfos;
    	// The cell width divides the screen width minus padding among the columns after the gaps,
    	// for example (1016 − 2×10)/3 = 332 for three columns and a 10px gap.
    	cellWidth = (contentWidth - (lParams.getColumCount()-1)*cellSpace)/lParams.getColumCount();
        setCellSpace(cellSpace);
        setColumCount(lParams.getColumCount());
        setRowCount(lParams.getRowCount());
        int cellSize = lParams.getCellLayouts().size();
        int attachSize =  attachInfos.size();
        int mCacheViewSize = cachedViews.size();
        for (int i = 0; i < cellSize; i++) {
        	AttachView view = null;
        	if (mCacheViewSize > i) {
        		view = cachedViews.get(i);
        	}
        	if (view == null) {
        		view = new AttachImageForListView(getContext());
        		cachedViews.add(view);
        	}
        	MulGraphLayout.LayoutParams param = new MulGraphLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        			LinearLayout.LayoutParams.WRAP_CONTENT);
        	
        	CellBean cell = lParams.getCellLayouts().get(i); 
    		// A cell's Path is built once from its parsed nodes and stored on the cell, so later
    		// rows sharing the template reuse it.
    		if (cell.getPathInfo() != null) {
        		view.setPath(cell.getPathInfo());
        	} else if (cell.getPathDataNodes() != null){
				Path path = new Path();
				PathParser.PathDataNode.nodesToPath(cell.getPathDataNodes(), path);
				cell.setPathInfo(path);
				view.setPath(cell.getPathInfo());
			} else {
            	view.setPath(null);
            }
        	
        	param.left = cell.getLeft();
        	param.top = cell.getTop();
        	param.columnCount = cell.getWidth();
        	param.rowCount = cell.getHeight();
            // A single cell is sized from the first image's stored width and height in the
            // microblog data, resized for list or detail display according to fromDetail.
            if (cellSize == 1 && microblogInfoExt != null &&microblogInfoExt.getMicroblogImages()!=null) {
                attachInfos.get(0).width = microblogInfoExt.getMicroblogImages().get(0).getImageWidth();
                attachInfos.get(0).height = microblogInfoExt.getMicroblogImages().get(0).getImageHeight();
                int[] size = MultiMediaDisplayProcess.resizeMicroBlogImage(attachInfos.get(0), fromDetail);
                param.width = size[0];
                param.height = size[1];
            }
        	view.setLayoutParams(param);
        	if (onLongClickListener != null) {
        		view.setOnLongClickListener(onLongClickListener);
        	}
        	if (attachActionListener != null) {
        		view.setAttachActionListener(attachActionListener);
        	}
            // The field is overwritten on every cell, so after the loop it holds the last cell's
            // config; refreshAttachViews applies that one config to every view.
            this.viewConfig = createViewConfig(param.width, param.height, isLocal);
			// Cells without a matching attachment still get a cached view, but it is not bound or
			// added.
			if (attachSize > i) {
				view.setMicroblogInfo(microblogInfoExt);
                view.setAttachInfo(attachInfos.get(i), createViewConfig(param.width, param.height, isLocal), attachInfos);
                addView(view);
            }
		}
    }

    /**
     * 设置列表时不重新加载图片，只设置图片的锁（通过更新部分AttachInfo的内容后刷新view）
     */
    public void setPictureLockData(List<AttachInfo> attachInfoList) {
        // Attachments are matched by equal non-null URI. Each match copies the incoming
        // secret-cover flag and visibility onto the stored attachment, and the cached views are
        // then re-bound.
        if (attachInfoList == null || attachInfos == null) {
            return;
        }

        for (AttachInfo attachInfo : attachInfos) {
            for (AttachInfo attachInfo1 : attachInfoList) {
                if ((attachInfo.getUri() != null) & (attachInfo1.getUri() != null)) {
                   if (attachInfo.getUri().equals(attachInfo1.getUri())) {
                       attachInfo.setNeedSecretCover(attachInfo1.isNeedSecretCover());
                       attachInfo.setMicroblogVisibility(attachInfo1.getMicroblogVisibility());
                   }
                }
            }
        }

        refreshAttachViews();
    }

    /**
     * Refresh cached views by resetting attachInfo and viewConfig
     */
    private void refreshAttachViews() {
        // Only views that have an attachment at the same index are re-bound, using the stored
        // attachment list and the last config from setData.
        for (int i = 0; i < cachedViews.size(); i++) {
            AttachView view = cachedViews.get(i);
            if (attachInfos.size() > i) {
                view.setAttachInfo(attachInfos.get(i), viewConfig, attachInfos);
            }
        }
    }

    public AttachViewFactory.AttachViewConfig getConfig() {
        return viewConfig;
    }

	private AttachViewFactory.AttachViewConfig createViewConfig(int mColumnWidth, int mColumnHeight, boolean isLocal) {
		AttachViewFactory.AttachViewConfig config = new AttachViewFactory.AttachViewConfig();
		config.isEditMode = false;
		config.scaleType = ImageView.ScaleType.CENTER_CROP;
		config.width = mColumnWidth;
		config.height = mColumnHeight;
		config.isInDetail = false;
		config.isSingleItem = false;
		config.isLocal = isLocal;
		config.ifCouldDrag = false;
		config.isMultiPicTemplate = true;
		return config;
	}
}
