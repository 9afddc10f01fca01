<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/WEB-INF/sorteo.tld" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>Sorteo - Editar participante</title></head>
<body>
	<h1>Editar participante</h1>
	<s:error/>
	<form method="post" action="sorteo">
		<input type="hidden" name="accion" value="saveEdit">
		<input type="hidden" name="id" value="<c:out value="${PARTICIPANTE.id}"/>">
		<p><label>Nombre* <input type="text" name="nombre" value="<c:out value="${PARTICIPANTE.nombre}"/>"></label></p>
		<p><label>Apellidos* <input type="text" name="apellidos" value="<c:out value="${PARTICIPANTE.apellidos}"/>"></label></p>
		<p><label>NIF* <input type="text" name="nif" value="<c:out value="${PARTICIPANTE.nif}"/>"></label></p>
		<p><label>Email <input type="text" name="email" value="<c:out value="${PARTICIPANTE.email}"/>"></label></p>
		<p><label>Dirección <input type="text" name="direccion" value="<c:out value="${PARTICIPANTE.direccion}"/>"></label></p>
		<button type="submit">Guardar</button>
	</form>
	<p><a href="sorteo?accion=list">Volver</a> | <a href="logout">Salir</a></p>
</body>
</html>
