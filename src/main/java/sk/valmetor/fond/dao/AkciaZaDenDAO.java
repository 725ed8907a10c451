/*
 * Declares persistence for one day of a stock: insert it under a stock, update it by id and load
 * it by id.
 */
package sk.valmetor.fond.dao;

import org.bson.types.ObjectId;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.AkciaZaDen;

public interface AkciaZaDenDAO {

    public void pridajAkciaZaDen(Akcia akcia, AkciaZaDen akciaZaDen);

    public void updateAkciaZaDen(AkciaZaDen akciaZaDen);

    public AkciaZaDen loadAkciaZaDen(ObjectId akciaZaDenId);

}
