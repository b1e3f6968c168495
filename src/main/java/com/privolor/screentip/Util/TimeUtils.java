package com.privolor.screentip.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {
    /**
     * A new tip ID, unique even for tips added in the same millisecond.
     */
    public static String createID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Today as yyyyMMdd, for example 20261218.
     */
    public static int getCurrentDateInt() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }
}
