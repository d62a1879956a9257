// Stand-in for the UI designer runtime's component wrapper: a Swing component and its script scope.
package com.cs.uid.renderer.java.components;

import java.beans.Statement;
import java.util.Arrays;
import javax.swing.*;
import org.mozilla.javascript.*;
import org.w3c.dom.*;
import org.w3c.dom.Node;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.util.XMLUtils;

public class ComponentWrapper {
  public JComponent component;
  public Scriptable scope;

  // "bean:NAME.xml" is read from the class path; any other type is the Swing class J + type
  public static ComponentWrapper create(String type) throws Exception {
    ComponentWrapper w = new ComponentWrapper();
    if (!type.startsWith("bean:")) {
      w.component = (JComponent) Class.forName("javax.swing.J" + type).newInstance();
      return w;
    }
    Element root = XMLUtils.readDocument(ComponentWrapper.class.getResourceAsStream("/" + type.substring(5))).getDocumentElement();
    w.component = new JPanel(null);
    w.newScope();
    w.build(root, w);
    ScriptRunTime.initScript(w, w.scope, ScriptRunTime.compileScript(XMLUtils.getChildNodeValue(root, "script"), type));
    return w;
  }

  // Attributes are properties; name="x" also makes the component the bean script's variable x.
  void build(Element e, ComponentWrapper bean) throws Exception {
    NamedNodeMap at = e.getAttributes();
    for (int i = 0; i < at.getLength(); i++) {
      Node a = at.item(i);
      setPropertyAsText(a.getNodeName(), a.getNodeValue());
      if (a.getNodeName().equals("name"))
        bean.scope.put(a.getNodeValue(), bean.scope, new NativeJavaObject(bean.scope, component, component.getClass()));
    }
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element) || n.getNodeName().equals("script")) continue;
      ComponentWrapper c = create(n.getNodeName());
      c.build((Element) n, bean);
      addChild(c);
    }
  }

  // The script finds this wrapper's public members by name, and behind them the standard objects.
  protected void newScope() {
    Context cx = Context.enter();
    try {
      Scriptable std = cx.initStandardObjects(null);
      NativeJavaObject self = new NativeJavaObject(std, this, getClass());
      self.setPrototype(std);
      scope = new NativeObject();
      scope.setPrototype(self);
    } finally {
      Context.exit();
    }
  }

  // comma-separated numbers go to an int setter (bounds, size), other text to a String setter
  public void setPropertyAsText(String property, String text) throws Exception {
    Object[] args = text.matches("[\\d, ]+")
        ? Arrays.stream(text.split(",")).map(n -> Integer.valueOf(n.trim())).toArray() : new Object[] {text};
    new Statement(component, "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1), args).execute();
  }

  public void addChild(ComponentWrapper child) {
    if (component instanceof JScrollPane) ((JScrollPane) component).setViewportView(child.component);
    else component.add(child.component);
  }

  public Function findScriptFunction(String name) {
    Object f = scope.get(name, scope);
    return f instanceof Function ? (Function) f : null;
  }

  public Object executeScriptFunction(String name, Object[] params) throws Exception {
    Context cx = Context.enter();
    try {
      return findScriptFunction(name).call(cx, scope, scope, params);
    } finally {
      Context.exit();
    }
  }
}
