package sk.valmetor.fond;

import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import sk.valmetor.fond.dao.DAOFactory;
import sk.valmetor.fond.stubs.MongoStub;
import sk.valmetor.fond.stubs.QuoteStub;

/**
 * Starts the stand-ins once per test JVM and seeds, through the program's DAOs, a sector with
 * three stocks of three days each.
 */
public class TestovaciFond {

    /**
     * Once true, spusti returns at once, so seeding happens only once per JVM.
     */
    private static boolean spusteny;

    public static synchronized void spusti() throws IOException {
        if (spusteny) return;
        MongoStub.start();
        QuoteStub.start();
        spusteny = true;
        Sektor sektor = novySektor("Technologie", 10);
        for (String meno : new String[] { "MSFT", "AAPL", "IBM" }) {
            List<AkciaZaDen> dni = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // i = 0, 1, 2 gives 23, 16 and 9 January 2012 closing at 21, 22, 23; the newest
                // day comes first.
                dni.add(den(2012, 0, 23 - 7 * i, 21 + i));
            }
            vlozAkciu(sektor, meno, dni);
        }
    }

    /**
     * A day closing at close; open is one less, high one more, low two less.
     */
    public static AkciaZaDen den(int rok, int mesiac, int den, double close) {
        AkciaZaDen akciaZaDen = new AkciaZaDen();
        // GregorianCalendar months are zero-based, so mesiac 0 is January.
        akciaZaDen.setDatum(new GregorianCalendar(rok, mesiac, den).getTime());
        // For close 20: open 19, high 21, low 18.
        akciaZaDen.setOpen(close - 1);
        akciaZaDen.setHigh(close + 1);
        akciaZaDen.setLow(close - 2);
        akciaZaDen.setClose(close);
        akciaZaDen.setVolume("1000");
        return akciaZaDen;
    }

    public static Sektor novySektor(String meno, int velkost) {
        Sektor sektor = new Sektor();
        sektor.setMeno(meno);
        sektor.setTyp(TypSektora.technology.toString());
        sektor.setVelkost(velkost);
        DAOFactory.getSektorDAO().saveSektor(sektor);
        return sektor;
    }

    /**
     * The sector with that id, read as FondApp reads sectors on start.
     */
    public static Sektor nacitajSektor(Object id) {
        Iterator<Sektor> itSektor = DAOFactory.getSektorDAO().getIteratorSektor();
        while (itSektor.hasNext()) {
            Sektor sektor = itSektor.next();
            if (sektor.getId().equals(id)) return sektor;
        }
        return null;
    }

    /**
     * Puts the stock and its days into the sector as "Vložiť akciu do sektora" in FondApp does.
     */
    public static Akcia vlozAkciu(Sektor sektor, String meno, List<AkciaZaDen> dni) {
        Akcia akcia = new Akcia();
        akcia.setMeno(meno);
        sektor.pridajAkciu(akcia);
        // The stock is stored before any of its days are saved.
        DAOFactory.getAkciaDAO().pridajAkciu(sektor, akcia);
        for (int i = 0; i < dni.size(); i++) {
            // Index i keeps the days in the order of dni.
            akcia.pridajAkciuZaDen(i, dni.get(i));
            DAOFactory.getAkciaZaDenDAO().pridajAkciaZaDen(akcia, dni.get(i));
        }
        return akcia;
    }

}
