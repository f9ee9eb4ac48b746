/*
 * Daily task screen: onCreate requests the task status, and the BeanCallback methods receive every
 * response. Responses are told apart by request code: 0x4f for loading, 0x50 for signing in and
 * 0x51 for claiming the reading reward. bindTaskData fills the reward, progress and button state
 * for the reading, sign-in, like and share tasks. It counts finished sign-in, like and share tasks
 * in completedCount, and a later successful sign-in adds one more. The like and share buttons
 * close the screen and hand the task type back to the caller as an activity result.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.IdoLike;
import com.elberio.iblock.ui.bean.IdoRead;
import com.elberio.iblock.ui.bean.IdoShare;
import com.elberio.iblock.ui.bean.IdoSign;
import com.elberio.iblock.ui.bean.Indo;
import com.elberio.iblock.util.ImmersionUtils;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

/**
 * Shows the daily tasks (reading, sign-in, like, share) with their rewards and progress.
 */
public class IDoNewActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_get_reading_reward)
    TextView tv_get_reading_reward;


    @BindView(R.id.tv_completed_tasks_count)
    TextView tv_completed_tasks_count;
    @BindView(R.id.tv_count_sign)
    TextView tv_count_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_count_like)
    TextView tv_count_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_count_share)
    TextView tv_count_share;
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * Replaced by a new dialog each time a sign-in or reading reward succeeds.
     */
    private TaskSuccessDialog taskDialog;
    /**
     * Counts finished sign-in, like and share tasks; reading is never counted, which is why the
     * label's denominator is 3.
     */
    int completedCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls run before super.onCreate: the base class's immersion flag is switched off
        // and ImmersionUtils applies the effect here instead.
        setUseImmersion(false);
        ImmersionUtils.applyImmersion(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ido_new);
        ButterKnife.bind(this);
        loadTaskStatus();
    }

    /**
     * Load task Info
     */
    private void loadTaskStatus() {
        // The activity is both the context and the callback, so the response comes back in
        // onSucceed or onFailed with code 0x4f.
        ApiRequests2.loadIndo(this, this, 0x4f);
    }

    @Override
    public void onSucceed(int what, BaseBean beanResult) {
        switch (what) {
            case 0x4f:
                // Assumes the response for code 0x4f is an Indo.
                Indo iDoBean = (Indo) beanResult;
                bindTaskData(iDoBean);
                break;
            case 0x50:
                // The reward is a double passed by value. Clearing MyApplication.signInReward
                // afterwards does not change the amount the dialog shows.
                taskDialog = new TaskSuccessDialog(IDoNewActivity.this, 1, MyApplication.signInReward);
                taskDialog.show();
                // The stored reward is reset to zero once the dialog has been built with it.
                MyApplication.signInReward = 0d;
                tv_sign.setText(getString(R.string.have_already_signed_in));
                tv_sign.setSelected(true);
                // Replaces the sign-in request listener, so later taps only show a toast and
                // cannot send the request twice.
                tv_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtil.showToast(getString(R.string.default_214));
                    }
                });
                // The load counted sign-in as unfinished, so one is added here; for example, 1/3
                // with only like done becomes 2/3.
                completedCount += 1;
                String text1 = (getString(R.string.have_completed) + completedCount + "/3");
                SpannableString ss1 = new SpannableString(text1);
                int color = getResources().getColor(R.color.text_color_18);
                // Only the character at index 3 is colored, so the count is highlighted only when
                // the prefix string is three characters long and the count has one digit.
                ss1.setSpan(new ForegroundColorSpan(color), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_completed_tasks_count.setText(ss1);
                break;
            case 0x51:
                // Type 0 marks the reading reward, where the sign-in case passes 1; the stored
                // reward is reset just after, as for sign-in.
                taskDialog = new TaskSuccessDialog(IDoNewActivity.this, 0, MyApplication.readingReward);
                taskDialog.show();
                MyApplication.readingReward = 0d;
                tv_get_reading_reward.setText(getString(R.string.already_received));
                tv_get_reading_reward.setSelected(true);
                setRewardStyle(tv_get_reading_reward, false);
                // Removing the listener stops the claim request from being sent again.
                tv_get_reading_reward.setOnClickListener(null);
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean beanResult) {
        // Failures with no bean or an empty message show nothing.
        if (beanResult != null && !TextUtils.isEmpty(beanResult.getMsg())) {
            ToastUtil.showToast(beanResult.getMsg());
        }
    }

    /**
     * Turns the text shadow of a reward button on or off
     */
    private void setRewardStyle(TextView view, boolean shadow) {
        // Passed true only for a claimable reading reward; every other state passes false.
        if (shadow) {
            //set shadow
            view.setShadowLayer(3, 0, 2, getResources().getColor(R.color.shadow_01));
        } else {
            // A radius of 0 removes the shadow, so the color has no effect.
            view.setShadowLayer(0, 0, 0, Color.WHITE);
        }
    }

    /**
     * Process task's progress and status
     */
    private void bindTaskData(Indo iDoBean) {
        // If the data is missing, every task view keeps its layout text, but the completed label
        // below is still written, showing 0/3 on the first load.
        if (iDoBean != null && iDoBean.getData() != null) {
            IdoRead read = iDoBean.getData().getREAD();
            if (read != null) {
                tv_reward.setText("+" + NumberFormatUtil.formatPrice(read.getReward()) + "pob");//Task's reward
                //Task's progress
                int hour = (int) (read.getCurrentReadSeconds() / 60 / 60);
                int min = (int) ((read.getCurrentReadSeconds() - hour * 60 * 60) / 60);
                // Pads single digits with a zero; hours of 100 or more print all digits.
                tv_hour.setText(hour < 10 ? "0" + hour : "" + hour);
                tv_min.setText(min < 10 ? "0" + min : "" + min);
                // Once the required time is reached, the button either shows the reward as
                // received or becomes a claim button, depending on isDone.
                if (read.getCurrentReadSeconds() >= read.getRequiredReadSeconds()) {
                    //Task status
                    if (read.isDone()) {
                        tv_get_reading_reward.setText(getString(R.string.already_received));
                        tv_get_reading_reward.setSelected(true);
                        setRewardStyle(tv_get_reading_reward, false);
                        tv_get_reading_reward.setOnClickListener(null);
                    } else {
                        tv_get_reading_reward.setText(getString(R.string.default_208));
                        tv_get_reading_reward.setSelected(false);
                        setRewardStyle(tv_get_reading_reward, true);
                        tv_get_reading_reward.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The claim result arrives in onSucceed under code 0x51.
                                ApiRequests2.triggerAzAction(IDoNewActivity.this, IDoNewActivity.this, 0x51);
                            }
                        });
                    }
                } else {
                    //Calculate the remaining reading time
                    long remainingSeconds = read.getRequiredReadSeconds() - read.getCurrentReadSeconds();
                    // Rounded up to whole minutes: 150 seconds left gives 2 minutes plus 1 for the
                    // 30 seconds left over, so 3, while exactly 120 seconds gives 2.
                    int remainingMin = (int) (remainingSeconds / 60);
                    long remainingStillSeconds = remainingSeconds % 60;//Seconds left over after the whole minutes
                    remainingMin += remainingStillSeconds > 0 ? 1 : 0;
                    //The remaining minute for reading
                    tv_get_reading_reward.setText(getString(R.string.default_210) + remainingMin + getString(R.string.default_211));
                    // Selected and without shadow, as for a received reward, and with no listener,
                    // so taps do nothing until enough reading time is reported.
                    tv_get_reading_reward.setSelected(true);
                    setRewardStyle(tv_get_reading_reward, false);
                    tv_get_reading_reward.setOnClickListener(null);
                }
            }
            IdoSign sign = iDoBean.getData().getSIGN();
            if (sign != null) {
                tv_count_sign.setText("+" + NumberFormatUtil.formatPrice(sign.getReward()) + "pob");//Task's reward
                if (sign.isDone()) {//Task's status
                    tv_sign.setText(getString(R.string.have_already_signed_in));
                    tv_sign.setSelected(true);
                    tv_sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showToast(getString(R.string.default_214));
                        }
                    });
                    // A sign-in found finished at load is counted here; a sign-in made on this
                    // screen is counted in onSucceed instead.
                    completedCount += 1;
                } else {
                    tv_sign.setText(getString(R.string.sign_in));
                    tv_sign.setSelected(false);
                    tv_sign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The sign-in result arrives in onSucceed under code 0x50.
                            ApiRequests2.triggerAction(IDoNewActivity.this, IDoNewActivity.this, 0x50);
                        }
                    });
                }
            }
            IdoLike like = iDoBean.getData().getLIKE();
            if (like != null) {
                //Task's reward
                tv_count_like.setText("+" + NumberFormatUtil.formatPrice(like.getReward()) + "pob");
                if (like.isDone()) {//Task's status
                    tv_like.setText(getString(R.string.have_completed));
                    tv_like.setSelected(true);
                    tv_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showToast(getString(R.string.default_215));
                        }
                    });
                    completedCount += 1;
                } else {
                    tv_like.setText(getString(R.string.default_212));
                    tv_like.setSelected(false);
                    tv_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Return to the previous screen with the task type
                            Intent intent = new Intent();
                            intent.putExtra("task_type", "like");
                            // The caller receives RESULT_OK with task_type like, provided it
                            // started this screen for a result.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
                IdoShare share = iDoBean.getData().getSHARE();
                if (share != null) {
                    tv_count_share.setText("+" + NumberFormatUtil.formatPrice(share.getReward()) + "pob");//Task's reward
                    if (share.isDone()) {//Task's status
                        tv_share.setText(getString(R.string.have_completed));
                        tv_share.setSelected(true);
                        tv_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtil.showToast(getString(R.string.default_218));
                            }
                        });
                        completedCount += 1;
                    } else {
                        tv_share.setText(getString(R.string.default_219));
                        tv_share.setSelected(false);
                        tv_share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                // Same hand-back as the like button, with task_type share.
                                intent.putExtra("task_type", "share");
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }
                }
            }
        }
        // Written after all tasks are bound, so the count includes every finished task found
        // above.
        String text = getString(R.string.have_completed) + completedCount + "/3";
        SpannableString ss = new SpannableString(text);
        int color = getResources().getColor(R.color.text_color_18);
        ss.setSpan(new ForegroundColorSpan(color), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_completed_tasks_count.setText(ss);
    }


}
