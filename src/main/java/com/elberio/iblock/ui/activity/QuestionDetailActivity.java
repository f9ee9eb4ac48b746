/*
 * Shows one question, found by the "question_id" extra, with a list header that holds its title,
 * collapsible content, images, topics, follow and answer counts. Below the header the list shows
 * the answers, recommended users to invite, or an empty-state layout. Each server call goes
 * through ApiRequests2 with this activity as BeanCallback and an integer code, and onSucceed and
 * onFailed switch on that same code to update the views. The question load (code 7) serves the
 * first load, pull-to-refresh and load-more; the loading flag lets only one run at a time, and
 * which spinner is still running when the reply arrives decides which display path runs. The
 * follow and auto-invite toggles change their selected state only after a successful reply, not
 * when tapped.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.adapter.AnswersAdapter;
import com.elberio.iblock.ui.adapter.ImagesForPostOneQuestionAdapter;
import com.elberio.iblock.ui.adapter.RecommendedInvitationAdapter;
import com.elberio.iblock.ui.adapter.TopicsForPostOneQuestionAdapter;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.PostAnswer;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.ui.bean.QuestionInfo;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.DensityUtils;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.TextEllipsis;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.dialog.ShareDialo;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情
 *
 */
public class QuestionDetailActivity extends BaseActivity implements BeanCallback {
    @BindView(R.id.lin_invite_answer)
    LinearLayout lin_invite_answer;
    @BindView(R.id.lin_answer_question)
    LinearLayout lin_answer_question;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_answer_text)
    TextView tv_answer_text;
    @BindView(R.id.rel_share)
    RelativeLayout rel_share;
    @BindView(R.id.img_concern)
    ImageView img_concern;

    /**
     * Views from the header layout, found in initHeader rather than bound by ButterKnife, because
     * the header is inflated on its own and added to the list.
     */
    LinearLayout noneLayout;
    LinearLayout recommendedPeopleLayout;
    LinearLayout sortLayout;
    TextView titleView;
    TextView simpleContentView;
    TextView contentView;
    RecyclerView photoRecycler;
    RecyclerView topicRecycler;
    TextView concernView;
    TextView peopleCountView;
    TextView questionsCountView;
    ImageView switchImage;
    /**
     * Footer with the link to the full invite screen; showAnswers adds it only for the asker's own
     * question, and onRefresh removes it.
     */
    private View footerView;
    View headerView;
    private AnswersAdapter answersAdapter;
    private RecommendedInvitationAdapter recommendedAdapter;
    TextView findMoreView;
    private ImagesForPostOneQuestionAdapter imagesAdapter;
    private TopicsForPostOneQuestionAdapter topicsAdapter;

    /**
     * 0 shows the empty-state layout, 1 shows answers and is the only mode in which load-more
     * requests run, 2 shows recommended users for the asker's own question; set by showAnswers.
     */
    private int listMode;
    private long questionId;
    /**
     * Last answer page that returned data; reset to 1 on refresh and advanced only by
     * appendAnswers when a page is non-empty, so load-more always asks for answerPage + 1.
     */
    private int answerPage = 1;
    /**
     * True while a code-7 request is in flight; cleared in both onSucceed and onFailed so later
     * requests are not blocked.
     */
    private boolean loading;
    /**
     * Latest reply to the question load; null until the first success, which is why the click
     * handlers check it before reading the question.
     */
    private QuestionInfo questionInfo;
    /**
     * Sort order passed to every question load; nothing in this class changes it from 1.
     */
    private int sortType = 1;
    /**
     * User id of the most recent invite, kept so the code-22 success can mark that user as
     * invited; a second invite sent before the first reply replaces it.
     */
    private long targetUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qusetion_detal);
        // Binding must come before initViews, which uses the bound listView and refreshLayout.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void loadData() {
        // Falls back to -1 when the extra is missing, and the request is still made with that id.
        questionId = getIntent().getLongExtra("question_id", -1);
        requestAnswers(answerPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wxShareSent flag is cleared before anything else, so the event is reported once per
        // share even if onResume runs again.
        if (MyApplication.wxShareSent) {
            MyApplication.wxShareSent = false;
            String token = MyApplication.getInstance().getToken();
            long stringId = questionId;
            String type = "question";
            long time = System.currentTimeMillis();
            // The signed string joins token, id, type and time; for example, token "abc", id 15
            // and time 1000 give "abcid15typequestion1000", and its MD5 digest is Base64-encoded.
            String format = "%sid%dtype%s%d";
            String md5 = "";
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                md5 = Base64.encodeToString(m.digest(String.format(format, token, stringId, type, time).getBytes()), Base64.DEFAULT);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // trim drops the line break that Base64.DEFAULT appends, and the same time value goes
            // out with the signature so the two match.
            ApiRequests2.sendSignedEvent(this, this, 82, type, stringId, time, md5.trim());

        }
    }


    /**
     * Order matters: initHeader must run before initImagesList and initTopicsList, which use the
     * recyclers that it finds in the header.
     */
    private void initViews() {
        setShareVisibility(View.VISIBLE);
        initRecommendedAdapter();
        initAnswersAdapter();
        initHeader();
        setupRefresh();
        initImagesList();
        initTopicsList();
    }


    /**
     * Starts a question load for the given page unless one is already running; in that case it
     * only stops the refresh and load-more spinners so they do not spin with no request of their
     * own. answerPage itself changes only in appendAnswers and on refresh.
     */
    private void requestAnswers(int ansPage) {
        if (!loading) {
            loading = true;
            ApiRequests2.loadQuestionInfo(this, this, 7, questionId, sortType, true, ansPage, false);
        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (refreshLayout.isLoading()) {
                refreshLayout.setLoading(false);
            }
        }

    }

    private void setupRefresh() {
        refreshLayout.setColorSchemeResources(R.color.app_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a running request is refused, and its spinner stops at once.
                if (loading) {
                    refreshLayout.setRefreshing(false);
                    return;
                }

                // Both footers are dropped before reloading, since showAnswers and appendAnswers
                // may add them again; each removal is wrapped on its own so that one failure does
                // not skip the other or the reload.
                try {
                    listView.removeFooterView(footerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    listView.removeFooterView(getStatusBarView());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Refresh restarts paging, and the reply goes to showCounts because the refresh
                // spinner is still on when it arrives.
                answerPage = 1;
                requestAnswers(answerPage);

            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more applies only while answers are listed; for example, with answerPage 2
                // it asks for page 3.
                if (listMode == 1) {
                    requestAnswers(answerPage + 1);
                }
            }
        });

        refreshLayout.setOnMyScrollListener(new RefreshLayout.OnMyScrollListener() {
            @Override
            public void onMyScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header's top goes negative as it scrolls off; once it has moved at least
                // 20dp, the toolbar shows the question title and the follow icon. For example,
                // with minValue 60, a top of -45 keeps them hidden and a top of -80 shows them.
                int top = headerView.getTop();
                int scrollY = Math.abs(top);
                int minValue = DensityUtils.dp2px(20);
                LogUtil.logDebug("minValue: " + minValue + " scrollY: " + scrollY);
                if (scrollY < minValue) {
                    setTitleText("");
                    img_concern.setVisibility(View.GONE);
                } else {
                    String title = titleView.getText().toString().trim();
                    setTitleText(title);
                    img_concern.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initHeader() {
        // Inflated without a parent because ListView.addHeaderView attaches it below.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_question, null);
        titleView = ButterKnife.findById(headerView, R.id.tv_title);
        simpleContentView = ButterKnife.findById(headerView, R.id.tv_simple_content);
        contentView = ButterKnife.findById(headerView, R.id.tv_content);
        photoRecycler = ButterKnife.findById(headerView, R.id.rv_photo);
        topicRecycler = (RecyclerView) ButterKnife.findById(headerView, R.id.rv_topic);
        concernView = ButterKnife.findById(headerView, R.id.tv_concern);
        peopleCountView = ButterKnife.findById(headerView, R.id.tv_people_count);
        sortLayout = ButterKnife.findById(headerView, R.id.lin_sort);
        questionsCountView = ButterKnife.findById(headerView, R.id.tv_questions_count);
        recommendedPeopleLayout = ButterKnife.findById(headerView, R.id.lin_recommended_people);
        switchImage = ButterKnife.findById(headerView, R.id.img_switch);
        noneLayout = ButterKnife.findById(headerView, R.id.lin_none);
        // Auto-invite starts selected; showAnswers sets it from the question when the asker views
        // their own question.
        switchImage.setSelected(true);
        concernView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state; the view flips only in the code-19
                // success branch.
                followQuestion(!concernView.isSelected());
            }
        });
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite of the current auto-invite state; switchImage flips only
                // in the code-21 success branch.
                ApiRequests2.sendInvitation(QuestionDetailActivity.this,
                        QuestionDetailActivity.this, 21, questionId, !switchImage.isSelected());
            }
        });

        peopleCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionDetailActivity.this, ConcernListActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("id", questionId);
                startActivity(intent);
            }
        });

        //footer
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_invite_people, null);
        findMoreView = ButterKnife.findById(footerView, R.id.tv_find_more);
        findMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionDetailActivity.this, InviteActivity.class);
                intent.putExtra("question_id", questionId);
                // The footer is only added by showAnswers, which runs after questionInfo has been
                // set from a reply, so questionInfo is loaded when this click can happen.
                intent.putExtra("question", questionInfo.getData().getQuestion());
                startActivity(intent);
            }
        });
        // The header is added before any adapter is set, and the null adapter makes the list show
        // the header alone until a reply sets the answers or recommended adapter.
        listView.addHeaderView(headerView);
        listView.setAdapter(null);
    }

    private void initAnswersAdapter() {
        // Created here, but attached to the list only by showAnswers when answers exist.
        answersAdapter = new AnswersAdapter(this);
    }

    private void initTopicsList() {
        topicRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topicsAdapter = new TopicsForPostOneQuestionAdapter(this);
        topicRecycler.setItemAnimator(new DefaultItemAnimator());
        topicRecycler.setAdapter(topicsAdapter);
        topicRecycler.setHasFixedSize(true);
        topicRecycler.setNestedScrollingEnabled(false);


    }

    private void initImagesList() {
        photoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesAdapter = new ImagesForPostOneQuestionAdapter(this);
        photoRecycler.setItemAnimator(new DefaultItemAnimator());
        photoRecycler.setAdapter(imagesAdapter);
        photoRecycler.setHasFixedSize(true);
        photoRecycler.setNestedScrollingEnabled(false);
        imagesAdapter.setListener(new ImagesForPostOneQuestionAdapter.PostImageListener() {
            @Override
            public void onPhotoClick(int position) {
                Intent intent = new Intent(QuestionDetailActivity.this, ImagesActivity.class);
                intent.putExtra("position", position);
                // The adapter's list is cast to ArrayList so it can go into the intent as a
                // serializable extra.
                intent.putExtra("imgsList", (ArrayList) imagesAdapter.getImages());
                startActivity(intent);
            }

            @Override
            public void onAddPhotoClick() {


            }
        });
    }


    private void initRecommendedAdapter() {
        recommendedAdapter = new RecommendedInvitationAdapter(this);
        recommendedAdapter.setOnInviteListener(new RecommendedInvitationAdapter.OnInviteListener() {
            @Override
            public void onInvite(long userId) {
                // The adapter reports the tapped user's id; the code-22 reply then marks that
                // user's row.
                inviteUser(userId);
            }
        });
    }

    private void followQuestion(boolean isFollow) {
        // The follow state goes out as the string "true" or "false".
        ApiRequests2.followItem(this, this, 19, questionId, String.valueOf(isFollow));
    }


    @OnClick({R.id.lin_answer_question, R.id.lin_invite_answer, R.id.img_concern, R.id.rel_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_invite_answer://邀请他人回答
                // Both branches need a login and a loaded question, since the invite screen
                // receives the question object itself.
                if (checkLogin()) {
                    if (questionInfo != null) {
                        if (questionInfo.getData() != null) {
                            if (questionInfo.getData().getQuestion() != null) {
                                Intent intent = new Intent(this, InviteActivity.class);
                                intent.putExtra("question_id", questionId);
                                intent.putExtra("question", questionInfo.getData().getQuestion());
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case R.id.lin_answer_question: //回答
                if (checkLogin()) {
                    if (questionInfo != null) {
                        if (questionInfo.getData() != null) {
                            Question question = questionInfo.getData().getQuestion();
                            if (question != null) {
                                // A positive answer id means the user has already answered, so the
                                // existing answer opens; otherwise the answer editor opens with
                                // request code 6, which onActivityResult handles.
                                if (question.getAnswerId() > 0) {
                                    Intent intent = new Intent(this, AnswerDetailActivity.class);
                                    intent.putExtra("answer_id", question.getAnswerId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(this, AnswerQuestionActivity.class);
                                    intent.putExtra("question_id", question.getId());
                                    intent.putExtra("question_title", question.getTitle());
                                    startActivityForResult(intent, 6);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.img_concern:
                followQuestion(!concernView.isSelected());
                break;
            case R.id.rel_share:
                // 2 is the default kind; it becomes 1 only when a logged-in user's id equals the
                // question owner's id.
                int operateKind = 2;
                if (questionInfo != null) {
                    long ownerId = questionInfo.getData().getQuestion().getOwner().getId();
                    String token = MyApplication.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            if (userInfo.getData().getId() == ownerId) {
                                operateKind = 1;
                            }
                        }

                    }
                    ShareDialo dialog = new ShareDialo(this);
                    dialog.setShareKind(1).setQuestion(questionInfo.getData().getQuestion())
                            .setOperateKind(operateKind)
                            .setListener(new ShareDialo.ShareActionListener() {
                                @Override
                                public void onDeleted() {
                                    // Delete from the dialog sends code 18, and its success closes
                                    // this screen.
                                    ApiRequests2.deleteFollow(QuestionDetailActivity.this,
                                            QuestionDetailActivity.this, 18, questionId);
                                }

                                @Override
                                public void onChange() {

                                }
                            }).show();
                }
                break;
        }
    }

    /**
     * Called from the recommended adapter's listener; it stores the id before the request so the
     * reply can find the matching row.
     */
    public void inviteUser(long userId) {
        targetUserId = userId;
        ApiRequests2.inviteUser(this, this, 22, questionId, userId);
    }


    /**
     * First-load path: fills the header, then chooses the list mode.
     */
    private void showQuestion(QuestionInfo questionInfo) {
        showQuestionDetail(questionInfo);
        showAnswers(questionInfo);
    }

    /**
     * Refresh path: updates only the two counts and re-runs showAnswers with the fresh first page;
     * the title, content, images and follow state keep their earlier values.
     */
    private void showCounts(QuestionInfo questionInfo) {
        Question baseQuestion = questionInfo.getData().getQuestion();
        if (baseQuestion != null) {

            peopleCountView.setText(NumberFormatUtil.formatCount(baseQuestion.getFollowCount()) + getString(R.string.default_46));
            questionsCountView.setText(getString(R.string.default_194)
                    + NumberFormatUtil.formatCount(baseQuestion.getAnswerCount()) + getString(R.string.default_195));

            showAnswers(questionInfo);
        }
    }

    /**
     * Load-more path: a non-empty page is appended and advances answerPage, for example from 1 to
     * 2 after page 2 arrives. An empty page means the end: the view from getStatusBarView() is
     * then added as a footer once, and only if answers are already shown and no footer exists yet.
     */
    private void appendAnswers(QuestionInfo baseQuestionInfo) {
        if (baseQuestionInfo != null && baseQuestionInfo.getData() != null) {
            List<Answer> answers = baseQuestionInfo.getData().getAnswers();
            if (answers != null && answers.size() > 0) {
                answerPage++;
                answersAdapter.getAnswers().addAll(answers);
                answersAdapter.notifyDataSetChanged();
            } else {
                if (listView.getFooterViewsCount() == 0) {
                    if (answersAdapter.getAnswers() != null && answersAdapter.getAnswers().size() > 0) {
                        listView.addFooterView(getStatusBarView());
                    }
                }
            }
        }
    }


    /**
     * The one-line summary is the content plus an image suffix. If it overflows one line, or
     * images exist, it is shown with an expand link; otherwise the summary is hidden and the full
     * content is shown directly.
     */
    private void showQuestionDetail(QuestionInfo baseQuestionInfo) {
        Question baseQuestion = baseQuestionInfo.getData().getQuestion();
        if (baseQuestion != null) {
            titleView.setText(baseQuestion.getTitle());
            String simpleContent = baseQuestion.getContent();
            boolean hasImgs = baseQuestion.getImgList() != null && baseQuestion.getImgList().size() > 0;
            if (hasImgs) {
                simpleContent = simpleContent + getString(R.string.default_127);
            }
            if (!TextUtils.isEmpty(simpleContent)) {
                boolean more = false;
                if (TextEllipsis.isTextOverflow(simpleContentView, 1, simpleContent)) {
                    more = true;
                } else {
                    // Text that fits on one line still gets the expand link when images exist,
                    // because the expand click is what shows the image strip.
                    if (hasImgs) {
                        more = true;
                        simpleContent = simpleContent + "替换用";
                    } else {
                        simpleContentView.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);

                    }

                }
                if (more) {
                    String text = simpleContent;
                    String expandText = getString(R.string.expand);
                    int ellipsisColor = getResources().getColor(R.color.text_color_03);
                    int expandColor = getResources().getColor(R.color.text_color_01);
                    // Expanding swaps the one-line summary for the full content, and shows the
                    // content and the image strip only when they have something in them.
                    TextEllipsis.ClickMoreListener moreListener = new TextEllipsis.ClickMoreListener() {
                        @Override
                        public void onMoreClick() {
                            simpleContentView.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(contentView.getText().toString())) {
                                contentView.setVisibility(View.VISIBLE);
                            }
                            if (imagesAdapter.getItemCount() > 0) {
                                photoRecycler.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onTextClick() {

                        }
                    };
                    TextEllipsis.setEllipsisText(simpleContentView, text, expandText, ellipsisColor, expandColor, moreListener);
                }
            } else {
                // With no content and no images, the summary line is hidden.
                simpleContentView.setVisibility(View.GONE);
            }

            // The full content and the images are set whether or not they start out visible, so
            // the expand click only has to change visibility.
            contentView.setText(baseQuestion.getContent());
            imagesAdapter.setImages(baseQuestion.getImgList());

            // The topic strip is shown only when topics exist; otherwise its visibility is left as
            // the layout set it.
            if (baseQuestion.getTopicList() != null && baseQuestion.getTopicList().size() > 0) {
                topicRecycler.setVisibility(View.VISIBLE);
                topicsAdapter.setTopics(baseQuestion.getTopicList());
            }
            peopleCountView.setText(NumberFormatUtil.formatCount(baseQuestion.getFollowCount()) + getString(R.string.default_46));
            // The label, the header button and the toolbar icon are all set from the server's
            // follow flag so they start in step, and the code-19 reply later flips all three
            // together.
            if (baseQuestion.isFollow()) {
                concernView.setText(getString(R.string.has_concerned));
                concernView.setSelected(true);
                img_concern.setSelected(true);
            } else {
                concernView.setText(getString(R.string.default_45));
                concernView.setSelected(false);
                img_concern.setSelected(false);
            }
            questionsCountView.setText(getString(R.string.default_194)
                    + NumberFormatUtil.formatCount(baseQuestion.getAnswerCount()) + getString(R.string.default_195));

            String answerText = getString(R.string.answer_the_question);

            // Button label: an existing answer takes precedence over a draft, which takes
            // precedence over the default text.
            if (baseQuestion.getAnswerId() > 0) {
                answerText = getString(R.string.default_128);
            } else {
                if (baseQuestion.isHasDraft()) {
                    answerText = getString(R.string.default_129);
                }
            }
            tv_answer_text.setText(answerText);
        }
    }

    /**
     * Chooses the list mode. Answers present gives mode 1. Otherwise a logged-out user or someone
     * else's question gives mode 0 with the empty layout, and the asker's own question gives mode
     * 2 with the recommended users and the find-more footer.
     */
    private void showAnswers(QuestionInfo baseQuestionInfo) {
        Question baseQuestion = baseQuestionInfo.getData().getQuestion();
        List<Answer> answers = baseQuestionInfo.getData().getAnswers();
        List<Owner> recommendedOwners = baseQuestionInfo.getData().getUsers();
        if (answers != null && answers.size() > 0) {
            listMode = 1;
            answersAdapter.setAnswers(answers);
            listView.setAdapter(answersAdapter);
        } else { //没有回答
            String token = MyApplication.getInstance().getToken();
            if (TextUtils.isEmpty(token)) { //未登录
                listMode = 0;
                noneLayout.setVisibility(View.VISIBLE);
            } else { //已登录
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // Counts as the user's own question when the logged-in user's id equals the
                // owner's id; missing user info counts as not their own.
                boolean mine = userInfo != null && (userInfo.getData().getId() == baseQuestion.getOwner().getId());

                if (mine) { //我提出的问题
                    listMode = 2;
                    recommendedAdapter.setOwners(recommendedOwners);
                    listView.setAdapter(recommendedAdapter);
                    switchImage.setSelected(baseQuestion.isAutoInvite());

                    recommendedPeopleLayout.setVisibility(View.VISIBLE);
                    listView.addFooterView(footerView);
                } else { //不是我提出的问题
                    listMode = 0;
                    noneLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 6 (the answer editor) with RESULT_OK. With data, the button
        // gets the answered label and the new answer id is stored on the question, so the next tap
        // opens the answer instead of the editor; without data it gets the draft label. The catch
        // covers a missing postAnswer extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    try {
                        if (data != null) {
                            tv_answer_text.setText(getString(R.string.default_128));
                            PostAnswer postAnswer = (PostAnswer) data.getSerializableExtra("postAnswer");
                            if (questionInfo != null) {
                                if (questionInfo.getData() != null) {
                                    Question question = questionInfo.getData().getQuestion();
                                    if (question != null) {
                                        question.setAnswerId(postAnswer.getData().getId());
                                    }
                                }
                            }

                        } else {
                            tv_answer_text.setText(getString(R.string.default_129));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    @Override
    public void onSucceed(int whatValue, BaseBean bean) {
        switch (whatValue) {
            case 7:
                // The spinner still running tells which request this reply answers: refresh goes
                // to showCounts, load-more to appendAnswers, and neither to the first-load
                // showQuestion.
                QuestionInfo questionInfo = (QuestionInfo) bean;
                if (questionInfo != null) {
                    this.questionInfo = questionInfo;
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                        showCounts(questionInfo);
                    } else {
                        if (refreshLayout.isLoading()) {
                            refreshLayout.setLoading(false);
                            appendAnswers(questionInfo);
                        } else {
                            showQuestion(questionInfo);
                        }
                    }
                }
                // Cleared even for a null bean so that the next request can start.
                loading = false;
                break;
            case 19:
                // The follow request sent the inverse state, so success flips the label, the
                // header button and the toolbar icon together.
                concernView.setSelected(!concernView.isSelected());
                img_concern.setSelected(!img_concern.isSelected());
                concernView.setText(concernView.isSelected() ? getString(R.string.has_concerned) : getString(R.string.default_45));
                break;
            case 18:
                ToastUtil.showToast(getString(R.string.delete_success));
                finish();
                break;
            case 21:
                // The auto-invite toggle is confirmed, so it flips to the state that the request
                // asked for.
                switchImage.setSelected(!switchImage.isSelected());
                break;
            case 22:
                // Marks only the first owner whose id matches targetUserId, then redraws the list.
                if (recommendedAdapter.getOwners() != null && recommendedAdapter.getOwners().size() > 0) {
                    for (int i = 0; i < recommendedAdapter.getOwners().size(); i++) {
                        Owner owner = recommendedAdapter.getOwners().get(i);
                        if (owner.getId() == targetUserId) {
                            owner.setHasInvite(true);
                            break;
                        }
                    }
                    recommendedAdapter.notifyDataSetChanged();
                }
                break;
            case 82:
                // The reward dialog shows only for a nonzero stored share reward. The value is reset
                // to 0 so it is not shown again.
                if (MyApplication.shareReward != 0.0) {
                    TaskSuccessDialog dialog = new TaskSuccessDialog(this, 3, MyApplication.shareReward);
                    dialog.show();
                    MyApplication.shareReward = 0;
                }
                break;

        }
    }

    @Override
    public void onFailed(int whatValue, BaseBean bean) {
        // The server's message is shown for any failed code.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
        switch (whatValue) {
            // A failed load must stop the spinners and clear the flag; otherwise requestAnswers
            // would refuse every later request.
            case 7:
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                if (refreshLayout.isLoading()) refreshLayout.setLoading(false);
                loading = false;
                break;
        }
    }
}
