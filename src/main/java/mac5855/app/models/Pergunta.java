/*
 * JPA entity for the "perguntas" table, holding a question's author, category, title, date, vote
 * counts and favorite flag. It builds its own XML and JSON fragments for output. Questions are
 * ordered by id through ehMaisNova, which the question manager uses to find questions added after
 * one already seen.
 */
package mac5855.app.models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="perguntas")
public class Pergunta {
  
  @Id
  private Integer id;
  
  private Usuario usuario;
  private Categoria categoria;
  private String titulo;
  private Date data;
  private Integer votoPositivo;
  private Integer votoNegativo;
  private boolean isFavorite;
  
  public boolean isFavorite() {
  	return isFavorite;
  }
  
  public void setFavorite(boolean isFavorite) {
  	this.isFavorite = isFavorite;
  }
  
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
  public Categoria getCategoria() {
    return categoria;
  }
  public void setCategoria(Categoria categoria) {
    this.categoria = categoria;
  }
  
  /**
   * Compares ids only, so both ids must be set, because unboxing a null Integer throws
   * NullPointerException. For example, 5 against 3 gives true, and equal ids give false.
   */
  public boolean ehMaisNova(Pergunta ultimaPerguntaVista) {
    if (this.id > ultimaPerguntaVista.id) {
      return true;
    }
    return false;
  }
  
  /**
   * Escapes & before < and > so the entities it adds are not escaped again. The title must be
   * non-null, and a null vote prints "null". No root element is added, so the caller wraps the
   * fragment.
   */
  public String toXML() {
		String xml = "";
		xml += "<nome>" + this.titulo.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</nome>\n";
		xml += "<id>" + this.getId() + "</id>";
		xml += "<voto_positivo>" + this.getVotoPositivo() + "</voto_positivo>\n";
		xml += "<voto_negativo>" + this.getVotoNegativo() + "</voto_negativo>";
		return xml;
	}
	
	/**
	 * Produces object members without braces for the caller to wrap. The backslash is escaped
	 * before the quote so added backslashes are not doubled. Numbers come out as quoted strings,
	 * for example "id": "7".
	 */
	public String toJson() {
		String json = "";
		json += "\"nome\": \"" + this.getTitulo().replace("\\", "\\\\").replace("\"", "\\\"") + "\",\n";
		json += "\"id\": \"" + this.getId() + "\",\n";
		json += "\"voto_positivo\": \"" + this.getVotoPositivo() + "\",\n";
		json += "\"voto_negativo\": \"" + this.getVotoNegativo() + "\"\n";

		return json;
	}  
}
