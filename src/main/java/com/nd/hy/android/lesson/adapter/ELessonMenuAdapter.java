/*
 * Shows menu entries whose icon and label both come from resource IDs, and passes a tap on a row
 * to one registered listener along with that row's item. The caller can read the backing list or
 * replace it, but neither path notifies the RecyclerView.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.data.ELessonMenuItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class ELessonMenuAdapter extends RecyclerView.Adapter<ELessonMenuAdapter.ViewHolder>{
    private final LayoutInflater layoutInflater;
    private Context mContext;

    private List<ELessonMenuItem> datas ;
    private OnMenuItemClick mOnMenuItemClick;

    public ELessonMenuAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        // Starting from an empty list lets getItemCount answer before setDatas is called.
        datas = new ArrayList<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.e_lesson_menu_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        holder.populate(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView menuIcon;
        private TextView menuText;
        public ViewHolder(View itemView) {
            super(itemView);
            menuIcon = (ImageView) itemView.findViewById(R.id.e_lesson_menu_icon);
            menuText = (TextView) itemView.findViewById(R.id.e_lesson_menu_text);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        /**
         * A new listener is attached on every bind because holders are recycled. It captures the
         * item bound now, so a tap reports that row's current item.
         */
        public void populate(final ELessonMenuItem eLessonMenuItem){
            itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time, so one set after binding still
                    // receives taps. With none set, taps are ignored.
                    if (mOnMenuItemClick!=null){
                        mOnMenuItemClick.OnMenuItemClick(eLessonMenuItem);
                    }
                }
            });
            menuIcon.setImageResource(eLessonMenuItem.getIconResId());
            // The int overload of setText treats the value as a string resource ID, not as a
            // number to display.
            menuText.setText(eLessonMenuItem.getTextResId());
        }
    }

    public void setOnMenuItemClick(OnMenuItemClick mOnMenuItemClick) {
        this.mOnMenuItemClick = mOnMenuItemClick;
    }
    /**
     * Callback fired with the tapped menu item.
     */
    public interface OnMenuItemClick{
        void OnMenuItemClick(ELessonMenuItem menuItem);
    }

    /**
     * Returns the adapter's own list, so changes made through it show up once the caller notifies.
     */
    public List<ELessonMenuItem> getDatas() {
        return datas;
    }

    public void setDatas(List<ELessonMenuItem> datas) {
        this.datas = datas;
    }
}
