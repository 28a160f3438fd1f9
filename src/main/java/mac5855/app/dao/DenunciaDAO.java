/*
 * Contract for storing complaints and reading them back, and for counting how many complaints name
 * a given question or answer.
 */
package mac5855.app.dao;

import mac5855.app.models.Denuncia;

public interface DenunciaDAO {

	public void create(Denuncia newInstance);

	public void delete(Integer id);

	public Denuncia find(Denuncia object);

	public Denuncia[] findAll();

	public void update(Denuncia transientObject);

	public Denuncia findById(Integer id);

	public int findNumDenunciasPergunta(Integer pergunta_id);

	public int findNumDenunciasResposta(Integer resposta_id);
}
