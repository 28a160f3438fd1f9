/*
 * Stores answers in the respostas table and reads them back with their question and author loaded.
 * The author is written as its email in usuario_id, and the question as its id in pergunta_id.
 */
package mac5855.app.dao;

import java.util.List;

import mac5855.app.models.Pergunta;
import mac5855.app.models.Resposta;

public class JdbcRespostaDAO implements RespostaDAO {

	public void create(Resposta resposta) {
		// getData, getUsuario and getPergunta must be non-null, or this throws before the insert
		// runs.
		JdbcDAOFactory.executa("insert into respostas (titulo, data, usuario_id, pergunta_id) values (?,?,?,?)",
				resposta.getTitulo(), new java.sql.Date(resposta.getData().getTime()),
				resposta.getUsuario().getEmail(), resposta.getPergunta().getId());
	}

	public void delete(Integer id) {
		JdbcDAOFactory.executa("delete from respostas where id = ?", id);
	}

	public Resposta find(Resposta resposta) {
		return null;
	}

	public Resposta[] findAll() {
		return null;
	}

	public void update(Resposta transientObject) {
	}

	public Resposta findById(Integer id) {
		Resposta[] respostas = busca("select * from respostas where id = ?", id);
		// Null when no row has this id or when the query fails.
		return respostas.length > 0 ? respostas[0] : null;
	}

	public Resposta[] findByPergunta(Pergunta pergunta) {
		return busca("select * from respostas where pergunta_id = ?", pergunta.getId());
	}

	public void vote(int id, boolean positivo) {
		// The column name comes from the boolean only.
		String column = positivo ? "voto_positivo" : "voto_negativo";
		JdbcDAOFactory.executa("update respostas set " + column + " = " + column + " + 1 where id = ?", id);
	}

	/**
	 * Each row triggers a question lookup by pergunta_id and a user lookup by the email in
	 * usuario_id, so an answer whose author has no row gets a null usuario.
	 */
	private Resposta[] busca(String sql, Object... parametros) {
		DAOFactory factory = DAOFactory.getDAOFactory(DAOFactory.JDBC);
		List<Resposta> respostas = JdbcDAOFactory.busca(sql, rs -> {
			Resposta resposta = new Resposta();

			resposta.setId(rs.getInt("id"));
			resposta.setTitulo(rs.getString("titulo"));
			resposta.setData(rs.getDate("data"));
			resposta.setVotoPositivo(rs.getInt("voto_positivo"));
			resposta.setVotoNegativo(rs.getInt("voto_negativo"));
			resposta.setPergunta(factory.getPerguntaDAO().findById(rs.getInt("pergunta_id")));
			resposta.setUsuario(factory.getUsuarioDAO().findByEmail(rs.getString("usuario_id")));
			return resposta;
		}, parametros);
		return respostas.toArray(new Resposta[respostas.size()]);
	}

}
