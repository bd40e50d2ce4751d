/*
 * Gives goPageForResult a launching context, a way to start an Intent, and the request code to
 * use.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.content.Intent;

public interface IApfActivity {

  Context getContext();

  void startActivityForResult(Intent intent);

  int getRequestCode();

}
