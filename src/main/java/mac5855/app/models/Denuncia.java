/*
 * Holds one complaint as links to objects rather than ids; JdbcDenunciaDAO writes only the ids of
 * the linked question or answer.
 */
package mac5855.app.models;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Denuncia contra uma pergunta ou contra uma resposta.
 */
@Entity
@Table(name="denuncias")
public class Denuncia {
  
  private Pergunta pergunta;
  private Resposta resposta;
  
  public Pergunta getPergunta() {
    return pergunta;
  }
  public void setPergunta(Pergunta pergunta) {
    this.pergunta = pergunta;
  }
  public Resposta getResposta() {
    return resposta;
  }
  public void setResposta(Resposta resposta) {
    this.resposta = resposta;
  }
}
