/*
 * Tests the stock manager's pieces: the combo-box model that picks a stock by name, the table
 * models that show and edit daily rows, LineGraph's drawing, and the DAO calls that update and
 * delete single days and stocks. The delete tests store a twin that differs only by its id, to
 * show that only the given record goes.
 */
package sk.valmetor.fond.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bson.types.ObjectId;
import org.junit.BeforeClass;
import org.junit.Test;

import com.mongodb.DBCollection;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.AkciaZaDen;
import sk.valmetor.fond.Sektor;
import sk.valmetor.fond.TestovaciFond;
import sk.valmetor.fond.dao.AkciaZaDenDAO;
import sk.valmetor.fond.dao.AkciaZaDenDAOMongoDB;
import sk.valmetor.fond.dao.DAOFactory;
import sk.valmetor.fond.dao.MongoFactory;

/**
 * What the stock manager does: its models, the graph and the day DAO behind the editor.
 */
public class SpravcaAkciiTest {

    @BeforeClass
    public static void spusti() throws Exception {
        TestovaciFond.spusti();
    }

    /**
     * Stores a new sector of size 5 and, in it, a stock named meno with these days in order, and
     * returns the saved Akcia.
     */
    private static Akcia ulozAkciu(String meno, AkciaZaDen... dni) {
        Sektor sektor = TestovaciFond.novySektor(meno, 5);
        return TestovaciFond.vlozAkciu(sektor, meno, new ArrayList<>(Arrays.asList(dni)));
    }

    @Test
    public void getAkciaDavaLenVybranuAkciu() {
        List<Akcia> zoznam = new ArrayList<>();
        for (String meno : new String[] { "MSFT", "AAPL", "IBM" }) {
            Akcia akcia = new Akcia();
            akcia.setMeno(meno);
            zoznam.add(akcia);
        }
        ModelAkcia model = new ModelAkcia();
        model.setZoznamAkcii(zoznam);
        for (int i = 0; i < model.getSize(); i++) {
            model.getElementAt(i);
        }

        assertNull(model.getAkcia());
        // Selection is by name, and getAkcia must return that very object from the list; a null
        // selection gives null again.
        model.setSelectedItem("AAPL");
        assertSame(zoznam.get(1), model.getAkcia());
        model.setSelectedItem(null);
        assertNull(model.getAkcia());
    }

    @Test
    public void zobrazitUkazeDniNacitanejAkcie() {
        AkciaZaDen den = TestovaciFond.den(2012, 0, 23, 30.5);
        Akcia ulozena = ulozAkciu("ZOBRAZ", den);
        Akcia akcia = DAOFactory.getAkciaDAO().loadAkcia((ObjectId) ulozena.getId());

        ModelAkciaZajednotliveDni model = new ModelAkciaZajednotliveDni();
        model.setAkcie(akcia.getAkciaZaJednotliveDni());

        assertEquals(1, model.getRowCount());
        String[] stlpce = { "Datum", "Open", "High", "Low", "Close", "Volume" };
        // Traced from TestovaciFond.den with close 30.5: open 29.5, high 31.5 and low 28.5; the
        // date shows as its toString.
        Object[] hodnoty = { den.getDatum().toString(), 29.5, 31.5, 28.5, 30.5, "1000" };
        for (int col = 0; col < 6; col++) {
            assertEquals(stlpce[col], model.getColumnName(col));
            assertEquals(hodnoty[col], model.getValueAt(0, col));
        }
    }

