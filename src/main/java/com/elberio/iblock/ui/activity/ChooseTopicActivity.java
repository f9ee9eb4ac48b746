/*
 * Lets the user pick up to five topics for a question from a paged list or from search results,
 * shows the picks as removable labels, and then posts the question. The title, content, images,
 * current topics and draft flag arrive as intent extras, and the back actions return the picked
 * topics as the result. Each request carries a code that onSucceed and onFailed switch on: 14 for
 * a list page, 15 for a search page, 16 for a new post and 64 for a draft update. The list and
 * search share pageIndex, which every text change resets to 1.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ClickUtils;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.TopicAdapter;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.FindTopic;
import com.elberio.iblock.ui.bean.PostQuestion;
import com.elberio.iblock.ui.bean.Topic;
import com.elberio.iblock.ui.bean.TopicList;
import com.elberio.iblock.view.LabelViewGroup;
import com.elberio.iblock.view.LoadListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签的选择
 */


public class ChooseTopicActivity extends BaseActivity implements BeanCallback {


    @BindView(R.id.rel_text)
    RelativeLayout rel_text;
    @BindView(R.id.listView)
    LoadListView listView;
    @BindView(R.id.labelViewGroup)
    LabelViewGroup labelViewGroup;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    /**
     * Holds whichever rows were loaded last, whether from the plain list or from a search;
     * responses 14 and 15 either replace its data or append to it.
     */
    private TopicAdapter topicAdapter;
    /**
     * This list runs parallel to selectedTopics: index i in both lists is the same topic, which
     * label removal depends on.
     */
    private List<String> topicNames = new ArrayList<>();
    /**
     * The last page shown; load-more asks for pageIndex + 1, and only a response that has records
     * moves it forward.
     */
    private int pageIndex = 1;
    private List<Topic> selectedTopics = new ArrayList<>();

