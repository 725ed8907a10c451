/*
 * Declares persistence for single stocks: insert a stock under a sector, load it by id, update it
 * and delete it.
 */
package sk.valmetor.fond.dao;

import org.bson.types.ObjectId;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.Sektor;

public interface AkciaDAO {

    public void updateAkcia(Akcia akcia);

    public Akcia loadAkcia(ObjectId akciaId);

    public void pridajAkciu(Sektor sektor,Akcia akcia);

    public void zmazAkciu(Akcia akcia);


}
