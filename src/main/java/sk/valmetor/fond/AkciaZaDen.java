/*
 * Carries one trading day of a stock as plain fields: the date, the open, high, low and close
 * prices as doubles, the volume as text, and an id that stays null until set.
 */
package sk.valmetor.fond;

import java.util.Date;

/**
 * One day of a stock's quotes; id holds the database _id once saved.
 */
public class AkciaZaDen {

    private String meno;
    /**
     * Date is mutable and the getter returns this same object, so a caller who changes it changes
     * this day.
     */
    private Date datum;
    private double open;
    private double high;
    private double low;
    private double close;
    /**
     * Kept as text, so callers store and compare a string such as "1000" and nothing here parses
     * it.
     */
    private String volume;

    private Object id;

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

}
