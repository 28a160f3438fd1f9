/*
 * Stores, looks up, votes on and marks Pergunta questions as favourites through JPA. Each call
 * opens an EntityManager from JpaDAOFactory and releases it before returning. After creating a
 * question, the DAO reloads its Categoria and Usuario and passes the question to the shared
 * GerenciadorDePerguntas instance, so that manager holds the question with loaded related objects.
 * Searches build JPQL with positional parameters. Favourites are separate Favorito rows keyed by
 * question id and user email.
 */
package mac5855.app.dao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import mac5855.app.models.Categoria;
import mac5855.app.models.Favorito;
import mac5855.app.models.GerenciadorDePerguntas;
import mac5855.app.models.Pergunta;
import mac5855.app.models.Usuario;

public class JpaPerguntaDAO implements PerguntaDAO {

	@Override
	public void create(Pergunta newInstance) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		em.persist(newInstance);
		em.getTransaction().commit();
		// These lookups run after commit and replace the category and user the caller set, which
		// may carry only an id or an email, with the instances this EntityManager loads.
		Categoria categoria = em.find(Categoria.class, newInstance.getCategoria().getId());
		newInstance.setCategoria(categoria);
		Usuario usuario = em.find(Usuario.class, newInstance.getUsuario().getEmail());
		newInstance.setUsuario(usuario);
		// The question is handed to the in-memory manager only after its row is committed and its
		// references are filled in.
		GerenciadorDePerguntas.getInstancia().adicionaPergunta(newInstance);
		JpaDAOFactory.releaseConnection(em);
	}

	@Override
	public void delete(Integer id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// The question is looked up by id, so remove gets the managed instance.
		Pergunta pergunta = em.find(Pergunta.class, id);
		em.remove(pergunta);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		
	}

	@Override
	public Pergunta find(Pergunta object) {
		return null;
	}

	@Override
	public Pergunta[] findAll() {
		EntityManager em = JpaDAOFactory.createConnection();
		// Runs with no transaction; the EntityManager is released before returning.
		List<Pergunta> perguntas = em.createQuery("select p from Pergunta p")
				.getResultList();
		JpaDAOFactory.releaseConnection(em);
		return perguntas.toArray(new Pergunta[perguntas.size()]);
		
	}

	@Override
	public void update(Pergunta transientObject) {
	
		
	}

	@Override
	public Pergunta findById(Integer id) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		Pergunta pergunta = em.find(Pergunta.class, id);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
		return pergunta;
	}

	@Override
	public Pergunta[] findAllByTituloAndCategoria(String titulo,
			Integer categoria_id) {
		EntityManager em = JpaDAOFactory.createConnection();
		
		// With a category id the query gains a second condition. For example, title "um" with
		// category 24 gives "where (p.titulo like ?) and p.categoria_id = ?" with the values
		// "%um%" and 24. With a null id, only the title filter applies.
		String sql = categoria_id == null ? "" : " and p.categoria_id = ?";
		
		Query q = em.createQuery("select p from Pergunta p where (p.titulo like ?)" + sql);
		
		// Wrapping the title in % makes it a substring match. By Java string concatenation, a null
		// titulo becomes the text "%null%".
		q.setParameter(1, "%" + titulo + "%");
		// the second parameter only exists when filtering by category
		if (categoria_id != null)
			q.setParameter(2, categoria_id);
		
		List<Pergunta> perguntas = q.getResultList(); 
		
		JpaDAOFactory.releaseConnection(em);
		return perguntas.toArray(new Pergunta[perguntas.size()]);
	}

	@Override
	public Pergunta[] findByCategoriaId(int id) {
		EntityManager em = JpaDAOFactory.createConnection();
		// This is the same category condition as the search above, on the categoria_id attribute,
		// with no title filter.
		Query q = em.createQuery("select p from Pergunta p where (p.categoria_id = ?)");
		q.setParameter(1, id);
		List<Pergunta> perguntas = q.getResultList();		
		JpaDAOFactory.releaseConnection(em);
		return perguntas.toArray(new Pergunta[perguntas.size()]);
	}

	@Override
	public void vote(int id, boolean positivo) {
		EntityManager em = JpaDAOFactory.createConnection();
		// The question is found before the transaction starts and stays managed, so persist leaves
		// it managed and the changed count is written at commit. For example, votoPositivo 3 with
		// positivo true becomes 4, and the negative count is unchanged.
		Pergunta pergunta = em.find(Pergunta.class, id);
		if(positivo) {
			pergunta.setVotoPositivo(pergunta.getVotoPositivo() + 1);
		} else
			pergunta.setVotoNegativo(pergunta.getVotoNegativo() + 1);
		em.getTransaction().begin();
		em.persist(pergunta);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);
	}

	@Override
	public void addFavorite(int id, String userEmail) {
		EntityManager em = JpaDAOFactory.createConnection();
		em.getTransaction().begin();
		// Each call persists a new Favorito. No check for an existing pair is made here, so what a
		// repeat does depends on the Favorito mapping.
		Favorito favorito = new Favorito();
		favorito.setPergunta_id(id);
		favorito.setUsuario_id(userEmail);
		em.persist(favorito);
		em.getTransaction().commit();
		JpaDAOFactory.releaseConnection(em);

	}

	@Override
	public boolean isFavorite(int id, String userEmail) {
		EntityManager em = JpaDAOFactory.createConnection();
		// Parameter 1 is the email and parameter 2 is the question id, matching the order of the
		// placeholders.
		Query q = em.createQuery("select p from Favorito p where p.usuario_id = ? and p.pergunta_id = ?");
		q.setParameter(1, userEmail);
		q.setParameter(2, id);
		List<Favorito> favoritos = q.getResultList();
		JpaDAOFactory.releaseConnection(em);
		// Any matching row, one or more, counts as a favourite.
		if(favoritos.size() > 0)
			return true;
		else
			return false;
	}
	
}