    /** True where some pixel next to (x, y) is mostly green, or mostly red. */
    private static boolean farba(BufferedImage obraz, int x, int y, boolean zelena) {
        // Searches a 5 by 5 square around (x, y), so a line a pixel or two off still counts; (x,
        // y) must be 2 pixels inside the edges.
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                int rgb = obraz.getRGB(x + i, y + j);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                // A pixel is green or red when that channel beats both of the others by more than
                // 40, which grey, white and black never do.
                if (zelena ? g - Math.max(r, b) > 40 : r - Math.max(g, b) > 40) return true;
            }
        }
        return false;
    }

    private static BufferedImage nakresli(AkciaZaDen... dni) {
        LineGraph graf = new LineGraph(Arrays.asList(dni));
        graf.setSize(500, 400);
        BufferedImage obraz = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = obraz.createGraphics();
        graf.paint(g);
        g.dispose();
        return obraz;
    }

    @Test
    public void grafKresliCiaruZatvaracichCien() {
        BufferedImage obraz = nakresli(TestovaciFond.den(2012, 0, 23, 10),
                TestovaciFond.den(2012, 0, 16, 20), TestovaciFond.den(2012, 0, 9, 15));

        // a margin of 100: the points at x 200, 300, 400; close 20 on top (y 100), 10 at the bottom
        assertTrue(farba(obraz, 300, 100, false));
        // Points are red and the lines joining them green: the third close, 15, sits midway at
        // (400, 200), and (250, 200) and (350, 150) are midpoints of the segments from (200, 300)
        // to (300, 100) and on to (400, 200).
        assertTrue(farba(obraz, 400, 200, false));
        assertTrue(farba(obraz, 250, 200, true));
        assertTrue(farba(obraz, 350, 150, true));
        // At x 250 the line runs at y 200, 80 pixels from y 120, so no colour may show there.
        assertFalse(farba(obraz, 250, 120, true));
        assertFalse(farba(obraz, 250, 120, false));

        // a single day has no range of closes; its point sits in the middle
        assertTrue(farba(nakresli(TestovaciFond.den(2012, 0, 23, 10)), 400, 200, false));
    }

    @Test
    public void editovatZmeniDenAUlozitHoNacitaSpat() {
        Akcia akcia = ulozAkciu("EDIT", TestovaciFond.den(2012, 0, 23, 20));
        AkciaZaDen den = akcia.getAkciaZaJednotliveDni().get(0);
        ModelTableEditorAkcie model = new ModelTableEditorAkcie();
        model.setAkcie(akcia.getAkciaZaJednotliveDni());

        // Columns 4 and 5 are close and volume: the close text is parsed into a double, and the
        // volume text is kept as it is.
        model.setValueAt("25.5", 0, 4);
        model.setValueAt("777", 0, 5);
        assertEquals(25.5, den.getClose(), 0);
        assertEquals("777", den.getVolume());
        try {
            // Column 1 is open: text that is no number throws, and open stays 19, the close of 20
            // less one.
            model.setValueAt("abc", 0, 1);
            fail();
        } catch (NumberFormatException e) {
            assertEquals(19, den.getOpen(), 0);
        }

        AkciaZaDenDAO dao = DAOFactory.getAkciaZaDenDAO();
        dao.updateAkciaZaDen(den);
        // This change comes after the update and is never saved, so the reloaded day must still
        // hold 25.5.
        model.setValueAt("1", 0, 4);
        AkciaZaDen ulozeny = dao.loadAkciaZaDen((ObjectId) den.getId());
        assertEquals(25.5, ulozeny.getClose(), 0);
        assertEquals("777", ulozeny.getVolume());
        assertEquals(den.getDatum(), ulozeny.getDatum());
    }

    @Test
    public void zmazAkciaZaDenZmazeLenTenDen() {
        AkciaZaDen zmazany = TestovaciFond.den(2012, 0, 23, 61.25);
        AkciaZaDen ostava = TestovaciFond.den(2012, 0, 16, 62.25);
        Akcia akcia = ulozAkciu("ZMAZ", zmazany, ostava);
        // the same day, stored alike, of another stock
        AkciaZaDen dvojca = TestovaciFond.den(2012, 0, 23, 61.25);
        ulozAkciu("ZMAZ", dvojca);
        // the stock stops pointing at the day first, so that it still loads
        akcia.getAkciaZaJednotliveDni().remove(zmazany);
        DAOFactory.getAkciaDAO().updateAkcia(akcia);

        AkciaZaDenDAOMongoDB.INSTANCE.zmazAkciaZaDen(zmazany);

        DBCollection dniCol = MongoFactory.getMongo().getDB("fond").getCollection("akciaZaDen");
        assertNull(dniCol.findOne(zmazany.getId()));
        assertNotNull(dniCol.findOne(ostava.getId()));
        // The twin matches the deleted day in every stored field but its id and must remain, so
        // the delete matches on the id alone.
        assertNotNull(dniCol.findOne(dvojca.getId()));
    }

    @Test
    public void odoberAkciuZmazeLenTuAkciu() {
        // two stocks of one name and no days are stored alike but for their ids
        Sektor sektor = TestovaciFond.novySektor("DVOJICA", 5);
        Akcia zmazana = TestovaciFond.vlozAkciu(sektor, "DVOJICA", new ArrayList<AkciaZaDen>());
        Akcia ostava = ulozAkciu("DVOJICA");

        // what Odober akciu does after Yes
        sektor.odstranAkciu(zmazana);
        // As in the window: the stock leaves the sector's list in memory, its document is deleted,
        // then the sector is rewritten without it.
        DAOFactory.getAkciaDAO().zmazAkciu(zmazana);
        DAOFactory.getSektorDAO().updateSektor(sektor);

        DBCollection akcieCol = MongoFactory.getMongo().getDB("fond").getCollection("akcia");
        assertNull(akcieCol.findOne(zmazana.getId()));
        // The other stock of the same name survives, so zmazAkciu deletes by id, not by content.
        assertNotNull(akcieCol.findOne(ostava.getId()));
    }

}
