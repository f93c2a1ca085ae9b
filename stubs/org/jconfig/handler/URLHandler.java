/*
 * Stand-in for jconfig's URLHandler; jconfig is served by no registry here.
 */
package org.jconfig.handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class URLHandler implements ConfigurationHandler {

  private String url;

  public void setURL(String url) {
    this.url = url;
  }

  public InputStream openStream() throws IOException {
    return new URL(url).openStream();
  }
}
