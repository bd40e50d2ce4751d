package nd.sdp.elearning.autoform.widget.wheel;

/**
 * Wheel changed listener interface.
 * <p>All listeners that would like to receive notifications when
 * the current wheel value changes should implement this interface.</p>
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked current value changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
