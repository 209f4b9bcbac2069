/*
 * Mutable static fields that any class reads directly; user and config stay null until something
 * assigns them, so readers such as MainActivity need the configuration loaded first.
 */
package com.veldato.module.common.Model;

/**
 * App-wide state: the signed-in user and the app configuration (loaded by BaseApplication).
 */
public class Constant {
    public static String appKey = "dejiang";
    public static UserModel user;
    /**
     * A plain static flag with no synchronisation, false until set.
     */
    public static boolean isConfiguration;
    public static Configuration config;
    public static Frame frame;

    public static class Configuration {
        private BaseConfiguration baseConfiguration;
        private MenuItemNew cityWideMenu;

        public BaseConfiguration getBaseConfiguration() { return baseConfiguration; }
        public MenuItemNew getCityWideMenu() { return cityWideMenu; }
    }

    public static class BaseConfiguration {
        private TopMuneBean topMenu;

        public TopMuneBean getTopMenu() { return topMenu; }
    }

    public static class Frame {
        private String top_bg_url;

        public String getTop_bg_url() { return top_bg_url; }
    }
}
