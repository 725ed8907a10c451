/*
 * Read-only table model for one stock's daily records, with one row per AkciaZaDen and columns for
 * date, open, high, low, close and volume. setAkcie must be called before the table asks for rows,
 * since getRowCount reads the list directly.
 */
package sk.valmetor.fond.gui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import sk.valmetor.fond.AkciaZaDen;

public class ModelAkciaZajednotliveDni extends AbstractTableModel {
	private List<AkciaZaDen> akciaZaJednotliveDni;

	public void setAkcie(List<AkciaZaDen> akciaZaJednotliveDni) {
		this.akciaZaJednotliveDni = akciaZaJednotliveDni;
	}
	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return "Datum";
		case 1:
			return "Open";
		case 2:
			return "High";
		case 3:
			return "Low";
		case 4:
			return "Close";
		// Any column index above 4 falls through to Volume, here and in getValueAt.
		default:
			return "Volume";
		}
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public int getRowCount() {
		return akciaZaJednotliveDni.size();
	}

	@Override
	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0:
			// The date is shown as its toString text.
			return akciaZaJednotliveDni.get(row).getDatum().toString();
		case 1:
			return akciaZaJednotliveDni.get(row).getOpen();
		case 2:
			return akciaZaJednotliveDni.get(row).getHigh();
		case 3:
			return akciaZaJednotliveDni.get(row).getLow();
		case 4:
			return akciaZaJednotliveDni.get(row).getClose();

		default:
			return akciaZaJednotliveDni.get(row).getVolume();
		}
	}

}
