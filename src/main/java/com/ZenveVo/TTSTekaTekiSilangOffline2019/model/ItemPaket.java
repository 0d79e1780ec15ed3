package com.ZenveVo.TTSTekaTekiSilangOffline2019.model;

/**
 * One pack of the pack list: its asset file name (title), how many puzzles it holds (total) and
 * how many of them are open (terbuka).
 */
public class ItemPaket {
    private String title;
    private int total;
    private int terbuka;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTerbuka() {
        return terbuka;
    }

    public void setTerbuka(int terbuka) {
        this.terbuka = terbuka;
    }
}
