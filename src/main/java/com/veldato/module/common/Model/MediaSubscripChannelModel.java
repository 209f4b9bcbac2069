package com.veldato.module.common.Model;

import java.util.List;

/**
 * A type (channel) of media accounts, with the accounts of that type.
 */
public class MediaSubscripChannelModel {
    private String typeid;
    private String type_name;
    private List<SubListBean> list;

    public String getType_name() {
        return type_name;
    }

    public List<SubListBean> getList() {
        return list;
    }
}
