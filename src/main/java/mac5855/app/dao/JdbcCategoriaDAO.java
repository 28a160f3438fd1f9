/*
 * Reads categories from the categorias table through JdbcDAOFactory.busca, turning each row into a
 * Categoria with monta.
 */
package mac5855.app.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import mac5855.app.models.Categoria;

public class JdbcCategoriaDAO implements CategoriaDAO {

	public void create(Categoria newInstance) {
	}

	public void delete(Integer id) {
	}

	/**
	 * Only the id of the argument is used.
	 */
	public Categoria find(Categoria object) {
		return findById(object.getId());
	}

	public Categoria[] findAll() {
		List<Categoria> categorias = JdbcDAOFactory.busca("select * from categorias", this::monta);
		return categorias.toArray(new Categoria[categorias.size()]);
	}

	public void update(Categoria transientObject) {
	}

	public Categoria findById(Integer id) {
		List<Categoria> categorias = JdbcDAOFactory.busca("select * from categorias where id = ?", this::monta, id);
		// Null when no row has this id; busca also returns an empty list when the query fails, so
		// a database error looks the same.
		return categorias.isEmpty() ? null : categorias.get(0);
	}

	private Categoria monta(ResultSet rs) throws SQLException {
		Categoria categoria = new Categoria();
		categoria.setId(rs.getInt("id"));
		categoria.setNome(rs.getString("nome"));
		return categoria;
	}

}
