/*
 * Holds a declaration's general fields as name-value pairs in insertion order. It writes them as
 * one genel element, with each key as a child tag and its escaped value as the text.
 */
package tr.gov.ggm.vedop2.ebyn.bdp;

import java.util.*;

/** Beyannamenin genel (idari) bilgileri, dosyadaki sirasiyla. */
public class BeyannameGenel extends LinkedHashMap<String, String> {
  public String toXML(String girinti) {
    StringBuilder sb = new StringBuilder(girinti + "<genel>\n");
    for (Map.Entry<String, String> e : entrySet())
      sb.append(girinti + "\t<" + e.getKey() + ">" + xml(e.getValue()) + "</" + e.getKey() + ">\n");
    return sb.append(girinti + "</genel>\n").toString();
  }

  // kullanicinin yazdigi & ve < dosyayi bozmasin
  public static String xml(Object deger) {
    // The & is replaced before the <, so the &amp; it adds is not escaped a second time. For
    // example, A&B<C gives A&amp;B&lt;C, and a null value gives empty text.
    return deger == null ? "" : deger.toString().replace("&", "&amp;").replace("<", "&lt;");
  }
}
