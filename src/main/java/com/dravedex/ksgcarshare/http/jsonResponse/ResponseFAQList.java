/*
 * Holds the parsed FAQ reply: rc and reason give the outcome, and faqList carries the entries in
 * the order they arrived. UserFAQList checks rc through ResponseRcTools and adds faqList to its
 * rows only when the list is not null.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.util.List;

/**
 * Reply of faqListReq: the questions with their answers.
 */
public class ResponseFAQList {

    private String rc;
    private String reason;
    private List<FaqListBean> faqList;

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

    public List<FaqListBean> getFaqList() {
        return faqList;
    }

    public void setFaqList(List<FaqListBean> faqList) {
        this.faqList = faqList;
    }

    /**
     * One question-and-answer pair; UserFAQList puts question into tvQuestion and answer into
     * tvAnswer, both as plain text.
     */
    public static class FaqListBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
