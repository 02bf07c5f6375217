// Stand-in for the MultiType-FilePicker library (com.vincent.filepicker, not served by any registry): only the
// members this app calls. A plain file browser over external storage: folders can be opened, files whose
// extension is in the "Suffix" extra can be picked (at most "MaxNumber"); the picked files are returned as an
// ArrayList<NormalFile> under "ResultPickFILE".
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class NormalFilePickActivity extends Activity {

    private static final String MAX_NUMBER = "MaxNumber";
    private static final String SUFFIX = "Suffix";
    private static final String RESULT_PICK_FILE = "ResultPickFILE";

    private File root;
    private File current;
    private int maxNumber;
    private String[] suffixes;
    private final List<File> shown = new ArrayList<>();
    private final ArrayList<NormalFile> selected = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = Math.max(1, getIntent().getIntExtra(MAX_NUMBER, 9));
        suffixes = getIntent().getStringArrayExtra(SUFFIX);
        root = Environment.getExternalStorageDirectory();
        current = root;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        pathView.setPadding(pad, pad, pad, pad);
        layout.addView(pathView);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onEntryClicked(position));
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> returnSelection());
        layout.addView(doneButton);
        setContentView(layout);
        showFolder(current);
    }

    /**
     * This stub browses the external storage folders by reading the file system directly and lists
     * only one folder at a time; the library instead gathers all matching files from the media
     * store.
     */
    private void showFolder(File folder) {
        current = folder;
        shown.clear();
        File[] files = folder.listFiles();
        List<File> folders = new ArrayList<>();
        List<File> plain = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (f.isHidden()) {
                    continue;
                }
                if (f.isDirectory()) {
                    folders.add(f);
                } else if (matchesSuffix(f.getName())) {
                    plain.add(f);
                }
            }
        }
        if (!folder.equals(root) && folder.getParentFile() != null) {
            shown.add(folder.getParentFile());
        }
        shown.addAll(folders);
        shown.addAll(plain);
        pathView.setText(folder.getAbsolutePath());
        refreshList();
    }

    private boolean matchesSuffix(String name) {
        if (suffixes == null || suffixes.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (suffix != null && lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private void refreshList() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            File f = shown.get(i);
            if (i == 0 && !current.equals(root) && f.equals(current.getParentFile())) {
                labels.add("..");
            } else if (f.isDirectory()) {
                labels.add(f.getName() + "/");
            } else {
                String mark = indexOfSelected(f) >= 0 ? "\u2713 " : "";
                labels.add(mark + f.getName() + "  (" + Formatter.formatShortFileSize(this, f.length()) + ")");
            }
        }
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();
        doneButton.setText("Done (" + selected.size() + "/" + maxNumber + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private int indexOfSelected(File f) {
        for (int i = 0; i < selected.size(); i++) {
            if (f.getAbsolutePath().equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void onEntryClicked(int position) {
        File f = shown.get(position);
        if (f.isDirectory()) {
            showFolder(f);
            return;
        }
        int index = indexOfSelected(f);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() < maxNumber) {
            selected.add(new NormalFile(f.getName(), f.getAbsolutePath(), f.length()));
        }
        if (maxNumber == 1 && selected.size() == 1) {
            returnSelection();
            return;
        }
        refreshList();
    }

    private void returnSelection() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(RESULT_PICK_FILE, selected);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!current.equals(root) && current.getParentFile() != null) {
            showFolder(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
