/*
 * Holds the first name, last name and email address the user enters, with no setters.
 * SubmitUserDataTask sends it to the CMS and stores it in preferences once it is accepted.
 */
package com.obtebex.cuae.model;

/**
 * What the user tells about themselves in the startup prompt.
 */
public class UserData
{
    private String firstName;
    private String lastName;
    private String emailAddress;

    public UserData(String firstName, String lastName, String emailAddress)
    {
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getEmailAddress()
    {
        return emailAddress;
    }
}
