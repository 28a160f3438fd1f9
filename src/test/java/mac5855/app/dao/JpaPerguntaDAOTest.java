/*
 * Round-trips a question through PerguntaDAO. It creates one titled "um teste" in category 24,
 * finds matches by title and category, deletes the first match, and checks that the match count
 * drops by one. setUp builds Categoria and Usuario objects carrying only the id and email that
 * create uses to load the stored ones.
 */
package mac5855.app.dao;

import java.util.Date;

import mac5855.app.models.Categoria;
import mac5855.app.models.Pergunta;
import mac5855.app.models.Usuario;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class JpaPerguntaDAOTest {

	Categoria categoria;
	Usuario usuario;
	PerguntaDAO perguntaDAO;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		
	}

	@Before
	public void setUp() throws Exception {
		categoria = new Categoria();
		categoria.setId(24);
		
		usuario = new Usuario();
		usuario.setEmail("email de teste");
	
		perguntaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getPerguntaDAO();
	}

	@Test
	public void testPerguntaDAO() {
		Pergunta pergunta = new Pergunta();
		pergunta.setCategoria(categoria);
		pergunta.setData(new Date());
		pergunta.setFavorite(true);
		pergunta.setTitulo("um teste");
		pergunta.setUsuario(usuario);
	
		perguntaDAO.create(pergunta);
		
		Pergunta[] perguntas =  perguntaDAO.findAllByTituloAndCategoria("um teste", categoria.getId());
	
		int size = perguntas.length;
		// The first match is deleted, which may not be the question just created if earlier rows
		// share the title; the count check holds either way, for example 3 matches before and 2
		// after.
		perguntaDAO.delete(perguntas[0].getId());
		
		perguntas =  perguntaDAO.findAllByTituloAndCategoria("um teste", categoria.getId());
	
		int newsize = perguntas.length;
		Assert.assertEquals(size, newsize + 1);
		
	}

}
