/*
 * Lays out a post's picture attachments into a grid template, one path-clipped privilege image
 * view per template cell, and manages which picture is selected and each picture's secret lock.
 * setData waits for the parent to have a height before building the cells, because the optional
 * auto-height mode sizes cells from that height. Built views are kept in privilegeImageViews,
 * whose order matches attachInfos. setSelectItem and the lock checkboxes work on that shared list,
 * and secretLockListener hears about lock changes.
 */
package com.nd.android.weiboui.widget.privilege;

import android.content.Context;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.weiboui.adapter.PictureRecycleViewAdapter;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.multipicture.CellBean;
import com.nd.android.weiboui.bean.multipicture.LayoutBean;
import com.nd.android.weiboui.business.ImageLayoutManager;
import com.nd.android.weiboui.utils.PathParser;
import com.nd.android.weiboui.utils.common.ImageUtils2;
import com.nd.android.weiboui.widget.MulGraphLayout;
import com.nd.android.weiboui.widget.cropimg.Utils;
import com.nd.android.weiboui.widget.weibo.MultiMediaDisplayProcess;
import com.nd.android.weiboui.widget.weibo.attachView.AttachPrivilegeImageView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class MultiPictureLayout extends MulGraphLayout {
	private static final String TAG = MultiPictureLayout.class.getName();

	private int cellSpace;
	private int padding;
	private boolean editable = false;
	private int contentWidth;
	private int cellWidth;
    private boolean secretVisible;
	private PictureRecycleViewAdapter.SecretLockChangedListener secretLockListener;

    private ArrayList<AttachInfo> attachInfos = new ArrayList<>();
	/**
	 * Position in attachInfos of the selected picture, or -1 when nothing is selected.
	 */
	private int selectedIndex = -1;
	private boolean autoChangeHeight = false;
    private List<AttachPrivilegeImageView> privilegeImageViews = new ArrayList<>();

    public MultiPictureLayout(Context context) {
		super(context);
		initPadding(context);
	}

	public MultiPictureLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPadding(context);
	}

	public MultiPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPadding(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    public List<AttachPrivilegeImageView> getPrivilegeImageViewList() {
        return privilegeImageViews;
    }

    public void setOnSecretLockChangedListener(PictureRecycleViewAdapter.SecretLockChangedListener secretLockChangedListener) {
        this.secretLockListener = secretLockChangedListener;
    }

	private void initPadding(Context context) {
		padding = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_large);
		setPadding(padding, padding, padding, padding);
	}

	public void setAotuChangeHeight(boolean aotuChangeHeight) {
		autoChangeHeight = aotuChangeHeight;
	}

	public void setPicEditable(boolean ediable) {
		editable = ediable;
	}

    public void enableSecretVisible() {
        secretVisible = true;
    }

    /**
     * Selection works as a toggle by identity. Passing the picture already selected, or a picture
     * not in the list while nothing is selected, leaves the index at -1. For example, with index 2
     * selected, passing item 2 clears the selection and passing item 0 selects 0; the views are
     * then marked so only that index is selected.
     */
    public void setSelectItem(AttachInfo attachInfo) {
		int index = -1;
		int i = 0;
		int size = attachInfos.size();
		for (; i < size; i++) {
			if(attachInfo == attachInfos.get(i)){
				index = i;
				break;
			}
		}

		if (selectedIndex == index) {
			selectedIndex = -1;
		} else {
			selectedIndex = index;
		}

		i = 0;
        size = privilegeImageViews.size();
		for (; i < size; i++) {
            privilegeImageViews.get(i).setSelected(i == selectedIndex);
		}
	}

	public boolean hasSelectedItem() {
		return selectedIndex != -1;
	}


    public void setData(@NonNull final LayoutBean layoutParams, @NonNull final ArrayList<AttachInfo> attachInfos,
						@Nullable final View.OnLongClickListener onLongClickListener,
						@Nullable final AttachViewFactory.onAttachActionListener attachActionListener,
						final boolean isLocal) {
		// A parent height of 0 means layout has not happened yet, so cell building is deferred to
		// the first global layout pass. The listener removes itself first so it runs just once.
		if (getParentHeight() == 0) {
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onGlobalLayout() {
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
					layoutCells(layoutParams, null, attachInfos, onLongClickListener, attachActionListener, isLocal);
				}
			});
		} else {
			layoutCells(layoutParams, null, attachInfos, onLongClickListener, attachActionListener, isLocal);
		}
	}
	
	private int getParentHeight() {
		return ((View)getParent()).getHeight();
	}

    /**
     * Rebuilds all cells from scratch, clearing old views and the view list before returning on
     * empty input, so an empty call leaves the layout blank. Each attachment is stamped with its
     * position, and the template's column count, row count and cell space are pushed to the grid
     * parent.
     */
    private void layoutCells(@NonNull LayoutBean layoutParams, MicroblogInfoExt microblogInfoExt, @NonNull final ArrayList<AttachInfo> attachInfos,
                             @Nullable final View.OnLongClickListener onLongClickListener,
                             @Nullable final AttachViewFactory.onAttachActionListener attachActionListener,
							 final boolean isLocal) {
        removeAllViews();
		privilegeImageViews.clear();
    	if (layoutParams == null || attachInfos == null || attachInfos.size() == 0) {
    		return;
    	}
		LayoutBean lParams;
    	// When the picture count does not match the template, a default template for the
    	// number of pictures is used instead.
    	if (attachInfos.size() != layoutParams.getImageCount()) {
    		lParams = ImageLayoutManager.getInstance().getDefaulttLayoutBean(attachInfos.size());
    	} else {
    		lParams = layoutParams;
    	}

        if (secretVisible) {
            for(AttachInfo attachInfo : attachInfos) {
                attachInfo.setSecretVisible(true);
            }
        }

        for (int i = 0; i < attachInfos.size(); i++) {

            AttachInfo attachInfo = attachInfos.get(i);
            attachInfo.setIndex(i);
		}

        this.attachInfos = attachInfos;
    	cellSpace = lParams.getCellSpace() > 0 ? Utils.dip2px(getContext(), lParams.getCellSpace()) : 0;
    	// The content width is the screen width minus the padding on both sides. The cell width
    	// splits it across the columns after the gaps, for example (1016 − 2×10)/3 = 332 for three
    	// columns with a 10px gap.
    	contentWidth = getContext().getResources().getDisplayMetrics().widthPixels - padding*2;
    	cellWidth = (contentWidth - (lParams.getColumCount()-1)*cellSpace)/lParams.getColumCount();
    	boolean isWidthChange = false;
    	ViewGroup.LayoutParams lp = getLayoutParams();
    	// In auto-height mode the grid is shrunk when its natural height exceeds the parent. For
    	// example, 2 rows at 332 with a 10px gap and 32px padding need 738px; if the parent is
    	// 600, the cell becomes (600−10−64)/2 = 263 and the width becomes 263×3+20+64 = 873.
    	// Otherwise the width goes back to match parent.
    	if (autoChangeHeight) {
        	int rootHeight = getParentHeight();
        	int tempHeight = lParams.getRowCount() * cellWidth + (lParams.getRowCount()-1)*cellSpace + padding*2;
        	if (tempHeight > rootHeight) {
        		cellWidth = (rootHeight - (lParams.getRowCount()-1)*cellSpace - padding*2)/lParams.getRowCount();
        		lp.width = cellWidth*lParams.getColumCount() + (lParams.getColumCount()-1)*cellSpace+padding*2;
        		setLayoutParams(lp);
        		isWidthChange = true;
        	} else {
        		lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        		setLayoutParams(lp);
        	}
    	}
        setCellSpace(cellSpace);
        setColumCount(lParams.getColumCount());
        setRowCount(lParams.getRowCount());
        for (int i = 0; i < lParams.getCellLayouts().size(); i++) {
			AttachPrivilegeImageView imageView = new AttachPrivilegeImageView(getContext());
        	MulGraphLayout.LayoutParams param = new MulGraphLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        			LinearLayout.LayoutParams.WRAP_CONTENT);
        	
        	CellBean cell = lParams.getCellLayouts().get(i);
        	// After a width change, the cell outline is rebuilt from its path string at the new
        	// width. Otherwise a cached Path is reused, or built once from the parsed nodes and
        	// stored on the cell so later layouts skip parsing.
        	if (isWidthChange && !TextUtils.isEmpty(cell.getPath())) {
        		Path autoHeightPath = ImageLayoutManager.getInstance().createPath(cell.getPath(), lp.width);
        		imageView.setPath(autoHeightPath);
        	} else {
				if (cell.getPathInfo() != null) {
            		imageView.setPath(cell.getPathInfo());
            	} else if (cell.getPathDataNodes() != null){
					Path path = new Path();
					PathParser.PathDataNode.nodesToPath(cell.getPathDataNodes(), path);
					cell.setPathInfo(path);
                	imageView.setPath(cell.getPathInfo());
                } else {
                	imageView.setPath(null);
                }
        	}
        	
        	// The cell's grid origin and its span in columns and rows come from the template cell.
        	param.left = cell.getLeft();
        	param.top = cell.getTop();
        	param.columnCount = cell.getWidth();
        	param.rowCount = cell.getHeight();

			// A single-cell template sizes its one view from the real image file's dimensions,
			// resized by the microblog display rules, instead of the grid span.
			if (lParams.getCellLayouts().size() == 1 && !TextUtils.isEmpty(attachInfos.get(0).getUri())) {
				int[] picWidthHeight =  ImageUtils2.getImageSize(attachInfos.get(0).getUri());
				attachInfos.get(0).width = picWidthHeight[0];
				attachInfos.get(0).height = picWidthHeight[1];
                int[] size = MultiMediaDisplayProcess.resizeMicroBlogImage(attachInfos.get(0), false);
				param.width = size[0];
				param.height = size[1];
			}
        	imageView.setLayoutParams(param);
        	if (onLongClickListener != null) {
        		imageView.setOnLongClickListener(onLongClickListener);
        	}
        	if (attachActionListener != null) {
        		imageView.setAttachActionListener(attachActionListener);
        	}
        	// Template cells with no matching attachment get a view that is never added or
        	// tracked.
        	if (attachInfos.size() > i) {
				imageView.setMicroblogInfo(microblogInfoExt);
				imageView.setAttachInfo(attachInfos.get(i), createViewConfig(param.width, param.height, isLocal),attachInfos);
                privilegeImageViews.add(imageView);
                addView(imageView);
                final AttachInfo attachInfo = attachInfos.get(i);
                // A checked lock box means the picture is locked, so unlock is cleared and the
                // secret cover is turned on. Unchecking reverses both, and the listener is told
                // after each change.
                imageView.setOnLockCbCheckdListener(new CompoundButton.OnCheckedChangeListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        attachInfo.setUnlock(!isChecked);
                        if (!attachInfo.isUnlock()) {
                            attachInfo.setNeedSecretCover(true);
                        } else {
                            attachInfo.setNeedSecretCover(false);
                        }
                        if (secretLockListener != null) {
                            secretLockListener.secretLockChanged();
                        }
                    }
                });
            }
		}
    }

	public ArrayList<AttachInfo> getAttachinfos() {
		return attachInfos;
	}

	/**
	 * Every cell uses center-crop with drag turned off and the multi-picture template flag set.
	 * Only edit mode comes from setPicEditable.
	 */
	private AttachViewFactory.AttachViewConfig createViewConfig(int mColumnWidth, int mColumnHeight, boolean isLocal) {
		AttachViewFactory.AttachViewConfig config = new AttachViewFactory.AttachViewConfig();
		config.isEditMode = editable;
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
