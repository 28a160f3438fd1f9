/*
 * Creates a fresh user before each test and deletes it after. The tests check the login lookup, a
 * duplicate insert, last-login storage and the name-or-email search.
 */
package mac5855.app.dao;

import java.util.Date;

import mac5855.app.models.Usuario;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class JdbcUsuarioDAOTest {

	UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getUsuarioDAO();
	Usuario usuario = new Usuario();

	@Before
	public void setUp() {
		// nanoTime keeps each email unique across tests and runs.
		usuario.setEmail("busca" + System.nanoTime() + "@teste");
		usuario.setNome("Fulano de Tal");
		usuario.setSenha("123");
		usuario.setTipo("N");
		usuarioDAO.create(usuario);
	}

	@After
	public void tearDown() {
		usuarioDAO.delete(usuario.getEmail());
	}

	@Test
	public void testFind() {
		Assert.assertEquals("Fulano de Tal", usuarioDAO.find(usuario).getNome());
		usuario.setSenha("errada");
		Assert.assertNull(usuarioDAO.find(usuario));
	}

	@Test(expected = RuntimeException.class)
	public void testCreateRepetido() {
		// Inserting the same email twice must throw.
		usuarioDAO.create(usuario);
	}

	@Test
	public void testUpdateLastLogon() {
		// A user who has never logged in is stored with the epoch, time 0.
		Assert.assertEquals(0, usuarioDAO.findByEmail(usuario.getEmail()).getUltimoLogin().getTime());
		usuario.setUltimoLogin(new Date(1700000000123L));
		usuarioDAO.updateLastLogon(usuario);
		Assert.assertEquals(1700000000123L, usuarioDAO.findByEmail(usuario.getEmail()).getUltimoLogin().getTime());
	}

	@Test
	public void testFindAllByEmailOrNomeAndTipo() {
		// For an email like busca1234567890123@teste, substring(2, 12) gives sca1234567: the end
		// of busca plus the first seven digits, which is expected to match only this user.
		String parteDoEmail = usuario.getEmail().substring(2, 12);
		Assert.assertEquals(1, usuarioDAO.findAllByEmailOrNomeAndTipo(parteDoEmail, null).length);
		Assert.assertEquals(1, usuarioDAO.findAllByEmailOrNomeAndTipo(parteDoEmail, "N").length);
		Assert.assertEquals(0, usuarioDAO.findAllByEmailOrNomeAndTipo(parteDoEmail, "admin").length);
		Usuario[] porNome = usuarioDAO.findAllByEmailOrNomeAndTipo("lano de", "N");
		Assert.assertEquals("Fulano de Tal", porNome[porNome.length - 1].getNome());
	}
}
