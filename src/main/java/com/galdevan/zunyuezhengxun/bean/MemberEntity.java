/*
 * Holds three strings for one member entry, a name, a role and a date. Each is reached through its
 * own accessor pair and stays null until set.
 */
package com.galdevan.zunyuezhengxun.bean;

public class MemberEntity {

    private String name;
    private String role;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
