/*
 * Shows a grid of the device's stored images, optionally led by a camera cell, and returns the
 * chosen file paths to the caller. loadImages fills images once in onCreate, ImageAdapter maps
 * grid positions onto that list, and taps go to choose or openCamera. The selected list is shared
 * by the done button label, the check marks and the result. A camera photo is first inserted as a
 * media store entry, and its file path is read back in onActivityResult.
 */
package com.dravedex.image;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravedex.image.utils.TimeUtils;
import com.dravedex.ksgcarshare.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the phone's images, newest first, or takes one with the camera.
 * <p>
 * Extras: "show_camera" (boolean, a camera cell first), "max_select_count" (int),
 * "select_count_mode" (0 = one photo, taken at the first tap; 1 = several, ended with the done
 * button), "default_list" (ArrayList of paths shown as chosen). Result: RESULT_OK with
 * "select_result", the ArrayList of chosen paths; RESULT_CANCELED when left with back.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    /**
     * Any select_count_mode value other than 1, not only 0, makes the picker end at the first tap.
     */
    private static final int MODE_MULTI = 1;
    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;
    private int maxCount;
    private int mode;
    /**
     * Paths in tap order, seeded from default_list. Seeded paths count toward maxCount and are
     * returned even when they are not among the loaded images.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    /**
     * The media entry the camera writes into. It is saved in onSaveInstanceState because this
     * activity may be recreated while the camera app is in front, and onActivityResult needs it
     * afterwards.
     */
    private Uri cameraUri;
    private Button btDone;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_image_selector);
        setTitle("選擇照片");
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        maxCount = intent.getIntExtra("max_select_count", 9);
        mode = intent.getIntExtra("select_count_mode", MODE_MULTI);
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        if (defaults != null) {
            selected.addAll(defaults);
        }
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        // The query runs synchronously on the main thread, and before the adapter is made, so the
        // grid sees the full list at once.
        loadImages();

        btDone = findViewById(R.id.libSelectorDone);
        btDone.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        // btDone must be looked up before this call, because updateDone writes to it.
        updateDone();

        final TextView tvTimeLine = findViewById(R.id.libSelectorTimeLine);
        GridView grid = findViewById(R.id.libSelectorGrid);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    openCamera();
                } else {
                    choose(path);
                }
            }
        });
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The date label is visible only while the grid scrolls.
                tvTimeLine.setVisibility(scrollState == SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The guard skips an empty grid, where first and total are both 0. When the camera
                // cell is first, getItem gives null and the label keeps its last text.
                String path = first < total ? (String) adapter.getItem(first) : null;
                if (path != null) {
                    tvTimeLine.setText(TimeUtils.formatPhotoDate(path));
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the file path column is read. Rows with a size of 0 are dropped by the query, and
        // the newest additions come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void choose(String path) {
        // In single mode the tap ends the picker with just this path, leaving any seeded selection
        // out.
        if (mode != MODE_MULTI) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWith(result);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多選擇 " + maxCount + " 張照片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        btDone.setText("完成 (" + selected.size() + "/" + maxCount + ")");
        // An empty selection disables the button, so done never returns an empty list.
        btDone.setEnabled(!selected.isEmpty());
    }

    /**
     * The camera writes into a new entry of the phone's images, whose file is the photo's path.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "沒有可用的相機", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "IMG_" + System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The empty entry is created before the camera starts so that its Uri can be handed over
        // as EXTRA_OUTPUT. insert gives null when it fails.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Toast.makeText(this, "無法建立照片檔案", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        // After a cancelled capture, or when the entry's path cannot be read, the placeholder
        // entry is deleted so no empty image is left in the media store.
        String path = resultCode == RESULT_OK ? pathOf(cameraUri) : null;
        if (path == null) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        // In multi mode the taken photo is appended to the current choice: with a and b chosen,
        // the result is a, b and the new path.
        if (mode == MODE_MULTI) {
            result.addAll(selected);
        }
        result.add(path);
        finishWith(result);
    }

    private String pathOf(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every result, whatever the mode, is sent with RESULT_OK under select_result.
     */
    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        private final RequestOptions options = new RequestOptions().centerCrop();

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        /**
         * The path of the photo at position; null for the camera cell.
         */
        @Override
        public Object getItem(int position) {
            if (showCamera) {
                // Positions shift by one under the camera cell, so position 1 is images[0].
                return position == 0 ? null : images.get(position - 1);
            }
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep the camera layout from being handed back as convertView for a
            // photo cell. Type 0 is the camera cell and type 1 a photo.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position) == null ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String path = (String) getItem(position);
            if (path == null) {
                return convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.lib_image_selector_camera, parent, false);
            }
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.lib_image_selector_item, parent, false);
            ImageView image = view.findViewById(R.id.libSelectorImage);
            // Glide ties the load to this activity, and into() replaces any load still pending on
            // a recycled cell.
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).apply(options).into(image);
            // The check mark is set on every bind because convertView may come from a cell in
            // another state.
            view.findViewById(R.id.libSelectorCheck).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
