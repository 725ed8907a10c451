/*
 * Replays what FondApp's main window does: loading sectors into the table model, saving a new
 * sector, deleting one, and turning a month name into its code. Every test works in one database,
 * started once by TestovaciFond, so each finds its own records by id and compares counts with what
 * was there before.
 */
package sk.valmetor.fond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.valmetor.fond.dao.DAOFactory;
import sk.valmetor.fond.dao.SektorDAO;
import sk.valmetor.fond.gui.ModelComboBox;
import sk.valmetor.fond.gui.ModelSektor;

/**
 * What the main window does, on the stand-ins.
 */
public class FondAppTest {

    @BeforeClass
    public static void spusti() throws Exception {
        TestovaciFond.spusti();
    }

    /**
     * Collects the ids of all stored sectors, read fresh through loadSektory, for before-and-after
     * comparisons.
     */
    private static List<Object> idSektorov() {
        List<Object> id = new ArrayList<>();
        for (Sektor sektor : DAOFactory.getSektorDAO().loadSektory()) {
            id.add(sektor.getId());
        }
        return id;
    }

    @Test
    public void startNacitaSektoryDoTabulky() {
        Sektor ulozeny = TestovaciFond.novySektor("Start", 5);
        TestovaciFond.vlozAkciu(ulozeny, "A", new ArrayList<AkciaZaDen>());
        TestovaciFond.vlozAkciu(ulozeny, "B", new ArrayList<AkciaZaDen>());

        // the loop of FondApp's background loader
        Fond.INSTANCE.setSektory(new ArrayList<Sektor>());
        // Fills the emptied fund sector by sector from the DAO's iterator, so the fund holds
        // exactly the stored sectors.
        Iterator<Sektor> itSektor = DAOFactory.getSektorDAO().getIteratorSektor();
        while (itSektor.hasNext()) {
            Fond.INSTANCE.pridajSektor(itSektor.next());
        }

        ModelSektor model = new ModelSektor();
        assertEquals(DAOFactory.getSektorDAO().getNumberOfSektory(), model.getRowCount());
        // Other tests store sectors too, so the row is found by the saved sector's id; the test
        // takes row i to be the fund's sector i.
        int riadok = -1;
        for (int i = 0; i < model.getRowCount(); i++) {
            if (Fond.INSTANCE.getSektory().get(i).getId().equals(ulozeny.getId())) riadok = i;
        }
        assertEquals("Start", model.getValueAt(riadok, 0));
        assertEquals("technology", model.getValueAt(riadok, 1));
        // The third column is expected to give the number of stocks, here the two inserted above.
        assertEquals(2, model.getValueAt(riadok, 2));
    }

    @Test
    public void pridajSektorUloziSektorSIdANacitaHoSpat() {
        // what DialogPridajSektor's OK does after reading its fields
        Sektor sektor = new Sektor();
        sektor.setMeno("Energia");
        sektor.setTyp(TypSektora.energy.toString());
        sektor.setVelkost(4);
        DAOFactory.getSektorDAO().saveSektor(sektor);
        assertNotNull(sektor.getId());

        Sektor nacitany = TestovaciFond.nacitajSektor(sektor.getId());
        assertEquals("Energia", nacitany.getMeno());
        assertEquals("energy", nacitany.getTyp());
        assertEquals(4, nacitany.getVelkost());
    }

    @Test
    public void odoberSektorZmazeLenTenSektor() {
        Sektor sektor = TestovaciFond.novySektor("Odober", 3);
        // a twin of the same name, type, size and (empty) stock list
        TestovaciFond.novySektor("Odober", 3);
        SektorDAO dao = DAOFactory.getSektorDAO();
        long pocet = dao.getNumberOfSektory();
        List<Object> ostatne = idSektorov();
        // Removes just the deleted sector's id, so the twin's id stays among those that must
        // survive.
        ostatne.remove(sektor.getId());

        dao.zmazSektor(sektor);

        assertEquals(pocet - 1, dao.getNumberOfSektory());
        List<Object> zostali = idSektorov();
        assertFalse(zostali.contains(sektor.getId()));
        assertTrue(zostali.containsAll(ostatne));
    }

    @Test
    public void mesiacSaPosielaAkoKod() {
        ModelComboBox model = new ModelComboBox();
        model.setSelectedItem("Jan");
        // Month codes are two digits and zero-based: Jan gives 00 and Dec gives 11, the form that
        // WebDataReader is passed.
        assertEquals("00", model.getKodMesiaca());
        model.setSelectedItem("Dec");
        assertEquals("11", model.getKodMesiaca());
    }

}
