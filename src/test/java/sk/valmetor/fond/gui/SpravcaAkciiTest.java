package sk.valmetor.fond.gui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import sk.valmetor.fond.Akcia;

/**
 * The stock manager's models.
 */
public class SpravcaAkciiTest {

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
        model.setSelectedItem("AAPL");
        assertSame(zoznam.get(1), model.getAkcia());
        model.setSelectedItem(null);
        assertNull(model.getAkcia());
    }

}
