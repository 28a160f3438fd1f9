/*
 * Manages Usuario records through JPA, using the email as the key passed to find and remove. Each
 * method opens an EntityManager from JpaDAOFactory, wraps its work in a transaction and releases
 * the manager before returning. find delegates to findByEmail, and updateLastLogon merges a
 * caller's user back into the store. The search method matches a text against name or email,
 * optionally narrowed by tipo.
 */
package mac5855.app.dao;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.EntityManager;

import mac5855.app.models.Usuario;

public class JpaUsuarioDAO implements UsuarioDAO {

	@Override
	public void create(Usuario newInstance) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		em.persist(newInstance);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
	}

	@Override
	public void delete(String id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		Usuario usuario = em.find(Usuario.class, id);
		em.remove(usuario);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		
	}

	@Override
	public Usuario find(Usuario object) {
		// Only the email of the given object is used, so its other fields do not affect the
		// lookup.
		return findByEmail(object.getEmail());
	}

	@Override
	public Usuario[] findAll() {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		List<Usuario> usuarios = em.createQuery(
				"select p from Usuario p").getResultList();
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return usuarios.toArray(new Usuario[usuarios.size()]);
	}

	@Override
	public void update(Usuario transientObject) {
	}

	@Override
	public void updateLastLogon(Usuario usuario) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// The last-login value is rebuilt as a java.sql.Timestamp from its millisecond time, so a
		// java.util.Date set by the caller is stored as a Timestamp. A null ultimoLogin throws
		// here.
		usuario.setUltimoLogin(new Timestamp(usuario.getUltimoLogin().getTime()));
		// merge copies the given user onto a managed instance, and the caller's own object stays
		// unmanaged.
		em.merge(usuario);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		
	}

	@Override
	public Usuario findByEmail(String email) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// find returns null when no user has this email, which is what the user test expects after
		// a delete.
		Usuario usuario = em.find(Usuario.class, email);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);		
		return usuario;
	}

	@Override
	public Usuario findById(String id) {		
		return null;
	}

	@Override
	public Usuario[] findAllByEmailOrNomeAndTipo(String search, String tipo) {
		
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		List<Usuario> usuarios;
		// Without tipo, only the name-or-email match applies. With tipo, for example search "ana"
		// and tipo "N", both like parameters are "%ana%" and the third must equal "N".
		if(tipo == null)
			usuarios = em
			.createQuery("select p from Usuario p where (p.nome like ? or p.email like ?)")
			.setParameter(1,  "%" + search + "%")
			.setParameter(2,  "%" + search + "%")
			.getResultList();
		else
			usuarios = em
				.createQuery("select p from Usuario p where (p.nome like ? or p.email like ?)  and p.tipo = ?")
				.setParameter(1,  "%" + search + "%")
				.setParameter(2,  "%" + search + "%")
				.setParameter(3,  tipo)
				.getResultList();
				
				
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return usuarios.toArray(new Usuario[usuarios.size()]);
	}

}
