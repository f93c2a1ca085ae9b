/*
 * Wraps a mock request in RequestHelper and checks its reads: the page path, the path with its
 * query string, string and int parameters with defaults, and the locale.
 */
package com.hp.cssc.commons.utils.web;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class RequestHelperTest {

  @Test
  public void readsARequest() {
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/page.do");
    request.addParameter("count", "12");
    request.addParameter("name", "abc");
    request.addParameter("empty", "");
    RequestHelper helper = new RequestHelper(request);

    assertEquals("/app/page.do", helper.getRequestPage());
    // No query string has been set yet, so only the path comes back.
    assertEquals("/app/page.do", helper.getQueryString());
    // Set after the helper was built, yet the next read sees it, so the helper reads the request
    // each time.
    request.setQueryString("count=12&name=abc");
    assertEquals("/app/page.do?count=12&name=abc", helper.getQueryString());

    assertEquals("abc", helper.getParameterAsString("name", "default"));
    // An empty parameter is present, so "" comes back, not the default.
    assertEquals("", helper.getParameterAsString("empty", "default"));
    assertEquals("default", helper.getParameterAsString("absent", "default"));
    assertEquals(12, helper.getParameterAsInt("count", -1));
    // "abc" does not parse as an int, so the default is returned.
    assertEquals(-1, helper.getParameterAsInt("name", -1));
    assertEquals(-1, helper.getParameterAsInt("absent", -1));
    // MockHttpServletRequest's default locale is Locale.ENGLISH.
    assertEquals(Locale.ENGLISH, helper.getLocale());
  }
}
