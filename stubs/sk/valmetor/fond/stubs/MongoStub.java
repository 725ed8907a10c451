package sk.valmetor.fond.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server: mongo-java-server with its in-memory backend, bound to
 * localhost:27017 where MongoFactory connects. It keeps data only while it runs.
 */
public class MongoStub {

    public static MongoServer start() {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", 27017);
        return server;
    }

}
