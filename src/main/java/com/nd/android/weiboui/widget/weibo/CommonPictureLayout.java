/*
 * Lays out a post's attachments in a grid. setAttachInfos stores the list and flags, then
 * generateChildView sizes the grid through setRowAndColumn, gives each attachment a row and
 * column, and reuses or creates a child view for it. Each child is then bound with one shared
 * AttachViewConfig. Image-style views are cached in creation order in mAttachPictureViews and
 * reused by position, while views for type 1 and type 2 attachments are cached one per type in
 * mAttachAVViews. setPictureLockData copies lock state onto matching attachments, then refreshView
 * rebinds the cached views without rebuilding the grid, so generateChildView must already have run
 * on the same list.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboLayoutUtils;
import com.nd.android.weiboui.widget.weibo.attachView.AttachAudioBaseView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachImageBaseView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachVideoBaseView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory.AttachViewConfig;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory.OnSecretActionListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields hold the current attachment list, the per-call cell size and the view caches that survive
 * between calls to generateChildView.
 */
@Keep
public class CommonPictureLayout extends GridLayout {
	public static final int DEFAULT_COLUMN_COUNT = 3; // 默认一行显示3个View
	private boolean mIsMultLayout = false;	// 是否手动设置多行显示，否则在附件为1个时按照单张图片的尺寸设置
	
	private MicroblogInfoExt mMicroblogInfoExt;
	private Context mContext;
	
	private boolean mIsInDetail;
	private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

	private int mSpacing; // 图片之间的间距
	/**
	 * Width of one cell when three cells and their spacing share the content width; it is computed
	 * once in init.
	 */
	private int mItemWidth;
	private int mLayoutWidth;
	/**
	 * Cell width and height for the current data, set by setRowAndColumn and used both for each
	 * child's layout params and for the binding config.
	 */
	private int mColumnWidth;
	private int mColumnHeight;

	private ArrayList<AttachInfo> mAttachinfos = new ArrayList<AttachInfo>();
	private AttachViewFactory.onAttachActionListener mAttachActionListener;
	/**
	 * This list only grows: on each rebuild its views are handed out again from index 0, and a new
	 * image view is appended only when the cache runs out.
	 */
	private List<View> mAttachPictureViews = new ArrayList<View>();
	private SparseArray<View> mAttachAVViews = new SparseArray<View>(2); // 存储判断为视频或录音的View，同种只显示1个，并复用
	
	private boolean mIsLocalMicroblog; // 是否本地微博

	private boolean isShowStroke = false;// 是否显示描边,默认false

	private int strokeColor;

	private int strokeWidth;

	public CommonPictureLayout(Context context) {
		super(context);
		init(context);
	}

