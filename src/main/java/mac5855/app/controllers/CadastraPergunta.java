/*
 * Saves a question posted from a form, then forwards to the root path. The category and the author
 * carry only their keys: categoria_id is parsed as an integer, and the author is the email the
 * session holds under AdminFilter.USER_KEY. The date is the time of the request.
 */
package mac5855.app.controllers;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mac5855.app.dao.DAOFactory;
import mac5855.app.models.Categoria;
import mac5855.app.models.Pergunta;
import mac5855.app.models.Usuario;

/**
 * Grava a pergunta do formulario cadastra_pergunta, de autoria do usuario da sessao.
 */
public class CadastraPergunta implements BusinessLogic {

	public void execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Categoria categoria = new Categoria();
		// A missing or non-numeric categoria_id makes parseInt throw before anything is saved.
		categoria.setId(Integer.parseInt(request.getParameter("categoria_id")));
		Usuario usuario = new Usuario();
		usuario.setEmail((String) request.getSession().getAttribute(AdminFilter.USER_KEY));

		Pergunta pergunta = new Pergunta();
		pergunta.setTitulo(request.getParameter("titulo"));
		pergunta.setCategoria(categoria);
		pergunta.setData(new Date());
		pergunta.setUsuario(usuario);
		DAOFactory.getDAOFactory(DAOFactory.JDBC).getPerguntaDAO().create(pergunta);

		request.getRequestDispatcher("/").forward(request, response);
	}
}
