/*
 * Stores stocks in the akcia collection of the fond database. Each stock document holds the
 * stock's name and an embedded object that maps positions "0", "1", and so on to the ids of its
 * daily records. Loading a stock resolves each of those ids through the daily-record DAO.
 * Inserting writes the document, copies the generated _id back into the stock and then rewrites
 * the owning sector. The sector is serialized from its in-memory list, so the stock must be in
 * that list before pridajAkciu is called.
 */
package sk.valmetor.fond.dao;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.bson.types.ObjectId;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.AkciaZaDen;
import sk.valmetor.fond.Sektor;

public enum AkciaDAOMongoDB implements AkciaDAO {
    INSTANCE;

    /**
     * A MongoException is printed and null is returned, so the caller's next getCollection call
     * throws NullPointerException.
     */
    private DB getDB() {

        DB mongoDb = null;

        try {
            mongoDb = MongoFactory.getMongo().getDB("fond");
        } catch (MongoException e) {
            e.printStackTrace();
        }

        return mongoDb;

    }

    @Override
    public Akcia loadAkcia(ObjectId akciaId) {

        DB mongoDb = getDB();

        Akcia akcia = new Akcia();
        DBCollection akcieCol = mongoDb.getCollection("akcia");
        // findOne with a bare id matches on _id; when no document matches, dbo is null and the
        // next line throws NullPointerException.
        DBObject dbo = akcieCol.findOne(akciaId);
        akcia.setMeno((String) dbo.get("meno"));

        // Daily records are loaded eagerly, with one query for each stored id.
        akcia.setAkciaZaJednotliveDni(loadAkciaZaJednotliveDni((DBObject) dbo.get("akciaZaJednotliveDni")));
        akcia.setId(dbo.get("_id"));
        System.out.println(akcia.getId());
        return akcia;

    }

    /**
     * Keys are taken in keySet order, and each value must be an ObjectId or the cast throws
     * ClassCastException; an empty embedded object yields an empty list.
     */
    private List<AkciaZaDen> loadAkciaZaJednotliveDni(DBObject dbo) {

        List<AkciaZaDen> akciaZaJednotliveDni = new LinkedList<AkciaZaDen>();

        Set<String> uniqueKeys = dbo.keySet();

        for (String key : uniqueKeys) {

            akciaZaJednotliveDni.add(AkciaZaDenDAOMongoDB.INSTANCE.loadAkciaZaDen((ObjectId) dbo.get(key)));
        }

        return akciaZaJednotliveDni;
    }

    private DBObject toDBObject(Akcia akcia) {

        BasicDBObject basicDBObject = new BasicDBObject();

        basicDBObject.append("meno", akcia.getMeno());

        basicDBObject.append("akciaZaJednotliveDni", toDBObject(akcia.getAkciaZaJednotliveDni()));

        return basicDBObject;
    }

    /**
     * The list index becomes a string key, so a three-day list is stored as {"0": id0, "1": id1,
     * "2": id2}. Only ids are stored, so each daily record needs the id from its own insert first.
     */
    private DBObject toDBObject(List<AkciaZaDen> akciaZaJednotliveDni) {

        BasicDBObject basicDBObject = new BasicDBObject();

        for (int i = 0; i < akciaZaJednotliveDni.size(); i++) {

            basicDBObject.append(i + "", akciaZaJednotliveDni.get(i).getId());
        }

        return basicDBObject;
    }

    /**
     * The whole document matched by _id is replaced with the newly built one, so fields that
     * toDBObject does not write are dropped; if no document matches, nothing is written because
     * upsert is not requested.
     */
    @Override
    public void updateAkcia(Akcia akcia) {

        DBObject obj = toDBObject(akcia);
        DB mongoDb = getDB();
        DBCollection akcieCol = mongoDb.getCollection("akcia");

        akcieCol.update(new BasicDBObject().append("_id", akcia.getId()), obj);

    }

    @Override
    public void pridajAkciu(Sektor sektor, Akcia akcia) {

        DBObject obj = toDBObject(akcia);

        DB mongoDb = getDB();
        DBCollection akciaCol = mongoDb.getCollection("akcia");

        // insert adds a generated _id to obj. That id is read back onto the stock before the
        // sector is rewritten, because the sector document stores stock ids.
        akciaCol.insert(obj);
        akcia.setId(obj.get("_id"));
        SektorDAOMongoDB.INSTANCE.updateSektor(sektor);

    }

    /**
     * Only the stock document is removed. Its daily records stay, and the sector's id list must be
     * updated separately by the caller.
     */
    @Override
    public void zmazAkciu(Akcia akcia) {

        DB mongoDb = getDB();
        DBCollection akciaCol = mongoDb.getCollection("akcia");

        // Matches by _id, so a stock of the same name and daily-id list stays.
        akciaCol.remove(new BasicDBObject().append("_id", akcia.getId()));

    }

}
