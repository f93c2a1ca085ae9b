package com.hp.cssc.commons.utils.web;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ForwardAction extends Action {

  public ForwardAction() {
  }

  public ActionForward execute(ActionMapping aMapping,
                               ActionForm    aForm,
                               HttpServletRequest  aRequest,
                               HttpServletResponse aResponse)
      throws ServletException,IOException {

    // The raw parameter value is used directly as the Struts forward name.
    final String module = aRequest.getParameter("module");

    // A module without a forward of its name goes to "error", which the mapping must define.
    if (verifyModule(module) && aMapping.findForward(module) != null)
      return aMapping.findForward(module);
    else
      return aMapping.findForward("error");
  }

  private boolean verifyModule(String aModule)
  {
    // A module is accepted when it is a non-empty name.
    if (null == aModule || aModule.length() == 0)
      return false;
    else
      return true;
  }

}
