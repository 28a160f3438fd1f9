package mac5855.app.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Factory dos DAOs JDBC; a conexao vem de jdbc.properties no classpath.
 */
public class JdbcDAOFactory extends DAOFactory {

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

	public static void releaseConnection(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs one insert, update or delete with its parameters on a connection of its own.
	 */
	static void executa(String sql, Object... parametros) {
		Connection conn = JdbcDAOFactory.createConnection();
		try {
			PreparedStatement stmt = conn.prepareStatement(sql);
			for (int i = 0; i < parametros.length; i++)
				stmt.setObject(i + 1, parametros[i]);
			stmt.execute();
			stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		JdbcDAOFactory.releaseConnection(conn);
	}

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
