/*
 * Editable table model for one stock's daily records, with the same six columns as the read-only
 * model. Edits are parsed and written straight into the AkciaZaDen objects of the list given to
 * setAkcie, so anything else holding those objects sees the new values.
 */
package sk.valmetor.fond.gui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import sk.valmetor.fond.AkciaZaDen;

public class ModelTableEditorAkcie extends AbstractTableModel {
	private static final long serialVersionUID = 939539693697431363L;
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
		default:
			return "Volume";
		}
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Only the date column is locked; open, high, low, close and volume can be edited.
		if(column == 0)return false;
		return true;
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
	
	@Override
    public void setValueAt(Object value, int row, int col) {
        switch (col) {
	        case 1:
	        	// The value is cast to String, which matches the text the default editor returns
	        	// here, since getColumnClass is not overridden and stays Object. Text that
	        	// Double.valueOf cannot parse, such as "12,5", throws NumberFormatException, and
	        	// the field keeps its old value.
	        	akciaZaJednotliveDni.get(row).setOpen(Double.valueOf((String)value));
	        	fireTableCellUpdated(row, col);
	            break;
	        case 2:
	        	akciaZaJednotliveDni.get(row).setHigh(Double.valueOf((String)value));
	        	fireTableCellUpdated(row, col);
	            break;
	        case 3:
	        	akciaZaJednotliveDni.get(row).setLow(Double.valueOf((String)value));
	        	fireTableCellUpdated(row, col);
	            break;
	        case 4:
	        	akciaZaJednotliveDni.get(row).setClose(Double.valueOf((String)value));
	        	fireTableCellUpdated(row, col);
	            break;
	        case 5:
	        	// Volume is stored as the raw text, without parsing.
	        	akciaZaJednotliveDni.get(row).setVolume(((String)value));
	        	fireTableCellUpdated(row, col);
	            break;
	        default:
	        	// Any other column changes no data and only fires the update.
	        	fireTableCellUpdated(row, col);
	            break;
        }
    }
}
