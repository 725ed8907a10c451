/*
 * Exercises AkciaDAOMongoDB against a live database. Each test opens the fond database itself,
 * rebuilds a sector or stock directly from the stored documents, calls one DAO method and then
 * checks the raw documents. The tests change shared collections, so what findOne returns in one
 * test can depend on which tests ran before it.
 */
package sk.valmetor.fond;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoException;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import junit.framework.Assert;

import org.bson.types.ObjectId;
import org.junit.BeforeClass;
import org.junit.Test;

import sk.valmetor.fond.dao.AkciaDAOMongoDB;
import sk.valmetor.fond.dao.MongoFactory;
import sk.valmetor.fond.dao.SektorDAOMongoDB;

/**
 * Integration tests that read and write the "fond" database; each test assumes the "sektor"
 * and "akcia" collections already hold at least one document, which TestovaciFond seeds.
 */
public class AkciaDAOMongoDBTest {

    /**
     * Runs once before all the tests to seed the collections.
     */
    @BeforeClass
    public static void spusti() throws Exception {
        TestovaciFond.spusti();
    }

    @Test
    public void testPridajAkciu() {
        DB mongoDb = null;

        try {
            mongoDb = MongoFactory.getMongo().getDB("fond");
        } catch (MongoException e) {
            e.printStackTrace();
        }

        DBCollection sektorCol = mongoDb.getCollection("sektor");

        // findOne with no query returns some sector; on an empty collection it returns null, and
        // the next get throws NullPointerException.
        DBObject object = sektorCol.findOne();

        Sektor sektor = new Sektor();

        sektor.setMeno((String) object.get("meno"));
        sektor.setTyp((String) object.get("typ"));
        sektor.setVelkost((Integer) object.get("velkost"));
        sektor.setId(object.get("_id"));
        // Rebuilds the stock list with the same key walk that SektorDAOMongoDB uses, loading each
        // stock together with its daily records.
        DBObject dbo = (DBObject) object.get("zoznamAkcii");
        List<Akcia> zoznamAkcii = new LinkedList<Akcia>();

        Set<String> uniqueKeys = dbo.keySet();
        for (String key : uniqueKeys) {

            zoznamAkcii.add(AkciaDAOMongoDB.INSTANCE.loadAkcia((ObjectId) dbo.get(key)));
        }

        sektor.setZoznamAkcii(zoznamAkcii);

        Akcia akcia = new Akcia();
        akcia.setMeno("nova");

        // The stock is appended to the sector first, because pridajAkciu rewrites the sector from
        // its in-memory list; in the reverse order the new stock's id would not reach the sector
        // document.
        sektor.pridajAkciu(akcia);
        AkciaDAOMongoDB.INSTANCE.pridajAkciu(sektor, akcia);
        DBCollection akciaCol = mongoDb.getCollection("akcia");
        DBObject akciaObject = akciaCol.findOne(akcia.getId());
        DBObject objectNovy = sektorCol.findOne(sektor.getId());
        DBObject zoznamAkciiNovy = (DBObject) objectNovy.get("zoznamAkcii");
        Assert.assertEquals(akciaObject.get("_id"), akcia.getId());
        // The new stock is last in the list, so its id is stored under key size-1; for example, it
        // is under key "3" when the sector now holds four stocks.
        Assert.assertEquals(zoznamAkciiNovy.get(Integer.toString(sektor.getZoznamAkcii().size()-1)), akcia.getId());
    }

    @Test
    public void testLoadAkcia() {
        DB mongoDb = null;

        try {
            mongoDb = MongoFactory.getMongo().getDB("fond");
        } catch (MongoException e) {
            e.printStackTrace();
        }

        DBCollection akciaCol = mongoDb.getCollection("akcia");

        DBObject obj = akciaCol.findOne();
        Akcia akcia = new Akcia();
        // This local stock only holds the expected id; the test checks just the id round trip
        // through loadAkcia.
        akcia.setId(obj.get("_id"));

        Akcia testovaciaAkcia = AkciaDAOMongoDB.INSTANCE.loadAkcia((ObjectId) obj.get("_id"));
        Assert.assertEquals(testovaciaAkcia.getId(), akcia.getId());
    }

