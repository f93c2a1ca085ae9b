/*
 * Stand-in for jconfig's handler type; jconfig is served by no registry here.
 */
package org.jconfig.handler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a configuration is read from; ConfigurationManager parses what it opens.
 */
public interface ConfigurationHandler {

  InputStream openStream() throws IOException;
}
