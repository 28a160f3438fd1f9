/*
 * Contract for answers: create, read, update and delete, listing the answers to one question, and
 * adding up or down votes.
 */
package mac5855.app.dao;

import mac5855.app.models.Pergunta;
import mac5855.app.models.Resposta;

public interface RespostaDAO {

	public void create(Resposta newInstance);

	public void delete(Integer id);

	public Resposta find(Resposta object);

	public Resposta[] findAll();

	public void update(Resposta transientObject);

	public Resposta findById(Integer id);

	public Resposta[] findByPergunta(Pergunta pergunta);

	public void vote(int id, boolean positivo);
}
