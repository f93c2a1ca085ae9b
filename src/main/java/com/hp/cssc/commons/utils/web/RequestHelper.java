/*
 * Wraps one HttpServletRequest and reads its URI, query string and parameters, returning
 * caller-supplied defaults instead of null or parse exceptions.
 */
package com.hp.cssc.commons.utils.web;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This class encapsulates all request intentions from the current client.
 *
 */
public class RequestHelper {
  HttpServletRequest request_;

  public RequestHelper(HttpServletRequest aRequest) {
    request_ = aRequest;
  }

  public String getRequestPage()
  {
    return request_.getRequestURI();
  }

  public String getQueryString()
  {
    String query = request_.getQueryString();
    // For URI /app/list.do with query a=1 this gives /app/list.do?a=1; with no query it gives just
    // the URI.
    return (query == null ? getRequestPage() : getRequestPage() +"?"+ query);
  }

  private String getParameter(String aParamName)
  {
    return request_.getParameter(aParamName);
  }

  public String getParameterAsString(String aParamName, String aDefaultValue)
  {
    final String value = getParameter(aParamName);
    return (value==null ? aDefaultValue : value);
  }

  /**
   * "12" gives 12; a missing parameter gives aDefaultValue; "abc" prints a warning to stderr and
   * also gives aDefaultValue.
   */
  public int getParameterAsInt(String aParamName, int aDefaultValue)
  {
    int intValue = aDefaultValue;
    String value = getParameter(aParamName);
    if (value==null) return intValue;
    try {
    intValue = Integer.parseInt(value);
    }
    catch (NumberFormatException nfe) {
      System.err.println("WARNING: Parameter format error!");
    }

    return intValue;
  }

  public Locale getLocale()
  {
    return (request_.getLocale());
  }
}
