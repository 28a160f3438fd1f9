package mac5855.app.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mac5855.app.models.Categoria;

public class JdbcCategoriaDAO implements CategoriaDAO {

	public void create(Categoria newInstance) {
	}

	public void delete(Integer id) {
	}

	/**
	 * Looks up by id only; other fields of the argument are ignored.
	 */
	public Categoria find(Categoria object) {
		return findById(object.getId());
	}

	public Categoria[] findAll() {
		Connection conn = JdbcDAOFactory.createConnection();
		List<Categoria> categorias = new ArrayList<Categoria>();
		try {
			PreparedStatement stmt = conn
					.prepareStatement("select * from categorias");

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				Categoria categoria = new Categoria();
				categoria.setId(rs.getInt("id"));
				categoria.setNome(rs.getString("nome"));
				categorias.add(categoria);
			}
			rs.close();
			stmt.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		JdbcDAOFactory.releaseConnection(conn);
		return categorias.toArray(new Categoria[categorias.size()]);
	}

	public void update(Categoria transientObject) {
	}

	/**
	 * Returns null when no category has that id.
	 */
	public Categoria findById(Integer id) {
		Connection conn = JdbcDAOFactory.createConnection();
		Categoria categoria = null;
		try {
			PreparedStatement stmt = conn
					.prepareStatement("select * from categorias where id = ?");
			stmt.setInt(1, id);

			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {
				categoria = new Categoria();
				categoria.setId(rs.getInt("id"));
				categoria.setNome(rs.getString("nome"));
			}
			rs.close();
			stmt.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		JdbcDAOFactory.releaseConnection(conn);
		return categoria;
	}

}
