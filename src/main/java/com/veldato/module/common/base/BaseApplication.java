/*
 * Keeps the Application as a static Context for code outside any screen, then at startup reads
 * assets/configuration.json as UTF-8 and fills Constant.config and Constant.frame from its
 * "config" and "frame" members with Gson, setting Constant.isConfiguration once both are parsed.
 */
package com.veldato.module.common.base;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldato.module.common.Model.Constant;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The application; gives code without a screen its context, and loads the app's configuration
 * (assets/configuration.json) into Constant once at start.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the configuration is read, so getContext works even when loading fails.
        context = this;
        try (Reader reader = new InputStreamReader(getAssets().open("configuration.json"), StandardCharsets.UTF_8)) {
            JsonObject configuration = JsonParser.parseReader(reader).getAsJsonObject();
            Gson gson = new Gson();
            Constant.config = gson.fromJson(configuration.get("config"), Constant.Configuration.class);
            Constant.frame = gson.fromJson(configuration.get("frame"), Constant.Frame.class);
            // Not reached when opening or reading the asset throws IOException, so this method
            // does not set the flag in that case.
            Constant.isConfiguration = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }
}
