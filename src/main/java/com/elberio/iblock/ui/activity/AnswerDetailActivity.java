/*
 * Shows the answers to one question as swipeable AnswerFragment pages, with a bottom bar of vote,
 * comment and favourite actions for the page in view. onCreate reads the starting answer id from
 * the intent and requests its detail with request code 8. Every network reply comes back through
 * onSucceed or onFailed and is routed by that code. renderAnswerDetail appends to answers and
 * fragments in the same order, so currentPosition indexes both lists; swiping past the last page
 * or tapping next asks for more answers after the current one. onResume starts a read timer that
 * onPause reports, and both send values signed with a Base64 MD5 digest.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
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
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.adapter.MyPagerPager;
import com.elberio.iblock.ui.bean.Answer;
import com.elberio.iblock.ui.bean.AnswerDetail;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.ui.fragment.AnswerFragment;
import com.elberio.iblock.view.AppBarStateChangeListener;
import com.elberio.iblock.view.dialog.ShareDialo;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements BeanCallback so that this activity receives every reply, and distinguishes them only
 * by the integer request code passed to each ApiRequests2 call.
 */
public class AnswerDetailActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rel_back)
    RelativeLayout rel_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_answer_count)
    TextView tv_answer_count;

    @BindView(R.id.tv_answer_count_02)
    TextView tv_answer_count_02;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.lin_agree)
    LinearLayout lin_agree;

    @BindView(R.id.lin_disagree)
    LinearLayout lin_disagree;

    @BindView(R.id.lin_comment)
    LinearLayout lin_comment;

    @BindView(R.id.img_agree)
    ImageView img_agree;

    @BindView(R.id.img_disagree)
    ImageView img_disagree;

    @BindView(R.id.img_comment)
    ImageView img_comment;

    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;

    @BindView(R.id.tv_agree_count)
    TextView tv_agree_count;

    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.img_do_more)
    ImageView img_do_more;

    @BindView(R.id.lin_input_comment)
    LinearLayout lin_input_comment;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /* fragments */
    ArrayList<Fragment> fragments;

    /**
     * False while a drag is under way; set true again by settling or idle. An idle state reached
     * while it is still false means the drag ended without the pager moving to another page.
     */
    private boolean pageSettled;

    /**
     * Id of the answer this screen was opened with, or -1 when the intent lacks "answer_id"; also
     * used when signing the share event.
     */
    private long answerId;

    /**
     * Read from the intent (default 1) and passed unchanged on every detail request, including the
     * load-more ones.
     */
    private int order;

    /* view pager adapter */
    private MyPagerPager pagerAdapter;

    /**
     * Index of the page in view, updated only by onPageSelected; used to index both answers and
     * fragments.
     */
    private int currentPosition;

    /**
     * Guards against a second load-more request while one is pending; cleared by both onSucceed
     * and onFailed for request code 8.
     */
    private boolean loadingMore;

    @BindView(R.id.lin_toolbar_right)
    LinearLayout lin_toolbar_right;

    @BindView(R.id.tv_next_one)
    TextView tv_next_one;

    @BindView(R.id.img_collect)
    ImageView img_collect;

    @BindView(R.id.lin_top)
    LinearLayout lin_top;

    @BindView(R.id.lin_toolbar_title)
    LinearLayout lin_toolbar_title;

    @BindView(R.id.tv_my_answer)
    TextView tv_my_answer;

    @BindView(R.id.img_write_answer)
    ImageView img_write_answer;

    @BindView(R.id.lin_write_answer)
    LinearLayout lin_write_answer;

    /**
     * True until the first detail reply has been rendered; only that reply fills the header and
     * adds the anchor answer itself as a page.
     */
    private boolean firstLoad = true;

    /**
     * Answers in page order; each entry has a matching AnswerFragment at the same index in
     * fragments.
     */
    private List<Answer> answers = new ArrayList<>();

    @BindView(R.id.lin_collect)
    LinearLayout lin_collect;

    /**
     * Page index at the time the favourite request was sent, so that the reply updates that answer
     * even if the user has swiped since.
     */
    private int collectPosition;

    /**
     * Page index captured when the like request is sent, read back in the code-40 reply.
     */
    private int agreePosition;

    /**
     * Page index captured when the dislike request is sent, read back in the code-41 reply.
     */
    private int disagreePosition;

    /**
     * Time of the last onResume for a logged-in user; zero until then, which keeps onPause from
     * reporting.
     */
    private long resumeTime;

    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;

    /**
     * Latest non-empty detail reply; the question used by the header and write-answer clicks is
     * read from it.
     */
    private AnswerDetail answerDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        ButterKnife.bind(this);
        initViews();
        // Views and the empty pager must exist before the data request goes out, because the reply
        // adds fragments to the adapter created in initViews.
        loadInitialData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reporting, so a share is reported at most once per time it is
        // raised.
        if (MyApplication.wxShareSent) {
            MyApplication.wxShareSent = false;
            String token = MyApplication.getInstance().getToken();
            long answerId = this.answerId;
            String type = "answer";
            long timestamp = System.currentTimeMillis();
            // The payload is the token, "id", the answer id, "type", the type and the timestamp
            // run together; for token "abc", id 5 and timestamp 1000 it reads
            // "abcid5typeanswer1000".
            String unsigned = String.format("%sid%dtype%s%d", token, answerId, type, timestamp);
            String sign = "";
            try {
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                byte[] md = mdInst.digest(unsigned.getBytes());
                // With Base64.DEFAULT the encoded text ends in a newline, which the trim below
                // removes; if MD5 is unavailable, sign stays empty and the request is still sent.
                sign = Base64.encodeToString(md, Base64.DEFAULT);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            sign = sign.trim();
            // Request code 82 is matched in onSucceed, which shows the share reward dialog.
            ApiRequests2.sendSignedEvent(this, this, 82,
                    type, answerId, timestamp, sign);
        }

        String token = MyApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            // The timer runs only for logged-in users; a guest leaves the earlier value in place.
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String token = MyApplication.getInstance().getToken();
        if (resumeTime != 0 && !TextUtils.isEmpty(token)) {
            long current = System.currentTimeMillis();
            // Integer division truncates the elapsed time, so 10000 ms to 75500 ms gives 65
            // seconds.
            long readSeconds = (current - resumeTime) / 1000;
            // The payload is the token, "readSeconds", the seconds and the current time; for token
            // "abc" this gives "abcreadSeconds6575500".
            String unsigned = String.format("%sreadSeconds%d%d", token, readSeconds, current);
            String sign = "";
            try {
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                byte[] md = mdInst.digest(unsigned.getBytes());
                sign = Base64.encodeToString(md, Base64.DEFAULT);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            sign = sign.trim();
            ApiRequests2.reportReadTime(this, this, 85, readSeconds, current, sign);
        }
    }

    private void initViews() {
        // The pager is set up before the app bar listener; neither needs loaded data.
        setupViewPager();

        setupAppBarListener();
    }

    private void setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The title row in the toolbar appears only when the app bar is fully collapsed,
                // and is hidden both when the bar is expanded and while it moves between states.
                LogUtil.logDebugWithTag("STATE", state.name());
                if (state == State.EXPANDED) {
                    lin_toolbar_title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    lin_toolbar_title.setVisibility(View.VISIBLE);
                } else {
                    lin_toolbar_title.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadInitialData() {
        answerId = getIntent().getLongExtra("answer_id", -1);
        order = getIntent().getIntExtra("order", 1);
        // The final true marks the initial load; load-more calls pass false and an answer id taken
        // from the list instead.
        ApiRequests2.loadAnswerDetail(this, this, 8, answerId, order, 0, 10, true);

        // Voters are fetched for the starting answer here, and again for each answer as its page
        // is selected.
        ApiRequests2.loadAnswerVoters(this, this, 54, answerId);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        // The adapter holds the same list object that renderAnswerDetail appends to, so
        // notifyDataSetChanged is enough to show new pages.
        pagerAdapter = new MyPagerPager(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Keeps one page on each side of the current one built.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes the bottom bar from the newly shown answer, because the bar is shared
                // by all pages.
                currentPosition = position;
                Answer answer = answers.get(position);
                showAnswerState(answer);

                ApiRequests2.loadAnswerVoters(AnswerDetailActivity.this, AnswerDetailActivity.this,
                        54, answer.getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.logDebug("state: " + state);
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        //空闲状态，移动页面，状态发生改变，手指抬起时，加载更多1次
                        if (!pageSettled) {
                            // At the last page, a drag that ends without settling is an attempt to
                            // swipe past the end, and that gesture triggers loading more. With 11
                            // fragments this fires when the current item is 10.
                            if (viewPager.getCurrentItem() == fragments.size() - 1) {
                                // 手指滑动最后一页的时候
                                if (answers != null && answers.size() > 0 && !loadingMore) {
                                    loadingMore = true;
                                    // The next batch is anchored on the answer in view. Later
                                    // replies add only their suf list, so this anchor is not added
                                    // a second time.
                                    Answer answer = answers.get(currentPosition);
                                    ApiRequests2.loadAnswerDetail(AnswerDetailActivity.this, AnswerDetailActivity.this,
                                            8, answer.getId(), order, 0, 10, false);
                                }
                            } else if (viewPager.getCurrentItem() == 0) {
                                // 手指划到第一页的时候

                            }
                        }
                        // Reset after handling, so one release gives at most one load request.
                        pageSettled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        //滑动状态，手指动了，还没有执行 抬起 动作
                        pageSettled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        //手指抬起状态
                        pageSettled = true;
                        break;
                }
            }
        });
    }

    /**
     * The comment input row is hidden again by showAnswerState whenever another answer is shown.
     */
    public void showCommentInput() {
        lin_input_comment.setVisibility(View.VISIBLE);
    }

    public void hideCommentInput() {
        lin_input_comment.setVisibility(View.GONE);
    }

    public boolean isCommentInputShown() {
        return lin_input_comment.getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.tv_title, R.id.tv_answer_count, R.id.lin_toolbar_title, R.id.rel_back, R.id.tv_next_one,
            R.id.lin_agree, R.id.lin_disagree, R.id.lin_comment, R.id.lin_collect, R.id.img_do_more,
            R.id.img_back, R.id.lin_write_answer, R.id.lin_input_comment})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
            case R.id.tv_answer_count:
            case R.id.lin_toolbar_title:
                // 查看问题详情
                if (answerDetail != null) {
                    if (answerDetail.getData() != null && answerDetail.getData().getAnswer() != null) {
                        Question question = answerDetail.getData().getAnswer().getQuestion();
                        if (question != null) {
                            Intent intent = new Intent(this, QuestionDetailActivity.class);
                            intent.putExtra("question_id", question.getId());
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.lin_input_comment:
                // Before the first reply, answers is empty, and this guard keeps the get below
                // from running.
                if (currentPosition >= answers.size()) {
                    break;
                }
                Answer answer = answers.get(currentPosition);
                if (answer.isCommentAble()) {
                    Intent intent = new Intent(this, InputCommentActivity.class);
                    intent.putExtra("answer_id", answer.getId());
                    intent.putExtra("comment", answer.getTestComment());
                    // Request code 17 brings the edited comment back to onActivityResult, which
                    // stores it on the answer at the current page.
                    startActivityForResult(intent, 17);
                } else {
                    ToastUtil.showToast(getString(R.string.default_116));
                }
                break;
            case R.id.lin_comment:
                // The cast relies on every fragment in the list being an AnswerFragment, as
                // renderAnswerDetail creates them.
                if (fragments != null && fragments.size() > 0) {
                    AnswerFragment answerFragment = (AnswerFragment)
                            fragments.get(currentPosition);
                    if (answerFragment != null) {
                        answerFragment.updateScrollPosition();
                    }
                }

                break;
            case R.id.lin_agree:
                // 赞同回答
                likeCurrentAnswer();
                break;
            case R.id.lin_disagree:
                // 反对
                dislikeCurrentAnswer();
                break;
            case R.id.tv_next_one:
                // The next button behaves like an overscroll swipe: at the last page it loads the
                // batch after the current answer, and anywhere else it simply moves one page on.
                if (viewPager.getCurrentItem() == fragments.size() - 1) {
                    if (answers != null && answers.size() > 0 && !loadingMore) {
                        loadingMore = true;
                        ApiRequests2.loadAnswerDetail(this, this, 8,
                                answers.get(currentPosition).getId(), order, 0, 10, false);
                    }
                } else {
                    viewPager.setCurrentItem(currentPosition + 1);
                }
                break;
            case R.id.rel_back:
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_write_answer:
                if (answerDetail != null) {
                    if (answerDetail.getData() != null && answerDetail.getData().getAnswer() != null
                            && answerDetail.getData().getAnswer().getQuestion() != null) {
                        Question question = answerDetail.getData().getAnswer().getQuestion();
                        // A positive answer id on the question marks an answer of the user's own,
                        // matching the my_answer label chosen in renderAnswerDetail.
                        if (question.getAnswerId() > 0) {
                            // If the page shown is already that answer, only a toast appears;
                            // otherwise a new instance of this activity opens on it.
                            if (answerDetail.getData().getAnswer().getId() == question.getAnswerId()) {
                                ToastUtil.showToast(getString(R.string.default_142));
                            } else {
                                // 查看我的回答
                                Intent intent = new Intent(this, AnswerDetailActivity.class);
                                intent.putExtra("answer_id", question.getAnswerId());
                                startActivity(intent);
                            }
                        } else {
                            // With no answer of the user's own, the answer editor opens for this
                            // question.
                            Intent intent = new Intent(this, AnswerQuestionActivity.class);
                            intent.putExtra("question_id", question.getId());
                            intent.putExtra("question_title", question.getTitle());
                            startActivityForResult(intent, 6);
                        }
                    }
                }
                break;
            case R.id.lin_collect:
                if (viewPager.getCurrentItem() >= answers.size()) {
                    break;
                }
                // Records which page the request belongs to, and sends the negated current icon
                // state.
                collectPosition = viewPager.getCurrentItem();
                ApiRequests2.favorAnswer(this, this, 39,
                        answers.get(viewPager.getCurrentItem()).getId(), !img_collect.isSelected());
                break;
            case R.id.img_do_more:
                // 删除、编辑回答
                int operateKind = 2;
                int shareKind = 2;
                if (answers != null && answers.size() > 0) {
                    final Answer answer1 = answers.get(currentPosition);
                    if (answer1 != null) {
                        long ownerId = answer1.getOwner().getId();
                        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                            operateKind = 2;
                        } else {
                            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                            if (userInfo != null && userInfo.getData().getId() == ownerId) {
                                operateKind = 1;
                            }
                        }
                        if (answer1.getStatus() == 2) {
                            shareKind = 4;
                        }
                        ShareDialo shareDialo = new ShareDialo(this);
                        shareDialo.setShareKind(shareKind).setAnswer(answer1).
                                setOperateKind(operateKind).setListener(new ShareDialo.ShareActionListener() {
                            @Override
                            public void onChange() {
                                if (answerDetail != null) {
                                    // Editing reuses the answer editor with this answer's id and
                                    // request code 10; a result with data makes onActivityResult
                                    // finish this screen.
                                    Intent intent = new Intent(AnswerDetailActivity.this, AnswerQuestionActivity.class);
                                    intent.putExtra("question_id", answer1.getQuestion().getId());
                                    intent.putExtra("question_title", answer1.getQuestion().getTitle());
                                    intent.putExtra("not_save_draft", true);
                                    intent.putExtra("answer_id", answer1.getId());
                                    startActivityForResult(intent, 10);
                                }
                            }

                            @Override
                            public void onDeleted() {
                                // 删除回答
                                ApiRequests.deleteRecord(AnswerDetailActivity.this, AnswerDetailActivity.this,
                                        56, answers.get(currentPosition).getId());

                            }
                        }).show();
                    }
                }

                break;
        }
    }

    private void likeCurrentAnswer() {
        String token = MyApplication.getInstance().getToken();
        // Guests are sent to the login screen instead of voting.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginByAuthCodeActivity.class));
        } else {
            // 赞同
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData() != null &&
                    answers != null && answers.size() != 0) {
                Answer answer = answers.get(currentPosition);
                // Voting on one's own answer is refused here, before any request is sent.
                if (userInfo.getData().getId() == answer.getOwner().getId()) {
                    // 只能对他人的答案表态
                    ToastUtil.showToast(getString(R.string.default_145));
                } else {

                    agreePosition = currentPosition;
                    // Sends the current selection state of the agree icon unchanged; the reply
                    // with code 40 then flips it.
                    ApiRequests2.likeComment(this, this, 40,
                            answers.get(currentPosition).getId(), img_agree.isSelected());
                }
            }
        }
    }

    private void dislikeCurrentAnswer() {
        // 反对
        String token = MyApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginByAuthCodeActivity.class));
        } else {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getData() != null &&
                    answers != null && answers.size() != 0) {
                Answer answer = answers.get(currentPosition);
                if (userInfo.getData().getId() == answer.getOwner().getId()) {
                    // 只能对他人的答案表态
                    ToastUtil.showToast(getString(R.string.default_145));
                } else {
                    // Captured so that the code-41 reply updates the answer that was voted on.
                    disagreePosition = currentPosition;
                    // Mirrors likeCurrentAnswer, sending the current disagree icon state with
                    // request code 41.
                    ApiRequests2.dislikeComment(this, this, 41,
                            answers.get(currentPosition).getId(), img_disagree.isSelected());
                }
            }
        }
    }

    @Override
    public void onSucceed(int reqCode, BaseBean bean) {
        switch (reqCode) {
            case 8:
                AnswerDetail answerDetail1 = (AnswerDetail) bean;
                // Cleared for any reply to code 8, whether or not it holds data, so paging can try
                // again.
                loadingMore = false;
                if (answerDetail1 != null && answerDetail1.getData() != null) {
                    answerDetail = answerDetail1;
                    renderAnswerDetail(answerDetail1);
                } else {
                    // An empty reply shows the no-data view and hides the app bar, and the earlier
                    // answerDetail is kept.
                    lin_no_data.setVisibility(View.VISIBLE);
                    appBarLayout.setVisibility(View.GONE);
                }
                break;
            case 39:
                // The icon is flipped only after the server confirms, and the new state is copied
                // to the answer that was in view when the request was sent.
                img_collect.setSelected(!img_collect.isSelected());
                Answer answer1 = answers.get(collectPosition);
                answer1.setFavorite(img_collect.isSelected());
                break;
            case 40:
                img_agree.setSelected(!img_agree.isSelected());
                img_disagree.setSelected(false);
                Answer answer2 = answers.get(agreePosition);
                // The count moves by one with the new state; a count of 7 becomes 8 when agree
                // turns on, and 6 when it turns off.
                long likeCount = img_agree.isSelected() ? answer2.getLikeCount() + 1 :
                        answer2.getLikeCount() - 1;
                answer2.setLikeCount(likeCount);
                answer2.setLike(img_agree.isSelected());
                answer2.setDisLike(false);
                tv_agree_count.setText(NumberFormatUtil.formatCount(likeCount));
                ToastUtil.showToast(img_agree.isSelected() ?
                        getString(R.string.default_200) : getString(R.string.default_201));

                // A non-zero reward is shown once and then reset to 0.0, so later likes show no
                // dialog until it is set again.
                if (MyApplication.agreeReward != 0.0) {
                    TaskSuccessDialog successDialog = new TaskSuccessDialog(this,
                            2,
                            MyApplication.agreeReward);
                    successDialog.show();
                    MyApplication.agreeReward = 0.0;
                }
                break;
            case 41:
                // Agree and disagree are exclusive: setting one always clears the other, both on
                // the icons and on the answer.
                img_agree.setSelected(false);
                img_disagree.setSelected(!img_disagree.isSelected());
                Answer answer = answers.get(disagreePosition);

                if (img_disagree.isSelected()) {
                    // Switching from agree to disagree takes back the earlier like, so a count of
                    // 8 drops to 7; the count is not changed otherwise.
                    if (answer.isLike()) {
                        answer.setLikeCount(answer.getLikeCount() - 1);
                        tv_agree_count.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
                    }
                }
                answer.setLike(false);
                answer.setDisLike(img_disagree.isSelected());
                ToastUtil.showToast(img_disagree.isSelected() ?
                        getString(R.string.default_202) : getString(R.string.default_201));
                break;
            case 56:
                ToastUtil.showToast(getString(R.string.delete_success));
                // RESULT_OK tells the opening screen that this answer was deleted.
                setResult(RESULT_OK);
                finish();
                break;
            case 82:
                // As with the agree reward, the dialog is shown once and the reward is reset to
                // 0.0.
                if (MyApplication.shareReward != 0.0) {
                    TaskSuccessDialog successDialog = new TaskSuccessDialog(this,
                            3, MyApplication.shareReward);
                    successDialog.show();
                    MyApplication.shareReward = 0.0;
                }
                break;
        }
    }

    private void renderAnswerDetail(AnswerDetail answerDetail) {
        AnswerDetail.AnswerDetailData data = answerDetail.getData();
        final Answer answer = data.getAnswer();
        // Collects the answers from this reply that will become new pages; it stays empty on a
        // later reply with no suf list.
        List<Answer> data2 = new ArrayList<>();
        String toastMsg = getString(R.string.default_117);

        // Only the first reply fills the question header and becomes the first page; later replies
        // describe the anchor answer that is already shown.
        if (firstLoad) {
            firstLoad = false;
            toastMsg = "";
            if (answer != null && answer.getQuestion() != null) {
                Question question = answer.getQuestion();
                tv_title.setText(question.getTitle());
                boolean hasDraft = question.isHasDraft();
                long myAnswerId = question.getAnswerId();
                String myAnswer;
                int imgVisibility = View.VISIBLE;
                // The label shows my_answer when the user has answered, write_answer with its icon
                // when there is no draft, and answer_draft when a draft exists; the icon is hidden
                // in both other cases.
                if (myAnswerId > 0) {
                    myAnswer = getString(R.string.my_answer);
                    imgVisibility = View.GONE;
                } else if (!hasDraft) {
                    myAnswer = getString(R.string.write_answer);
                } else {
                    // 有草稿
                    myAnswer = getString(R.string.answer_draft);
                    imgVisibility = View.GONE;
                }
                tv_my_answer.setText(myAnswer);
                img_write_answer.setVisibility(imgVisibility);

                // Both count views get the same formatted count followed by the suffix string.
                tv_answer_count.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) +
                        getString(R.string.default_20));
                tv_answer_count_02.setText(NumberFormatUtil.formatCount(question.getAnswerCount()) +
                        getString(R.string.default_20));
            }

            data2.add(answer);
        }

        // show answer state
        showAnswerState(answer);

        if (data.getSuf() != null) {
            data2.addAll(data.getSuf());
        } else {
            // On a later reply that has no suf list, the default_117 toast is shown; on the first
            // reply toastMsg is empty, so nothing is shown.
            if (!firstLoad && !TextUtils.isEmpty(toastMsg)) {
                ToastUtil.showToast(toastMsg);
            }
        }
        if (data2.size() > 0) {
            // Answers and fragments are appended together, in the same order, keeping their
            // indexes aligned for currentPosition.
            answers.addAll(data2);
            for (int i = 0; i < data2.size(); i++) {
                AnswerFragment fragment = new AnswerFragment();
                Bundle args = new Bundle();
                // Each page gets its answer through the fragment's arguments under the key
                // "answer".
                args.putSerializable("answer", data2.get(i));
                fragment.setArguments(args);
                fragments.add(fragment);
            }
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void showAnswerState(Answer answer) {
        // Ignores null, so a reply without a main answer leaves the bar unchanged.
        if (answer != null) {
            img_agree.setSelected(answer.isLike());
            tv_agree_count.setText(NumberFormatUtil.formatCount(answer.getLikeCount()));
            img_disagree.setSelected(answer.isDisLike());
            img_comment.setSelected(answer.isCommented());
            tv_comment_count.setText(NumberFormatUtil.formatCount(answer.getCommentCount()));
            img_collect.setSelected(answer.isFavorite());
            tv_comment.setText(answer.getTestComment());
            // The toolbar's right-hand actions are hidden for an answer whose status is -1.
            lin_toolbar_right.setVisibility(answer.getStatus() == -1 ? View.GONE : View.VISIBLE);

            hideCommentInput();
        }
    }

    @Override
    public void onFailed(int reqCode, BaseBean bean) {
        // Only a failed detail load resets loadingMore; other failures just show the server
        // message when one is given.
        if (reqCode == 8) {
            loadingMore = false;
        }
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }

    /**
     * 修改回答返回后关闭本页；输入评论返回后更新评论内容
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // Any returned data from the editor closes this screen with RESULT_OK, even when
                // resultCode is not OK.
                try {
                    if (data != null) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                try {
                    if (data != null) {
                        String comment = data.getStringExtra("comment");
                        // The comment is stored on the answer at the current page when the result
                        // arrives, and is also shown in the comment field.
                        answers.get(currentPosition).setTestComment(comment);
                        tv_comment.setText(comment);

                        // 刷新评论
                        if (resultCode == RESULT_OK) {
                            if (fragments != null && fragments.size() != 0) {
                                AnswerFragment answerFragment = (AnswerFragment)
                                        fragments.get(currentPosition);
                                if (answerFragment != null) {
                                    answerFragment.refreshComments();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
