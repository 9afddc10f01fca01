<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/WEB-INF/sorteo.tld" %>
<!DOCTYPE html>
<html>
<head><title>Sorteo - Nuevo participante</title></head>
<body>
	<h1>Nuevo participante</h1>
	<s:error/>
	<form method="post" action="sorteo">
		<input type="hidden" name="accion" value="saveNew">
		<p><label>Nombre* <input type="text" name="nombre"></label></p>
		<p><label>Apellidos* <input type="text" name="apellidos"></label></p>
		<p><label>NIF* <input type="text" name="nif"></label></p>
		<p><label>Email <input type="text" name="email"></label></p>
		<p><label>Dirección <input type="text" name="direccion"></label></p>
		<button type="submit">Guardar</button>
	</form>
	<p><a href="sorteo?accion=list">Volver</a> | <a href="logout">Salir</a></p>
</body>
</html>
