// Stand-in for the UI designer runtime's XML helpers: only what bdp_cf's script and the beans call.
package com.cs.util;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class XMLUtils {
  // the script tells the parser's SAXException apart from other errors
  public static Document readDocument(InputStream is) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
  }

  public static String getAttributeValue(Node n, String name) {
    return ((Element) n).getAttribute(name);
  }

  public static Element getElementByTagName(Node n, String name) {
    return (Element) ((Element) n).getElementsByTagName(name).item(0);
  }

  public static String getChildNodeValue(Node n, String name) {
    Element e = getElementByTagName(n, name);
    return e == null ? "" : e.getTextContent();
  }
}
