/*
 * Routes each request this servlet handles. A URI ending in cadastra_pergunta gets the full
 * category list and is forwarded to the question form page. Any other request names a class in
 * this package through the business parameter; that class is loaded, checked against
 * BusinessLogic, created and run.
 */
package mac5855.app.controllers;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mac5855.app.dao.CategoriaDAO;
import mac5855.app.dao.DAOFactory;
import mac5855.app.models.Categoria;

/**
 * Servlet implementation class Controller
 */
public class Controller extends HttpServlet {
	private static final long serialVersionUID = 1L;
       
    /**
     * Método de tratamento de request baseado em lógica de negócios de acordo com os servlets de requisição.
     * 
     * @param request
     * @param response
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	
        // This test runs before the business parameter is read, so that page needs no parameter.
        if (request.getRequestURI().endsWith("cadastra_pergunta")) {
        	CategoriaDAO categoriaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getCategoriaDAO();
			Categoria[] categorias = categoriaDAO.findAll();
			request.setAttribute("categorias",categorias);
        	RequestDispatcher rd = request.getRequestDispatcher("/restricted/cadastra_pergunta.jsp");
        	rd.forward(request, response);        
            
            return;
        }
    	
        String business = request.getParameter("business");
        // Example: business=X gives mac5855.app.controllers.X. With no parameter the name ends in
        // null, and the lookup below fails with a ServletException.
        String className = "mac5855.app.controllers." + business;
        Class clazz;

        try {
            clazz = Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new ServletException("N√£o encontro a classe " + className);
        }
        
        if (!(BusinessLogic.class.isAssignableFrom(clazz))) {
            throw new ServletException("classe n√£o implementa a interface: " + className);
        }

        BusinessLogic businessLogic;
        try {
            // The class needs a public no-argument constructor, and a new instance is made for
            // each request.
            businessLogic = (BusinessLogic)clazz.newInstance();
        }
        catch (InstantiationException e) {
            throw new ServletException(e);
        }
        catch (IllegalAccessException e){
            throw new ServletException(e);
        }
        try {
            // Any exception from execute, checked or not, reaches the container wrapped in a
            // ServletException.
            businessLogic.execute(request, response);
        }
        catch (Exception e) {
            throw new ServletException("A l√≥gica de neg√≥cios causou uma exce√ß√£o",e);
        }
    }

}
