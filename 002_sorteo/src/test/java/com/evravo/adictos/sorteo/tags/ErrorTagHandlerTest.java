/*
 * Renders ErrorTagHandler on a mock page and checks the HTML it writes from the ERROR request
 * attribute. The message is placed inside a div with <, > and & escaped, and nothing is written
 * when the attribute is null.
 */
package com.evravo.adictos.sorteo.tags;

import static org.junit.Assert.assertEquals;

import com.evravo.adictos.sorteo.entities.ErrorMessage;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class ErrorTagHandlerTest {

	private String pinta(ErrorMessage mensaje) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setAttribute("ERROR", mensaje);
		MockHttpServletResponse resp = new MockHttpServletResponse();
		MockPageContext pagina = new MockPageContext(new MockServletContext(), req, resp);
		ErrorTagHandler tag = new ErrorTagHandler();
		tag.setPageContext(pagina);
		tag.doStartTag();
		// Flushed so that what the tag wrote reaches the response body before it is read.
		pagina.getOut().flush();
		return resp.getContentAsString();
	}

	@Test
	public void muestraElMensajeEscapado() throws Exception {
		assertEquals("<div id=\"error\" class=\"error\">a &lt;b&gt; &amp; c</div>", pinta(new ErrorMessage("a <b> & c")));
		assertEquals("", pinta(null));
	}
}
