/*
 * Table model showing each sector's name, type and stock count, read on every call from
 * Fond.INSTANCE rather than from the list passed to setSektory.
 */
package sk.valmetor.fond.gui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import sk.valmetor.fond.Fond;
import sk.valmetor.fond.Sektor;

public class ModelSektor extends AbstractTableModel {
	private static final long serialVersionUID = -1813411501203715375L;
	private List<Sektor> sektory;

	public void setSektory(List<Sektor> sektory) {
		this.sektory = sektory;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return "Meno sektora";
		case 1:
			return "Typ Sektora";
		}
		// Column 2 and any higher index get the stock count header; getValueAt does the same.
		return "Počet Akcii";

	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public int getRowCount() {
		// The row count follows the live list, so added or removed sectors show once the table is
		// redrawn.
		return Fond.INSTANCE.getSektory().size();
	}

	@Override
	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0:
			return Fond.INSTANCE.getSektory().get(row).getMeno();
		case 1:
			return Fond.INSTANCE.getSektory().get(row).getTyp();

		}
		return Fond.INSTANCE.getSektory().get(row).getZoznamAkcii().size();
	}

}
