/*
 * Keeps one shared, in-memory list of sectors as an enum singleton; callers add, remove, read or
 * replace that list directly, with no copying or locking.
 */
package sk.valmetor.fond;

import java.util.ArrayList;
import java.util.List;

public enum Fond {

    INSTANCE;
    List<Sektor> sektory = new ArrayList<Sektor>();

    public void pridajSektor(Sektor sektor) {

        sektory.add(sektor);

    }

    public List<Sektor> getSektory() {
        return sektory;
    }

    public void setSektory(List<Sektor> sektory) {
        this.sektory = sektory;
    }

    public void odoberSektor(Sektor sektor) {
        sektory.remove(sektor);

    }

}
