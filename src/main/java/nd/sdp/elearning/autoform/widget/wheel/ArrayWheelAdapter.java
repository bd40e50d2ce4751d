package nd.sdp.elearning.autoform.widget.wheel;

import android.content.Context;

/**
 * Array wheel adapter.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	// items
	private T items[];
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param items the items
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Indexes outside 0..length-1 yield null instead of throwing, so empty slots before the
		// first or after the last item can be asked for safely.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			// A null element here would throw, since toString is called on it directly.
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
