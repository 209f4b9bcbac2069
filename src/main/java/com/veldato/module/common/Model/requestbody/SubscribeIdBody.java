package com.veldato.module.common.Model.requestbody;

/**
 * Request body naming one media account.
 */
public class SubscribeIdBody {
    private final String subscriptionid;

    public SubscribeIdBody(String subscriptionid) {
        this.subscriptionid = subscriptionid;
    }
}
