/*
 * Holds one parsed record in plain private fields with setters and no checks or conversion. Only
 * id, status, url and url2 have getters, so the other fields can be set here but not read back
 * through this class.
 */
package com.example.api;

/**
 * The data of the app-info answer, as ApiUtils.json2Data fills it.
 */
public class ApiResult {
    /**
     * Like the other primitive fields, this starts at 0 until set; the String fields start at
     * null, so a record filled only in part keeps those defaults.
     */
    private long id;
    private String info;
    private String appName;
    private String pkgName;
    private long createId;
    private String createTime;
    private int status;
    private int status2;
    private String url;
    private String url2;
    private String image1;
    private String image2;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setCreateId(long createId) {
        this.createId = createId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }
}
