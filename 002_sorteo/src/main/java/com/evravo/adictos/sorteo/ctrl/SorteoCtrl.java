/*
 * Serves the participant raffle screens: every GET or POST is routed by the accion parameter to a
 * handler that calls the Spring-managed GestorSorteo and forwards to a JSP under /protected.
 * Handlers that save, delete or draw report their outcome in the ERROR request attribute and then
 * fall back to the list or to the form they came from, so a failed step still ends on a page. Data
 * to save arrives as a PARTICIPANTE request attribute, while edit and delete read an id parameter.
 * Exceptions that escape a handler are wrapped in ServletException.
 */
package com.evravo.adictos.sorteo.ctrl;

import com.evravo.adictos.sorteo.entities.ErrorMessage;
import com.evravo.adictos.sorteo.entities.Participante;
import com.evravo.adictos.sorteo.gestores.GestorSorteo;
import com.evravo.adictos.sorteo.gestores.SorteoException;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Clase que actuará como Controler para el proceso de Sorteo de participantes
 *
 * El controlador recibe del parámetro <b>accion</b> que le indicará qué debe hacer con la peticion: listar los participantes añadir uno nuevo, borrarlo, editarlo, etc
 * Si no se recibe el parámetro <code>accion</code> se listan los participantes.
 *
 */
public class SorteoCtrl extends HttpServlet {

	public static final String LISTA_PARTICIPANTES = "LISTA";
	public static final String ACCION = "accion";

	public static final String ACCION_LISTAR = "list";
	public static final String ACCION_CREAR = "create";
	public static final String ACCION_SORTEAR = "sortear";
	public static final String ACCION_EDIT = "edit";
	public static final String ACCION_DELETE = "delete";
	public static final String ACCION_GUARDAR_NUEVO = "saveNew";
	public static final String ACCION_GUARDAR_EDITAR = "saveEdit";

	/**
	 * Looked up once in init and shared by every request this servlet serves.
	 */
	private GestorSorteo gestorSorteo;

	/**
	 * Takes the bean named gestorSorteoImpl from the web application's Spring context; a missing
	 * bean makes getBean throw here, when the servlet starts.
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		//obtenemos el gestor de participantes de spring.
		gestorSorteo = (GestorSorteo) WebApplicationContextUtils.getWebApplicationContext(config.getServletContext()).getBean("gestorSorteoImpl");
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		ejecutaAccion(req,resp);
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		ejecutaAccion(req,resp);
	}

	private void ejecutaAccion(HttpServletRequest req, HttpServletResponse resp) throws ServletException{

		String accion = extractAccion(req);

		// The constants are distinct, so at most one branch runs; an accion that matches none of
		// them runs no handler.
		try{
			if (ACCION_LISTAR.equals(accion)) {
				listar(req, resp);
			}
			if (ACCION_CREAR.equals(accion)) {
				crear(req, resp);
			}
			if (ACCION_GUARDAR_NUEVO.equals(accion)) {
				guardarNuevo(req, resp);
			}
			if (ACCION_DELETE.equals(accion)) {
				eliminar(req, resp);
			}
			if (ACCION_EDIT.equals(accion)) {
				editar(req, resp);
			}
			if (ACCION_GUARDAR_EDITAR.equals(accion)) {
				modificar(req, resp);
			}
			if (ACCION_SORTEAR.equals(accion)) {
				sortear(req, resp);
			}
		}catch (Exception e) {
			// Both checked and unchecked failures from any handler reach the container as a single
			// ServletException.
			throw new ServletException(e);
		}
	}
	private void sortear(HttpServletRequest req, HttpServletResponse resp)throws SorteoException, IOException, ServletException {

		try {

			Participante ganador = gestorSorteo.sortear();
			req.setAttribute("GANADOR",ganador);
			forwardTo(req,resp,"/protected/sorteo.jsp");

		} catch (final Exception e) {
			// If the draw fails, the list page is shown with the error instead of sorteo.jsp.
			addErrorMessage(req, "Se ha producido un error realizando el sorteo:" + e.getMessage() + ". Pruebe de nuevo");
			listar(req, resp);
		}

	}

	private void modificar(HttpServletRequest req, HttpServletResponse resp)throws SorteoException, IOException, ServletException {
		Participante participante = (Participante) req.getAttribute("PARTICIPANTE");

		if(validaParticipante(participante)){

			try {

				gestorSorteo.guardarParticipante(participante.getId(), participante);
				addErrorMessage(req, "Participante modificado correctamente");
				listar(req, resp);

			} catch (final Exception e) {
				addErrorMessage(req, "Se ha producido un error guardando el participante:" + e.getMessage() + ". Pruebe de nuevo");
				// editar reloads the participant by the id parameter and replaces PARTICIPANTE
				// with the stored copy. If that lookup fails, its own message replaces this one,
				// because addErrorMessage keeps only one ERROR attribute.
				editar(req, resp);
			}

		}else{
			addErrorMessage(req, "No se ha enviado correctamente la info del participante. Faltan campos obligatorios");
			editar(req, resp);
		}
	}

	private void editar(HttpServletRequest req, HttpServletResponse resp)throws SorteoException, IOException, ServletException {
		String id = req.getParameter("id");

		if (validarId(id)) {

			try {
				// Long.valueOf cannot fail here, because validarId has already parsed the same
				// string.
				Participante participante = gestorSorteo.obtenerParticipante(Long.valueOf(id));
				req.setAttribute("PARTICIPANTE", participante);
				forwardTo(req, resp, "/protected/editar.jsp");

			} catch (final Exception e) {
				addErrorMessage(req, "Se ha producido un error obteniendo el Participante con id=" + id);
				listar(req, resp);
			}

		} else {
			addErrorMessage(req, "Falta el identificador de la fila a eliminar");
			listar(req, resp);
		}

	}

	private void eliminar(HttpServletRequest req, HttpServletResponse resp)throws SorteoException, IOException, ServletException {

		String id = req.getParameter("id");
		if (validarId(id)) {

			try {
				gestorSorteo.eliminarParticipante(Long.valueOf(id));
				addErrorMessage(req, "Participante con id=" + id + ", eliminado correctamente.");
			} catch (final Exception e) {
				addErrorMessage(req, "Se ha producido un error borrando el Participante con id=" + id + ". Pruebe de nuevo");
			}

			// The list is shown whether or not the delete succeeded, so the user sees the current
			// rows together with the outcome message.
			listar(req, resp);
		} else {
			addErrorMessage(req, "Falta el identificador de la fila a eliminar");
			listar(req, resp);
		}

	}

	/**
	 * Accepts only text that Long.valueOf can parse: "42" gives true, while "abc", null or a
	 * number beyond the long range give false.
	 */
	private boolean validarId(String id){
		if(id == null){
			return false;
		}

		try{
			Long.valueOf(id);
			return true;
		}catch (Exception e) {
			return false;
		}

	}
	/**
	 * Only null and exactly empty values are rejected, so a field holding just spaces passes the
	 * check.
	 */
	private boolean validaParticipante(Participante participante) {
		if(participante == null){
			return false;
		}else{
			//nombre, apellidos y nif son obligatorios
			if(participante.getNombre() == null || "".equals(participante.getNombre())){
				return false;
			}
			if(participante.getApellidos() == null || "".equals(participante.getApellidos())){
				return false;
			}
			if(participante.getNif() == null || "".equals(participante.getNif())){
				return false;
			}
			return true;
		}
	}

