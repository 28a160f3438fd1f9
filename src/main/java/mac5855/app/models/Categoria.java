/*
 * Category entity of the categorias table, with an integer id key and a name; JdbcCategoriaDAO
 * fills both from each row.
 */
package mac5855.app.models;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="categorias")
public class Categoria {
  
  @Id
  private Integer id;
  
  private String nome;
  
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }
  public String getNome() {
    return nome;
  }
  public void setNome(String nome) {
    this.nome = nome;
  }
}
