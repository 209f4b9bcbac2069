/*
 * A Gson-mapped bean whose underscored field names match the JSON keys. Setters exist for the
 * fields the publish form edits, while infoid and publicity_pic_array have only getters. It is
 * parcelled by writing the whole object as one JSON string and reading it back with Gson, so a
 * parcel carries exactly what Gson serialises.
 */
package com.veldato.module.common.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One city-wide info item, as listed and as edited in the publish form.
 */
public class CityWideChannelInfoModel implements Parcelable {
    /**
     * Has no setter, so only Gson parsing fills it.
     */
    private String infoid;
    private String typeid;
    private String type_name;
    private String name;
    private String address;
    private String money;
    private String linkman;
    private String linkphone;
    private String business_hours;
    private String explain;
    private String publicity_video;
    /**
     * Also has no setter; only Gson parsing assigns the picture list.
     */
    private List<String> publicity_pic_array;
    private List<String> label_array;
    /**
     * Primitive doubles, so an item without coordinates reads 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public String getInfoid() { return infoid; }
    public String getTypeid() { return typeid; }
    public void setTypeid(String typeid) { this.typeid = typeid; }
    public String getType_name() { return type_name; }
    public void setType_name(String type_name) { this.type_name = type_name; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getLinkman() { return linkman; }
    public void setLinkman(String linkman) { this.linkman = linkman; }
    public String getLinkphone() { return linkphone; }
    public void setLinkphone(String linkphone) { this.linkphone = linkphone; }
    public String getBusiness_hours() { return business_hours; }
    public void setBusiness_hours(String business_hours) { this.business_hours = business_hours; }
    public String getExplain() { return explain; }
    public void setExplain(String explain) { this.explain = explain; }
    public String getPublicity_video() { return publicity_video; }
    public void setPublicity_video(String publicity_video) { this.publicity_video = publicity_video; }
    public List<String> getPublicity_pic_array() { return publicity_pic_array; }
    public List<String> getLabel_array() { return label_array; }
    public void setLabel_array(List<String> label_array) { this.label_array = label_array; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    // Parcelled as its JSON form, the same form the server sends.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ignores flags; the string is read back by createFromParcel below, so any field that Gson
        // skips does not survive the parcel.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<CityWideChannelInfoModel> CREATOR = new Creator<CityWideChannelInfoModel>() {
        @Override
        public CityWideChannelInfoModel createFromParcel(Parcel source) {
            // Builds a new instance from the JSON, not the object that was written, using a fresh
            // Gson on each call.
            return new Gson().fromJson(source.readString(), CityWideChannelInfoModel.class);
        }

        @Override
        public CityWideChannelInfoModel[] newArray(int size) {
            return new CityWideChannelInfoModel[size];
        }
    };
}
