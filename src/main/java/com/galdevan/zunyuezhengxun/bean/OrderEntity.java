/*
 * Holds five strings for one order row: kind, number, amount, date and status. None is parsed or
 * validated, and amounts stay text. Each is read and written through its own accessor pair, and
 * reads back null until set.
 */
package com.galdevan.zunyuezhengxun.bean;

public class OrderEntity {

    private String type;
    private String number;
    private String money;
    private String date;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
