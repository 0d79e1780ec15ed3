package com.ZenveVo.TTSTekaTekiSilangOffline2019.model;

/**
 * One element of a puzzle list file: its id, the encrypted puzzle text and the list's size.
 */
public class ItemConverter {
    private int id;
    private String data;
    private int total;

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
