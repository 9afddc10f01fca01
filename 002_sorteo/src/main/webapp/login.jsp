<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/WEB-INF/sorteo.tld" %>
<!DOCTYPE html>
<html>
<head><title>Sorteo - Login</title></head>
<body>
	<h1>Sorteo</h1>
	<s:error/>
	<form method="post" action="login">
		<label>Usuario <input type="text" name="login"></label>
		<label>Contraseña <input type="password" name="password"></label>
		<button type="submit">Entrar</button>
	</form>
</body>
</html>
