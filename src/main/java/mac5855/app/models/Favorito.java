/*
 * Entity of the favoritos table that pairs a question id with a user key string, set through two
 * setters.
 */
package mac5855.app.models;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="favoritos")
public class Favorito {
  
  private Integer pergunta_id;
  private String usuario_id;
  
  public void setPergunta_id(Integer pergunta_id) {
    this.pergunta_id = pergunta_id;
  }
  public void setUsuario_id(String usuario_id) {
    this.usuario_id = usuario_id;
  }
}
