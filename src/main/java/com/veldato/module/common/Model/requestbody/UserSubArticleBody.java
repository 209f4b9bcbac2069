package com.veldato.module.common.Model.requestbody;

import java.util.List;

/**
 * Request body for a page of articles of the given media accounts. pageSize 0 takes the server's
 * default; sortType 2 lists the newest first, 1 the oldest; keyword null matches every title.
 */
public class UserSubArticleBody {
    private final int pageNo;
    private final int pageSize;
    private final List<String> subscriptionids;
    private final int sortType;
    private final String keyword;

    public UserSubArticleBody(int pageNo, int pageSize, List<String> subscriptionids, int sortType, String keyword) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.subscriptionids = subscriptionids;
        this.sortType = sortType;
        this.keyword = keyword;
    }
}
