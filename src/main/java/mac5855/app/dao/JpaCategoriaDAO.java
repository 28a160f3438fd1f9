/*
 * Reads categories through JPA. Each read opens an EntityManager from JpaDAOFactory, wraps the
 * query in a transaction and closes the manager. find delegates to findById, while create, delete
 * and update have no body.
 */
package mac5855.app.dao;

import java.util.List;

import javax.persistence.EntityManager;

import mac5855.app.models.Categoria;

public class JpaCategoriaDAO implements CategoriaDAO {

	public void create(Categoria newInstance) {
	}

	public void delete(Integer id) {
	}

	public Categoria find(Categoria object) {
		// Only the id of the argument is used.
		return findById(object.getId());
	}

	public Categoria[] findAll() {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		List<Categoria> categorias = em
				.createQuery("select p from Categoria p").getResultList();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return categorias.toArray(new Categoria[categorias.size()]);
	}

	public void update(Categoria transientObject) {
	}

	public Categoria findById(Integer id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		Categoria categoria = em.find(Categoria.class, id);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return categoria;
	}

}
