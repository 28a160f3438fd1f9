/*
 * Files a complaint against seeded question 1, then checks the counts and that findAll loads the
 * complaint back with its question.
 */
package mac5855.app.dao;

import mac5855.app.models.Denuncia;

import org.junit.Assert;
import org.junit.Test;

public class JdbcDenunciaDAOTest {

	@Test
	public void testCreateAndCounts() {
		DAOFactory factory = DAOFactory.getDAOFactory(DAOFactory.JDBC);
		DenunciaDAO denunciaDAO = factory.getDenunciaDAO();
		int perguntas = denunciaDAO.findNumDenunciasPergunta(1);
		int respostas = denunciaDAO.findNumDenunciasResposta(1);

		Denuncia denuncia = new Denuncia();
		denuncia.setPergunta(factory.getPerguntaDAO().findById(1));
		denunciaDAO.create(denuncia);

		// Only the question count rises, since the complaint has no answer.
		Assert.assertEquals(perguntas + 1, denunciaDAO.findNumDenunciasPergunta(1));
		Assert.assertEquals(respostas, denunciaDAO.findNumDenunciasResposta(1));
		Denuncia[] denuncias = denunciaDAO.findAll();
		// Assumes findAll returns the newest complaint last.
		Denuncia ultima = denuncias[denuncias.length - 1];
		Assert.assertEquals("Como funciona o voto?", ultima.getPergunta().getTitulo());
		Assert.assertNull(ultima.getResposta());
	}
}
