/*
 * Holds one stock: a name, its daily rows in list order, and an id that stays null until set.
 */
package sk.valmetor.fond;

import java.util.ArrayList;
import java.util.List;

/**
 * A stock with its daily rows; id holds the database _id once saved.
 */
public class Akcia {

    private String meno;

    private List<AkciaZaDen> akciaZaJednotliveDni = new ArrayList<>();

    private Object id;

    /**
     * Inserts at index and shifts later rows back; index must lie from 0 to the list's size, or
     * ArrayList throws IndexOutOfBoundsException.
     */
    public void pridajAkciuZaDen(int index, AkciaZaDen akciaZaDen) {
        akciaZaJednotliveDni.add(index, akciaZaDen);
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public List<AkciaZaDen> getAkciaZaJednotliveDni() {
        return akciaZaJednotliveDni;
    }

    public void setAkciaZaJednotliveDni(List<AkciaZaDen> akciaZaJednotliveDni) {
        this.akciaZaJednotliveDni = akciaZaJednotliveDni;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

}
