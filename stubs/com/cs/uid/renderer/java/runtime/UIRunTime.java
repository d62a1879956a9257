// Stand-in for the UI designer runtime's main frame: one frame in a window whose menu saves it.
package com.cs.uid.renderer.java.runtime;

import java.awt.Component;
import java.io.*;
import javax.swing.*;
import org.mozilla.javascript.Context;
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;

public class UIRunTime {
  public static UIRunTime mainFrame = new UIRunTime();
  public String yeniBeyannameTipi;

  public static void runAsStandAlone(Class frameClass, String[] args) throws Exception {
    MDIChildFrameWrapper f = open(frameClass, args[0]);
    JFrame w = new JFrame(frameClass.getName());
    w.setContentPane(new JDesktopPane());
    w.add(f.component).setVisible(true);
    w.setJMenuBar(new JMenuBar());
    w.getJMenuBar().add(new JMenu("Beyanname")).add("Kaydet").addActionListener(e -> {
      try {
        File s = save(f, w);
        if (s != null) JOptionPane.showMessageDialog(w, s.getAbsolutePath());
      } catch (Exception x) {
        JOptionPane.showMessageDialog(w, x.getMessage());
      }
    });
    w.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    w.setSize(760, 1040);
    w.setVisible(true);
  }

  public static MDIChildFrameWrapper open(Class frameClass, String arg) throws Exception {
    MDIChildFrameWrapper f = (MDIChildFrameWrapper) frameClass.newInstance();
    f.init();
    if (arg.endsWith(".xml")) {
      try (InputStream is = new FileInputStream(arg)) {
        f.executeScriptFunction("readDocument", new Object[] {is});
      }
    } else mainFrame.yeniBeyannameTipi = arg;
    f.executeScriptFunction("initialUpdate", new Object[0]);
    return f;
  }

  // null when kontrol or updateData refuses
  public static File save(MDIChildFrameWrapper f, Component parent) throws Exception {
    if (!Context.toBoolean(f.executeScriptFunction("kontrol", new Object[] {parent}))
        || !Context.toBoolean(f.executeScriptFunction("updateData", new Object[0]))) return null;
    File s = new File(Context.toString(f.executeScriptFunction("getBeyannameFileName", new Object[0])));
    s.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(s)) {
      f.executeScriptFunction("writeDocument", new Object[] {new DocumentStream(os)});
    }
    return s;
  }
}
