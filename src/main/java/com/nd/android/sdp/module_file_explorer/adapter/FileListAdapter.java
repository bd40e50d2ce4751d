/*
 * Shows FileExplorerInfo entries in a list and leaves storage and counting to ArrayAdapter.
 * getView builds each row in code as a FileListItemView rather than inflating the layout given to
 * the super constructor.
 */
package com.nd.android.sdp.module_file_explorer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.android.sdp.module_file_explorer.view.FileListItemView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class FileListAdapter extends ArrayAdapter<FileExplorerInfo> {
    private LayoutInflater mInflater;
    private Context mContext;
    public FileListAdapter(Context context, List<FileExplorerInfo> objects) {
        super(context, R.layout.file_explorer_file_explorer_item, objects);

        mInflater = LayoutInflater.from(context);
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public FileExplorerInfo getItem(int position){
        // An out-of-range position returns null instead of failing in the backing list, so getView
        // then passes null to setData.
        if(position>=0 && position<getCount()){
            return super.getItem(position);
        }
        return null;
    }
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
    	FileExplorerInfo lFileInfo = getItem(position);
        // A recycled view is cast without a check, so only rows this adapter created may come back
        // as convertView.
        FileListItemView itemView = (FileListItemView)convertView;
        if(itemView==null)
        	itemView = new FileListItemView(mContext);
        itemView.setData(lFileInfo);
        return itemView;
    }
}
