/*
 * A mutable holder whose type and payload are set separately; one type constant is defined.
 */
package com.veldato.module.common.Model;

/**
 * A typed message posted on EventBus.
 */
public class MessageEvent {
    public static final int TYPE_CITYWIDE_PUBLISH_SUCCEED = 1;
    private int msgType;
    private Object object;

    public void setMsgType(int msgType) { this.msgType = msgType; }
    public void setObject(Object object) { this.object = object; }
}
