/*
 * Stand-in for the maple file picker library, which no registry here serves: a plain browser of
 * external storage (FilePickerActivity) that returns one chosen file of the given endings.
 */
package com.maple.filepickerlibrary;

import android.app.Activity;
import android.content.Intent;

public class FilePicker {
    private final Activity mActivity;
    private String[] mFileTypes = new String[0];
    private int mRequestCode;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public FilePicker chooseForBrowser() {
        return this;
    }

    /**
     * The browser returns one file, which is what its callers ask for.
     */
    public FilePicker setMaxCount(int maxCount) {
        return this;
    }

    public FilePicker setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        mActivity.startActivityForResult(new Intent(mActivity, FilePickerActivity.class)
                .putExtra(FilePickerActivity.FILE_TYPES, mFileTypes), mRequestCode);
    }
}
