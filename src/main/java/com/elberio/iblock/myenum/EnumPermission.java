/*
 * Maps eight Android runtime permission strings to short Chinese labels, which are read through
 * getPermission and getName.
 */
package com.elberio.iblock.myenum;

/**
 * 权限枚举
 *
 *
 */
public enum EnumPermission {
    /**
     * 读取SD卡
     */
    STORAGE_READ("android.permission.READ_EXTERNAL_STORAGE","读取SD卡"),

    /**
     * 写SD卡
     */
    STORAGE_WRITE("android.permission.WRITE_EXTERNAL_STORAGE","写SD卡"),

    /**
     * 拍照
     */
    CAMERA("android.permission.CAMERA","拍照"),

    /**
     * 电话
     */
    CALL_PHONE("android.permission.CALL_PHONE","电话"),

    /**
     * 地理信息
     */
    LOCATIO("android.permission.ACCESS_COARSE_LOCATION","地理信息"),

    /**
     * 地理信息
     */
    ACCESS_FINE_LOCATION("android.permission.ACCESS_FINE_LOCATION","地理信息"),

    /**
     * 读取PHONE_STATE
     */
    PHONE_STATE_READ("android.permission.READ_PHONE_STATE","读取PHONE_STATE"),

    /**
     * 安装未知应用来源
     */
    REQUEST_INSTALL_PACKAGES("android.permission.REQUEST_INSTALL_PACKAGES","安装未知应用来源");
    /**
     * The coarse and fine location constants share the label "地理信息", so getName does not identify
     * a single constant, but getPermission does.
     */
    private EnumPermission(String permission, String name) {
        this.permission = permission;
        this.name = name;
    }

    /**
     * 权限字符串
     */
    private String permission;
    /**
     * This label field is separate from Enum.name(), which still returns the constant's
     * identifier, such as LOCATIO.
     */
    private String name;

    public String getPermission() {
        return permission;
    }

    public String getName() {
        return name;
    }

}
