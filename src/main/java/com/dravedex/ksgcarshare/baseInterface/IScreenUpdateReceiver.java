/*
 * Callback contract that passes a received Intent to the implementer together with its action
 * string.
 */
package com.dravedex.ksgcarshare.baseInterface;

import android.content.Intent;

public interface IScreenUpdateReceiver {
  void onReceiver(String action, Intent intent);
}
