/* Stand-in for ShareSDK (cn.sharesdk), not served by Maven Central: only the members this app calls. */
package cn.sharesdk.framework;

/**
 * A place content can be shared to. No real platform can be reached here, so the one-key share
 * dialog is the only platform (see OnekeyShare).
 */
public class Platform {

    /** What is shared; a ShareContentCustomizeCallback may change it per platform. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
