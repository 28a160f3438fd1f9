/*
 * Exercises the JDBC question DAO and GerenciadorDePerguntas against the seeded data. It covers
 * lookups, votes, favorites, search by category, waiting for newer questions and a failed insert.
 */
package mac5855.app.dao;

import java.util.Date;
import java.util.List;

import mac5855.app.models.Categoria;
import mac5855.app.models.GerenciadorDePerguntas;
import mac5855.app.models.Pergunta;
import mac5855.app.models.Usuario;

import org.junit.Assert;
import org.junit.Test;

/**
 * Runs on the seeded question 1, of category 24, by the seeded admin.
 */
public class JdbcPerguntaDAOTest {

	PerguntaDAO perguntaDAO = DAOFactory.getDAOFactory(DAOFactory.JDBC).getPerguntaDAO();

	@Test
	public void testFindById() {
		Pergunta pergunta = perguntaDAO.findById(1);
		Assert.assertEquals("Sociedade e Cultura", pergunta.getCategoria().getNome());
		Assert.assertEquals("admin", pergunta.getUsuario().getTipo());
		// An id that no row has gives null.
		Assert.assertNull(perguntaDAO.findById(-1));
	}

	@Test
	public void testVote() {
		Pergunta antes = perguntaDAO.findById(1);
		perguntaDAO.vote(1, true);
		Pergunta depois = perguntaDAO.findById(1);
		// One up vote raises the positive count by exactly one and leaves the negative count as it
		// was.
		Assert.assertEquals(antes.getVotoPositivo() + 1, (int) depois.getVotoPositivo());
		Assert.assertEquals(antes.getVotoNegativo(), depois.getVotoNegativo());
	}

	@Test
	public void testFavorite() {
		// Favorites are kept per user: marking question 1 for one email leaves another email
		// unmarked.
		perguntaDAO.addFavorite(1, "favorito@teste");
		Assert.assertTrue(perguntaDAO.isFavorite(1, "favorito@teste"));
		Assert.assertFalse(perguntaDAO.isFavorite(1, "outro@teste"));
	}

	@Test
	public void testFindByCategoriaId() {
		Pergunta[] perguntas = perguntaDAO.findByCategoriaId(24);
		Assert.assertEquals(1, (int) perguntas[0].getId());
		for (Pergunta pergunta : perguntas)
			Assert.assertEquals(24, (int) pergunta.getCategoria().getId());
	}

	@Test
	public void testGerenciadorDePerguntas() {
		GerenciadorDePerguntas gerenciador = GerenciadorDePerguntas.getInstancia();
		perguntaDAO.create(nova("primeira " + System.nanoTime()));
		// With null, the call is expected to return at once with the questions so far, the newest
		// last.
		List<Pergunta> perguntas = gerenciador.pegaEEsperaPorPerguntasMaisNovas(null);
		Pergunta ultimaVista = perguntas.get(perguntas.size() - 1);
		String titulo = "segunda " + System.nanoTime();
		perguntaDAO.create(nova(titulo));
		// The list already returned must not change when a question is added later.
		Assert.assertSame(ultimaVista, perguntas.get(perguntas.size() - 1));

		// Passing the newest question seen must return only the one added after it.
		List<Pergunta> novas = gerenciador.pegaEEsperaPorPerguntasMaisNovas(ultimaVista);
		Assert.assertEquals(1, novas.size());
		Assert.assertEquals(titulo, novas.get(0).getTitulo());
		Assert.assertEquals("admin", novas.get(0).getUsuario().getTipo());
		perguntaDAO.delete(ultimaVista.getId());
		perguntaDAO.delete(novas.get(0).getId());
	}

	@Test(timeout = 5000)
	public void testEsperaInterrompida() {
		Pergunta ultimaVista = new Pergunta();
		// No id is above Integer.MAX_VALUE, so no newer question exists; the pending interrupt
		// must make the call return an empty list within the 5000 ms timeout.
		ultimaVista.setId(Integer.MAX_VALUE);
		Thread.currentThread().interrupt();
		Assert.assertTrue(GerenciadorDePerguntas.getInstancia().pegaEEsperaPorPerguntasMaisNovas(ultimaVista).isEmpty());
		// The interrupt flag must still be set afterwards; Thread.interrupted also clears it.
		Assert.assertTrue(Thread.interrupted());
	}

	@Test(expected = RuntimeException.class)
	public void testCreateSemTitulo() {
		// A question with no title must make create throw.
		perguntaDAO.create(nova(null));
	}

	private Pergunta nova(String titulo) {
		Categoria categoria = new Categoria();
		categoria.setId(24);
		Usuario usuario = new Usuario();
		usuario.setEmail("admin@mac5855.app");
		Pergunta pergunta = new Pergunta();
		pergunta.setTitulo(titulo);
		pergunta.setCategoria(categoria);
		pergunta.setUsuario(usuario);
		pergunta.setData(new Date());
		return pergunta;
	}
}
