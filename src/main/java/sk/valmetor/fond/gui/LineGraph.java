package sk.valmetor.fond.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.List;

import javax.swing.JPanel;

import sk.valmetor.fond.AkciaZaDen;

/**
 * Draws the closing prices as a line chart inside a margin of d pixels on every side. Each point i
 * sits at x = d + step*(i+1).
 */
public class LineGraph extends JPanel {

	private List<AkciaZaDen> zoznam = null;
	private final int d = 100;

	public LineGraph(List<AkciaZaDen> zoznam) {
		this.zoznam = zoznam;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;

		int w = getWidth(), h = getHeight();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// draw vertical line
		g2.draw(new Line2D.Double((d), (d), (d), h - (d)));
		// draw horizontal line
		g2.draw(new Line2D.Double((d), (h - (d)), (w - d), (h - (d))));

		g2.rotate(Math.PI / 2); // Text Close
		g2.drawString("Close", d,(-5));
		g2.rotate(-Math.PI / 2); // Koniec

		g2.drawString("Days", (w-(d + g2.getFontMetrics().stringWidth("Days"))), h- (50));
		// Text Days
		double min = getMin(zoznam);
		double max = getMax(zoznam);
		System.out.println(max);
		System.out.println(min);
		// One day, or days of one close, would give max - min = 0; a range of 1 on each side
		// keeps the points in the middle.
		if (max == min) {
			min -= 1;
			max += 1;
		}
		// Example: w=500 with 10 points gives step (500-200)/10 = 30. The first point is at x=130
		// and the last at x=400.
		double xMedzera = (double) (w - (d * 2)) / (zoznam.size());

		g2.setPaint(Color.green.darker());
		// Each segment joins point i to point i+1, so n points give n-1 segments.
		for (int i = 0; i < zoznam.size() - 1; i++) {
			double x1 = d + xMedzera * (i + 1);
			// h-(d) je prvy bod (siet) na y osi hore
			// (zoznam.get(i).getClose()-min)/(max-min) je pomer z realnych
			// cisel... udava delku usecky
			// (h-(d)) ... celkova dlzka osi y bez odseknutych insich okrajov
			double y1 = h - (d) - (zoznam.get(i).getClose() - min)
					/ (max - min) * (h - 2 * (d));
			double x2 = d + xMedzera * (i + 2);
			double y2 = h - (d) - (zoznam.get(i + 1).getClose() - min)
					/ (max - min) * (h - 2 * (d));
			g2.draw(new Line2D.Double(x1, y1, x2, y2));
		}

		g2.setPaint(Color.red);
		for (int i = 0; i < zoznam.size(); i++) {
			double x = d + xMedzera * (i + 1);
			double y = h - (d) - (zoznam.get(i).getClose() - min)
					/ (max - min) * (h - 2 * (d));

			g2.fill(new Ellipse2D.Double(x - 2, y - 2, 4, 4));

		}

		// Point -
		g2.setPaint(Color.BLUE);
		for (int j = 0; j < zoznam.size(); j++) {
			g2.setPaint(Color.BLUE);
			g2.draw(new Ellipse2D.Double((d + xMedzera * (j + 1)) - 1, (h -
					(d) - 1), 2, 2));
			// Pridanie cisel na x os
			g2.setPaint(Color.BLACK);
			Font font = new Font(g2.getFont().getName(), Font.BOLD, 9);
			g2.setFont(font);
			g2.drawString(Integer.toString(j + 1), (int) (d + xMedzera
					* (j + 1) - 2), (int) (h - (d) + 20));
		}

		// Tuto su text max a min
		g2.drawString(Double.toString(max), 20, d);
		// The labels show max, the middle value and min at the top margin, the vertical middle and
		// the bottom axis.
		g2.drawString(Double.toString((max + min) / 2), 20, d + (h - 2 * d) / 2);
		g2.drawString(Double.toString(min), 20, h - d);

	}

	/**
	 * An empty list returns -Double.MAX_VALUE, and getMin returns Double.MAX_VALUE.
	 */
	private double getMax(List<AkciaZaDen> z) {
		double max = -Double.MAX_VALUE;
		for (int i = 0; i < z.size(); i++) {
			if (z.get(i).getClose() > max)
				max = z.get(i).getClose();
		}
		return max;
	}

	private double getMin(List<AkciaZaDen> z) {
		double min = Double.MAX_VALUE;
		for (int i = 0; i < z.size(); i++) {
			if (z.get(i).getClose() < min)
				min = z.get(i).getClose();
		}
		return min;
	}

}
