/*
 * Holds three strings that identify one share by name, code and kind. Each one is set and read
 * through accessors, and each stays null until set.
 */
package com.galdevan.zunyuezhengxun.bean;

public class InHistoryDeEntity {

    private String sharesName;
    private String sharesCode;
    private String sharesType;

    public String getSharesName() {
        return sharesName;
    }

    public void setSharesName(String sharesName) {
        this.sharesName = sharesName;
    }

    public String getSharesCode() {
        return sharesCode;
    }

    public void setSharesCode(String sharesCode) {
        this.sharesCode = sharesCode;
    }

    public String getSharesType() {
        return sharesType;
    }

    public void setSharesType(String sharesType) {
        this.sharesType = sharesType;
    }

}
