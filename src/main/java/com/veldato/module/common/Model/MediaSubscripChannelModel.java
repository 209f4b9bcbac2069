package com.veldato.module.common.Model;

/**
 * A type (channel) of media accounts.
 */
public class MediaSubscripChannelModel {
    private String typeid;
    private String type_name;
}