	private void guardarNuevo(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {
		Participante participante = (Participante) req.getAttribute("PARTICIPANTE");
		if(validaParticipante(participante)){
			try {
				gestorSorteo.nuevoParticipante(participante);
				addErrorMessage(req, "Participante creado correctamente");
				listar(req, resp);
			} catch (final Exception e) {
				addErrorMessage(req, "Se ha producido un error guardando el participante:" + e.getMessage() + ". Pruebe de nuevo");
				// Forwarding to nuevo.jsp keeps the same request, so the form page can still read
				// the submitted PARTICIPANTE and the error.
				crear(req, resp);
			}

		}else{
			addErrorMessage(req, "No se ha enviado correctamente la info del participante. Faltan campos obligatorios");
			crear(req, resp);
		}
	}

	private void crear(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {
		forwardTo(req, resp, "/protected/nuevo.jsp");
	}

	private void forwardTo(HttpServletRequest req, HttpServletResponse resp , String to)throws ServletException, IOException {
		req.getRequestDispatcher(to).forward(req, resp);
	}

	/**
	 * The list is fetched before the forward because the JSP reads it from the LISTA attribute; a
	 * failure in listar propagates up to ejecutaAccion.
	 */
	private void listar(HttpServletRequest req, HttpServletResponse resp)throws SorteoException, IOException, ServletException {
		req.setAttribute(LISTA_PARTICIPANTES, gestorSorteo.listar());
        forwardTo(req,resp,"/protected/participantes.jsp");
	}

	/**
	 * A request without the accion parameter defaults to listing the participants.
	 */
	private String extractAccion (HttpServletRequest req){
		String accion = req.getParameter(ACCION);
		if(accion == null){
			accion = ACCION_LISTAR;
		}
		return accion;
	}

    /**
     * Despite its name it also carries success messages; each call overwrites the previous ERROR
     * attribute.
     */
    private void addErrorMessage(HttpServletRequest req, String message) {
    	req.setAttribute("ERROR", new ErrorMessage(message));
    }
}
