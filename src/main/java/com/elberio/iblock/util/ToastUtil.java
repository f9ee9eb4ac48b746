/*
 * Shows short toasts through one shared Toast, created on first use with the application context.
 * Later calls reuse that instance, changing its text and showing it again, rather than making a
 * new toast each time.
 */
package com.elberio.iblock.util;

import android.widget.Toast;

import com.elberio.iblock.app.MyApplication;

/**
 * @file : ToastUtil.java
 */
public class ToastUtil {

    /**
     * The Toast is created lazily by obtainToast. Toast.makeText needs a thread with a Looper,
     * normally the main thread.
     */
    private static Toast toast = null;

    public static void showToast(CharSequence msg) {

        displayToast(msg);

    }

    public static void showToastById(int stringId) {
        displayToastById(stringId);
    }

    public static void displayToast(CharSequence msg) {
        Toast toast = obtainToast(Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void displayToastById(int stringId) {
        Toast toast = obtainToast(Toast.LENGTH_SHORT);
        toast.setText(getStringById(stringId));
        toast.show();
    }


    private static Toast obtainToast(int duration) {
        if (null == toast) {
            toast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), null, duration);
        } else {
            // The duration argument is not used on reuse. Every caller passes LENGTH_SHORT, which
            // matches the value reset here.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return toast;
    }

    private static String getStringById(int stringId) {
        return MyApplication.getInstance().getApplicationContext().getString(stringId);
    }


}
