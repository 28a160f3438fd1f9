/*
 * Runs the Controller servlet with mocked requests against the real JDBC database. It covers the
 * question form page, saving a question through the CadastraPergunta business class, and an
 * unknown business name.
 */
package mac5855.app.controllers;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mac5855.app.dao.DAOFactory;
import mac5855.app.dao.PerguntaDAO;
import mac5855.app.models.Categoria;
import mac5855.app.models.Pergunta;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class ControllerTest {

	/**
	 * JUnit builds a new instance for each test, so each test starts with fresh mocks.
	 */
	Controller controller = new Controller();
	HttpServletRequest request = mock(HttpServletRequest.class);
	HttpServletResponse response = mock(HttpServletResponse.class);
	RequestDispatcher dispatcher = mock(RequestDispatcher.class);

	@Test
	public void testFormulario() throws Exception {
		when(request.getRequestURI()).thenReturn("/cadastra_pergunta");
		when(request.getRequestDispatcher("/restricted/cadastra_pergunta.jsp")).thenReturn(dispatcher);
		controller.service(request, response);
		ArgumentCaptor<Categoria[]> categorias = ArgumentCaptor.forClass(Categoria[].class);
		verify(request).setAttribute(eq("categorias"), categorias.capture());
		// The database is expected to hold exactly three categories.
		Assert.assertEquals(3, categorias.getValue().length);
		verify(dispatcher).forward(request, response);
	}

	@Test
	public void testCadastraPergunta() throws Exception {
		// nanoTime makes the title unique, so the lookup below finds exactly this question.
		String titulo = "cadastrada " + System.nanoTime();
		HttpSession session = mock(HttpSession.class);
		when(session.getAttribute(AdminFilter.USER_KEY)).thenReturn("admin@mac5855.app");
		when(request.getSession()).thenReturn(session);
		when(request.getRequestURI()).thenReturn("/controller");
		// The business parameter names the class the Controller loads; CadastraPergunta then reads
		// titulo, categoria_id and the session email.
		when(request.getParameter("business")).thenReturn("CadastraPergunta");
		when(request.getParameter("titulo")).thenReturn(titulo);
		// Category 23 must exist in the database.
		when(request.getParameter("categoria_id")).thenReturn("23");
		when(request.getRequestDispatcher("/")).thenReturn(dispatcher);
		controller.service(request, response);
		verify(dispatcher).forward(request, response);

		PerguntaDAO perguntaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getPerguntaDAO();
		Pergunta[] perguntas = perguntaDAO.findAllByTituloAndCategoria(titulo, 23);
		Assert.assertEquals(1, perguntas.length);
		Assert.assertEquals("admin@mac5855.app", perguntas[0].getUsuario().getEmail());
		// Removes the saved question so later runs still find exactly one.
		perguntaDAO.delete(perguntas[0].getId());
	}

	@Test(expected = ServletException.class)
	public void testBusinessDesconhecida() throws Exception {
		when(request.getRequestURI()).thenReturn("/controller");
		when(request.getParameter("business")).thenReturn("Inexistente");
		// An unknown business name must surface as a ServletException.
		controller.service(request, response);
	}
}
