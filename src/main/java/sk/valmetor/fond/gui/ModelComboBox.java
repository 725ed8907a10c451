/*
 * Combo model for the twelve month abbreviations that also turns the chosen name into a two-digit,
 * zero-based month code, read through getKodMesiaca. The listener methods keep no listeners, so
 * the combo is never told about changes and redraws only on its own events.
 */
package sk.valmetor.fond.gui;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class ModelComboBox implements ComboBoxModel{
	
	private final String[] mesiace = new String[] { "Jan", "Feb", "Mar", "Apr",
			"Maj", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dec" };
	private Object selectedItem = null;
	/**
	 * Stays null until a listed month is selected.
	 */
	private String kodMesiaca;
	
	public String getKodMesiaca() {
		return kodMesiaca;
	}

	@Override
	public void addListDataListener(ListDataListener listener) {
	}

	@Override
	public Object getElementAt(int i) {
		return mesiace[i];
	}

	@Override
	public int getSize() {
		return mesiace.length;
	}

	@Override
	public void removeListDataListener(ListDataListener listener) {

	}

	@Override
	public Object getSelectedItem() {
		return selectedItem;
	}

	@Override
	public void setSelectedItem(Object anItem) {
		 selectedItem = anItem;
		 // Each check compares against one month name; for example, "Mar" gives "02" and "Dec"
		 // gives "11". An unlisted item keeps the previous code, and a null item throws
		 // NullPointerException.
		 if (anItem.equals(mesiace[0])) kodMesiaca = "00";
		 if (anItem.equals(mesiace[1])) kodMesiaca = "01";
		 if (anItem.equals(mesiace[2])) kodMesiaca = "02";
		 if (anItem.equals(mesiace[3])) kodMesiaca = "03";
		 if (anItem.equals(mesiace[4])) kodMesiaca = "04";
		 if (anItem.equals(mesiace[5])) kodMesiaca = "05";
		 if (anItem.equals(mesiace[6])) kodMesiaca = "06";
		 if (anItem.equals(mesiace[7])) kodMesiaca = "07";
		 if (anItem.equals(mesiace[8])) kodMesiaca = "08";
		 if (anItem.equals(mesiace[9])) kodMesiaca = "09";
		 if (anItem.equals(mesiace[10])) kodMesiaca = "10";
		 if (anItem.equals(mesiace[11])) kodMesiaca = "11";
	}

	

}
