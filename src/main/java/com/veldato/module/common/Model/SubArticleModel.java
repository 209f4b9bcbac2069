/*
 * Gson-mapped page reply that exposes only the article list and, for each article, its title and
 * account id.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * One page of articles of media accounts.
 */
public class SubArticleModel {
    private int pageNo;
    private int total;
    /**
     * Null when the reply has no list key.
     */
    private List<Article> list;

    public List<Article> getList() {
        return list;
    }

    public static class Article {
        private String articleid;
        private String subscriptionid;
        private String title;

        public String getSubscriptionid() {
            return subscriptionid;
        }

        public String getTitle() {
            return title;
        }
    }
}
