package sk.valmetor.fond.stubs;

/**
 * Starts the stand-ins for MongoDB and the quote service; they run until the process is stopped.
 */
public class Stubs {

    public static void main(String[] args) throws Exception {
        MongoStub.start();
        QuoteStub.start();
        System.out.println("MongoDB stand-in on localhost:27017, quote stand-in on localhost:"
                + QuoteStub.PORT + "; stop with Ctrl+C");
        Thread.currentThread().join();
    }

}
