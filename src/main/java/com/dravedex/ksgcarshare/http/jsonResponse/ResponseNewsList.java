/*
 * Holds a parsed news-type reply: rc and reason report the outcome, and news carries the items.
 * Each item is a NewsBean of four String fields filled through its setters. Nothing here checks
 * the reply type, so a caller reads only the fields that make sense for the type it asked for.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of simpleInfoReq: news items (type A), the privacy and terms texts (B, C, read from the
 * first item's content) and the instruction images (F, each item's img).
 */
public class ResponseNewsList {

    private String rc;
    private String reason;
    /**
     * Nothing here sets a default, so news stays null until setNews is called.
     */
    private List<NewsBean> news;

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    /**
     * Implementing Serializable lets a whole item be put into a Bundle or Intent with
     * putSerializable. Every field is a String, so nothing in it blocks serialization.
     */
    public static class NewsBean implements Serializable {
        private String title;
        /**
         * Kept as the text it arrived as; nothing here parses it into a date.
         */
        private String time;
        private String content;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
