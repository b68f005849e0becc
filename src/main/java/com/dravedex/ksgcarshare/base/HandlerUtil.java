/*
 * Nests a Handler subclass whose handleMessage only defers to Handler's default and adds no
 * handling of its own.
 */
package com.dravedex.ksgcarshare.base;

import android.os.Handler;
import android.os.Message;

public class HandlerUtil {
  public static class RepeatHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {

      super.handleMessage(msg);
    }

  };
}
