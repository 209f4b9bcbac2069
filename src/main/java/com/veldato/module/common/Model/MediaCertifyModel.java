/*
 * A Gson-mapped reply that nests temporary credentials and a list of file-to-location pairs;
 * parseList returns one object, not a list.
 */
package com.veldato.module.common.Model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Upload authorisation: the OSS endpoint and bucket, STS credentials and one object location per
 * requested file.
 */
public class MediaCertifyModel {
    private String endpoint;
    private String bucketName;
    private OssAuthSTSInfoBean ossAuthSTSInfo;
    /**
     * Each entry pairs a file_name with the object location for that file.
     */
    private List<ListObjLocationInfoBean> listObjLocationInfo;

    public String getEndpoint() { return endpoint; }
    public String getBucketName() { return bucketName; }
    public OssAuthSTSInfoBean getOssAuthSTSInfo() { return ossAuthSTSInfo; }
    public List<ListObjLocationInfoBean> getListObjLocationInfo() { return listObjLocationInfo; }

    public static MediaCertifyModel parseList(String json) {
        // Keys missing from the JSON leave their fields null.
        return new Gson().fromJson(json, MediaCertifyModel.class);
    }

    public static class OssAuthSTSInfoBean {
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * STS access needs this token together with the key id and secret above; the three belong
         * together.
         */
        private String securityToken;

        public String getAccessKeyId() { return accessKeyId; }
        public String getAccessKeySecret() { return accessKeySecret; }
        public String getSecurityToken() { return securityToken; }
    }

    public static class ListObjLocationInfoBean {
        private String file_name;
        private String location;

        public String getFile_name() { return file_name; }
        public String getLocation() { return location; }
    }
}
