/*
 * Lists twelve app-store channels, each with a lowercase key, a numeric code held as a string from
 * "1" to "12", and a Chinese display label; only the key and the code can be read from outside the
 * enum.
 */
package com.elberio.iblock.myenum;

public enum EnumMetaData {
    /**
     * 小米应用商店
     */
    XIAOMI("xiaomi", "1", "小米应用商店"),

    /**
     * 华为应用商店
     */
    HUAWEI("huawei", "2", "华为应用商店"),

    /**
     * 应用宝
     */
    YINGYB("yingyb", "3", "应用宝"),

    /**
     * 三星
     */
    SANXING("sanxing", "4", "三星"),

    /**
     * 魅族
     */
    MEIZU("meizu", "5", "魅族"),

    /**
     * OPPO
     */
    OPPO("oppo", "6", "OPPO"),

    /**
     * VIVO
     */
    VIVO("vivo", "7", "VIVO"),

    /**
     * 百度手机助手
     */
    BAIDU("baidu", "8", "百度手机助手"),

    /**
     * 360手机助手
     */
    SANLL("sanll", "9", "360手机助手"),

    /**
     * 安智市场
     */
    ANZHI("anzhi", "10", "安智市场"),

    /**
     * 豌豆荚
     */
    WANDJ("wandj", "11", "豌豆荚"),

    /**
     * 木蚂蚁
     */
    MUMY("mumy", "12", "木蚂蚁");

    /**
     * Each key and each code appears on only one constant, so matching either one identifies a
     * single channel.
     */
    private EnumMetaData(String key, String value, String definition) {
        this.key = key;
        this.value = value;
        this.definition = definition;
    }

    private String key;
    private String value;
    private String definition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
