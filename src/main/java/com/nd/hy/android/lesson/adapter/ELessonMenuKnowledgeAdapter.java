/*
 * Drives the course menu's knowledge list. The constructor flattens a knowledge tree into the rows
 * the base adapter shows and records the resource now playing. onCreateViewHolder picks a holder
 * for each row type, and each holder's bindData draws one row. Knowledge rows get an indented text
 * label; resource rows also get a type icon and are highlighted when their resource equals the
 * playing one. Tapping a resource posts events that close the menu pop-up and scroll the list to
 * that resource, then the base adapter handles the click.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.ChapterUtil;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.chapter.holder.AbsViewHolder;
import com.nd.hy.android.lesson.view.tree.BaseKnowledgeAdapter;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class ELessonMenuKnowledgeAdapter extends BaseKnowledgeAdapter {


    /**
     * Order matters: the real data must be set before computeResourceIndex searches it for res, so
     * the playing index refers to the flattened rows; a null tree leaves the data null.
     */
    public ELessonMenuKnowledgeAdapter(String courseId, PlatformResourceVo res, PlatformKnowledgeTree tree) {
        super(courseId);
        mKnowledgeTree = tree;
        setRealData(mKnowledgeTree != null ? mKnowledgeTree.getDataForRecylerView() : null);
        setCurrentPlayRes(res);
        setCurrentPlayIndex(TreeUtil.computeResourceIndex(getRealData(), res));
    }

    /**
     * View type 5 gets a knowledge row and 6 a resource row; any other type returns null, so only
     * these two types may reach this method.
     */
    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsViewHolder holder = null;
        switch (viewType) {
            case 5:
                holder = KnowledgeViewHolder.newInstance(parent);
                break;
            case 6:
                holder = KnowledgeResViewHolder.newInstance(parent);
                break;
            default:
                break;
        }
        return holder;
    }


    /**
     * Both events are posted before super.clickResource runs, so the pop-up is dismissed and the
     * scroll request, carrying the tapped resource under the key "resource", goes out ahead of the
     * base handling.
     */
    @Override
    public void clickResource(PlatformResourceVo resourceVo, int position) {

        final MapScriptable resourceMap = new MapScriptable();
        resourceMap.put("resource", resourceVo);
        EventBus.postEvent("com.nd.hy.android.platform.course.DismissMenuPop");
        EventBus.postEvent("com.nd.hy.android.platform.course.KnowledgeListScrollToPosition", resourceMap);
        super.clickResource(resourceVo, position);
    }

    /**
     * KnowledgeResViewHolder 资源
     */
    public static class KnowledgeResViewHolder extends AbsViewHolder {
        /**
         * The icon shows the resource type and carries the depth indent; tv holds the resource
         * name.
         */
        ImageView icon;
        TextView tv;

        public static KnowledgeResViewHolder newInstance(ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            return new KnowledgeResViewHolder(mInflater.inflate(R.layout.e_lesson_menu_knowledge_list_item_res, parent,
                    false));
        }


        public KnowledgeResViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * A row counts as selected when the playing resource equals the node's resource info.
         * Selected rows get color19 and others color7. On an ink display the row is also drawn
         * bold and larger when selected, and the ink colors replace the first color.
         */
        @Override
        public void bindData(TreeNode treeNode, PlatformResourceVo resPlayNow, PlatformCourseInfo platformCourseInfo) {
            Context context = tv.getContext();

            tv.setText(treeNode != null ? treeNode.getText() : "");
            boolean isSelected = false;
            if (resPlayNow != null && treeNode != null && resPlayNow.equals(treeNode.getResInfo())) {
                isSelected = true;
            }
            tv.setTextColor(tv.getContext().getResources().getColor(
                    isSelected ? R.color.color19 : R.color.color7));

            if (InkDisplayUtil.isInk()) {
                tv.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? context.getResources().getDimension(
                        R.dimen.e_lesson_menu_selected_fontsize) : context.getResources().getDimension(
                        R.dimen.e_lesson_menu_normal_fontsize));

                tv.setTextColor(tv.getContext().getResources().getColor(
                        isSelected ? R.color.e_lesson_color_ffffff : R.color.e_lesson_color_cdcdcd));
            }

            // indentation level, clamped to the range [1, 3]
            int depth = treeNode != null ? treeNode.depth : 2;
            // A null node counts as depth 2. Raising the depth to at least 2 and capping it at 4
            // before subtracting 1 gives depth 0 → 2 → 1 and depth 7 → 4 → 3, so a resource row is
            // always indented at least one level.
            depth = Math.max(2, depth);
            depth = Math.min(4, depth) - 1;

            // -1 means no live_status entry; the value comes from the resource's extra data and
            // must be an Integer for the cast to succeed.
            int liveStatus = -1;
            Map<String, Object> exData = treeNode != null ? treeNode.getResInfo().getExData() : null;
            if ((exData != null) && (exData.containsKey("live_status"))) {
                liveStatus = ((Integer) exData.get("live_status")).intValue();
            }
            // A null node gives type -1, which falls to default; default and unlisted types leave
            // the icon as it was last set. For type 17 the icon depends on liveStatus: one icon
            // for 5 or 6, another for 2, and a third for any other value, including -1.
            int type = treeNode != null ? treeNode.getResType() : -1;
            switch (type) {
                case 1:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_doc);
                    break;
                case 0:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_video);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_web);
                    break;
                case 17:
                    if ((liveStatus == 6) || (liveStatus == 5)) {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_in_preparation);
                    } else if (liveStatus == 2) {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live_not_provide);
                    } else {
                        icon.setImageResource(R.drawable.e_lesson_ic_player_live);
                    }
                    break;
                case 9:
                case 10:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_exercise);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.e_lesson_ic_player_scorm);
                    break;
                default:
                    break;
            }

            // The icon's parent must be a LinearLayout for this cast; the margin is written into
            // the existing params object and scales with the clamped depth through ChapterUtil.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
            layoutParams.leftMargin = ChapterUtil.getMarginValue(icon.getContext(), depth);
        }
    }


    /**
     * KnowledgeViewHolder 知识点
     */
    public static class KnowledgeViewHolder extends AbsViewHolder {
        public TextView tvKnowledgeName;

        public static KnowledgeViewHolder newInstance(ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            return new KnowledgeViewHolder(mInflater.inflate(R.layout.e_lesson_menu_knowledge_list_item, parent,
                    false));

        }


        public KnowledgeViewHolder(View itemView) {
            super(itemView);
            tvKnowledgeName = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * A null node clears the click listener and the text, so a reused view shows nothing left
         * from its previous binding.
         */
        @Override
        public void bindData(TreeNode data, PlatformResourceVo resPlayNow, PlatformCourseInfo platformCourseInfo) {
            if (data == null) {
                itemView.setOnClickListener(null);
                tvKnowledgeName.setText("");
            } else {
                // Depth is clamped to [1, 4] and reduced by one, and each remaining level adds
                // 10dp: depth 3 → 2 → 20dp, while depth 0 or 1 → 0 → no indent.
                int depth = data.depth;
                depth = Math.min(4, depth);
                depth = Math.max(1, depth) - 1;

                // The label must sit in a RelativeLayout for this cast.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvKnowledgeName.getLayoutParams();
                layoutParams.leftMargin = ResourceUtils.dpToPx(tvKnowledgeName.getContext(), 10.0F) * depth;

                tvKnowledgeName.setText(data.getText());
            }
        }
    }
}
