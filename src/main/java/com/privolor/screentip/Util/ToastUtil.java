/*
 * Shows short toasts on MyApp's context; success, warning and err differ only in name, as each
 * passes its message to show.
 */
package com.privolor.screentip.Util;

import android.widget.Toast;

import com.privolor.screentip.App.MyApp;

public class ToastUtil {
    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
