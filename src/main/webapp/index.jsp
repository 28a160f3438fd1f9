<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Perguntas e respostas</title></head>
<body>
<h1>Perguntas e respostas</h1>
<% if (request.getAttribute("Error") != null) { %>
<p><%= request.getAttribute("Error") %></p>
<% } %>
<form method="post" action="admin/">
	E-mail: <input type="text" name="username">
	Senha: <input type="password" name="password">
	<input type="hidden" name="last_logon" value="<%= System.currentTimeMillis() %>">
	<input type="submit" value="Entrar">
</form>
</body>
</html>
