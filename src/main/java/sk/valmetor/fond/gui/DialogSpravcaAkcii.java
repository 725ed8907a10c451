/*
 * Manages the stocks of one Sektor. A combo box backed by ModelAkcia lists the sector's Akcia
 * objects, and a table backed by ModelAkciaZajednotliveDni shows the daily records of the chosen
 * stock. Buttons show the records, open a LineGraph window, open DialogEditorAkcie, download newer
 * records through WebDataReader and store them with AkciaZaDenDAO, or delete the stock through
 * AkciaDAO and SektorDAO. Several handlers check akciaCM.getAkcia() but fetch the stock by
 * comboBox.getSelectedIndex() from sektor.getZoznamAkcii(). This relies on the combo box listing
 * the stocks in that list's order.
 */
package sk.valmetor.fond.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.AkciaZaDen;
import sk.valmetor.fond.Sektor;
import sk.valmetor.fond.dao.AkciaZaDenDAO;
import sk.valmetor.fond.dao.DAOFactory;
import sk.valmetor.fond.dao.WebDataReader;

public class DialogSpravcaAkcii extends JDialog {

	private static final long serialVersionUID = 818636924078799489L;
	private final JPanel contentPanel = new JPanel();
	private JTable table;
	private JComboBox comboBox;
	private Sektor sektor;
	private Akcia akcia;
	private ModelAkcia akciaCM;
	private ModelAkciaZajednotliveDni akciaZaJednotliveDniTM;

