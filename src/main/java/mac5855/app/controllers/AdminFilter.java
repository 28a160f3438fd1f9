package mac5855.app.controllers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import mac5855.app.dao.DAOFactory;
import mac5855.app.dao.DenunciaDAO;
import mac5855.app.dao.UsuarioDAO;
import mac5855.app.models.Denuncia;
import mac5855.app.models.Pergunta;
import mac5855.app.models.Resposta;
import mac5855.app.models.Usuario;

/**
 * Filtro responsavel pela verificacao da autenticacao do usuario de tipo Admin.
 * Se a autenticacao foi feita corretamente a pagina requisitada é exibida, caso contrario
 * a pagina é redirecionada para a interface de login com a mensagem de erro.
 */
public class AdminFilter implements Filter {

    public static String USER_KEY = "User";
    public static String USER_TYPE = "UserType";
    public static String FIELD_USER = "username";
    public static String FIELD_PASSWORD = "password";

    private FilterConfig filterConfig = null;

    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
    }

    public void destroy() {
        this.filterConfig = null;
    }
    
    /**
     * Aplica o filtro verificando se existe o usuario e senha corretamente no banco de dados e se
     * ele é do tipo administrador.
     */
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        
        // Stays 0 when no last_logon parameter arrives, so the login branch below cannot pass the
        // timestamp check and falls through to the error path.
        long today = 0;	
        HttpSession session = ((HttpServletRequest)request).getSession();
        String user = (String)session.getAttribute(USER_KEY);
        String tipo = (String)session.getAttribute(USER_TYPE);
        RequestDispatcher rd = request.getRequestDispatcher("/");
        
        // A null session user means not yet logged in; this request is treated as a login attempt
        // carrying the form fields.
        if(user == null){
        	String username = request.getParameter(FIELD_USER);
            String password = request.getParameter(FIELD_PASSWORD);
            String lastLogon = request.getParameter("last_logon");
            // last_logon is parsed as epoch milliseconds; a non-numeric value throws
            // NumberFormatException out of the filter.
            if (lastLogon != null)
                today = Long.parseLong(lastLogon);
            
            if ((username!=null)&&(password!=null)&&(username.length()>0)) {
                Usuario usuario = validUser(username,password);
                if (usuario!=null) {
                    // Login only succeeds when the submitted timestamp is strictly newer than the
                    // stored one, so replaying the same or an older value is refused with "Session
                    // has ended".
                    if (today > usuario.getUltimoLogin().getTime()) {
                        //Atualiza login
                        usuario.setUltimoLogin(new Date(today));
                        UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getUsuarioDAO();
                        usuarioDAO.updateLastLogon(usuario);
                        
                        // Session attributes are set only after the last-logon update, so later
                        // requests skip the login branch and take the else branch.
                        session.setAttribute(USER_KEY,usuario.getEmail());
                        session.setAttribute(USER_TYPE,usuario.getTipo());
                        //Encaminha para pagina de administracao
                     
                        DenunciaDAO dao = DAOFactory.getDAOFactory(DAOFactory.JDBC).getDenunciaDAO();
                        Denuncia[] denuncias = dao.findAll();
                        
                        request.setAttribute("denuncias",denuncias);
                        rd = request.getRequestDispatcher("/admin/");
                        rd.forward(request, response);
                        return;
                    }
                    request.setAttribute("Error","Session has ended.  Please login.");
                }
                else
                    request.setAttribute("Error","Invalid password.");
            }
            // Any failed or incomplete login forwards to the root page; the chain is not
            // continued.
            rd.forward(request, response);
            return;
        }else{
        	// Assumes USER_TYPE was stored together with USER_KEY; a session with a user but no
        	// type throws NullPointerException here.
        	if(tipo.equals("admin")){
        		//Encaminha para pagina de administracao
        		DenunciaDAO dao = DAOFactory.getDAOFactory(DAOFactory.JDBC).getDenunciaDAO();
                Denuncia[] denuncias = dao.findAll();
                
                List<Pergunta> perguntas = new ArrayList<Pergunta>();
                // A complaint may point at a question or an answer; each non-null side is
                // collected into its own array for the admin page.
                for(Denuncia denuncia:denuncias){
                	if(denuncia.getPergunta() != null){
                		perguntas.add(denuncia.getPergunta());
                	}
                }
                request.setAttribute("perguntas_denunciadas",perguntas.toArray(new Pergunta[perguntas.size()]));

                List<Resposta> respostas = new ArrayList<Resposta>();
                for(Denuncia denuncia:denuncias){
                	if(denuncia.getResposta() != null)
                		respostas.add(denuncia.getResposta());
                }
  
                request.setAttribute("respostas_denunciadas",respostas.toArray(new Resposta[respostas.size()]));
                // Only an admin session continues down the filter chain to the requested resource.
                chain.doFilter(request, response);                
                return;
                
        	}else {
        		// Usuario logado sem permissao de administrador, encaminha para pagina principal
        		request.setAttribute("Error","Voc√™ n√£o tem permiss√£o.");
        		rd.forward(request, response);
        	}
        }
    }
    
    /**
     * Verifica se existe usuario e senha corretamente no banco de dados
     * @param username Email do usuario
     * @param password Senha do usuario
     * @return Usuario correspondente caso o usuario exista, esteja cadastrado corretamente
     * no banco de dados e seja administrador, null caso contrario
     */
    protected Usuario validUser(String username, String password) {
       // Verifica no banco se o usuario e senha estao cadastrados. Retorna usuario se esta tudo Ok ou null caso o usuario nao exista
    	UsuarioDAO usuarioDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getUsuarioDAO();
        // Empty or null usernames never reach the database.
        if ((username!=null)&&(username.length()>0)) {
        	Usuario userFind = new Usuario();
        	userFind.setEmail(username);
        	userFind.setSenha(password);
        	Usuario usuario = usuarioDAO.find(userFind);
        	// A matching user who is not of type "admin" is treated the same as a wrong password.
        	if(usuario != null && usuario.getTipo().equals("admin"))
        		return usuario;
        	else
        		return null;
        }
        return null;
    }
}
