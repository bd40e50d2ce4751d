/*
 * Compound view that inflates the color panel layout into itself and forwards color reads, writes
 * and the switch listener to the ChatViewUniversalColor found inside it.
 */
package nd.com.handwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 颜色面板
 *
 */
public class ChatViewColorPanel extends LinearLayout
{
	private ChatViewUniversalColor universalColor;
	
	public ChatViewColorPanel(Context context)
	{
		super(context);
		initViews();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public ChatViewColorPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}
	
	private void initViews()
	{
		// Inflating with attachToRoot true makes the layout's views children of this panel, so
		// findViewById finds universalColor. Both constructors run this, so the forwarding methods
		// always have a target once the layout provides that id.
		LayoutInflater.from(getContext()).inflate(R.layout.im_chat_view_color_panel, this, true);
		universalColor = (ChatViewUniversalColor) findViewById(R.id.universalColor);
	}
	
	
	/**
	 * 设置颜色切换监听器
	 * @param colorSwitchListener
	 */
	public void setOnColorSwitchListener(ChatViewScrawlContainer.ColorSwitchListener colorSwitchListener)
	{
		universalColor.setOnColorSwitchListener(colorSwitchListener);
	}
	
	/**
	 * 设置颜色
	 * @param color
	 */
	 public void setColor(int color)
	 {
		 universalColor.setColor(color);
	 }
	 
	 /**
	  *获取颜色
	  * @return color
	  */
	 public int getColor()
	 {
		 // Returns whatever the inner color view holds, including a color set through setColor.
		 return universalColor.getColor();
	 }
}
