/*
 * Keeps one process-wide stack of BaseActivity objects that callers push and remove, and treats
 * its last entry as the foreground activity. hideSoftInput uses that activity both to find a
 * focused view and to get the input-method service.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elberio.iblock.ui.activity.BaseActivity;

import java.util.Stack;

/**
 * Activity栈管理
 */

public class ActivityStackHelper {

    private static ActivityStackHelper instance;
    /**
     * Static, so every caller shares this one stack; the most recently pushed activity is its last
     * element.
     */
    private static Stack<BaseActivity> activityStack = new Stack<>();

    private ActivityStackHelper() {

    }

    public static ActivityStackHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityStackHelper.class) {
                if (instance == null) {
                    instance = new ActivityStackHelper();
                }
            }
        }
        return instance;
    }

    public void push(BaseActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activityStack.remove(activity);
    }

    public BaseActivity getTopActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * 动态隐藏软键盘
     *
     * @param v 焦点所在View
     */
    public static void hideSoftInput(View v) {
        if (v == null) {
            // A null argument falls back to the top activity's focused view; with nothing focused
            // there is no window token to hide from, so it returns.
            v = instance.getTopActivity().getCurrentFocus();
            if (v == null) return;
        }
        InputMethodManager imm = (InputMethodManager)
                instance.getTopActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
