/*
 * Holds the text values of one share row: identity, market, kind, cost, market change and a
 * status. All values are strings passed through unchanged, so callers parse cost or change if they
 * need numbers. Any value not set stays null. Each setter simply replaces the previous value.
 */
package com.galdevan.zunyuezhengxun.bean;

public class OptionalEntity {

    private String inId;
    private String cost;
    private String increaseMarket;
    private String market;
    private String code;
    private String type;
    private String name;
    private String status;

    public void setInId(String inId) {
        this.inId = inId;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getIncreaseMarket() {
        return increaseMarket;
    }

    public void setIncreaseMarket(String increaseMarket) {
        this.increaseMarket = increaseMarket;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
