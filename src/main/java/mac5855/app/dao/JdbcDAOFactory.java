package mac5855.app.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Factory dos DAOs JDBC; a conexao vem de jdbc.properties no classpath.
 */
public class JdbcDAOFactory extends DAOFactory {

	/**
	 * Opens a new connection on every call from url, user and password in jdbc.properties; any
	 * failure, a missing file included, becomes a RuntimeException.
	 */
	public static Connection createConnection() {
		Properties config = new Properties();
		try {
			config.load(JdbcDAOFactory.class.getResourceAsStream("/jdbc.properties"));
			return DriverManager.getConnection(config.getProperty("url"),
					config.getProperty("user"), config.getProperty("password"));
		} catch (Exception e) {
			throw new RuntimeException("Sem conexao com o banco de dados", e);
		}
	}

	/**
	 * Close errors are printed, not thrown, so the caller can release on any path.
	 */
	public static void releaseConnection(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one object from the current row of a query.
	 */
	interface Linha<T> {
		T monta(ResultSet rs) throws SQLException;
	}

	/**
	 * JDBC parameters are 1-based: parametros[0] binds the first ?, parametros[1] the second.
	 */
	private static PreparedStatement prepara(Connection conn, String sql, Object... parametros)
			throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < parametros.length; i++)
			stmt.setObject(i + 1, parametros[i]);
		return stmt;
	}

	/**
	 * Runs one insert, update or delete with its parameters on a connection of its own; a failure
	 * reaches the caller.
	 */
	static void executa(String sql, Object... parametros) {
		Connection conn = JdbcDAOFactory.createConnection();
		try {
			PreparedStatement stmt = prepara(conn, sql, parametros);
			stmt.execute();
			stmt.close();
		} catch (SQLException e) {
			// Released here before rethrowing, because the release after the try is skipped on
			// this path.
			JdbcDAOFactory.releaseConnection(conn);
			throw new RuntimeException(e);
		}
		JdbcDAOFactory.releaseConnection(conn);
	}

	/**
	 * Runs one select with its parameters on a connection of its own, one object per row; a failed
	 * query gives an empty list.
	 */
	static <T> List<T> busca(String sql, Linha<T> linha, Object... parametros) {
		Connection conn = JdbcDAOFactory.createConnection();
		List<T> lista = new ArrayList<T>();
		try {
			PreparedStatement stmt = prepara(conn, sql, parametros);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
				lista.add(linha.monta(rs));
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			// The error is only printed; rows read before the failure stay in the list.
			e.printStackTrace();
		}
		// Reached on both paths, since the catch does not rethrow.
		JdbcDAOFactory.releaseConnection(conn);
		return lista;
	}

	/**
	 * Each call returns a new DAO instance.
	 */
	@Override
	public CategoriaDAO getCategoriaDAO() {
		return new JdbcCategoriaDAO();
	}

	@Override
	public DenunciaDAO getDenunciaDAO() {
		return new JdbcDenunciaDAO();
	}

	@Override
	public PerguntaDAO getPerguntaDAO() {
		return new JdbcPerguntaDAO();
	}

	@Override
	public RespostaDAO getRespostaDAO() {
		return new JdbcRespostaDAO();
	}

	@Override
	public UsuarioDAO getUsuarioDAO() {
		return new JdbcUsuarioDAO();
	}

}
