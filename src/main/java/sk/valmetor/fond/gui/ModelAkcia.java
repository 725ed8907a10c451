package sk.valmetor.fond.gui;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import sk.valmetor.fond.Akcia;

/**
 * Combo model listing stock names. Only a change of the selected item is fired, so the combo does
 * not see list changes by itself.
 */
public class ModelAkcia extends AbstractListModel implements ComboBoxModel {
	private static final long serialVersionUID = -8452402630439643799L;
	private List<Akcia> zoznamAkcii;
	private Object selectedObject = null;

	public void setZoznamAkcii(List<Akcia> zoznamAkcii) {
		this.zoznamAkcii = zoznamAkcii;
	}
	/**
	 * The stock whose name is the selected item, or null while nothing is selected.
	 */
	public Akcia getAkcia() {
		for (Akcia akcia : zoznamAkcii) {
			if (akcia.getMeno().equals(selectedObject)) return akcia;
		}
		return null;
	}
	@Override
	public Object getElementAt(int index) {
		return zoznamAkcii.get(index).getMeno();
	}

	@Override
	public int getSize() {
		return zoznamAkcii.size();
	}

	@Override
	public Object getSelectedItem() {
		return selectedObject;
	}

	@Override
	public void setSelectedItem(Object anItem) {
		selectedObject = anItem;
		fireContentsChanged(this, -1, -1);
	}

}
