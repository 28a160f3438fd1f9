package mac5855.app.dao;

/**
 * Classe DAO factory abstrata.
 */
public abstract class DAOFactory {
    public static final int JDBC = 1;
    public static final int JPA = 2;
    
    public abstract PerguntaDAO getPerguntaDAO(); 
    public abstract RespostaDAO getRespostaDAO();
    public abstract CategoriaDAO getCategoriaDAO();
    public abstract UsuarioDAO getUsuarioDAO();
    public abstract DenunciaDAO getDenunciaDAO();
    
    
    /**
     * Devolve a DAO Factory correta de acordo com a persistência escolhida!
     * 
     * @param whichFactory tipo de persistencia (JDBC ou JPA)
     * @return a factory correspondente, ou null se o tipo for desconhecido
     */
    public static DAOFactory getDAOFactory(int whichFactory) {
 
        // Each call builds a new factory; any code other than JDBC or JPA returns null, and
        // callers here dereference the result without a check.
        switch (whichFactory) {
        case JDBC: 
            return new JdbcDAOFactory();
        case JPA:
        	return new JpaDAOFactory();
        default:
            return null;
        }
    }
}
