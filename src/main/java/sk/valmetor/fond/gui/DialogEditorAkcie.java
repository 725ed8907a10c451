/*
 * A modal dialog shows one Akcia's daily records in an editable table and, when closed, either
 * saves or reverts the rows that were edited. Each change event from ModelTableEditorAkcie pushes
 * its first row index onto zmeny. OK pops every index and writes that record through
 * AkciaZaDenDAO.updateAkciaZaDen. Cancel pops every index, reloads the stored record by id and
 * copies its open, high, low, close and volume back into the object in akcia's list. The date is
 * not restored.
 */
package sk.valmetor.fond.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.bson.types.ObjectId;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.AkciaZaDen;
import sk.valmetor.fond.dao.AkciaZaDenDAO;
import sk.valmetor.fond.dao.DAOFactory;

public class DialogEditorAkcie extends JDialog {
	private static final long serialVersionUID = 1L;

	private Akcia akcia;

	private List<AkciaZaDen> akciaZaJednotliveDni;
	private ModelTableEditorAkcie editorTM;

	private JTable table;

	/**
	 * Holds the row indices of edits not yet saved or reverted. A row edited twice appears twice,
	 * so OK updates it again and Cancel reloads it again.
	 */
	private Stack<Integer> zmeny = new Stack<Integer>();

	/**
	 * Create the dialog.
	 */
	public DialogEditorAkcie(Akcia zvolenaAkcia) {

		akcia = zvolenaAkcia;

		akciaZaJednotliveDni = akcia.getAkciaZaJednotliveDni();
		editorTM = new ModelTableEditorAkcie();
		editorTM.setAkcie(akciaZaJednotliveDni);
		editorTM.addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e) {
				// Only the event's first row is recorded, so if one event covers several rows,
				// only the first is later saved or reverted.
				zmeny.push(e.getFirstRow());
			}
		});

		// Application modality makes setVisible(true) block until dispose(), which lets the caller
		// refresh its table after this dialog closes.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setBounds(100, 100, 628, 365);
		getContentPane().setLayout(new BorderLayout());
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				okButton.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						AkciaZaDenDAO dao = DAOFactory.getAkciaZaDenDAO();
						// Popping until the stack is empty leaves no indices behind for any later
						// handling.
						while (!zmeny.isEmpty()) {
							dao.updateAkciaZaDen(akcia
									.getAkciaZaJednotliveDni().get(zmeny.pop()));
						}
						dispose();
					}
				});
				// Pressing Enter triggers OK, which saves the edits.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int index=0;

						// restore the edited rows from the database
						AkciaZaDenDAO dao = DAOFactory.getAkciaZaDenDAO();
						while(!zmeny.isEmpty())
						{
							index = zmeny.pop();
							// Each field makes its own loadAkciaZaDen call, casting the id to
							// ObjectId, so every popped index causes five reads of the same stored
							// record.
							akcia.getAkciaZaJednotliveDni().get(index).setHigh(dao.loadAkciaZaDen((ObjectId) akcia.getAkciaZaJednotliveDni().get(index).getId()).getHigh());
							akcia.getAkciaZaJednotliveDni().get(index).setOpen(dao.loadAkciaZaDen((ObjectId) akcia.getAkciaZaJednotliveDni().get(index).getId()).getOpen());
							akcia.getAkciaZaJednotliveDni().get(index).setLow(dao.loadAkciaZaDen((ObjectId) akcia.getAkciaZaJednotliveDni().get(index).getId()).getLow());
							akcia.getAkciaZaJednotliveDni().get(index).setClose(dao.loadAkciaZaDen((ObjectId) akcia.getAkciaZaJednotliveDni().get(index).getId()).getClose());
							akcia.getAkciaZaJednotliveDni().get(index).setVolume(dao.loadAkciaZaDen((ObjectId)akcia.getAkciaZaJednotliveDni().get(index).getId()).getVolume());
						}
						dispose();
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		{
			JScrollPane scrollPane = new JScrollPane();
			getContentPane().add(scrollPane, BorderLayout.CENTER);
			{

				table = new JTable();
				table.setModel(editorTM);
				scrollPane.setViewportView(table);

			}
		}
	}

}
