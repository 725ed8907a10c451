package sk.valmetor.fond.dao;

import com.mongodb.MongoClient;

/**
 * Hands out the one MongoDB client of the program, made on the first call.
 */
public class MongoFactory {

    private static MongoClient mongo;

    /**
     * Synchronized so two first calls at once cannot each create a client.
     */
    public static synchronized MongoClient getMongo() {
        if (mongo == null) {
            mongo = new MongoClient("localhost", 27017);
        }
        return mongo;
    }

}
