/*
 * Stand-in for jconfig's ConfigurationManagerException; jconfig is served by no registry here.
 */
package org.jconfig;

public class ConfigurationManagerException extends Exception {

  public ConfigurationManagerException(String message, Throwable cause) {
    super(message, cause);
  }
}
