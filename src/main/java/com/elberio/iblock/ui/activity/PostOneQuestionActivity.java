/*
 * Lets the user compose a question (a title counted against 40 characters, optional body text and
 * up to six uploaded photos), then hands it to ChooseTopicActivity for topics and posting. On
 * start, loadData fetches either an existing question, when the not_save_draft extra is true, or
 * the saved draft, and onSucceed fills the title, content, photo list and topics from the reply.
 * The photo list shared with the adapter holds uploaded image strings plus a trailing "add_photo"
 * placeholder, which the join, count and preview steps strip or check. In draft mode, leaving
 * saves the draft to the server and finishes once that request answers. Photos go through a
 * permission check, the image selector, a 5M size check and an upload whose result is inserted
 * before the placeholder.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.BitmapUtils;
import com.elberio.iblock.util.ClickUtils;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.PermissionUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.myenum.EnumPermission;
import com.elberio.iblock.ui.adapter.ImagesForPostOneQuestionAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.OnePhoto;
import com.elberio.iblock.ui.bean.PostQuestion;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.ui.bean.QuestionDraft;
import com.elberio.iblock.ui.bean.QuestionInfo;
import com.elberio.iblock.ui.bean.Topic;
import com.elberio.iblock.view.dialog.PermissionFailedDialog;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发问
 *
 */
