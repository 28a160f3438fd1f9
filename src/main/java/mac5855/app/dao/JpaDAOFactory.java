package mac5855.app.dao;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class JpaDAOFactory extends DAOFactory {

	private static EntityManagerFactory emf;

	public static synchronized EntityManager createConnection() {
		// One EntityManagerFactory, made on the first call, is shared by every call; only the
		// manager is closed in releaseConnection.
		if (emf == null)
			emf = Persistence.createEntityManagerFactory("examplePersistenceUnit");
		return emf.createEntityManager();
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
