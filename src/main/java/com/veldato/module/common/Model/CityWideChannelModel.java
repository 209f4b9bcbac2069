/*
 * Holds a channel's id and display name as parsed by Gson.
 */
package com.veldato.module.common.Model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A city-wide channel (info type).
 */
public class CityWideChannelModel {
    private String typeid;
    private String type_name;

    public String getTypeid() {
        return typeid;
    }

    public String getType_name() {
        return type_name;
    }

    public static List<CityWideChannelModel> parseList(String json) {
        // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
        // CityWideChannelModel elements; an empty JSON array gives an empty list.
        return new Gson().fromJson(json, new TypeToken<List<CityWideChannelModel>>() {}.getType());
    }
}
