/*
 * Checks Sektor's rule against adding one stock twice, and the sector DAO's load and update paths
 * against the database that TestovaciFond starts. Each database test makes its own sector and
 * reads it back by id through loadSektory, so records left by other tests do not matter.
 */
package sk.valmetor.fond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.valmetor.fond.dao.DAOFactory;
import sk.valmetor.fond.dao.SektorDAO;

/**
 * The rules of Sektor and the sector DAO calls that no window makes.
 */
public class SektorTest {

    @BeforeClass
    public static void spusti() throws Exception {
        TestovaciFond.spusti();
    }

    /**
     * Scans every stored sector for the id and returns null when none matches, which makes the
     * asserts that follow fail with a NullPointerException.
     */
    private static Sektor nacitaj(Object id) {
        for (Sektor sektor : DAOFactory.getSektorDAO().loadSektory()) {
            if (sektor.getId().equals(id)) return sektor;
        }
        return null;
    }

    @Test
    public void pridajAkciuNepridaTuIstuAkciuDvakrat() {
        Sektor sektor = new Sektor();
        Akcia akcia = new Akcia();
        akcia.setMeno("MSFT");

        sektor.pridajAkciu(akcia);
        // The same object a second time; the size check expects it to be ignored.
        sektor.pridajAkciu(akcia);

        assertEquals(1, sektor.getZoznamAkcii().size());
        assertTrue(sektor.obsahujeAkciu("MSFT"));
        assertFalse(sektor.obsahujeAkciu("IBM"));
    }

    @Test
    public void loadSektoryNacitaSektorSAkciami() {
        Sektor sektor = TestovaciFond.novySektor("Nacitaj", 4);
        TestovaciFond.vlozAkciu(sektor, "A", new ArrayList<AkciaZaDen>());
        TestovaciFond.vlozAkciu(sektor, "B", new ArrayList<AkciaZaDen>());

        Sektor nacitany = nacitaj(sektor.getId());

        assertEquals("Nacitaj", nacitany.getMeno());
        assertEquals("technology", nacitany.getTyp());
        assertEquals(4, nacitany.getVelkost());
        assertEquals(2, nacitany.getZoznamAkcii().size());
        // Stocks come back in the order they were inserted.
        assertEquals("A", nacitany.getZoznamAkcii().get(0).getMeno());
        assertEquals("B", nacitany.getZoznamAkcii().get(1).getMeno());
    }

    @Test
    public void updateSektorPrepiseUlozenySektor() {
        Sektor sektor = TestovaciFond.novySektor("Stary", 2);
        SektorDAO dao = DAOFactory.getSektorDAO();
        long pocet = dao.getNumberOfSektory();

        sektor.setMeno("Novy");
        sektor.setVelkost(7);
        dao.updateSektor(sektor);

        // An unchanged count shows that updateSektor rewrote the stored sector instead of adding
        // another.
        assertEquals(pocet, dao.getNumberOfSektory());
        Sektor nacitany = nacitaj(sektor.getId());
        assertEquals("Novy", nacitany.getMeno());
        assertEquals(7, nacitany.getVelkost());
    }

}
