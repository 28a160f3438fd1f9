/*
 * Adds an answer to seeded question 1, finds it, votes it down once, and checks that it reloads
 * with its title, votes and question. It then deletes the answer.
 */
package mac5855.app.dao;

import java.util.Date;

import mac5855.app.models.Pergunta;
import mac5855.app.models.Resposta;
import mac5855.app.models.Usuario;

import org.junit.Assert;
import org.junit.Test;

public class JdbcRespostaDAOTest {

	RespostaDAO respostaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getRespostaDAO();

	@Test
	public void testVote() {
		Pergunta pergunta = DAOFactory.getDAOFactory(DAOFactory.JDBC).getPerguntaDAO().findById(1);
		Usuario usuario = new Usuario();
		usuario.setEmail("admin@mac5855.app");
		Resposta resposta = new Resposta();
		resposta.setTitulo("voto " + System.nanoTime());
		resposta.setData(new Date());
		resposta.setPergunta(pergunta);
		resposta.setUsuario(usuario);
		respostaDAO.create(resposta);
		Resposta[] respostas = respostaDAO.findByPergunta(pergunta);
		// Assumes findByPergunta lists the newest answer last.
		int id = respostas[respostas.length - 1].getId();

		respostaDAO.vote(id, false);
		Resposta votada = respostaDAO.findById(id);
		Assert.assertEquals(resposta.getTitulo(), votada.getTitulo());
		// A new answer starts at zero votes, so one down vote reads 1 and 0.
		Assert.assertEquals(1, (int) votada.getVotoNegativo());
		Assert.assertEquals(0, (int) votada.getVotoPositivo());
		Assert.assertEquals(1, (int) votada.getPergunta().getId());
		respostaDAO.delete(id);
	}
}
