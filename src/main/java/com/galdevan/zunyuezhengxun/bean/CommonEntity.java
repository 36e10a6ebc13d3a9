/*
 * Plain holder of five text values for one record, each read and written through its own getter
 * and setter pair. Every value stays null until its setter runs. Amounts and dates are kept as
 * text, so nothing here parses, formats or checks them.
 */
package com.galdevan.zunyuezhengxun.bean;

public class CommonEntity {

    private String id;
    private String title;
    private String date;
    private String money;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
