/*
 * Stand-in for the maple file picker library (see FilePicker): lists the folders and the files of
 * the given endings; a folder opens, back goes up, and a file is returned as RESULT_OK with the
 * extras "selectPath" and "selectFileName".
 */
package com.maple.filepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerActivity extends Activity {
    static final String FILE_TYPES = "fileTypes";

    private final File mRoot = Environment.getExternalStorageDirectory();
    private final List<File> mFiles = new ArrayList<>();
    private String[] mFileTypes;
    private File mDir;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFileTypes = getIntent().getStringArrayExtra(FILE_TYPES);
        mListView = new ListView(this);
        setContentView(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("selectPath", file.getAbsolutePath())
                            .putExtra("selectFileName", file.getName()));
                    finish();
                }
            }
        });
        show(mRoot);
    }

    private void show(File dir) {
        mDir = dir;
        mFiles.clear();
        List<String> names = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || matches(file.getName())) {
                    mFiles.add(file);
                    names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
        setTitle(dir.getAbsolutePath());
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private boolean matches(String name) {
        for (String type : mFileTypes) {
            if (name.toLowerCase().endsWith("." + type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (mDir.equals(mRoot)) {
            super.onBackPressed();
        } else {
            show(mDir.getParentFile());
        }
    }
}
