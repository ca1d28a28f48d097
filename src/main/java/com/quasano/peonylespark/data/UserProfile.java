/*
 * A plain bean of profile strings plus a count, with getters and setters that read and write the
 * fields directly. Title, phone and note have setters but no getters, while subtitle, count, city,
 * country, region, email, address, zip, code and summary have both.
 */
package com.quasano.peonylespark.data;

public class UserProfile {
    private String title;
    private String subtitle;
    /**
     * count is the only non-String field and starts at 0, while each String field starts as null
     * until its setter runs.
     */
    private int count;
    private String city;
    private String country;
    private String region;
    private String phone;
    private String email;
    private String address;
    private String zip;
    private String code;
    private String note;
    private String summary;
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Setters assign directly without checks, so null, empty or negative values are stored exactly
     * as given, and getters return them unchanged.
     */
    public void setCount(int count) {
        this.count = count;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getCount() {
        return count;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getRegion() {
        return region;
    }
    public void setRegion(String region) {
        this.region = region;
    }
    public String getEmail() {
        return email;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getAddress() {
        return address;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getZip() {
        return zip;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getCode() {
        return code;
    }
    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getSummary() {
        return summary;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
}
