package com.velnevio.mydefaultpname.booths.staff;

import java.io.Serializable;

/**
 * One staff member of an exhibitor booth, as kept in the booth's staff JSON. companyName is not
 * part of the JSON: a search fills it with the name of the booth the member was found in.
 */
public class BoothStaffItem implements Serializable {
    private int id;
    private String firstName;
    private String lastName;
    private String credentials;
    private String title;
    private String photoUrl;
    private String bio;
    private String email;
    private String phone;
    private String company;
    private transient String companyName;

    public int getId() { return id; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getCredentials() { return credentials; }
    public String getTitle() { return title; }
    public String getPhotoUrl() { return photoUrl; }
    public String getBio() { return bio; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
    public String getCompany() { return company; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
}
