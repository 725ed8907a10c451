/*
 * Stores daily price records in the akciaZaDen collection, one flat document per day with name,
 * date, open, high, low, close and volume. Inserting a record sets its generated id on the object
 * and then rewrites the parent stock. The stock's day list is serialized as ids, so the record
 * must already be in that list for its new id to be saved there. Loading rebuilds a record field
 * by field, and deleting removes only the record's own document.
 */
package sk.valmetor.fond.dao;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.util.Date;

import org.bson.types.ObjectId;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.AkciaZaDen;

public enum AkciaZaDenDAOMongoDB implements AkciaZaDenDAO {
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
    public void pridajAkciaZaDen(Akcia akcia, AkciaZaDen akciaZaDen) {

        DBObject obj = toDBObject(akciaZaDen);
        DB mongoDb = getDB();
        DBCollection akciaZaDenCol = mongoDb.getCollection("akciaZaDen");
        akciaZaDenCol.insert(obj);
        // The id is copied back before the stock is updated, because the stock document refers to
        // its days only by these ids.
        akciaZaDen.setId(obj.get("_id"));
        AkciaDAOMongoDB.INSTANCE.updateAkcia(akcia);

    }

    private DBObject toDBObject(AkciaZaDen akciaZaDen) {

        BasicDBObject basicDBObject = new BasicDBObject();

        basicDBObject.append("meno", akciaZaDen.getMeno());

        basicDBObject.append("datum", akciaZaDen.getDatum());

        basicDBObject.append("open", akciaZaDen.getOpen());
        basicDBObject.append("high", akciaZaDen.getHigh());
        basicDBObject.append("low", akciaZaDen.getLow());
        basicDBObject.append("close", akciaZaDen.getClose());
        basicDBObject.append("volume", akciaZaDen.getVolume());

        return basicDBObject;
    }
    
    @Override
    public AkciaZaDen loadAkciaZaDen(ObjectId akciaZaDenId) {

        DB mongoDb = getDB();
        
        DBCollection akciaZaDenCol = mongoDb.getCollection("akciaZaDen");
        // The query is an explicit {_id: id}; a missing record gives null, and the next line
        // throws NullPointerException.
        DBObject dbo = akciaZaDenCol.findOne(new BasicDBObject().append("_id", akciaZaDenId));
        AkciaZaDen akciaZaDen = new AkciaZaDen();
        akciaZaDen.setMeno((String) dbo.get("meno"));
        akciaZaDen.setDatum((Date) dbo.get("datum"));
        // The casts expect the prices stored as doubles and the volume as a string; a value stored
        // as another type throws ClassCastException.
        akciaZaDen.setOpen((Double) dbo.get("open"));
        akciaZaDen.setHigh((Double) dbo.get("high"));
        akciaZaDen.setLow((Double) dbo.get("low"));
        akciaZaDen.setClose((Double) dbo.get("close"));
        akciaZaDen.setVolume((String) dbo.get("volume"));
        // The id is set from the argument, not read from the document.
        akciaZaDen.setId(akciaZaDenId);
        return akciaZaDen;
    }
    
    /**
     * This method is not declared in the interface, so it is reached through INSTANCE directly;
     * the parent stock's id list is not changed.
     */
    public void zmazAkciaZaDen(AkciaZaDen akciaZaDen) {

        DB mongoDb = getDB();
        DBCollection akcieZaDenCol = mongoDb.getCollection("akciaZaDen");
        // Matches by _id, so an identical row of another stock stays.
        akcieZaDenCol.remove(new BasicDBObject().append("_id", akciaZaDen.getId()));

    }

    @Override
    public void updateAkciaZaDen(AkciaZaDen akciaZaDen) {
        
        DBObject obj = toDBObject(akciaZaDen);
        DB mongoDb = getDB();
        DBCollection akciaZaDenCol = mongoDb.getCollection("akciaZaDen");
        // The whole document is replaced, matched on _id; toDBObject writes no _id, so the stored
        // id stays the same.
        akciaZaDenCol.update(new BasicDBObject().append("_id", akciaZaDen.getId()), obj);
        
    }

}
