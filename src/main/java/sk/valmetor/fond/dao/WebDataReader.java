/*
 * Downloads daily price rows for one ticker over HTTP as CSV and turns each data row into an
 * AkciaZaDen holding the date, open, high, low, close and volume. INSTANCE, the enum's only
 * constant, is the shared reader. The caller's pocMesiac/pocDen/pocRok and konMesiac/konDen/konRok
 * strings go unchanged into query parameters a–c and d–f.
 */
package sk.valmetor.fond.dao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import sk.valmetor.fond.AkciaZaDen;

public enum WebDataReader {
	INSTANCE;

	public List<AkciaZaDen> nacitajData(String ticker, String konMesiac,
			String konDen, String konRok, String pocMesiac, String pocDen,
			String pocRok) throws MalformedURLException, IOException {

		List<AkciaZaDen> zoznam = new ArrayList<AkciaZaDen>();

		String adresa = "http://ichart.finance.yahoo.com/"
				+ "table.csv?s=" + ticker + "&a=" + pocMesiac + "&b="
				+ pocDen + "&c=" + pocRok + "&d=" + konMesiac + "&e="
				+ konDen + "&f=" + konRok + "&g=d&dignore=.csv";

		URL url = new URL(adresa);
		URLConnection urlConn = url.openConnection();
		InputStreamReader inStream = new InputStreamReader(urlConn.getInputStream());
		BufferedReader buff = new BufferedReader(inStream);

		// the first line is the CSV header
		String nextLine = buff.readLine();
		// The header line was read and discarded just above, and this call fetches the first data
		// row, so a header-only response gives an empty list.
		nextLine = buff.readLine();
		while (nextLine != null) {
			AkciaZaDen azd = new AkciaZaDen();
			Scanner sc = new Scanner(nextLine);
			sc.useDelimiter("-");

			// Given a row such as "2013-05-07,…", the "-" delimiter yields 2013 and then 5, stored
			// as 113 and 4 because the deprecated java.sql.Date constructor counts years from 1900
			// and months from zero.
			int year = sc.nextInt() - 1900;
			int month = sc.nextInt() - 1;
			sc.useDelimiter(",");
			// After the month the scanner sits on the dash before the day, so skip consumes it and
			// nextInt reads 7 under the new "," delimiter.
			sc.skip("-");
			int day = sc.nextInt();

			Date datum = new java.sql.Date(year, month, day);
			azd.setDatum(datum);
			// The following next() calls take the remaining comma-separated columns in order:
			// open, high, low, close, then volume kept as text.
			azd.setOpen(Double.parseDouble(sc.next()));
			azd.setHigh(Double.parseDouble(sc.next()));
			azd.setLow(Double.parseDouble(sc.next()));
			azd.setClose(Double.parseDouble(sc.next()));
			azd.setVolume(sc.next());
			System.out.println(azd.getDatum());
			zoznam.add(azd);
			nextLine = buff.readLine();
		}
		buff.close();
		return zoznam;
	}
}