public class PostOneQuestionActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.img_hide)
    ImageView img_hide;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_rest_count)
    TextView tv_rest_count;
    @BindView(R.id.lin_add_content)
    LinearLayout lin_add_content;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.rel_bottom)
    RelativeLayout rel_bottom;
    @BindView(R.id.lin_container)
    LinearLayout lin_container;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.img_topic)
    ImageView img_topic;

    /**
     * Adapter behind the horizontal photo strip; its getImages() list is read and edited in place
     * throughout this class, followed by notifyDataSetChanged after each edit.
     */
    private ImagesForPostOneQuestionAdapter photoAdapter;
    private Handler handler;
    /**
     * Set by the layout listener: true while the container's gap has grown by more than 200 px
     * beyond the first measured gap.
     */
    private boolean keyboardVisible = false;
    /**
     * -1 means no layout has been measured yet; the first onGlobalLayout stores its gap here as
     * the baseline.
     */
    private int initialHeightDiff = -1;
    /**
     * Cleared and refilled on each title change to build the remaining-count text.
     */
    private StringBuilder restCountBuilder = new StringBuilder();
    /**
     * Topics for the question: replaced by the loaded question or draft when they carry topics,
     * and by the list returned from ChooseTopicActivity; saveDraft joins their ids.
     */
    private List<Topic> topics = new ArrayList<>();
    /**
     * True only after handleBack starts a draft save, so the reply to request 20, whether success
     * or failure, finishes the activity.
     */
    private boolean exitAfterSave = false;
    /**
     * Read from the not_save_draft extra: true edits an existing question and skips draft saving
     * on exit; false works on the server-side draft.
     */
    private boolean notSaveDraft = false;
    /**
     * Taken from the question_id extra in edit mode (-1 if absent); stays 0 in draft mode, yet
     * goToNext passes it to the topic screen as id either way.
     */
    private long questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseImmersion(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_one_question);
        // Binding has to come before initViews and loadData, which touch the bound views.
        ButterKnife.bind(this);

        initViews();
        // Data loads after initViews so the adapter exists when the replies write into
        // photoAdapter.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending posts on the handler so none run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        /*返回键按下时处理逻辑*/
        handleBack();
    }

    private void loadData() {
        notSaveDraft = getIntent().getBooleanExtra("not_save_draft", false);
        if (notSaveDraft) {//发实体问题
            questionId = getIntent().getLongExtra("question_id", -1);
            // Request code 7 routes the reply to the question-detail branch of onSucceed.
            ApiRequests2.loadQuestionInfo(this, this, 7,
                    questionId, 1, true, 1, true);

        } else {//草稿箱的草稿
            // Request code 12 routes the reply to the draft branch of onSucceed.
            ApiRequests2.loadQuestionDraft(this, this, 12);
        }
    }

    private void initViews() {
        setupKeyboardListener();
        setupTitleWatcher();
        setupPhotoList();
    }

    private void setupPhotoList() {
        // Horizontal, non-reversed strip; nested scrolling is turned off below, leaving vertical
        // scrolling to the enclosing ScrollView.
        rv_photo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new ImagesForPostOneQuestionAdapter(this);
        rv_photo.setItemAnimator(new DefaultItemAnimator());
        rv_photo.setAdapter(photoAdapter);
        rv_photo.setHasFixedSize(true);
        rv_photo.setNestedScrollingEnabled(false);

        photoAdapter.setShowDeleteIcon(true);
        photoAdapter.setListener(new ImagesForPostOneQuestionAdapter.PostImageListener() {
            @Override
            public void onPhotoClick(int position) {
                // Opens the image viewer at the tapped position with a copy of the images minus
                // the placeholder; because this class keeps the placeholder last, real photo
                // positions are unchanged.
                Intent intent = new Intent(PostOneQuestionActivity.this, ImagesActivity.class);
                intent.putExtra("position", position);
                List<String> imgsList = new ArrayList<>();
                imgsList.addAll(photoAdapter.getImages());
                imgsList.remove("add_photo");
                intent.putExtra("imgsList", (ArrayList<String>) imgsList);
                startActivity(intent);
            }

            @Override
            public void onAddPhotoClick() {
                //检测权限-打开图片选择器-上传图片
                choosePhoto();
            }
        });

    }

    private void setupTitleWatcher() {
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so surrounding spaces don't use up the 40: "  abc " has
                // length 3 and shows 37. The count goes negative once the title runs past 40.
                String title = et_title.getText().toString().trim();

                restCountBuilder.setLength(0);
                int restCount = 40 - title.length();
                restCountBuilder.append(restCount);
                tv_rest_count.setText(restCountBuilder.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the title hides the add-content bar; Next is marked selected only once
                // the trimmed title reaches 3 characters, the same minimum goToNext enforces.
                String title = et_title.getText().toString().trim();

                if (TextUtils.isEmpty(title)) {
                    if (lin_add_content.getVisibility() == View.VISIBLE) {
                        lin_add_content.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(title) && title.length() >= 3) {
                    tv_next.setSelected(true);
                } else {
                    tv_next.setSelected(false);
                }
            }
        });
    }

    private void setupKeyboardListener() {
        lin_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The root view's height minus the container's height grows when the window is
                // resized for the keyboard. E.g. root 1920 and container 1800 on first layout give
                // a baseline of 120; a later container height of 1000 gives 920, and 920 - 120 =
                // 800 > 200, so the keyboard counts as open.
                int screenHeight = lin_container.getRootView().getHeight();
                int myHeight = lin_container.getHeight();
                int heightDiff = screenHeight - myHeight;
                LogUtil.logDebugWithTag("onGlobalLayout", "screenHeight=" + screenHeight);
                LogUtil.logDebugWithTag("onGlobalLayout", "myHeight=" + myHeight);
                // The first gap seen between the root view and the container is the system bars;
                // a gap more than 200 px above it counts as the soft keyboard being open.
                if (initialHeightDiff == -1) {
                    initialHeightDiff = heightDiff;
                }
                if (heightDiff - initialHeightDiff > 200) {//键盘打开
                    keyboardVisible = true;
                    // The add-content bar is revealed with the keyboard only when the list view is
                    // showing; a closed keyboard hides both the bar and the hide button.
                    if (listView.getVisibility() == View.VISIBLE) {
                        lin_add_content.setVisibility(View.VISIBLE);
                    }
                    img_hide.setVisibility(View.VISIBLE);
                } else {//键盘关闭
                    keyboardVisible = false;
                    lin_add_content.setVisibility(View.GONE);
                    img_hide.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.img_hide, R.id.tv_next, R.id.tv_post,
            R.id.img_photo, R.id.img_topic})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Hides the keyboard before handleBack, which in draft mode keeps the screen open
                // until the draft save replies.
                KeyboardUtils.hideKeyboard(PostOneQuestionActivity.this);
                handleBack();
                break;
            case R.id.img_hide:
                KeyboardUtils.hideKeyboard(PostOneQuestionActivity.this);
                break;
            case R.id.img_photo://检测权限-打开图片选择器-上传图片
                choosePhoto();
                break;
            case R.id.tv_next://跳转至选择话题页面
                // Next proceeds only when ClickUtils.isFastClick, given a 3000 ms window for this
                // view id, reports no fast click.
                if (!ClickUtils.isFastClick(R.id.tv_next, 3000L)) {
                    goToNext();
                }
                break;
            case R.id.img_topic://选择话题
                openTopicChooser();
                break;
        }
    }

    private void goToNext() {
        // The trimmed title is validated first, empty and then under 3 characters, each with its
        // own toast; only a valid title builds the intent.
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(getString(R.string.default_124));//问题标题不能为空
        } else if (title.length() < 3) {//问题标题不能少于3个字符
            ToastUtil.showToast(getString(R.string.default_125));
        } else {
            // A full-width question mark is appended unless the title already ends with one, e.g.
            // "how to x" becomes "how to x？".
            if (!title.endsWith("？")) {
                title = title + "？";
            }
            String content = et_content.getText().toString().trim();

            StringBuilder builder = new StringBuilder();
            List<String> list = new ArrayList<>();
            list.addAll(photoAdapter.getImages());
            // The placeholder is stripped and the rest joined with commas and no trailing comma,
            // e.g. [a, b, add_photo] gives "a,b"; with no photos the string is empty.
            if (list.contains("add_photo")) {
                list.remove("add_photo");
            }
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    builder.append(list.get(i));
                } else {
                    builder.append(list.get(i)).append(",");
                }
            }

            String images = builder.toString();
            Intent intent = new Intent(PostOneQuestionActivity.this, ChooseTopicActivity.class);
            // Sends everything the topic screen needs: current topics, text, joined images, the
            // mode flag and the question id; request code 5 brings its result back to
            // onActivityResult.
            intent.putExtra("topics", (Serializable) topics);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("images", images);
            intent.putExtra("not_save_draft", notSaveDraft);
            intent.putExtra("id", questionId);
            startActivityForResult(intent, 5);
        }
    }

    public void openTopicChooser() {
        // Opens the same topic screen with only the current topics; a result carrying data under
        // request 5 then replaces the topic list.
        Intent intent = new Intent(PostOneQuestionActivity.this, ChooseTopicActivity.class);
        intent.putExtra("topics", (Serializable) topics);
        startActivityForResult(intent, 5);
    }

    private void handleBack() {
        // In draft mode, exiting waits on the save: exitAfterSave makes the request-20 reply
        // finish the activity. In edit mode the screen closes at once without saving.
        if (!notSaveDraft) {
            exitAfterSave = true;
            saveDraft();
        } else {
            finish();
        }
    }

    private void saveDraft() {
        String title = et_title.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        StringBuilder builder = new StringBuilder();
        List<String> list = new ArrayList<>();
        list.addAll(photoAdapter.getImages());
        if (list.contains("add_photo")) {
            list.remove("add_photo");
        }

        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                builder.append(list.get(i));
            } else {
                builder.append(list.get(i)).append(",");
            }
        }

        String images = builder.toString();
        // This local topics shadows the field, which is read as this.topics. Ids are joined like
        // images: topics with ids 4 and 9 give "4,9", and no topics give an empty string.
        String topics = "";
        if (this.topics != null && this.topics.size() > 0) {
            StringBuilder topicBuilder = new StringBuilder();
            List<Topic> topicList = new ArrayList<>();
            topicList.addAll(this.topics);
            int topicSize = topicList.size();
            for (int i = 0; i < topicSize; i++) {
                long id = topicList.get(i).getId();
                if (i == topicSize - 1) {
                    topicBuilder.append(id);
                } else {
                    topicBuilder.append(id).append(",");
                }
            }

            topics = topicBuilder.toString();
        }
        // Request code 20 sends the reply to the draft branches of onSucceed and onFailed.
        ApiRequests2.postQuestion(this, this, 20, true, title,
                content, images, topics, true);
    }

    private void choosePhoto() {
        // A full list is six entries with a real image last, i.e. six photos and no placeholder;
        // any other state, such as five photos plus the placeholder, goes on to the permission
        // check.
        if (photoAdapter.getImages().size() == 6
                && !TextUtils.equals(photoAdapter.getImages().get(photoAdapter.getImages().size() - 1), "add_photo")) {
            ToastUtil.showToast(getString(R.string.default_123));//最多添加6张图片
        } else {
            checkPermissions();
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        // Dispatches on the request code given when each call was made; codes with no case are
        // ignored.
        switch (what) {
            case 7://问题详情
                QuestionInfo questionInfo = (QuestionInfo) bean;

            // Edit-mode fill: the title and any non-empty content replace the fields, and a
            // non-empty image list replaces the adapter's list, with the placeholder added only
            // under six images so a full set shows no add button. Topics are replaced only when
            // the reply has some.
            if (questionInfo != null && questionInfo.getData() != null) {
                QuestionInfo.QuestionInfoDetail questionInfoDetail = questionInfo.getData();
                if (questionInfoDetail != null) {
                    Question question = questionInfoDetail.getQuestion();
                    et_title.setText(question.getTitle());
                    if (!TextUtils.isEmpty(question.getContent())) {
                        et_content.setText(question.getContent());
                    }

                    List<String> imgsList = question.getImgList();
                    if (imgsList != null && imgsList.size() > 0) {
                        photoAdapter.getImages().clear();
                        photoAdapter.getImages().addAll(imgsList);
                        if (imgsList.size() < 6) {
                            photoAdapter.getImages().add("add_photo");
                        }
                        photoAdapter.notifyDataSetChanged();
                    }

                    List<Topic> topicList = question.getTopicList();
                    if (topicList != null && topicList.size() > 0) {
                        topics = topicList;
                    }
                }
            }
                break;
            case 12://草稿箱的草稿
                // Same fill as the question branch but from the draft data; a bean of another type
                // is ignored.
                if (bean instanceof QuestionDraft) {
                    QuestionDraft questionDraft = (QuestionDraft) bean;
                    if (questionDraft != null && questionDraft.getData() != null) {
                        QuestionDraft.QuestionDraftData questionDraftData = questionDraft.getData();
                        if (questionDraftData != null) {
                            et_title.setText(questionDraftData.getTitle());
                            if (!TextUtils.isEmpty(questionDraftData.getContent())) {
                                et_content.setText(questionDraftData.getContent());
                            }

                            List<String> imgsList = questionDraftData.getImages();
                            if (imgsList != null && imgsList.size() > 0) {
                                photoAdapter.getImages().clear();
                                photoAdapter.getImages().addAll(imgsList);
                                if (imgsList.size() < 6) {
                                    photoAdapter.getImages().add("add_photo");
                                }
                                photoAdapter.notifyDataSetChanged();
                            }

                            List<Topic> topicList = questionDraftData.getTopics();
                            if (topicList != null && topicList.size() > 0) {
                                topics = topicList;
                            }
                        }
                    }
                }
                break;
            case 13://上传单张图片
                OnePhoto onePhoto = (OnePhoto) bean;
                if (onePhoto != null && !TextUtils.isEmpty(onePhoto.getData())) {
                    // An empty list first gets the placeholder so the new image can go before it.
                    // E.g. [x, add_photo] has size 2, so the upload goes in at index 1, giving [x,
                    // new, add_photo]. When the insert makes seven entries, six photos plus the
                    // placeholder, index 6 (where the placeholder ends up) is dropped.
                    if (photoAdapter.getImages().size() == 0) {
                        photoAdapter.getImages().add("add_photo");
                    }
                    int i = photoAdapter.getImages().size() - 1 >= 0 ? photoAdapter.getImages().size() - 1 : 0;
                    photoAdapter.getImages().add(i, onePhoto.getData());//把图片添加在加号按钮左边
                    if (photoAdapter.getImages().size() == 7) {
                        photoAdapter.getImages().remove(6);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case 16://确认发布
                PostQuestion postQuestion = (PostQuestion) bean;

                // The published question's id opens its detail screen before this one finishes.
                if (postQuestion != null && postQuestion.getData() != null) {
                    ToastUtil.showToast(getString(R.string.post_success));//发表成功
                    long id = postQuestion.getData().getId();
                    Intent intent = new Intent(PostOneQuestionActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("question_id", id);
                    startActivity(intent);
                    finish();
                }
                break;
            case 20://发表问题草稿
                // Only a save started from handleBack closes the screen; otherwise the draft reply
                // changes nothing.
                if (exitAfterSave) {
                    finish();
                }
                break;
            case 64://发表问题成功
                // Reports success to the caller with RESULT_OK; also reached from onActivityResult
                // with a null bean, which this branch does not read.
                ToastUtil.showToast(getString(R.string.post_success));
                setResult(RESULT_OK);
                finish();
                break;

        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Any server message is toasted first, whichever request failed.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (what) {
            case 20://发表问题草稿
                // A failed exit save still closes the screen, so a draft error doesn't keep the
                // user here.
                if (exitAfterSave) {//退出时保存草稿
                    finish();
                }
                break;
        }
    }

    private void checkPermissions() {
        // Storage read, storage write and camera are requested together under code 4; if the check
        // returns true the selector opens here, otherwise code 4 is handled in
        // onRequestPermissionsResult.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(EnumPermission.STORAGE_READ.getPermission(), EnumPermission.STORAGE_READ.getName());
        hashMap.put(EnumPermission.STORAGE_WRITE.getPermission(), EnumPermission.STORAGE_WRITE.getName());
        hashMap.put(EnumPermission.CAMERA.getPermission(), EnumPermission.CAMERA.getName());
        boolean checkPassed = PermissionUtil.requestPermissions(PostOneQuestionActivity.this, hashMap, 4);
        if (checkPassed) {
            openImageSelector();
        }
    }

    //打开图片选择器
    private void openImageSelector() {
        ImageSelectorActivity.start(PostOneQuestionActivity.this, 3,
                2, true, true, true);
    }

    /**
     * 在申请动态权限后执行的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4://图片选择 读写、相机权限回调结果
                // Counts granted entries and opens the selector only when all were granted; e.g.
                // three results with two granted give 2 of 3, so the denial dialog appears, whose
                // confirm leads to the app's system settings.
                int allPermissonsHasPassed = 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//0表示PERMISSION_GRANTED，-1表示PERMISSION_DENIED
                        allPermissonsHasPassed = allPermissonsHasPassed + 1;
                    }
                }
                if (allPermissonsHasPassed == grantResults.length) {
                    openImageSelector();
                } else {
                    PermissionFailedDialog dialog = new PermissionFailedDialog(PostOneQuestionActivity.this,
                            getString(R.string.default_121));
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
        // The base class still receives the result after this handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 打开app设置页面
     */
    private void openAppSettings() {
        // Opens this app's details page in system settings; returning from it arrives as request
        // 3, where the three permissions are checked again.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception here, such as a null outputList, is printed and swallowed rather than
        // crashing the screen.
        try {


            // Checked regardless of resultCode; the selector reopens only when all three
            // permissions are now held, otherwise a failure toast shows.
            if (requestCode == 3) {//从手机设置中返回
                if (PermissionUtil.hasPermission(PostOneQuestionActivity.this, EnumPermission.STORAGE_READ.getPermission())
                        && PermissionUtil.hasPermission(PostOneQuestionActivity.this, EnumPermission.STORAGE_WRITE.getPermission())
                        && PermissionUtil.hasPermission(PostOneQuestionActivity.this, EnumPermission.CAMERA.getPermission())) {
                    openImageSelector();
                } else {
                    ToastUtil.showToast(getString(R.string.permission_application_failed));//权限申请失败
                }
            }
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 5:
                        if (data != null) {
                            // A result with data replaces the topics with the returned list (null
                            // if the extra is absent); in draft mode a result without data closes
                            // the screen without another draft save.
                            topics = (List<Topic>) data.getSerializableExtra("topics");
                        } else if (notSaveDraft) {
                            // the topic screen saved the edit (its request 64)
                            onSucceed(64, null);
                        } else {
                            finish();
                        }
                        break;
                    case 66://选择图片
                        // Only the first selected path is used; its decoded bitmap is compared
                        // with 5242880, i.e. 5 × 1024 × 1024 for the 5M limit, before upload under
                        // code 13, whose reply inserts the image in onSucceed.
                        List<String> selectedImgPaths = (ArrayList<String>) data.getSerializableExtra("outputList");
                        Bitmap bitmap = BitmapFactory.decodeFile(selectedImgPaths.get(0));
                        if ((BitmapUtils.getBitmapSize(bitmap)) > (5242880)) {//大于5M
                            ToastUtil.showToast(getString(R.string.default_122));//上传图片不能大于5M
                        } else {
                            ApiRequests2.uploadPhoto(PostOneQuestionActivity.this, PostOneQuestionActivity.this,
                                    13, bitmap);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
