/*
 * JUnit tests that drive the bdp_cf frame through the runtime. Each test opens a new or saved
 * declaration, fills fields found by their script variable names, saves, and reopens the written
 * file. Together they check the round trip of data, the naming of saved files, the beyanimYok
 * flag, the table layout on MAEK forms and the rejection of bad XML.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import javax.swing.*;
import org.junit.Test;
import org.mozilla.javascript.Wrapper;
import com.cs.uid.renderer.java.components.*;
import com.cs.uid.renderer.java.runtime.UIRunTime;

public class BdpCfTest {
  static Object v(ComponentWrapper w, String name) {
    // Reads the script variable of that name, which the scope holds as a wrapped Java object, and
    // returns the object inside.
    return ((Wrapper) w.scope.get(name, w.scope)).unwrap();
  }

  static ComponentWrapper bean(MDIChildFrameWrapper f) {
    return (ComponentWrapper) v(f, "bean");
  }

  static MDIChildFrameWrapper ac(String arg, String... alanDeger) throws Exception {
    MDIChildFrameWrapper f = UIRunTime.open(bdp_cf.class, arg);
    // alanDeger alternates field name and text, so an odd count runs past the end of the array on
    // its last name.
    for (int i = 0; i < alanDeger.length; i += 2) ((JTextField) v(bean(f), alanDeger[i])).setText(alanDeger[i + 1]);
    return f;
  }

  static String oku(File f) throws Exception {
    // Reads with ISO-8859-9, the encoding the saved header declares, so Turkish letters compare
    // correctly.
    return new String(Files.readAllBytes(f.toPath()), "ISO-8859-9");
  }

  static String hata(String xml) throws Exception {
    try {
      // The .xml suffix makes open read the file as a document. The method returns the exception
      // message, or null if the file opened.
      ac(Files.write(Files.createTempFile("bdp", ".xml"), xml.getBytes()).toString());
      return null;
    } catch (Exception e) {
      return e.getMessage();
    }
  }

  @Test
  public void yeniBeyannameKaydedilipTekrarAcilir() throws Exception {
    MDIChildFrameWrapper f = ac("ORNEK_1", "vdKodu", "012", "vergiNo", "123", "donem", "2026-11");
    assertTrue(((JInternalFrame) f.component).getTitle().endsWith(" - ORNEK_1"));
    JTable t = (JTable) v(bean(f), "satirlar");
    // The scroll pane's parent is the panel that Util.tablolaraToolbarEkle added, and that panel's
    // first child is the toolbar. Clicking the toolbar's first button adds row 0.
    JToolBar tb = (JToolBar) SwingUtilities.getAncestorOfClass(JScrollPane.class, t).getParent().getComponent(0);
    ((JButton) tb.getComponent(0)).doClick();
    t.setValueAt("Şişli & Co", 0, 0);
    File s = UIRunTime.save(f, null);
    assertEquals("beyannameler/123/012_123_ORNEK_1_2026-11.xml", s.getPath());
    String x = oku(s);
    assertTrue(x.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-9\"?>") && x.contains("Location=\"ORNEK_1.xsd\""));
    ComponentWrapper g = bean(ac(s.getPath()));
    assertEquals("2026-11", ((JTextField) v(g, "donem")).getText());
    assertEquals("Şişli & Co", ((JTable) v(g, "satirlar")).getValueAt(0, 0));
  }

  @Test
  public void subeKoduTcKimlikNoVeBeyanimYok() throws Exception {
    MDIChildFrameWrapper f = ac("ORNEK_1", "vdKodu", "012", "vergiNo", "123", "tcKimlikNo", "456", "subeKodu", "7", "donem", "2026-11");
    ((JCheckBox) v(bean(f), "beyanimYok")).setSelected(true);
    File s = UIRunTime.save(f, null);
    // With tcKimlikNo and subeKodu set, 456 replaces 123 in the folder and the name, branch 7 is
    // added, and the type moves to the end.
    assertEquals("beyannameler/456/012_456_7_2026-11_ORNEK_1.xml", s.getPath());
    assertTrue(oku(s).contains("</genel>\n\t<beyanimYok />\n</beyanname>"));
    assertTrue(((JCheckBox) v(bean(ac(s.getPath())), "beyanimYok")).isSelected());
  }

  @Test
  public void maekTablolarindaToolbarYokVePostInitEklendiktenSonra() throws Exception {
    ComponentWrapper b = bean(ac("MAEK_1"));
    // Parent chain is viewport, then scroll pane, then the bean's panel, so MAEK tables get no
    // toolbar panel in between.
    assertSame(b.component, ((JTable) v(b, "t")).getParent().getParent().getParent());
    assertNotNull(v(b, "ebeveyn"));
  }

  @Test
  public void gecersizDosyaReddedilir() throws Exception {
    assertTrue(hata("<beyanname").startsWith("Beyanname dosyası geçerli değil : "));
    // A parse failure appends the parser's detail after the colon, while well-formed but
    // unacceptable XML gives the bare message.
    assertEquals("Beyanname dosyası geçerli değil", hata("<beyanname kodVer=''/>"));
  }
}
