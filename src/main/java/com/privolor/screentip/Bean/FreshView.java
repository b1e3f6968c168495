package com.privolor.screentip.Bean;

/**
 * Event: a reader setting or the clock changed; value carries the clock text.
 */
public class FreshView {
    private final UpdateType mUpdateType;
    private final String mValue;

    public FreshView(UpdateType updateType, String value) {
        mUpdateType = updateType;
        mValue = value;
    }

    public UpdateType getUpdateType() {
        return mUpdateType;
    }

    public String getValue() {
        return mValue;
    }

    public enum UpdateType {
        time, size, speed, color, mirror
    }
}
