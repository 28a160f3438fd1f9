/*
 * Checks category lookups with a DAO taken from the JDBC factory before each test. The tests
 * expect id 24 to be named "Sociedade e Cultura" through both find and findById, and exactly three
 * categories in all.
 */
package mac5855.app.dao;

import mac5855.app.models.Categoria;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class JpaCategoriaDAOTest {
	
	CategoriaDAO categoriaDAO;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		categoriaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getCategoriaDAO();
	}

	@Test
	public void testFind() {
		Categoria categoria = new Categoria();
		categoria.setId(24);
		Categoria foundCat = categoriaDAO.find(categoria);
		Assert.assertEquals("Sociedade e Cultura",foundCat.getNome());
	}

	@Test
	public void testFindAll() {
		Assert.assertEquals(3,categoriaDAO.findAll().length);
	}

	@Test
	public void testFindById() {
		Categoria foundCat = categoriaDAO.findById(24);
		Assert.assertEquals("Sociedade e Cultura",foundCat.getNome());
	}

}
