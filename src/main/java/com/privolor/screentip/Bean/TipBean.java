/*
 * A plain holder for one row of the tip table. Its fields are package-private so TipBeanSqlUtil
 * can read all of them when saving, while other packages get only tipID, title and text through
 * accessors.
 */
package com.privolor.screentip.Bean;

/**
 * One tip: a title and the text to play. tipID identifies it; sort orders the list.
 */
public class TipBean {
    /**
     * Null for a tip not yet stored; SQLite then assigns the row id.
     */
    Long id;
    String tipID;
    String tipTitle;
    String tipDetail;
    int sort;
    String remark;
    int date;
    /**
     * Stored as 1 or 0, and read back as true only for 1.
     */
    boolean checked;

    public TipBean(Long id, String tipID, String tipTitle, String tipDetail, int sort, String remark, int date, boolean checked) {
        this.id = id;
        this.tipID = tipID;
        this.tipTitle = tipTitle;
        this.tipDetail = tipDetail;
        this.sort = sort;
        this.remark = remark;
        this.date = date;
        this.checked = checked;
    }

    public String getTipID() {
        return tipID;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getTipDetail() {
        return tipDetail;
    }

    public void setTipDetail(String tipDetail) {
        this.tipDetail = tipDetail;
    }
}
