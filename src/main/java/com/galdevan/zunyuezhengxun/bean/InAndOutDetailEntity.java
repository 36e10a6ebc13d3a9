/*
 * Plain holder of five text values for one detail row, each behind a getter and setter pair.
 * Nothing is parsed or validated. The kind of row and its amount are both plain strings, so
 * callers compare or format them. Unset values read back as null.
 */
package com.galdevan.zunyuezhengxun.bean;

public class InAndOutDetailEntity {

    private String id;
    private String content;
    private String date;
    private String type;
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
