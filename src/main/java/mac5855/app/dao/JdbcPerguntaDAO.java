/*
 * Reads and writes questions in the perguntas table, and their favorites in the favoritos table,
 * through JDBC. Each method that touches the database opens its own connection from JdbcDAOFactory
 * and releases it before returning. The usuario_id column holds the author's email. Each row read
 * is turned into a Pergunta, and its category and author are resolved with separate CategoriaDAO
 * and UsuarioDAO lookups. create rethrows SQL failures as RuntimeException. The other methods
 * print the failure and return what they have: an empty or partial array, null or false.
 */
package mac5855.app.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mac5855.app.models.Categoria;
import mac5855.app.models.GerenciadorDePerguntas;
import mac5855.app.models.Pergunta;
import mac5855.app.models.Usuario;

public class JdbcPerguntaDAO implements PerguntaDAO {

	/**
	 * Inserts the question, then reads the row back to learn its generated id and vote columns.
	 * Nothing is returned; the loaded copy is handed to the GerenciadorDePerguntas singleton
	 * instead.
	 */
	public void create(Pergunta newInstance) {
		Connection conn = JdbcDAOFactory.createConnection();
		try {
			PreparedStatement stmt = conn
					.prepareStatement("insert into perguntas (titulo, data, usuario_id, categoria_id) values (?,?,?,?)");
			stmt.setString(1, newInstance.getTitulo());
			// This one date object is bound in both the insert and the select below, so the data =
			// ? condition compares the same value that was written.
			java.sql.Date data = new java.sql.Date(newInstance.getData()
					.getTime());
			stmt.setDate(2, data);
			// The email is stored as the user key; every reader in this class turns it back into a
			// Usuario with findByEmail.
			stmt.setString(3, newInstance.getUsuario().getEmail());
			stmt.setInt(4, newInstance.getCategoria().getId());
			stmt.execute();
			stmt.close();

			// If an identical title, author, category and day already exist, the newest matching
			// row, the one just inserted, is read back.
			stmt = conn.prepareStatement("select * from perguntas where "
					+ "titulo = ? and " + "usuario_id  =? and "
					+ "categoria_id = ? and "
					+ "data = ? order by id desc");

			stmt.setString(1, newInstance.getTitulo());
			stmt.setString(2, newInstance.getUsuario().getEmail());

			stmt.setInt(3, newInstance.getCategoria().getId());
			stmt.setDate(4, data);

			ResultSet rs = stmt.executeQuery();
			// Only the first row is used, which is the highest id under the descending order. If
			// no row matches, nothing is registered.
			if (rs.next()) {
				Pergunta pergunta = new Pergunta();

				pergunta.setId(rs.getInt("id"));
				pergunta.setTitulo(rs.getString("titulo"));
				pergunta.setData(rs.getDate("data"));
				// The insert set no vote columns, so these hold whatever values the table assigned
				// to the new row.
				pergunta.setVotoPositivo(rs.getInt("voto_positivo"));
				pergunta.setVotoNegativo(rs.getInt("voto_negativo"));

				Categoria categoria = new Categoria();
				categoria.setId(rs.getInt("categoria_id"));
				CategoriaDAO categoriaDAO = DAOFactory.getDAOFactory(
						DAOFactory.JDBC).getCategoriaDAO();
				// The id-only Categoria is replaced by the one CategoriaDAO returns for that id.
				categoria = categoriaDAO.find(categoria);
				pergunta.setCategoria(categoria);

				UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(
						DAOFactory.JDBC).getUsuarioDAO();
				Usuario usuario = usuarioDAO.findByEmail(rs
						.getString("usuario_id"));
				pergunta.setUsuario(usuario);

				// The registered object is the freshly read copy, not newInstance, so newInstance
				// itself never receives the generated id.
				GerenciadorDePerguntas.getInstancia().adicionaPergunta(
						pergunta);

			}
			rs.close();
			stmt.close();

		} catch (SQLException e) {
			// The connection is released and the failure reaches the caller.
			JdbcDAOFactory.releaseConnection(conn);
			throw new RuntimeException("Pergunta nao gravada", e);
		}

		// Reached only when no SQLException occurred, since the catch above rethrows.
		System.out.println("Gravado!");
		JdbcDAOFactory.releaseConnection(conn);
	}

