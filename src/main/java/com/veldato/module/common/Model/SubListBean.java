package com.veldato.module.common.Model;

/**
 * A media account the user subscribes to.
 */
public class SubListBean {
    private String subscriptionid;
    private String name;

    public String getSubscriptionid() {
        return subscriptionid;
    }

    public String getName() {
        return name;
    }
}
