/*
 * Wraps the latest version's details in data. version is a String, so ordering two versions takes
 * parsing; plain string comparison would put "10" before "9". Every field reads null or 0 until
 * set.
 */
package com.elberio.iblock.ui.bean;

import java.io.Serializable;

/**
 * The latest app version.
 */
public class Version extends BaseBean {
    private VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }

    /**
     * force is 1 for an update that cannot be put off, 0 otherwise.
     */
    public static class VersionData implements Serializable {
        /**
         * Null when absent.
         */
        private String version;
        private String name;
        private String content;
        /**
         * Null when no link was sent.
         */
        private String link;
        /**
         * Reads 0 when absent, so a missing field counts as not forced.
         */
        private int force;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }
    }
}
