/*
 * Round-trips an answer. setUp takes the first stored question and a user with only an email set.
 * The test creates an answer for that question, lists the question's answers, deletes the first
 * one, and checks that the list shrank by one.
 */
package mac5855.app.dao;

import java.util.Date;

import mac5855.app.models.Pergunta;
import mac5855.app.models.Resposta;
import mac5855.app.models.Usuario;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class JpaRespostaDAOTest {

	Pergunta pergunta;
	RespostaDAO respostaDAO;
	Usuario usuario; 
	
	@Before
	public void setUp() throws Exception {
		PerguntaDAO perguntaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getPerguntaDAO();
		// Indexing [0] needs at least one stored question, because findAll gives an empty array on
		// an empty table and setUp would throw.
		pergunta = perguntaDAO.findAll()[0];
		respostaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getRespostaDAO();
		
		usuario = new Usuario();
		usuario.setEmail("testeemail");
		
	}

	@Test
	public void testRespostaDAO() {
		Resposta resposta = new Resposta();
		resposta.setData(new Date());
		resposta.setPergunta(pergunta);
		resposta.setTitulo("resposta teste");
		resposta.setUsuario(usuario);
		respostaDAO.create(resposta);
		Resposta[] respostas = respostaDAO.findByPergunta(pergunta);
		int size = respostas.length;
		respostaDAO.delete(respostas[0].getId());
		respostas = respostaDAO.findByPergunta(pergunta);
		int newsize = respostas.length;
		Assert.assertEquals(size, newsize + 1);
	}
}
