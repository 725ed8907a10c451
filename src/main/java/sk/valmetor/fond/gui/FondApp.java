/*
 * Builds the main Swing window. A table lists the sectors held by the Fond singleton, and buttons
 * act on the selected row: open a stock manager dialog, add a sector, delete one, or add a stock
 * whose daily prices are read through WebDataReader for the date range typed below the table. On
 * startup, main builds the window on the event thread and starts a SwingWorker that copies each
 * sector from the SektorDAO iterator into the fond, redrawing the table as it goes. The selected
 * row index is used directly as an index into Fond.INSTANCE.getSektory(), so the table rows and
 * that list must keep the same order.
 */
package sk.valmetor.fond.gui;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import sk.valmetor.fond.Akcia;
import sk.valmetor.fond.AkciaZaDen;
import sk.valmetor.fond.Fond;
import sk.valmetor.fond.Sektor;
import sk.valmetor.fond.dao.AkciaDAO;
import sk.valmetor.fond.dao.AkciaZaDenDAO;
import sk.valmetor.fond.dao.DAOFactory;
import sk.valmetor.fond.dao.SektorDAO;
import sk.valmetor.fond.dao.WebDataReader;

public class FondApp {

	JFrame frame;
	JTable table;
	private JTextField textFieldTicker;
	SwingWorker<Void, Integer> sw;

