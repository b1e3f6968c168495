/*
 * Starts the given activity class from the context with a plain explicit intent.
 */
package com.privolor.screentip.Util;

import android.content.Context;
import android.content.Intent;

public class JumpActivityUtils {
    public static void JumpToActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
