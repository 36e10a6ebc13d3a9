/*
 * Holds the text values of one share row: identity, market, kind, cost and change. Each is stored
 * as a string with no parsing, so callers convert cost or change themselves. Any value not set
 * reads back as null. Setters simply replace the stored value.
 */
package com.galdevan.zunyuezhengxun.bean;

public class IndividualEntity {

    private String code;
    private String cost;
    private String increase;
    private String inId;
    private String market;
    private String name;
    private String type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public void setInId(String inId) {
        this.inId = inId;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