	/**
	 * Deletes by primary key; an unknown id removes no row. A SQLException is printed and not
	 * rethrown, so the method returns normally either way.
	 */
	public void delete(Integer id) {
		Connection conn = JdbcDAOFactory.createConnection();
		try {
			PreparedStatement stmt = conn
					.prepareStatement("delete from perguntas where id = ?");
			// The Integer is unboxed here, so a null id throws NullPointerException.
			stmt.setInt(1, id);
			stmt.execute();
			stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		System.out.println("Gravado!");
		JdbcDAOFactory.releaseConnection(conn);
	}

	/**
	 * Returns null for every argument without querying the database.
	 */
	public Pergunta find(Pergunta object) {
        return null;
	}

	/**
	 * Loads every question. Each row costs two more DAO calls, one for the category and one for
	 * the author, so 10 rows lead to 20 further lookups. On a SQLException the rows mapped so far
	 * are returned.
	 */
	public Pergunta[] findAll() {
		Connection conn = JdbcDAOFactory.createConnection();
		List<Pergunta> perguntas = new ArrayList<Pergunta>();
		try {
			PreparedStatement stmt = conn
					.prepareStatement("select * from perguntas");

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				Pergunta pergunta = new Pergunta();

				pergunta.setId(rs.getInt("id"));
				pergunta.setTitulo(rs.getString("titulo"));
				pergunta.setData(rs.getDate("data"));
				pergunta.setVotoPositivo(rs.getInt("voto_positivo"));
				pergunta.setVotoNegativo(rs.getInt("voto_negativo"));

				Categoria categoria = new Categoria();
				categoria.setId(rs.getInt("categoria_id"));
				CategoriaDAO categoriaDAO = DAOFactory.getDAOFactory(
						DAOFactory.JDBC).getCategoriaDAO();
				categoria = categoriaDAO.find(categoria);
				pergunta.setCategoria(categoria);

				UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(
						DAOFactory.JDBC).getUsuarioDAO();
				Usuario usuario = usuarioDAO.findByEmail(rs
						.getString("usuario_id"));
				pergunta.setUsuario(usuario);

				perguntas.add(pergunta);

			}
			rs.close();
			stmt.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		JdbcDAOFactory.releaseConnection(conn);
		// An empty table gives an empty array, not null.
		return perguntas.toArray(new Pergunta[perguntas.size()]);
	}

	/**
	 * Has no body, so nothing about a Pergunta is written here.
	 */
	public void update(Pergunta transientObject) {
	}

	/**
	 * Returns null both when no row has this id and when the query fails; a null id throws when
	 * unboxed.
	 */
	public Pergunta findById(Integer id) {
		Connection conn = JdbcDAOFactory.createConnection();
		Pergunta pergunta = null;
		try {
			PreparedStatement stmt = conn
					.prepareStatement("select * from perguntas where id = ?");
			stmt.setInt(1, id);

			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {
				pergunta = new Pergunta();

				pergunta.setId(rs.getInt("id"));
				pergunta.setTitulo(rs.getString("titulo"));
				pergunta.setData(rs.getDate("data"));
				pergunta.setVotoPositivo(rs.getInt("voto_positivo"));
				pergunta.setVotoNegativo(rs.getInt("voto_negativo"));

				Categoria categoria = new Categoria();
				categoria.setId(rs.getInt("categoria_id"));
				CategoriaDAO categoriaDAO = DAOFactory.getDAOFactory(
						DAOFactory.JDBC).getCategoriaDAO();
				categoria = categoriaDAO.find(categoria);
				pergunta.setCategoria(categoria);

				UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(
						DAOFactory.JDBC).getUsuarioDAO();
				Usuario usuario = usuarioDAO.findByEmail(rs
						.getString("usuario_id"));
				pergunta.setUsuario(usuario);
			}
			rs.close();
			stmt.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        JdbcDAOFactory.releaseConnection(conn);

        return pergunta;
	}

	/**
	 * Matches titles containing titulo anywhere. Example: titulo "java" with categoria_id 3 runs
	 * "... where titulo like ? and categoria_id = ?" with "%java%" and 3. With a null categoria_id
	 * every category is searched. An empty titulo gives "%%", which matches every non-null title.
	 */
	public Pergunta[] findAllByTituloAndCategoria(String titulo,
			Integer categoria_id) {
		Connection conn = JdbcDAOFactory.createConnection();
        List<Pergunta> perguntas = new ArrayList<Pergunta>();
        try {
            // Parameter 2 exists only when this clause is appended, so this test and the one
            // before setInt must stay in agreement.
            String sql = categoria_id != null ? " and categoria_id = ?" : "";
            PreparedStatement stmt = conn.prepareStatement("select * from perguntas where titulo like ?"+sql);
            // A null titulo is concatenated as the text null, giving "%null%".
            stmt.setString(1,"%"+titulo+"%");
            if (categoria_id!=null)
                stmt.setInt(2, categoria_id);

            ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                Pergunta pergunta = new Pergunta();

                pergunta.setId(rs.getInt("id"));
                pergunta.setTitulo(rs.getString("titulo"));
                pergunta.setData(rs.getDate("data"));
                pergunta.setVotoPositivo(rs.getInt("voto_positivo"));
                pergunta.setVotoNegativo(rs.getInt("voto_negativo"));

                Categoria categoria = new Categoria();
                categoria.setId(rs.getInt("categoria_id"));
                CategoriaDAO categoriaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getCategoriaDAO();
                categoria = categoriaDAO.find(categoria);
                pergunta.setCategoria(categoria);

                UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getUsuarioDAO();
                Usuario usuario = usuarioDAO.findByEmail(rs.getString("usuario_id"));
                pergunta.setUsuario(usuario);

                perguntas.add(pergunta);

            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        JdbcDAOFactory.releaseConnection(conn);

        return perguntas.toArray(new Pergunta[perguntas.size()]);
	}

	@Override
	public Pergunta[] findByCategoriaId(int id) {
		Connection conn = JdbcDAOFactory.createConnection();
        List<Pergunta> perguntas = new ArrayList<Pergunta>();
        try {
            PreparedStatement stmt = conn.prepareStatement("select * from perguntas where categoria_id = ?");
            stmt.setInt(1,id);

            ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                Pergunta pergunta = new Pergunta();

                pergunta.setId(rs.getInt("id"));
                pergunta.setTitulo(rs.getString("titulo"));
                pergunta.setData(rs.getDate("data"));
                pergunta.setVotoPositivo(rs.getInt("voto_positivo"));
                pergunta.setVotoNegativo(rs.getInt("voto_negativo"));

                Categoria categoria = new Categoria();
                categoria.setId(rs.getInt("categoria_id"));
                CategoriaDAO categoriaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getCategoriaDAO();
                categoria = categoriaDAO.find(categoria);
                pergunta.setCategoria(categoria);

                UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getUsuarioDAO();
                Usuario usuario = usuarioDAO.findByEmail(rs.getString("usuario_id"));
                pergunta.setUsuario(usuario);

                perguntas.add(pergunta);

            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        JdbcDAOFactory.releaseConnection(conn);

        return perguntas.toArray(new Pergunta[perguntas.size()]);
	}

	@Override
	public void vote(int id, boolean positivo) {
		Connection conn = JdbcDAOFactory.createConnection();
        // The column name comes only from the boolean, so just these two names are ever placed
        // into the SQL text.
        String column = positivo ? "voto_positivo" : "voto_negativo";
        try {
            // The update adds one in the database itself, so concurrent votes are all counted; an
            // unknown id changes nothing.
            // Example: 4 stored positive votes become 5.
            PreparedStatement stmt = conn.prepareStatement("update perguntas set "+column+" = "+column+" + 1 where id = ?");
            stmt.setInt(1,id);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        JdbcDAOFactory.releaseConnection(conn);
	}

	@Override
	public void addFavorite(int id, String userEmail) {
		   Connection conn = JdbcDAOFactory.createConnection();
	        try {
	            PreparedStatement stmt = conn.prepareStatement("insert into favoritos (pergunta_id, usuario_id) values (?,?)");
	            stmt.setInt(1, id);
	            stmt.setString(2, userEmail);
	            stmt.execute();
	            stmt.close();
	        } catch (SQLException e) {
	            e.printStackTrace();
	        }

	        System.out.println("Gravado!");
	        JdbcDAOFactory.releaseConnection(conn);
	}

	@Override
	public boolean isFavorite(int id, String userEmail) {
		Connection conn = JdbcDAOFactory.createConnection();
        boolean isFav = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("select * from favoritos where usuario_id = ? and pergunta_id = ?");
            stmt.setString(1, userEmail);
            stmt.setInt(2,id);
            // Prints the statement to standard output on every call.
            System.out.println(stmt.toString());
            ResultSet rs = stmt.executeQuery();
            if (rs.next())
                isFav = true;
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        JdbcDAOFactory.releaseConnection(conn);
        return isFav;
	}

}
