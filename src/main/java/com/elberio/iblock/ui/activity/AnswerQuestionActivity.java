/*
 * Lets the user write an answer to a question in a rich-text WebView editor, post it, and keep a
 * server-side draft. onCreate binds views, sets up the editor and the keyboard watcher, then reads
 * the intent extras and requests either an existing answer (when not_save_draft is set) or the
 * stored draft. Every server reply comes back through onSucceed or onFailed, tagged with the
 * integer passed to ApiRequests2. The tag picks the follow-up: fill the editor, start a 3-second
 * autosave loop, finish after a post, or finish after the exit-time save. Images go through a
 * permission check, a result under request code 66, a size check and an upload whose returned
 * string is inserted into the editor.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.BitmapUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.HtmlUtils;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.PermissionUtil;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.myenum.EnumPermission;
import com.elberio.iblock.ui.bean.AnswerDetail;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.OnePhoto;
import com.elberio.iblock.ui.bean.PostAnswer;
import com.elberio.iblock.view.dialog.ExitAnswerDialog;
import com.elberio.iblock.view.dialog.PermissionFailedDialog;
import com.yongchun.library.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 描述：回答问题页面
 */

public class AnswerQuestionActivity extends BaseActivity implements BeanCallback {
    @BindView(R.id.lin_container)
    LinearLayout lin_container;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.img_hide)
    ImageView img_hide;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.lin_setting)
    LinearLayout lin_setting;
    @BindView(R.id.img_cut_off_rule)
    ImageView img_cut_off_rule;
    @BindView(R.id.img_typeface)
    ImageView img_typeface;
    @BindView(R.id.rel_typeface)
    RelativeLayout rel_typeface;
    @BindView(R.id.img_switch)
    ImageView img_switch;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.img_title)
    ImageView img_title;
    @BindView(R.id.img_bold)
    ImageView img_bold;
    @BindView(R.id.img_underline)
    ImageView img_underline;
    @BindView(R.id.img_refrence)
    ImageView img_refrence;
    @BindView(R.id.img_ordered)
    ImageView img_ordered;
    @BindView(R.id.img_unordered)
    ImageView img_unordered;
    @BindView(R.id.img_toast)
    ImageView img_toast;

    /**
     * -1 when the intent has no question_id. It is sent with every draft load, draft save and
     * post.
     */
    private long questionId;
    private String questionTitle;
    /**
     * Mirrors img_switch's selected state and is sent with every post and draft save.
     */
    private boolean switchChecked;
    /**
     * Set true only when a post succeeds (tag 28).
     */
    private boolean isPosted;
    /**
     * Set only by the exit dialog. It separates the exit-time draft save from background
     * autosaves, which share tag 29 in onSucceed and onFailed.
     */
    private boolean saveOnExit;
    /**
     * Created only when a tag-27 reply arrives. onDestroy drops its pending messages, which ends
     * the loop.
     */
    private Handler autoSaveHandler;
    /**
     * Keyboard height taken the first time the keyboard opens, and 0 until then. The settings
     * panel is sized to it so the panel can take the keyboard's place.
     */
    private int settingHeight;
    /**
     * -1 means no layout pass has been seen yet. The first pass stores the keyboard-free baseline
     * here.
     */
    private int initialHeightDiff = -1;

    /**
     * 回答详情
     **/
    private boolean notSaveDraft = false;
    /**
     * -1 when absent. It is read only when notSaveDraft is true, to load the existing answer's
     * content.
     */
    private long answerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because BaseActivity.onCreate reads this flag to decide
        // whether to apply the immersive status bar.
        setUseImmersion(false);
        super.onCreate(savedInstanceState);
        // Swipe-to-close is off, so the back key and the cancel button both lead through
        // confirmExit.
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_answer_question);
        ButterKnife.bind(this);

        // Views are bound and set up first, because loadIntentData writes tv_title at once and its
        // replies fill the editor.
        setupViews();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (autoSaveHandler != null) {
            // Clears the queued autosave message so no draft save runs after the activity is gone.
            autoSaveHandler.removeCallbacksAndMessages(null);
        }
    }

    private void loadIntentData() {
        questionId = getIntent().getLongExtra("question_id", -1L);
        questionTitle = getIntent().getStringExtra("question_title");
        notSaveDraft = getIntent().getBooleanExtra("not_save_draft", false);
        answerId = getIntent().getLongExtra("answer_id", -1L);

        tv_title.setText(questionTitle);

        //是否加载回答草稿内容
        if (notSaveDraft) {
            // Editing an existing answer loads it with tag 8 and never loads a draft, so autosave
            // never starts, since only the tag-27 branch starts it.
            ApiRequests2.loadAnswerDetail(this, this, 8, answerId, 1, 0, 0, true);
        } else {
            // Tag 27 fetches this question's draft. Its reply fills the editor and starts
            // autosave.
            ApiRequests2.loadAnswerDraft(this, this, 27, questionId);
        }
    }

    private void setupViews() {
        tv_post.setSelected(true);

        // One-time hint. The flag is saved before the hint shows, so the hint appears only on the
        // first visit. It hides itself after 3000 ms unless a tap already dismissed it.
        boolean hasShowedImageToast = PreferenceStore.getFlag();
        if (!hasShowedImageToast) {
            PreferenceStore.saveFlag(true);

            img_toast.setVisibility(View.VISIBLE);
            img_toast.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (img_toast.getVisibility() == View.VISIBLE) {
                        img_toast.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

        setupKeyboardListener();
        setupEditor();
    }

    private void startAutoSave() {
        // Each message runs a silent draft save (isDraft true, isShow false) and schedules the
        // next one 3000 ms later, so saves repeat every 3 s until onDestroy clears the queue.
        // Drafts skip submitAnswer's checks, so an empty editor is saved too.
        autoSaveHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                submitAnswer(true, false);
                autoSaveHandler.sendMessageDelayed(Message.obtain(), 3000);
                return false;
            }
        });
        autoSaveHandler.sendMessageDelayed(Message.obtain(), 3000);
    }

    private void setupEditor() {
        editor.setPadding(15, 15, 15, 15);
        editor.setEditorFontSize(14);
        editor.setPlaceholder(getString(R.string.default_50));
        editor.setEditorFontColor(getResources().getColor(R.color.text_color_03));
    }

    private void setupKeyboardListener() {
        lin_container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        // Keyboard detection: heightDiff is the root height minus the container
                        // height. The first value seen is taken as the baseline without a
                        // keyboard (the system bars), and a diff more than 200 px above it counts
                        // as the keyboard being open.
                        int screenHeight = lin_container.getRootView().getHeight();
                        int myHeight = lin_container.getHeight();
                        int heightDiff = screenHeight - myHeight;

                        LogUtil.logDebugWithTag("onGlobalLayout", "screenHeight=" + screenHeight);
                        LogUtil.logDebugWithTag("onGlobalLayout", "myHeight=" + myHeight);

                        // Example: a baseline of 100 px and a diff of 900 px with the keyboard up
                        // gives 800 > 200, so the hide button shows and the settings panel
                        // collapses.
                        if (initialHeightDiff == -1) {//第一次进来时
                            initialHeightDiff = heightDiff;
                        }

                        if (heightDiff - initialHeightDiff > 200) {
                            img_hide.setVisibility(View.VISIBLE);
                            lin_setting.setVisibility(View.GONE);
                            // Only the first keyboard opening sizes lin_setting. In the example
                            // above settingHeight becomes 800, and it is never updated after that.
                            if (settingHeight == 0) {
                                settingHeight = heightDiff - initialHeightDiff;
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lin_setting.getLayoutParams();
                                params.height = settingHeight;
                                lin_setting.setLayoutParams(params);
                            }
                        } else {
                            img_hide.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    @OnClick({R.id.tv_cancel, R.id.tv_post, R.id.img_hide, R.id.img_setting, R.id.img_photo, R.id.img_cut_off_rule,
            R.id.img_typeface, R.id.img_switch, R.id.img_toast, R.id.img_title, R.id.img_bold, R.id.img_underline, R.id.img_refrence, R.id.img_ordered, R.id.img_unordered})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(this);
                confirmExit();
                break;
            case R.id.tv_post:
                submitAnswer(false, true);
                break;
            case R.id.img_hide:
                KeyboardUtils.hideKeyboard(this);
                break;
            case R.id.img_setting://其他设置
                // The settings panel swaps with the keyboard. Once the keyboard height is known,
                // the keyboard is hidden and the panel shown 200 ms later. Before any measurement,
                // the keyboard is shown instead, so the layout listener can record settingHeight
                // and a later tap can open the panel.
                if (lin_setting.getVisibility() == View.GONE) {//要显示设置
                    if (settingHeight > 0) {
                        KeyboardUtils.hideKeyboard(this);
                        lin_setting.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lin_setting.setVisibility(View.VISIBLE);
                            }
                        }, 200);
                    } else {//首次点击进来
                        KeyboardUtils.showKeyboard(this);
                    }
                } else {
                    lin_setting.setVisibility(View.GONE);
                }
                break;
            case R.id.img_photo:
                pickPhoto();
                break;
            case R.id.img_cut_off_rule:
                // Runs JavaScript in the editor's WebView. It calls the editor script's
                // prepareInsert, then inserts an <hr> element.
                editor.loadUrl("javascript:RE.prepareInsert();RE.insertHTML('<hr>');");
                break;
            case R.id.img_typeface:
                if (rel_typeface.getVisibility() == View.VISIBLE) {
                    rel_typeface.setVisibility(View.GONE);
                } else {
                    rel_typeface.setVisibility(View.VISIBLE);
                    startAnimation(rel_typeface);
                }
                break;
            case R.id.img_switch:
                // Toggles the switch. Its new state is what the next post or draft save sends.
                img_switch.setSelected(!img_switch.isSelected());
                switchChecked = img_switch.isSelected();
                break;
            case R.id.img_toast:
                img_toast.setVisibility(View.GONE);
                break;
            case R.id.img_title:
                // Applies a level-3 heading to the current block.
                editor.setHeading(3);
                break;
            case R.id.img_bold:
                editor.setBold();
                break;
            case R.id.img_underline:
                editor.setUnderline();
                break;
            case R.id.img_refrence:
                editor.setBlockquote();
                break;
            case R.id.img_ordered:
                editor.setNumbers();
                break;
            case R.id.img_unordered:
                editor.setBullets();
                break;
        }
    }

    /**
     * Reads the editor HTML and sends it as a post (tag 28) or a draft (tag 29). A post must pass
     * three checks in order: non-empty HTML, non-empty text after HtmlUtils.stripHtml, and at most
     * 20000 stripped characters. Each failed check shows a toast and returns. Drafts skip all
     * three checks.
     */
    private void submitAnswer(boolean isDraft, boolean isShow) {
        String html = editor.getHtml();
        if (!isDraft) {
            if (TextUtils.isEmpty(html)) {
                ToastUtil.showToast(getString(R.string.default_130));
                return;
            }
        }
        if (!isDraft) {
            if (TextUtils.isEmpty(HtmlUtils.stripHtml(html))) {
                ToastUtil.showToast(getString(R.string.default_111));
                return;
            }
        }

        if (!isDraft) {
            if (HtmlUtils.stripHtml(html).length() > 20000) {
                ToastUtil.showToast(getString(R.string.default_178));
                return;
            }
        }

        // The tag follows isDraft. onSucceed and onFailed tell post replies from draft replies by
        // this tag.
        ApiRequests2.postAnswer(this, this, isDraft ? 29 : 28, questionId, html, switchChecked, isDraft, isShow);
    }

    /**
     * Fades from 0.4 to full opacity while growing from half size, pivoting on the left edge at
     * mid-height, over 500 ms. A false argument lets each animation keep its own interpolator.
     */
    public void startAnimation(View mView) {
        AlphaAnimation aa = new AlphaAnimation(0.4f, 1.0f);
        ScaleAnimation sa = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet as = new AnimationSet(false);
        as.addAnimation(aa);
        as.addAnimation(sa);
        as.setDuration(500);
        mView.startAnimation(as);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * When editing an existing answer, the screen closes at once with no draft save. Otherwise the
     * dialog's exit action marks saveOnExit and saves a draft, and the screen finishes only when
     * that save succeeds in the tag-29 branch of onSucceed.
     */
    private void confirmExit() {
        if (notSaveDraft) {
            finish();
        } else {
            ExitAnswerDialog dialog = new ExitAnswerDialog(this);
            dialog.setListener(new ExitAnswerDialog.ExitListener() {
                @Override
                public void onExit() {
                    saveOnExit = true;
                    submitAnswer(true, true);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            //上传图片
            case 13:
                // Tag 13 is the photo upload. The returned data string is inserted as an image
                // with "iblock" as its alt text, and nothing is inserted when it is empty.
                OnePhoto onePhoto = (OnePhoto) bean;
                if (onePhoto != null && !TextUtils.isEmpty(onePhoto.getData())) {
                    editor.insertImage(onePhoto.getData(), "iblock");
                }
                break;

            case 27:
                // The instanceof check lets a reply of another type or a null bean skip the fill.
                // Autosave still starts in either case.
                if (bean instanceof PostAnswer) {
                    PostAnswer post = (PostAnswer) bean;
                    if (post != null && post.getData() != null) {
                        String html = post.getData().getContent();
                        editor.setHtml(html);
                    }
                }
                // Autosave starts only once the stored draft is in the editor, so an empty editor
                // is never saved over it.
                startAutoSave();
                break;

            //发送走这个
            case 28:
                // Passes the PostAnswer back to the caller as the result and opens
                // AnswerDetailActivity with the new answer's id. finish runs even when the reply
                // carries no data.
                isPosted = true;
                PostAnswer myPostAnswer = (PostAnswer) bean;
                if (myPostAnswer != null && myPostAnswer.getData() != null) {

                    Intent intent = new Intent();
                    intent.putExtra("postAnswer", myPostAnswer);

                    setResult(RESULT_OK, intent);

                    long answerId = myPostAnswer.getData().getId();
                    Intent myIntent = new Intent(this, AnswerDetailActivity.class);
                    myIntent.putExtra("answer_id", answerId);
                    startActivity(myIntent);
                }
                finish();
                break;
            case 29:
                // Background autosave replies also arrive as tag 29. Only the save started from
                // the exit dialog closes the screen.
                if (saveOnExit) {
                    KeyboardUtils.hideKeyboard(this, tv_cancel);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 8:
                // Tag 8 fills the editor with the existing answer's HTML when editing.
                AnswerDetail answerDetail = (AnswerDetail) bean;
                if (answerDetail != null && answerDetail.getData() != null) {
                    String html = answerDetail.getData().getAnswer().getContent();
                    editor.setHtml(html);
                }
                break;

        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Shows the server message for any failure except a background autosave (tag 29 while
        // saveOnExit is false), so repeated autosave failures every 3 s stay silent.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            if (!(what == 29 && !saveOnExit)) {
                ToastUtil.showToast(bean.getMsg());
            }
        }
    }

    //--------------------------------选择图片相关---------------------------------------------

    private void pickPhoto() {
        checkStoragePermissions();
    }

    private void checkStoragePermissions() {
        // Storage read, storage write and camera are requested together under code 4. A true
        // result opens the selector at once. The code-4 branch of onRequestPermissionsResult opens
        // it after the system prompt.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(EnumPermission.STORAGE_READ.getPermission(), EnumPermission.STORAGE_READ.getName());
        hashMap.put(EnumPermission.STORAGE_WRITE.getPermission(), EnumPermission.STORAGE_WRITE.getName());
        hashMap.put(EnumPermission.CAMERA.getPermission(), EnumPermission.CAMERA.getName());

        if (PermissionUtil.requestPermissions(this, hashMap, 4)) {
            openImageSelector();
        }
    }

    private void openImageSelector() {
        ImageSelectorActivity.start(this, 3, 2, true, true, true);
    }

    //处理权限回调结果
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // The selector opens only when every result is GRANTED. For example, 3 results
                // with 2 granted shows the failure dialog, which offers the settings page. An
                // empty results array counts as all granted, since 0 equals 0.
                int allPermissonsHasPassed = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allPermissonsHasPassed++;
                    }
                }

                if (allPermissonsHasPassed == grantResults.length) {
                    openImageSelector();
                } else {
                    PermissionFailedDialog dialog = new PermissionFailedDialog(this, getString(R.string.default_121));
                    dialog.setListener(new PermissionFailedDialog.PermissionFailedEnsureListener() {
                        @Override
                        public void onEnsure() {
                            openAppSettings();
                        }
                    });
                    dialog.show();
                }
                break;
        }
        // Forwards every request code to the base class, including code 4.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens this app's system details page with request code 3. onActivityResult rechecks all
     * three permissions when the user returns.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in here, such as null data or an empty path list, is caught and only
        // printed.
        try {
            // This check runs before and apart from the resultCode test, so any return from the
            // settings page rechecks the permissions.
            if (requestCode == 3) {
                if (PermissionUtil.hasPermission(this, EnumPermission.STORAGE_READ.getPermission())
                        && PermissionUtil.hasPermission(this, EnumPermission.STORAGE_WRITE.getPermission())
                        && PermissionUtil.hasPermission(this, EnumPermission.CAMERA.getPermission())) {
                    openImageSelector();
                } else {
                    ToastUtil.showToast(getString(R.string.permission_application_failed));
                }
            }

            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 66:
                        // Only the first returned path is used. The file is decoded in full and
                        // uploaded with tag 13 only when BitmapUtils.getBitmapSize reports 5242880
                        // or less.
                        ArrayList<String> mSelectPath = (ArrayList<String>) data.getSerializableExtra("outputList");
                        Bitmap bitmap = BitmapFactory.decodeFile(mSelectPath.get(0));

                        if (BitmapUtils.getBitmapSize(bitmap) > 5242880) {
                            ToastUtil.showToast(getString(R.string.default_122));
                        } else {
                            ApiRequests2.uploadPhoto(this, this, 13, bitmap);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
