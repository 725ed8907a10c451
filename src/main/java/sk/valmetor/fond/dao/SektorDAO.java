/*
 * Declares sector persistence: insert, a full load, a whole-document update, delete, a count, and
 * an iterator that reads sectors one at a time.
 */
package sk.valmetor.fond.dao;

import java.util.Iterator;
import java.util.List;

import sk.valmetor.fond.Sektor;

public interface SektorDAO {

    public void saveSektor(Sektor sektor);

    public List<Sektor> loadSektory();

    public void updateSektor(Sektor sektor);

    public void zmazSektor(Sektor sektor);

    public long getNumberOfSektory();

    public Iterator<Sektor> getIteratorSektor();

}
