/*
 * Runs before a controller and turns request parameters into request attributes, then passes the
 * request on down the chain. Each attribute is set only when at least one of its parameters is
 * present. A request with none of them leaves the attribute absent, for the controller to detect.
 */
package com.evravo.adictos.sorteo.ctrl;

import com.evravo.adictos.sorteo.entities.Participante;
import com.evravo.adictos.sorteo.entities.Usuario;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Construye con los parámetros del formulario los objetos que leen los controladores:
 * el Usuario en "usuarioLogin" (LoginCtrl) y el Participante en "PARTICIPANTE" (SorteoCtrl).
 * La validación queda en los controladores.
 */
public class FormularioFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		String login = req.getParameter("login");
		String password = req.getParameter("password");
		// An empty but present parameter counts, so a form submitted with blank fields still
		// yields a Usuario.
		if (login != null || password != null) {
			req.setAttribute("usuarioLogin", new Usuario(login, password));
		}

		String nombre = req.getParameter("nombre");
		String apellidos = req.getParameter("apellidos");
		String nif = req.getParameter("nif");
		String email = req.getParameter("email");
		String direccion = req.getParameter("direccion");
		if (nombre != null || apellidos != null || nif != null || email != null || direccion != null) {
			// The id is null when the id parameter is absent or not a number, as on a new
			// participant form.
			req.setAttribute("PARTICIPANTE", new Participante(extraeId(req.getParameter("id")), nombre, apellidos, nif, email, direccion));
		}
		chain.doFilter(req, resp);
	}

	/**
	 * Long.valueOf(null) throws NumberFormatException, so a missing id and text such as "abc" both
	 * end up null.
	 */
	private Long extraeId(String id) {
		try {
			return Long.valueOf(id);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public void destroy() {
	}
}
