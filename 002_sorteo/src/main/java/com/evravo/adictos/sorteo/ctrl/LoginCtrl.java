/*
 * Handles the login form post. The credentials arrive as a Usuario in the request attribute
 * usuarioLogin and are checked by the security manager. On success a copy of the user is stored in
 * the session and the request is forwarded to the participant list; otherwise login.jsp is shown
 * with the reason in ERROR.
 */
package com.evravo.adictos.sorteo.ctrl;

import com.evravo.adictos.sorteo.entities.ErrorMessage;
import com.evravo.adictos.sorteo.entities.Usuario;
import com.evravo.adictos.sorteo.security.GestorSeguridad;
import com.evravo.adictos.sorteo.security.GestorSeguridadMock;
import com.evravo.adictos.sorteo.security.SeguridadException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Controlador para el login de la aplicación
 * 
 */
public class LoginCtrl extends HttpServlet {

	public final static String USUARIO_LOGADO = "USUARIO_LOGADO";

	private GestorSeguridad gestorSeguridad = GestorSeguridadMock.getInstance();

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		Usuario usuario = extractUsuarioFromRequest(req);

		if (usuario == null) {
			forwardToLogin(req, resp, "No se han recibido datos de autenticacion");
			return;
		}

		try {
			gestorSeguridad.login(usuario.getLogin(), usuario.getPassword());
			// The session copy is built with an empty password, so after a successful check only
			// the login name is kept.
			req.getSession().setAttribute(USUARIO_LOGADO, new Usuario(usuario.getLogin(), ""));
			forwardToInitPage(req, resp);

		} catch (SeguridadException e) {
			// The exception text becomes the message the login page shows to the user.
			forwardToLogin(req, resp, e.getMessage());
		}
	}

	private void forwardToInitPage(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// This forwards rather than redirects, so the target sees this same request with
		// accion=list and lists the participants.
		req.getRequestDispatcher("/sorteo?accion=" + SorteoCtrl.ACCION_LISTAR).forward(req, resp);
	}

	private void forwardToLogin(HttpServletRequest req, HttpServletResponse resp, String message) throws ServletException,
			IOException {
		req.setAttribute("ERROR", new ErrorMessage(message));
		req.getRequestDispatcher("/login.jsp").forward(req, resp);
	}

	private Usuario extractUsuarioFromRequest(HttpServletRequest req) {
		return (Usuario) req.getAttribute("usuarioLogin");
	}

}
