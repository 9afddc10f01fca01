<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/WEB-INF/sorteo.tld" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>Sorteo - Ganador</title></head>
<body>
	<h1>Ganador</h1>
	<s:error/>
	<p id="ganador"><c:out value="${GANADOR.nombre} ${GANADOR.apellidos} (${GANADOR.nif})"/></p>
	<p><a href="sorteo?accion=sortear">Sortear de nuevo</a> | <a href="sorteo?accion=list">Volver</a> | <a href="logout">Salir</a></p>
</body>
</html>
