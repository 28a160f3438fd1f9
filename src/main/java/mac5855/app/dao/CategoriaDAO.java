/*
 * Contract for creating, deleting, updating and reading Categoria records, looked up by whole
 * object or integer id.
 */
package mac5855.app.dao;

import mac5855.app.models.Categoria;

public interface CategoriaDAO {

	public void create(Categoria newInstance);

	public void delete(Integer id);

	public Categoria find(Categoria object);

	public Categoria[] findAll();

	public void update(Categoria transientObject);

	public Categoria findById(Integer id);
}
