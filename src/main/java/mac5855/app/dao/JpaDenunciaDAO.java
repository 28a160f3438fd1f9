package mac5855.app.dao;

import java.util.List;

import javax.persistence.EntityManager;

import mac5855.app.models.Denuncia;

/**
 * JPA-backed DAO for Denuncia; every method opens its own EntityManager from JpaDAOFactory and
 * hands it back before returning.
 */
public class JpaDenunciaDAO implements DenunciaDAO {

	@Override
	public void create(Denuncia newInstance) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		em.persist(newInstance);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
	}

	@Override
	public void delete(Integer id) {
	
	}

	@Override
	public Denuncia find(Denuncia object) {
		return null;
	}

	@Override
	public Denuncia[] findAll() {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// The query runs inside a transaction that commits right away; the list is copied into an
		// array sized to the result, so no matches gives an empty array, never null.
		List<Denuncia> denuncias = em.createQuery("select p from Denuncia p").getResultList();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return denuncias.toArray(new Denuncia[denuncias.size()]);
	}

	@Override
	public void update(Denuncia transientObject) {
	
	}

	@Override
	public Denuncia findById(Integer id) {
		return null;
	}

	@Override
	public int findNumDenunciasPergunta(Integer pergunta_id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// The returned count is the size of the result list, that is the number of rows the query
		// yields, not a number read from the row itself.
		List<Denuncia> denuncias = em
				.createQuery("select count(*) from denuncias where pergunta_id = ?")
				.setParameter(1, pergunta_id).getResultList();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return denuncias.size();	
	}

	@Override
	public int findNumDenunciasResposta(Integer resposta_id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		List<Denuncia> denuncias = em
				.createQuery("select count(*) from denuncias where resposta_id = ?")
				.setParameter(1, resposta_id).getResultList();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return denuncias.size();
	}
	
}
