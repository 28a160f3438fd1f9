/*
 * Reads and writes Denuncia records through JPA. Each operation takes its own EntityManager from
 * JpaDAOFactory and hands it back before returning. Writes and most reads run inside a transaction
 * that is begun and committed on that EntityManager. Besides creating and listing records, the DAO
 * counts the records tied to one question or one answer by matching the id on their pergunta or
 * resposta link.
 */
package mac5855.app.dao;

import java.util.List;

import javax.persistence.EntityManager;

import mac5855.app.models.Denuncia;

public class JpaDenunciaDAO implements DenunciaDAO {

	@Override
	public void create(Denuncia newInstance) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// persist makes the new entity managed, and the insert is written at commit, before the
		// EntityManager goes back to the factory.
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
		List<Denuncia> denuncias = em.createQuery("select p from Denuncia p").getResultList();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		// Sizing the array to the list makes toArray fill and return that array, so an empty table
		// gives an empty array rather than null.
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
		// The count is the single number the query yields.
		Long denuncias = em
				.createQuery("select count(d) from Denuncia d where d.pergunta.id = ?1", Long.class)
				.setParameter(1, pergunta_id).getSingleResult();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		// JPQL count yields a Long, and intValue narrows it to the int the interface returns.
		return denuncias.intValue();	
	}

	@Override
	public int findNumDenunciasResposta(Integer resposta_id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// This is the same count as findNumDenunciasPergunta, but it follows the resposta link, so
		// a record counts here only when its answer's id equals resposta_id.
		Long denuncias = em
				.createQuery("select count(d) from Denuncia d where d.resposta.id = ?1", Long.class)
				.setParameter(1, resposta_id).getSingleResult();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return denuncias.intValue();
	}
	
}