	/**
	 * Create the dialog.
	 */
	public DialogSpravcaAkcii(Sektor zvolenySektor) {
		sektor = zvolenySektor;

		akciaZaJednotliveDniTM = new ModelAkciaZajednotliveDni();
		// The table starts empty and shows records only after Zobraziť.
		akciaZaJednotliveDniTM.setAkcie(new ArrayList<AkciaZaDen>());
		akciaCM = new ModelAkcia();
		akciaCM.setZoznamAkcii(sektor.getZoznamAkcii());

		setBounds(400, 150, 850, 350);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, every component's position and size come solely from its setBounds
		// call.
		contentPanel.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(230, 11, 594, 290);
		contentPanel.add(scrollPane);

		table = new JTable();
		table.setModel(akciaZaJednotliveDniTM);

		scrollPane.setViewportView(table);

		comboBox = new JComboBox();
		comboBox.setModel(akciaCM);

		comboBox.setBounds(25, 11, 160, 20);
		contentPanel.add(comboBox);

		JButton btnZobraz = new JButton("Zobrazi\u0165");
		btnZobraz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (akciaCM.getAkcia() == null) {
					JOptionPane.showMessageDialog(contentPanel,
							"Vyberte akciu!");
				} else {

					akciaZaJednotliveDniTM.setAkcie(sektor.getZoznamAkcii()
							.get(comboBox.getSelectedIndex())
							.getAkciaZaJednotliveDni());

					// updateUI rebuilds the table's UI delegate so it redraws with the newly set
					// records.
					table.updateUI();
				}
			}
		});
		btnZobraz.setBounds(25, 51, 107, 30);
		contentPanel.add(btnZobraz);

		JButton btnGraf = new JButton("Graf");
		btnGraf.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Unlike the other handlers, this guard checks the combo box's selected item
				// rather than akciaCM.getAkcia().
				if (comboBox.getSelectedItem() == null) {
					JOptionPane.showMessageDialog(contentPanel,
							"Vyberte akciu zo zoznamu !");
				} else {

					JFrame f = new JFrame();
					// DISPOSE_ON_CLOSE closes only the chart window and leaves this dialog open.
					f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					f.getContentPane().add(
							new LineGraph(sektor.getZoznamAkcii()
									.get(comboBox.getSelectedIndex())
									.getAkciaZaJednotliveDni()));
					f.setSize(900, 600);
					f.setLocation(200, 200);
					f.setVisible(true);
				}

			}
		});
		btnGraf.setBounds(25, 91, 107, 30);
		contentPanel.add(btnGraf);

		JButton btnEdituj = new JButton("Editova\u0165");
		btnEdituj.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (akciaCM.getAkcia() == null) {
					JOptionPane.showMessageDialog(contentPanel,
							"Vyberte akciu!");
				} else {

					DialogEditorAkcie dialog = new DialogEditorAkcie(sektor
							.getZoznamAkcii().get(comboBox.getSelectedIndex()));
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
					// Because DialogEditorAkcie is application-modal, this line runs only after OK
					// or Cancel disposes it, so the table shows the saved or restored values.
					table.updateUI();
				}
			}
		});
		btnEdituj.setBounds(25, 131, 107, 30);
		contentPanel.add(btnEdituj);

		JButton btnUpdate = new JButton("Update");
		btnUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (akciaCM.getAkcia() == null) {
					JOptionPane.showMessageDialog(contentPanel,
							"Vyberte akciu!");
				} else {
					akcia = akciaCM.getAkcia();
					Date dnesDatum = new Date();
					// The start date is the first element's date, so a stock with no daily records
					// throws IndexOutOfBoundsException here, which nothing in this handler
					// catches.
					Date pocDatum = akcia.getAkciaZaJednotliveDni().get(0)
							.getDatum();

					String pocMesiac = "";
					String pocDen = Integer.toString(pocDatum.getDate());
					// The deprecated getYear counts from 1900, so adding 1900 gives the full year,
					// e.g. 113 becomes "2013".
					String pocRok = Integer.toString(pocDatum.getYear() + 1900);
					String konMesiac = "";
					String konDen = Integer.toString(dnesDatum.getDate());
					String konRok = Integer
							.toString(dnesDatum.getYear() + 1900);

					// getMonth is zero-based and is passed on unchanged with a leading zero below
					// 10, e.g. May (4) becomes "04" and December (11) stays "11".
					if (pocDatum.getMonth() < 10) {
						pocMesiac = "0"
								+ Integer.toString(pocDatum.getMonth());
					} else
						pocMesiac = Integer.toString(pocDatum.getMonth());

					if (dnesDatum.getMonth() < 10) {
						konMesiac = "0"
								+ Integer.toString(dnesDatum.getMonth());
					} else
						konMesiac = Integer.toString(dnesDatum.getMonth());

					try {
						List<AkciaZaDen> nacitaneDni = WebDataReader.INSTANCE
								.nacitajData(akcia.getMeno(), konMesiac,
										konDen, konRok, pocMesiac, pocDen,
										pocRok);

						// The bound size() - 1 leaves out the last returned row; a single row adds
						// nothing, and an empty result gives a bound of -1 so the loop does not
						// run. Each record is passed position i for the stock's list and is also
						// stored through the DAO.
						for (int i = 0; i < (nacitaneDni.size() - 1); i++) {
							AkciaZaDen akciaZaDen = nacitaneDni.get(i);
							AkciaZaDenDAO daoAkciaZaDen = DAOFactory
									.getAkciaZaDenDAO();
							akcia.pridajAkciuZaDen(i, akciaZaDen);
							daoAkciaZaDen.pridajAkciaZaDen(akcia, akciaZaDen);
						}
					} catch (MalformedURLException e) {
						// Both exceptions can only come from nacitajData, before the loop runs, so
						// a failed download adds no records.
						JOptionPane.showMessageDialog(null,
								"Nem\u00f4\u017eem \u010d\u00edta\u0165 z internetu");

					} catch (IOException e) {
						JOptionPane.showMessageDialog(null,
								"Nem\u00f4\u017eem \u010d\u00edta\u0165 z internetu");
					}
					// The table is refreshed whether or not the download succeeded.
					table.updateUI();
				}

			}
		});
		btnUpdate.setBounds(25, 171, 107, 30);
		contentPanel.add(btnUpdate);

		JButton btnOdober = new JButton("Odober akciu");
		btnOdober.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				if (akciaCM.getAkcia() == null) {
					JOptionPane.showMessageDialog(contentPanel,
							"Vyberte akciu!");
				} else {
					Akcia akcia = akciaCM.getAkcia();
					// Yes alone deletes; No, Cancel and closing the dialog skip the whole block.
					int stlacene = JOptionPane.showConfirmDialog(contentPanel,
							"Urcite chcete zmazat akciu "
									+ akciaCM.getAkcia().getMeno() + "?");
					// No, Cancel and closing the dialog leave the stock unchanged.
					if (stlacene == JOptionPane.YES_OPTION) {
						// The stock is first removed from the in-memory sector and then deleted
						// from storage. The sector is saved next so its stored list matches.
						// Finally the table is emptied and the combo selection cleared, so nothing
						// from the deleted stock stays on screen.
						sektor.odstranAkciu(akcia);
						DAOFactory.getAkciaDAO().zmazAkciu(akcia);
						DAOFactory.getSektorDAO().updateSektor(sektor);
						akciaZaJednotliveDniTM.setAkcie(new ArrayList<AkciaZaDen>());
						table.clearSelection();
						akciaCM.setSelectedItem(null);
						table.updateUI();
					}
				}

			}
		});
		btnOdober.setBounds(25, 211, 107, 30);
		contentPanel.add(btnOdober);

	}

}
