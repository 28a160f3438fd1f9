/*
 * Contract for questions: create, read, update and delete, searches by title and category, up and
 * down votes, and favorites keyed by question id and user email.
 */
package mac5855.app.dao;

import mac5855.app.models.Pergunta;

public interface PerguntaDAO {

	public void create(Pergunta newInstance);

	public void delete(Integer id);

	public Pergunta find(Pergunta object);

	public Pergunta[] findAll();

	public void update(Pergunta transientObject);

	public Pergunta findById(Integer id);

	public Pergunta[] findAllByTituloAndCategoria(String titulo, Integer categoria_id);

	public Pergunta[] findByCategoriaId(int id);

	public void vote(int id, boolean positivo);

	public void addFavorite(int id, String userEmail);

	public boolean isFavorite(int id, String userEmail);
}
