package com.privolor.screentip.Bean;

/**
 * Event: one scroll tick of the reader.
 */
public class ClickBean {
    private final String mValue;

    public ClickBean(String value) {
        mValue = value;
    }
}
