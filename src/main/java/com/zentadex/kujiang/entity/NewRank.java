/*
 * Groups five separate BookDetail lists, one per field, in a single body object.
 */
package com.zentadex.kujiang.entity;

import java.util.List;

public class NewRank {
    /**
     * Each list is independent: any of them can be null or empty without affecting the others, and
     * nothing stops one BookDetail from appearing in more than one list.
     */
    private List<BookDetail> biaosheng;
    private List<BookDetail> devilnut;
    /**
     * newDevilnut is a separate list from devilnut, and nothing here derives one from the other.
     */
    private List<BookDetail> newDevilnut;
    private List<BookDetail> renqi;
    private List<BookDetail> gengxin;

    public List<BookDetail> getBiaosheng() {
        return biaosheng;
    }

    public void setBiaosheng(List<BookDetail> biaosheng) {
        this.biaosheng = biaosheng;
    }

    public List<BookDetail> getDevilnut() {
        return devilnut;
    }

    public void setDevilnut(List<BookDetail> devilnut) {
        this.devilnut = devilnut;
    }

    public List<BookDetail> getNewDevilnut() {
        return newDevilnut;
    }

    public void setNewDevilnut(List<BookDetail> newDevilnut) {
        this.newDevilnut = newDevilnut;
    }

    public List<BookDetail> getRenqi() {
        return renqi;
    }

    public void setRenqi(List<BookDetail> renqi) {
        this.renqi = renqi;
    }

    public List<BookDetail> getGengxin() {
        return gengxin;
    }

    public void setGengxin(List<BookDetail> gengxin) {
        this.gengxin = gengxin;
    }
}
