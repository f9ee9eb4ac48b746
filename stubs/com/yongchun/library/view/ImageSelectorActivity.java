package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Stand-in for the image selector's ImageSelectorActivity (com.yongchun imageselector, served by
 * no registry): lists the paths of the device's images, a tap toggles one, and the done button
 * returns the chosen paths as ArrayList&lt;String&gt; extra "outputList" with RESULT_OK to request
 * code 66. The camera, preview and crop options are accepted and not offered.
 */
public class ImageSelectorActivity extends Activity {

    public static final int REQUEST_IMAGE = 66;
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";

    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow,
            boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxSelectNum = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE) == MODE_SINGLE
                ? 1 : getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);

        final ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }

        final ListView list_images = new ListView(this);
        list_images.setChoiceMode(maxSelectNum == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        // Rows show only file paths, with no thumbnails or folder choice, unlike the library's
        // image grid.
        list_images.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        list_images.setOnItemClickListener((parent, view, position, id) -> {
            // a tap past the limit is undone
            if (list_images.getCheckedItemCount() > maxSelectNum) {
                list_images.setItemChecked(position, false);
            }
        });

        Button btn_done = new Button(this);
        btn_done.setText(android.R.string.ok);
        btn_done.setOnClickListener(v -> {
            ArrayList<String> selected = new ArrayList<>();
            SparseBooleanArray checked = list_images.getCheckedItemPositions();
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    selected.add(paths.get(checked.keyAt(i)));
                }
            }
            if (!selected.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, selected));
            }
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(btn_done, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list_images, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
