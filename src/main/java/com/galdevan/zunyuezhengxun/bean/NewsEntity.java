/*
 * Holds nine text values, shared by more than one screen. SearchActivity fills code, name, type
 * and status from the shares_code, shares_name, shares_type and status fields of each search
 * result. SearchTipsTable.queryTips hands back entries whose name is a saved keyword. Fields not
 * filled by a given caller stay null, so readers must expect null there.
 */
package com.galdevan.zunyuezhengxun.bean;

public class NewsEntity {

    private String id;
    private String content;
    private String date;
    private String type;
    private String name;
    private String read;
    private String img;
    private String code;
    private String status;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored text, not a boolean, despite the accessor name.
     */
    public String isRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
