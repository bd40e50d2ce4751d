package nd.sdp.elearning.autoform.widget.wheel;

/**
 * Wheel clicked listener interface.
 * <p>The listener can be used to get notifications when user clicks
 * on item.</p>
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
