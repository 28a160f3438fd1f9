/*
 * Checks that listing all Denuncia records through the DAO from DAOFactory.JDBC returns at least
 * one row, so it passes only against a database that already holds one.
 */
package mac5855.app.dao;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class JpaDenunciaDAOTest {

	DenunciaDAO denunciaDAO;
	
	@Before
	public void setUp() throws Exception {
		denunciaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getDenunciaDAO();

	}

	@Test
	public void testFindAll() {
		Assert.assertTrue(denunciaDAO.findAll().length > 0);
	}

}
