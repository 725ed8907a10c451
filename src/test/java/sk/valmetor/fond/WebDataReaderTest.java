/*
 * Exercises WebDataReader against the local quote server's CSV files, and the two flows that store
 * downloaded days: putting a stock into a sector and updating it with newer days. nacitajData
 * takes the end month, day and year first and the start after them, with zero-based months. It is
 * expected to return rows newest first.
 */
package sk.valmetor.fond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.bson.types.ObjectId;
import org.junit.BeforeClass;
import org.junit.Test;

import sk.valmetor.fond.dao.AkciaZaDenDAO;
import sk.valmetor.fond.dao.DAOFactory;
import sk.valmetor.fond.dao.WebDataReader;

/**
 * Downloads through WebDataReader from the quote stand-in, "Vložiť akciu do sektora" and "Update".
 */
public class WebDataReaderTest {

    @BeforeClass
    public static void spusti() throws Exception {
        TestovaciFond.spusti();
    }

    private static Date den(int rok, int mesiac, int den) {
        return new GregorianCalendar(rok, mesiac, den).getTime();
    }

    /** FondApp's default range, 15 Jan 2011 to 23 Jan 2012; the end date goes first. */
    private static List<AkciaZaDen> nacitajPredvolene(String ticker) throws IOException {
        return WebDataReader.INSTANCE.nacitajData(ticker, "00", "23", "2012", "00", "15", "2011");
    }

    @Test
    public void nacitajDataVratiRozsahOdNajnovsieho() throws IOException {
        List<AkciaZaDen> dni = nacitajPredvolene("MSFT");

        // Counts and prices come from the MSFT data file; the first row is the end date itself,
        // and the last, 17 January 2011, is the earliest file row on or after the 15th.
        assertEquals(54, dni.size());
        AkciaZaDen prvy = dni.get(0);
        assertEquals(den(2012, 0, 23), prvy.getDatum());
        assertEquals(29.62, prvy.getOpen(), 0);
        assertEquals(29.81, prvy.getHigh(), 0);
        assertEquals(29.10, prvy.getLow(), 0);
        assertEquals(29.62, prvy.getClose(), 0);
        assertEquals("23881194", prvy.getVolume());
        assertEquals(den(2011, 0, 17), dni.get(53).getDatum());
    }

    @Test(expected = IOException.class)
    public void nacitajDataBezUdajovHodiVynimku() throws IOException {
        // A ticker with no data file gets HTTP 404, which nacitajData is expected to report as an
        // IOException.
        nacitajPredvolene("NEMA");
    }

    @Test
    public void vlozAkciuDoSektoraUloziAkciuSDnami() throws IOException {
        Sektor sektor = TestovaciFond.novySektor("Vlozit", 5);
        List<AkciaZaDen> dni = nacitajPredvolene("AAPL");
        TestovaciFond.vlozAkciu(sektor, "AAPL", dni);

        Sektor nacitany = TestovaciFond.nacitajSektor(sektor.getId());
        assertEquals(1, nacitany.getZoznamAkcii().size());
        Akcia akcia = nacitany.getZoznamAkcii().get(0);
        assertEquals("AAPL", akcia.getMeno());
        // Every stored day must come back at the same position, so the newest-first order survives
        // the round trip.
        assertEquals(dni.size(), akcia.getAkciaZaJednotliveDni().size());
        for (int i = 0; i < dni.size(); i++) {
            assertEquals(dni.get(i).getDatum(), akcia.getAkciaZaJednotliveDni().get(i).getDatum());
            assertEquals(dni.get(i).getClose(), akcia.getAkciaZaJednotliveDni().get(i).getClose(), 0);
        }
    }

    @Test
    public void updatePridaNoveDniNaZaciatok() throws IOException {
        Sektor sektor = TestovaciFond.novySektor("Update", 5);
        Akcia ulozena = TestovaciFond.vlozAkciu(sektor, "IBM", nacitajPredvolene("IBM"));
        Akcia akcia = DAOFactory.getAkciaDAO().loadAkcia((ObjectId) ulozena.getId());
        int pocet = akcia.getAkciaZaJednotliveDni().size();

        // the Update button of DialogSpravcaAkcii: from the newest stored day on
        Date pocDatum = akcia.getAkciaZaJednotliveDni().get(0).getDatum();
        // Date's getMonth is already zero-based as the request wants, and %02d pads it, so January
        // gives 00; getYear counts from 1900. The start is the newest stored day.
        List<AkciaZaDen> nacitaneDni = WebDataReader.INSTANCE.nacitajData(akcia.getMeno(), "02", "30",
                "2012", String.format("%02d", pocDatum.getMonth()), Integer.toString(pocDatum.getDate()),
                Integer.toString(pocDatum.getYear() + 1900));
        AkciaZaDenDAO daoAkciaZaDen = DAOFactory.getAkciaZaDenDAO();
        // Stops before the last row: the range includes its start, so that row is the day already
        // stored. Inserting at i from 0 puts the new days in front, newest first.
        for (int i = 0; i < (nacitaneDni.size() - 1); i++) {
            akcia.pridajAkciuZaDen(i, nacitaneDni.get(i));
            daoAkciaZaDen.pridajAkciaZaDen(akcia, nacitaneDni.get(i));
        }

        List<AkciaZaDen> dni = DAOFactory.getAkciaDAO().loadAkcia((ObjectId) akcia.getId())
                .getAkciaZaJednotliveDni();
        // Nine rows newer than the stored newest day are expected, up to 26 March 2012, and dates
        // must fall strictly down the list, so no day is doubled.
        assertEquals(pocet + 9, dni.size());
        assertEquals(den(2012, 2, 26), dni.get(0).getDatum());
        for (int i = 1; i < dni.size(); i++) {
            assertTrue(dni.get(i - 1).getDatum().after(dni.get(i).getDatum()));
        }
    }

}
