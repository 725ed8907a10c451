/*
 * Stores sectors in the sektor collection of the fond database. Each document holds the name,
 * type, size and an embedded object that maps "0", "1", and so on to stock ids. loadSektory
 * rebuilds every sector at once, and MyIterator rebuilds them one at a time. Both resolve each
 * stock id through the stock DAO, which also loads each stock's daily records, so one sector costs
 * a query per stock and per day. Saving and updating write the same document shape, so each stock
 * must already carry the id from its own insert.
 */
package sk.valmetor.fond.dao;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.bson.types.ObjectId;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.Sektor;

public enum SektorDAOMongoDB implements SektorDAO {
    INSTANCE;

    /**
     * Wraps one cursor that is opened when the iterator is constructed. Each next converts the
     * following document in the same way as loadSektory, and remove always throws.
     */
    public class MyIterator implements Iterator<Sektor> {

        DBCursor cursor;

        public MyIterator() {

            DB mongoDb = getDB();

            DBCollection sektoryCol = mongoDb.getCollection("sektor");

            cursor = sektoryCol.find();

        }

        @Override
        public boolean hasNext() {
            return cursor.hasNext();
        }

        @Override
        public Sektor next() {

            DBObject object = cursor.next();

            Sektor sektor = new Sektor();

            sektor.setMeno((String) object.get("meno"));
            sektor.setTyp((String) object.get("typ"));
            // The value is cast to Integer and then unboxed, so a missing velkost field throws
            // NullPointerException.
            sektor.setVelkost((Integer) object.get("velkost"));

            sektor.setZoznamAkcii(loadZoznamAkcii((DBObject) object.get("zoznamAkcii")));
            sektor.setId(object.get("_id"));
            System.out.println(sektor.getId());

            return sektor;

        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Not supported yet!");
        }

    }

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
    public void saveSektor(Sektor sektor) {

        DBObject obj = toDBObject(sektor);
        DB mongoDb = getDB();
        DBCollection sektoryCol = mongoDb.getCollection("sektor");
        sektoryCol.insert(obj);
        // The _id generated by insert is copied back, so later updateSektor and zmazSektor calls
        // can match this document.
        sektor.setId(obj.get("_id"));

    }

    @Override
    public List<Sektor> loadSektory() {

        DB mongoDb = getDB();

        List<Sektor> sektory = new LinkedList<Sektor>();

        DBCollection sektoryCol = mongoDb.getCollection("sektor");
        // The cursor is walked to the end, so every sector and all of its stocks and days are held
        // in memory at once.
        DBCursor cursor = sektoryCol.find();

        while (cursor.hasNext()) {
            DBObject object = cursor.next();
            Sektor sektor = new Sektor();

            sektor.setTyp((String) object.get("typ"));
            sektor.setMeno((String) object.get("meno"));
            sektor.setVelkost((Integer) object.get("velkost"));
            sektor.setZoznamAkcii(loadZoznamAkcii((DBObject) object.get("zoznamAkcii")));
            sektor.setId(object.get("_id"));

            sektory.add(sektor);
        }

        return sektory;
    }

    /**
     * Each value must be an ObjectId. A document with no zoznamAkcii field makes dbo null, and
     * keySet then throws NullPointerException.
     */
    private List<Akcia> loadZoznamAkcii(DBObject dbo) {

        List<Akcia> zoznamAkcii = new LinkedList<Akcia>();

        Set<String> uniqueKeys = dbo.keySet();
        for (String key : uniqueKeys) {

            zoznamAkcii.add(AkciaDAOMongoDB.INSTANCE.loadAkcia((ObjectId) dbo.get(key)));
        }

        return zoznamAkcii;

    }

    @Override
    public void updateSektor(Sektor sektor) {

        DBObject obj = toDBObject(sektor);

        DB mongoDb = getDB();

        DBCollection sektoryCol = mongoDb.getCollection("sektor");

        // The whole document matched by _id is replaced; if no document has that id, nothing is
        // written because upsert is not requested.
        sektoryCol.update(new BasicDBObject().append("_id", sektor.getId()), obj);

    }

    private DBObject toDBObject(Sektor sektor) {

        BasicDBObject basicDBObject = new BasicDBObject();
        basicDBObject.append("meno", sektor.getMeno());
        basicDBObject.append("typ", sektor.getTyp());
        basicDBObject.append("velkost", sektor.getVelkost());
        basicDBObject.append("zoznamAkcii", toDBObject(sektor.getZoznamAkcii()));

        return basicDBObject;

    }

    /**
     * Stocks with ids a and b are stored as {"0": a, "1": b}; for each stock, whatever getId
     * returns is stored.
     */
    private DBObject toDBObject(List<Akcia> zoznamAkcii) {

        BasicDBObject basicDBObject = new BasicDBObject();

        for (int i = 0; i < zoznamAkcii.size(); i++) {

            basicDBObject.append(i + "", zoznamAkcii.get(i).getId());
        }

        return basicDBObject;
    }

    /**
     * Stocks listed by the sector stay in the akcia collection.
     */
    @Override
    public void zmazSektor(Sektor sektor) {

        DB mongoDb = getDB();

        DBCollection sektoryCol = mongoDb.getCollection("sektor");

        // Deletes by _id, so a sector of the same name, type, size and stock list stays.
        sektoryCol.remove(new BasicDBObject().append("_id", sektor.getId()));

    }

    @Override
    public long getNumberOfSektory() {

        DB mongoDb = getDB();

        DBCollection sektoryCol = mongoDb.getCollection("sektor");

        // Counts every document in the collection, with no filter.
        return sektoryCol.count();
    }

    @Override
    public Iterator<Sektor> getIteratorSektor() {
        // Each call opens a new cursor, so separate iterators do not affect each other.
        return new MyIterator();
    }

}
