/*
 * Creates a user keyed by the email "testeEmail", reads it back by email to compare the name,
 * deletes it, and checks that a second lookup returns null.
 */
package mac5855.app.dao;

import mac5855.app.models.Usuario;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class JpaUsuarioDAOTest {

	UsuarioDAO usuarioDAO;
		
	@Before
	public void setUp() throws Exception {
		usuarioDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getUsuarioDAO();

	}

	@Test
	public void testUsuarioDAO() {
		Usuario usuario = new Usuario();
		usuario.setEmail("testeEmail");
		usuario.setNome("testeNome");
		usuario.setSenha("123");
		usuario.setTipo("N");
		usuarioDAO.create(usuario);
		Usuario created = usuarioDAO.findByEmail("testeEmail");
		Assert.assertEquals(created.getNome(), usuario.getNome());
		usuarioDAO.delete(created.getEmail());
		// findByEmail opens a fresh EntityManager, so null here reflects the committed delete.
		Assert.assertNull(usuarioDAO.findByEmail("testeEmail"));
	}
	

}
