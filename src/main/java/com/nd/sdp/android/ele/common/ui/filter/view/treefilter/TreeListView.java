/*
 * Shows a condition tree as up to three side-by-side lists, each with its own TreeFilterAdapter
 * and all reporting row clicks to onItemClick here. setLeftNodeData loads the top level, gives one
 * NodeWrapper to every adapter and scrolls each list to its checked row. The init callbacks from
 * binding then fill the center list, and the right list too in three-column mode. Clicks update
 * the lower lists and are passed to TreeResultListener with a flag saying whether the choice is
 * final. setColumn should run before setLeftNodeData, because loading reads the column count.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.treefilter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.NodeWrapper;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级树
 */
public class TreeListView extends LinearLayout implements OnTreeItemClickListener {
    private RecyclerView rvLeft;
    private RecyclerView rvCenter;

    private RecyclerView rvRight;
    private View vRightLine;
    private TreeFilterAdapter leftAdapter;
    private TreeFilterAdapter centerAdapter;
    private TreeFilterAdapter rightAdapter;
    private Context context;
    /**
     * A positive value caps the height in onMeasure; 0 leaves the height uncapped.
     */
    private int maxHeight;
    private NodeWrapper nodeWrapper;//cur selected Node
    private TreeResultListener refreshListener;
    private static final int TWO_COLUMNS = 2;
    private static final int THREE_COLUMNS = 3;
    /**
     * setColumn keeps this at 2 or 3.
     */
    private int column = TWO_COLUMNS;
    /**
     * The last opened left row, or -1 when none is open. A repeat tap on the same branch skips
     * reloading the center list.
     */
    private int curLeftPosition = -1;
    private int curCenterPosition = -1;

    public TreeListView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TreeListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TreeListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View convertView = LayoutInflater.from(context).inflate(R.layout.ele_sort_filter_cmp_tree_list_view, this);
        rvLeft = (RecyclerView) convertView.findViewById(R.id.rv_tree_left);
        rvCenter = (RecyclerView) convertView.findViewById(R.id.rv_tree_center);
        rvRight = (RecyclerView) convertView.findViewById(R.id.rv_tree_right);
        vRightLine = convertView.findViewById(R.id.tree_line);
        initRecycleView(rvLeft, rvCenter, rvRight);
        leftAdapter = new TreeFilterAdapter(context);
        centerAdapter = new TreeFilterAdapter(context);
        rightAdapter = new TreeFilterAdapter(context);
        // Only the left list marks checked rows from the start. The center's marking is switched
        // by changeLayout and onItemClick.
        leftAdapter.setChangeItemBg(true);
        rvLeft.setAdapter(leftAdapter);
        rvCenter.setAdapter(centerAdapter);
        rvRight.setAdapter(rightAdapter);

