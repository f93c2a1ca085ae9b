/*
 * Runs ForwardAction with a mapping of two forwards, home and error, and a mock GET request. The
 * module parameter is expected to choose the forward of that name, and a missing or empty
 * parameter falls back to error.
 */
package com.hp.cssc.commons.utils.web;

import static org.junit.Assert.assertEquals;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ForwardActionTest {

  /**
   * Returns the chosen forward's name; the action form is passed as null.
   */
  private static String forward(String module) throws Exception {
    ActionMapping mapping = new ActionMapping();
    mapping.addForwardConfig(new ActionForward("home", "/home.jsp", false));
    mapping.addForwardConfig(new ActionForward("error", "/error.jsp", false));
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/forward.do");
    // null means the parameter is not added at all, which tests a missing parameter apart from an
    // empty one.
    if (module != null) {
      request.addParameter("module", module);
    }
    return new ForwardAction().execute(mapping, null, request, new MockHttpServletResponse())
        .getName();
  }

  @Test
  public void forwardsByModule() throws Exception {
    assertEquals("home", forward("home"));
    assertEquals("error", forward(null));
    assertEquals("error", forward(""));
  }
}
