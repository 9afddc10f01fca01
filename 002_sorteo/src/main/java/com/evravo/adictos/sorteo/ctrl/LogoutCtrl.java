/*
 * Handles logout on GET by ending the current session and forwarding to login.jsp. The
 * confirmation goes in the ERROR attribute, so the login page shows it the same way as any other
 * message.
 */
package com.evravo.adictos.sorteo.ctrl;

import com.evravo.adictos.sorteo.entities.ErrorMessage;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Controlador para el Logout de la aplicación
 * 
 */
public class LogoutCtrl extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		invalidaSesion(req, resp);
	}

	private void invalidaSesion(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// getSession() creates a session if none exists, so there is always one to invalidate,
		// even for a user who never logged in.
		req.getSession().invalidate();
		forwardToLogin(req, resp, "Se ha deslogado correctamente");
	}

	private void forwardToLogin(HttpServletRequest req, HttpServletResponse resp, String message) throws ServletException,
			IOException {
		req.setAttribute("ERROR", new ErrorMessage(message));
		req.getRequestDispatcher("/login.jsp").forward(req, resp);
	}
}
