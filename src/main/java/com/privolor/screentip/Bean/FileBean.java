package com.privolor.screentip.Bean;

/**
 * Event: a file's name without its ending and its text, to fill the import dialog.
 */
public class FileBean {
    private final String mName;
    private final String mDetail;

    public FileBean(String name, String detail) {
        mName = name;
        mDetail = detail;
    }

    public String getName() {
        return mName;
    }

    public String getDetail() {
        return mDetail;
    }
}