    //存入上一个页面的信息
    private String questionTitle;
    private String content;
    private String images;
    //是否草稿箱发来的帖子
    private boolean notSaveDraft;
    /**
     * -1 when the "id" extra is absent; it is used only for a draft update.
     */
    private long draftId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
        ButterKnife.bind(this);
        initToolbar();
        // initToolbar must run first because it creates topicAdapter and the list listeners that
        // the request started here depends on.
        loadIntentData();
    }

    //获取上个界面传回来的信息
    private void loadIntentData() {
        //获取传过来的topicName
        selectedTopics = (List<Topic>) getIntent().getSerializableExtra("topics");
        questionTitle = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        images = getIntent().getStringExtra("images");
        notSaveDraft = getIntent().getBooleanExtra("not_save_draft", false);
        draftId = getIntent().getLongExtra("id", -1);
        // The "topics" extra must be present, since its size is read here; names are copied in the
        // same order so both lists share indexes.
        for (int i = 0; i < selectedTopics.size(); i++) {
            topicNames.add(selectedTopics.get(i).getName());
        }
        refreshLabels();
        // Opening the screen always loads the first page of the plain list with code 14.
        pageIndex = 1;
        loadTopics(pageIndex);
    }

    /**
     * 提交帖子
     */
    private void submitQuestion() {
        // An empty title or one shorter than three characters stops the submission with a toast
        // before any topic checks.
        if (TextUtils.isEmpty(questionTitle)) {
            ToastUtil.showToast(getString(R.string.default_124));
            return;
        }
        if (questionTitle.length() < 3) {
            ToastUtil.showToast(getString(R.string.default_125));
            return;
        }
        // A full-width question mark is appended, so "abc" becomes "abc？". The field itself
        // changes, so a retry finds the mark and does not add it again.
        if (!questionTitle.endsWith("？")) {
            questionTitle = questionTitle + "？";
        }
        if (selectedTopics == null || selectedTopics.size() == 0) {
            ToastUtil.showToast(getString(R.string.default_221));
            return;
        }
        //拼接topic字符串
        StringBuilder topicBuilder = new StringBuilder();
        // The ids are joined with commas and no comma after the last one; ids 3, 7 and 12 give
        // "3,7,12".
        List<Topic> finalTopics = new ArrayList<>();
        finalTopics.addAll(selectedTopics);
        int topicSize = finalTopics.size();
        for (int i = 0; i < topicSize; i++) {
            long id = finalTopics.get(i).getId();
            if (i == topicSize - 1) {
                topicBuilder.append(id);
            } else {
                topicBuilder.append(id).append(",");
            }
        }
        String topic = topicBuilder.toString();
        //筛选是否从草稿箱来的
        if (notSaveDraft) {
            // A draft is updated under its draftId with code 64; a new question is posted with
            // code 16. Each response is handled in onSucceed.
            ApiRequests.updatePost(this, this, 64, questionTitle, content, images, topic, draftId);
        } else {
            ApiRequests2.postQuestion(this, this, 16, false, questionTitle, content, images, topic, true);
        }
    }

    private void loadTopics(int pageIndex) {
        ApiRequests2.loadTopicList(this, this, 14, pageIndex);
    }

    private void initToolbar() {
        setTitleText(getString(R.string.choose_board));
        setRightTextVisibility(View.VISIBLE);
        setRightText(getString(R.string.post));
        setRightTextColor(getResources().getColor(R.color.app_color));
        // The back arrow, like the system back button, returns the current picks rather than just
        // closing.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        // The list and search are set up here so they are ready before loadIntentData sends the
        // first request.
        initList();
        initSearch();
    }

    private void initList() {
        topicAdapter = new TopicAdapter(this);
        topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(Topic topic) {
                addTopic(topic);
            }
        });
        listView.setAdapter(topicAdapter);
        listView.setListener(new LoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The current search text decides which source to page: empty text pages the plain
                // list, and any other text pages the search results.
                String searchKeyword = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeyword)) {
                    loadTopics(pageIndex + 1);
                } else {
                    searchTopics(pageIndex + 1);
                }
            }
        });
    }

    private void initSearch() {
        //先失焦，50ms后再恢复可获取焦点
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
            }
        }, 50);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The old keyword and highlight are cleared at once so they do not linger while
                // the new request is pending; a successful search response sets the highlight
                // again.
                searchKeyword = null;
                topicAdapter.setSearchedText(null);
                // This local variable hides the searchKeyword field for the rest of the method.
                String searchKeyword = et_search.getText().toString().trim();
                img_delete.setVisibility(TextUtils.isEmpty(searchKeyword) ? View.GONE : View.VISIBLE);
                // Every edit restarts at page 1 and sends a request. Empty text hides the
                // no-results view and reloads the plain list.
                pageIndex = 1;
                if (TextUtils.isEmpty(searchKeyword)) {
                    lin_none.setVisibility(View.GONE);
                    loadTopics(pageIndex);
                } else {
                    searchTopics(pageIndex);
                }
            }
        });
    }

    /**
     * Set by searchTopics and read when code 15 succeeds, so the adapter highlights the keyword
     * that was actually sent.
     */
    String searchKeyword;

    private void searchTopics(int pageIndex) {
        searchKeyword = et_search.getText().toString().trim();
        ApiRequests2.findTopic(this, this, 15, pageIndex, searchKeyword);
    }

    private void addTopic(Topic data) {
        String newTopic = data.getName();
        // The label count equals the number of picks, since refreshLabels adds one view per name,
        // so a sixth pick is refused.
        if (labelViewGroup.getChildCount() == 5) {
            ToastUtil.showToast(getString(R.string.default_43));
            return;
        }
        // Duplicates are found by id, not by name.
        for (int i = 0; i < selectedTopics.size(); i++) {
            if (selectedTopics.get(i).getId() == data.getId()) {
                ToastUtil.showToast(getString(R.string.default_224));
                return;
            }
        }
        topicNames.add(newTopic);
        selectedTopics.add(data);
        refreshLabels();
    }

    private void refreshLabels() {
        // All labels are rebuilt from topicNames on every change, which keeps each label's
        // position tag current.
        labelViewGroup.removeAllViewsInLayout();
        if (topicNames != null && topicNames.size() > 0) {
            labelViewGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < topicNames.size(); i++) {
                String topic = topicNames.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_topic, null);
                TextView tv_topic = ButterKnife.findById(view, R.id.tv_topic);
                ImageView img_delete = ButterKnife.findById(view, R.id.img_delete);
                // The tag stores the position at build time; every removal rebuilds all labels, so
                // the tags always match the current indexes.
                img_delete.setTag(i);
                tv_topic.setText(topic);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on a label removes it. The cast to int selects
                        // remove(int index) rather than remove(Object), and the same index is
                        // removed from both parallel lists.
                        topicNames.remove((int) img_delete.getTag());
                        selectedTopics.remove((int) img_delete.getTag());
                        refreshLabels();
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each label gets 2.5 dp of margin above and below and 5 dp to its right.
                params.setMargins(0, DensityUtils.dp2px(2.5f), DensityUtils.dp2px(5), DensityUtils.dp2px(2.5f));
                view.setLayoutParams(params);
                labelViewGroup.addView(view);
            }
        } else {
            labelViewGroup.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_delete, R.id.rel_text})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_text:
                // A submission goes ahead only if ClickUtils.isFastClick does not report a repeat
                // tap on rel_text within the 3,000 ms window.
                if (!ClickUtils.isFastClick(R.id.rel_text, 3000L)) {
                    submitQuestion();
                }
                break;
            case R.id.img_delete:
                et_search.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        //将已选板块传出去
        Intent intent = new Intent();
        // The caller reads the picked topics back from the "topics" extra.
        intent.putExtra("topics", (Serializable) selectedTopics);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSucceed(int req, BaseBean response) {
        switch (req) {
            case 14:
                //成功获取话题列表时调用
                TopicList topicList = (TopicList) response;
                if (topicList != null && topicList.getData() != null) {
                    TopicList.TopicListData data = topicList.getData();
                    boolean hasData = data.getRecords() != null && data.getRecords().size() > 0;
                    //是追加数据还是刷新数据
                    if (listView.isLoading()) {
                        listView.setLoading(false);
                        if (hasData) {
                            pageIndex++;
                            topicAdapter.getTopics().addAll(data.getRecords());
                            topicAdapter.notifyDataSetChanged();
                        } else if (listView.getFooterViewsCount() == 0 && topicAdapter.getTopics() != null && topicAdapter.getTopics().size() > 0) {
                            listView.addFooterView(getStatusBarView());
                        }
                    } else {
                        topicAdapter.setTopics(data.getRecords());
                        if (listView.getFooterViewsCount() != 0) {
                            listView.removeFooterView(getStatusBarView());
                        }
                    }
                }
                break;
            case 15:
                FindTopic findTopic = (FindTopic) response;
                if (findTopic != null && findTopic.getData() != null) {
                    // The highlight is set only when the search response has data; it uses the
                    // keyword saved when the request was sent.
                    topicAdapter.setSearchedText(searchKeyword);
                    List<Topic> findTopicList = findTopic.getData();
                    boolean hasData = findTopicList != null && findTopicList.size() > 0;
                    if (listView.isLoading()) {
                        listView.setLoading(false);
                        if (hasData) {
                            pageIndex++;
                            topicAdapter.getTopics().addAll(findTopicList);
                            topicAdapter.notifyDataSetChanged();
                        } else if (listView.getFooterViewsCount() == 0 && topicAdapter.getTopics() != null && topicAdapter.getTopics().size() > 0) {
                            listView.addFooterView(getStatusBarView());
                        }
                    } else {
                        topicAdapter.setTopics(findTopicList);
                        if (listView.getFooterViewsCount() != 0) {
                            listView.removeFooterView(getStatusBarView());
                        }
                    }
                }
                // The no-results view depends only on the adapter's rows, so it also appears when
                // the response itself was empty.
                if (topicAdapter.getTopics() == null || topicAdapter.getTopics().size() == 0) {
                    lin_none.setVisibility(View.VISIBLE);
                }else {
                    lin_none.setVisibility(View.GONE);
                }
                break;
            case 16:
                //提交问题返回
                PostQuestion postQuestion = (PostQuestion) response;
                if (postQuestion != null && postQuestion.getData() != null) {
                    ToastUtil.showToast(getString(R.string.post_success));
                    // After a successful post, the new question's id opens its detail screen, and
                    // this screen closes with RESULT_OK.
                    long questionId = postQuestion.getData().getId();
                    Intent intent = new Intent(ChooseTopicActivity.this, QuestionDetailActivity.class);
                    intent.putExtra("question_id", questionId);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 64:
                // the edit was saved: PostOneQuestionActivity handles 64 when this returns
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onFailed(int req, BaseBean response) {
        // A failure message from the server is shown whenever one is present, whatever the request
        // code.
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            ToastUtil.showToast(response.getMsg());
        }
        switch (req) {
            case 14:
                // Clearing the loading flag lets load-more fire again; pageIndex does not change,
                // so a retry asks for the same page.
                if (listView.isLoading()) {
                    listView.setLoading(false);
                }
                break;
            case 15:
                if (listView.isLoading()) {
                    listView.setLoading(false);
                }
                break;

        }
    }

}
