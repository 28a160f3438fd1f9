package mac5855.app.dao;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class JpaDAOFactory extends DAOFactory {

	public static EntityManager createConnection() {
		// A new EntityManagerFactory is created on every call and never closed; only the manager
		// is closed in releaseConnection.
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("examplePersistenceUnit");
		EntityManager em = emf.createEntityManager();
		return em;
	}
	
	public static void releaseConnection(EntityManager em) {
		em.close();
	}
	
	/**
	 * Every getter returns null, so DAOFactory.getDAOFactory(JPA) gives a factory whose DAOs
	 * cannot be used.
	 */
	@Override
	public CategoriaDAO getCategoriaDAO() {
		return null;
	}

	@Override
	public DenunciaDAO getDenunciaDAO() {
		return null;
	}

	@Override
	public PerguntaDAO getPerguntaDAO() {
		return null;
	}

	@Override
	public RespostaDAO getRespostaDAO() {
		return null;
	}

	@Override
	public UsuarioDAO getUsuarioDAO() {
		return null;
	}

}
