/*
 * A base for bottom popups. A subclass supplies the layout id, the constructor inflates it into
 * container and wraps it in a focusable, outside-touch popup, and show() dims the activity window.
 * On dismissal the window alpha is restored, the close is announced for accessibility, and the
 * onDismissed hook runs.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nd.app.factory.goodquestion.R;

public abstract class BasePopupDialog 
{
  protected Activity activity;
  protected PopupWindow popupWindow;
  protected ViewGroup container;

  public BasePopupDialog(Activity activity)
  {
    this.activity = activity;
    // getLayoutId is called from this constructor, before any subclass field initializers have
    // run, so it must not read subclass instance fields.
    this.container = ((ViewGroup)LayoutInflater.from(this.activity).inflate(getLayoutId(), null));

    this.popupWindow = new PopupWindow(this.container, -1, -2);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setFocusable(true);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    this.popupWindow.setAnimationStyle(R.style.store_popwindow_anim_style);

    this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
    {
      public void onDismiss()
      {
        BasePopupDialog.this.setWindowAlpha(1.0F);
        BasePopupDialog.this.activity.getWindow().getDecorView().announceForAccessibility(BasePopupDialog.this.activity.getResources().getString(R.string.store_cd_close_dialog));
        // Subclasses override this hook to react after the window alpha has already been restored.
        BasePopupDialog.this.onDismissed();
      }
    });
  }

  protected abstract int getLayoutId();

  protected void onDismissed()
  {
  }

  private void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
    params.alpha = alpha;
    this.activity.getWindow().setAttributes(params);
  }

  /**
   * Dims the window to half alpha. The dismiss listener sets it back to 1.
   */
  protected void show() {
    setWindowAlpha(0.5F);
    this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), 80, 0, 0);
  }
}
