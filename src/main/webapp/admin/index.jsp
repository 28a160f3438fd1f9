<%@ page contentType="text/html; charset=UTF-8" import="mac5855.app.models.*" %>
<html>
<head><title>Administracao</title></head>
<body>
<h1>Denuncias</h1>
<ul>
<%
	Denuncia[] denuncias = (Denuncia[]) request.getAttribute("denuncias");
	if (denuncias != null) {
		for (Denuncia denuncia : denuncias) {
			if (denuncia.getPergunta() != null) { %>
<li>Pergunta: <%= denuncia.getPergunta().getTitulo() %></li>
<%			}
			if (denuncia.getResposta() != null) { %>
<li>Resposta: <%= denuncia.getResposta().getTitulo() %></li>
<%			}
		}
	}
	Pergunta[] perguntas = (Pergunta[]) request.getAttribute("perguntas_denunciadas");
	if (perguntas != null)
		for (Pergunta pergunta : perguntas) { %>
<li>Pergunta: <%= pergunta.getTitulo() %></li>
<%		}
	Resposta[] respostas = (Resposta[]) request.getAttribute("respostas_denunciadas");
	if (respostas != null)
		for (Resposta resposta : respostas) { %>
<li>Resposta: <%= resposta.getTitulo() %></li>
<%		} %>
</ul>
<a href="../cadastra_pergunta">Nova pergunta</a>
</body>
</html>
