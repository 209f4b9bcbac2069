package com.veldato.module.common.Model;

/**
 * A menu entry that opens a screen; its name is the screen's title.
 */
public class MenuItemNew {
    private String name;

    public String getName() {
        return name;
    }
}
