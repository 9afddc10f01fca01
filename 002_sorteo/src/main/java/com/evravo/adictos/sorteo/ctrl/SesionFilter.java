/*
 * Guards protected requests. A request passes on only if it has an existing session holding the
 * user under LoginCtrl.USUARIO_LOGADO. Otherwise the client is redirected and the chain stops
 * there.
 */
package com.evravo.adictos.sorteo.ctrl;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Envía a la página de login las peticiones sin USUARIO_LOGADO en la sesión.
 */
public class SesionFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		// With false, no session is created, so a visitor without one is not given a new session
		// here.
		HttpSession session = req.getSession(false);
		if (session == null || session.getAttribute(LoginCtrl.USUARIO_LOGADO) == null) {
			((HttpServletResponse) response).sendRedirect(req.getContextPath() + "/login.jsp");
			// Returning without calling chain.doFilter means neither later filters nor the servlet
			// run.
			return;
		}
		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}
}
