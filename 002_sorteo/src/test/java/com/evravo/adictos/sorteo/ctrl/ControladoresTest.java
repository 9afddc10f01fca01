/*
 * Drives the login, logout and sorteo servlets through their filters with Spring mock requests,
 * and a real application context that ContextLoaderListener starts before each test and closes
 * after it. Each request goes through envia, which makes a fresh response and runs the filters and
 * then the servlet. Assertions then read the forwarded or redirected URL and the ERROR and other
 * request attributes. Stored participants are read through the GestorSorteo bean taken from that
 * context.
 */
package com.evravo.adictos.sorteo.ctrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evravo.adictos.sorteo.entities.ErrorMessage;
import com.evravo.adictos.sorteo.entities.Participante;
import com.evravo.adictos.sorteo.entities.Usuario;
import com.evravo.adictos.sorteo.gestores.GestorSorteo;

import java.util.List;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletContextEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servlets y filtros como los une web.xml, con el contexto de Spring real sobre H2.
 */
public class ControladoresTest {

	/**
	 * One servlet context holds the Spring context the listener starts; it is also handed to
	 * SorteoCtrl at init and to every request.
	 */
	private MockServletContext contexto = new MockServletContext();
	private ContextLoaderListener listener = new ContextLoaderListener();
	private SorteoCtrl sorteoCtrl = new SorteoCtrl();
	private GestorSorteo gestor;
	/**
	 * Replaced on each envia call, so it holds the response of the latest request.
	 */
	private MockHttpServletResponse respuesta;

	@Before
	public void arranca() throws Exception {
		contexto.addInitParameter("contextConfigLocation", "classpath:applicationContext.xml");
		// The Spring context must be started before the bean lookup below, which reads it from the
		// servlet context; sorteoCtrl is initialised after it.
		listener.contextInitialized(new ServletContextEvent(contexto));
		sorteoCtrl.init(new MockServletConfig(contexto));
		gestor = WebApplicationContextUtils.getWebApplicationContext(contexto).getBean(GestorSorteo.class);
	}

	@After
	public void para() {
		// Closes the Spring context started in arranca, once per test.
		listener.contextDestroyed(new ServletContextEvent(contexto));
	}

	private MockHttpServletRequest envia(MockHttpServletRequest req, Servlet servlet, Filter... filtros) throws Exception {
		respuesta = new MockHttpServletResponse();
		// MockFilterChain runs the filters in the order given and then the servlet.
		new MockFilterChain(servlet, filtros).doFilter(req, respuesta);
		return req;
	}

	/**
	 * Parameters come as name, value pairs: peticion("login", "admin") adds login=admin. An odd
	 * count throws ArrayIndexOutOfBoundsException when it reads the value after the last name.
	 */
	private MockHttpServletRequest peticion(String... parametros) {
		MockHttpServletRequest req = new MockHttpServletRequest(contexto, "POST", "/");
		for (int i = 0; i < parametros.length; i += 2) {
			req.addParameter(parametros[i], parametros[i + 1]);
		}
		return req;
	}

	private MockHttpServletRequest sorteo(String... parametros) throws Exception {
		MockHttpServletRequest req = peticion(parametros);
		// A user in the session lets SesionFilter pass the request on; FormularioFilter then runs
		// before SorteoCtrl.
		req.getSession().setAttribute(LoginCtrl.USUARIO_LOGADO, new Usuario("admin", ""));
		return envia(req, sorteoCtrl, new SesionFilter(), new FormularioFilter());
	}

	private String mensaje(MockHttpServletRequest req) {
		// Throws NullPointerException when the servlet set no ERROR attribute.
		return ((ErrorMessage) req.getAttribute("ERROR")).getMessage();
	}

	/**
	 * Stores the participant through the gestor, not the servlets; the returned object carries the
	 * id it was given.
	 */
	private Participante guarda(String nombre) throws Exception {
		Participante participante = new Participante(nombre, "Gil", "1a", null, null);
		gestor.nuevoParticipante(participante);
		return participante;
	}

	@Test
	public void loginCorrecto() throws Exception {
		MockHttpServletRequest req = envia(peticion("login", "admin", "password", "admin"), new LoginCtrl(), new FormularioFilter());
		// On success the request is forwarded to the list action, not redirected.
		assertEquals("/sorteo?accion=list", respuesta.getForwardedUrl());
		Usuario usuario = (Usuario) req.getSession().getAttribute(LoginCtrl.USUARIO_LOGADO);
		assertEquals("admin", usuario.getLogin());
		// The session copy keeps the login but not the password, which is empty.
		assertEquals("", usuario.getPassword());
	}

	@Test
	public void loginFallido() throws Exception {
		MockHttpServletRequest req = envia(peticion("login", "admin", "password", "otra"), new LoginCtrl(), new FormularioFilter());
		assertEquals("/login.jsp", respuesta.getForwardedUrl());
		assertEquals("Error de login", mensaje(req));
		assertNull(req.getSession().getAttribute(LoginCtrl.USUARIO_LOGADO));

		// With no login or password parameter, FormularioFilter sets no usuarioLogin, which gives
		// the no-data message.
		req = envia(peticion(), new LoginCtrl(), new FormularioFilter());
		assertEquals("/login.jsp", respuesta.getForwardedUrl());
		assertEquals("No se han recibido datos de autenticacion", mensaje(req));
	}

