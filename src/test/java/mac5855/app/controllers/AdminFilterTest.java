/*
 * Drives AdminFilter with mocked servlet objects against a seeded database: a login form for the
 * admin account, a wrong password, a session that already holds an admin, and a session holding
 * another type. Each test checks which attributes the filter sets, where it forwards, and whether
 * the request goes on down the chain.
 */
package mac5855.app.controllers;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import javax.servlet.FilterChain;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import mac5855.app.models.Denuncia;
import mac5855.app.models.Pergunta;
import mac5855.app.models.Resposta;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/**
 * Runs the filter against the seeded admin and the seeded complaint.
 */
public class AdminFilterTest {

	AdminFilter filter = new AdminFilter();
	HttpServletRequest request;
	HttpServletResponse response;
	HttpSession session;
	RequestDispatcher dispatcher;
	FilterChain chain;

	@Before
	public void setUp() {
		request = mock(HttpServletRequest.class);
		response = mock(HttpServletResponse.class);
		session = mock(HttpSession.class);
		dispatcher = mock(RequestDispatcher.class);
		chain = mock(FilterChain.class);
		// Every dispatcher path returns the same mock, so tests check paths through
		// request.getRequestDispatcher and forwarding through dispatcher.
		when(request.getSession()).thenReturn(session);
		when(request.getRequestDispatcher(anyString())).thenReturn(dispatcher);
	}

	/**
	 * Submits the login form for the seeded admin with the given password and a last_logon value
	 * in milliseconds.
	 */
	private void login(String senha, long lastLogon) throws Exception {
		when(request.getParameter("username")).thenReturn("admin@mac5855.app");
		when(request.getParameter("password")).thenReturn(senha);
		when(request.getParameter("last_logon")).thenReturn(String.valueOf(lastLogon));
		filter.doFilter(request, response, chain);
	}

	@Test
	public void testLogin() throws Exception {
		long agora = System.currentTimeMillis();
		login("admin", agora);
		verify(request).getRequestDispatcher("/admin/");
		verify(dispatcher).forward(request, response);
		verify(request).setAttribute(eq("denuncias"), any(Denuncia[].class));
		verify(session).setAttribute(AdminFilter.USER_KEY, "admin@mac5855.app");
		verify(session).setAttribute(AdminFilter.USER_TYPE, "admin");

		// Fresh mocks make the checks below see only the second login.
		setUp();
		// A second login with the same last_logon as the first must be refused with a
		// session-ended error, and there must be no forward to /admin/.
		login("admin", agora);
		verify(request).setAttribute("Error", "Session has ended.  Please login.");
		verify(request, never()).getRequestDispatcher("/admin/");
	}

	@Test
	public void testWrongPassword() throws Exception {
		login("errada", System.currentTimeMillis());
		verify(request).setAttribute("Error", "Invalid password.");
		verify(dispatcher).forward(request, response);
		// A failed login must leave the session untouched.
		verify(session, never()).setAttribute(anyString(), any());
	}

	@Test
	public void testAdminSession() throws Exception {
		when(session.getAttribute(AdminFilter.USER_KEY)).thenReturn("admin@mac5855.app");
		when(session.getAttribute(AdminFilter.USER_TYPE)).thenReturn("admin");
		filter.doFilter(request, response, chain);
		ArgumentCaptor<Pergunta[]> perguntas = ArgumentCaptor.forClass(Pergunta[].class);
		verify(request).setAttribute(eq("perguntas_denunciadas"), perguntas.capture());
		// The seeded complaint names the question with this title, and it must come first.
		Assert.assertEquals("Como funciona o voto?", perguntas.getValue()[0].getTitulo());
		verify(request).setAttribute(eq("respostas_denunciadas"), any(Resposta[].class));
		verify(chain).doFilter(request, response);
	}

	@Test
	public void testOtherTipo() throws Exception {
		when(session.getAttribute(AdminFilter.USER_KEY)).thenReturn("usuario@teste");
		when(session.getAttribute(AdminFilter.USER_TYPE)).thenReturn("N");
		filter.doFilter(request, response, chain);
		// A type other than admin gets an error and a forward, and never reaches the chain.
		verify(request).setAttribute(eq("Error"), anyString());
		verify(dispatcher).forward(request, response);
		verify(chain, never()).doFilter(request, response);
	}
}
