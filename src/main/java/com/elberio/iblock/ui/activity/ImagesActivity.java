/*
 * Shows a list of image URLs in a swipeable pager with a "current/total" counter and saves the
 * image on screen to storage. Both the start index and the list come from the launching Intent,
 * and currentPosition follows the pager so that a save always targets the visible page. Saving
 * first requests read and write storage permission. If they are already granted it saves at once.
 * Otherwise it saves from onRequestPermissionsResult (request code 1), or, after a denial, from
 * onActivityResult once the user returns from the app settings screen (request code 3).
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.BitmapUtils;
import com.elberio.iblock.util.PermissionUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.myenum.EnumPermission;
import com.elberio.iblock.ui.adapter.MyImageAdapter;
import com.elberio.iblock.view.PhotoViewPager;
import com.elberio.iblock.view.dialog.PermissionFailedDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.List;

public class ImagesActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_save_image)
    TextView       tv_save_image;
    @BindView(R.id.tv_page)
    TextView       tv_page;
    private MyImageAdapter adapter;
    private List<String> imageUrls;
    /**
     * Index of the visible page. It is seeded from the "position" extra, updated on every page
     * change, and read by saveCurrentImage.
     */
    private int          currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseImmersion(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        ButterKnife.bind(this);
        loadArguments();
    }

    private void loadArguments() {
        currentPosition = getIntent().getIntExtra("position", 0);
        // The "imgsList" extra must be present, because setupViewPager calls size() on this list
        // without a null check.
        imageUrls = (List<String>) getIntent().getSerializableExtra("imgsList");
        setupViewPager();
    }

    private void setupViewPager() {
        // The counter is one-based: starting at position 2 of a 5-image list shows "3/5".
        tv_page.setText((currentPosition + 1) + "/" + imageUrls.size());
        adapter = new MyImageAdapter(imageUrls, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeping this field in step with the pager is what makes a save target the page
                // the user is looking at.
                currentPosition = position;
                tv_page.setText((position + 1) + "/" + imageUrls.size());
            }
        });
        viewPager.setCurrentItem(currentPosition);
    }

    @OnClick(R.id.tv_save_image)
    void onClick() {
        checkPermissionsAndSave();
    }

    private void saveCurrentImage() {
        // Glide loads the current URL asynchronously as a Bitmap at SIZE_ORIGINAL, so the
        // full-resolution image is saved rather than a view-sized copy. Nothing is written until
        // onResourceReady fires.
        Glide.with(ImagesActivity.this).load(imageUrls.get(currentPosition))
                .asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapUtils.saveImage(ImagesActivity.this, resource);
            }
        });
    }

    private void checkPermissionsAndSave() {
        // The map pairs each Android permission string with its display name, which PermissionUtil
        // receives along with request code 1.
        HashMap<String, String> permissions = new HashMap<>();
        permissions.put(EnumPermission.STORAGE_READ.getPermission(), EnumPermission.STORAGE_READ
                .getName());
        permissions.put(EnumPermission.STORAGE_WRITE.getPermission(), EnumPermission
                .STORAGE_WRITE.getName());
        // A true result saves immediately. Otherwise this code relies on the permission result
        // arriving in onRequestPermissionsResult under the same code 1.
        boolean isAllGranted = PermissionUtil.requestPermissions(this, permissions, 1);
        if (isAllGranted) saveCurrentImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Counts granted entries. The save runs only if every entry was granted; for
                // example, 2 granted out of 2 saves, while 1 of 2 shows the dialog. With an empty
                // result array the count 0 equals the length 0, so the save also runs.
                int allPermissonsHasPassed = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allPermissonsHasPassed++;
                    }
                }
                if (allPermissonsHasPassed == grantResults.length) {
                    saveCurrentImage();
                } else {
                    // On any denial, a dialog explains the problem, and confirming it sends the
                    // user to this app's system settings page.
                    PermissionFailedDialog dialog = new PermissionFailedDialog(this, getString(R
                            .string.default_115));
                    dialog.setListener(new PermissionFailedDialog
                            .PermissionFailedEnsureListener() {
                        @Override
                        public void onEnsure() {
                            openAppSettings();
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI built from this app's package name makes the details screen open for
        // this app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 3 is what onActivityResult matches when the user comes back from settings.
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. Both storage permissions are re-checked directly, because
        // the settings screen reports nothing about what the user changed.
        if (requestCode == 3) {
            try {
                if (PermissionUtil.hasPermission(ImagesActivity.this,
                        EnumPermission.STORAGE_READ.getPermission()) && PermissionUtil
                        .hasPermission(ImagesActivity.this, EnumPermission.STORAGE_WRITE
                                .getPermission())) {
                    saveCurrentImage();
                } else {
                    ToastUtil.showToast(getString(R.string.permission_application_failed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
