/*
 * User entity of the usuarios table, keyed by email and carrying the password, the type and the
 * last login time.
 */
package mac5855.app.models;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="usuarios")
public class Usuario {
  
  /**
   * Primary key; the DAOs take it as the id.
   */
  @Id
  private String email;
  
  private String nome;
  /**
   * UsuarioDAO.find compares this as is with the stored password.
   */
  private String senha;
  /**
   * The tests use "admin" for administrators and "N" for other users.
   */
  private String tipo;
  // Um usuario que nunca entrou tem o ultimo login na origem do tempo.
  private Date ultimoLogin = new Date(0);
  
  public String getEmail() {
    return email;
  }
  public void setEmail(String email) {
    this.email = email;
  }
  public String getNome() {
    return nome;
  }
  public void setNome(String nome) {
    this.nome = nome;
  }
  public String getSenha() {
    return senha;
  }
  public void setSenha(String senha) {
    this.senha = senha;
  }
  public String getTipo() {
    return tipo;
  }
  public void setTipo(String tipo) {
    this.tipo = tipo;
  }
  public Date getUltimoLogin() {
    return ultimoLogin;
  }
  public void setUltimoLogin(Date ultimoLogin) {
    this.ultimoLogin = ultimoLogin;
  }
}
