/*
 * Stand-in for jconfig's XMLFileHandler; jconfig is served by no registry here.
 */
package org.jconfig.handler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XMLFileHandler implements ConfigurationHandler {

  private final String fileName;

  public XMLFileHandler(String fileName) {
    this.fileName = fileName;
  }

  public InputStream openStream() throws IOException {
    return new FileInputStream(fileName);
  }
}
