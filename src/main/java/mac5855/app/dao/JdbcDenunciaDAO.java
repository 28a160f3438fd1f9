/*
 * Stores complaints in the denuncias table and reads them back with the linked question or answer
 * loaded through the JDBC DAO factory.
 */
package mac5855.app.dao;

import java.util.List;

import mac5855.app.models.Denuncia;

/**
 * JDBC DAO for Denuncia; a complaint names either a question or an answer.
 */
public class JdbcDenunciaDAO implements DenunciaDAO {

	public void create(Denuncia newInstance) {
		// A complaint without a question or without an answer passes null for that column, so a
		// complaint on a question writes NULL as resposta_id.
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
		DAOFactory factory = DAOFactory.getDAOFactory(DAOFactory.JDBC);
		// The row mapper runs a findById query for each row while this query's connection is still
		// open, so each complaint costs up to two extra connections.
		List<Denuncia> denuncias = JdbcDAOFactory.busca("select * from denuncias", rs -> {
			Denuncia denuncia = new Denuncia();
			// getInt gives 0 for a null column, and no row has id 0.
			int pergunta_id = rs.getInt("pergunta_id");
			int resposta_id = rs.getInt("resposta_id");
			if (pergunta_id != 0)
				denuncia.setPergunta(factory.getPerguntaDAO().findById(pergunta_id));
			if (resposta_id != 0)
				denuncia.setResposta(factory.getRespostaDAO().findById(resposta_id));
			return denuncia;
		});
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
		// count(*) yields one row; the list is empty only when busca swallowed a failure, and this
		// turns that into 0.
		List<Integer> num = JdbcDAOFactory.busca(sql, rs -> rs.getInt(1), id);
		return num.isEmpty() ? 0 : num.get(0);
	}

}
