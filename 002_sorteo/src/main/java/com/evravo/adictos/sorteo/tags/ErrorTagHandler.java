package com.evravo.adictos.sorteo.tags;

import com.evravo.adictos.sorteo.entities.ErrorMessage;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.web.util.HtmlUtils;

/**
 * Clase que permite meter el error (si existe) localizado en el scope de request con la clave <b>ERROR</b> en pantalla
 *
 */
@SuppressWarnings("serial")
public class ErrorTagHandler extends TagSupport {

	/**
	 * This must match the "ERROR" key the controllers use in request scope.
	 */
	public static final String ERROR_REQUEST_NAME = "ERROR";

	@Override
	public int doStartTag() throws JspException{
		ErrorMessage message = findMessageInRequest();
		if(message != null){
			JspWriter writer = pageContext.getOut();
			final StringBuilder messageContructor = new StringBuilder();
			// The message is HTML-escaped, so text taken from exception messages is shown
			// literally rather than interpreted as markup.
			messageContructor.append("<div id=\"error\" class=\"error\">")
							 .append(HtmlUtils.htmlEscape(message.getMessage()))
							 .append("</div>");
			try {
				writer.print(messageContructor.toString());
			} catch (IOException e) {
				throw new JspException(e);
			}
		}
		// The tag body is never evaluated; output depends only on the request attribute.
		return SKIP_BODY;
	}

	/**
	 * @return el mensaje de error si se ha añadido al request o null en caso contrario
	 */
	private ErrorMessage findMessageInRequest(){
		return (ErrorMessage) pageContext.getRequest().getAttribute(ERROR_REQUEST_NAME);
	}
}
