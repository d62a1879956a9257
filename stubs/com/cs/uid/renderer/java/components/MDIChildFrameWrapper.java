// Stand-in for the UI designer runtime's MDI child frame: a JInternalFrame with a script scope.
package com.cs.uid.renderer.java.components;

import java.awt.FocusTraversalPolicy;
import java.net.URL;
import javax.swing.JInternalFrame;
import com.cs.uid.renderer.java.runtime.UIRunTime;

public class MDIChildFrameWrapper extends ComponentWrapper {
  public MDIChildFrameWrapper host = this;
  public UIRunTime mainFrame = UIRunTime.mainFrame;

  public void init() throws Exception {
    component = new JInternalFrame(getClass().getName(), true, true, true, true);
    newScope();
  }

  // nothing here is read relative to the frame's URL, nor waits for it to be inited
  public void setURL(URL url) {}

  public void setInited() {}

  public FocusTraversalPolicy getFocusControlPolicy() {
    return component.getFocusTraversalPolicy();
  }
}
