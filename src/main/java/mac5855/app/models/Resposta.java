/*
 * Answer entity of the respostas table; JdbcRespostaDAO fills it from a row, loading the linked
 * question and author as whole objects.
 */
package mac5855.app.models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="respostas")
public class Resposta {
  
  @Id
  private Integer id;
  
  /**
   * Loaded by the email in usuario_id, so null when no user has that email.
   */
  private Usuario usuario;
  private Pergunta pergunta;
  private String titulo;
  private Date data;
  /**
   * Counts come from voto_positivo and voto_negativo; JdbcRespostaDAO.vote raises them in the
   * database, not here, so an object read earlier keeps its old counts.
   */
  private Integer votoPositivo;
  private Integer votoNegativo;
  
  public Integer getVotoPositivo() {
    return votoPositivo;
  }
  public void setVotoPositivo(Integer votoPositivo) {
    this.votoPositivo = votoPositivo;
  }
  public Integer getVotoNegativo() {
    return votoNegativo;
  }
  public void setVotoNegativo(Integer votoNegativo) {
    this.votoNegativo = votoNegativo;
  }
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }
  public String getTitulo() {
    return titulo;
  }
  public void setTitulo(String titulo) {
    this.titulo = titulo;
  }
  public Date getData() {
    return data;
  }
  public void setData(Date data) {
    this.data = data;
  }
  public Usuario getUsuario() {
    return usuario;
  }
  public void setUsuario(Usuario usuario) {
    this.usuario = usuario;
  }
  public Pergunta getPergunta() {
    return pergunta;
  }
  public void setPergunta(Pergunta pergunta) {
    this.pergunta = pergunta;
  }
}
