/*
 * Shows the signed-in user's avatar, signature and nickname, and lets the user change each one.
 * The data comes from the shared UserInfo held by MyApplication; it is read once in onCreate and
 * again whenever the signature or nickname screen returns. Tapping the avatar row goes through a
 * storage-and-camera permission check before opening the image selector. If permission is refused,
 * a dialog can send the user to the app settings screen, and the check runs again on return. A
 * picked image is resized, uploaded, and the user data that comes back replaces the cached copy
 * and the avatar.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.myenum.EnumPermission;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.BitmapUtils;
import com.elberio.iblock.util.PermissionUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.transform.CircleTransform;
import com.elberio.iblock.view.dialog.PermissionFailedDialog;
import com.bumptech.glide.Glide;
import com.yongchun.library.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalInfoActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.rel_head_photo)
    RelativeLayout rel_head_photo;
    @BindView(R.id.img_head_photo)
    ImageView img_head_photo;
    @BindView(R.id.rel_sign)
    RelativeLayout rel_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.rel_nick_name)
    RelativeLayout rel_nick_name;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding must happen before loadUserInfo, which writes into the bound views.
        ButterKnife.bind(this);

        initTitle();

        loadUserInfo();
    }

    /**
     * Fills the views from the cached UserInfo. Empty text fields keep their layout defaults, and
     * nothing is shown when there is no cached user.
     */
    private void loadUserInfo() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserInfoDetail data = userInfo.getData();
            Glide.with(PersonalInfoActivity.this).load(data.getAvatarUrl()).transform(new CircleTransform(PersonalInfoActivity.this)).into(img_head_photo);
            String des = data.getDescription();
            if (!TextUtils.isEmpty(des)) {
                tv_sign.setText(des);
            }
            String name = data.getName();
            if (!TextUtils.isEmpty(name)) {
                tv_nick_name.setText(name);
            }
        }
    }

    private void initTitle() {
        setTitleText(getString(R.string.personal_info));
    }

    /**
     * All three rows share this handler and are told apart by view id. Request codes 7 and 8 are
     * matched again in onActivityResult.
     */
    @OnClick({R.id.rel_head_photo, R.id.rel_sign, R.id.rel_nick_name})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_head_photo:
                onHeadPhotoClick();
                break;

            case R.id.rel_sign:
                Intent signIntent = new Intent(PersonalInfoActivity.this, SignActivity.class);
                startActivityForResult(signIntent, 7);
                break;

            case R.id.rel_nick_name:
                Intent nickIntent = new Intent(PersonalInfoActivity.this, NickNameActivity.class);
                startActivityForResult(nickIntent, 8);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switch runs before the RESULT_OK check below, so these screens are handled whatever
        // result they return; the settings screen in particular gives no meaningful result code.
        switch (requestCode) {
            // back from the app settings screen
            case 3:
                // The image selector opens only when all three permissions are now held. Granting
                // only some of them still ends in the failure toast.
                try {
                    if (PermissionUtil.hasPermission(this, EnumPermission.STORAGE_READ.getPermission()) && PermissionUtil.hasPermission(this, EnumPermission.STORAGE_WRITE.getPermission()) && PermissionUtil.hasPermission(this, EnumPermission.CAMERA.getPermission())) {
                        openImageSelector();
                    } else {
                        ToastUtil.showToast(getString(R.string.permission_application_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            // Reads the signature from the cached UserInfo rather than from the returned Intent.
            // Unlike loadUserInfo, an empty or null value is written to the view as well.
            case 7:
                try {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.getData() != null) {
                        UserInfo.UserInfoDetail detail = userInfo.getData();
                        String des = detail.getDescription();
                        tv_sign.setText(des);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;

            case 8:
                try {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.getData() != null) {
                        UserInfo.UserInfoDetail detail = userInfo.getData();
                        String name = detail.getName();
                        tv_nick_name.setText(name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }

        // From here on, only a successful result continues to the image handling.
        if (resultCode != RESULT_OK) return;

        try {
            String imgPath;
            Bitmap bitmap;
            switch (requestCode) {
                // result of the image selector
                case 66:
                    // Only the first returned path is used, so extra selections are ignored. A
                    // missing extra or an empty list throws and is swallowed by the catch below.
                    ArrayList<String> outputPathList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    imgPath = outputPathList.get(0);
                    bitmap = BitmapFactory.decodeFile(imgPath);
                    // The decoded bitmap is passed through resizeBitmap with 165 and 165 before
                    // upload. The 44 given as the request id comes back as `what` in onSucceed or
                    // onFailed.
                    bitmap = BitmapUtils.resizeBitmap(bitmap, 165, 165);
                    ApiRequests.uploadAvatar(this, this, 44, bitmap);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHeadPhotoClick() {
        requestPhotoPermissions();
    }

    /**
     * The map pairs each permission string with its display name for PermissionUtil. When
     * requestPermissions returns true, the selector opens at once. Otherwise the outcome is
     * expected in onRequestPermissionsResult under code 4.
     */
    private void requestPhotoPermissions() {
        HashMap<String, String> permissionList = new HashMap<>();
        permissionList.put(EnumPermission.STORAGE_READ.getPermission(), EnumPermission.STORAGE_READ.getName());
        permissionList.put(EnumPermission.STORAGE_WRITE.getPermission(), EnumPermission.STORAGE_WRITE.getName());
        permissionList.put(EnumPermission.CAMERA.getPermission(), EnumPermission.CAMERA.getName());
        if (PermissionUtil.requestPermissions(this, permissionList, 4)) {
            openImageSelector();
        }
    }

    private void openImageSelector() {
        ImageSelectorActivity.start(this, 3, 2, true, true, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Counts grants and requires every one of them. For example, three results with
                // two granted gives 2 ≠ 3, so the dialog is shown. An empty result array gives 0
                // == 0 and opens the selector.
                int grantedCount = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantedCount++;
                    }
                }
                if (grantedCount == grantResults.length) {
                    openImageSelector();
                } else {
                    PermissionFailedDialog permissionFailedDialog = new PermissionFailedDialog(this, getString(R.string.default_121));
                    permissionFailedDialog.setListener(new PermissionFailedDialog.PermissionFailedEnsureListener() {
                        @Override
                        public void onEnsure() {
                            openAppSettings();
                        }
                    });
                    permissionFailedDialog.show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens this app's details page in system settings. Code 3 makes onActivityResult check the
     * permissions again when the user comes back.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 44:
                UserInfo userInfo = (UserInfo) bean;
                if (userInfo != null && userInfo.getData() != null) {
                    MyApplication.getInstance().setUserInfo(userInfo);
                    Glide.with(PersonalInfoActivity.this).load(userInfo.getData().getAvatarUrl()).transform(new CircleTransform(PersonalInfoActivity.this)).into(img_head_photo);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
