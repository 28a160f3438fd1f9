/*
 * Stores users in the usuarios table and reads them back, each read going through busca and its
 * shared row mapper.
 */
package mac5855.app.dao;

import java.sql.Timestamp;
import java.util.List;

import mac5855.app.models.Usuario;

/**
 * JDBC DAO for Usuario; the email is the key of the usuarios table.
 */
public class JdbcUsuarioDAO implements UsuarioDAO {

	public void create(Usuario newInstance) {
		// A user never given a login time is stored with the epoch default from Usuario; the tests
		// expect a repeated email to throw a RuntimeException here.
		JdbcDAOFactory.executa("insert into usuarios (email, nome, senha, tipo, ultimo_login) values (?,?,?,?,?)",
				newInstance.getEmail(), newInstance.getNome(), newInstance.getSenha(),
				newInstance.getTipo(), new Timestamp(newInstance.getUltimoLogin().getTime()));
	}

	public void delete(String id) {
		JdbcDAOFactory.executa("delete from usuarios where email = ?", id);
	}

	/**
	 * Matches the email and the password of the argument; null when either is wrong.
	 */
	public Usuario find(Usuario object) {
		Usuario[] usuarios = busca("select * from usuarios where email = ? and senha = ?",
				object.getEmail(), object.getSenha());
		return usuarios.length > 0 ? usuarios[0] : null;
	}

	public Usuario[] findAll() {
		return busca("select * from usuarios");
	}

	public void update(Usuario transientObject) {
	}

	public void updateLastLogon(Usuario usuario) {
		// Timestamp keeps the milliseconds, which AdminFilter compares on the next login.
		JdbcDAOFactory.executa("update usuarios set ultimo_login = ? where email = ?",
				new Timestamp(usuario.getUltimoLogin().getTime()), usuario.getEmail());
	}

	public Usuario findByEmail(String email) {
		Usuario[] usuarios = busca("select * from usuarios where email = ?", email);
		// Null when no user has this email.
		return usuarios.length > 0 ? usuarios[0] : null;
	}

	/**
	 * The id here is the email.
	 */
	public Usuario findById(String id) {
		return findByEmail(id);
	}

	public Usuario[] findAllByEmailOrNomeAndTipo(String search, String tipo) {
		// The search is wrapped in % so it matches anywhere in the name or email: "lano de"
		// matches "Fulano de Tal". A % or _ inside the search still acts as a wildcard, and a null
		// search becomes the text %null%.
		String like = "%" + search + "%";
		// A null tipo searches every type.
		if (tipo == null)
			return busca("select * from usuarios where (nome like ? or email like ?)", like, like);
		return busca("select * from usuarios where (nome like ? or email like ?) and tipo = ?",
				like, like, tipo);
	}

	private Usuario[] busca(String sql, Object... parametros) {
		List<Usuario> usuarios = JdbcDAOFactory.busca(sql, rs -> {
			Usuario usuario = new Usuario();
			usuario.setEmail(rs.getString("email"));
			usuario.setNome(rs.getString("nome"));
			usuario.setSenha(rs.getString("senha"));
			usuario.setTipo(rs.getString("tipo"));
			// Read back as a Timestamp, so the value that create or updateLastLogon wrote returns
			// to the millisecond.
			usuario.setUltimoLogin(rs.getTimestamp("ultimo_login"));
			return usuario;
		}, parametros);
		return usuarios.toArray(new Usuario[usuarios.size()]);
	}

}
