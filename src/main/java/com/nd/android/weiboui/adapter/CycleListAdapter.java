/*
 * Shows microblog scope groups as rows. A scope whose scopeType is "-1" is drawn as a divider;
 * other scopes show their name. In select mode each row has a checkbox tagged with its scope, and
 * onCheckedChanged writes the checked state back into that scope's isSelected. Outside select mode
 * the checkbox is hidden and the name's background color reflects isSelected.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 分组列表的adapter
 *
 */
public class CycleListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Fixed at construction; it decides between checkbox rows and background-highlighted rows.
	 */
	private boolean selectMode = false;
    private Context context;
    /**
     * Null until setScopes is called, in which case getCount returns 0.
     */
    private List<MicroblogScope> scopes;
    
    public CycleListAdapter(Context context, boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCount() {
        return scopes == null ? 0 : scopes.size();
    }

    public Object getItem(int position) {
        return getScopeAt(position);
    }

    /**
     * Returns null for a null list or any position outside 0..getCount()-1, and getView logs that
     * case.
     */
    public MicroblogScope getScopeAt(int position) {
        if (scopes != null) {
            if (position >= 0 && position < getCount()) {
                return scopes.get(position);
            }
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    private static class CycleViewHolder {
        TextView nameText;
        CheckBox checkBox;

        private CycleViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// The type chooses the layout. Type 0 reuses the holder kept in the tag, while the divider
    	// (-1) is inflated fresh on every call.
    	int itemViewType = getItemViewType(position);
    	switch (itemViewType) {
    	case 0:{
	    	CycleViewHolder holder = null;
	        if (convertView == null) {
	            convertView = LayoutInflater.from(context).inflate(R.layout.weibo_view_cycle_item, parent, false);
	            holder = new CycleViewHolder();
	            holder.nameText = (TextView) convertView.findViewById(R.id.tvCycleName);
	            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
	            // The adapter itself is the listener, attached once when the row is inflated.
	            holder.checkBox.setOnCheckedChangeListener(this);
	            convertView.setTag(holder);
	        } else {
	            holder = (CycleViewHolder) convertView.getTag();
	        }
	        
	        MicroblogScope item = getScopeAt(position);
	        if (item != null) {
	            // data
	            holder.nameText.setText(item.scopeName);
	
	            if (!selectMode) {
	            	if(item.isSelected){
	            		holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.weibo_cycle_window_selected));
	            	}else{
	            		holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.weibo_cycle_window_default));
	            	}
	                holder.checkBox.setVisibility(View.GONE);
	            } else {
	                holder.checkBox.setVisibility(View.VISIBLE);
	                // The tag is set before setChecked so that the change callback fired by
	                // setChecked updates this row's scope rather than the scope previously bound
	                // to a recycled view.
	                holder.checkBox.setTag(item);
	
	                if (item.isSelected) {
	                    holder.checkBox.setChecked(true);
	                } else {
	                    holder.checkBox.setChecked(false);
	                }
	            }
	        } else {
	            WeiboLogger.error("CycleListAdapter", "getItem position :" + position + " null");
	        }
    	}
    	break;
    	
    	case -1:
    		convertView = LayoutInflater.from(context).inflate(R.layout.weibo_view_devider, parent, false);
    		break;
    	
    	}
        return convertView;
    }
    
    /**
     * Keeps the given list reference rather than a copy and does not notify the list view.
     */
    public void setScopes(List<MicroblogScope> itemList) {
        this.scopes = itemList;
    }

	/**
	 * Copies the checkbox state into the scope stored in the checkbox tag by getView.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MicroblogScope scope = (MicroblogScope)buttonView.getTag();
		scope.isSelected = isChecked;
	}

	/**
	 * A scopeType of "-1" marks a divider entry; any other value is a normal scope row.
	 */
	@Override
	public int getItemViewType(int position) {
		
		MicroblogScope scope = scopes.get(position);
		if(scope.scopeType.equals("-1")){
			return -1;
		}else{
			return 0;
		}
		
	}

	@Override
	public int getViewTypeCount() {
		
		return 2;
	}
    
}
