/*
 * Holds one user profile. Its text values cover the avatar reference, nickname, gender, birth
 * date, phone, place, email, introduction and member type. An int roleType defaults to 0 and a
 * boolean receive defaults to false until set. Text values default to null, so screens showing
 * them must allow for null. Setters replace values without checks, and nothing here converts the
 * birth date or validates the phone or email text.
 */
package com.galdevan.zunyuezhengxun.bean;

public class UserInfoEntity {

    private String avatar;
    private String nick;
    private String gender;
    private String birth;
    private String phone;
    private String place;
    private String email;
    private String introduction;
    private String memberType;
    private int roleType;
    private boolean receive;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * Boolean getter named with "is" rather than "get", following the JavaBean convention for
     * boolean properties.
     */
    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

}
