/*
 * Plain holder of five strings for one entry: id, body text, date, title and an image reference.
 * Each is kept as given with no parsing, so the date and image strings are used as text by whoever
 * reads them. Anything unset reads back as null.
 */
package com.galdevan.zunyuezhengxun.bean;

public class NewActivityEntity {

    private String id;
    private String content;
    private String date;
    private String title;
    private String img;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
