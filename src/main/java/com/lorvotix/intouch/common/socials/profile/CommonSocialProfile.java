/*
 * Stores one user's profile, normalized across social networks, as a Realm model. Name parts,
 * link, email, description, picture and location are plain strings. Gender is an int code that
 * defaults to 3. The birthday is copied in the constructor, the setter and the getter, so the
 * stored Date is never the caller's object. getName returns the explicit name or builds one from
 * the first, middle and last names.
 */
package com.lorvotix.intouch.common.socials.profile;

import io.realm.RealmModel;

import java.util.Date;

/**
 * A common social profile which will store primary info about user
 */
public class CommonSocialProfile implements RealmModel {

    private String id;
    private String firstName;
    private String middleName;
    private String lastName;
    private String name;
    private String link;
    private String email;
    private String description;
    private String picture;
    private String location;
    // 1 = male, 2 = female, 3 = unknown
    private int gender;
    private Date birthday;


    /**
     * No-argument construction leaves every field null except gender, which starts as unknown (3).
     */
    public CommonSocialProfile() {
        gender = 3;
    }

    /**
     * Gender is stored without a range check, and a null birthday leaves the field null.
     */
    public CommonSocialProfile(String id, String firstName, String middleName, String lastName, String name, String link, String email, String description, String picture, String location, int gender, Date birthday) {
        this.gender = 3;
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.link = link;
        this.email = email;
        this.description = description;
        this.picture = picture;
        this.location = location;
        this.gender = gender;
        if (birthday != null)
            // stores a copy of the date
            this.birthday = new Date(birthday.getTime());
    }

    public String getName() {
        // A null or empty name falls back to generateName; for example, name "" with first name
        // "Ann" returns "Ann".
        return !isEmpty(name) ? name : generateName();
    }

    /**
     * Returns null only when all three parts are empty. Otherwise it joins them with single spaces
     * and skips any empty part; for example, "Ann", null, "Lee" gives "Ann Lee".
     */
    private String generateName() {
        // Each non-empty part is prefixed with one space, so substring(1) drops the leading one.
        // The all-empty check returns null first, because substring(1) on an empty string would
        // throw.
        return isEmpty(firstName) && isEmpty(middleName) && isEmpty(lastName) ? null
                : (getSpaceDivider(firstName) + getSpaceDivider(middleName) + getSpaceDivider(lastName)).substring(1);
    }

    private String getSpaceDivider(String name) {
        return isEmpty(name) ? "" : " " + name;
    }

    /**
     * Null and "" are treated alike; a whitespace-only part counts as non-empty, so first name "
     * " alone yields the name "  ".
     */
    private boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getLocation() {
        return location;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Any int is stored, and toString labels every value other than 1 and 2 as unknown.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }

    public Date getBirthday() {
        // returns a copy of the stored date
        return birthday != null ? new Date(birthday.getTime()) : null;
    }

    public void setBirthday(Date birthday) {
        // Passing null clears the stored birthday.
        if (birthday != null)
            // stores a copy of the date
            this.birthday = new Date(birthday.getTime());
        else
            this.birthday = null;
    }

    @Override
    public String toString() {
        // The email is printed under the label "mail", and gender appears as a word rather than
        // its code.
        return "CommonSocialProfile{" +
                "id=" + id +
                ", firstName=" + firstName +
                ", middleName=" + middleName +
                ", lastName=" + lastName +
                ", name=" + name +
                ", mail=" + email +
                ", link=" + link +
                ", picture=" + picture +
                ", description=" + description +
                ", location=" + location +
                ", gender=" + (gender == 1 ? "Male" : (gender == 2 ? "female" : "unknown")) +
                ", birthday=" + birthday +
                '}';
    }

}
