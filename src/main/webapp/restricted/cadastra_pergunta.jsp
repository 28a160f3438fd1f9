<%@ page contentType="text/html; charset=UTF-8" import="mac5855.app.models.Categoria" %>
<html>
<head><title>Nova pergunta</title></head>
<body>
<h1>Nova pergunta</h1>
<form method="post" action="controller">
	<input type="hidden" name="business" value="CadastraPergunta">
	Titulo: <input type="text" name="titulo">
	Categoria: <select name="categoria_id">
<%	for (Categoria categoria : (Categoria[]) request.getAttribute("categorias")) { %>
		<option value="<%= categoria.getId() %>"><%= categoria.getNome() %></option>
<%	} %>
	</select>
	<input type="submit" value="Gravar">
</form>
</body>
</html>
