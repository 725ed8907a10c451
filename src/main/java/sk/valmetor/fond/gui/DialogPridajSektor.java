/*
 * Shows a modal form that collects a sector's name, type and stock count. On OK it checks them,
 * adds a new Sektor to Fond.INSTANCE, saves it through the sector DAO and closes. Bad input shows
 * a message and keeps the dialog open, and Cancel closes it with nothing saved.
 */
package sk.valmetor.fond.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import sk.valmetor.fond.Fond;
import sk.valmetor.fond.Sektor;
import sk.valmetor.fond.TypSektora;
import sk.valmetor.fond.dao.DAOFactory;

public class DialogPridajSektor extends JDialog {

	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	private JTextField textFieldMeno;
	private JComboBox comboBoxTyp;
	private JTextField textFieldVelkost;

	/**
	 * Create the dialog.
	 */
	public DialogPridajSektor() {
		// Application modal, so FondApp refreshes its table only after the dialog is closed.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setTitle("Pridaj sektor");
		setBounds(450, 200, 300, 210);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout every component sits at the pixel bounds set on it, so resizing the
		// dialog does not move them.
		contentPanel.setLayout(null);

		JLabel lblMeno = new JLabel("Meno sektora:");
		lblMeno.setBounds(20, 20, 110, 20);
		contentPanel.add(lblMeno);

		textFieldMeno = new JTextField();
		textFieldMeno.setBounds(135, 20, 135, 20);
		contentPanel.add(textFieldMeno);

		JLabel lblTyp = new JLabel("Typ sektora:");
		lblTyp.setBounds(20, 50, 110, 20);
		contentPanel.add(lblTyp);

		// Offers every TypSektora constant; the chosen one is stored by its toString, the form the
		// tests compare, such as "technology".
		comboBoxTyp = new JComboBox(TypSektora.values());
		comboBoxTyp.setBounds(135, 50, 135, 20);
		contentPanel.add(comboBoxTyp);

		JLabel lblVelkost = new JLabel("Po\u010det akci\u00ed:");
		lblVelkost.setBounds(20, 80, 110, 20);
		contentPanel.add(lblVelkost);

		textFieldVelkost = new JTextField();
		textFieldVelkost.setBounds(135, 80, 135, 20);
		contentPanel.add(textFieldVelkost);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A name of only spaces counts as empty; the return keeps the dialog open for
				// another try.
				if (textFieldMeno.getText().trim().isEmpty()) {
					JOptionPane.showMessageDialog(contentPanel,
							"Zadajte meno sektora!");
					return;
				}
				int velkost;
				try {
					// The text is trimmed first, so " 12 " gives 12; "4.5", an empty field or a
					// number beyond int range throws and is reported instead.
					velkost = Integer.parseInt(textFieldVelkost.getText().trim());
				} catch (NumberFormatException e1) {
					JOptionPane.showMessageDialog(contentPanel,
							"Po\u010det akci\u00ed mus\u00ed by\u0165 cel\u00e9 \u010d\u00edslo!");
					return;
				}
				Sektor sektor = new Sektor();
				sektor.setMeno(textFieldMeno.getText().trim());
				sektor.setTyp(comboBoxTyp.getSelectedItem().toString());
				sektor.setVelkost(velkost);
				// The fund gets the same object that saveSektor then stores, so the id the save
				// sets is seen through the fund as well.
				Fond.INSTANCE.pridajSektor(sektor);
				DAOFactory.getSektorDAO().saveSektor(sektor);
				dispose();
			}
		});
		okButton.setBounds(50, 120, 90, 30);
		contentPanel.add(okButton);
		// Enter in a field triggers OK.
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		cancelButton.setBounds(150, 120, 90, 30);
		contentPanel.add(cancelButton);
	}

}
