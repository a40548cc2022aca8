/*
 * Lists three gender options, each paired with its wire string, which getValue returns; for
 * example, PREFER_NOT_TO_SAY gives "PreferNotToSay".
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

public enum Gender {
    MALE("Male"),
    FEMALE("Female"),
    PREFER_NOT_TO_SAY("PreferNotToSay");

    private String genderValue;

    Gender(String gender) {
        genderValue = gender;
    }

    public String getValue() {
        return genderValue;
    }
}
