/*
 * Gson-mapped; an absent font size reads 0 and an absent color reads null.
 */
package com.veldato.module.common.Model;

/**
 * Configured style of the top menu.
 */
public class TopMuneBean {
    private String color_text_TopMenu;
    private float fontSize_text_TopMenu;

    public String getColor_text_TopMenu() { return color_text_TopMenu; }
    public float getFontSize_text_TopMenu() { return fontSize_text_TopMenu; }
}
