/*
 * Persists, deletes, looks up and votes on Resposta answers through JPA. Each call takes an
 * EntityManager from JpaDAOFactory and returns it before the method ends. The answers to a
 * question are found by that question's id. Voting reuses findById to load the answer, changes a
 * count on the detached object, then merges it back in a new transaction.
 */
package mac5855.app.dao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import mac5855.app.models.Pergunta;
import mac5855.app.models.Resposta;

public class JpaRespostaDAO implements RespostaDAO {

	@Override
	public void create(Resposta resposta) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		em.persist(resposta);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
	}

	@Override
	public void delete(Integer id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// The answer is looked up by id, so remove gets the managed instance.
		Resposta resposta = em.find(Resposta.class, id);
		em.remove(resposta);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		
	}

	@Override
	public Resposta find(Resposta resposta) {
		return null;
	}

	@Override
	public Resposta[] findAll() {
		return null;
	}

	@Override
	public void update(Resposta transientObject) {
		
		
	}

	@Override
	public Resposta findById(Integer id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		Resposta resposta = em.find(Resposta.class, id);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return resposta;
	}

	@Override
	public Resposta[] findByPergunta(Pergunta pergunta) {
		EntityManager em = JpaDAOFactory.createConnection();
		// Only the question's id feeds the parameter, so the Pergunta passed in need not be
		// managed; a null pergunta throws at getId.
		Query q = em.createQuery("select p from Resposta p where (p.pergunta_id = ?)");
		q.setParameter(1, pergunta.getId());
		List<Resposta> respostas = q.getResultList();
		JpaDAOFactory.releaseConnection(em);
		return respostas.toArray(new Resposta[respostas.size()]);
	}

	@Override
	public void vote(int id, boolean positivo) {
		// The answer is loaded through findById's EntityManager, which is released before the
		// second one merges the update.
		Resposta resposta = findById(id);
		// For example, an answer with votoNegativo 2 voted with positivo false leaves with 3, and
		// the positive count is unchanged.
		if(positivo)
			resposta.setVotoPositivo(resposta.getVotoPositivo() + 1);
		else
			resposta.setVotoNegativo(resposta.getVotoNegativo() + 1);
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// merge copies the detached answer's state onto a managed instance, so the new count is
		// written at commit.
		em.merge(resposta);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
	}
	
	

}
