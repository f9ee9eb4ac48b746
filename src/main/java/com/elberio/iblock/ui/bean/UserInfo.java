/*
 * Holds a user's profile in a response envelope: UserInfo extends BaseBean and carries one
 * UserInfoDetail in its data field. UserInfoDetail stores identity, display text, status codes and
 * activity counters, each with one getter and one setter. There is no validation, so whatever a
 * caller sets is returned unchanged. Instances share no state and need no call order.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

public class UserInfo extends BaseBean {
    /**
     * Null until assigned, for example by setData, so callers of getData must handle a missing
     * detail.
     */
    private UserInfoDetail data;

    public UserInfoDetail getData() {
        return data;
    }

    public void setData(UserInfoDetail data) {
        this.data = data;
    }


    /**
     * Static nested class, so it holds no reference to an enclosing UserInfo and can be created or
     * serialized on its own. It declares no serialVersionUID, so Java serialization derives one
     * from its structure, and adding, removing or retyping a field makes earlier serialized copies
     * fail to load.
     */
    public static class UserInfoDetail implements Serializable {

        private String description;
        /**
         * pobAmt and power are doubles, so fractional values round in binary; for example 0.1 +
         * 0.2 yields 0.30000000000000004 rather than 0.3.
         */
        private double pobAmt;
        private String avatarUrl;
        /**
         * Each counter is a long that defaults to 0, so an unset count reads as zero rather than
         * as missing, and long leaves room past the int limit of 2147483647.
         */
        private long favoritedCount;
        private long likeCount;
        private long followCount;
        private long favoriteCount;
        /**
         * idcardStatus, vipType and followStatus are plain ints with no range check; a setter
         * accepts any value, and an unset one reads as 0.
         */
        private int idcardStatus;
        private long id;
        private long followerCount;
        private String name, nick;
        private double power;
        private int vipType;
        private String vipDes;
        private long answerCount;
        private long questionCount;
        private long followTopicCount;
        private int followStatus;
        private long draftCount;
        /**
         * This spelling is shared by the field, getter and setter; Java serialization records
         * field names, so renaming the field changes the stored form.
         */
        private long followQeustionCount;
        /**
         * Stored on its own rather than computed from followCount, followTopicCount or
         * followQeustionCount, so the setters can leave it out of step with them.
         */
        private long allFollowCount;

        public long getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(long answerCount) {
            this.answerCount = answerCount;
        }

        public long getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(long questionCount) {
            this.questionCount = questionCount;
        }

        public long getFollowTopicCount() {
            return followTopicCount;
        }

        public void setFollowTopicCount(long followTopicCount) {
            this.followTopicCount = followTopicCount;
        }

        public long getFollowQeustionCount() {
            return followQeustionCount;
        }

        public void setFollowQeustionCount(long followQeustionCount) {
            this.followQeustionCount = followQeustionCount;
        }

        public long getAllFollowCount() {
            return allFollowCount;
        }

        public void setAllFollowCount(long allFollowCount) {
            this.allFollowCount = allFollowCount;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public double getPower() {
            return power;
        }

        public void setPower(double power) {
            this.power = power;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getVipDes() {
            return vipDes;
        }

        public void setVipDes(String vipDes) {
            this.vipDes = vipDes;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIdcardStatus() {
            return idcardStatus;
        }

        public void setIdcardStatus(int idcardStatus) {
            this.idcardStatus = idcardStatus;
        }

        public double getPobAmt() {
            return pobAmt;
        }

        public void setPobAmt(double pobAmt) {
            this.pobAmt = pobAmt;
        }

        public long getFollowCount() {
            return followCount;
        }

        public void setFollowCount(long followCount) {
            this.followCount = followCount;
        }

        public long getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(long followerCount) {
            this.followerCount = followerCount;
        }

        public long getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(long favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public long getFavoritedCount() {
            return favoritedCount;
        }

        public void setFavoritedCount(long favoritedCount) {
            this.favoritedCount = favoritedCount;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * Like the other counters, setDraftCount stores negative values as given.
         */
        public long getDraftCount() {
            return draftCount;
        }

        public void setDraftCount(long draftCount) {
            this.draftCount = draftCount;
        }
    }
}
