package mac5855.app.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import mac5855.app.models.Denuncia;

/**
 * JDBC DAO for Denuncia; a complaint names either a question or an answer.
 */
public class JdbcDenunciaDAO implements DenunciaDAO {

	public void create(Denuncia newInstance) {
		JdbcDAOFactory.executa("insert into denuncias (pergunta_id, resposta_id) values (?,?)",
				newInstance.getPergunta() != null ? newInstance.getPergunta().getId() : null,
				newInstance.getResposta() != null ? newInstance.getResposta().getId() : null);
	}

	public void delete(Integer id) {
	}

	public Denuncia find(Denuncia object) {
		return null;
	}

	/**
	 * Each complaint comes with its question or answer loaded.
	 */
	public Denuncia[] findAll() {
		Connection conn = JdbcDAOFactory.createConnection();
		List<Denuncia> denuncias = new ArrayList<Denuncia>();
		try {
			PreparedStatement stmt = conn
					.prepareStatement("select * from denuncias");

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				Denuncia denuncia = new Denuncia();
				DAOFactory factory = DAOFactory.getDAOFactory(DAOFactory.JDBC);
				// getInt gives 0 for a null column, and no row has id 0.
				if (rs.getInt("pergunta_id") != 0)
					denuncia.setPergunta(factory.getPerguntaDAO().findById(rs.getInt("pergunta_id")));
				if (rs.getInt("resposta_id") != 0)
					denuncia.setResposta(factory.getRespostaDAO().findById(rs.getInt("resposta_id")));
				denuncias.add(denuncia);
			}
			rs.close();
			stmt.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		JdbcDAOFactory.releaseConnection(conn);
		return denuncias.toArray(new Denuncia[denuncias.size()]);
	}

	public void update(Denuncia transientObject) {
	}

	public Denuncia findById(Integer id) {
		return null;
	}

	public int findNumDenunciasPergunta(Integer pergunta_id) {
		return conta("select count(*) from denuncias where pergunta_id = ?", pergunta_id);
	}

	public int findNumDenunciasResposta(Integer resposta_id) {
		return conta("select count(*) from denuncias where resposta_id = ?", resposta_id);
	}

	private int conta(String sql, Integer id) {
		Connection conn = JdbcDAOFactory.createConnection();
		int num = 0;
		try {
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setInt(1, id);
			ResultSet rs = stmt.executeQuery();
			if (rs.next())
				num = rs.getInt(1);
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		JdbcDAOFactory.releaseConnection(conn);
		return num;
	}

}
