/*
 * Renders a course chapter tree as a flat menu with root-chapter, sub-chapter and resource rows,
 * picked by the view type number from AbsChapterAdapter. The constructor stores the resource now
 * playing and its index in the flattened data, and the resource row whose node matches it is drawn
 * as selected. A row tap runs the base class's default handling, then logs an analytics event
 * chosen by resource type. clickResource also posts bus events to close the menu popup and scroll
 * to the resource before handing off to the base class. Every holder implements IData, taking the
 * node and the current resource.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.chapter.AbsChapterAdapter;
import com.nd.hy.android.lesson.core.views.chapter.IMenuAdapter;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 菜单章节列表
 */
public class ELessonMenuChapterAdapter extends AbsChapterAdapter<RecyclerView.ViewHolder> implements IMenuAdapter {

    public ELessonMenuChapterAdapter(String courseId, PlatformResourceVo res, PlatformChapterTree tree) {
        super(courseId, tree);
        // The current resource is set before its index is computed from the base class's data, so
        // both describe the same resource.
        setCurrentPlayRes(res);
        setCurrentPlayIndex(TreeUtil.computeResourceIndex(getRealData(),res));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void clickResource(PlatformResourceVo resourceVo, int position) {
        // The resource travels under the key "resource" to whoever handles the scroll event.
        MapScriptable map=new MapScriptable();
        map.put("resource",resourceVo);
        // The dismiss event is posted first, then the scroll event, and only then does the base
        // class handle the click.
        EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop");
        EventBus.postEvent("com.nd.hy.android.platform.course.ListViewScrollToPosition",map);
        super.clickResource(resourceVo, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Types 1, 2 and 3 give root, sub-chapter and resource rows; any other value falls back to
        // a root row. Sub-chapter and resource rows share a layout but bind it differently.
        switch (viewType) {
            case 1:
                holder = new ChapterRootViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_chapter_root, parent, false));
                break;
            case 2:
                holder = new ChapterChildViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_res, parent, false));
                break;
            case 3:
                holder = new ResViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_res, parent, false));
                break;
            default:
                holder = new ChapterRootViewHolder(mInflater.inflate(R.layout.e_lesson_menu_list_item_chapter_root, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TreeNode data = getDataItem(position);
        if (data != null) {
            // Every holder built above implements IData; this check keeps any other holder from
            // being cast.
            if(holder instanceof IData) {
                ((IData) holder).setData(data,getCurrentPlayRes());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Default handling runs first. Analytics follow only when the node carries
                    // resource info, so chapter rows send no event.
                    defaultDealClickEvent(data, position);
                    PlatformResourceVo resourceVo = data.getResInfo();
                    if(resourceVo!=null){
                        // Exercise and quiz events pass only the lesson ID; every other type also
                        // passes the resource ID.
                        ResourceType resourceType = ConvertPlatformUtil.convertType(resourceVo.getType());
                        if(resourceType == ResourceType.LESSON_EXERCISE){
                            CourseAnalyticsUtil.ele2CoursePracticeClick(mCourseId,resourceVo.getLessonId(),"");
                        }else if(resourceType == ResourceType.LESSON_QUIZ){
                            CourseAnalyticsUtil.ele2CourseEvaluatingClick(mCourseId,resourceVo.getLessonId(),"");
                        }else{
                            CourseAnalyticsUtil.ele2CourseViewelecontentClick(mCourseId,resourceVo.getResourceId(),resourceVo.getLessonId(),"");
                        }
                    }
                }
            });
        }
    }


    /**
     * 章节根节点ViewHolder
     */
    public static class ChapterRootViewHolder extends RecyclerView.ViewHolder implements IData {
        TextView tv;

        public ChapterRootViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentResPlay) {
            tv.setText(treeNode != null ? treeNode.getText() : "");
        }
    }

    /**
     * 章节名称ViewHolder
     */
    public static class ChapterChildViewHolder extends RecyclerView.ViewHolder implements IData {
        ImageView icon;
        TextView tv;

        public ChapterChildViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentResPlay) {
            tv.setText(treeNode != null ? treeNode.getText() : "");
            //头部偏移
            int realDepth = Math.max(2, treeNode != null ? treeNode.depth : 2);
            realDepth = Math.min(4, realDepth) - 1;
            // INVISIBLE rather than GONE keeps the icon's space, so its left margin still indents
            // the chapter name.
            icon.setVisibility(View.INVISIBLE);
            ((LinearLayout.LayoutParams) icon.getLayoutParams()).leftMargin = ChapterUtil.getMarginValue(icon.getContext(), realDepth);
        }
    }

    /**
     * 资源名称ViewHolder
     */
    public static class ResViewHolder extends RecyclerView.ViewHolder implements IData {
        ImageView icon;
        TextView tv;

        public ResViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void setData(TreeNode treeNode, PlatformResourceVo currentResPlay) {
            Context context = tv.getContext();
            tv.setText(treeNode != null ? treeNode.getText() : "");
            // A row is selected when its node's resource equals the resource now playing; a null
            // on either side means not selected.
            boolean isSelectedFlag = currentResPlay != null && treeNode != null && currentResPlay.equals(treeNode.getResInfo());
            tv.setTextColor(tv.getContext().getResources().getColor(isSelectedFlag ? R.color.e_lesson_d_color19 : R.color.e_lesson_d_color7));
            //墨水屏UI
            if (InkDisplayUtil.isInk()) {
                tv.setTypeface(Typeface.defaultFromStyle(isSelectedFlag ? Typeface.BOLD : Typeface.NORMAL));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelectedFlag ? context.getResources().getDimension(R.dimen.e_lesson_menu_selected_fontsize) : context.getResources().getDimension(R.dimen.e_lesson_menu_normal_fontsize));
                tv.setTextColor(tv.getContext().getResources().getColor(isSelectedFlag ? R.color.e_lesson_color_ffffff : R.color.e_lesson_color_cdcdcd));
            }

            int realDepth = Math.max(2, treeNode != null ? treeNode.depth : 2);
            realDepth = Math.min(4, realDepth) - 1;
            // This line needs a non-null node that carries resource info.
            Map exData = treeNode.getResInfo().getExData();
            int liveStatus = -1;
            if(exData != null && exData.containsKey("live_status")){
                // The live_status value must be an Integer for this cast; when the key is absent,
                // the status stays -1.
                liveStatus = (Integer) exData.get("live_status");
            }
            // The resource type code picks the icon, and codes 9 and 10 share the exercise icon.
            // Code 17 picks by live status: 5 or 6 gives the preparation icon, 2 the not-provided
            // icon, and anything else, including -1, the plain live icon. Other codes set no icon
            // here.
            switch (treeNode != null ? treeNode.getResType() : -1) {
                case 0:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_video);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_doc);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_web);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_scorm);
                    break;
                case 9:
                case 10:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_exercise);
                    break;
                case 17:
                    if (liveStatus == 6 || liveStatus == 5){
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_in_preparation);
                    }else if (liveStatus == 2){
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_not_provide);
                    }else {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live);
                    }
                    break;
            }

            ((LinearLayout.LayoutParams) icon.getLayoutParams()).leftMargin = ChapterUtil.getMarginValue(icon.getContext(), realDepth);
        }
    }

    /**
     * Lets onBindViewHolder pass the node and the current resource to any row type without knowing
     * which holder it has.
     */
    interface IData {
        void setData(TreeNode treeNode, PlatformResourceVo currentResPlay);
    }
}
