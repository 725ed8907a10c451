/*
 * Models a sector with a name, type, size, a database id and an in-memory list of its stocks.
 * Stocks are added or removed only through the list, and the name is used for the hash. The DAO
 * layer fills these fields from a stored document and writes them back, storing each stock in the
 * list only by its id.
 */
package sk.valmetor.fond;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Sektor {

    private String meno;
    private String typ;
    private int velkost;

    private List<Akcia> zoznamAkcii = new ArrayList<>();

    private Object id;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    /**
     * The hash comes from the name alone, so meno must be set before the sector goes into a
     * hash-based collection; a null name throws NullPointerException here.
     */
    public int hashCode() {

        return meno.hashCode();
    }

    public void pridajAkciu(Akcia akcia){

        // The add is skipped only when the list already holds the stock by equals and some stock
        // has the same name; in every other case, such as a different object with a name already
        // present, the stock is appended.
        if (zoznamAkcii.contains(akcia) && obsahujeAkciu(akcia.getMeno())) return;

        zoznamAkcii.add(akcia);
    }

    public void odstranAkciu( Akcia akcia){

        // Removal goes by equals; a stock not in the list leaves it unchanged.
        if(zoznamAkcii.contains(akcia))zoznamAkcii.remove(akcia);

    }

    /**
     * Scans the list and returns true at the first stock whose name equals menoAkcie; on an empty
     * list the result is false.
     */
    public boolean obsahujeAkciu (String menoAkcie){
        Iterator<Akcia> iterator = zoznamAkcii.iterator();
        while (iterator.hasNext()) {
            Akcia akcia = iterator.next();

            if(akcia.getMeno().equals(menoAkcie)) return true;

        }

        return false;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public int getVelkost() {
        return velkost;
    }

    public void setVelkost(int velkost) {
        this.velkost = velkost;
    }

    public List<Akcia> getZoznamAkcii() {
        return zoznamAkcii;
    }

    public void setZoznamAkcii(List<Akcia> zoznamAkcii) {
        this.zoznamAkcii = zoznamAkcii;
    }

}
