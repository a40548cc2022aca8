/*
 * Holds device, app and user details for one feedback report. It is Serializable so
 * FeedbackActivity can receive it as an Intent extra, and Gson turns it into the JSON data part of
 * the upload. The activity fills in email and description just before sending; the other values
 * come through the full constructor or the setters.
 */
package net.brasaro.feedback.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackDeviceInfo implements Serializable{
    String os;
    String email;
    String description;
    String deviceMarket;
    String deviceLanguage;
    String travellerId;
    String deviceCurrency;
    String systemVersion;
    String appVersion;
    String vendor;
    String deviceModel;
    Connection telephonyConnection;
    Resolution screenResolution;

    public enum Connection {
        @SerializedName("wifi")
        WIFI("wifi"),
        @SerializedName("gprs")
        GPRS("gprs"),
        @SerializedName("2g")
        TWO_G("2g"),
        @SerializedName("edge")
        EDGE("edge"),
        @SerializedName("3g")
        THREE_G("3g"),
        @SerializedName("lte")
        LTE("lte"),
        /**
         * OTHER is written to JSON as unknown, while getName and toString return other.
         */
        @SerializedName("unknown")
        OTHER("other");

        /**
         * Lowercase label used by getName, toString and getConnectionByName.
         */
        String name;

        Connection(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches name exactly and case-sensitively against each constant's label. For example,
         * lte gives LTE, while WIFI, other or unknown all fall through to OTHER. A null name
         * throws NullPointerException.
         */
        public static Connection getConnectionByName(String name) {
            return name.equals(WIFI.getName()) ? WIFI :
                    name.equals(GPRS.getName()) ? GPRS :
                            name.equals(TWO_G.getName()) ? TWO_G :
                                    name.equals(EDGE.getName()) ? EDGE :
                                            name.equals(THREE_G.getName()) ? THREE_G :
                                                    name.equals(LTE.getName()) ? LTE : OTHER;
        }

        /**
         * Returning the label means string concatenation prints 3g rather than THREE_G.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public FeedbackDeviceInfo(){

    }

    /**
     * Arguments are positional and mostly Strings, and deviceCurrency comes before travellerId
     * unlike the field order, so a swapped pair still compiles. email and description stay null
     * here.
     */
    public FeedbackDeviceInfo(String os,String deviceMarket,String deviceLanguage,String deviceCurrency,String travellerId,String systemVersion,String appVersion,String vendor,String deviceModel,Connection connection,Resolution resolution){
        this.os=os;
        this.deviceMarket=deviceMarket;
        this.deviceLanguage=deviceLanguage;
        this.deviceCurrency=deviceCurrency;
        this.travellerId=travellerId;
        this.systemVersion=systemVersion;
        this.appVersion=appVersion;
        this.vendor=vendor;
        this.deviceModel=deviceModel;
        this.telephonyConnection=connection;
        this.screenResolution=resolution;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeviceMarket() {
        return deviceMarket;
    }

    public void setDeviceMarket(String deviceMarket) {
        this.deviceMarket = deviceMarket;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public String getDeviceCurrency() {
        return deviceCurrency;
    }

    public void setDeviceCurrency(String deviceCurrency) {
        this.deviceCurrency = deviceCurrency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTravellerId(){
        return travellerId;
    }

    public void setTravellerId(String travellerId){
        this.travellerId=travellerId;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public Connection getTelephonyConnection() {
        return telephonyConnection;
    }

    public void setTelephonyConnection(Connection telephonyConnection) {
        this.telephonyConnection = telephonyConnection;
    }

    public Resolution getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(Resolution screenResolution) {
        this.screenResolution = screenResolution;
    }


}