	public CommonPictureLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommonPictureLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Spacing and widths are read once at construction from the content width, and later size
	 * changes do not recompute them.
	 */
	private void init(Context context) {
		mContext = context;
		mLayoutWidth = WeiboLayoutUtils.getContentWidth(mContext);
		mSpacing = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_small);
		mItemWidth = WeiboLayoutUtils.calcColumnWidth(mLayoutWidth, mSpacing,
				DEFAULT_COLUMN_COUNT);
	}
	
	public void setMicroblogInfo(MicroblogInfoExt microblogInfo){
		mMicroblogInfoExt = microblogInfo;
	}
	
	/**
	 * A null or empty list hides the layout and replaces mAttachinfos with an empty list.
	 */
	private void setAttachInfos(ArrayList<AttachInfo> infos){
		if (infos != null && !infos.isEmpty()) {
			setVisibility(View.VISIBLE);
			// The caller's list itself is kept, not a copy, and each attachment's index is written
			// back into it during generateChildView.
			this.mAttachinfos = infos;
		} else {
			setVisibility(View.GONE);
			this.mAttachinfos = new ArrayList<AttachInfo>();
		}
	}
	
	/**
	 * 设置数据
	 * 
	 * @param listInfo
	 *            多媒体数据
	 * @param isInDetail
	 *            是否在详情中显示
	 * @param singleIsFullColumn
	 *            单图时，是否按照全列显示
	 */
	public void setAttachInfos(MicroblogInfoExt microblogInfo, final ArrayList<AttachInfo> listInfo, boolean isInDetail,
							boolean singleIsFullColumn, boolean isLocalMicroblog) {
		
		setMicroblogInfo(microblogInfo);
		
		setAttachInfos(listInfo);

		mIsInDetail = isInDetail;
		mIsMultLayout = singleIsFullColumn;
		mIsLocalMicroblog = isLocalMicroblog;
		
		// Must run after the flags above are stored, because setRowAndColumn and
		// generateAttachViewConfig both read them.
		generateChildView();
	}
	
	 /**
     * 生成子视图
     */
    public void generateChildView() {
        // Detaching every child first clears the parent of each cached view, so it can be added
        // again below; Android rejects addView for a view that still has a parent.
        removeAllViews();
        
        final int size = mAttachinfos.size();
        int picViewSize = mAttachPictureViews.size();
        int tmpPicViewSize = 0;
        
        // Must come before the config and the margin checks, which read the cell size and the row
        // and column counts set here.
        setRowAndColumn();
        final AttachViewConfig config = generateAttachViewConfig();
        
        
        for(int i = 0; i < size; ++i){
        	final AttachInfo attachInfo = mAttachinfos.get(i);
            attachInfo.setIndex(i);
            final int type = attachInfo.type;
            
            /**
             * 计算View应该在哪一行，哪一列
             */
            int column, row;
            // With four attachments, i = 3 gives column 1, row 1 (2x2). With five, i = 4 gives 4 %
            // 3 = 1 and 4 / 3 = 1, so also column 1, row 1, but in a three-wide grid.
            if(size == 4){  // 仅仅发4张图的时候需要特殊处理，也就是应该2*2分布，除此之外，其他情况按照每行显示3个的形式进行布局
            	if(i < 2){
                	column = i;
                	row = 0;
                }else{
                	column = i - 2;
                	row = 1;
                }
            }else{
            	column = i % DEFAULT_COLUMN_COUNT;
            	row = i / DEFAULT_COLUMN_COUNT;
            }
            
            final Spec rowSpec = GridLayout.spec(row, 1);
			final Spec columnSpec = GridLayout.spec(column, 1);
			
			final LayoutParams layoutParams = new LayoutParams(rowSpec, columnSpec);
			layoutParams.height = mColumnHeight;
			layoutParams.width = mColumnWidth;
			
			/*
			 * 间距加在item的右边和下边，最右列和最下行不添加
			 */
			int right = mSpacing;
			// With three columns, column 2 is last, so it gets no right margin. A single
			// attachment in a one-column grid gets no right margin at all.
			if(column + 1 == getColumnCount()){
				right = 0;
			}
			
			int bottom = mSpacing;
			if(row + 1 == getRowCount()){
				bottom = 0;
			}
			
			layoutParams.setMargins(0, 0, right, bottom);
			layoutParams.setGravity(Gravity.CENTER_VERTICAL);
			
			View view = null;
			if(type != 1 && type != 2){
				// Image-style attachments take cached views in order. tmpPicViewSize counts how
				// many have been used in this pass, so the nth such attachment always gets the nth
				// cached view.
				if(tmpPicViewSize < picViewSize){
					view = mAttachPictureViews.get(tmpPicViewSize++);
				}
			}else{
				// When two attachments share type 1 or 2, the cached view is already added for
				// the first one, so a new view is created for the second.
				view = mAttachAVViews.get(type);
				if(view != null && view.getParent() != null){
					view = null;
				}
			}
			
			// New video or audio views replace the cache entry for their type, and new image views
			// are appended. Views of any other class are used for this pass but not cached.
			if(view == null){
				view = AttachViewFactory.createAttachView(mContext, attachInfo, mAttachActionListener, false);
				if(view instanceof AttachVideoBaseView || view instanceof AttachAudioBaseView){
					mAttachAVViews.put(attachInfo.type, view);
				}else if(view instanceof AttachImageBaseView){
					mAttachPictureViews.add(view);
				}
			}
			
            // Only video and audio views receive the stroke settings, and only here, so the stroke
            // setters must be called before the rebuild to show up.
            if (view instanceof AttachVideoBaseView || view instanceof AttachAudioBaseView) {
                ((AttachView) view).setShowStoke(isShowStroke);
                if (isShowStroke) {
                    ((AttachView) view).setStrokeColor(strokeColor);
                    ((AttachView) view).setStrokeWidth(strokeWidth);
                }
            }
			
			view.setLayoutParams(layoutParams);
			
			/**
			 * 设置附件状态，以及是否显示锁的状态
			 */
			final AttachInfo attachInfoFinal = attachInfo;
			// Views that support locking get the post and a listener that writes the checkbox
			// state straight into this attachment: checked means locked, and therefore the secret
			// cover is needed.
			if(view instanceof OnSecretActionListener) {
				OnSecretActionListener onSecretActionListener = (OnSecretActionListener)view;
				onSecretActionListener.setMicroblogInfo(mMicroblogInfoExt);
				onSecretActionListener.setOnLockCbCheckdListener(new CompoundButton.OnCheckedChangeListener() {
					{
						if (Boolean.FALSE) {
							System.out.println(ImAppFix.class);
						}
					}
						
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// 选中表示加锁，未选中表示解锁
						attachInfoFinal.setUnlock(!isChecked);
						if(!attachInfoFinal.isUnlock()){
							attachInfoFinal.setNeedSecretCover(true);
						}else{
							attachInfoFinal.setNeedSecretCover(false);
						}
					}
				});
			}
			
			// Binding passes the shared config and the whole list, not just this attachment.
			if(view instanceof AttachViewFactory.AttachView){
				AttachViewFactory.AttachView attachView = (AttachViewFactory.AttachView)view;
				attachView.setAttachInfo(attachInfo, config, mAttachinfos);
			}
			addView(view);
        }
        
    }
	    
    private void setRowAndColumn(){
    	final int size = mAttachinfos.size();
    	
    	// A single attachment sizes itself by type unless multi-row layout was requested. Type 1
    	// gets one square cell of mItemWidth in a three-column grid. Types 0 and 2 get a
    	// one-column grid sized by the resize helpers, whose result is read as {width, height}.
    	if(size == 1 && !mIsMultLayout){// 单附件且非多行布局时，按附件类型确定尺寸
    		final int type = mAttachinfos.get(0).type;
    		if(type == 1){
				mColumnWidth = mItemWidth;
				mColumnHeight = mItemWidth;
				setColumnCount(DEFAULT_COLUMN_COUNT);
    		}else if(type == 0 || type == 2){

    		    int[] resize = null;
				final AttachInfo atta = mAttachinfos.get(0);
    		    
    			if(type == 0){
    				setColumnCount(1);
                    resize = MultiMediaDisplayProcess.resizeMicroBlogImage(atta, mIsInDetail);
                }else {
                    setColumnCount(1);
                    resize = MultiMediaDisplayProcess.resizeMicroBlogVideoImage(atta, mIsInDetail);
                }
    	        
    		    mColumnWidth = resize[0];
    		    mColumnHeight = resize[1];
    		}
    		setRowCount(1);
    		
    	}else{
    		// Four attachments form a 2x2 grid. Any other count uses three columns with as many
    		// rows as calcRowCount gives, and every cell is mItemWidth square.
    		if(size == 4){
        		setColumnCount(2);
        		setRowCount(2);
        	}else{
        		setColumnCount(DEFAULT_COLUMN_COUNT);
    			setRowCount(WeiboLayoutUtils.calcRowCount(size, DEFAULT_COLUMN_COUNT));
        	}
    		mColumnWidth = mItemWidth;
			mColumnHeight = mItemWidth;
    	}
    	
    }
    
    /**
     * For each current attachment, every entry in the given list with an equal, non-null URI
     * copies its secret-cover flag and visibility over. A null list does nothing, not even a
     * refresh.
     */
    public void setPictureLockData(List<AttachInfo> attachInfoList){
    	if(attachInfoList != null && mAttachinfos != null){
    		
    		for(AttachInfo attachInfo : mAttachinfos){
    			for(AttachInfo attachInfo1 : attachInfoList){
    				if(attachInfo.getUri() != null & attachInfo1.getUri() != null){
    					if(attachInfo.getUri().equals(attachInfo1.getUri())){
    						attachInfo.setNeedSecretCover(attachInfo1.isNeedSecretCover());
    						attachInfo.setMicroblogVisibility(attachInfo1.getMicroblogVisibility());
    					}
    				}
    			}
    		}
    		refreshView();
    	}
    }
    
    /**
     * Walks the attachments in the same order as generateChildView, so the nth attachment that is
     * not type 1 or 2 maps to the nth cached picture view. It rebinds content only and leaves
     * layout and children untouched.
     */
    private void refreshView(){
    	final int size = mAttachinfos.size();
    	
        int tmpPicSize = 0;
    	
        final AttachViewConfig config = generateAttachViewConfig();
    	for(int i = 0; i < size; ++i){
    		final AttachInfo attachInfo = mAttachinfos.get(i);
    		final int type = attachInfo.type;
    		View view = null;
    		
    		if(type != 1 && type != 2){
				view = mAttachPictureViews.get(tmpPicSize++);
			}else{
				view = mAttachAVViews.get(type);
			}
    		
    		if(view instanceof AttachViewFactory.AttachView){
    			AttachViewFactory.AttachView attachView = (AttachViewFactory.AttachView)view;
    			attachView.setAttachInfo(attachInfo, config, mAttachinfos);
    		}
    	}
    }
    
    /**
     * Built from the current cell size and flags, so it reflects the last setRowAndColumn.
     * isSingleItem is true only for exactly one attachment.
     */
    public AttachViewConfig generateAttachViewConfig(){
    	final AttachViewConfig config = new AttachViewConfig();
    	config.scaleType = mScaleType;
    	config.width = mColumnWidth;
    	config.height = mColumnHeight;
    	config.isInDetail = mIsInDetail;
    	config.isSingleItem = mAttachinfos.size() == 1;
    	config.isLocal = mIsLocalMicroblog;
    	
    	return config;
    }

	public void setmAttachActionListener(AttachViewFactory.onAttachActionListener mAttachActionListener)
	{
		this.mAttachActionListener = mAttachActionListener;
	}

	/**
	 * Returns the live cache, which can hold views not currently attached to this layout.
	 */
	public List<View> getAttachPictureViews()
	{
		return mAttachPictureViews;
	}

	/**
	 * 是否显示描边
	 * @param isShowStroke
	 */
	public void setShowStroke(boolean isShowStroke) {
		// Stroke settings take effect on the next generateChildView, not on views already shown.
		this.isShowStroke = isShowStroke;
	}

	/**
	 * 设置描边的颜色
	 * @param color
	 */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

	/**
	 * 设置描边的宽度
	 * @param strokeWidth
	 */
	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
