// Stand-in for the UI designer runtime's script support, on Rhino: only what bdp_cf calls.
package com.cs.uid.renderer.java.runtime;

import java.io.StringReader;
import java.net.URL;
import java.util.Stack;
import java.util.regex.*;
import org.mozilla.javascript.*;
import com.cs.uid.renderer.java.components.ComponentWrapper;

public class ScriptRunTime {
  static Stack<Object> seStack = new Stack<>();

  public static URL urlFromString(String s) throws Exception {
    return new URL(s);
  }

  public static void pushSE(Object se) {
    seStack.push(se);
  }

  public static void popSE() {
    seStack.pop();
  }

  public static Script compileScript(String code, String name) throws Exception {
    // The code is designer XML text: its character references stand for the script's characters.
    Matcher m = Pattern.compile("&#(\\d+);").matcher(code);
    StringBuffer sb = new StringBuffer();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement("" + (char) Integer.parseInt(m.group(1))));
    m.appendTail(sb);
    Context cx = Context.enter();
    try {
      return cx.compileReader(null, new StringReader(sb.toString()), name, 1, null);
    } finally {
      Context.exit();
    }
  }

  public static void initScript(ComponentWrapper w, Scriptable scope, Script script) throws Exception {
    Context cx = Context.enter();
    try {
      script.exec(cx, scope);
    } finally {
      Context.exit();
    }
  }
}
