// Stand-in for the UI designer runtime's document stream that a frame's writeDocument is given.
package com.cs.uid.renderer.java.runtime;

import java.io.*;

public class DocumentStream extends FilterOutputStream {
  String encoding = "UTF-8";

  public DocumentStream(OutputStream os) {
    super(os);
  }

  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  public void printString(String s) throws IOException {
    out.write(s.getBytes(encoding));
  }
}