        // onItemClick tells the three sources apart by comparing the reported parent with each
        // RecyclerView.
        leftAdapter.setItemClickListener(this);
        centerAdapter.setItemClickListener(this);
        rightAdapter.setItemClickListener(this);
    }


    private void initRecycleView(RecyclerView... recyclerViews) {
        for (RecyclerView view : recyclerViews) {
            view.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the measured height exceeds maxHeight, the layout height is pinned and
        // setLayoutParams asks for a new layout. For example, maxHeight 600 with a measured 900
        // sets lp.height to 600.
        if (maxHeight > 0 && maxHeight < getMeasuredHeight()) {
            LayoutParams lp = (LayoutParams) getLayoutParams();
            lp.height = maxHeight;
            setLayoutParams(lp);
        }
    }

    public void setLeftNodeData(List<ConditionTreeNode> leftNode, NodeWrapper nodeWrapper) {
        this.nodeWrapper = nodeWrapper;
        leftAdapter.setData(leftNode);
        // This re-arms each adapter's init callback, so binding the checked left row calls
        // onItemClick and fills the center list.
        setNodeWrapper(nodeWrapper, leftAdapter, centerAdapter, rightAdapter);
        initScrollPosition(leftNode, nodeWrapper);
        // With an empty wrapper, changeLayout always takes its hiding branch. The column count
        // only decides whether the center adapter's row marking is turned on, which happens in
        // three-column mode.
        if (nodeWrapper != null && nodeWrapper.isEmpty()) {
            changeLayout(column == TWO_COLUMNS);
        }
    }

    private void setNodeWrapper(NodeWrapper nodeWrapper, TreeFilterAdapter... adapters) {
        for (TreeFilterAdapter adapter : adapters) {
            adapter.setNodeWrapper(nodeWrapper);
        }
    }

    private void initScrollPosition(List<ConditionTreeNode> nodeList, NodeWrapper nodeWrapper) {
        // With no selection or no nodes, only the left list is reset to the top.
        if (nodeWrapper == null || nodeWrapper.isEmpty() || nodeList.size() == 0) {
            rvLeft.scrollToPosition(0);
        } else {
            int leftPosition = getPositionOfCheck(nodeList, nodeWrapper);
            rvLeft.scrollToPosition(leftPosition);
            // Position 0 doubles as "not found", so the node there is checked before the deeper
            // columns are scrolled.
            if (nodeWrapper.isNodeChecked(nodeList.get(leftPosition))) {
                List<ConditionTreeNode> centerList = nodeList.get(leftPosition).getChildNodes();
                int centerPosition = getPositionOfCheck(centerList, nodeWrapper);
                rvCenter.scrollToPosition(centerPosition);
                // getPositionOfCheck also returns 0 for an empty list, so index 0 is read only
                // when children exist. A checked left node without children skips the center and
                // right scrolls.
                if (centerList.size() != 0 && nodeWrapper.isNodeChecked(centerList.get(centerPosition))) {
                    ConditionTreeNode conditionTreeNode = centerList.get(centerPosition);
                    int rightPosition = getPositionOfCheck(conditionTreeNode.getChildNodes(), nodeWrapper);
                    rvRight.scrollToPosition(rightPosition);
                }
            }
        }
    }

    /**
     * Returns the first checked index. It returns 0 both for an empty list and when nothing is
     * checked, so callers must check the node themselves.
     */
    private int getPositionOfCheck(List<ConditionTreeNode> nodeList, NodeWrapper nodeWrapper) {
        if (nodeList.size() != 0) {
            for (int i = 0; i < nodeList.size(); i++) {
                ConditionTreeNode node = nodeList.get(i);
                if (nodeWrapper.isNodeChecked(node))
                    return i;
            }
            return 0;
        }
        return 0;
    }

    private boolean changePosition(ConditionTreeNode node) {
        // Taps on a node with no children, or one whose isAll() is true, always go through, even
        // on the already opened row.
        return node.getChildNodes().size() == 0 || node.isAll();
    }

    public void setColumn(int column) {
        // Clamp examples: setColumn(1) gives 2, setColumn(5) gives 3 and setColumn(3) stays 3.
        if (column < TWO_COLUMNS) {
            column = TWO_COLUMNS;
        }
        this.column = column > THREE_COLUMNS ? THREE_COLUMNS : column;
    }

    /**
     * @param hide 是否把第三列隐藏
     */
    private void changeLayout(boolean hide) {
        LayoutParams left = (LayoutParams) rvLeft.getLayoutParams();
        LayoutParams center = (LayoutParams) rvCenter.getLayoutParams();
        centerAdapter.setChangeItemBg(!hide);
        // The right list shows only when hide is false and the selection is null or non-empty.
        // Otherwise weights 8 and 4 favour the left list, and the right list and its divider are
        // gone.
        if (!hide && (nodeWrapper == null || !nodeWrapper.isEmpty())) {
            left.weight = 1;
            center.weight = 1;
            rvRight.setVisibility(VISIBLE);
            vRightLine.setVisibility(VISIBLE);
            rvCenter.setBackgroundColor(context.getResources().getColor(R.color.color10));
            rvRight.setBackgroundColor(context.getResources().getColor(R.color.color7));
        } else {
            left.weight = 8;
            center.weight = 4;
            rvRight.setVisibility(GONE);
            vRightLine.setVisibility(GONE);
            rvCenter.setBackgroundColor(context.getResources().getColor(R.color.color7));
        }
    }

    private void changeCenterBg(boolean change) {
        centerAdapter.setChangeItemBg(change);
    }


    public void setTreeResultListener(TreeResultListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onItemClick(View parent, ConditionTreeNode item, int position, boolean isInit) {
        // A left tap keeps this value, a center tap overrides it, and a right-list tap matches
        // neither branch and keeps item.isAll().
        boolean isNotify = item.isAll();
        // Opening a new left branch forgets the center row, hides the right list and refills the
        // center list. An isAll() item gets an empty center list.
        if (parent == rvLeft && (changePosition(item) ||curLeftPosition!=position)) {
            curLeftPosition=position;
            curCenterPosition=-1;
            changeLayout(true);
            // Center rows are marked only during an init restore of a real branch in three-column
            // mode.
            changeCenterBg(isInit && !item.isAll() && column == THREE_COLUMNS);
            centerAdapter.setData(item.isAll() ? new ArrayList<ConditionTreeNode>() : item.getChildNodes());
        } else if (parent == rvCenter && (changePosition(item) || curCenterPosition!=position|| column == TWO_COLUMNS)) {
            curCenterPosition=position;
            if (column == THREE_COLUMNS) {
                changeLayout(false);
                rightAdapter.setData(item.isAll() ? new ArrayList<ConditionTreeNode>() : item.getChildNodes());
            }
            // The choice is final in two-column mode or for an isAll() item. For example, with
            // three columns a tap on a center node with children gives false, because it only
            // opens the right list.
            isNotify = (column == TWO_COLUMNS || item.isAll());
        }
        // Init calls only rebuild the lists; the listener hears real taps alone.
        if (!isInit && refreshListener != null) {
            refreshListener.onItemClick(item, isNotify);
        }
    }


    public void setMaxHeight(int mMaxHeight) {
        maxHeight = mMaxHeight;
    }


    /**
     * Clears the center and hides the right list, leaving the left data as is. Forgetting both
     * positions means the next left tap always reloads.
     */
    public void resetView() {
        changeLayout(true);
        centerAdapter.setData(new ArrayList<ConditionTreeNode>());
        curLeftPosition=-1;
        curCenterPosition=-1;
    }

    public interface TreeResultListener {
        void onItemClick(ConditionTreeNode item, boolean isNotify);
    }
}
