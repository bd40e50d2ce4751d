package nd.sdp.elearning.autoform.widget.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Get a View that displays the data at the specified position
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Gets a View that displays an empty wheel item placed before the first or after
	 * the last wheel item.
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item View
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Registers an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregisters an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