    @Test
    public void testUpdateAkcia() {
        DB mongoDb = null;

        try {
            mongoDb = MongoFactory.getMongo().getDB("fond");
        } catch (MongoException e) {
            e.printStackTrace();
        }

        DBCollection akciaCol = mongoDb.getCollection("akcia");

        DBObject obj = akciaCol.findOne();
        Akcia testovaciaAkcia = AkciaDAOMongoDB.INSTANCE.loadAkcia((ObjectId) obj.get("_id"));

        AkciaZaDen akciaZaDen = new AkciaZaDen();
        akciaZaDen.setMeno(testovaciaAkcia.getMeno());
        akciaZaDen.setDatum(new Date());
        akciaZaDen.setOpen(0.0);
        akciaZaDen.setHigh(0.0);
        akciaZaDen.setLow(0.0);
        akciaZaDen.setClose(0.0);
        akciaZaDen.setVolume("0");
        
        // Builds the daily document by hand with the same fields as
        // AkciaZaDenDAOMongoDB.toDBObject. The insert puts _id into this object, and the id is
        // read back through the objectus alias.
        BasicDBObject basicDBObject = new BasicDBObject();
        basicDBObject.append("meno", akciaZaDen.getMeno());

        basicDBObject.append("datum", akciaZaDen.getDatum());

        basicDBObject.append("open", akciaZaDen.getOpen());
        basicDBObject.append("high", akciaZaDen.getHigh());
        basicDBObject.append("low", akciaZaDen.getLow());
        basicDBObject.append("close", akciaZaDen.getClose());
        basicDBObject.append("volume", akciaZaDen.getVolume());
        
        DBObject objectus = basicDBObject;
        
        DBCollection akciaZaDenCol = mongoDb.getCollection("akciaZaDen");
        akciaZaDenCol.insert(basicDBObject);
        akciaZaDen.setId(objectus.get("_id"));
        System.out.println(akciaZaDen.getId());
        // The assertion below expects the record's id under key "0" after updateAkcia rewrites the
        // stock's day list.
        testovaciaAkcia.pridajAkciuZaDen(0, akciaZaDen);
        AkciaDAOMongoDB.INSTANCE.updateAkcia(testovaciaAkcia);

        DBObject objectNovy = akciaCol.findOne(testovaciaAkcia.getId());
        DBObject zoznamAkciiZaDenObject = (DBObject) objectNovy.get("akciaZaJednotliveDni");

        Assert.assertEquals(zoznamAkciiZaDenObject.get("0"), akciaZaDen.getId());

    }

    @Test
    public void testZmazAkciu() {

        DB mongoDb = null;

        try {
            mongoDb = MongoFactory.getMongo().getDB("fond");
        } catch (MongoException e) {
            e.printStackTrace();
        }

        DBCollection sektorCol = mongoDb.getCollection("sektor");

        DBObject object = sektorCol.findOne();

        Sektor sektor = new Sektor();

        sektor.setMeno((String) object.get("meno"));
        sektor.setTyp((String) object.get("typ"));
        sektor.setVelkost((Integer) object.get("velkost"));
        sektor.setId(object.get("_id"));
        DBObject dbo = (DBObject) object.get("zoznamAkcii");
        List<Akcia> zoznamAkcii = new LinkedList<Akcia>();

        Set<String> uniqueKeys = dbo.keySet();
        for (String key : uniqueKeys) {

            zoznamAkcii.add(AkciaDAOMongoDB.INSTANCE.loadAkcia((ObjectId) dbo.get(key)));
        }

        sektor.setZoznamAkcii(zoznamAkcii);
        
        
        Akcia akcia = new Akcia();
        // The first stock in the sector is the one deleted; the stock created on the line above is
        // replaced at once.
        akcia=sektor.getZoznamAkcii().get(0);
        sektor.odstranAkciu(akcia);
        
        // Deletion matches on _id alone.
        AkciaDAOMongoDB.INSTANCE.zmazAkciu(akcia);
        
        // The sector is rewritten without the removed stock, so its id list no longer points to
        // the deleted document.
        SektorDAOMongoDB.INSTANCE.updateSektor(sektor);
        
        DBCollection akciaCol = mongoDb.getCollection("akcia");
                
        // findOne with the bare id matches on _id, so after the removal it must return null.
        Assert.assertNull(akciaCol.findOne(akcia.getId()));

    }

}
