/*
 * Hands out the MongoDB-backed enum singletons typed as their interfaces, so callers depend only
 * on the DAO interfaces.
 */
package sk.valmetor.fond.dao;

public class DAOFactory {

    public static SektorDAO getSektorDAO() {
        return SektorDAOMongoDB.INSTANCE;
    }

    public static AkciaDAO getAkciaDAO() {
        return AkciaDAOMongoDB.INSTANCE;
    }

    public static AkciaZaDenDAO getAkciaZaDenDAO() {
        return AkciaZaDenDAOMongoDB.INSTANCE;
    }

}
