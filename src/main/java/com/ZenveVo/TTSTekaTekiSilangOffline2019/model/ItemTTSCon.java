package com.ZenveVo.TTSTekaTekiSilangOffline2019.model;

import java.util.List;

/**
 * A loaded puzzle: its grid size (rows = columns) and its word lines.
 */
public class ItemTTSCon {
    private int jumlahbaris;
    private List<String> listTTS;

    public int getJumlahbaris() {
        return jumlahbaris;
    }

    public void setJumlahbaris(int jumlahbaris) {
        this.jumlahbaris = jumlahbaris;
    }

    public List<String> getListTTS() {
        return listTTS;
    }

    public void setListTTS(List<String> listTTS) {
        this.listTTS = listTTS;
    }
}
