/*
 * Contract for users: create, read, update and delete, a login lookup, a last-login update, and a
 * search over name or email.
 */
package mac5855.app.dao;

import mac5855.app.models.Usuario;

/**
 * DAO de Usuario; a chave e o e-mail.
 */
public interface UsuarioDAO {

	public void create(Usuario newInstance);

	public void delete(String id);

	public Usuario find(Usuario object);

	public Usuario[] findAll();

	public void update(Usuario transientObject);

	public Usuario findById(String id);

	public void updateLastLogon(Usuario usuario);

	public Usuario findByEmail(String email);

	public Usuario[] findAllByEmailOrNomeAndTipo(String search, String tipo);
}
