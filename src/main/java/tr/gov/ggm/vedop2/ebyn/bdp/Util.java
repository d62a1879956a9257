/*
 * Swing and DOM helpers for bean panels. A recursive walk flattens a container's component tree,
 * and two helpers use that walk: one gives each JTable a toolbar for adding and removing rows, and
 * one reads the beyanimYok checkbox. A last helper copies a genel DOM element into a
 * BeyannameGenel.
 */
package tr.gov.ggm.vedop2.ebyn.bdp;

import java.awt.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import org.w3c.dom.*;
import com.cs.uid.renderer.java.components.ComponentWrapper;

public class Util {
  /**
   * Walks depth-first, adding each parent before its children, and appends to the list the caller
   * passes so the recursive calls share it.
   */
  static List<Component> bilesenler(Container c, List<Component> liste) {
    for (Component b : c.getComponents()) {
      liste.add(b);
      if (b instanceof Container) bilesenler((Container) b, liste);
    }
    return liste;
  }

  public static void tablolaraToolbarEkle(ComponentWrapper bean) {
    // The whole list is collected before the loop body runs, so the panels added below are not
    // visited in this pass.
    for (Component c : bilesenler(bean.component, new ArrayList<>())) {
      if (!(c instanceof JTable)) continue;
      JTable t = (JTable) c;
      DefaultTableModel m = (DefaultTableModel) t.getModel();
      JToolBar tb = new JToolBar();
      JButton ekle = new JButton("Satır Ekle"), sil = new JButton("Satır Sil");
      // DefaultTableModel pads the empty array to the column count, so the new row holds nulls.
      ekle.addActionListener(e -> m.addRow(new Object[0]));
      sil.addActionListener(e -> {
        if (t.getSelectedRow() >= 0) m.removeRow(t.getSelectedRow());
      });
      tb.add(ekle);
      tb.add(sil);
      // scroll pane, toolbar ile ayni yere konan bir panele tasinir
      Component sp = SwingUtilities.getAncestorOfClass(JScrollPane.class, t);
      // The table must sit inside a JScrollPane, otherwise sp is null here.
      Container p = sp.getParent();
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBounds(sp.getBounds());
      // Copying the bounds and inserting at the scroll pane's z-order index puts the panel where
      // the pane was. Adding sp to the panel afterwards takes it out of p, because a component has
      // only one parent.
      p.add(panel, p.getComponentZOrder(sp));
      panel.add(tb, BorderLayout.NORTH);
      panel.add(sp);
    }
  }

  public static boolean beyanimYokIsaretli(ComponentWrapper bean) {
    for (Component c : bilesenler(bean.component, new ArrayList<>()))
      if (c instanceof JCheckBox && "beyanimYok".equals(c.getName())) return ((JCheckBox) c).isSelected();
    return false;
  }

  public static BeyannameGenel loadBeyannameGenel(Element genel) {
    BeyannameGenel bg = new BeyannameGenel();
    for (Node n = genel.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) bg.put(n.getNodeName(), n.getTextContent());
    return bg;
  }
}
