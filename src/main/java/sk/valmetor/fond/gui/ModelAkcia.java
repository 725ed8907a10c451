package sk.valmetor.fond.gui;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import sk.valmetor.fond.Akcia;

/**
 * Combo model listing stock names. No change events are fired, so the combo does not see list
 * changes by itself.
 */
public class ModelAkcia extends AbstractListModel implements ComboBoxModel {
	private static final long serialVersionUID = -8452402630439643799L;
	private List<Akcia> zoznamAkcii;
	private Akcia akcia;
	private Object selectedObject = null;

	public void setZoznamAkcii(List<Akcia> zoznamAkcii) {
		this.zoznamAkcii = zoznamAkcii;
	}
	public Akcia getAkcia() {
		return akcia;
	}
	@Override
	public Object getElementAt(int index) {
		// akcia is set to the last element that was read, which may not be the selected one.
		akcia = zoznamAkcii.get(index);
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

	}

}