	/**
	 * Static so that the worker built in main can reach the table and the fond of the one window
	 * it creates.
	 */
	static FondApp window;
	/**
	 * This is the same singleton that ModelSektor reads for its rows, so sectors added here appear
	 * once the table is redrawn.
	 */
	Fond fond = Fond.INSTANCE;
	private WebDataReader webReader = WebDataReader.INSTANCE;
	private ModelSektor sektorTM;
	private JTextField textFieldPocDen;
	private JTextField textFieldKonDen;
	private JTextField textFieldPocRok;
	private JTextField textFieldKonRok;
	private JComboBox comboBoxPocMesiac;
	private JComboBox comboBoxKonMesiac;
	private ModelComboBox modelPocMesiac;
	private ModelComboBox modelKonMesiac;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {

					window = new FondApp();
					// Loading runs off the event thread in doInBackground, while process and done
					// run on the event thread and only redraw the table.
					window.sw = new SwingWorker<Void, Integer>() {

						@Override
						protected Void doInBackground() throws Exception {
							SektorDAO sektorDAO = DAOFactory.getSektorDAO();
							Iterator<Sektor> itSektor = sektorDAO
									.getIteratorSektor();
							// The loop stops at the end of the iterator, at the first null sector,
							// or after a cancel; sectors already added are kept.
							while (true) {
								if (!itSektor.hasNext())
									break;
								Sektor sektor = itSektor.next();
								if (sektor == null) {
									break;
								}
								window.fond.pridajSektor(sektor);
								// Publishing with no values still schedules process on the event
								// thread, so the table grows row by row while loading continues.
								publish();
								if (isCancelled())
									break;
							}

							return null;
						}
						@Override
						public void done() {
							window.table.updateUI();
						}

						@Override
						protected void process(List<Integer> data) {
							window.table.updateUI();
						}
					};
					// The window and its table already exist from the constructor, so process and
					// done find window.table set.
					window.sw.execute();

					window.frame.setVisible(true);
				} catch (Exception e) {
					// A failure while building the window is only printed, and the frame is then
					// not shown.
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Create the application.
	 */
	public FondApp() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame("Fond");
		frame.setBounds(400, 150, 550, 350);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With no layout manager, each component is placed only by its own setBounds call.
		frame.getContentPane().setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(163, 11, 361, 176);
		frame.getContentPane().add(scrollPane);

		sektorTM = new ModelSektor();
		sektorTM.setSektory(new ArrayList<Sektor>());

		table = new JTable();
		scrollPane.setViewportView(table);

		JButton btnSpravcaAkcii = new JButton("Správca akcií");
		btnSpravcaAkcii.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow returns -1 when no row is selected; the other buttons that need a
				// sector make the same check.
				if (table.getSelectedRow() == -1) {
					JOptionPane.showMessageDialog(frame, "Vyberte sektor!");
				} else {
					DialogSpravcaAkcii dialog = new DialogSpravcaAkcii(
							Fond.INSTANCE.getSektory()
									.get(table.getSelectedRow()));
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setVisible(true);
				}
			}
		});
		btnSpravcaAkcii.setBounds(23, 11, 120, 30);
		frame.getContentPane().add(btnSpravcaAkcii);

		JButton btnPridajSektor = new JButton("Pridaj sektor");
		btnPridajSektor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DialogPridajSektor dialog = new DialogPridajSektor();
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
				// This runs once setVisible returns, so the table is redrawn with whatever the
				// dialog added.
				table.updateUI();
			}
		});
		btnPridajSektor.setBounds(23, 61, 120, 30);
		frame.getContentPane().add(btnPridajSektor);

		JButton btnOdoberSektor = new JButton("Odober sektor");
		btnOdoberSektor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (table.getSelectedRow() == -1) {
					JOptionPane.showMessageDialog(frame, "Vyberte sektor!");
				} else {
					Sektor sektor = fond.getSektory().get(table.getSelectedRow());
					int stlacene = JOptionPane.showConfirmDialog(frame,
							"Urcite chcete zmazat sektor " + sektor.getMeno()
									+ "?");
					// "No", "Cancel" and closing the dialog all leave the sector in place.
					if (stlacene == JOptionPane.YES_OPTION) {
						// The sector is removed from the fond before the DAO deletes it. Clearing
						// the selection afterwards keeps an old row index from pointing at a
						// different sector.
						fond.odoberSektor(sektor);
						SektorDAO dao = DAOFactory.getSektorDAO();
						dao.zmazSektor(sektor);
						table.updateUI();
						table.clearSelection();
					}

				}
			}
		});
		btnOdoberSektor.setBounds(23, 111, 120, 30);
		frame.getContentPane().add(btnOdoberSektor);

		JButton btnVlozAkciu = new JButton("Vložiť akciu do sektora");
		btnVlozAkciu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if (table.getSelectedRow() == -1) {
					JOptionPane.showMessageDialog(frame, "Vyberte sektor!");
				} else {
					Sektor sektor = fond.getSektory().get(table.getSelectedRow());

					// A sector is full when its stock count equals getVelkost(); for example, size
					// 5 with 5 stocks shows the message and nothing is fetched.
					if (sektor.getVelkost() == sektor.getZoznamAkcii().size()) {
						JOptionPane.showMessageDialog(frame, "Sektor je plny!");
					} else {
						Akcia akcia = new Akcia();
						akcia.setMeno(textFieldTicker.getText());
						boolean obsahujeAkciu = false;

						// Names are compared with equals, so the check is exact and
						// case-sensitive: "MSFT" blocks another "MSFT" but not "msft".
						for (int i = 0; i < sektor.getZoznamAkcii().size(); i++) {
							if (sektor.getZoznamAkcii().get(i).getMeno()
									.equals(akcia.getMeno())) {
								obsahujeAkciu = true;
								break;
							}
						}

						if (obsahujeAkciu) {
							JOptionPane.showMessageDialog(frame,
									"Sektor akciu uz obsahuje!");
						} else {
							try {
								// The end date is passed first. Months go in as codes "00" to "11"
								// from ModelComboBox.
								List<AkciaZaDen> nacitaneDni = webReader
										.nacitajData(
												textFieldTicker.getText(),
												modelKonMesiac.getKodMesiaca(),
												textFieldKonDen.getText(),
												textFieldKonRok.getText(),
												modelPocMesiac.getKodMesiaca(),
												textFieldPocDen.getText(),
												textFieldPocRok.getText());

								// These steps run only after nacitajData returns. If reading
								// throws, control jumps to the catch blocks and the sector is left
								// without the new stock.
								AkciaDAO dao = DAOFactory.getAkciaDAO();
								sektor.pridajAkciu(akcia);
								dao.pridajAkciu(sektor, akcia);

								// Each day keeps its position from the reader's list through index
								// i, and each is also stored through its own DAO call.
								for (int i = 0; i < nacitaneDni.size(); i++) {
									AkciaZaDen akciaZaDen = nacitaneDni.get(i);

									AkciaZaDenDAO daoAkciaZaDen = DAOFactory
											.getAkciaZaDenDAO();
									akcia.pridajAkciuZaDen(i, akciaZaDen);
									daoAkciaZaDen.pridajAkciaZaDen(akcia,
											akciaZaDen);
								}

							} catch (MalformedURLException e1) {
								// A bad URL and any other read error show the same message and add
								// nothing.
								JOptionPane.showMessageDialog(frame,
										"Skontrolujte adresu");
							} catch (IOException e1) {
								JOptionPane.showMessageDialog(frame,
										"Skontrolujte adresu");
							}
						}
					}
					// The table is redrawn in every branch once a sector was chosen, so the stock
					// count column follows any addition.
					table.updateUI();
				}
			}
		});
		btnVlozAkciu.setBounds(163, 206, 184, 30);
		frame.getContentPane().add(btnVlozAkciu);

		// The ticker, day and year fields start with sample values, and their text goes to the
		// reader unchecked.
		textFieldTicker = new JTextField("MSFT");
		textFieldTicker.setBounds(419, 247, 75, 20);
		frame.getContentPane().add(textFieldTicker);
		textFieldTicker.setColumns(10);

		JLabel lblTicker = new JLabel("Ticker:");
		lblTicker.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblTicker.setBounds(371, 247, 38, 20);
		frame.getContentPane().add(lblTicker);

		table.setModel(sektorTM);

		JLabel lblPociatocnyDatum = new JLabel("Počiatočný dátum:");
		lblPociatocnyDatum.setHorizontalAlignment(SwingConstants.LEFT);
		lblPociatocnyDatum.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblPociatocnyDatum.setBounds(38, 250, 105, 14);
		frame.getContentPane().add(lblPociatocnyDatum);

		JLabel lblKoncovyDatum = new JLabel("Koncový dátum:");
		lblKoncovyDatum.setHorizontalAlignment(SwingConstants.LEFT);
		lblKoncovyDatum.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblKoncovyDatum.setBounds(51, 275, 92, 14);
		frame.getContentPane().add(lblKoncovyDatum);

		comboBoxPocMesiac = new JComboBox();
		modelPocMesiac = new ModelComboBox();
		// A month must be selected at startup. Before any selection, getKodMesiaca() returns null.
		modelPocMesiac.setSelectedItem("Jan");
		comboBoxPocMesiac.setModel(modelPocMesiac);
		comboBoxPocMesiac.setBounds(163, 247, 47, 20);
		frame.getContentPane().add(comboBoxPocMesiac);

		modelKonMesiac = new ModelComboBox();

		// Preselecting the month sets its code, which would otherwise stay null when read for the
		// first stock.
		modelKonMesiac.setSelectedItem("Jan");
		comboBoxKonMesiac = new JComboBox();
		comboBoxKonMesiac.setModel(modelKonMesiac);
		comboBoxKonMesiac.setBounds(163, 272, 47, 20);
		frame.getContentPane().add(comboBoxKonMesiac);

		textFieldPocDen = new JTextField("15");
		textFieldPocDen.setBounds(220, 247, 47, 20);
		frame.getContentPane().add(textFieldPocDen);
		textFieldPocDen.setColumns(10);

		textFieldKonDen = new JTextField("23");
		textFieldKonDen.setBounds(220, 272, 47, 20);
		frame.getContentPane().add(textFieldKonDen);
		textFieldKonDen.setColumns(10);

		textFieldPocRok = new JTextField("2011");
		textFieldPocRok.setBounds(277, 247, 55, 20);
		frame.getContentPane().add(textFieldPocRok);
		textFieldPocRok.setColumns(10);

		textFieldKonRok = new JTextField("2012");
		textFieldKonRok.setBounds(277, 272, 55, 20);
		frame.getContentPane().add(textFieldKonRok);
		textFieldKonRok.setColumns(10);
	}
}
