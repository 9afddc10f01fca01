<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/WEB-INF/sorteo.tld" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>Sorteo - Participantes</title></head>
<body>
	<h1>Participantes</h1>
	<s:error/>
	<table border="1">
		<tr><th>Id</th><th>Nombre</th><th>Apellidos</th><th>NIF</th><th>Email</th><th>Dirección</th><th></th></tr>
		<c:forEach var="p" items="${LISTA}">
		<tr>
			<td><c:out value="${p.id}"/></td>
			<td><c:out value="${p.nombre}"/></td>
			<td><c:out value="${p.apellidos}"/></td>
			<td><c:out value="${p.nif}"/></td>
			<td><c:out value="${p.email}"/></td>
			<td><c:out value="${p.direccion}"/></td>
			<td><a href="sorteo?accion=edit&amp;id=${p.id}">Editar</a> <a href="sorteo?accion=delete&amp;id=${p.id}">Eliminar</a></td>
		</tr>
		</c:forEach>
	</table>
	<p><a href="sorteo?accion=create">Nuevo participante</a> | <a href="sorteo?accion=sortear">Sortear</a> | <a href="logout">Salir</a></p>
</body>
</html>
