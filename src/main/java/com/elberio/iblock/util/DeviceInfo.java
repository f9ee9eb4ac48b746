/*
 * Gathers device and app identifiers through Android system services and combines them into IDs
 * and a semicolon-separated User-Agent. getDeviceUniqueId MD5-hashes the pseudo ID built from
 * Build field lengths plus the Wi-Fi MAC and hex-encodes it, using the IMEI when MD5 is
 * unavailable. The version name is cached in a static field, and the telephony lookups catch
 * exceptions and return their starting value. Screen size comes from the application's display
 * metrics, and the channel tag is mapped through EnumMetaData.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.myenum.EnumMetaData;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class DeviceInfo {

    /**
     * Filled on first lookup; a failed or empty lookup leaves it empty, so the next call queries
     * again.
     */
    private static String cachedVersionName;


    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        String version = "";
        if (TextUtils.isEmpty(cachedVersionName)) {
            try {
                // Needs an activity on ActivityStackHelper's stack; an empty stack throws inside
                // the try and is caught like any other failure.
                PackageManager manager = ActivityStackHelper.getInstance().getTopActivity().getPackageManager();
                String packageName = ActivityStackHelper.getInstance().getTopActivity().getPackageName();
                PackageInfo info = manager.getPackageInfo(packageName, 0);
                cachedVersionName = info.versionName;
            } catch (Exception e) {
                cachedVersionName = "";
            }
            version = cachedVersionName;
        } else {
            version =  cachedVersionName;
        }
        return version;
    }

    /**
     *
     * 获取设备号：pseudo_deviceid + mac地址 算出一串MD5，无法计算MD5时使用IMEI
     */
    public static String getDeviceUniqueId() {

        // String concatenation turns a null MAC into the text "null" before hashing.
        String m_szLongID = getPseudoDeviceId() + getMacAddress2();

        MessageDigest m = null;

        try {

            m = MessageDigest.getInstance("MD5");

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

        }

        if (m == null) {
            return getImei();
        } else {
            m.update(m_szLongID.getBytes(), 0, m_szLongID.length());

            // get md5 bytes

            byte p_md5Data[] = m.digest();



            // create a hex string

            String m_szUniqueID = "";

            // Each of the 16 digest bytes becomes two hex digits, so the result is 32 characters.
            for (int i = 0; i < p_md5Data.length; i++) {

                // Masking turns the signed byte into 0 to 255: byte -1 becomes 255, written "ff",
                // and 10 is padded to "0a".
                int b = (0xFF & p_md5Data[i]);

                // if it is a single digit, make sure it have 0 in front (proper
                // padding)
                if (b <= 0xF)
                    m_szUniqueID += "0";
                // add number to string

                m_szUniqueID += Integer.toHexString(b);

            } // hex string to uppercase

            // Uppercasing turns "0a" into "0A".
            m_szUniqueID = m_szUniqueID.toUpperCase();
            return m_szUniqueID;
        }
    }



    /**
     * 唯一的设备ID：
     * GSM手机的 IMEI 和 CDMA手机的 MEID.
     * Return null if device ID is not available.
     */
    public static String getImei() {
        // Stays "" when an exception is caught, for instance when READ_PHONE_STATE has not been
        // granted; otherwise the getDeviceId result is returned unchanged.
        String deviceID = "";

        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager)
                    MyApplication.getInstance()
                            .getApplicationContext()
                            .getSystemService(Context.TELEPHONY_SERVICE);
            deviceID = mTelephonyMgr.getDeviceId();
        } catch (Exception e) {
            LogUtil.logDebug("android.permission.READ_PHONE_STATE是高危权限，6.0以后要动态获取的，如果没有给会报错");
        }
        return deviceID;
    }

    public static String getImsi() {
        String imsi = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            imsi = mTelephonyMgr.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }





    /**
     * 生成伪设备ID："35" 加上各项设备信息长度的个位数
     */
    public static String getPseudoDeviceId() {
        // Each of the 13 Build fields adds the last digit of its length, so the result is "35"
        // plus 13 digits, 15 characters; a 7-character BOARD adds "7" and a 12-character BRAND
        // adds "2".
        String devIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +

                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +

                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +

                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +

                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +

                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +

                (Build.USER.length() % 10);
        return devIDShort;
    }

    /**
     * 获取mac地址
     * 取得本机mac地址
     *
     * @return
     */
    public static String getMacAddress2() {
        WifiManager wifi = (WifiManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 获取User-Agent
     * 网络请求时使用
     *
     * @return
     */
    public static String getUserAgent() {
        String userAgent = "";

        String sysModel = "Android" + Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        String imsi = getImsi();
        String imei = getImei();
        String versionName = getVersionName();
        DisplayMetrics mDisplayMetrics = MyApplication.getInstance().getResources().getDisplayMetrics();
        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.heightPixels;
        String screenResolution = width + "x" + height;
        // Six fields joined by ";" in fixed order: OS release, model, IMSI, IMEI, version name and
        // resolution; a 1080 by 1920 pixel screen gives "1080x1920" as the last field.
        userAgent = userAgent + sysModel + ";" + phoneModel + ";" + imsi + ";" + imei + ";" + versionName + ";" + screenResolution;
        return userAgent;
    }


    /**
     * 获取渠道名称
     */
    public static String getChannel() {
        // The CHANNEL meta-data value is looked up in a map built from every EnumMetaData
        // key/value pair; a tag with no match returns null.
        String channel_tag = MetaDataUtil.getMetaData(MyApplication.getInstance(), "CHANNEL");
        HashMap<String, String> channelMap = new HashMap<>();
        for (EnumMetaData metaData : EnumMetaData.values()) {
            channelMap.put(metaData.getKey(), metaData.getValue());
        }
        return channelMap.get(channel_tag);
    }

    /**
     * 屏幕宽
     *
     * @return
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    /**
     * 屏幕高
     *
     * @return
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = MyApplication.getInstance().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }


}