	@Test
	public void logoutTerminaLaSesion() throws Exception {
		MockHttpServletRequest req = peticion();
		req.setMethod("GET");
		// Taken before the call, because once the session is invalidated req.getSession would hand
		// back a different one.
		MockHttpSession sesion = (MockHttpSession) req.getSession();
		// Sent as GET straight to LogoutCtrl, with no filters.
		envia(req, new LogoutCtrl());
		assertTrue(sesion.isInvalid());
		assertEquals("/login.jsp", respuesta.getForwardedUrl());
		assertEquals("Se ha deslogado correctamente", mensaje(req));
	}

	@Test
	public void sinSesionVaAlLogin() throws Exception {
		envia(peticion(), sorteoCtrl, new SesionFilter(), new FormularioFilter());
		// The redirect uses the request's context path, empty here; no forward means the servlet
		// never ran.
		assertEquals("/login.jsp", respuesta.getRedirectedUrl());
		assertNull(respuesta.getForwardedUrl());
	}

	@Test
	public void listarSinAccion() throws Exception {
		guarda("Ana");
		// With no accion parameter, the servlet lists the participants.
		MockHttpServletRequest req = sorteo();
		assertEquals("/protected/participantes.jsp", respuesta.getForwardedUrl());
		assertEquals(1, ((List<?>) req.getAttribute(SorteoCtrl.LISTA_PARTICIPANTES)).size());
	}

	@Test
	public void crearMuestraElFormulario() throws Exception {
		sorteo("accion", "create");
		assertEquals("/protected/nuevo.jsp", respuesta.getForwardedUrl());
	}

	@Test
	public void guardarNuevo() throws Exception {
		// Empty email and direccion are accepted, while an empty nif in the next request is
		// rejected.
		MockHttpServletRequest req = sorteo("accion", "saveNew", "nombre", "Ana", "apellidos", "Gil", "nif", "2a", "email", "", "direccion", "");
		assertEquals("/protected/participantes.jsp", respuesta.getForwardedUrl());
		assertEquals("Participante creado correctamente", mensaje(req));
		Participante guardado = gestor.listar().get(0);
		assertNotNull(guardado.getId());
		assertEquals("2a", guardado.getNif());

		req = sorteo("accion", "saveNew", "nombre", "Eva", "apellidos", "Paz", "nif", "", "email", "", "direccion", "");
		assertEquals("/protected/nuevo.jsp", respuesta.getForwardedUrl());
		assertEquals("No se ha enviado correctamente la info del participante. Faltan campos obligatorios", mensaje(req));
		// Still 1, because the rejected participant was not stored.
		assertEquals(1, gestor.listar().size());
	}

	@Test
	public void editar() throws Exception {
		Participante ana = guarda("Ana");
		// Only id is sent, no form field, so FormularioFilter sets no PARTICIPANTE; the one read
		// below, named Ana, is the one the servlet loaded.
		MockHttpServletRequest req = sorteo("accion", "edit", "id", ana.getId().toString());
		assertEquals("/protected/editar.jsp", respuesta.getForwardedUrl());
		assertEquals("Ana", ((Participante) req.getAttribute("PARTICIPANTE")).getNombre());

		// An unknown id goes back to the list with an error instead of showing the edit page.
		req = sorteo("accion", "edit", "id", "999");
		assertEquals("/protected/participantes.jsp", respuesta.getForwardedUrl());
		assertEquals("Se ha producido un error obteniendo el Participante con id=999", mensaje(req));
	}

	@Test
	public void guardarEdicion() throws Exception {
		String id = guarda("Ana").getId().toString();
		// Here FormularioFilter builds PARTICIPANTE with the parsed id and the new nif and
		// direccion.
		MockHttpServletRequest req = sorteo("accion", "saveEdit", "id", id, "nombre", "Ana", "apellidos", "Gil", "nif", "9z", "email", "", "direccion", "plaza");
		assertEquals("/protected/participantes.jsp", respuesta.getForwardedUrl());
		assertEquals("Participante modificado correctamente", mensaje(req));
		assertEquals("9z", gestor.obtenerParticipante(Long.valueOf(id)).getNif());
	}

	@Test
	public void eliminar() throws Exception {
		String id = guarda("Ana").getId().toString();
		MockHttpServletRequest req = sorteo("accion", "delete", "id", id);
		assertEquals("/protected/participantes.jsp", respuesta.getForwardedUrl());
		assertEquals("Participante con id=" + id + ", eliminado correctamente.", mensaje(req));
		assertTrue(gestor.listar().isEmpty());
	}

	@Test
	public void sortear() throws Exception {
		// Relies on the store being empty at the start of the test; the manager's message is
		// embedded in the servlet's error text.
		MockHttpServletRequest req = sorteo("accion", "sortear");
		assertEquals("/protected/participantes.jsp", respuesta.getForwardedUrl());
		assertEquals("Se ha producido un error realizando el sorteo:No hay participantes. Pruebe de nuevo", mensaje(req));

		// With a single participant, the draw can only pick Ana.
		guarda("Ana");
		req = sorteo("accion", "sortear");
		assertEquals("/protected/sorteo.jsp", respuesta.getForwardedUrl());
		assertEquals("Ana", ((Participante) req.getAttribute("GANADOR")).getNombre());
	}
}
