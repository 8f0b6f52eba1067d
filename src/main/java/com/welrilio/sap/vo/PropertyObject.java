/*
 * Holds a set of settings that Gson can read from or write to JSON, with each field bound to a
 * snake_case key through @SerializedName. Every field starts with a built-in value, so a freshly
 * built object already carries a complete default configuration. Callers read values through the
 * getters and replace them through the setters, which store whatever they are given. Nothing here
 * is synchronized, so an instance shared between threads needs outside coordination.
 */
package com.welrilio.sap.vo;

import com.google.gson.annotations.SerializedName;

public class PropertyObject {

    /**
     * The JSON key comes from the annotation, not from the field name. Renaming this field leaves
     * the wire format unchanged, but changing the annotation string stops existing documents from
     * filling the field.
     */
    @SerializedName("version_info")
    private String versionInfo = "5.1.0";

    @SerializedName("base_json_url")
    private String baseJsonUrl = "https://t.service.example/app/api/myapp/baseJsonCall.do";

    @SerializedName("base_json_tag")
    private int baseJsonTag = 0;

    @SerializedName("update_interval")
    private int updateInterval = 72000;

    @SerializedName("keyword_flag")
    private boolean keywordFlag = true;

    @SerializedName("keyword_pop_url")
    private String keywordPopUrl = "http://kwrd.service.example/keyword/KeywordPop.php";

    @SerializedName("keyword_push_url")
    private String keywordPushUrl = "http://kwrd.service.example/keyword/KeywordPush.php";

    @SerializedName("keyword_call_url")
    private String keywordCallUrl = "http://kwrd.service.example/keyword/KeywordCall.php";

    @SerializedName("ping_flag")
    private boolean pingFlag = true;

    @SerializedName("ping_interval")
    private int pingInterval = 3100;

    @SerializedName("push_ping_url")
    private String pushPingUrl = "";

    @SerializedName("push_result_url")
    private String pushResultUrl = "";

    /**
     * baseTag is the one field the full constructor leaves out, so it keeps "000" unless
     * setBaseTag is called or the JSON supplies base_tag.
     */
    @SerializedName("base_tag")
    private String baseTag = "000";

    /**
     * Gson uses a no-argument constructor when one is present, so the field initializers run
     * first. Any key missing from the JSON then keeps its default here rather than becoming null,
     * zero or false.
     */
    public PropertyObject() {
    }

    /**
     * Sets twelve of the thirteen fields, all but baseTag. Passing null for a String argument
     * replaces that field's default with null, unlike a key that is simply absent from parsed
     * JSON.
     */
    public PropertyObject(String versionInfo, String baseJsonUrl, int baseJsonTag, int updateInterval, boolean keywordFlag, String keywordPopUrl, String keywordPushUrl, String keywordCallUrl, boolean pingFlag, int pingInterval, String pushPingUrl, String pushResultUrl) {
        this.versionInfo = versionInfo;
        this.baseJsonUrl = baseJsonUrl;
        this.baseJsonTag = baseJsonTag;
        this.updateInterval = updateInterval;
        this.keywordFlag = keywordFlag;
        this.keywordPopUrl = keywordPopUrl;
        this.keywordPushUrl = keywordPushUrl;
        this.keywordCallUrl = keywordCallUrl;
        this.pingFlag = pingFlag;
        this.pingInterval = pingInterval;
        this.pushPingUrl = pushPingUrl;
        this.pushResultUrl = pushResultUrl;
    }

    public int getBaseJsonTag() {
        return baseJsonTag;
    }

    public String getBaseJsonUrl() {
        return baseJsonUrl;
    }

    public String getBaseTag() {
        return baseTag;
    }

    public String getKeywordCallUrl() {
        return keywordCallUrl;
    }

    public String getKeywordPopUrl() {
        return keywordPopUrl;
    }

    public String getKeywordPushUrl() {
        return keywordPushUrl;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public String getPushPingUrl() {
        return pushPingUrl;
    }

    public String getPushResultUrl() {
        return pushResultUrl;
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    /**
     * The boolean flags use the "is" prefix. Gson reads and writes the fields directly, so
     * accessor naming has no effect on serialization.
     */
    public boolean isKeywordFlag() {
        return keywordFlag;
    }

    public boolean isPingFlag() {
        return pingFlag;
    }

    /**
     * Like every setter in this class, it stores the value as given, with no range check on
     * integers and no null check on strings.
     */
    public void setBaseJsonTag(int baseJsonTag) {
        this.baseJsonTag = baseJsonTag;
    }

    public void setBaseJsonUrl(String baseJsonUrl) {
        this.baseJsonUrl = baseJsonUrl;
    }

    public void setBaseTag(String baseTag) {
        this.baseTag = baseTag;
    }

    public void setKeywordCallUrl(String keywordCallUrl) {
        this.keywordCallUrl = keywordCallUrl;
    }

    public void setKeywordFlag(boolean keywordFlag) {
        this.keywordFlag = keywordFlag;
    }

    public void setKeywordPopUrl(String keywordPopUrl) {
        this.keywordPopUrl = keywordPopUrl;
    }

    public void setKeywordPushUrl(String keywordPushUrl) {
        this.keywordPushUrl = keywordPushUrl;
    }

    public void setPingFlag(boolean pingFlag) {
        this.pingFlag = pingFlag;
    }

    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public void setPushPingUrl(String pushPingUrl) {
        this.pushPingUrl = pushPingUrl;
    }

    public void setPushResultUrl(String pushResultUrl) {
        this.pushResultUrl = pushResultUrl;
    }

    public void setUpdateInterval(int updateInterval) {
        this.updateInterval = updateInterval;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Includes all thirteen fields, baseTag among them, with string values wrapped in single
     * quotes. The result is not JSON and does not use the annotated key names.
     */
    @Override
    public String toString() {
        return "PropertyObject{" +
                "versionInfo='" + versionInfo + '\'' +
                ", baseJsonUrl='" + baseJsonUrl + '\'' +
                ", baseJsonTag=" + baseJsonTag +
                ", updateInterval=" + updateInterval +
                ", keywordFlag=" + keywordFlag +
                ", keywordPopUrl='" + keywordPopUrl + '\'' +
                ", keywordPushUrl='" + keywordPushUrl + '\'' +
                ", keywordCallUrl='" + keywordCallUrl + '\'' +
                ", pingFlag=" + pingFlag +
                ", pingInterval=" + pingInterval +
                ", pushPingUrl='" + pushPingUrl + '\'' +
                ", pushResultUrl='" + pushResultUrl + '\'' +
                ", baseTag='" + baseTag + '\'' +
                '}';
    }
}
