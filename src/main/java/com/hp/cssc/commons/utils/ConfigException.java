package com.hp.cssc.commons.utils;

/*
 * Thrown when the configuration cannot be loaded, reloaded or read.
 */
public class ConfigException extends Exception {

  public ConfigException(String message) {
    super(message);
  }

  public ConfigException(String message, Throwable cause) {
    super(message, cause);
  }
}
